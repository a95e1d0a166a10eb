/*
 * Starts the application process: it keeps itself in a static field that getContext returns, then
 * sets up statistics, the LitePal database and an app-open helper. After that it gives each
 * non-main process its own WebView storage and hands two initialization tasks to a background
 * executor. Everything runs once in onCreate, and the two optional steps are wrapped in catches so
 * a failure there does not stop startup.
 */
package com.mm.awallpaper;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.baidu.mobstat.StatService;
import com.mm.awallpaper.utils.AppOpenManager;
import com.umeng.commonsdk.UMConfigure;

import app.boot.core.Bootstrap;
import lib.picture.core.tools.AppUtils;
import app.ui.listener.ApiUrls;
import app.sonic.ProcessInitTask;
import app.sonic.SdkInitTask;
import app.sonic.PrefsHolder;
import app.sonic.TaskExecutor;

import java.util.List;
import java.util.UUID;

import org.litepal.LitePal;

public class App extends Application {

    public int counter = 0;
    public static App instance;
    public static String processName = "";

    static {
        UUID.randomUUID().toString();
    }

    public static App getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate and before any SDK setup, so code reached from the later
        // steps, such as TaskExecutor.getInstance below, sees a non-null instance.
        App.instance = this;
        super.onCreate();

        // Tells the statistics SDK, before anything else touches it, that it is not authorized.
        StatService.setAuthorizedState(this, false);
        LitePal.initialize(this);
        new AppOpenManager(this);

        new Bootstrap();
        PrefsHolder.preferences = getSharedPreferences(getPackageName().isEmpty() ? getPackageName() : getPackageName(), MODE_PRIVATE);
        // 非主进程中的 WebView 需使用独立的数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android P, processes may not share a WebView data directory. The current
            // process name is found by matching this pid against the running processes, and any
            // process not named after the package gets its own directory suffix.
            String processName = null;
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                if (processInfo.pid == android.os.Process.myPid()) {
                    processName = processInfo.processName;
                    break;
                }
            }
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // Any Throwable from this pre-initialization is swallowed, so startup continues.
        try {
            UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", AppUtils.getMetaDataValue(ApiUrls.channelKey));
        } catch (Throwable ex) {
        }
        try {
            // Both tasks are appended to the task list of the TaskExecutor singleton and submitted
            // to its executor in list order, process task first; an exception here is only
            // printed.
            TaskExecutor sonicTaskExecutor = TaskExecutor.getInstance(App.instance);
            ProcessInitTask sonicProcessInitTask = new ProcessInitTask(App.this);
            sonicTaskExecutor.tasks.add(sonicProcessInitTask);
            SdkInitTask sonicSdkInitTask = new SdkInitTask(App.this);
            sonicTaskExecutor.tasks.add(sonicSdkInitTask);
            if (!sonicTaskExecutor.tasks.isEmpty()) {
                for (int i = 0; i < sonicTaskExecutor.tasks.size(); i++) {
                    TaskExecutor.executor.execute(sonicTaskExecutor.tasks.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
