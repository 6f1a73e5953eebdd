/*
 * Keeps the main server base in a mutable static field and builds image locations from whatever
 * value it holds at call time.
 */
package com.valnotia.efun.config;

public class AppConfig {

	public static String serverUrl = "https://app.shopsite.example/";
	public static String imageUrl = "https://img.shopsite.example/file/images/";

	public static String getServer(){
		return serverUrl;
	}
	public static String getImageUrl(){
		return serverUrl+"file/images/";
	}

	public static String getImageUrlNoLine(){
		return serverUrl+"file/images";
	}
}
