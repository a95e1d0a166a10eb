/*
 * Turns a parsed ad into user actions and tracking requests. handleClick picks a launch target in
 * this order: deep link, then landing page, then the app's own launch activity. It then reports
 * the click hook and notifies the listener. reportHook and reportError run on PushManager's shared
 * executor. They fill the hook URL's query placeholders with message and device values,
 * AES-encrypt and Base64-encode the result, and send it as a single p2 parameter with one retry.
 * The singleton holds one NetworkHelper, with a 5 s connect and 10 s read timeout, for all
 * requests.
 */
package com.mob.adpush.dispatch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.mob.MobSDK;
import com.mob.adpush.PushMessage;
import com.mob.adpush.utils.AdLogger;
import com.mob.adpush.utils.BitmapUtils;
import com.mob.tools.network.NetworkHelper;
import com.mob.tools.utils.Data;
import com.mob.tools.utils.DeviceHelper;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

import app.ui.listener.ApiUrls;

public class AdDispatcher {


	private static volatile AdDispatcher instance = null;

	private AdDispatcher() {
		this.timeOut.connectionTimeout = 5000;
		this.timeOut.readTimout = 10000;
	}

	public static AdDispatcher getInstance() {
		if (instance == null) {
			synchronized (AdDispatcher.class) {
				if (instance == null) {
					instance = new AdDispatcher();
				}
			}
		}
		return instance;
	}



	private NetworkHelper networkHelper = new NetworkHelper();
	private NetworkHelper.NetworkTimeOut timeOut = new NetworkHelper.NetworkTimeOut();


