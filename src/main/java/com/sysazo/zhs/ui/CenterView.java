/*
 * Shows the personal centre page, filling the signed-in user's name from Configs.user into the
 * center_text string.
 */
package com.sysazo.zhs.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.sysazo.zhs.R;
import com.sysazo.zhs.tools.Configs;

public class CenterView extends AbsBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.center_view);
		((TextView) findViewById(R.id.user_name)).setText(getString(R.string.center_text, Configs.user));
	}
}
