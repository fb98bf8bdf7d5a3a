package com.mobclick.android;

import android.content.Context;

/**
 * Stand-in for the outside analytics and update SDK, which no registry serves: it sends nothing
 * and checks for no update, so that the app compiles and runs without it.
 */
public class MobclickAgent {
	public static void update(Context context) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
