/*
 * Lets the user pick a point on a Baidu map and return it to the calling screen as latitude and
 * longitude strings, uploading it to the server when Submit is pressed. onCreate initializes the
 * map SDK, views and location client, then sends taps, long presses and any coordinates passed in
 * to addOverLay. addOverLay keeps one marker, centers on it and stores it in ll. Location fixes go
 * to llme through myLocListener and only move the camera. The location client runs from onStart to
 * onStop, and the MapView follows onResume, onPause and onDestroy.
 */
package com.galmelio.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.OperateFocusParseTask;
import com.galmelio.webservice.WeiShopSetLocationData;

public class MarkMapAddress extends BaseActivity {
	private Context context;
	private BaiduMap mBaidumap;
	private LocationClient mloclient;
	private LinearLayout lnOk;
	private LinearLayout lnBack;
	private BitmapDescriptor mMarker;
	private TextView txtOk;
	private TextView txtTitle;
	private ImageView locme;
	private LatLng ll;
	private LatLng llme;
	MapView mMapView = null;
	private String longitude = "";
	private String latitude = "";
	private myLocListener locationListener;
	private RelativeLayout mLay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView so the map SDK is ready before the MapView in the layout is
		// inflated.
		SDKInitializer.initialize(getApplicationContext());
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.markmap_activity);
		context = this;
		// initView must come first because it sets mBaidumap and locme, which the listeners below
		// use; initLocation creates mloclient, which the locate button and onStart need.
		initView();
		initLocation();
		locme.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Asks for a fresh fix; myLocListener then moves the camera to it without touching
				// the marked point.
				mloclient.start();
			}
		});
		mBaidumap
				.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
					@Override
					public boolean onMapPoiClick(MapPoi arg0) {
						return false;
					}

					@Override
					public void onMapClick(LatLng arg0) {

						// A tap replaces any earlier marker with one at the tapped point, and that
						// point becomes the one Submit uses.
						addOverLay(arg0);

					}
				});
		mBaidumap
				.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
					@Override
					public void onMapLongClick(LatLng arg0) {

						addOverLay(arg0);

					}
				});
		lnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// ll is set only by addOverLay, so a placed marker is uploaded and returned.
				// Without one, the last location fix, if any, is returned and nothing is uploaded.
				if (ll != null) {
					// The upload is only started here; its response is handled by
					// callBackUpLocation after finish() has already run, so the returned result
					// never waits for the server.
					OkprocessLogic(String.valueOf(ll.latitude),
							String.valueOf(ll.longitude));
					intent.putExtra("Latitude", String.valueOf(ll.latitude));
					intent.putExtra("Longitude", String.valueOf(ll.longitude));
				} else if (llme != null) {
					intent.putExtra("Latitude", "" + llme.latitude);
					intent.putExtra("Longitude", "" + llme.longitude);
				}
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		lnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// Returns the coordinates read from the starting intent, so leaving this way drops
				// any marker placed here; they are null if those extras were absent.
				intent.putExtra("Latitude", latitude);
				intent.putExtra("Longitude", longitude);
				setResult(RESULT_OK, intent);
				finish();
				finish();
			}
		});

		// 获得接收的坐标
		Intent intent = getIntent();

		// The keys are read as written, lowercase "longitude" and capitalised "Latitude".
		longitude = intent.getStringExtra("longitude");
		latitude = intent.getStringExtra("Latitude");

		// Both values must be non-empty text; Double.valueOf throws NumberFormatException for
		// non-numeric text. With "39.9" and "116.4" a marker goes to LatLng(39.9, 116.4), and
		// because addOverLay sets ll, Submit uploads that point even if the user never taps.
		if (longitude != null && latitude != null
				&& !TextUtils.isEmpty(longitude)
				&& !TextUtils.isEmpty(latitude)) {

			Log.i("error", "1");
			LatLng l = new LatLng(Double.valueOf(latitude),
					Double.valueOf(longitude));
			mMarker = BitmapDescriptorFactory
					.fromResource(R.drawable.icon_gcoding);
			addOverLay(l);
		}

		// The instruction dialog is shown every time the screen is created.
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setPositiveButton("确定", null).create();
		dialog.setMessage("单击选择位置之后提交，即可完成位置标注");

		dialog.show();

	}

	/**
	 * Because mBaidumap.clear() removes every overlay first, at most one marker is on the map. The
	 * camera jumps to the point without animation, and ll is updated last.
	 */
	private void addOverLay(LatLng l) {
		mBaidumap.clear();
		if (mMarker == null) {
			mMarker = BitmapDescriptorFactory
					.fromResource(R.drawable.icon_gcoding);
		}
		OverlayOptions options = new MarkerOptions().position(l)
				.icon(mMarker).zIndex(5);
		Marker marker = mBaidumap.addOverlay(options);
		Bundle b = new Bundle();
		marker.setExtraInfo(b);
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(l);
		mBaidumap.setMapStatus(msu);
		System.out.println("经度：" + l.latitude);
		System.out.println("纬度：" + l.longitude);
		this.ll = l;
	}

	private void initView() {
		lnOk = (LinearLayout) findViewById(R.id.right_layout_tv);
		lnBack = (LinearLayout) findViewById(R.id.back_Layout);
		txtOk = (TextView) findViewById(R.id.right_tv);
		txtTitle = (TextView) findViewById(R.id.middle_title);
		txtTitle.setVisibility(View.VISIBLE);
		txtTitle.setText("标注位置");
		lnOk.setVisibility(View.VISIBLE);
		lnOk.setBackgroundResource(R.color.white);
		lnBack.setVisibility(View.VISIBLE);
		txtOk.setText("提交");
		txtOk.setTextColor(getResources().getColor(R.color.black));
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaidumap = mMapView.getMap();

		// Fixes the starting zoom at level 15 before any point is shown.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15);
		mBaidumap.setMapStatus(msu);
		locme = (ImageView) findViewById(R.id.loc);
		lnOk = (LinearLayout) findViewById(R.id.right_layout_tv);
	}

	@Override
	protected void loadViewLayout() {

	}

	@Override
	protected void findViewWithId() {

	}

	@Override
	protected void processLogic() {

	}

	@Override
	public void initLocation() {
		// The listener is registered before the client is started in onStart, so the first fix
		// reaches it.
		mloclient = new LocationClient(this);
		locationListener = new myLocListener();
		mloclient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		// bd09ll returns coordinates in the map's own system, so fixes can be placed in a LatLng
		// with no conversion.
		option.setCoorType("bd09ll"); // 设置百度坐标系
		option.setIsNeedAddress(true); // 设置是否需要地址信息
		option.setOpenGps(true);// 设置是否使用gps
		mloclient.setLocOption(option);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Hardware Back finishes without calling setResult, so the caller gets RESULT_CANCELED
		// with no coordinates, unlike the on-screen back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	class myLocListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation loc) {
			// Fixes that failed on criteria or network are dropped, so llme and the camera keep
			// their last good values.
			if (loc.getLocType() == BDLocation.TypeCriteriaException
					|| loc.getLocType() == BDLocation.TypeNetWorkException) {
				return;
			}
			MyLocationData data = new MyLocationData.Builder()
					.accuracy(loc.getRadius()).latitude(loc.getLatitude())
					.longitude(loc.getLongitude()).build();
			mBaidumap.setMyLocationData(data);
			// This local ll hides the field of the same name, so a fix never replaces the point
			// that Submit uploads.
			LatLng ll = new LatLng(loc.getLatitude(), loc.getLongitude());
			llme = ll;
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ll);
			mBaidumap.animateMapStatus(msu);
			System.out.println("laaaaaaat" + ll.latitude + "lnnnnnnnnng"
					+ ll.longitude);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();

	}

	@Override
	protected void onStart() {
		// Turns on the my-location layer before starting the client; onStop reverses both, so
		// location updates run only while the screen is visible.
		mBaidumap.setMyLocationEnabled(true);
		if (!mloclient.isStarted()) {
			mloclient.start();
		}
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mBaidumap.setMyLocationEnabled(false);
		mloclient.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
	}

	/**
	 * Wraps the coordinates in a WeiShopSetLocationData request and runs it as a single task
	 * through getDataFromServer; the reply goes to callBackUpLocation through the BaseHandler.
	 */
	private void OkprocessLogic(String lat, String lnt) {

		WeiShopSetLocationData dataUpLocation = new WeiShopSetLocationData(lat,
				lnt);
		BaseHandler HsetLocation = new BaseHandler(getApplicationContext(),
				callBackUpLocation);

		OperateFocusParseTask taskUpLocation = new OperateFocusParseTask(
				context, dataUpLocation, HsetLocation);

		BaseTaskService[] btask = new BaseTaskService[] { taskUpLocation };
		getDataFromServer(btask);
	}

	DataCallBack<BaseDataResponse> callBackUpLocation = new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse paramObject) {
			System.out.println("paramObject===" + paramObject);
			// On success a fixed confirmation toast is shown; on failure the server's message is
			// shown instead.
			if (paramObject.isResult()) {
				Toast.makeText(context, "位置标注成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT)
						.show();
			}

		}
	};
}
