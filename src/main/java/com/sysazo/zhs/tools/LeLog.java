/*
 * Logs an error tagged with the caller's simple class name.
 */
package com.sysazo.zhs.tools;

import android.util.Log;

public class LeLog {
	public static void e(Object caller, String message) {
		Log.e(caller.getClass().getSimpleName(), message);
	}
}
