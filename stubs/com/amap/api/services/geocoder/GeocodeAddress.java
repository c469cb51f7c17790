// Stand-in for the map SDK's geocoded place.
package com.amap.api.services.geocoder;

public class GeocodeAddress {
	final String name;
	final String city;
	private final LatLonPoint point;
	private final String formatAddress;

	GeocodeAddress(String name, String city, double latitude, double longitude, String formatAddress) {
		this.name = name;
		this.city = city;
		this.point = new LatLonPoint(latitude, longitude);
		this.formatAddress = formatAddress;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}

	public String getFormatAddress() {
		return formatAddress;
	}
}
