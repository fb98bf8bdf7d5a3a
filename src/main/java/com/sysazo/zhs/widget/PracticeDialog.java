/*
 * Builds a dialog from a layout and a style, and sizes its window from width and height given in
 * dp scaled by screen density. For example, 300 at density 2 becomes 600 px.
 */
package com.sysazo.zhs.widget;

import android.app.Dialog;
import android.content.Context;

public class PracticeDialog extends Dialog {
	public PracticeDialog(Context context, int width, int height, int layoutId, int styleId) {
		super(context, styleId);
		setContentView(layoutId);
		float density = context.getResources().getDisplayMetrics().density;
		getWindow().setLayout((int) (width * density), (int) (height * density));
	}
}
