/*
 * Shows ads as system notifications with custom RemoteViews layouts. The constructor fixes the
 * notification channel, a text-colour flag and the ROM name once for the singleton. show loads
 * bitmaps on the calling thread, reports 60001 when any is missing, and otherwise posts
 * showNotification to UIHandler. showNotification picks a layout from adStyle and ROM, fills the
 * same fields AdDialog does, attaches tap and dismiss broadcasts that AdClickBroadcastReceiver
 * handles, and posts under a fresh id, reporting show hook and exposure, or 60002 when no layout
 * exists and 60003 when notifications are off.
 */
package com.mob.adpush.display;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.mob.MobSDK;
import com.mob.adpush.PushMessage;
import com.mob.adpush.dispatch.AdDispatcher;
import com.mob.adpush.dispatch.PushManager;
import com.mob.adpush.utils.AdConfig;
import com.mob.adpush.utils.AdLogger;
import com.mob.adpush.utils.NotificationColorUtils;
import com.mob.tools.utils.DeviceHelper;
import com.mob.tools.utils.ReflectHelper;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.UIHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 通知栏消息显示类
 */
public class NotificationDisplayer extends AdImageLoader {

    private static NotificationDisplayer instance;

    private NotificationManager notificationManager;
    /**
     * Starts at 0 and is pre-incremented before each notify, so ids run 1, 2, 3 and a new ad does
     * not replace an earlier notification of this process.
     */
    private int notifyId;
    /**
     * Stays null below API 26 or when the constructor fails before creating it; showNotification
     * then uses the builder without a channel id.
     */
    private NotificationChannel channel = null;
    /**
     * Static, set by the constructor; when true the title is drawn white and the content grey,
     * overriding the layout's colours.
     */
    private static boolean useCustomColor = false;

    /**
     * Compared ignoring case in showNotification to choose padding-free layouts and, for one
     * value, the notification flags.
     */
    private String rom;

    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * Synchronized on the class, so concurrent first calls build only one instance and one
     * notifyId counter.
     */
    public static synchronized NotificationDisplayer getInstance() {
        if (instance == null) {
            instance = new NotificationDisplayer();
        }
        return instance;
    }

