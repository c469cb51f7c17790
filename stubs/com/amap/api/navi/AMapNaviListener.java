// Stand-in for the map SDK's navigation listener.
package com.amap.api.navi;

import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;

public interface AMapNaviListener {
	void onInitNaviFailure();

	void onInitNaviSuccess();

	void onStartNavi(int type);

	void onTrafficStatusUpdate();

	void onLocationChange(AMapNaviLocation location);

	void onGetNavigationText(int type, String text);

	void onEndEmulatorNavi();

	void onArriveDestination();

	void onNaviInfoUpdated(AMapNaviInfo naviinfo);

	void onNaviInfoUpdate(NaviInfo naviinfo);

	void onArrivedWayPoint(int wayID);

	void onGpsOpenStatus(boolean enabled);

	void onCalculateRouteFailure(int errorCode);

	void onCalculateRouteSuccess();

	void onReCalculateRouteForTrafficJam();

	void onReCalculateRouteForYaw();
}
