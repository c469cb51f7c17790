// Stand-in for the map SDK's geocoder: finds names in a small table of real places, not on the maker's servers.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
	public interface OnGeocodeSearchListener {
		void onGeocodeSearched(GeocodeResult result, int rCode);

		void onRegeocodeSearched(RegeocodeResult result, int rCode);
	}

	private static final GeocodeAddress[] PLACES = {
			new GeocodeAddress("天安门", "北京", 39.908823, 116.397470, "北京市东城区东长安街"),
			new GeocodeAddress("故宫", "北京", 39.916345, 116.397155, "北京市东城区景山前街4号"),
			new GeocodeAddress("东方明珠", "上海", 31.239703, 121.499718, "上海市浦东新区世纪大道1号"),
			new GeocodeAddress("西湖", "杭州", 30.242500, 120.149000, "浙江省杭州市西湖区") };
	private final Handler handler;
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationNameAsyn(GeocodeQuery query) {
		final List<GeocodeAddress> found = new ArrayList<GeocodeAddress>();
		for (GeocodeAddress place : PLACES) {
			if (place.name.equals(query.name)
					&& (query.city == null || query.city.isEmpty() || place.city.equals(query.city))) {
				found.add(place);
			}
		}
		handler.post(() -> listener.onGeocodeSearched(new GeocodeResult(found), 0));
	}
}
