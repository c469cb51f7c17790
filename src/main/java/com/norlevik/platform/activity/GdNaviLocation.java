/*
 * Runs a single device location fix, geocodes the destination name passed in the launching intent
 * within the given city, and asks AMapNavi for a driving route from that fix to the first geocoded
 * match. Control moves from onCreate to calculateRoute, then the location listener, then
 * getLatlon, then onGeocodeSearched, then calculateDriveRoute, and ends in onCalculateRouteSuccess
 * or onCalculateRouteFailure. The listener stores the start point in mNaviStart before it starts
 * the geocode, so the route is paired with that fix. Every failure along the way shows a toast and
 * finishes the activity. Success opens SimpleViewActivity and then finishes this one.
 */
package com.norlevik.platform.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.norlevik.m.zgjyfzpw.R;

import java.util.ArrayList;

/**
 * Of the navigation and view callbacks, only route success and route failure do any work; the
 * others are left empty.
 */
public class GdNaviLocation extends Activity implements AMapNaviListener,
		AMapNaviViewListener, GeocodeSearch.OnGeocodeSearchListener {
	private Context context;
	private GeocodeSearch geocoderSearch;
	private String addressName;
	private ProgressDialog mGPSProgressDialog;
	private ProgressDialog mRouteCalculatorProgressDialog;
	private ProgressDialog progDialog = null;
	private TextView jwdTextView;
	/**
	 * The location listener sets this to true after a good fix; calculateRoute reads it to decide
	 * whether to request a location.
	 */
	private boolean mIsGetGPS = false;
	private LocationManagerProxy mLocationManger;
	/**
	 * Holds an empty point until the first good fix replaces it.
	 */
	private NaviLatLng mNaviStart = new NaviLatLng();
	private NaviLatLng mNaviEnd = new NaviLatLng();
	/**
	 * Route input lists for calculateDriveRoute; each successful geocode appends one point to each
	 * list and nothing clears them.
	 */
	private ArrayList<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
	private ArrayList<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();
	/**
	 * Defaults only; onCreate overwrites both with intent extras, which are null when the extra is
	 * missing.
	 */
	private String locationString = "天安门";
	private String city="北京";
	private String weizhi;

	/**
	 * 创建GPS定位接听器，在接听器中实现经纬度返回
	 */
	private AMapLocationListener mLocationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(Location location) {
		}

		@Override
		public void onLocationChanged(AMapLocation location) {

			// A fix counts as good only when it is non-null and its exception error code is 0; any
			// other result ends the activity.
			if (location != null
					&& location.getAMapException().getErrorCode() == 0) {
				mIsGetGPS = true;
				mNaviStart = new NaviLatLng(location.getLatitude(),
						location.getLongitude());

				// The two coordinates are joined with no separator, so 39.9 and 116.4 give
				// "位置39.9116.4".
				weizhi="位置"+mNaviStart.getLatitude()+mNaviStart.getLongitude();
				
				// The geocode starts only after mNaviStart has been set from this fix.
				getLatlon(locationString);
				
					

			} else {
				showToast("定位出现异常,无法导航");
				GdNaviLocation.this.finish();
			}
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	/**
	 * 请求定位，定位成功后对目的地进行地理编码
	 */
	private void calculateRoute() {
		// On the first call this registers mLocationListener, which onDestroy later removes; when
		// a fix has already been taken it only clears the flag.
		if (!mIsGetGPS) {
			mLocationManger = LocationManagerProxy.getInstance(this);
			mLocationManger.requestLocationData(
					"lbs", -1, 15,
					mLocationListener);
		} else {
			mIsGetGPS = false;
		}
	}

	

	public void showDialog() {
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setIndeterminate(false);
		progDialog.setCancelable(true);
		progDialog.setMessage("正在获取地址");
		progDialog.show();
	}

	/**
	 * 隐藏进度条
	 */
	public void dismissDialog() {
		// Guards against a dialog that was never created.
		if (progDialog != null) {
			progDialog.dismiss();
		}
	}

	/**
	 * gps对话框
	 */
	private void showGPSProgressDialog() {
		// The dialog is created on first use and reused after that.
		if (mGPSProgressDialog == null) {
			mGPSProgressDialog = new ProgressDialog(this);
		}
		mGPSProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mGPSProgressDialog.setIndeterminate(false);
		mGPSProgressDialog.setCancelable(true);
		mGPSProgressDialog.setMessage("定位中...");
		mGPSProgressDialog.show();
	}

	/**
	 * 隐藏进度条
	 */
	private void dissmissGPSProgressDialog() {
		if (mGPSProgressDialog != null) {
			mGPSProgressDialog.dismiss();
		}
	}

	private void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		
		// The destination name and city both come from the launching intent.
		locationString = this.getIntent().getStringExtra("location");
		city  = this.getIntent().getStringExtra("city");
		 // The geocode listener must be registered here, before the location callback can call
		 // getLatlon.
		 geocoderSearch = new GeocodeSearch(this);
		 geocoderSearch.setOnGeocodeSearchListener(this);
		 // Creates the instance that showDialog and dismissDialog work on.
		 progDialog = new ProgressDialog(this);
		context=this;

		setContentView(R.layout.test);

		// Starts the location, geocode and route chain; text-to-speech begins speaking right
		// after.
		calculateRoute();
		TTSController ttsManager = TTSController.getInstance(this);
		ttsManager.startSpeaking();	
	}

	@Override
	public void onInitNaviFailure() {
	}
	@Override
	public void onInitNaviSuccess() {
	}
	@Override
	public void onStartNavi(int type) {
	}
	@Override
	public void onTrafficStatusUpdate() {
	}
	@Override
	public void onLocationChange(AMapNaviLocation location) {
	}
	@Override
	public void onGetNavigationText(int type, String text) {
	}

	@Override
	public void onEndEmulatorNavi() {
		
	}
	@Override
	public void onArriveDestination() {
		
	}
	@Override
	@Deprecated
	public void onNaviInfoUpdated(AMapNaviInfo naviinfo) {
	}
	@Override
	public void onNaviInfoUpdate(NaviInfo naviinfo) {

		
	}
	@Override
	public void onArrivedWayPoint(int wayID) {
	}
	@Override
	public void onGpsOpenStatus(boolean enabled) {
		
	}
	@Override
	public void onNaviSetting() {
		
	}
	/**
	 * 点击停止按钮之后回调函数
	 */
	@Override
	public void onNaviCancel() {
		
	}
	@Override
	public void onNaviMapMode(int isLock) {
	}
	@Override
	public void onNaviTurnClick() {
	}
	@Override
	public void onNextRoadClick() {
	}
	@Override
	public void onScanViewButtonClick() {
	}
	@Override
	public void onLockMap(boolean isLock) {
	}
	@Override
	public void onCalculateRouteFailure(int errorCode) {
		showToast("规划失败,错误码" + errorCode);
		// This dialog is created in onGeocodeSearched before calculateDriveRoute is called, so it
		// already exists when route callbacks arrive.
		mRouteCalculatorProgressDialog.dismiss();
		
		GdNaviLocation.this.finish();
	}

	@Override
	public void onCalculateRouteSuccess() {
		mRouteCalculatorProgressDialog.dismiss();
		// The intent carries no extras.
		Intent intent = new Intent(this, SimpleViewActivity.class);
		startActivity(intent);
		this.finish();
	}


	@Override
	public void onReCalculateRouteForTrafficJam() {
		
	}

	@Override
	public void onReCalculateRouteForYaw() {
	}

	/**
	 * 页面销毁后,移除导航监听和定位监听
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the navigation listener added in onGeocodeSearched, then stops and destroys the
		// location proxy created in calculateRoute.
		AMapNavi.getInstance(this).removeAMapNaviListener(this);
		mLocationManger.removeUpdates(mLocationListener);
		mLocationManger.destroy();
	}
	
	
	

	/**
	 * 响应地理编码
	 */
	public void getLatlon(String name) {

		// The city limits the geocode search to that city.
		GeocodeQuery query = new GeocodeQuery(name, city);
		geocoderSearch.getFromLocationNameAsyn(query);// 设置异步请求
	}

	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// Code 0 with a non-empty address list is the only path that goes on to route calculation.
		if (rCode == 0) {
			if (result != null && result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0) {

				// Only the first match is used, even when several are returned.
				GeocodeAddress address = result.getGeocodeAddressList().get(0);

				addressName = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
						+ address.getFormatAddress();
				
				mNaviEnd = new NaviLatLng(address.getLatLonPoint()
						.getLatitude(), address.getLatLonPoint().getLongitude());
				//将经纬度写入log内，以便调试
				Log.d("获取的位置信息", addressName);
				
				
				
				mStartPoints.add(mNaviStart);
				mEndPoints.add(mNaviEnd);
				String	routeString="开始地址"+mNaviStart.getLatitude()+mNaviStart.getLongitude()+"结束地址"+mNaviEnd.getLatitude()+mNaviEnd.getLongitude();
				Log.d("位置", routeString);
				mRouteCalculatorProgressDialog = new ProgressDialog(context);
				mRouteCalculatorProgressDialog.setCancelable(true);
				
				// The listener is attached before the calculation starts so that success or
				// failure comes back to this activity; null is passed for the waypoints.
				AMapNavi.getInstance(context).setAMapNaviListener(this);
				AMapNavi.getInstance(context).calculateDriveRoute(mStartPoints,
						mEndPoints, null, AMapNavi.DrivingDefault);
				
				
				mRouteCalculatorProgressDialog.show();

			} else {
				showToast("抱歉，此地址无法导航");
				GdNaviLocation.this.finish();
				
			}
		} else if (rCode == 27) {
			showToast("未知的主机，不能获取地址");
			GdNaviLocation.this.finish();
		} else if (rCode == 32) {
			showToast("服务器异常");
			GdNaviLocation.this.finish();
		} else {
			// Each listed nonzero code gets its own message and any other code gets a generic one;
			// every branch finishes the activity at the end.
			if (rCode == 21) {
				showToast("抱歉，操作异常");
			} else if (rCode == 22) {
				showToast("抱歉，连接存在异常，请检查网络是否通畅");
			} else if (rCode == 23) {
				showToast("连接超时");
			} else if (rCode == 24) {
				showToast("抱歉,找不到对应的地址");
			} else if (rCode == 25) {
				showToast("抱歉，发生异常");
			} else if (rCode == 26) {
				showToast("抱歉，访问的地址有错误");
			} else if (rCode == 28) {
				showToast("抱歉，连接服务器失败");
			} else if (rCode == 30) {
				showToast("抱歉，网络通讯发生异常");
			} else if (rCode == 31) {
				showToast("抱歉，服务器异常");
			} else if (rCode == 33) {
				showToast("抱歉，服务返回信息失败");
			} else if (rCode == 34) {
				showToast("抱歉，服务维护中，请稍后");
			} else if (rCode == 36) {
				showToast("抱歉，请求有误");
			} else {

				showToast("抱歉，服务出错");
			}
			GdNaviLocation.this.finish();
		}
	}

	/**
	 * Left empty; the activity only sends forward geocode queries.
	 */
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

	}

}
