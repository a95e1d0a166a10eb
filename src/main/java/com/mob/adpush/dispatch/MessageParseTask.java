/*
 * Queued by PushManager for each incoming message. It parses the JSON, reports the arrival hook,
 * then routes the ad by adForm: 1 goes to a notification and 2 to an in-app dialog. Any other form
 * is dropped after the arrival report.
 */
package com.mob.adpush.dispatch;

import android.text.TextUtils;

import com.mob.MobSDK;
import com.mob.adpush.PushMessage;
import com.mob.adpush.utils.AdLogger;

public class MessageParseTask implements Runnable {
  public final PushManager manager;
  public final String messageJson;
  public final String workId;

  public MessageParseTask(PushManager manager,String messageJson,String workId) {
    this.manager=manager;
    this.messageJson=messageJson;
    this.workId=workId;
  }

  @Override
  public void run() {
    try {
      if (!TextUtils.isEmpty(messageJson)) {
        PushMessage message = PushMessage.parse(messageJson,workId);
        if (message != null) {
          // Arrival is reported before display, whether or not the ad is later shown or queued.
          AdDispatcher.getInstance().reportHook(MobSDK.getContext(),message.clientArriveHook,message);
          int adForm = message.adForm;
          if (adForm == 1) {  // 通知栏广告
            manager.displayAd(MobSDK.getContext(), message, workId);
          } else if (adForm == 2) {
            PushManager.showAd(manager, message, workId);
          }
        }
      }
    } catch (Throwable t) {
      AdLogger.getInstance().e(t);
    }
  }
}
