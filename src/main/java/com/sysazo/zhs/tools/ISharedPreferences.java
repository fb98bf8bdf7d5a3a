/*
 * Writes single values into a private preferences file named at construction. Each put commits
 * synchronously, so the value is stored when the call returns.
 */
package com.sysazo.zhs.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class ISharedPreferences {
	private final SharedPreferences preferences;

	public ISharedPreferences(Context context, String name) {
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public void putValue(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public void putBooleanValue(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}
}
