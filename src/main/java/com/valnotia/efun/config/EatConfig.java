/*
 * Keeps a separate server base in a mutable static field, and getImageUrl appends the image folder
 * to it when called.
 */
package com.valnotia.efun.config;

public class EatConfig {

	public static String serverUrl = "https://eat-app.shopsite.example/";
	public static String imageUrl = "https://img.shopsite.example/file/images/";

	public static String getServer(){
		return serverUrl;
	}
	public static String getImageUrl(){
		return serverUrl+"file/images/";
	}

}
