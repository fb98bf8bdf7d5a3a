/*
 * Supplies the quick menu's rows as plain one-line list items, taken in order from the
 * personal_menu string array of the app's resources.
 */
package com.sysazo.zhs.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.sysazo.zhs.R;

/** The quick menu rows, in the order that the home screen's onItemClick reads them. */
public class PersonalAdapter extends ArrayAdapter<String> {
	public PersonalAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1,
				context.getResources().getStringArray(R.array.personal_menu));
	}
}
