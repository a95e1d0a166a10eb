package com.mob.adpush.dispatch;

import com.mob.MobSDK;
import com.mob.adpush.PushMessage;
import com.mob.adpush.display.NotificationDisplayer;
import com.mob.adpush.utils.AdLogger;
import com.mob.adpush.utils.BoundedQueue;

import java.util.Stack;

public class QueueFlushTask implements Runnable {
  public final PushManager manager;

  public QueueFlushTask(PushManager manager) {
    this.manager=manager;
  }

  @Override
  public void run() {
    try {
      // 将队列倒序，使最新的消息先被取出
      BoundedQueue queue = PushManager.getPendingQueue(manager);
      Stack<PushMessage> stack = new Stack<PushMessage>();
      while (!queue.isEmpty()) {
        stack.add((PushMessage) queue.peek());
        queue.remove();
      }

      while (!stack.isEmpty()) {
        queue.add((PushMessage) stack.peek());
        stack.pop();
      }
      int i = 0;
      // Only displayed messages count toward the limit. Expired ones are reported with 60004 and
      // removed without using a slot, and the reversal above makes the limit keep the newest.
      while (!PushManager.getPendingQueue(manager).isEmpty() && i < PushManager.getMaxQueueSize(manager)) {
        PushMessage pushMessage = (PushMessage) PushManager.getPendingQueue(manager).poll();
        if (pushMessage != null) {
          AdLogger.getInstance().d("poll one: " + pushMessage.toString());
          // A value of -1 skips the expiry check; a failed parse leaves 0, which always counts as
          // expired.
          if (pushMessage.serverSysTime != -1 && pushMessage.serverSysTime < System.currentTimeMillis()) {
            AdLogger.getInstance().d("server_sys_time: " + pushMessage.serverSysTime + ", system: " + System.currentTimeMillis());
            AdLogger.getInstance().d("the msg has expired: " + pushMessage.toString());
            AdDispatcher.getInstance().reportError(MobSDK.getContext(), pushMessage, 60004);
            continue;
          }
          i++;
          NotificationDisplayer.getInstance().show(MobSDK.getContext(), pushMessage, pushMessage.workId);

        }
      }
    } catch (Throwable t) {
      AdLogger.getInstance().d(t);
    }
  }
}
