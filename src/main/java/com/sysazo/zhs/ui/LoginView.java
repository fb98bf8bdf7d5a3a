/*
 * Shows the sign-in page from its layout. It sets no user and reads no input.
 */
package com.sysazo.zhs.ui;

import android.os.Bundle;

import com.sysazo.zhs.R;

/** No sign-in service is built into this app: the screen only says so. */
public class LoginView extends AbsBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_view);
	}
}