	/**
	 * The url must contain '?'. Everything before it is kept as the base, and everything after it
	 * is a template whose __NAME__ placeholders are replaced. The filled query is then encrypted
	 * with message.aesKey, Base64-encoded without wraps, URL-encoded and appended as p2. For
	 * example, base?w=__WORKID__ with workId 7 becomes base?p2= followed by the encoded cipher
	 * text of w=7.
	 */
	public String buildAdUrl(Context context, String url, PushMessage message) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
		String out = url;
		int index = out.indexOf("?");
		String baseUrl = out.substring(0, index);
		String paramsPart = out.substring(index + 1);
		DeviceHelper devHelper = DeviceHelper.getInstance(context);
		paramsPart = paramsPart.replace("__WORKID__", message.workId);
		paramsPart = paramsPart.replace("__APPKEY__", MobSDK.getAppkey());
		paramsPart = paramsPart.replace("__SDKVERSION__", "1.0.5");
		paramsPart = paramsPart.replace("__REQTIME__", String.valueOf(System.currentTimeMillis()));
		// deviceId is null until PushManager's init task has authorized the device.
		paramsPart = paramsPart.replace("__DUID__", PushManager.getInstance().deviceId);
		paramsPart = paramsPart.replace("__MAKE__", devHelper.getBrand());
		paramsPart = paramsPart.replace("__MODEL__", devHelper.getModel());
		paramsPart = paramsPart.replace("__OS__", devHelper.getOSVersionName());
		paramsPart = paramsPart.replace("__OSV__", String.valueOf(devHelper.getOSVersionInt()));
		paramsPart = paramsPart.replace("__CARRIER__", devHelper.getCarrier());
		paramsPart = paramsPart.replace("__REQID__", String.valueOf(message.uniqueId));
		byte[] encrypted = Data.AES128Encode(message.aesKey, paramsPart);
		String encoded = Base64.encodeToString(encrypted, Base64.NO_WRAP);
		AdLogger.getInstance().d("original ad url: " + paramsPart);
		AdLogger.getInstance().d("ad url: " + encoded);
		encoded=Data.urlEncode(encoded);
		out = baseUrl + "?p2=" + encoded;
		return out;
	}
	/**
	 * Fills placeholders the same way as buildAdUrl, then turns log_type=102 into log_type=105 and
	 * appends error_code before encryption, so the code travels inside the encrypted p2 value.
	 */
	public String buildErrorUrl(Context context, String url, PushMessage message, int errorCode) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
		String out = url;
		int index = out.indexOf("?");
		String baseUrl = out.substring(0, index);
		String paramsPart = out.substring(index + 1);
		DeviceHelper devHelper = DeviceHelper.getInstance(context);
		paramsPart = paramsPart.replace("__WORKID__", message.workId);
		paramsPart = paramsPart.replace("__APPKEY__", MobSDK.getAppkey());
		paramsPart = paramsPart.replace("__SDKVERSION__", "1.0.5");
		paramsPart = paramsPart.replace("__REQTIME__", String.valueOf(System.currentTimeMillis()));
		paramsPart = paramsPart.replace("__DUID__", PushManager.getInstance().deviceId);
		paramsPart = paramsPart.replace("__MAKE__", devHelper.getBrand());
		paramsPart = paramsPart.replace("__MODEL__", devHelper.getModel());
		paramsPart = paramsPart.replace("__OS__", devHelper.getOSVersionName());
		paramsPart = paramsPart.replace("__OSV__", String.valueOf(devHelper.getOSVersionInt()));
		paramsPart = paramsPart.replace("__CARRIER__", devHelper.getCarrier());
		paramsPart = paramsPart.replace("__REQID__", String.valueOf(message.uniqueId));
		paramsPart = paramsPart.replace("log_type=102", "log_type=105");
		paramsPart = paramsPart + "&error_code=" + errorCode;


		byte[] encrypted = Data.AES128Encode(message.aesKey, paramsPart);
		String encoded = Base64.encodeToString(encrypted, Base64.NO_WRAP);
		AdLogger.getInstance().d("original ad url: " + paramsPart);
		AdLogger.getInstance().d("ad url: " + encoded);
		encoded=Data.urlEncode(encoded);
		out = baseUrl + "?p2=" + encoded;
		return out;
	}

	//处理点击事件
	public void handleClick(Context context, PushMessage message) {
		// Builds the launch target from the message's own links and falls back to the app's launch
		// activity, so a click always tries to open something when the app has a launch intent.
		try {
			if (message != null) {

				// deeplink
				Intent intent = null;
				if (!TextUtils.isEmpty(message.deepLink)) {
					intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					intent.setData(Uri.parse(message.deepLink));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					PackageManager packageManager = context.getPackageManager();
					List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
					// The deep link is kept only if at least one activity resolves it with
					// MATCH_DEFAULT_ONLY; otherwise the landing page is tried.
					if (activities.size() <= 0) {
						intent = null;
					}
				}
				//落地页
				if (intent == null) {
					// The landing-page intent gets no FLAG_ACTIVITY_NEW_TASK here, unlike the
					// deep-link intent.
					if (!TextUtils.isEmpty(message.landingLink)) {
						intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						intent.setData(Uri.parse(message.landingLink));
					} else {
						intent = getLaunchIntent();
					}
				}
				if (intent != null) {
					// Each launch gets a fresh id from generateId.
					BitmapUtils.launchIntent(intent, generateId());
				}
			}
		} catch (Throwable t) {
			AdLogger.getInstance().d(t);
		}
		//上传点击hook
		if (message != null) {
			// The click hook is reported even if the launch threw. The listener below is notified
			// even when message is null.
			reportHook(context, message.clickHook, message);
		}
		if (PushManager.getInstance().getAdListener() != null) {
			PushManager.getInstance().getAdListener().onAdClick();
		}
	}

	// 上报错误信息
	public void reportError( final Context context, final PushMessage message, final int errorCode) {
		if (message == null) {
			return;
		}

		// The report runs on the shared executor, so the caller never waits on the network. The
		// error url is built from showHook, not from a separate error hook.
		PushManager.executor.execute(new Runnable() {
			@Override
			public void run() {
				String url = "";
				try {
					url = buildErrorUrl(context, ApiUrls.server(message.showHook), message, errorCode);
					networkHelper.httpGet(url, null, null, timeOut);
				} catch (Throwable t) {
					// On failure, the request is retried once after 100 ms with url as built so
					// far, and only the first exception is logged.
					try {
						Thread.sleep(100);
						networkHelper.httpGet(url, null, null, timeOut);
					} catch (Throwable t2) {
						AdLogger.getInstance().e(t);
					}
				}
			}
		});

	}

	// 上报hook信息
	public void reportHook(final Context context, final String url, final PushMessage message) {
		// Nothing is sent for an empty hook, which is what parse leaves when a hook is absent.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		if (message == null) {
			return;
		}
		PushManager.executor.execute(new Runnable() {
			@Override
			public void run() {
				String hookUrl = "";
				try {
					hookUrl = buildAdUrl(context, ApiUrls.server(url), message);
					networkHelper.httpGet(hookUrl, null, null, timeOut);
				} catch (Throwable t) {
					// One retry after 100 ms with hookUrl as it was when the failure happened; only
					// the first error is logged.
					try {
						Thread.sleep(100);
						networkHelper.httpGet(hookUrl, null, null, timeOut);
					} catch (Throwable t2) {
						AdLogger.getInstance().e(t);
					}
				}
			}
		});

	}

	//点启动app
	private Intent getLaunchIntent() {
		// Prefers an activity in this package that handles the action "<package>.default.MAIN"; if
		// none resolves, it falls back to the package's launch intent. Whichever intent is chosen
		// gets FLAG_ACTIVITY_CLEAR_TOP, and null is returned if the package has no launch intent.
		Intent intent = null;
		Context context = MobSDK.getContext();
		String packageName = context.getPackageName();
		boolean found = false;

		// 首先查找当前包的 .default.MAIN activity
		intent = new Intent(packageName + ".default.MAIN");
		try {
			PackageManager pm = context.getPackageManager();
			List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
			if (resolveInfos != null && resolveInfos.size() > 0) {
				int size = resolveInfos.size();
				for (int i = 0; i < size; i++) {
					if (resolveInfos.get(i).activityInfo != null) {
						// Only matches from this same package count, so another app handling that
						// action is ignored.
						if (packageName.equals(resolveInfos.get(i).activityInfo.applicationInfo.packageName)) {
							found = true;
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			AdLogger.getInstance().d("adpush findActivityByIntent " + e.toString());
		}
		// 找不到时使用应用的启动Intent
		if (!found) {
			intent = null;
		}

		if (intent == null) {

			intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		}
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}


		return intent;
	}

	/**
	 * The last id returned, kept so that the next call never hands out the same value twice in a
	 * row.
	 */
	private int lastRandomId;

	// 通过随机数+分+秒+毫秒生成通知的ID，与上次相同时重新生成
	public int generateId() {
		// The id is a random 1–100 plus minute, second and millisecond, so it lies between 1 and
		// 1217. For example, random 42 at 10 min 5 s 300 ms gives 357. Different moments can sum
		// to the same id, so only consecutive repeats are avoided.
		Random random = new Random();
		int id = random.nextInt(100) + 1;
		Calendar calendar = Calendar.getInstance();
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		int millisecond = calendar.get(Calendar.MILLISECOND);
		id = id + minute + second + millisecond;
		// An id equal to the previous one is regenerated recursively until it differs.
		if (lastRandomId == id) {
			id = generateId();
		} else {
			lastRandomId = id;
		}
		return id;
	}
}
