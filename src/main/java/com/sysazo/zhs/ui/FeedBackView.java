/*
 * Shows the feedback page from its layout and handles no input itself.
 */
package com.sysazo.zhs.ui;

import android.os.Bundle;

import com.sysazo.zhs.R;

public class FeedBackView extends AbsBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_view);
	}
}
