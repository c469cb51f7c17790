// Stand-in for the map SDK's navigation engine: keeps the route and tells its listeners; no route engine is rebuilt.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class AMapNavi {
	public static final int DrivingDefault = 0;
	public static final int GPSNaviMode = 1;
	private static final int ERROR_INVALID_POINT = 3;
	private static AMapNavi instance;
	private final Context app;
	private final Handler handler;
	private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
	private List<NaviLatLng> route;

	private AMapNavi(Context app) {
		this.app = app;
		handler = new Handler(app.getMainLooper());
	}

	public static synchronized AMapNavi getInstance(Context context) {
		if (instance == null || instance.app != context.getApplicationContext()) {
			instance = new AMapNavi(context.getApplicationContext());
		}
		return instance;
	}

	public void setAMapNaviListener(AMapNaviListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeAMapNaviListener(AMapNaviListener listener) {
		listeners.remove(listener);
	}

	/**
	 * The strategy argument is ignored, and no road route is planned. Success only means both ends
	 * are non-empty and every point is in range, while the SDK plans the route by that strategy.
	 */
	public void calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
			int strategy) {
		route = new ArrayList<NaviLatLng>();
		route.addAll(from);
		if (wayPoints != null) {
			route.addAll(wayPoints);
		}
		route.addAll(to);
		boolean valid = !from.isEmpty() && !to.isEmpty();
		for (NaviLatLng point : route) {
			valid &= Math.abs(point.getLatitude()) <= 90 && Math.abs(point.getLongitude()) <= 180;
		}
		if (valid) {
			tell(AMapNaviListener::onCalculateRouteSuccess);
		} else {
			route = null;
			tell(listener -> listener.onCalculateRouteFailure(ERROR_INVALID_POINT));
		}
	}

	public boolean startNavi(int mode) {
		if (route != null) {
			tell(listener -> listener.onStartNavi(mode));
		}
		return route != null;
	}

	private void tell(Consumer<AMapNaviListener> call) {
		for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
			handler.post(() -> call.accept(listener));
		}
	}
}
