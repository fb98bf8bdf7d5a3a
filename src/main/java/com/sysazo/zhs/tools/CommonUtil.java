/*
 * Shows a message in a dialog with a single OK button, which only closes it.
 */
package com.sysazo.zhs.tools;

import android.app.AlertDialog;
import android.content.Context;

import com.sysazo.zhs.R;

public class CommonUtil {
	public static void showInfoDialog(Context context, String message) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.ok, null).show();
	}
}
