/*
 * Carries the search filter from the condition screen to a new home screen inside a Bundle, which
 * is why it is Serializable. Every field is fixed at construction, so a filter that has been
 * passed on cannot change.
 */
package com.sysazo.zhs.domain;

import java.io.Serializable;

/** The search filter: prices are text, "" for none; star 0 (any), 2 (2 and below), 3, 4 or 5. */
public class HotelConditionVo implements Serializable {
	private final String minPrice;
	private final String maxPrice;
	/**
	 * One of the values from ConditionChooseActivity.STARS.
	 */
	private final int hotelStar;
	private final String hotelName;
	private final String hotelLocation;

	public HotelConditionVo(String minPrice, String maxPrice, int hotelStar, String hotelName,
			String hotelLocation) {
		this.minPrice = minPrice;
		this.maxPrice = maxPrice;
		this.hotelStar = hotelStar;
		this.hotelName = hotelName;
		this.hotelLocation = hotelLocation;
	}

	public String getMinPrice() {
		return minPrice;
	}

	public String getMaxPrice() {
		return maxPrice;
	}

	public int getHotelStar() {
		return hotelStar;
	}

	public String getHotelName() {
		return hotelName;
	}

	public String getHotelLocation() {
		return hotelLocation;
	}

	@Override
	public String toString() {
		// Names every field, so a logged filter shows all five values, with empty prices appearing
		// as nothing after the equals sign.
		return "HotelConditionVo [minPrice=" + minPrice + ", maxPrice=" + maxPrice + ", hotelStar="
				+ hotelStar + ", hotelName=" + hotelName + ", hotelLocation=" + hotelLocation + "]";
	}
}
