/*
 * Lets messages and the two buttons be set by resource id. Both buttons go through one click
 * handler, which reports the pressed button's view and a code.
 */
package com.sysazo.zhs.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** A two-button message dialog: the first button reports 2010, the second 2011. */
public class SmartDialog extends AlertDialog implements DialogInterface.OnClickListener {
	private OnDialogClickListener listener;

	public SmartDialog(Context context) {
		super(context);
	}

	public void setMessage(int resId) {
		setMessage(getContext().getText(resId));
	}

	public void setButton(int resId) {
		// The dialog itself is the listener, so every button press goes through onClick below.
		setButton(BUTTON_POSITIVE, getContext().getText(resId), this);
	}

	public void setButton2(int resId) {
		setButton(BUTTON_NEGATIVE, getContext().getText(resId), this);
	}

	public void setOnDialogClickListener(OnDialogClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the platform's button constant. Only BUTTON_POSITIVE maps to the first code;
		// any other button maps to the second.
		listener.onDialogClick(getButton(which), which == BUTTON_POSITIVE ? 2010 : 2011);
	}

	public interface OnDialogClickListener {
		void onDialogClick(View v, int which);
	}
}
