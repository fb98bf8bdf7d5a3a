/*
 * Stacks two children: the quick view at index 0, underneath, and the base view on top. Showing or
 * hiding the quick view only animates the base view's horizontal offset.
 */
package com.sysazo.zhs.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** The root view: the base panel lies over the quick view and slides aside to show it. */
public class FlatWorkSpace extends FrameLayout {
	private View baseView;
	private int duration;
	private boolean showQuickView;

	public FlatWorkSpace(Context context) {
		super(context);
	}

	public void addBaseView(View view) {
		baseView = view;
		addView(view);
	}

	public void addQuickView(View view) {
		addView(view, 0);
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public boolean isShowQuickView() {
		return showQuickView;
	}

	public void showQuickView() {
		slide(true);
	}

	public void hideQuickView() {
		slide(false);
	}

	private void slide(boolean show) {
		showQuickView = show;
		// Uncovers 80% of this view's current width. The duration stays 0, which makes the move
		// immediate, until setDuration is called. The flag changes at once, before the animation
		// ends.
		baseView.animate().translationX(show ? getWidth() * 0.8f : 0).setDuration(duration);
	}
}
