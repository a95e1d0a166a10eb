/*
 * Central singleton that receives pushed ad messages, decides when to show them and tracks whether
 * the app is in the foreground. init registers it, on a worker thread, as activity tracker, click
 * receiver host and business message listener. Each message is then parsed on a five-thread
 * executor shared with the SDK's other tasks. Notification ads are shown at once, or, when
 * suppression is on and an activity is resumed, queued until the app goes to the background.
 * Dialog ads need a resumed activity and no showing dialog; otherwise they wait in pendingAds
 * until the next resume.
 */
package com.mob.adpush.dispatch;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import com.mob.MobSDK;
import com.mob.adpush.MobAdListener;
import com.mob.adpush.PushMessage;
import com.mob.adpush.display.AdClickBroadcastReceiver;
import com.mob.adpush.display.DialogDisplayer;
import com.mob.adpush.display.NotificationDisplayer;
import com.mob.adpush.utils.AdLogger;
import com.mob.adpush.utils.BoundedQueue;
import com.mob.commons.ADPUSH;
import com.mob.commons.authorize.DeviceAuthorizer;
import com.mob.mcl.BusinessMessageListener;
import com.mob.mcl.MCLSDK;
import com.mob.tools.utils.ActivityTracker;
import com.mob.tools.utils.ReflectHelper;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class PushManager implements BusinessMessageListener, ActivityTracker.Tracker {

	/**
	 * Shared by init, message parsing, pending display, queue flushing and AdDispatcher's reports;
	 * tasks beyond five wait in its queue.
	 */
	public static final ExecutorService executor = Executors.newFixedThreadPool(5);
	private final AtomicBoolean initialized = new AtomicBoolean(false);
	private static volatile PushManager instance = null;
	/**
	 * Set on resume and cleared on pause of that same activity, so a non-null value means an
	 * activity is in the foreground.
	 */
	private Activity currentActivity;
	private MobAdListener adListener;

	public String deviceId;
	private boolean disableOnForeground;
	/**
	 * Started minus stopped activities, where reaching zero means the app went to the background.
	 */
	private int activityCount = 0;
	/**
	 * Created only by the two setDisableOnForeground setters. disableOnForeground can only become
	 * true there, so displayAd never offers to this queue while it is null.
	 */
	private BoundedQueue<PushMessage> pendingQueue;
	private int maxQueueSize = Integer.MAX_VALUE;
	/**
	 * Dialog ads waiting for a visible activity, keyed by workId, so a later ad with the same
	 * workId replaces an earlier one.
	 */
	private final ConcurrentHashMap<String, PushMessage> pendingAds = new ConcurrentHashMap<>();

	public static ConcurrentHashMap<String, PushMessage> getPendingAds(PushManager manager) {
		return manager.pendingAds;
	}

	// 当前有可见的activity且没有正在显示的弹窗时直接展示，否则暂存等待下次展示
	public static void showAd(PushManager manager, PushMessage message, String workId) {
		try {
			Dialog dialog = DialogDisplayer.getInstance().getDialog();
			if (manager.currentActivity != null && (dialog == null || !dialog.isShowing())) {
				DialogDisplayer.getInstance().show(manager.currentActivity, message, workId);
			} else {
				manager.pendingAds.put(workId, message);
			}
		} catch (Throwable t) {
			AdLogger.getInstance().d(t);
		}
	}

	public static PushManager getInstance() {
		if (instance == null) {
			synchronized (PushManager.class) {
				if (instance == null) {
					instance = new PushManager();
				}
			}
		}
		return instance;
	}

	public static BoundedQueue<PushMessage> getPendingQueue(PushManager manager) {
		return manager.pendingQueue;
	}

	public static int getMaxQueueSize(PushManager manager) {
		return manager.maxQueueSize;
	}

	public void displayAd(Context context, PushMessage message, String workId) {
		// Notification ads are held back only while suppression is on and an activity is resumed;
		// QueueFlushTask shows them when the app goes to the background.
		if (disableOnForeground && currentActivity != null) {
			pendingQueue.offer(message);
		} else {
			NotificationDisplayer.getInstance().show(context, message, workId);
		}
	}

	public void setAdListener(MobAdListener adListener) {
		this.adListener = adListener;
	}

	public void addPendingAd(String workId, PushMessage message) {
		pendingAds.put(workId, message);
	}

	public void setDisableOnForeground(boolean disable) {
		disableOnForeground = disable;
		// Resets any earlier limit, so the next flush is unlimited.
		this.maxQueueSize=Integer.MAX_VALUE;
		if(pendingQueue==null){
			pendingQueue=new BoundedQueue<>(maxQueueSize);
		}
	}

	public void setDisableOnForegroundWithQueueLimit(boolean disable,int queueLimit){
		disableOnForeground = disable;
		if(queueLimit>0){
			this.maxQueueSize=queueLimit;
		}
		// The queue is created once, with the limit current at that time. Later calls change only
		// maxQueueSize, which caps how many ads one flush shows, not the queue's capacity.
		if(pendingQueue==null){
			pendingQueue=new BoundedQueue<>(maxQueueSize);
		}
	}

	/**
	 * Returns null while MobSDK.isForb() is true, so the click callback is skipped then.
	 */
	public MobAdListener getAdListener() {
		if(MobSDK.isForb()){
			return null;
		}
		return adListener;
	}

	public void init() {
		if(MobSDK.isForb()){
			return;
		}
		// compareAndSet turns repeat calls into no-ops. The work runs on the executor, so deviceId
		// and the registrations appear some time after init returns.
		if (initialized.compareAndSet(false, true)) {
			executor.execute(new Runnable() {
				public void run() {
					try {
						AdLogger.getInstance().d("adpush init : " + System.currentTimeMillis());
						deviceId=DeviceAuthorizer.authorize(new ADPUSH());

						ActivityTracker.getInstance(MobSDK.getContext()).addTracker(PushManager.this);
						final IntentFilter intentFilter = new IntentFilter();
						intentFilter.addAction("com.mob.adpush.intent.NOTIFICATION_OPENED");
						intentFilter.addAction("com.mob.adpush.intent.NOTIFICATION_DISMISS");
						// registerReceiver is called through reflection on the SDK context, with
						// the click receiver and both notification actions.
						ReflectHelper.invokeInstanceMethod(MobSDK.getContext(), "registerReceiver", new Object[]{new AdClickBroadcastReceiver(), intentFilter}, new Class[]{BroadcastReceiver.class, IntentFilter.class});

						MCLSDK.addBusinessMessageListener(201, PushManager.getInstance());
						AdLogger.getInstance().d("adpush init end : " + System.currentTimeMillis());

					} catch (Throwable t) {
						AdLogger.getInstance().e(t);
					}

				}
			});
		}


	}

	@Override
	public void messageReceived(int sceneId, final String workId, final String message) {
		AdLogger.getInstance().d("messageReceived...." + workId);
		AdLogger.getInstance().d("messageReceived message: " + message);
		if (message != null) {
			try {
				// Parsing and display happen off the caller's thread, and a null message is
				// ignored.
				executor.execute(new MessageParseTask(this,message,workId));
			} catch (Throwable t) {
				AdLogger.getInstance().e(t);
			}
		}
	}

	public void showNextPending() {
		// Schedules display of at most one waiting dialog ad.
		executor.execute(new ShowNextTask(this));
	}


	@Override
	public void onPaused(Activity activity) {
		if (currentActivity == activity) {
			currentActivity = null;
		}
	}

	@Override
	public void onResumed(Activity activity) {
		currentActivity = activity;
		// Each resume tries one waiting dialog ad; the rest wait for later resumes.
		executor.execute(new ShowNextTask(this));

	}

	@Override
	public void onStopped(Activity activity) {
		activityCount--;
		// Only the step down to zero starts a flush, so switching between the app's own activities
		// does not.
		if (activityCount == 0) {
			AdLogger.getInstance().d("app go to background");
			executor.execute(new QueueFlushTask(this));
		}
	}

	@Override
	public void onCreated(Activity activity, Bundle bundle) {
	}

	@Override
	public void onStarted(Activity activity) {
		// Counted here, paired with onStopped, so a resume without a stop does not raise it.
		activityCount++;
	}

	@Override
	public void onSaveInstanceState(Activity activity, Bundle bundle) {
	}

	@Override
	public void onDestroyed(Activity activity) {
	}

}
