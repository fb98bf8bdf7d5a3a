/*
 * Reuses the stay header and list from HotelListActivity, changing only each row to the hotel's
 * name and its x and y attributes.
 */
package com.sysazo.zhs.ui;

import com.sysazo.zhs.R;

import java.util.HashMap;

/**
 * The nearby search result. A plain stand-in for the map, as no map SDK is to be had here: it
 * shows the stay and each hotel found with its position (x, y in longitude and latitude × 100000).
 */
public class MyMapActivity extends HotelListActivity {
	@Override
	protected String row(HashMap<String, String> hotel) {
		return getString(R.string.map_row, hotel.get("name"), hotel.get("x"), hotel.get("y"));
	}
}
