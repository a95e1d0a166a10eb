/*
 * Static entry points that forward SDK initialization, the foreground suppression settings and the
 * ad listener to the PushManager singleton, which holds all of the state.
 */
package com.mob.adpush;

import com.mob.adpush.dispatch.PushManager;
import com.mob.tools.proguard.ClassKeeper;

public class AdPush implements ClassKeeper {


	public static String SDK_TAG="ADPUSH";

	/** 初始化SDK*/
	public static void init() {
		PushManager.getInstance().init();
	}



	/** 设置前台时是否禁止展示广告，缓存队列不限长度*/
	public static void disableADPushOnForeground ( boolean disable ) {
		PushManager.getInstance().setDisableOnForeground(disable);
	}

	/** 设置前台时是否禁止展示广告，并设置缓存队列的上限*/
	public static void disableADPushOnForeground ( boolean disable,int queueLimit ) {
		// A queueLimit of zero or less keeps whatever limit was already set.
		PushManager.getInstance().setDisableOnForegroundWithQueueLimit(disable,queueLimit);
	}

	/** 设置广告事件处理接口*/
	public static void setMobAdListener(MobAdListener listener) {
		PushManager.getInstance().setAdListener(listener);

	}
}
