/*
 * Delivers handler messages to a callback held only through a weak reference, so pending messages
 * do not keep the callback reachable; once it has been collected, messages are dropped.
 */
package app.sonic;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 防内存泄漏的Hander类
 *
 */
public class WeakHandler extends Handler {
    public final WeakReference<MessageCallback> callbackRef;

    @Override
    public void handleMessage(Message msg) {
        MessageCallback callback = callbackRef.get();
        if (callback != null && msg != null) {
            callback.onMessage(msg);
        }
    }

    public WeakHandler(MessageCallback callback) {
        callbackRef = new WeakReference<>(callback);
    }

    public interface MessageCallback {
        void onMessage(Message msg);
    }
}
