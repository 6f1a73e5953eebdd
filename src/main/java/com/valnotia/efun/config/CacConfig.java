/*
 * Keeps the base used by ApiUrls.checkPayListUrl; its getImageUrl builds on AppConfig's base
 * rather than this one.
 */
package com.valnotia.efun.config;

public class CacConfig {

	public static String serverUrl = "https://cac.shopsite.example/";
	public static String imageUrl = "https://img.shopsite.example/file/images/";

	public static String getServer(){
		return serverUrl;
	}
	public static String getImageUrl(){
		return AppConfig.serverUrl+"file/images/";
	}
}
