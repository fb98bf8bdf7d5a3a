/*
 * Shows the fixed help page from its layout and handles no input.
 */
package com.sysazo.zhs.ui;

import android.os.Bundle;

import com.sysazo.zhs.R;

public class FaqView extends AbsBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faq_view);
	}
}
