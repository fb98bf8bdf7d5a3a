/*
 * Holds one grid day as the year, month and day that CalendarView computed. month is 1-based and
 * is never carried into the neighbouring year.
 */
package com.sysazo.zhs.calendar;

/** A day of the grid; month is 0 or 13 for the days around a shown January or December. */
public class Cell {
	private final int year;
	private final int month;
	private final int dayOfMonth;

	public Cell(int year, int month, int dayOfMonth) {
		this.year = year;
		this.month = month;
		this.dayOfMonth = dayOfMonth;
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public int getDayOfMonth() {
		return dayOfMonth;
	}
}
