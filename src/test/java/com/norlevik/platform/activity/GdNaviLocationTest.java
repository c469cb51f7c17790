/*
 * Checks GdNaviLocation's outcomes through the open and fix helpers from Example. A known place
 * with a good fix must start SimpleViewActivity, finish and create a voice engine. Every failure
 * must show one toast, finish and start nothing. Which case occurs follows from the fixed place
 * table in GeocodeSearch and the coordinate range check in AMapNavi.
 */
package com.norlevik.platform.activity;

import static com.norlevik.platform.Example.fix;
import static com.norlevik.platform.Example.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.amap.api.navi.AMapNaviView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GdNaviLocationTest {
	@Test
	public void navigatesToAKnownPlace() {
		GdNaviLocation activity = open("天安门", "北京", true);
		fix(39.99, 116.31);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SimpleViewActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		assertNotNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
		SimpleViewActivity screen = Robolectric.buildActivity(SimpleViewActivity.class, next).create().get();
		ViewGroup content = screen.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof AMapNaviView);
	}

	@Test
	public void showsWhyItCannotNavigateAndFinishes() {
		// The provider is off, so the error arrives during create and no fix call is needed.
		assertFailure(open("天安门", "北京", false), "定位出现异常,无法导航");
		// The place table lists 天安门 only under 北京, so searching in 上海 finds nothing.
		GdNaviLocation activity = open("天安门", "上海", true);
		fix(39.99, 116.31);
		assertFailure(activity, "抱歉，此地址无法导航");
		activity = open("故宫", "北京", true);
		// Latitude 91 is outside ±90, so AMapNavi rejects the route with error code 3, expected in
		// the toast as 错误码3.
		fix(91, 116.31);
		assertFailure(activity, "规划失败,错误码3");
	}

	@Test
	public void geocoderErrorCodes() {
		GdNaviLocation activity = open("天安门", "北京", true);
		// The listener is called directly with a null result, so only the rCode decides the
		// message; 32 and 27 must map to these two texts.
		activity.onGeocodeSearched(null, 32);
		assertFailure(activity, "服务器异常");
		activity = open("天安门", "北京", true);
		activity.onGeocodeSearched(null, 27);
		assertFailure(activity, "未知的主机，不能获取地址");
	}

	@Test
	public void stopsLocatingOnceClosed() {
		GdNaviLocation activity = open("天安门", "北京", true);
		// onDestroy is called directly, outside the lifecycle controller, to prove that a fix
		// arriving afterwards starts nothing.
		activity.onDestroy();
		fix(39.99, 116.31);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/**
	 * Idles first because failures can arrive as posted callbacks; only the latest toast is
	 * compared.
	 */
	private static void assertFailure(GdNaviLocation activity, String toast) {
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
