// Stand-in for the map SDK's navigation view: the map renderer is not rebuilt, it shows a solid colour.
package com.amap.api.navi;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AMapNaviView extends View {
	public AMapNaviView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(0x4C, 0xAF, 0x50));
	}
}
