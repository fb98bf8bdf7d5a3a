package com.sysazo.zhs;

import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sysazo.zhs.domain.HotelConditionVo;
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

	protected HotelQueryHomeActivity start(HotelConditionVo filter) {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (filter != null) {
			intent.putExtra(Configs.HOTEL_CONDITION, filter);
		}
		home = Robolectric.buildActivity(HotelQueryHomeActivity.class, intent).setup().get();
		idle();
		return home;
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
		return home.getSharedPreferences("searchCondition", 0).getString(key, null);
	}

	protected static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Clicks search, waits for the server's answer and gives the screen it started, or null. */
	protected Intent search() throws InterruptedException {
		click(R.id.search_btn);
		for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() instanceof ProgressDialog
				&& ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(50);
			idle();
		}
		return shadowOf(home).getNextStartedActivity();
	}

	protected static List<String> hotelIds(Intent result) {
		List<String> ids = new ArrayList<String>();
		for (HashMap<String, String> hotel : ((HotelInfo) result.getSerializableExtra(Configs.HOTEL_LIST)).getHotels()) {
			ids.add(hotel.get("id"));
		}
		return ids;
	}

	protected static String day(int offset) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, offset);
		return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
	}
}
