/*
 * Checks that Request's three builders fill their form fields in a fixed order, and that
 * requestPost fetches a client's portal page from a local HTTP server and loads it into a WebView
 * on the main thread.
 */
package com.norlevik.platform.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.webkit.WebView;

import com.norlevik.platform.Example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {
	@Test
	public void buildersFillTheirFormFields() {
		Request img = Request.requestImg(7, "c3RyZWFt");
		Request status = Request.requestStatus("A100");
		Request params = Request.requestPayParams("A100");
		// Comparing reqID with the list's text pins both the ids 1 to 3 and the field order; a
		// renamed or reordered field fails.
		assertEquals("1 [act=upload_img, user_id=7, photo_stream=c3RyZWFt]", img.reqID + " " + img.nameValuePairs);
		assertEquals("2 [act=pay, order_id=A100]", status.reqID + " " + status.nameValuePairs);
		assertEquals("3 [act=pay_info, order_id=A100]", params.reqID + " " + params.nameValuePairs);
		for (Request request : new Request[] { img, status, params }) {
			assertEquals(Constant.webservice_url, request.url);
		}
	}

	@Test
	public void postShowsTheClientsPortalPage() throws Exception {
		WebServiceStub service = new WebServiceStub();
		// A one-element array lets the anonymous WebView record, from inside its override, which
		// thread loaded the page.
		final Thread[] loader = new Thread[1];
		WebView view = new WebView(RuntimeEnvironment.getApplication()) {
			@Override
			public void loadDataWithBaseURL(String base, String data, String type, String encoding, String history) {
				loader[0] = Thread.currentThread();
				super.loadDataWithBaseURL(base, data, type, encoding, history);
			}
		};
		Request.requestPost(view, service.url(), "c42");
		ShadowWebView.LoadDataWithBaseURL page = Example.waitForPage(view);
		service.stop();
		// The load must run on the main looper's thread, wherever the response was read.
		assertEquals(Looper.getMainLooper().getThread(), loader[0]);
		assertEquals(service.url(), page.baseUrl);
		// page.data is the failure message, so a missing heading prints the whole page.
		assertTrue(page.data, page.data.contains("客户 c42 的门户"));
	}
}
