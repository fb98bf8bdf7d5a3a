/*
 * Shows a search result as a list headed by the stay dates and night count, with one formatted
 * text row per hotel. Subclasses change only the row text, through row().
 */
package com.sysazo.zhs.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sysazo.zhs.R;
import com.sysazo.zhs.domain.HotelInfo;
import com.sysazo.zhs.tools.Configs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotelListActivity extends AbsBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		ListView listView = new ListView(this);
		TextView stay = new TextView(this);
		stay.setText(getString(R.string.stay, bundle.getString("liveIn_date"),
				bundle.getString("liveLeave_date"), bundle.getString("live_days")));
		// Added as a non-selectable header, so it scrolls with the list and does not react to
		// clicks.
		listView.addHeaderView(stay, null, false);
		List<String> rows = new ArrayList<String>();
		// The HOTEL_LIST extra must hold a HotelInfo. The date extras are read by literal keys,
		// and a missing key shows as null in the text.
		for (HashMap<String, String> hotel : ((HotelInfo) bundle.getSerializable(Configs.HOTEL_LIST)).getHotels()) {
			rows.add(row(hotel));
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		setContentView(listView);
	}

	protected String row(HashMap<String, String> hotel) {
		// An attribute missing from a hotel element comes through as null and is formatted that
		// way.
		return getString(R.string.hotel_row, hotel.get("name"), hotel.get("price"), hotel.get("star"),
				hotel.get("address"));
	}
}
