// Stand-in for the map SDK's positioning: hands on to Android's LocationManager, "lbs" being its network provider.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class LocationManagerProxy {
	private static final int ERROR_PROVIDER_OFF = 12;
	private final LocationManager manager;
	private LocationListener relay;

	private LocationManagerProxy(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	/** minTime -1: one fix only. */
	public void requestLocationData(String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		String name = "lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
		if (!manager.isProviderEnabled(name)) {
			listener.onLocationChanged(new AMapLocation(new Location(name), ERROR_PROVIDER_OFF));
			return;
		}
		relay = fix -> listener.onLocationChanged(new AMapLocation(fix, 0));
		if (minTime < 0) {
			manager.requestSingleUpdate(name, relay, Looper.getMainLooper());
		} else {
			manager.requestLocationUpdates(name, minTime, minDistance, relay, Looper.getMainLooper());
		}
	}

	/** The one listener that requestLocationData was given gets no more fixes. */
	public void removeUpdates(AMapLocationListener listener) {
		if (relay != null) {
			manager.removeUpdates(relay);
		}
	}

	public void destroy() {
		relay = null;
	}
}