    private NotificationDisplayer() {
        try {
            //noinspection ConstantConditions
            this.notificationManager = (NotificationManager) MobSDK.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is only built here, with high importance, lights and vibration; it is
            // registered with the system in showNotification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channel = new NotificationChannel("通知", "通知", NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.enableVibration(true);
            }
            // A nested try, so a failing colour check only turns custom colours off instead of
            // skipping the rest of the constructor.
            try {
                useCustomColor = NotificationColorUtils.isCustomColorEnabled();
            } catch (Throwable unused) {
                useCustomColor = false;
            }
            String version = AdConfig.getVersion();
            // Read before the early return below, so rom is set even when the version string is
            // empty.
            rom = AdConfig.getInstance().getRom();

            if (version.contains(".")) {
                version = version.substring(0, version.indexOf("."));
            }
            if (TextUtils.isEmpty(version)) {
                return;
            }
            try {
                Integer.parseInt(version);
            } catch (Throwable ignore) {
            }
        } catch (Throwable t) {
            AdLogger.getInstance().d(t);
        }
    }

    /**
     * Called from the UIHandler callback in show after bitmaps are loaded, with bitmap 0 the large
     * image and bitmap 1 the small icon.
     */
    public static void showNotification(NotificationDisplayer displayer, PushMessage message, ArrayList bitmaps) {

        Notification.Builder notificationBuilder;
        // The platform treats creating a channel with an existing id as an update rather than a
        // second channel, so registering it on each call lets the builder always name it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && null != displayer.channel) {
            displayer.notificationManager.createNotificationChannel(displayer.channel);
            notificationBuilder = new Notification.Builder(MobSDK.getContext(), "通知");
        } else {
            notificationBuilder = new Notification.Builder(MobSDK.getContext());
        }
        notificationBuilder.setTicker(message.title);
        notificationBuilder.setSmallIcon(AdConfig.getInstance().getIconRes());
        notificationBuilder.setAutoCancel(true);
        //设置显示消息时间
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
        notificationBuilder.setColor(Color.TRANSPARENT);

        Context context = MobSDK.getContext();
        int layoutId = 0;
        /*
         * 小米、魅族使用移除padding的layout
         * */
        if ("meizu".equalsIgnoreCase(displayer.rom) || "xiaomi".equalsIgnoreCase(displayer.rom)) {
            switch (message.adStyle) {
                case 2:
                    layoutId = ResHelper.getLayoutRes(context, "adpush_notify_base_card_no_padding");
                    break;
                case 3:
                    layoutId = ResHelper.getLayoutRes(context, "adpush_notify_nativ_no_padding");
                    break;
                case 4:
                    layoutId = ResHelper.getLayoutRes(context, "adpush_notify_banner_no_padding");
                    break;
                case 5:
                    layoutId = ResHelper.getLayoutRes(context, "adpush_notify_card_no_padding");
                    break;
                case 6:
                    layoutId = ResHelper.getLayoutRes(context, "adpush_notify_pure_no_padding");
                    break;
            }

        } else {
            switch (message.adStyle) {
                case 2:
                    layoutId = ResHelper.getLayoutRes(context, "adpush_notify_base_card");
                    break;
                case 3:
                    layoutId = ResHelper.getLayoutRes(context, "adpush_notify_nativ");
                    break;
                case 4:
                    layoutId = ResHelper.getLayoutRes(context, "adpush_notify_banner");
                    break;
                case 5:
                    layoutId = ResHelper.getLayoutRes(context, "adpush_notify_card");
                    break;
                case 6:
                    layoutId = ResHelper.getLayoutRes(context, "adpush_notify_pure");
                    break;
            }
        }

        RemoteViews remoteViews;
        // Without a layout no notification is built; the final else reports 60002 and nothing is
        // posted.
        if (layoutId <= 0) {
            remoteViews = null;
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), layoutId);
            remoteViews.setTextViewText(ResHelper.getIdRes(context, "tvTitle"), message.title);
            remoteViews.setTextViewText(ResHelper.getIdRes(context, "tvContent"), message.content);
            if (!TextUtils.isEmpty(message.largeIcon) && !bitmaps.isEmpty()) {
                remoteViews.setImageViewBitmap(ResHelper.getIdRes(context, "ivImg"), (Bitmap) bitmaps.get(0));
            }
            // Same rules as AdDialog: styles 3 and 5 only, appNameShowType 2 skips the app-name
            // row, and the icon falls back to the configured resource when no second bitmap
            // exists.
            if (message.adStyle == 3 || message.adStyle == 5) {
                if (message.appNameShowType != 2) {
                    String appName = message.appName;
                    if (TextUtils.isEmpty(appName)) {
                        appName = DeviceHelper.getInstance(context).getAppName();
                    }
                    remoteViews.setTextViewText(ResHelper.getIdRes(context, "tvAppName"), appName);
                    remoteViews.setTextViewText(ResHelper.getIdRes(context, "tvTime"), timeFormat.format(new Date(System.currentTimeMillis())));
                }
                if (!TextUtils.isEmpty(message.littleIcon)) {
                    // The icon is revealed only when littleIcon is set.
                    remoteViews.setInt(ResHelper.getIdRes(context, "ivIcon"), "setVisibility", View.VISIBLE);
                    if (bitmaps.size() > 1) {
                        remoteViews.setImageViewBitmap(ResHelper.getIdRes(context, "ivIcon"), (Bitmap) bitmaps.get(1));
                    } else {
                        remoteViews.setImageViewResource(ResHelper.getIdRes(context, "ivIcon"), AdConfig.getInstance().getIconRes());
                    }
                }
            }
            if (useCustomColor) {
                remoteViews.setTextColor(ResHelper.getIdRes(context, "tvTitle"), Color.WHITE);
                remoteViews.setTextColor(ResHelper.getIdRes(context, "tvContent"), Color.GRAY);
            }
        }
        if (remoteViews != null) {
            Context appContext = MobSDK.getContext();
            // One RemoteViews serves as both collapsed and expanded content, and it is set again
            // as bigContentView on the built notification.
            notificationBuilder.setCustomContentView(remoteViews);
            notificationBuilder.setCustomBigContentView(remoteViews);

            // 点击事件
            Bundle extras = new Bundle();
            // The message travels as a Serializable under msg, the key AdClickBroadcastReceiver
            // reads; both intents share this Bundle.
            extras.putSerializable("msg", message);

            Intent intent = new Intent("com.mob.adpush.intent.NOTIFICATION_OPENED");
            intent.putExtras(extras);
            // Restricting the broadcast to this app's package keeps it to the app's own receiver.
            intent.setPackage(MobSDK.getContext().getPackageName());
            // Each PendingIntent gets its own request code from generateId; as long as codes
            // differ, a later notification does not reuse an earlier one's intent and extras. The
            // tap intent uses FLAG_UPDATE_CURRENT and the dismiss one FLAG_CANCEL_CURRENT.
            PendingIntent clickPendingIntent = PendingIntent.getBroadcast(appContext, AdDispatcher.getInstance().generateId(),
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(clickPendingIntent);

            //  通知被清除事件
            Intent dismissIntent = new Intent("com.mob.adpush.intent.NOTIFICATION_DISMISS");
            PendingIntent deletePendingIntent;
            dismissIntent.putExtras(extras);
            dismissIntent.setPackage(MobSDK.getContext().getPackageName());
            deletePendingIntent = PendingIntent.getBroadcast(appContext, AdDispatcher.getInstance().generateId(),
                    dismissIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            notificationBuilder.setDeleteIntent(deletePendingIntent);

            Notification notification = notificationBuilder.build();
            notification.bigContentView = remoteViews;
            if ("oppo".equalsIgnoreCase(displayer.rom)) {
                // For one ROM value the flags are replaced, not combined, leaving only ongoing and
                // auto-cancel set.
                notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
            }
            // 0点0分时静音
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // True only during the minute 00:00 local time, e.g. 00:00:40 mutes but 00:01 does
            // not; then default sound, vibration and lights are all cleared.
            boolean muteNow = (hour == 0 && minute >= 0 && minute <= 0);
            if (muteNow) {
                notification.defaults = 0;
                notification.sound = null;
                notification.vibrate = null;
                notification.ledOffMS = 0;
                notification.ledOnMS = 0;
                notification.ledARGB = 0;
            }

            boolean notificationsEnabled = true;
            try {
                // If the check throws, the flag stays true and the notification is still posted.
                notificationsEnabled = displayer.notificationManager.areNotificationsEnabled();
            } catch (Throwable t) {
                AdLogger.getInstance().e(t);
            }
            if (notificationsEnabled) {
                // The show hook and exposure are reported only after the notification is handed to
                // the manager.
                displayer.notificationManager.notify(++displayer.notifyId, notification);
                AdDispatcher.getInstance().reportHook(appContext, message.showHook, message);
                if (PushManager.getInstance().getAdListener() != null) {
                    PushManager.getInstance().getAdListener().onAdExposure();
                }
            } else {
                // Notifications are disabled for the app, so nothing is posted and error 60003 is
                // reported.
                AdDispatcher.getInstance().reportError(MobSDK.getContext(), message, 60003);
            }
        } else {
            AdDispatcher.getInstance().reportError(MobSDK.getContext(), message, 60002);
        }
    }

    /**
     * Asks AppOpsManager through reflection whether this app's uid may post notifications: the
     * OP_POST_NOTIFICATION op code is read from a static field and passed to checkOpNoThrow; a
     * result of 0, MODE_ALLOWED, gives true, and any failure also gives true.
     */
    private boolean isNotificationAllowed(Context context) {
        try {
            DeviceHelper deviceHelper = DeviceHelper.getInstance(context);
            Object systemService = deviceHelper.getSystemServiceSafe("appops");
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = deviceHelper.getPackageName();
            int uid = appInfo.uid;
            int mode = ReflectHelper.getStaticField(ReflectHelper.importClass("android.app.AppOpsManager"), "OP_POST_NOTIFICATION");
            return ((Integer) ReflectHelper.invokeInstanceMethod(systemService, "checkOpNoThrow", mode, uid, pkg)) == 0;
        } catch (Throwable t) {
            AdLogger.getInstance().d(t);
        }
        return true;
    }


    /**
     * The context is only used for loading bitmaps, which blocks this thread; the notification
     * itself is built from MobSDK.getContext().
     */
    public void show(Context context, final PushMessage message, final String workId) {
        final ArrayList bitmaps = loadBitmaps(context, message);
        if (bitmaps == null) {
            AdDispatcher.getInstance().reportError(MobSDK.getContext(), message, 60001);
        } else {
            UIHandler.sendEmptyMessage(0, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    NotificationDisplayer.showNotification(NotificationDisplayer.this, message, bitmaps);
                    AdLogger.getInstance().d(workId + " is create");
                    return false;
                }
            });
        }
    }

}
