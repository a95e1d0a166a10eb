/*
 * Runs when the app goes to the background and shows the notification ads held back while it was
 * in the foreground, newest first. It reverses the pending queue through a stack, then polls up to
 * maxQueueSize ads. Expired ads are reported through reportError with code 60004 instead of being
 * shown.
 */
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
      BoundedQueue<PushMessage> queue = PushManager.getPendingQueue(manager);
      Stack<PushMessage> stack = new Stack<PushMessage>();
      while (!queue.isEmpty()) {
        // For example, a queue of A, B, C (oldest first) leaves C on top of the stack and is
        // refilled as C, B, A.
        stack.add(queue.peek());
        queue.remove();
      }

      while (!stack.isEmpty()) {
        queue.add(stack.peek());
        stack.pop();
      }
      int shown = 0;
      while (!PushManager.getPendingQueue(manager).isEmpty() && shown < PushManager.getMaxQueueSize(manager)) {
        PushMessage message = PushManager.getPendingQueue(manager).poll();
        if (message != null) {
          AdLogger.getInstance().d("poll one: " + message.toString());
          // Expired ads don't count toward the limit. A serverSysTime of 0, left by a missing
          // field, counts as expired.
          if (message.serverSysTime != -1 && message.serverSysTime < System.currentTimeMillis()) {
            AdLogger.getInstance().d("server_sys_time: " + message.serverSysTime + ", system: " + System.currentTimeMillis());
            AdLogger.getInstance().d("the msg has expired: " + message.toString());
            AdDispatcher.getInstance().reportError(MobSDK.getContext(), message, 60004);
            continue;
          }
          shown++;
          NotificationDisplayer.getInstance().show(MobSDK.getContext(), message, message.workId);

        }
      }
    } catch (Throwable t) {
      AdLogger.getInstance().d(t);
    }
  }
}
