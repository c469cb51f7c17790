// Stand-in for the map SDK's location listener (the real SDK is not to be had here).
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
	void onLocationChanged(AMapLocation location);
}
