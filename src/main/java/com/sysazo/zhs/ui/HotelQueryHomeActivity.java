/*
 * Runs the hotel search home screen. A sliding workspace holds the search form as its base view
 * and a personal menu list as its quick view. The user picks a check-in day, either from a radio
 * group or from a calendar dialog, a stay length, and either a city or a search radius around the
 * current location; filter values can also arrive in the launching intent as a HotelConditionVo.
 * The search button builds a parameter map, copies the same values into the "searchCondition"
 * preferences and sends a request with this activity as callback. onFinish parses the XML reply
 * into HotelInfo and opens either the list screen or the map screen. The date fields inDate,
 * dateIn, dateLeave and daysText are shared state: inCalendar must run before leaveCalendar,
 * because the check-out date is counted from inDate.
 */
package com.sysazo.zhs.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.sysazo.zhs.R;
import com.sysazo.zhs.adapter.PersonalAdapter;
import com.sysazo.zhs.calendar.CalendarLayout;
import com.sysazo.zhs.calendar.CalendarView;
import com.sysazo.zhs.calendar.Cell;
import com.sysazo.zhs.domain.HotelConditionVo;
import com.sysazo.zhs.domain.HotelInfo;
import com.sysazo.zhs.network.HttpCallback;
import com.sysazo.zhs.network.HttpFactory;
import com.sysazo.zhs.network.Type;
import com.sysazo.zhs.saxxml.AndroidSaxXml;
import com.sysazo.zhs.tools.CommonUtil;
import com.sysazo.zhs.tools.Configs;
import com.sysazo.zhs.tools.ISharedPreferences;
import com.sysazo.zhs.tools.LeLog;
import com.sysazo.zhs.tools.NetUtil;
import com.sysazo.zhs.widget.FlatWorkSpace;
import com.sysazo.zhs.widget.PracticeDialog;
import com.sysazo.zhs.widget.SmartDialog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.SAXException;

