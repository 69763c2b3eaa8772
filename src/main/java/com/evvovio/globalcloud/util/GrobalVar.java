package com.evvovio.globalcloud.util;

/**
 * Values shared by the whole app: the company code it is built for, the number of slideshow
 * images, and the theme's text and menu colours ("#RRGGBB").
 */
public class GrobalVar {
	public static int CODE = 1001;
	public static int size;
	public static String textColor = "#000000";
	public static String selectColor = "#1E88E5";
	public static String unselectColor = "#9E9E9E";
}
