/*
 * Runnable, started on a new thread by ImageLoadListener, that opens a wallpaper screen for a
 * downloaded image. It turns the file into a content URI through FileProvider, then uses system
 * properties or the build brand to choose a device-specific wallpaper activity. If that activity
 * can't be started, or no device check matches, it calls WallpaperSetter.setWallpaper with the
 * URI, the image position and a callback that records usage on success. Without an activity or a
 * file path it does nothing.
 */
package app.imgshow.listeners;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.sonic.WallpaperSetter;
import lib.picture.core.tools.AppUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public final class RomWallpaperOpener implements Runnable {
    public final ImageLoadListener source;
    public final File wallpaperFile;

    public RomWallpaperOpener(ImageLoadListener imageLoadListener, File wallpaperFile) {
        this.source = imageLoadListener;
        this.wallpaperFile = wallpaperFile;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // getActivity() is null when the fragment is detached, and then the run ends without doing
        // anything.
        FragmentActivity activity = this.source.imgFragment.getActivity();
        Fragment fragment = this.source.imgFragment;
        File file = this.wallpaperFile;
        // A null file gives a null path, which TextUtils.isEmpty treats as empty, so the run
        // stops.
        String absolutePath = file != null ? file.getAbsolutePath() : null;
        int position = this.source.position;
        // Only the WallpaperSetter call receives this callback. The activities started below do
        // not report to it.
        WallpaperSetter.ResultCallback callback = new WallpaperSetter.ResultCallback() {
            @Override // app.sonic.WallpaperSetter.ResultCallback
            public final void onResult(boolean success) {
                if (success) {
                    RomWallpaperOpener.this.source.imgFragment.saveStaticWallpaperUsage();
                }
            }
        };
        if (activity != null && !TextUtils.isEmpty(absolutePath) && !TextUtils.isEmpty("com.mm.awallpaper.provider")) {
            // getUriForFile throws IllegalArgumentException unless this authority is a provider
            // declared in the manifest with a path that covers the file.
            Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(),
                    "com.mm.awallpaper.provider", new File(absolutePath));
            // Try the ROM's own wallpaper screen first, otherwise fall back to the generic setter
            if (isHuaweiRom()) {
                try {
                    // Request code 101 sends the outcome to the fragment's onActivityResult. If
                    // the component doesn't exist, the exception is caught and control falls
                    // through to setWallpaper.
                    fragment.startActivityForResult(wallpaperIntent("android.intent.action.VIEW",
                            "com.android.gallery3d", "com.android.gallery3d.app.Wallpaper", uri), 101);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (isMiuiRom()) {
                try {
                    fragment.startActivityForResult(wallpaperIntent("miui.intent.action.START_WALLPAPER_DETAIL",
                            "com.android.thememanager", "com.android.thememanager.activity.WallpaperDetailActivity", uri), 101);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The check runs once, and its result picks between the two components below.
                boolean isVivo = isVivoRom();
                if (isVivo || isOppoRom()) {
                    try {
                        Intent intent;
                        if (isVivo) {
                            intent = wallpaperIntent("android.intent.action.VIEW",
                                    "com.vivo.gallery", "com.android.gallery3d.app.Wallpaper", uri);
                        } else {
                            intent = wallpaperIntent("android.intent.action.VIEW",
                                    "com.coloros.gallery3d", "com.oppo.gallery3d.app.Wallpaper", uri);
                        }
                        // These two components are started with startActivity, so no result comes
                        // back to the fragment.
                        activity.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reached when no device check matched or the chosen activity failed to start.
            WallpaperSetter.setWallpaper(activity, uri, position, callback);
        }
    }

    /**
     * The read grant lets the target app open the content URI.
     */
    private static Intent wallpaperIntent(String action, String packageName, String className, Uri uri) {
        ComponentName componentName = new ComponentName(packageName, className);
        Intent intent = new Intent(action);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("mimeType", "image/*");
        intent.setComponent(componentName);
        return intent;
    }

    private static boolean isHuaweiRom() {
        // True when AppUtils.getEmuiVersion() returns a non-empty string.
        if (!TextUtils.isEmpty(AppUtils.getEmuiVersion()) && !AppUtils.getEmuiVersion().equals("")) {
            Log.d("RomUtil", "isHuaweiRom: true");
            return true;
        }
        Log.d("RomUtil", "isHuaweiRom: false");
        return false;
    }

    private static boolean isMiuiRom() {
        BufferedReader reader = null;
        String line;
        try {
            // Reads the property through the getprop shell command, taking its first output line.
            // A failed exec, no output (readLine gives null) or an empty line all count as no
            // match.
            Process process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = reader.readLine();
            reader.close();
        } catch (IOException e) {
            Log.e("RomUtil", "Unable to read sysprop " + "ro.miui.ui.version.name", e);
            line = null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("RomUtil", "Exception while closing InputStream", e);
                }
            }
        }
        if (!TextUtils.isEmpty(line)) {
            Log.d("RomUtil", "isMiuiRom: true");
            return true;
        }
        Log.d("RomUtil", "isMiuiRom: false");
        return false;
    }

    private static boolean isVivoRom() {
        String osName = AppUtils.getSystemProperty("ro.vivo.os.name");
        // Both properties are lowercased before the substring search, so case doesn't matter; a
        // null property counts as no match.
        if (osName != null && osName.toLowerCase().contains("funtouch")) {
            return true;
        }
        String displayId = AppUtils.getSystemProperty("ro.vivo.os.build.display.id");
        return displayId != null && displayId.toLowerCase().contains("funtouch");
    }

    private static boolean isOppoRom() {
        String brand = Build.BRAND;
        // Build.BRAND must equal the name in full after lowercasing; a substring is not enough.
        return brand != null && brand.toLowerCase().equals("oppo");
    }
}
