/*
 * Reads the filter form and turns the two spinner positions into a star level and a price range
 * through fixed tables. It then hands the resulting HotelConditionVo to a fresh home screen and
 * closes.
 */
package com.sysazo.zhs.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.sysazo.zhs.R;
import com.sysazo.zhs.domain.HotelConditionVo;
import com.sysazo.zhs.tools.Configs;

public class ConditionChooseActivity extends AbsBaseActivity implements View.OnClickListener {
	/** The star of each row of R.array.stars. */
	private static final int[] STARS = { 0, 2, 3, 4, 5 };
	/** The min and max price of each row of R.array.prices, "" for none. */
	private static final String[][] PRICES = { { "", "" }, { "", "150" }, { "150", "300" },
			{ "300", "600" }, { "600", "" } };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.condition_choose);
		findViewById(R.id.confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each spinner position indexes its table directly, so each table needs a row for every
		// spinner entry. For example, the third price row gives a range of 150 to 300.
		String[] price = PRICES[((Spinner) findViewById(R.id.price)).getSelectedItemPosition()];
		int star = STARS[((Spinner) findViewById(R.id.star)).getSelectedItemPosition()];
		Bundle bundle = new Bundle();
		bundle.putSerializable(Configs.HOTEL_CONDITION, new HotelConditionVo(price[0], price[1], star,
				text(R.id.hotel_name), text(R.id.hotel_location)));
		// The filter goes out as an extra on a newly started home screen, not as an activity
		// result.
		startSafelyActivity(HotelQueryHomeActivity.class, bundle);
		finish();
	}

	private String text(int id) {
		// Trimmed, so a field holding only spaces sends an empty string.
		return ((TextView) findViewById(id)).getText().toString().trim();
	}
}
