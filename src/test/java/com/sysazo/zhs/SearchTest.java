/*
 * Runs the home screen's searches against the local hotel search server and checks either the
 * hotel ids and text of the result screen or, when search() gives null, the error dialog shown.
 * Tests change shared state (Configs.SERVER, the shadow location and network services, the home
 * field) and restore the static Configs values in finally blocks. The filter helper fills in the
 * filter screen and replaces home with the new home screen that screen starts, so later text() and
 * search() calls go through it.
 */
package com.sysazo.zhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.sysazo.zhs.tools.Configs;
import com.sysazo.zhs.ui.HotelQueryHomeActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Searches against the hotel search stand-in, which must be running (see README). */
public class SearchTest extends AppTestBase {
	@Test
	public void citySearchListsTheDefaultCitysHotelsAndTheStay() throws Exception {
		start();
		Intent result = search();
		// The server answers in the order of its data file, so these four ids are the default
		// city's hotels in file order.
		assertEquals(Arrays.asList("1", "2", "3", "4"), hotelIds(result));
		String shown = shown(result);
		assertTrue(shown.contains("入住 " + day(0) + "　离店 " + day(1) + "　共1晚"));
		assertTrue(shown.contains("外滩江景酒店　¥880　5星\n上海市黄浦区中山东一路1号"));
	}

	@Test
	public void nearbySearchShowsTheHotelsWithinTheRadius() throws Exception {
		// The last known GPS fix is set before start(), so the home screen already has a position
		// when it opens.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(31.23);
		here.setLongitude(121.47);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		start();
		click(R.id.nearby_choose);
		((SeekBar) home.findViewById(R.id.seekBar)).setProgress(500);
		Intent result = search();
		assertEquals(Arrays.asList("2"), hotelIds(result));
		// The hotel's own position, in the server's units of degrees × 100000: 12147500 is
		// 121.475° east.
		assertTrue(shown(result).contains("人民广场快捷酒店\n位置 x=12147500, y=3123300"));
	}

	@Test
	public void nearbySearchNeedsALocationAndANetwork() throws Exception {
		start();
		click(R.id.nearby_choose);
		// With a network but no fix, the search is refused with the position error.
		assertNull(search());
		assertDialog(R.string.positon_error);
		// With neither a fix nor a network, the dialog is net_error, so the network is checked
		// ahead of the position.
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertNull(search());
		assertDialog(R.string.net_error);
		// With no fix the start asks for updates: they stop with the screen and start again with it.
		LocationManager locations = home.getSystemService(LocationManager.class);
		getInstrumentation().callActivityOnStop(home);
		assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
		getInstrumentation().callActivityOnStart(home);
		assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());
	}

	@Test
	public void serverDownOrAnErrorAnswerShowsNetError() throws Exception {
		start();
		String server = Configs.SERVER;
		try {
			// Port 1 on localhost refuses the connection, and the none/ prefix reaches the server
			// at a path it does not serve, so it answers with an error status; both cases must end
			// in net_error.
			for (String broken : new String[] { "http://127.0.0.1:1/", server + "none/" }) {
				Configs.SERVER = broken;
				assertNull(search());
				assertDialog(R.string.net_error);
			}
		} finally {
			// Restored even if an assertion fails, so later tests reach the real search address.
			Configs.SERVER = server;
		}
	}

	@Test
	public void pickedCityIsShownAndSearched() throws Exception {
		start();
		assertEquals("上海", text(R.id.city_name));
		click(R.id.normal_search);
		Intent choose = shadowOf(home).getNextStartedActivity();
		Activity cities = open(choose);
		// A cancelled pick is delivered back as the system would deliver it, and the city must
		// stay 上海.
		shadowOf(home).receiveResult(choose, Activity.RESULT_CANCELED, null);
		assertEquals("上海", text(R.id.city_name));
		((ListView) ((ViewGroup) cities.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
		shadowOf(home).receiveResult(choose, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		assertEquals("北京", text(R.id.city_name));
		assertEquals(Arrays.asList("5", "6"), hotelIds(search()));
	}

	/** Sets the filter on its screen, opened from the home screen, and opens the home screen it starts. */
	private void filter(String name, String location, int star, int price) {
		start();
		click(R.id.conditionchoose);
		Activity choose = open(shadowOf(home).getNextStartedActivity());
		((TextView) choose.findViewById(R.id.hotel_name)).setText(name);
		((TextView) choose.findViewById(R.id.hotel_location)).setText(location);
		((Spinner) choose.findViewById(R.id.star)).setSelection(star);
		((Spinner) choose.findViewById(R.id.price)).setSelection(price);
		choose.findViewById(R.id.confirm).performClick();
		// home now refers to the screen started with the filter, so the search and the tag text
		// come from it.
		home = (HotelQueryHomeActivity) open(shadowOf(choose).getNextStartedActivity());
	}

	@Test
	public void chosenFilterIsShownAndOnlyMatchingHotelsComeBack() throws Exception {
		// Spinner index 2 selects 3星 and 150元-300元; with 机场 in the name and 浦东 in the address,
		// only hotel 4 matches.
		filter("机场", "浦东", 2, 2);
		assertEquals("筛选：机场,浦东, 3星, 150元-300元", text(R.id.choose_tag));
		assertEquals(Arrays.asList("4"), hotelIds(search()));
		// Index 0 and empty text mean no limit, which is shown as two 不限 parts and brings back all
		// four hotels.
		filter("", "", 0, 0);
		assertEquals("筛选：不限, 不限", text(R.id.choose_tag));
		assertEquals(Arrays.asList("1", "2", "3", "4"), hotelIds(search()));
	}
}
