/*
 * Holds the extra keys shared between screens, the server base that HttpFactory puts before each
 * request path, and the signed-in user.
 */
package com.sysazo.zhs.tools;

public class Configs {
	public static final String HOTEL_CONDITION = "hotel_condition";
	public static final String HOTEL_LIST = "hotel_list";
	public static final String CITY_NAME = "city_name";
	public static final String CITY_ID = "city_id";
	public static String SERVER = "http://127.0.0.1:8078/";
	/** The signed-in user's name, null when nobody is signed in. */
	public static String user;
}
