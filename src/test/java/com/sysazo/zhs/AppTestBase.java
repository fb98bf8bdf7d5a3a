/*
 * Drives the app under Robolectric as a user would. It launches the home screen through the
 * launcher intent, opens any screen an intent names with a full lifecycle, and reads back texts,
 * preferences and the latest dialog. Request results are delivered on the main looper, so the
 * helpers idle the looper after every start and click; posted callbacks have then run before a
 * test asserts. search() also polls while the loading dialog shows, giving the network thread time
 * to finish.
 */
package com.sysazo.zhs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysazo.zhs.domain.HotelInfo;
import com.sysazo.zhs.tools.Configs;
import com.sysazo.zhs.ui.HotelQueryHomeActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Starts the home screen from the launcher intent and reads what it shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected HotelQueryHomeActivity home;

	protected HotelQueryHomeActivity start() {
		Context context = RuntimeEnvironment.getApplication();
		// Going through the launcher intent checks that the manifest makes HotelQueryHomeActivity
		// the launch screen; otherwise the cast fails.
		home = (HotelQueryHomeActivity) open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		return home;
	}

	/** Opens the screen that an intent names and gives it, as the system would. */
	@SuppressWarnings("unchecked")
	protected static Activity open(Intent intent) {
		try {
			Activity activity = Robolectric.buildActivity(
					(Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
			idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The texts that a screen shows, its title among them, one a line. */
	protected static String shown(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "\n";
		}
		StringBuilder texts = new StringBuilder();
		// Walks children depth-first in child order. Buttons are TextViews and are read too, while
		// views that are neither text nor group add nothing.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.append(shown(((ViewGroup) view).getChildAt(i)));
		}
		return texts.toString();
	}

	protected static String shown(Intent intent) {
		return shown(open(intent).getWindow().getDecorView());
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void click(int id) {
		home.findViewById(id).performClick();
		idle();
	}

	protected String text(int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	protected String pref(String key) {
		// Reads the searchCondition preferences file. Mode 0 is MODE_PRIVATE, and a missing key
		// gives null.
		return home.getSharedPreferences("searchCondition", 0).getString(key, null);
	}

	protected void assertDialog(int message) {
		// Compares against the newest alert dialog only, so an older dialog with the right text
		// does not pass.
		assertEquals(home.getString(message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** Clicks search, waits for the server's answer and gives the screen it started, or null. */
	protected Intent search() throws InterruptedException {
		click(R.id.search_btn);
		// Waits up to 100 rounds of 50 ms, about 5 s, while a loading dialog is showing. Idling
		// each round lets HttpFactory's posted main-thread callback run.
		for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() instanceof ProgressDialog
				&& ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(50);
			idle();
		}
		// Null when the search started no screen.
		return shadowOf(home).getNextStartedActivity();
	}

	protected static List<String> hotelIds(Intent result) {
		List<String> ids = new ArrayList<String>();
		for (HashMap<String, String> hotel : ((HotelInfo) result.getSerializableExtra(Configs.HOTEL_LIST)).getHotels()) {
			ids.add(hotel.get("id"));
		}
		return ids;
	}

	/**
	 * Formats today plus offset days as yyyy-MM-dd. Calendar.add carries over month and year ends.
	 */
	protected static String day(int offset) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, offset);
		return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
	}
}
