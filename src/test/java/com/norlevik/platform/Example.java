/*
 * Runs GdNaviLocation under Robolectric with inputs taken from system properties and prints what a
 * user would see instead of asserting; portal() fetches a portal page from a local HTTP server.
 * The static helpers open, fix and waitForPage are shared with the other tests. open must come
 * before fix, because a simulated fix only reaches listeners registered by then. Every result that
 * arrives as a callback posted to the main looper shows up only after that looper is idled.
 */
package com.norlevik.platform;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.norlevik.platform.activity.GdNaviLocation;
import com.norlevik.platform.activity.SimpleViewActivity;
import com.norlevik.platform.util.Request;
import com.norlevik.platform.util.WebServiceStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's part, run from the README: opens GdNaviLocation as the app would, gives the device its position
 * fix and prints what a user would see; portal() opens a client's portal page through the web-service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	/**
	 * Both helpers go through this manager, so the provider flag set in open and the fix sent in
	 * fix land on the same shadowed service.
	 */
	private static LocationManager locations() {
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Sets the network provider on or off before the activity exists, then builds it with
	 * "location" and "city" extras and runs only create(). With positioning false,
	 * LocationManagerProxy answers a request at once with error code 12 instead of waiting for a
	 * fix.
	 */
	public static GdNaviLocation open(String location, String city, boolean positioning) {
		shadowOf(locations()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, positioning);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GdNaviLocation.class)
				.putExtra("location", location).putExtra("city", city);
		return Robolectric.buildActivity(GdNaviLocation.class, intent).create().get();
	}

	/**
	 * Delivers one network fix to the listeners registered so far, then idles the main looper. The
	 * geocoder and navigation engine post their answers to that looper, so without the idle no
	 * toast or next activity would exist yet.
	 */
	public static void fix(double lat, double lon) {
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		shadowOf(locations()).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void navigate() {
		// With no lat, no fix is sent and the provider stays off, so the run takes the
		// positioning-failure path.
		String lat = System.getProperty("lat");
		GdNaviLocation activity = open(System.getProperty("location"), System.getProperty("city"), lat != null);
		if (lat != null) {
			// lon falls back to 0 when only lat is given.
			fix(Double.parseDouble(lat), Double.parseDouble(System.getProperty("lon", "0")));
		}
		// Only the latest toast is printed; earlier toasts in the same run are not shown.
		if (ShadowToast.shownToastCount() > 0) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		// getNextStartedActivity takes the intent off the queue, so it is read once and kept in
		// next.
		Intent next = shadowOf(activity).getNextStartedActivity();
		System.out.println("opened next: " + (next == null ? "nothing" : next.getComponent().getClassName()));
		System.out.println("GdNaviLocation finished: " + activity.isFinishing());
		System.out.println("voice engine started: " + (ShadowTextToSpeech.getLastTextToSpeechInstance() != null));
		// The navigation screen is built from the very intent that was started, only when that
		// intent names SimpleViewActivity.
		if (next != null && SimpleViewActivity.class.getName().equals(next.getComponent().getClassName())) {
			SimpleViewActivity screen = Robolectric.buildActivity(SimpleViewActivity.class, next).create().get();
			ViewGroup content = screen.findViewById(android.R.id.content);
			System.out.println("navigation screen shows: " + content.getChildAt(0).getClass().getName());
		}
	}

	@Test
	public void portal() throws Exception {
		WebServiceStub service = new WebServiceStub();
		WebView view = new WebView(RuntimeEnvironment.getApplication());
		// The property goes in unchanged; if cli_id is not set, null is passed.
		Request.requestPost(view, service.url(), System.getProperty("cli_id"));
		// The page is loaded later, so it is waited for before the server is stopped; stopping
		// first could cut off the response.
		ShadowWebView.LoadDataWithBaseURL page = waitForPage(view);
		service.stop();
		System.out.println("WebView loaded from " + page.baseUrl + ":\n" + page.data);
	}

	/**
	 * Polls up to 100 rounds of 50 ms, about 5 seconds, idling the main looper each round so that
	 * a load posted to it from another thread can run. Returns null if no page came in time.
	 */
	public static ShadowWebView.LoadDataWithBaseURL waitForPage(WebView view) throws InterruptedException {
		for (int i = 0; i < 100 && shadowOf(view).getLastLoadDataWithBaseURL() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return shadowOf(view).getLastLoadDataWithBaseURL();
	}
}
