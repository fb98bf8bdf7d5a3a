/*
 * Wraps a single CalendarView in a frame and turns any click on that view into a no-argument
 * day-click callback. CalendarView fires that click on each finished tap.
 */
package com.sysazo.zhs.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CalendarLayout extends FrameLayout {
	private final CalendarView mainView;

	public CalendarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mainView = new CalendarView(context);
		addView(mainView);
	}

	public CalendarView getMainView() {
		return mainView;
	}

	public void setDayClickListener(final OnDayZHSClickListener listener) {
		mainView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback carries no day. The tapped cell can only be read from
				// getMainView().getmTouchedCell(), which is set just before the click.
				listener.onDayClick();
			}
		});
	}

	public interface OnDayZHSClickListener {
		void onDayClick();
	}
}
