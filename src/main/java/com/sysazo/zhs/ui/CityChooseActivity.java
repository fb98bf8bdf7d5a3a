/*
 * Lists the city names as a picker. It returns the chosen city's name and id to the screen that
 * started it for a result, then closes.
 */
package com.sysazo.zhs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sysazo.zhs.R;
import com.sysazo.zhs.tools.Configs;

public class CityChooseActivity extends AbsBaseActivity implements AdapterView.OnItemClickListener {
	private String[] names;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		names = getResources().getStringArray(R.array.city_names);
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(this);
		setContentView(listView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		data.putExtra(Configs.CITY_NAME, names[position]);
		// city_ids must list its ids in the same order as city_names, because both arrays are read
		// at the same position.
		data.putExtra(Configs.CITY_ID, getResources().getStringArray(R.array.city_ids)[position]);
		// This is the only place a result is set, so leaving by back gives the caller
		// RESULT_CANCELED.
		setResult(RESULT_OK, data);
		finish();
	}
}
