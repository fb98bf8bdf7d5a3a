package com.sysazo.zhs.ui;

import android.os.Bundle;

import com.sysazo.zhs.R;

/** Feedback: tells how to reach the hotline. */
public class FeedBackView extends AbsBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_view);
	}
}
