/*
 * Wraps form-encoded POST parameter sets together with an id and a target URL. Static factories
 * build the upload, pay-status and pay-parameter requests against Constant.webservice_url.
 * requestPost sends a JSON payload holding only cli_id from a worker thread, then hands the
 * response body back to the main thread through the shared handle, where it is loaded into a
 * WebView.
 */
package com.norlevik.platform.util;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * @Description:HttpClient-URL请求封装
 */
public class Request {
	public JSONObject jObject;
	/**
	 * The constructor always overwrites this -1; the factories pass one of the REQUEST_ constants.
	 */
	public int reqID = -1;
	public String url ="";
	public List<NameValuePair> nameValuePairs;
	public static final int REQUEST_IMG_STREAM = 1;
	public static final int REQUEST_PAY = 2;
	//支付参数
	public static final int REQUEST_PAY_PARAMS = 3;
	public static final int REQUEST_test = 5555;

    /**
     * Bound to the main looper when the class loads and shared by every requestPost call, so
     * WebView updates always run on the UI thread.
     */
    static Handler handle=new Handler(Looper.getMainLooper());

	/**
	 * Keeps the caller's list reference as given, without copying it.
	 */
	public Request(int reqID, String url, List<NameValuePair> nameValuePair){
		this.reqID = reqID;
		this.url = url;
		this.nameValuePairs = nameValuePair;
	}

	/**
	 * @Description:上传图片
	 * @param uid
	 *          用户id @Param stream 图片的字符流
	 */
	static final String ACT_UPLOAD_IMG =  "upload_img";
	/**
	 * In every factory, the "act" pair names the server action; here uid 42 becomes the string
	 * "42".
	 */
	public static Request requestImg(int uid, String stream) {
		ArrayList<NameValuePair> nameValuePair = new ArrayList<>();
		nameValuePair.add(new BasicNameValuePair("act",ACT_UPLOAD_IMG));
		nameValuePair.add(new BasicNameValuePair("user_id", Integer.toString(uid)));
		nameValuePair.add(new BasicNameValuePair("photo_stream", stream));
		return new Request(REQUEST_IMG_STREAM, Constant.webservice_url, nameValuePair);
	}

	/**
	 * @Description:请求订单支付状态
	 * @param orderID
	 *          订单id
	 */
	//定义请求支付变量
	static final String ACT_PAY = "pay";
	public static Request requestStatus(String orderID) {
		ArrayList<NameValuePair> nameValuePair = new ArrayList<>();
		nameValuePair.add(new BasicNameValuePair("act",ACT_PAY));
		nameValuePair.add(new BasicNameValuePair("order_id", orderID));
		return new Request(REQUEST_PAY, Constant.webservice_url, nameValuePair);
	}

	/**
	 * @Description:获取订单支付参数
	 * @param orderID
	 *          订单id
	 */
	static final String ACT_PAY_PARAMS = "pay_info";
	/**
	 * Differs from requestStatus only in the act value and the REQUEST_ id.
	 */
	public static Request requestPayParams(String orderID) {
		ArrayList<NameValuePair> nameValuePair = new ArrayList<>();
		nameValuePair.add(new BasicNameValuePair("act", ACT_PAY_PARAMS));
		nameValuePair.add(new BasicNameValuePair("order_id", orderID));
		return new Request(REQUEST_PAY_PARAMS, Constant.webservice_url, nameValuePair);
	}

	/**
	 * @Description:POST 提交请求
	 * @param view
	 *          控件 @Param url POST请求的url
	 */
	public  static void requestPost(final WebView view, final String url, final String cli_id){
		// The body is one form field named "jsons" whose value is, for example, {"cli_id":"abc"}.
		JSONObject json = new JSONObject();
		try {
			json.put("cli_id",cli_id);
			final ArrayList<NameValuePair> nameValuePair = new ArrayList<>();
			nameValuePair.add(new BasicNameValuePair("jsons",json.toString()));
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
                    // A new client is made on each call and its connection manager is shut down in
                    // finally, whether or not the request succeeds.
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost httppost = new HttpPost(url);
                    String data = null;
                    try {
                        // The form is encoded as UTF-8, and the response is decoded as UTF-8.
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
                        HttpResponse response = httpclient.execute(httppost);
                        HttpEntity entity = response.getEntity();
                        data = EntityUtils.toString(entity, HTTP.UTF_8);
                    }catch (Exception e){
						e.printStackTrace();
					}finally {
                        httpclient.getConnectionManager().shutdown();
                        // data stays null if any step throws, and that null is still passed on; it
                        // is copied into a final local so the posted Runnable can capture it.
                        final String page = data;
                        handle.post(new Runnable() {
                            @Override
                            public void run() {
                                // Using the request URL as the base lets relative links in the
                                // returned page resolve against it.
                                view.loadDataWithBaseURL(url, page, "text/html", "UTF-8", null);
                            }
                        });
                    }
				}
			});
			thread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
