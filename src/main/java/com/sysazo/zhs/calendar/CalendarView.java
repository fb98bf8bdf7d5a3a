/*
 * Draws one month as a fixed 7×6 grid of day numbers and maps a finished touch back to a grid
 * cell. year and month are its only state: move shifts them and asks for a redraw. Drawing and
 * touch handling both rebuild each cell from year and month through cell(i), so what is drawn and
 * what is hit always agree.
 */
package com.sysazo.zhs.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** A month as six weeks from Sunday; a tap keeps the touched cell and clicks the view. */
public class CalendarView extends View {
	private int year;
	private int month; // 1-12
	private Cell mTouchedCell;
	private OnMonthChangeListener monthChangeListener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CalendarView(Context context) {
		super(context);
		Calendar today = Calendar.getInstance();
		year = today.get(Calendar.YEAR);
		month = today.get(Calendar.MONTH) + 1;
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public Cell getmTouchedCell() {
		return mTouchedCell;
	}

	public void setMonthChangeListener(OnMonthChangeListener listener) {
		monthChangeListener = listener;
	}

	public void previousMonth() {
		move(-1);
	}

	public void nextMonth() {
		move(1);
	}

	private void move(int months) {
		// Counts months from year 0, so a step over a year's end carries into the year. For
		// example, year 2023, month 12 and +1 give 2023*12+12 = 24288, which becomes year 2024,
		// month 1.
		int index = year * 12 + month - 1 + months;
		year = index / 12;
		month = index % 12 + 1;
		invalidate();
		if (monthChangeListener != null) {
			monthChangeListener.onMonthChanged();
		}
	}

	/** Cell i of the grid; the days around keep the shown year with month - 1 or month + 1. */
	private Cell cell(int i) {
		Calendar first = new GregorianCalendar(year, month - 1, 1);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so cell 0 is the Sunday on or before
		// the 1st. With the 1st on a Wednesday (4), cell 0 is day -2 and cell 3 is day 1.
		int day = i - first.get(Calendar.DAY_OF_WEEK) + 2;
		int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
		if (day < 1) {
			first.add(Calendar.MONTH, -1);
			// A zero or negative day counts back from the end of the previous month. After a
			// 31-day month, day -2 gives 29.
			return new Cell(year, month - 1, first.getActualMaximum(Calendar.DAY_OF_MONTH) + day);
		}
		return day > days ? new Cell(year, month + 1, day - days) : new Cell(year, month, day);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth() / 7f, height = getHeight() / 6f;
		for (int i = 0; i < 42; i++) {
			Cell cell = cell(i);
			paint.setColor(cell.getMonth() == month ? Color.BLACK : Color.LTGRAY);
			canvas.drawText(String.valueOf(cell.getDayOfMonth()), (i % 7 + 0.5f) * width,
					(i / 7 + 0.6f) * height, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The Math.min clamps keep a touch exactly on the right or bottom edge, where x equals
			// the width, inside column 6 and row 5.
			int column = Math.min(6, (int) (event.getX() * 7 / getWidth()));
			int row = Math.min(5, (int) (event.getY() * 6 / getHeight()));
			mTouchedCell = cell(row * 7 + column);
			performClick();
		}
		// Returning true consumes every event, so the view keeps getting the gesture through to
		// ACTION_UP.
		return true;
	}

	public interface OnMonthChangeListener {
		void onMonthChanged();
	}
}
