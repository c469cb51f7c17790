/*
 * Fills the screen with the map SDK's navigation view and, once created, starts GPS-mode
 * navigation on the engine from AMapNavi.getInstance, ignoring whether it started.
 */
package com.norlevik.platform.activity;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;

/**
 * 导航界面：显示导航视图，按规划好的路线开始导航
 */
public class SimpleViewActivity extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new AMapNaviView(this));
		AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);
	}
}
