/*
 * Keeps a second server base in a mutable static field; getImageUrl appends the image folder to it
 * at call time.
 */
package com.valnotia.efun.config;

public class BuyConfig {

	public static String serverUrl = "https://buy.shopsite.example/";
	public static String imageUrl = "https://img.shopsite.example/file/images/";

	public static String getServer(){
		return serverUrl;
	}
	public static String getImageUrl(){
		return serverUrl+"file/images/";
	}
}
