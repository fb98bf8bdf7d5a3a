/*
 * Exercises the home screen end to end: its first layout and stay defaults, the sliding quick
 * menu, the check-in and nights buttons, the search-mode panels and radius, the hotline, exit by
 * back, and the calendar dialog. Calendar taps are real touch events placed on the same 7×6 grid
 * CalendarView uses. Before tapping, tap() steps the dialog's month buttons until the shown month
 * holds the target day, so the tests work on whatever date the suite runs.
 */
package com.sysazo.zhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sysazo.zhs.calendar.CalendarLayout;
import com.sysazo.zhs.calendar.CalendarView;
import com.sysazo.zhs.ui.HotelQueryHomeActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class HomeScreenTest extends AppTestBase {
	private View workSpace() {
		// The content frame's first child is the root view that the home screen set.
		return ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The home panel: the base view, laid over the quick menu. */
	private View panel() {
		return ((ViewGroup) workSpace()).getChildAt(1);
	}

	private void back() {
		// Back is sent as a full down-and-up pair, since an activity acts on back at key up.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	@Test
	public void homeScreenOpensOnTodayForOneNight() {
		start();
		// A positive height shows the panel was laid out, and equal sizes show it fills the
		// workspace.
		assertTrue(panel().getHeight() > 0);
		assertEquals(workSpace().getWidth(), panel().getWidth());
		assertEquals(workSpace().getHeight(), panel().getHeight());
		assertEquals(day(0), text(R.id.date_in));
		assertEquals(day(1), text(R.id.date_leave));
		assertEquals("1", text(R.id.days));
		// Checks the starting radius text and the city id that is stored at start.
		assertEquals("500米", text(R.id.search_radius));
		assertEquals("53", pref("cityId"));
	}

	@Test
	public void listButtonSlidesTheQuickMenuInAndOut() {
		start();
		ListView menu = (ListView) home.findViewById(R.id.listView);
		// shown reads the list's child views, so the rows must match the menu array in order.
		assertEquals("搜索酒店\n我的着火师\n意见反馈\n帮助\n关于\n", shown(menu));
		float aside = workSpace().getWidth() * 0.8f;
		click(R.id.list_btn);
		// The slide takes 500 ms and ends at 80% of the workspace width.
		assertEquals(500, panel().animate().getDuration());
		assertEquals(aside, panel().getTranslationX(), 0.5f);
		click(R.id.list_btn);
		assertEquals(0, panel().getTranslationX(), 0.5f);

		click(R.id.list_btn);
		// Back while the menu is out only closes the menu; no exit dialog may appear.
		back();
		assertEquals(0, panel().getTranslationX(), 0.5f);
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		click(R.id.list_btn);
		// Choosing a menu row also closes the menu.
		menu.performItemClick(null, 0, 0);
		idle();
		assertEquals(0, panel().getTranslationX(), 0.5f);
	}

	@Test
	public void checkInDayAndNightsSetTheStay() {
		start();
		// Two nights move leave to today + 2. Changing check-in afterwards keeps the night count
		// and shifts leave with it: tomorrow with 2 nights leaves on day 3.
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
		start();
		click(R.id.nearby_choose);
		assertTrue(home.findViewById(R.id.nearby_search).isShown());
		assertFalse(home.findViewById(R.id.normal_search).isShown());
		SeekBar seekBar = (SeekBar) home.findViewById(R.id.seekBar);
		// Checks the radius text at a small and a large progress value, which show different unit
		// text.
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
		start();
		// The shown hotline must reach the dialler unchanged, and the click must not place a call.
		assertEquals("400-123-4567", text(R.id.tel));
		click(R.id.tel);
		Intent dial = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-123-4567", dial.getDataString());
	}

	@Test
	public void backAsksBeforeExitAndOkClosesEveryScreen() {
		HotelQueryHomeActivity first = start();
		start();
		// A second start puts two home screens in the shared activity list. The stored filter
		// values then show whether exit clears them.
		home.getSharedPreferences("searchCondition", 0).edit().putString("minprice", "150").putString("hn", "外滩").commit();
		back();
		assertDialog(R.string.sureExit);
		// Cancel must leave the screen open and the saved values untouched.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(home.isFinishing());
		assertEquals("150", pref("minprice"));

		back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// OK clears the saved filter to empty strings and finishes both home screens, the first
		// one through the shared list.
		assertEquals("", pref("minprice"));
		assertEquals("", pref("hn"));
		assertTrue(home.isFinishing());
		assertTrue(first.isFinishing());
	}

	private Dialog calendar;
	private CalendarView calendarView;

	private void openCalendar(int id) {
		click(id);
		// The calendar is the newest dialog once the click has run.
		calendar = ShadowDialog.getLatestDialog();
		calendarView = ((CalendarLayout) calendar.findViewById(R.id.mycalendar)).getMainView();
	}

	/** A finger's tap on cell i of the calendar grid. */
	private void tapCell(int i) {
		// Touches the centre of cell i, using the same 7 columns and 6 rows that CalendarView
		// divides by. For example, cell 9 is column 2, row 1.
		float x = (i % 7 + 0.5f) * calendarView.getWidth() / 7, y = (i / 7 + 0.5f) * calendarView.getHeight() / 6;
		calendarView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		calendarView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	/** Moves the calendar with << and >> to the month of the day offset days from today, then taps it. */
	private void tap(int offset) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, offset);
		// months is the target month index minus the shown one, both counted as year*12 plus a
		// 1-based month. Each click moves one step toward zero.
		for (int months; (months = day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH) + 1
				- calendarView.getYear() * 12 - calendarView.getMonth()) != 0;) {
			calendar.findViewById(months > 0 ? R.id.next_month : R.id.previous_month).performClick();
		}
		int date = day.get(Calendar.DAY_OF_MONTH);
		day.set(Calendar.DAY_OF_MONTH, 1);
		// The inverse of CalendarView.cell: with the 1st on a Wednesday (4), the 10th is cell 4 -
		// 2 + 10 = 12.
		tapCell(day.get(Calendar.DAY_OF_WEEK) - 2 + date);
	}

	@Test
	public void calendarCheckInPickKeepsTheNights() {
		start();
		openCalendar(R.id.date_inimg);
		// Picking five days ahead keeps the single night and closes the dialog.
		tap(5);
		assertEquals(day(5), text(R.id.date_in));
		assertEquals(day(6), text(R.id.date_leave));
		assertFalse(calendar.isShowing());
		openCalendar(R.id.date_inimg);
		// A day before today is refused with an error, and the dialog stays open with check-in
		// unchanged.
		tap(-1);
		assertDialog(R.string.calendar_error);
		assertTrue(calendar.isShowing());
		assertEquals(day(5), text(R.id.date_in));
	}

	@Test
	public void calendarLeavePickSetsTheNights() {
		start();
		openCalendar(R.id.date_leaveimg);
		tap(3);
		assertEquals(day(3), text(R.id.date_leave));
		// Three nights follow from leave minus check-in.
		assertEquals("3", text(R.id.days));
		openCalendar(R.id.date_leaveimg);
		// A leave day of today, which is not after check-in, is refused.
		tap(0);
		assertDialog(R.string.calendar_leaveerror);
		assertTrue(calendar.isShowing());
	}

	@Test
	public void calendarMonthsMoveAcrossTheYearsEnd() {
		start();
		openCalendar(R.id.date_inimg);
		TextView month = (TextView) calendar.findViewById(R.id.month);
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// Steps forward until this year's December is shown, relying on the month title updating
		// with each click.
		while (!month.getText().toString().equals(year + "年12月")) {
			calendar.findViewById(R.id.next_month).performClick();
		}
		calendar.findViewById(R.id.next_month).performClick();
		assertEquals((year + 1) + "年1月", month.getText().toString());
		calendar.findViewById(R.id.previous_month).performClick();
		assertEquals(year + "年12月", month.getText().toString());
		// The grid's last cell is a day of the next January, which the view gives as month 13.
		tapCell(41);
		Calendar january = new GregorianCalendar(year, Calendar.DECEMBER, 1);
		// Cell 41 lies 42 - DAY_OF_WEEK days after the 1st. With December starting on a Friday
		// (6), that is 36 days on, which is the 6th of January.
		january.add(Calendar.DATE, 42 - january.get(Calendar.DAY_OF_WEEK));
		// The tapped month-13 day must be stored as a January date of the next year.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(january.getTime()), text(R.id.date_in));
	}
}
