/*
 * Base for every screen, offering small helpers: toasts, one loading dialog, starting a screen
 * with optional extras, and opening the dialler on the hotline number.
 */
package com.sysazo.zhs.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.sysazo.zhs.R;

import java.util.ArrayList;
import java.util.List;

/** Keeps the open activities so that exit can finish them all. */
public abstract class AbsBaseActivity extends Activity {
	/**
	 * Static, so one list is shared by all screens for the life of the process. addActivity skips
	 * a screen that is already listed.
	 */
	private static final List<Activity> activities = new ArrayList<Activity>();
	private ProgressDialog progressDialog;

	protected void addActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	protected void clearActivity() {
		for (Activity activity : activities) {
			activity.finish();
		}
		// Cleared only after the loop, since removing entries inside the for-each would throw
		// ConcurrentModificationException.
		activities.clear();
	}

	protected void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	protected void showProgressDialog() {
		// Each call replaces the held dialog, so closeProgressDialog only dismisses the latest
		// one.
		progressDialog = ProgressDialog.show(this, null, getString(R.string.loading));
	}

	protected void closeProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	protected void startSafelyActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	protected void callPhone() {
		// ACTION_DIAL only fills the number into the dialler; the user still places the call.
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.hotline))));
	}
}