public class HotelQueryHomeActivity extends AbsBaseActivity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener,
		HttpCallback, CalendarView.OnMonthChangeListener, CalendarLayout.OnDayZHSClickListener {
	/**
	 * Positions of rows in the personal menu list, compared with the clicked position in
	 * onItemClick.
	 */
	private final int SEARCH_HOTEL = 0; // 搜索酒店
	private final int MY_ZHS = 1; // 我的着火师
	private final int FEED_BACK = 2; // 意见反馈
	private final int HELP = 3; // 帮助
	private final int ABOUT = 4; // 关于
	private FlatWorkSpace flatWs;
	private TextView chooseTag;

	private RelativeLayout conditionChoose;
	private RadioButton calendarInRadio;
	private RadioButton calendarLeaveRadio;
	private PracticeDialog calendarDialog;
	private TextView month;
	/**
	 * City id sent with a normal search. onActivityResult replaces it with the id returned by the
	 * city chooser, and onStart writes it to the preferences.
	 */
	private String cityID = "53";
	private TextView searchRadius, cityNameText;
	/**
	 * Radius label text, rebuilt from the seek bar in initData and onProgressChanged.
	 */
	private String count;
	private SeekBar seekBar;
	private HotelConditionVo hcVo;
	private String dateIn;
	private String dateLeave;
	/**
	 * Which date the calendar dialog is choosing. The click handlers set exactly one flag to true,
	 * and onDayClick branches on them.
	 */
	private boolean dateInTag = false, dateLeaveTag = false;
	private TextView dateInText; // 入住日期显示
	private TextView dateLeaveText; // 离店日期显示
	private TextView daysText; // 该次入住共有的天数
	private View nearbySearch;//附近搜索
	private View normalSearch;//普通查询
	/**
	 * Current position in degrees. When both are still zero, requestData treats a nearby search as
	 * having no fix and shows positon_error.
	 */
	private double mLatitude = 0;
	private double mLongitude = 0;
	/**
	 * Check-in date as a Date. leaveCalendar adds the stay length to it, so it must always match
	 * dateIn.
	 */
	private Date inDate;
	private SimpleDateFormat formatter ;
    /**
     * Shared by inCalendar and leaveCalendar, each of which resets it with setTime before adding
     * days.
     */
    private Calendar calendar;
	private CalendarLayout mCalendarLayout;
    private CalendarView mView;
    /**
     * Reused buffer for the filter summary. setChooseVo empties it at the start of every call.
     */
    private StringBuilder chosen = new StringBuilder();
	
    /**
     * Preferences that hold the last search, under keys such as "dateIn", "x", "y" and "juli". The
     * object is recreated in each onStart.
     */
    private ISharedPreferences searchPer;
	private Location location;
	private LocationManager locationManager;
	private LocationListener locationListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.update(this);
        MobclickAgent.setUpdateOnlyWifi(false);
		// Both screens live in one workspace. list_btn toggles the quick view over the search
		// form, and Back or the first menu row hides it again.
		flatWs = new FlatWorkSpace(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout hqhome = (LinearLayout) inflater.inflate(
				R.layout.hqhome_act, null);
		hqhome.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		flatWs.addBaseView(hqhome);

		View personal = inflater.inflate(R.layout.personal_view, null);
		personal.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		flatWs.addQuickView(personal);
		flatWs.setDuration(500);
		ImageView listBtn = (ImageView) hqhome
				.findViewById(R.id.list_btn);
		ImageView centerImg = (ImageView) hqhome
				.findViewById(R.id.personal);
		chooseTag = (TextView) hqhome
				.findViewById(R.id.choose_tag);
		// Builds one rounded background shared by both image buttons. The array holds eight radii,
		// an x/y pair for each corner, all 12. setARGB runs after setColor and replaces it, so the
		// paint ends as white with alpha 37.
		float round = 12;
		float[] outerR = new float[] { round, round, round, round, round,
				round, round, round };

		ShapeDrawable mDrawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
		mDrawable.getPaint().setColor(0x78888888);
		mDrawable.getPaint().setARGB(37, 255, 255, 255);
		listBtn.setBackgroundDrawable(mDrawable);
		centerImg.setBackgroundDrawable(mDrawable);
		listBtn.setOnClickListener(this);
		setContentView(flatWs);
		ListView listView = (ListView) personal.findViewById(R.id.listView);
		listView.setCacheColorHint(Color.TRANSPARENT);
		PersonalAdapter adapter = new PersonalAdapter(this);
		listView.setDivider(getResources().getDrawable(R.drawable.catalog_dashed));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
        // One listener serves the search-type group, the check-in day group and the stay-length
        // group. onCheckedChanged tells them apart by the checked id.
        RadioGroup searchGroup = (RadioGroup) hqhome.findViewById(R.id.search_radiogroup);
        searchGroup.setOnCheckedChangeListener(this);
        normalSearch = hqhome.findViewById(R.id.normal_search);
        nearbySearch = hqhome.findViewById(R.id.nearby_search);
        
        RadioGroup liveInGroup = (RadioGroup) hqhome.findViewById(R.id.livein_group);
        liveInGroup.setOnCheckedChangeListener(this);
        RadioGroup liveLeaveGroup = (RadioGroup) hqhome.findViewById(R.id.liveleave_group);
        liveLeaveGroup.setOnCheckedChangeListener(this);
        calendarInRadio = (RadioButton) hqhome.findViewById(R.id.date_inimg);
        calendarLeaveRadio = (RadioButton) hqhome.findViewById(R.id.date_leaveimg);
        calendarInRadio.setOnClickListener(this);
        calendarLeaveRadio.setOnClickListener(this);
        dateInText = (TextView) hqhome.findViewById(R.id.date_in);
        dateLeaveText = (TextView) hqhome.findViewById(R.id.date_leave);
        daysText = (TextView) hqhome.findViewById(R.id.days);
    	seekBar = (SeekBar) hqhome.findViewById(R.id.seekBar);
        searchRadius = (TextView) hqhome
				.findViewById(R.id.search_radius);
        RelativeLayout searchBtn = (RelativeLayout) hqhome.findViewById(R.id.search_btn);
		cityNameText = (TextView) hqhome.findViewById(R.id.city_name);
        TextView tel = (TextView) hqhome.findViewById(R.id.tel);
        conditionChoose = (RelativeLayout) hqhome.findViewById(R.id.conditionchoose);
        tel.setOnClickListener(this);
        conditionChoose.setOnClickListener(this);
		// Tapping the normal-search panel opens the city chooser with request code 1, which
		// onActivityResult handles.
		normalSearch.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
    	seekBar.setOnSeekBarChangeListener(this);

        // Sets the first dates: check-in today, check-out one day later, and daysText set to "1".
        // This order matters because leaveCalendar reads the inDate set by inCalendar, and
        // onCheckedChanged parses daysText as an int on every change.
        inDate = new Date();
		calendar = new GregorianCalendar();
    	formatter = new SimpleDateFormat("yyyy-MM-dd");
    	inCalendar(0);
    	leaveCalendar(1);
	}
	
	@Override
	protected void onStart() {
		// Runs on every start: reads the filters from the intent extras, hides the menu, recreates
		// the preferences, refreshes the radius label, requests a location and rebuilds the
		// calendar dialog.
		super.onStart();
		addActivity(this);
		//接收查询条件
		Intent intent = getIntent();
		// If the extras lack HOTEL_CONDITION, hcVo becomes null, setChooseVo returns an empty
		// string and the label reads only "筛选：".
		if(intent.getExtras() != null){
			Bundle bundle = intent.getExtras();
			hcVo = (HotelConditionVo) bundle.getSerializable(Configs.HOTEL_CONDITION);
			chooseTag.setText("筛选：" + setChooseVo());
		}
		if(flatWs.isShowQuickView()){
			flatWs.hideQuickView();
		}
		// The preferences must exist before getCurrentLocation runs, because that method writes
		// the x/y coordinates into them.
		searchPer = new ISharedPreferences(this, "searchCondition");
		searchPer.putValue("cityId", cityID);
		initData();
		getCurrentLocation();
		createCalendar();
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
		// The listener is registered only on the network fallback path, so it is null when a GPS
		// fix was found. Removing it here ends the updates that write into searchPer.
		if (locationListener != null) {
			locationManager.removeUpdates(locationListener);
		}
	}
	
	private void getCurrentLocation(){
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Tries the last GPS fix first. Coordinates are saved as degrees times 100000, formatted
		// as strings; a latitude of 30.5 becomes "3050000.0".
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

			// Getting Current Location From GPS
			location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			Log.e("gps  location------->", "is show:" + location);
			if (location != null) {
				mLatitude = location.getLatitude();
				mLongitude = location.getLongitude();
				searchPer.putValue("x", mLongitude*100000+"");
				searchPer.putValue("y", mLatitude*100000+"");
			}
		}
		// This falls back to the network provider when GPS is off or has no last fix. The listener
		// keeps updating the coordinates and the saved x/y until the screen stops.
		if (location == null) {
			locationListener = new LocationListener() {
				@Override
				public void onStatusChanged(String provider, int status,
						Bundle extras) {
				}
				@Override
				public void onProviderEnabled(String provider) {}
				@Override
				public void onProviderDisabled(String provider) {}
				@Override
				public void onLocationChanged(Location location) {
					if (location != null) {
						mLatitude = location.getLatitude();
						mLongitude = location.getLongitude();
						Log.e("Map",
								"Location changed : Lat: " + location.getLatitude() + " Lng: " + location.getLongitude());
						searchPer.putValue("x", mLongitude*100000+"");
						searchPer.putValue("y", mLatitude*100000+"");
					}
				}
			};
			// Requesting the location updates
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0,
					locationListener);
			location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location != null) {
				mLatitude = location.getLatitude();
				mLongitude = location.getLongitude();
				searchPer.putValue("x", mLongitude*100000+"");
				searchPer.putValue("y", mLatitude*100000+"");
			}
			Log.e("NETWORK_PROVIDER location", "Location changed : Lat: " + location);
		}
	}
	
	private void createCalendar() {
		// Builds the date-picker dialog. Its previous and next arrows go to onClick, month changes
		// go to onMonthChanged and day taps go to onDayClick.
		calendarDialog = new PracticeDialog(this, 270, 300, R.layout.calendar, R.style.MyDialog);
		calendarDialog.setCanceledOnTouchOutside(true);
		mCalendarLayout = (CalendarLayout) calendarDialog.findViewById(R.id.mycalendar);
        TextView previousMonth = (TextView) calendarDialog.findViewById(R.id.previous_month);
        TextView nextMonth = (TextView) calendarDialog.findViewById(R.id.next_month);
        previousMonth.setText("<<");
        nextMonth.setText(">>");
        previousMonth.setOnClickListener(this);
        nextMonth.setOnClickListener(this);
        mView = mCalendarLayout.getMainView();
        mView.setMonthChangeListener(this);
        mCalendarLayout.setDayClickListener(this);
        month = (TextView) calendarDialog.findViewById(R.id.month);
        // The header shows the calendar view's year and month. onMonthChanged keeps it current.
        month.setText(mView.getYear()+"年"+mView.getMonth()+"月");		
	}
	
	// 我的着火师
	public void onPersonalAction(View view) {
		if (Configs.user == null) {
			Intent intent = new Intent(HotelQueryHomeActivity.this,
					LoginView.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(HotelQueryHomeActivity.this,
					CenterView.class);
			startActivity(intent);
		}
	}

	/**
	 * Builds the search request. "tm1" and "tm2" are yyyy-MM-dd dates. The dates and the day count
	 * are saved before the search mode is checked, and filter values are added only when hcVo is
	 * set. The visible panel decides the mode: a normal search sends the city id, and a nearby
	 * search sends scaled coordinates and a radius.
	 */
	private void requestData() {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("u", "YOUR_USER_ID");
		paramsMap.put("m", "YOUR_API_KEY");
		paramsMap.put("tm1", dateIn);
		paramsMap.put("tm2", dateLeave);
		searchPer.putValue("dateIn", dateIn);
		searchPer.putValue("dateLeave", dateLeave);
		searchPer.putValue("daysText", daysText.getText().toString());
		if (hcVo != null) {
			LeLog.e(this, hcVo.toString());
			paramsMap.put("minprice", hcVo.getMinPrice());
			paramsMap.put("maxprice", hcVo.getMaxPrice());
			paramsMap.put("rank", hcVo.getHotelStar()+ "");
			paramsMap.put("hn", hcVo.getHotelName());
			paramsMap.put("key", hcVo.getHotelLocation());
			searchPer.putValue("minprice", hcVo.getMinPrice());
			searchPer.putValue("maxprice", hcVo.getMaxPrice());
			searchPer.putValue("rank", hcVo.getHotelStar()+ "");
			searchPer.putValue("key", hcVo.getHotelLocation());
			searchPer.putValue("hn", hcVo.getHotelName());
		} 
        // isShown is true only while the panel and all its ancestors are visible. onCheckedChanged
        // switches which panel is visible.
        if (normalSearch.isShown()) {
        	if (cityID != null) {
    			paramsMap.put("cityid", cityID);
    			searchPer.putValue("cityId", cityID);
    			searchPer.putBooleanValue("normalIsShow", true);
    			HttpFactory.request(1, Type.SEARCH,
    					paramsMap, HotelQueryHomeActivity.this);
    		} else {
    			showToast(R.string.city_error);
    		}
		} else {
			// Only the nearby search checks the network and the location before sending. On either
			// failure it returns without calling HttpFactory, so no progress dialog appears.
			if (!NetUtil.hasNetwork(this)) {
				CommonUtil.showInfoDialog(this, getString(R.string.net_error));
				return;
			} else if (mLongitude == 0 && mLatitude == 0) {
				Log.e("mLongitude---mLatitude------>", "is show;");
				CommonUtil.showInfoDialog(this, getString(R.string.positon_error));
				return;
			}
			searchPer.putBooleanValue("normalIsShow", false);
			paramsMap.put("x", mLongitude*100000+"");
			paramsMap.put("y", mLatitude*100000+"");
			// The radius is the seek bar progress plus 500 metres; progress 1500 sends "2000".
			paramsMap.put("juli", (seekBar.getProgress()+500)+"");
			searchPer.putValue("x", mLongitude*100000+"");
			searchPer.putValue("y", mLatitude*100000+"");
			searchPer.putValue("juli", (seekBar.getProgress()+500)+"");
			HttpFactory.request(1, Type.SEARCH,
					paramsMap, HotelQueryHomeActivity.this);
        }
	}

	private void initData() {
		// Labels the radius in metres below 1000 and in whole kilometres from 1000 up, using
		// integer division. For example, progress 400 gives "900米", and progress 1200 gives
		// 1700/1000, shown as "1千米".
		if ((seekBar.getProgress() + 500) >= 1000) {
			count = String.valueOf((seekBar.getProgress() + 500) / 1000) + "千米";
		} else {
			count = String.valueOf(seekBar.getProgress() + 500) + "米";
		}
		searchRadius.setText(count);
	}

	/**
	 * Closes the progress dialog opened in onStart(String), then passes the parsed hotels, the
	 * dates and the day count to the next screen. That screen is chosen by the panel visible when
	 * the reply arrives.
	 */
	@Override
	public void onFinish(boolean success, String respond, String threadName) {
		closeProgressDialog();
		if (success) {
			if(null != respond){
				InputStream inputStream;
				try {
					// The response is parsed as XML from the platform-default byte encoding. A
					// parse failure is printed and shown as net_error: no screen opens.
					inputStream = new ByteArrayInputStream(respond.getBytes());
					HotelInfo readHotels = AndroidSaxXml.readHotels(inputStream);
						Bundle bundle = new Bundle();
						bundle.putSerializable(Configs.HOTEL_LIST, readHotels);
						bundle.putString("liveIn_date", dateIn);
						bundle.putString("liveLeave_date", dateLeave);
						bundle.putString("live_days", daysText.getText().toString());
						if (normalSearch.isShown()) {
							startSafelyActivity(HotelListActivity.class, bundle);
						} else {
							startSafelyActivity(MyMapActivity.class, bundle);
						}
					
				} catch (SAXException e) {
					e.printStackTrace();
					CommonUtil.showInfoDialog(this, getString(R.string.net_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				CommonUtil.showInfoDialog(this, getString(R.string.net_error));
			}
			
		}else{
			CommonUtil.showInfoDialog(this, getString(R.string.net_error));
		}
	}

	/**
	 * Callback overload from HttpCallback, separate from the lifecycle onStart(). It shows the
	 * progress dialog while the request runs.
	 */
	@Override
	public void onStart(String threadName) {
		showProgressDialog();
	}

	/**
	 * Handles clicks on both the main screen and the calendar dialog, matched by view id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.previous_month:
			// The header is set from the view's year and month; the view then moves a month, and
			// its month-change listener refreshes the header again.
			month.setText(mView.getYear()+"年"+mView.getMonth()+"月");
			mView.previousMonth();
			break;
		case R.id.next_month:
			month.setText(mView.getYear()+"年"+mView.getMonth()+"月");
			mView.nextMonth();
			break;
		case R.id.list_btn:
			if(flatWs.isShowQuickView()){
				flatWs.hideQuickView();
			}else{
				flatWs.showQuickView();
			}
			break;
		case R.id.normal_search:
			Intent citySearchIntent = new Intent(this, CityChooseActivity.class);
			startActivityForResult(citySearchIntent, 1);
			break;
		case R.id.date_inimg:
			// Marks the dialog as choosing the check-in date before showing it, so onDayClick
			// takes the check-in branch.
			dateInTag = true;
			dateLeaveTag = false;
			calendarInRadio.setChecked(true);
			calendarDialog.show();
			break;
			
		case R.id.date_leaveimg:
			dateInTag = false;
			dateLeaveTag = true;
			calendarLeaveRadio.setChecked(true);
			calendarDialog.show();
			break;
		case R.id.conditionchoose:
			startSafelyActivity(ConditionChooseActivity.class, null);
			break;
		case R.id.search_btn:
			requestData();
			break;
		case R.id.tel:
			callPhone();
			break;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if ((progress + 500) >= 1000) {
			count = String.valueOf((progress + 500) / 1000) + "千米";
		} else {
			count = String.valueOf(progress + 500) + "米";
		}
		searchRadius.setText(count);
		seekBar.setProgress(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Position 0 only closes the menu, because the search form is already the base view.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case SEARCH_HOTEL:
			flatWs.hideQuickView();
			break;
		case MY_ZHS:
			/*---进入我的着火师----*/
			if (Configs.user == null) {
				Intent intent = new Intent(HotelQueryHomeActivity.this,
						LoginView.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(HotelQueryHomeActivity.this,
						CenterView.class);
				startActivity(intent);
			}
			break;
		case FEED_BACK:
			Intent intent = new Intent(HotelQueryHomeActivity.this,
					FeedBackView.class);
			startActivity(intent);
			break;
		case HELP:
			Intent faqintent = new Intent(HotelQueryHomeActivity.this,
					FaqView.class);
			startActivity(faqintent);
			break;
		case ABOUT:
			Intent intents = new Intent(HotelQueryHomeActivity.this, AboutView.class);
			startActivity(intents);
		}
	}
	
	/**
	 * Counts from the current clock on every call, not from the previous check-in: days 2 gives
	 * the date two days from now. It updates inDate, dateIn and the check-in label together.
	 */
	private void inCalendar(int days){
		inDate =new Date();
	    calendar.setTime(inDate);
		calendar.add(Calendar.DATE,days);
		inDate = calendar.getTime();
		dateIn = formatter.format(inDate);
		dateInText.setText(dateIn);
	}
	/**
	 * The check-out date is inDate plus days, and days is written into daysText. daysText
	 * therefore always holds the stay length that later calls parse.
	 */
	private void leaveCalendar(int days){
		calendar.setTime(inDate);
		calendar.add(Calendar.DATE,days);
		Date date = calendar.getTime();
	    dateLeave = formatter.format(date);
		dateLeaveText.setText(dateLeave);
		daysText.setText(days+"");
	}
	/**
	 * The stay length is read first, so that changing the check-in day keeps it. With a 3-day
	 * stay, choosing tomorrow sets check-in to today+1 and check-out to today+4. The one-, two-
	 * and three-day choices change only the check-out date.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int liveDays = Integer.parseInt(daysText.getText().toString());
		switch (checkedId) {
		case R.id.normal_choose:
			nearbySearch.setVisibility(View.GONE);
			normalSearch.setVisibility(View.VISIBLE);
			break;
		case R.id.nearby_choose:
			nearbySearch.setVisibility(View.VISIBLE);
			normalSearch.setVisibility(View.GONE);
			break;
		case R.id.today:
			inCalendar(0);
			leaveCalendar(liveDays);
			break;
		case R.id.tomorrow:
			inCalendar(1);
			leaveCalendar(liveDays);
			break;
		case R.id.aftertomorrow:
			inCalendar(2);
			leaveCalendar(liveDays);
			break;
			
		case R.id.date_inimg:
			dateInTag = true;
			dateLeaveTag = false;
			calendarDialog.show();
			break;
		case R.id.oneday:
			leaveCalendar(1);
			break;
		case R.id.twoday:
			leaveCalendar(2);
			break;
		case R.id.threeday:
			leaveCalendar(3);
			break;
			
		case R.id.date_leaveimg:
			dateInTag = false;
			dateLeaveTag = true;
			calendarDialog.show();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 得到所选城市的id 名字
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Only request code 1, from the city chooser, is handled. cityID takes whatever the result
	    // bundle holds, while the city label changes only when a name is present.
	    super.onActivityResult(requestCode, resultCode, data);
	    switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				String cityName = bundle.getString(Configs.CITY_NAME);
				cityID = bundle.getString(Configs.CITY_ID);
				if (cityName != null) {
					cityNameText.setText(cityName);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 *  查询条件
	 */
	private String setChooseVo() {
		chosen.delete(0, chosen.length());
		if (hcVo != null) {
			if (hcVo.getHotelName() != null && !hcVo.getHotelName().trim().equals("")) {
				chosen.append(hcVo.getHotelName());
			}
			if (hcVo.getHotelLocation() != null && !hcVo.getHotelLocation().trim().equals("")) {
				if (chosen.length() != 0) {
					chosen.append("," + hcVo.getHotelLocation());
				} else {
					chosen.append(hcVo.getHotelLocation());
				}
			}
			switch (hcVo.getHotelStar()) {
			case 0:
				if (chosen.length() != 0) {
					chosen.append(", 不限");
				} else {
					chosen.append("不限");
				}
				break;
			case 2:
				if (chosen.length() != 0) {
					chosen.append(", 2星以下");
				} else {
					chosen.append("2星以下");
				}
				break;
			case 3:
				if (chosen.length() != 0) {
					chosen.append(", 3星");
				} else {
					chosen.append("3星");
				}
				break;
			case 4:
				if (chosen.length() != 0) {
					chosen.append(", 4星");
				} else {
					chosen.append("4星");
				}
				break;
			case 5:
				if (chosen.length() != 0) {
					chosen.append(", 5星");
				} else {
					chosen.append("5星");
				}
				break;
			}
			Log.e("hcVo.getMaxPrice()", "is show:" + hcVo.getMaxPrice());
			Log.e("hcVo.getMinPrice()", "is show:" + hcVo.getMinPrice());
			if (hcVo.getMaxPrice() != null && !hcVo.getMaxPrice().equals("")) {
				// The maximum price is parsed as an int, so a value that is not a number throws
				// NumberFormatException here.
				switch (Integer.parseInt(hcVo.getMaxPrice())) {
				case 150:
					if (chosen.length() != 0) {
						chosen.append(", 150元以下");
					} else {
						chosen.append("150元以下");
					}
					break;
				case 300:
					if (chosen.length() != 0) {
						chosen.append(", 150元-300元");
					} else {
						chosen.append("150元-300元");
					}
					break;
				case 600:
					if (chosen.length() != 0) {
						chosen.append(", 300元-600元");
					} else {
						chosen.append("300元-600元");
					}
					break;
				}
			} else if (hcVo.getMinPrice().equals("600")) {
				if (chosen.length() != 0) {
					chosen.append(", 600元以上");
				} else {
					chosen.append("600元以上");
				}
			} else {
				if (chosen.length() != 0) {
					chosen.append(", 不限");
				} else {
					chosen.append("不限");
				}
			}
		}
		return chosen.toString();
	}

	@Override
	public void onMonthChanged() {
		// Keeps the dialog header in step after the calendar view changes month.
		month.setText(mView.getYear()+"年"+mView.getMonth()+"月");
	}
	
	@Override
	public void onDayClick() {
		Log.e("onDayClick-------->", "is show");
		Date inDateCalendar = new Date();
		String dateInCalendar = formatter.format(inDateCalendar);
		Cell day = mView.getmTouchedCell();
		// Today's date split into parts; strings[0] is the current year, which the check-in branch
		// compares against.
		String[] strings = dateInCalendar.split("-");
		Log.e("strings------->", "is show:strings[0]" + strings[0] + "string[1]" + strings[1]
				+ "string[2]" + strings[2]);
		Calendar aCalendar = Calendar.getInstance();
		String dateString = null;
		if (day != null) {
			int year = day.getYear();
			int month = day.getMonth();
			// 月份13、0表示跨到下一年或上一年
			if (day.getMonth() == 13) {
				year = day.getYear() + 1;
				month = 1;
				dateString = year + "-" + month + "-" + day.getDayOfMonth();
			} else if (day.getMonth() == 0) {
				year = day.getYear() - 1;
				month = 12;
				dateString = year + "-" + month + "-" + day.getDayOfMonth();
			} else {
				dateString = day.getYear() + "-" + day.getMonth() + "-" + day.getDayOfMonth();
			}
			Log.e("dateString------->", "is show:" + dateString);
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			if (dateInTag) {
				try {
					Date datef = dateFormat.parse(dateString);
					aCalendar.setTime(datef);

				} catch (ParseException e) {
					e.printStackTrace();
				}
				int liveDays = Integer.parseInt(daysText.getText().toString());
				//获取日期的天数
				int days1 = aCalendar.get(GregorianCalendar.DAY_OF_YEAR);
				aCalendar.setTime(inDateCalendar);
				//获取日期的天数
				int days2 = aCalendar.get(GregorianCalendar.DAY_OF_YEAR);
				int days = 0;
				// The check-in offset is a day-of-year difference. When the chosen year is later,
				// it becomes the days left in this year plus the chosen day of year, with 366 used
				// for a year divisible by 4 and not by 100. For example, today day 364 of a
				// 365-day year and a pick of day 2 gives 365-364+2=3.
				if (year == Integer.parseInt(strings[0])) {
					days = days1 - days2;
					Log.e("days1-------->", "is show:" + days);
				} else if (year > Integer.parseInt(strings[0])) {
					if (Integer.parseInt(strings[0]) % 4 == 0 && Integer.parseInt(strings[0]) % 100 != 0) {
						days = 366 - days2 + days1;
						Log.e("days2----->", "is show:" + days);
					} else {
						days = 365 - days2 + days1;
						Log.e("days3----->", "is show:" + days);
					}
				}

				// A past date shows calendar_error and returns before dismiss, so the dialog stays
				// open for another pick. Otherwise check-in moves and the stay length is kept.
				if (days < 0) {
					CommonUtil.showInfoDialog(this, getString(R.string.calendar_error));
					return;
				}
				inCalendar(days);
				leaveCalendar(liveDays);
			}

			// The check-out offset is measured from the check-in date shown in the label, using
			// the same day-of-year rule. It must be at least one day; the result becomes the new
			// stay length in daysText.
			if (dateLeaveTag) {
				int days1, days2;
				int days = 0;
				String curInDateText = dateInText.getText().toString();
				String[] curString = curInDateText.split("-");
				try {
					Date curInDate = dateFormat.parse(curInDateText);
					aCalendar.setTime(curInDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				days1 = aCalendar.get(GregorianCalendar.DAY_OF_YEAR);
				
				try {
					Date datef = dateFormat.parse(dateString);
					aCalendar.setTime(datef);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				days2 = aCalendar.get(GregorianCalendar.DAY_OF_YEAR);
				if (year == Integer.parseInt(curString[0])) {
					days = days2 - days1;
				} else if (year > Integer.parseInt(curString[0])) {
					if (Integer.parseInt(curString[0]) % 4 == 0 && Integer.parseInt(curString[0]) % 100 != 0) {
						days = 366 - days1 + days2;
						Log.e("days2----->", "is show:" + days);
					} else {
						days = 365 - days1 + days2;
						Log.e("days3----->", "is show:" + days);
					}
				}
				if (days <= 0) {
					CommonUtil.showInfoDialog(this, getString(R.string.calendar_leaveerror));
					return;
				}
				leaveCalendar(days);
			}
		}
		// Reached after a valid choice, or when no cell was touched. An invalid choice returns
		// earlier and leaves the dialog open.
		calendarDialog.dismiss();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the open menu and consumes the key. Otherwise it asks before leaving.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 快捷菜单显示时先将其隐藏
			if (flatWs.isShowQuickView()) {
				flatWs.hideQuickView();
				return true;
			}
			// 弹出确认退出消息框
			final SmartDialog dialog = new SmartDialog(this);
			dialog.setMessage(R.string.sureExit);
			dialog.setButton(R.string.ok);
			dialog.setButton2(R.string.cancel);
			dialog.setOnDialogClickListener(new SmartDialog.OnDialogClickListener() {
						@Override
						public void onDialogClick(View v, int which) {
							dialog.cancel();
							// Only when which equals 2010 are the saved filter keys blanked and
							// clearActivity called. Any other value just closes the dialog.
							if (which == 2010) {
								searchPer.putValue("minprice", "");
								searchPer.putValue("maxprice", "");
								searchPer.putValue("rank", "");
								searchPer.putValue("key", "");
								searchPer.putValue("hn", "");
								clearActivity();
							}
						}
					});
			dialog.show();
			// The dialog decides: Back is consumed so that it does not also finish this screen.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
