package com.sysazo.zhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import com.sysazo.zhs.ui.HotelQueryHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeScreenTest extends AppTestBase {
	private View workSpace() {
		return ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The home panel: the base view, laid over the quick menu. */
	private View panel() {
		return ((ViewGroup) workSpace()).getChildAt(1);
	}

	private void back() {
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	@Test
	public void homeScreenOpensOnTodayForOneNight() {
		start(null);
		assertTrue(panel().getHeight() > 0);
		assertEquals(workSpace().getWidth(), panel().getWidth());
		assertEquals(workSpace().getHeight(), panel().getHeight());
		assertEquals(day(0), text(R.id.date_in));
		assertEquals(day(1), text(R.id.date_leave));
		assertEquals("1", text(R.id.days));
		assertEquals("500米", text(R.id.search_radius));
		assertEquals("53", pref("cityId"));
	}

	@Test
	public void listButtonSlidesTheQuickMenuInAndOut() {
		start(null);
		ListView menu = (ListView) home.findViewById(R.id.listView);
		String[] rows = { "搜索酒店", "我的着火师", "意见反馈", "帮助", "关于" };
		assertEquals(rows.length, menu.getAdapter().getCount());
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i], menu.getAdapter().getItem(i));
		}
		float aside = workSpace().getWidth() * 0.8f;
		click(R.id.list_btn);
		assertEquals(500, panel().animate().getDuration());
		assertEquals(aside, panel().getTranslationX(), 0.5f);
		click(R.id.list_btn);
		assertEquals(0, panel().getTranslationX(), 0.5f);

		click(R.id.list_btn);
		back();
		assertEquals(0, panel().getTranslationX(), 0.5f);
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		click(R.id.list_btn);
		menu.performItemClick(null, 0, 0);
		idle();
		assertEquals(0, panel().getTranslationX(), 0.5f);
	}

	@Test
	public void checkInDayAndNightsSetTheStay() {
		start(null);
		click(R.id.twoday);
		assertEquals(day(2), text(R.id.date_leave));
		assertEquals("2", text(R.id.days));
		click(R.id.tomorrow);
		assertEquals(day(1), text(R.id.date_in));
		assertEquals(day(3), text(R.id.date_leave));
		click(R.id.aftertomorrow);
		assertEquals(day(2), text(R.id.date_in));
		assertEquals(day(4), text(R.id.date_leave));
		click(R.id.threeday);
		assertEquals(day(5), text(R.id.date_leave));
		assertEquals("3", text(R.id.days));
		click(R.id.today);
		assertEquals(day(0), text(R.id.date_in));
		assertEquals(day(3), text(R.id.date_leave));
	}

	@Test
	public void searchModeShowsItsPanelAndTheRadius() {
		start(null);
		click(R.id.nearby_choose);
		assertTrue(home.findViewById(R.id.nearby_search).isShown());
		assertFalse(home.findViewById(R.id.normal_search).isShown());
		SeekBar seekBar = (SeekBar) home.findViewById(R.id.seekBar);
		seekBar.setProgress(300);
		assertEquals("800米", text(R.id.search_radius));
		seekBar.setProgress(1700);
		assertEquals("2千米", text(R.id.search_radius));
		click(R.id.normal_choose);
		assertTrue(home.findViewById(R.id.normal_search).isShown());
		assertFalse(home.findViewById(R.id.nearby_search).isShown());
	}

	@Test
	public void hotlineOpensTheDialler() {
		start(null);
		assertEquals("400-123-4567", text(R.id.tel));
		click(R.id.tel);
		Intent dial = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-123-4567", dial.getDataString());
	}

	@Test
	public void backAsksBeforeExitAndOkClosesEveryScreen() {
		HotelQueryHomeActivity first = start(null);
		start(null);
		home.getSharedPreferences("searchCondition", 0).edit().putString("minprice", "150").putString("hn", "外滩")
				.putString("dateIn", day(0)).commit();
		back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.sureExit), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(home.isFinishing());
		assertEquals("150", pref("minprice"));

		back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("", pref("minprice"));
		assertEquals("", pref("hn"));
		assertEquals(day(0), pref("dateIn"));
		assertTrue(home.isFinishing());
		assertTrue(first.isFinishing());
	}
}
