/*
 * Handles the two broadcasts that NotificationDisplayer attaches to each ad notification. A tap
 * reads the PushMessage from the msg extra and hands it to AdDispatcher.handleClick, while a
 * swipe-away only calls the registered ad listener's onAdClose.
 */
package com.mob.adpush.display;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mob.adpush.PushMessage;
import com.mob.adpush.dispatch.AdDispatcher;
import com.mob.adpush.dispatch.PushManager;
import com.mob.adpush.utils.AdLogger;
import com.mob.tools.utils.ResHelper;

public class AdClickBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // These action strings and the msg extra must match the PendingIntents built in
            // NotificationDisplayer.showNotification, or tap and dismiss events are never
            // recognised.
            if (null != intent && "com.mob.adpush.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                PushMessage message = (PushMessage) ResHelper.forceCast(bundle.getSerializable("msg"), null);
                AdDispatcher.getInstance().handleClick(context, message);
            } else if (null != intent && "com.mob.adpush.intent.NOTIFICATION_DISMISS".equals(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                PushMessage message = (PushMessage) ResHelper.forceCast(bundle.getSerializable("msg"), null);
                //通知被清除
                if (PushManager.getInstance().getAdListener() != null) {
                    PushManager.getInstance().getAdListener().onAdClose();
                }
            }
        } catch (Throwable t) {
            // Every Throwable stops here and is logged, so a malformed intent cannot crash the
            // receiver.
            AdLogger.getInstance().e(t.toString());
        }
    }
}
