// Stand-in for the map SDK's point.
package com.amap.api.services.geocoder;

public class LatLonPoint {
	private final double latitude;
	private final double longitude;

	/**
	 * This constructor is package-private, unlike the SDK's, which is public.
	 */
	LatLonPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	@Override
	public String toString() {
		return latitude + "," + longitude;
	}
}
