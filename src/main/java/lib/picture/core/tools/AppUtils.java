/*
 * Static helpers for picture and media handling: mime-type classification, toasts, theme attribute
 * reads, screen and status bar measurements, status bar icon styling per ROM, image compression
 * and saving for sharing, and XML animation inflation. Most methods stand alone; the state they
 * share is the public static fields holding the reused toast, the click debounce timestamp and the
 * sound pool with its sample id. setStatusBarDarkMode detects the ROM through getSystemProperty
 * and falls back to setStatusBarAppearance, and saveBitmapToFile writes to the path from
 * getShareImageFile. loadAnimation and loadAnimationBasic open a resource parser and hand it to
 * the recursive parseAnimationSet or parseAnimationFallback.
 */
package lib.picture.core.tools;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.SoundPool;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.anythink.splashad.api.IATSplashEyeAd;
import com.mm.awallpaper.App;
import com.mm.awallpaper.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import lib.channel.core.base.ChannelReader;
import lib.picture.core.tools.entity.ImageInfo;
import lib.picture.core.tools.sound.PlaySoundTask;
import lib.picture.core.tools.thread.EmitterAdapter;
import lib.picture.core.tools.thread.ObserverAdapter;
import lib.picture.core.tools.thread.ResultCallback;
import lib.share.core.model.data.BitmapShareData;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class AppUtils {
    /**
     * Single toast reused by getToast, so successive messages change the text of one Toast object
     * instead of creating a new one each time; it is created lazily on first use.
     */
    public static Toast toast = null;
    /**
     * Time of the last click that isFastClick accepted; starting at 0 makes the first interval the
     * whole current epoch time, so the first call is accepted.
     */
    public static long lastClickTime = 0L;
    public static long lastActionTime = 0L;
    /**
     * Created lazily by playSound with one stream and kept for every later call; soundId holds the
     * id of the sample loaded into it.
     */
    public static SoundPool soundPool = null;
    public static int soundId = 0;
    public static IATSplashEyeAd splashEyeAd = null;

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The Observable built from EmitterAdapter is subscribed on the io scheduler, so its emitting
     * code runs off the main thread, and observed on the Android main thread, so ObserverAdapter
     * receives its events there; the zero delay adds no wait.
     */
    public static <T> void runInBackground(ResultCallback callback) {
        Observer observer= new ObserverAdapter(callback);
        Observable.create(new EmitterAdapter(callback)).delay(0, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static boolean isLongImage(ImageInfo imageInfo) {
        // An image counts as long when its height is strictly greater than three times its width:
        // 1000x3001 is long, 1000x3000 is not.
        return imageInfo.height > imageInfo.width * 3;
    }

    public static boolean hasPermission(Context context, String permission) {
        // Only PERMISSION_GRANTED gives true; a denied result gives false.
        int result = ContextCompat.checkSelfPermission(context, permission);
        return (result == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Debounces clicks with an 800 ms window shared by all callers through the static timestamp. A
     * rejected call does not move the timestamp, so the window counts from the last accepted
     * click: calls at t, t+500 and t+900 give false, true, false.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        if (timeInterval < 800)
            return true;
        lastClickTime = currentTime;
        return false;
    }

    /**
     * On the first call the shared toast is built from App.instance with empty text and the real
     * text is set afterwards; later calls only change text and duration, so the same Toast object
     * is returned every time.
     */
    public static Toast getToast(CharSequence text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(App.instance, "", duration);
            toast.setText(text);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        return toast;
    }

    public static void showLongToast(CharSequence text) {
        getToast(text, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(CharSequence text) {
        // If creating or showing the toast throws, as it does on a thread without a Looper, the
        // catch prepares a Looper for the current thread and then enters its loop so the toast can
        // be shown from that thread.
        try {
            Toast toast = getToast(text, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            Looper.prepare();
            Toast toast = getToast(text, Toast.LENGTH_SHORT);
            toast.show();
            Looper.loop();
        }
    }

    public static void showToast(Context context, String message) {
        // Unlike the shared-toast helpers, builds a fresh long toast on each call, made from the
        // application context rather than the passed one.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    public static boolean isGif(String mimeType) {
        // Matches only the exact strings image/gif and image/GIF; other casings such as Image/Gif
        // give false, and a null mimeType throws NullPointerException because a String switch
        // dereferences its value.
        switch (mimeType) {
            case "image/gif":
            case "image/GIF":
                return true;
        }
        return false;
    }

    public static boolean isHttpUrl(String photoPath) {
        // Null or empty gives false; any path whose text starts with http, which includes every
        // https path, gives true.
        return !TextUtils.isEmpty(photoPath) && (photoPath.startsWith("http") || photoPath.startsWith("https"));
    }

    /**
     * Classifies a mime type as 2 for the listed video types, 3 for the listed audio types and 1
     * for everything else, including video or audio types not listed; getErrorMessage uses the
     * same codes to pick its message. A null argument throws, as with any String switch.
     */
    public static int getMediaType(String mimeType) {
        switch (mimeType) {
            case "video/3gpp":
            case "video/mpeg":
            case "video/webm":
            case "video/x-msvideo":
            case "video/quicktime":
            case "video/3gpp2":
            case "video/mp2ts":
            case "video/3gp":
            case "video/avi":
            case "video/mp4":
            case "video/x-matroska":
                return 2;
            case "audio/x-ms-wma":
            case "audio/x-wav":
            case "audio/aac":
            case "audio/amr":
            case "audio/mp4":
            case "audio/wav":
            case "audio/quicktime":
            case "audio/3gpp":
            case "audio/lamr":
            case "audio/mpeg":
                return 3;
        }
        return 1;
    }

    /**
     * Uses the same video list as getMediaType, so it is true exactly when getMediaType returns 2;
     * the two lists must be kept in step.
     */
    public static boolean isVideoMimeType(String mimeType) {
        switch (mimeType) {
            case "video/3gpp":
            case "video/mpeg":
            case "video/webm":
            case "video/x-msvideo":
            case "video/quicktime":
            case "video/3gpp2":
            case "video/mp2ts":
            case "video/3gp":
            case "video/avi":
            case "video/mp4":
            case "video/x-matroska":
                return true;
        }
        return false;
    }

    public static boolean isSameMediaType(String mimeType, String mimeTypeToCompare) {
        // Compares classes, not strings: image/png and image/webp both fall to 1 and match, while
        // video/mp4 (2) and audio/mp4 (3) do not.
        int mediaType = getMediaType(mimeType);
        int otherMediaType = getMediaType(mimeTypeToCompare);
        return mediaType == otherMediaType;
    }

    public static Drawable getDrawableAttr(Context context, int attr) {
        // The attribute is read through a one-element TypedArray, so the drawable sits at index 0;
        // the array is recycled only after getDrawable has read it.
        TypedValue typedValue = new TypedValue();
        int[] attrs = new int[]{attr};
        TypedArray typedArray = context.obtainStyledAttributes(typedValue.resourceId, attrs);
        Drawable drawable = typedArray.getDrawable(0);
        typedArray.recycle();
        return drawable;
    }

    public static void setCompoundDrawable(TextView textView, Drawable drawable, int type) {
        // Bounds are set to the drawable's minimum size first because setCompoundDrawables uses
        // the bounds as given, unlike the WithIntrinsicBounds variant.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // type 0 puts the drawable on the left, 1 on top, 2 on the right and any other value at
        // the bottom; the three other slots are cleared in each case.
        if (type == 0) {
            textView.setCompoundDrawables(drawable, null, null, null);
        } else if (type == 1) {
            textView.setCompoundDrawables(null, drawable, null, null);
        } else if (type == 2) {
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            textView.setCompoundDrawables(null, null, null, drawable);
        }
    }

    public static int getColorAttr(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        int[] attrs = new int[]{attr};
        TypedArray typedArray = context.obtainStyledAttributes(typedValue.resourceId, attrs);
        // A missing or non-color attribute returns -1, which equals 0xFFFFFFFF, opaque white, so a
        // missing attribute and a white color return the same value.
        int color = typedArray.getColor(0, -1);
        typedArray.recycle();
        return color;
    }

    public static boolean isCameraRollAlbum(String albumName) {
        // True when the album name starts with any of four prefixes, the camera roll and all-audio
        // album names in Chinese and in English; matching is by prefix, so longer names with those
        // starts also match.
        return !TextUtils.isEmpty(albumName) && (albumName.startsWith("相机胶卷") || albumName.startsWith("CameraRoll") || albumName.startsWith("所有音频") || albumName.startsWith("All audio"));
    }

    /**
     * The sample is loaded once into the shared pool, which plays one stream at a time on the
     * alarm stream type; later calls reuse it and only post the task.
     */
    public static void playSound(Context context, boolean vibrate) {
        if (soundPool == null) {
            soundPool = new SoundPool(1, AudioManager.STREAM_ALARM, 0);
            soundId = soundPool.load(context, R.raw.music, 1);
        }
        // A Handler made with no arguments binds to the calling thread's Looper, so this must be
        // called on a Looper thread; PlaySoundTask runs 20 ms after the load call.
        Handler handler = new Handler();
        handler.postDelayed(new PlaySoundTask(vibrate), 20L);
    }

    /**
     * Maps the media-type codes from getMediaType to a message: 2 gives the video error, 3 the
     * audio error, and 1 or any other code the generic picture error.
     */
    public static String getErrorMessage(Context context, int errorCode) {
        Context appContext = context.getApplicationContext();
        String error;
        switch (errorCode) {
            case 2:
                error = appContext.getString(R.string.picture_video_error);
                break;
            case 3:
                error = appContext.getString(R.string.picture_audio_error);
                break;
            case 1:
                error = appContext.getString(R.string.picture_error);
                break;
            default:
                error = appContext.getString(R.string.picture_error);
                break;
        }
        return error;
    }

    /**
     * Sets decor view system UI flags from four switches. With an action bar, both
     * enableCustomStatusBar and fullScreen true keep only LAYOUT_STABLE, while
     * enableCustomStatusBar false adds LAYOUT_FULLSCREEN so content lays out under the status bar;
     * custom true with fullScreen false changes nothing. isDarkMode adds LIGHT_STATUS_BAR, which
     * asks for dark status bar icons. Without an action bar only that light flag is set or
     * cleared. Any exception is printed and ignored.
     */
    @TargetApi(11)
    public static void setStatusBarAppearance(Activity activity,
                                              boolean enableCustomStatusBar,
                                              boolean fullScreen, boolean hasActionBar, boolean isDarkMode) {
        try {
            if (hasActionBar) {
                Window window = activity.getWindow();

                if (enableCustomStatusBar && fullScreen) {
                    // Each setSystemUiVisibility call replaces the whole flag set, so flags set
                    // earlier, for example by setLightStatusBar, are overwritten here.
                    if (isDarkMode) window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    else
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else if ((!enableCustomStatusBar) && (!fullScreen)) {
                    if (isDarkMode)
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    else
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else if ((!enableCustomStatusBar) && fullScreen) {
                    if (isDarkMode)
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    else
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } else {
                View decorView = activity.getWindow().getDecorView();
                if (isDarkMode) decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                else decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static int getWindowScreenWidth(Context context) {
        // Works with any Context through the window service, unlike getActivityScreenWidth.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * The context must be an Activity; any other Context throws ClassCastException at the cast.
     */
    public static int getActivityScreenWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Needs no context because it reads the system Resources display metrics rather than those of
     * an app or window.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static boolean isAboveAndroid9() {
        // VERSION_CODES.P is API 28, so this is true only from API 29 on; Android 9 itself gives
        // false.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
    }

    /**
     * Prefers getRealSize, which counts the whole display including system bars; if that throws it
     * falls back to the deprecated getHeight. The context must be an Activity.
     */
    public static int getRealScreenHeight(Context context) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        int height;
        Point point = new Point();
        try {
            display.getRealSize(point);
            height = point.y;
        } catch (Exception e) {
            height = display.getHeight();
        }
        return height;
    }

    /**
     * Two sources feed the result: a hume_channel_id entry in the channel JSON read by
     * ChannelReader, which wins whenever it is non-empty whatever key was asked for, and otherwise
     * the manifest application meta-data for key. A missing App.instance or empty key returns null
     * at once.
     */
    public static String getMetaDataValue(String key) {
        String metaValue = null;
        Context context = App.instance;
        if (context == null || TextUtils.isEmpty(key))
            return null;
        // The reader is initialized on first use and the flag is set so later calls skip init;
        // channelValues is read only after this point.
        if (!ChannelReader.initialized) {
            ChannelReader.init(context);
            ChannelReader.initialized = true;
        }
        // the first non-empty channel value holds a JSON object of channel info
        String channelJson;
        if (!TextUtils.isEmpty(ChannelReader.channelValues[0])) {
            channelJson = ChannelReader.channelValues[0];
        } else if (!TextUtils.isEmpty(ChannelReader.channelValues[1])) {
            channelJson = ChannelReader.channelValues[1];
        } else {
            channelJson = "";
        }
        // metaObj stays null when there is no channel text or parsing fails; values are stored
        // through getString, so numbers and booleans become their text form.
        HashMap<String, String> metaObj = null;
        if (!TextUtils.isEmpty(channelJson)) {
            try {
                JSONObject jsonObject = new JSONObject(channelJson);
                Iterator<String> keys = jsonObject.keys();
                metaObj = new HashMap<>();
                while (keys.hasNext()) {
                    String jsonKey = keys.next();
                    metaObj.put(jsonKey, jsonObject.getString(jsonKey));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Resetting to null on failure discards a map that was filled only partly before
                // the error.
                metaObj = null;
            } catch (Exception e) {
                e.printStackTrace();
                metaObj = null;
            }
        }
        String humeChannelId = "";
        if (metaObj != null && metaObj.size() > 0) {
            // get returns null when the JSON has no such entry; the null check before returning
            // covers that case.
            humeChannelId = metaObj.get("hume_channel_id");
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // A NameNotFoundException for the app's own package is caught and printed, leaving
                // metaValue null.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // String.valueOf on a key absent from an existing bundle gives the
                        // four-letter text "null", not a null reference; only a missing bundle
                        // leaves metaValue null.
                        metaValue = String.valueOf(applicationInfo.metaData.get(key));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A non-empty channel id overrides the meta-data value for every key, not just a
        // channel-related one.
        if (humeChannelId != null && !humeChannelId.isEmpty()) {
            return humeChannelId;
        }
        return metaValue;
    }

    /**
     * Builds a map from each of a fixed set of permissions to its permission group. LinkedHashMap
     * keeps the listed order when iterating, and each permission appears once, so no entry
     * overwrites another. TargetApi 29 covers constants such as ACCESS_BACKGROUND_LOCATION,
     * ACTIVITY_RECOGNITION and ACCESS_MEDIA_LOCATION.
     */
    @TargetApi(29)
    public static final Map<String, String> getPermissionGroupMap() {
        Map<String, String> permissionGroupMap = new LinkedHashMap<>();
        List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>();
        pairs.add(new Pair<String, String>(Manifest.permission.READ_CALENDAR, Manifest.permission_group.CALENDAR));
        pairs.add(new Pair<>(Manifest.permission.WRITE_CALENDAR, Manifest.permission_group.CALENDAR));
        pairs.add(new Pair<>(Manifest.permission.READ_CALL_LOG, Manifest.permission_group.CALL_LOG));
        pairs.add(new Pair<>(Manifest.permission.WRITE_CALL_LOG, Manifest.permission_group.CALL_LOG));
        pairs.add(new Pair<>(Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission_group.CALL_LOG));
        pairs.add(new Pair<>(Manifest.permission.CAMERA, Manifest.permission_group.CAMERA));
        pairs.add(new Pair<>(Manifest.permission.READ_CONTACTS, Manifest.permission_group.CONTACTS));
        pairs.add(new Pair<>(Manifest.permission.WRITE_CONTACTS, Manifest.permission_group.CONTACTS));
        pairs.add(new Pair<>(Manifest.permission.GET_ACCOUNTS, Manifest.permission_group.CONTACTS));
        pairs.add(new Pair<>(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission_group.LOCATION));
        pairs.add(new Pair<>(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission_group.LOCATION));
        pairs.add(new Pair<>(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission_group.LOCATION));
        pairs.add(new Pair<>(Manifest.permission.RECORD_AUDIO, Manifest.permission_group.MICROPHONE));
        pairs.add(new Pair<>(Manifest.permission.READ_PHONE_STATE, Manifest.permission_group.PHONE));
        pairs.add(new Pair<>(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission_group.PHONE));
        pairs.add(new Pair<>(Manifest.permission.CALL_PHONE, Manifest.permission_group.PHONE));
        pairs.add(new Pair<>(Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission_group.PHONE));
        pairs.add(new Pair<>(Manifest.permission.ADD_VOICEMAIL, Manifest.permission_group.PHONE));
        pairs.add(new Pair<>(Manifest.permission.USE_SIP, Manifest.permission_group.PHONE));
        pairs.add(new Pair<>(Manifest.permission.ACCEPT_HANDOVER, Manifest.permission_group.PHONE));
        pairs.add(new Pair<>(Manifest.permission.BODY_SENSORS, Manifest.permission_group.SENSORS));
        pairs.add(new Pair<>(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission_group.ACTIVITY_RECOGNITION));
        pairs.add(new Pair<>(Manifest.permission.SEND_SMS, Manifest.permission_group.SMS));
        pairs.add(new Pair<>(Manifest.permission.RECEIVE_SMS, Manifest.permission_group.SMS));
        pairs.add(new Pair<>(Manifest.permission.READ_SMS, Manifest.permission_group.SMS));
        pairs.add(new Pair<>(Manifest.permission.RECEIVE_WAP_PUSH, Manifest.permission_group.SMS));
        pairs.add(new Pair<>(Manifest.permission.RECEIVE_MMS, Manifest.permission_group.SMS));
        pairs.add(new Pair<>(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission_group.STORAGE));
        pairs.add(new Pair<>(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission_group.STORAGE));
        pairs.add(new Pair<>(Manifest.permission.ACCESS_MEDIA_LOCATION, Manifest.permission_group.STORAGE));
        // MapsKt.putAll inserts the Kotlin pairs in list order, using each pair's first value as
        // the key.
        MapsKt.putAll(permissionGroupMap, pairs);
        return permissionGroupMap;
    }

    /**
     * Requires strictly increasing levels, min < mid < max, so equal values also throw. Example:
     * 1, 1.75, 3 passes; 1, 3, 3 throws the medium-versus-maximum message. The min check runs
     * first, so 3, 2, 1 reports only the minimum message.
     */
    public static void checkZoomLevels(float minZoom, float midZoom, float maxZoom) {
        if (minZoom >= midZoom) {
            throw new IllegalArgumentException(
                    "Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() " +
                            "with a more appropriate value");
        } else if (midZoom >= maxZoom) {
            throw new IllegalArgumentException(
                    "Medium zoom has to be less than Maximum zoom. Call setMaximumZoom()" +
                            " with a more appropriate value");
        }
    }

    /**
     * Decodes an image downsampled by a power of two until both sides fit within imageRequestSize,
     * JPEG-encodes it at quality 100, and re-encodes once at 90 if the bytes exceed
     * imageRequestLength.
     */
    public static byte[] compressImage(String imageSrcPath, int imageRequestSize, int imageRequestLength) {
        int compressQuality = 100;
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // The first pass with inJustDecodeBounds fills only outWidth and outHeight and allocates
        // no pixels.
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageSrcPath, newOpts);

        int originalHeight = newOpts.outHeight;
        int originalWidth = newOpts.outWidth;
        int inSampleSize = 1;
        // Example with 4000x3000 and size 1000: sample 1 gives 4000, too large; 2 gives 2000, too
        // large; 4 gives 1000x750, neither above 1000, so inSampleSize ends at 4.
        while ((originalHeight / inSampleSize) > imageRequestSize || (originalWidth / inSampleSize) > imageRequestSize) {
            inSampleSize *= 2;
        }
        newOpts.inSampleSize = inSampleSize;
        newOpts.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(imageSrcPath, newOpts);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, baos);
        // At most two encodings happen, at 100 and then at 90; the second result is returned even
        // if it is still larger than imageRequestLength.
        if (baos.size() > imageRequestLength) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality -= 10, baos);
        }
        // The bitmap is recycled after encoding because its bytes are already in baos.
        bitmap.recycle();
        return baos.toByteArray();
    }

    public static int dpToPx(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5 =
        // 28 px, where dipToPixels truncates to 27.
        int px = (int) (dp * metrics.density + 0.5f);
        return px;
    }

    public static void setFullScreenTransparentStatus(Activity activity) {
        // Lets content lay out under the status bar and makes the bar transparent; as with the
        // other flag setters this replaces all earlier system UI flags, and setStatusBarColor
        // needs API 21.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    // 获取媒体类型
    public static String getFileMimeType(File file) {
        // Chooses by file-name suffix only and returns one of three fixed types: video/mp4 for
        // every listed video suffix, audio/mpeg for the listed audio suffixes, and image/jpeg for
        // image suffixes and any unmatched name. Matching is case-sensitive, so clip.MP4 falls
        // through to image/jpeg.
        String type = "image/jpeg";
        String name = file.getName();
        if (name.endsWith(".mp4") || name.endsWith(".avi") || name.endsWith(".3gpp") || name.endsWith(".3gp") || name.endsWith(".mov")) {
            type = "video/mp4";
        } else if (name.endsWith(".PNG") || name.endsWith(".png") || name.endsWith(".jpeg") ||
                name.endsWith(".gif") || name.endsWith(".GIF") || name.endsWith(".jpg") ||
                name.endsWith(".webp") || name.endsWith(".WEBP") || name.endsWith(".JPEG") || name.endsWith(".bmp")
        ) {
            type = "image/jpeg";
        } else if (name.endsWith(".mp3") || name.endsWith(".amr") || name.endsWith(".aac") ||
                name.endsWith(".war") || name.endsWith(".flac") || name.endsWith(".lamr")) {
            type = "audio/mpeg";
        }

        return type;
    }


    /**
     * Picks one of three ROM-specific ways to set status bar icon color and falls back to
     * setStatusBarAppearance when the specific way does not apply or fails. Detection reads a
     * system property through getSystemProperty, which starts a getprop process, and inspects
     * Build.DISPLAY.
     */
    public static void setStatusBarDarkMode(Activity activity,  boolean enableCustomStatusBar,
                                            boolean fullScreen, boolean hasActionBar, boolean isDarkMode) {
        // 1 = MIUI, 2 = Flyme, 3 = any other ROM
        int type;
        boolean isMIUI = false;
        String miuiVersionName = getSystemProperty("ro.miui.ui.version.code");
        if (!TextUtils.isEmpty(miuiVersionName)) {
            try {
                // Type 1 needs the property to parse as an integer of at least 4; a missing or
                // non-numeric value leaves the flag false.
                isMIUI = (Integer.parseInt(miuiVersionName) >= 4);
            } catch (Exception e) {
            }
        }
        if (isMIUI) {
            type = 1;
        } else {
            String displayId = Build.DISPLAY;
            boolean isFlyme = false;
            // Type 2 needs the display id to contain the marker and to have a space-separated
            // token matching the whole pattern: a digit 4 to 9, a dot, one or more digit groups
            // each ending in a dot, then any non-space tail. 7.2.1 matches; 7.2 does not, because
            // the 2 has no dot after it.
            if (!TextUtils.isEmpty(displayId) && displayId.contains("Flyme")) {
                String[] displayIdArray = displayId.split(" ");
                for (String token : displayIdArray) {
                    if (token.matches("^[4-9]\\.(\\d+\\.)+\\S*")) {
                        isFlyme = true;
                        break;
                    }
                }
            }
            type = isFlyme ? 2 : 3;
        }

        switch (type) {
            case 1:
                boolean success = false;
                // The property is read a second time; a parse failure leaves the code at 0, which
                // takes the below-7 path.
                String miuiVersion = getSystemProperty("ro.miui.ui.version.code");
                int miuiVersionCode = 0;
                try {
                    miuiVersionCode = Integer.parseInt(miuiVersion);
                } catch (Exception e) {
                }
                // Below version code 7 the layout flags are set first, then the window's
                // setExtraFlags is found by reflection and called with the dark-mode flag as
                // second argument and either that flag or 0 as first, depending on isDarkMode.
                // success stays false if any reflective step throws, and also for code 7 and
                // above, so both cases end in setStatusBarAppearance.
                if (miuiVersionCode < 7) {
                    setLightStatusBar(activity, enableCustomStatusBar, fullScreen);
                    Class windowClass = activity.getWindow().getClass();
                    try {
                        Class layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                        int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
                        Method method = windowClass.getMethod("setExtraFlags", int.class, int.class);
                        method.invoke(activity.getWindow(), isDarkMode ? darkModeFlag : 0, darkModeFlag);
                        success = true;
                    } catch (Exception e) {
                    }
                }
                if (!success) {
                    setStatusBarAppearance(activity, enableCustomStatusBar, fullScreen, hasActionBar, isDarkMode);
                }
                break;
            case 2:
                // Sets the layout flags, then reads the vendor dark-icon bit and the vendor flags
                // field from the window attributes by reflection; missing fields throw and fall
                // back to setStatusBarAppearance.
                setLightStatusBar(activity, enableCustomStatusBar, fullScreen);
                try {
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    Field darkFlag = WindowManager.LayoutParams.class
                            .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlags = WindowManager.LayoutParams.class
                            .getDeclaredField("meizuFlags");
                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    int bit = darkFlag.getInt(null);
                    int value = meizuFlags.getInt(lp);
                    // The bit is ORed in for dark mode and masked out otherwise, leaving other
                    // bits as they are: value 0b0100 with bit 0b0010 becomes 0b0110 in dark mode
                    // and stays 0b0100 otherwise.
                    if (isDarkMode) {
                        value |= bit;
                    } else {
                        value &= ~bit;
                    }
                    meizuFlags.setInt(lp, value);
                    // The changed params only take effect once setAttributes is called with them.
                    activity.getWindow().setAttributes(lp);
                } catch (Exception e) {
                    setStatusBarAppearance(activity, enableCustomStatusBar, fullScreen, hasActionBar, isDarkMode);
                }
                break;
            case 3:
                setStatusBarAppearance(activity, enableCustomStatusBar, fullScreen, hasActionBar, isDarkMode);
                break;
        }
    }

    /**
     * Sets only layout flags, never icon color: both switches true give LAYOUT_STABLE;
     * enableCustomStatusBar false gives LAYOUT_FULLSCREEN plus LAYOUT_STABLE whatever fullScreen
     * is; custom true with fullScreen false changes nothing. This is the same layout choice as the
     * action-bar branch of setStatusBarAppearance.
     */
    public static void setLightStatusBar(Activity activity, boolean enableCustomStatusBar,
                                         boolean fullScreen) {
        if (enableCustomStatusBar && fullScreen) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if ((!enableCustomStatusBar && !fullScreen) || (!enableCustomStatusBar && fullScreen)) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Reads a version property through the hidden SystemProperties.get(String) by reflection
     * instead of a getprop process. On the caught failures, a missing class or method, a linkage
     * problem or a failing call, and on an empty value, it returns an empty string; the failures
     * are only logged.
     */
    public static String getEmuiVersion() {
        String emuiVersion = "";
        try {
            final String KEY_EMUI_VERSION = "ro.build.version.emui";
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method method = systemProperties.getDeclaredMethod("get", new Class[]{String.class});
            String version = (String) method.invoke(systemProperties, new Object[]{KEY_EMUI_VERSION});
            Log.d("RomUtil", "get EMUI version is:" + version);
            emuiVersion = (!TextUtils.isEmpty(version)) ? version : "";

        } catch (final ClassNotFoundException e) {
            Log.e("RomUtil", " getEmuiVersion wrong, ClassNotFoundException");
        } catch (final LinkageError e) {
            Log.e("RomUtil", " getEmuiVersion wrong, LinkageError");
        } catch (final NoSuchMethodException e) {
            Log.e("RomUtil", " getEmuiVersion wrong, NoSuchMethodException");
        } catch (final NullPointerException e) {
            Log.e("RomUtil", " getEmuiVersion wrong, NullPointerException");
        } catch (final Exception e) {
            Log.e("RomUtil", " getEmuiVersion wrong");
        }
        return emuiVersion;
    }

    /**
     * Runs getprop for the property and returns the first line of its output. An IOException while
     * starting the process or reading gives null, as does output with no line at all, since
     * readLine returns null at end of stream.
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            Process process = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    // The reader may already have been closed in the try block; closing a
                    // BufferedReader a second time has no effect.
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return line;
    }

    /**
     * Returns false when the attribute is absent or not a boolean; it reads through the same
     * one-element TypedArray pattern as the other attribute readers.
     */
    public static boolean getBooleanAttr(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        int[] attrs = new int[1];
        attrs[0] = attr;
        TypedArray typedArray = context.obtainStyledAttributes(typedValue.resourceId, attrs);
        boolean value = typedArray.getBoolean(0, false);
        typedArray.recycle();
        return value;
    }


    public static String getImageMimeType(String imagePath){
        try {
            // Builds image/ plus the text after the last dot of the file name, keeping its case:
            // /a/b.PNG gives image/PNG and /a/b.jpg gives image/jpg. A name without a dot makes
            // lastIndexOf -1, so substring(0) returns the whole name and photo gives image/photo;
            // an empty or null path gives image/jpeg.
            return !TextUtils.isEmpty(imagePath)?"image/"+new File(imagePath).getName().substring(new File(imagePath).getName().lastIndexOf(".")+1):"image/jpeg";
        }catch (Exception e){
            e.printStackTrace();
            return "image/jpeg";
        }
    }


    /**
     * Produces a file for sharing and returns its absolute path. A non-empty mShareImgFileUrl is
     * copied from disk when such a file exists and otherwise downloaded over HTTP; only an empty
     * URL leads to encoding the in-memory bitmap. Every branch writes to the same fixed path from
     * getShareImageFile, so each call overwrites the previous share image.
     */
    public static String saveBitmapToFile(Context context,BitmapShareData bitmapShareData) throws Exception{
        // The file is resolved before any branch, so unmounted external storage throws here before
        // anything is read or downloaded.
        File file=AppUtils.getShareImageFile(context);
        if (!TextUtils.isEmpty(bitmapShareData.mShareImgFileUrl)){
            File tempFile=AppUtils.getShareImageFile(context);
            if (new File(bitmapShareData.mShareImgFileUrl).exists()){
                InputStream in = new FileInputStream(new File(bitmapShareData.mShareImgFileUrl));
                // Opening with append false truncates any older share image before the copy writes
                // it in 4 KB chunks.
                OutputStream out = new FileOutputStream(tempFile,false);
                byte[] buff = new byte[1024 * 4];
                int len;
                while (-1 != (len = in.read(buff))){
                    out.write(buff, 0, len);
                }
                out.flush();
                in.close();
                out.close();
                return tempFile.getAbsolutePath();
            }else {
                OkHttpClient httpClient = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(bitmapShareData.mShareImgFileUrl)
                        .build();
                Call call = httpClient.newCall(request);
                // execute is synchronous and blocks until the response arrives; on Android a
                // network call on the main thread throws NetworkOnMainThreadException, so this
                // branch must run off it.
                Response response = call.execute();
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an IOException carrying the code; the outer
                        // finally still closes the response.
                        throw new IOException("HTTP " + response.code());
                    }

                    // 保存图⽚
                    BufferedSink bufferedOutput = Okio.buffer(Okio.sink(tempFile));
                    // The body is streamed straight into the file; the sink and response are
                    // closed even when the copy fails.
                    try {
                        bufferedOutput.writeAll(response.body().source());
                    } finally {
                        bufferedOutput.close();
                    }
                } finally {
                    response.close();
                }
                return tempFile.getAbsolutePath();
            }
        }
        // With no URL, a null bitmap is rejected with IllegalArgumentException before the output
        // file is opened.
        if (bitmapShareData.bitmap==null){
            throw new IllegalArgumentException();
        }
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmapShareData.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        int quality=100;
        long maxByte=32*1024;
        // Lowers quality in steps of 5 until the encoding is at most 32 KB. The first pass in the
        // loop encodes at 100 again, so tries go 100, 100, 95 and down to 15; when quality reaches
        // 10 the loop stops without encoding again, keeping the quality-15 bytes even if they are
        // still above 32 KB.
        while (bos.toByteArray().length>maxByte){
            if (quality!=10){
                bos.reset();
                bitmapShareData.bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                quality-=5;
            }else {
                break;
            }
        }
        BufferedOutputStream bufferedOutputStream=null;
        // Write failures are printed and rethrown; closing the BufferedOutputStream in finally
        // also closes fileOutputStream beneath it.
        try {
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            bufferedOutputStream.write(bos.toByteArray());
        }catch (IOException ex){
            ex.printStackTrace();
            throw ex;
        }finally {
            if (bufferedOutputStream!=null){
                try {
                    bufferedOutputStream.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
        bos.close();
        fileOutputStream.close();
        return file.getAbsolutePath();
    }


    /**
     * Returns share_image.jpg in the app's external files directory whenever external storage is
     * mounted and throws otherwise; the file itself is not created here.
     */
    public static File getShareImageFile(Context context) throws Exception {

        String storageState = Environment.getExternalStorageState();
        if (storageState != null && storageState.equals(Environment.MEDIA_MOUNTED)) {
            File sdPath=context.getExternalFilesDir("");
            return new File(sdPath, "share_image.jpg");
        } else {
            throw new Exception("The sd card is not available");
        }
    }


    public static int getStatusBarHeight(Context context) {
        // Looks up the platform status_bar_height dimen by name; getIdentifier returns 0 when it
        // is not found, which gives -1 here, while getStatusBarHeightInternal returns 0 on
        // failure.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        } else
            return -1;
    }

    public static int dipToPixels(Context context, int dipValue) {
        DisplayMetrics metrics = context.getApplicationContext().getResources().getDisplayMetrics();
        // applyDimension multiplies by the display density and the int cast truncates: 10 dp at
        // density 2.75 gives 27.
        float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dipValue, metrics);
        return (int) pixels;
    }


    /**
     * Reads the same dimen id through reflection on the internal R class, creating an instance
     * only to read the static field; any failure is printed and the result stays 0.
     */
    public static int getStatusBarHeightInternal(Context context) {
        int result = 0;
        try {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimen = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(dimen).toString());
            result = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * The status bar height comes from getStatusBarHeightInternal, so a failed lookup subtracts 0
     * and returns the full display height. The context must be an Activity.
     */
    public static int getScreenHeightWithoutStatusBar(Context context)
    {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels-getStatusBarHeightInternal(context);
    }

    /**
     * Returns the duration in milliseconds from the media metadata, or 0 when the source cannot be
     * opened, the key is missing (parseInt of null throws) or the value is not an integer. The
     * inner finally releases the retriever on success and on failure.
     */
    public static int getVideoDuration(String url) {
        try{
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(url);
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);// playtime in millisecond
                int durationMs = Integer.parseInt( duration );
                return durationMs;
            } finally {
                retriever.release();
            }
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns the text from the last dot when it is one of the listed extensions in the listed
     * casings, and .png otherwise. Examples: b.JPEG keeps .JPEG, b.Jpg gives .png, and pic.jpg?x=1
     * gives .png because .jpg?x=1 is not listed. A null url throws inside the try and also gives
     * .png.
     */
    public static String getImageSuffix(String url) {
        try{
            int index=url.lastIndexOf(".");
            if (index>0){
                String  extName=url.substring(index);
                switch (extName){
                    case ".jpg":
                    case ".jpeg":
                    case ".png":
                    case ".bmp":
                    case ".PNG":
                    case ".WEBP":
                    case ".webp":
                    case ".JPEG":
                    case ".BMP":
                        return extName;
                    default:
                        return ".png";
                }
            }else {
                return ".png";
            }
        }catch (Exception e){
            e.printStackTrace();
            return ".png";
        }
    }

    /**
     * Inflates an animation resource through parseAnimationSet, so unknown tags are loaded by
     * class name. XML or IO errors are rethrown as NotFoundException naming the id in hex with the
     * original as cause, and the finally closes any parser that was opened.
     */
    public static  Animation loadAnimation(Context context, int id) throws Resources.NotFoundException {
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getAnimation(id);
            return parseAnimationSet(context, parser, null, Xml.asAttributeSet(parser));
        } catch (XmlPullParserException ex) {
            Resources.NotFoundException rnf = new Resources.NotFoundException(
                    "Can't load animation resource ID #0x" +
                            Integer.toHexString(id));
            rnf.initCause(ex);
            throw rnf;
        } catch (IOException ex) {
            Resources.NotFoundException rnf = new Resources.NotFoundException(
                    "Can't load animation resource ID #0x" +
                            Integer.toHexString(id));
            rnf.initCause(ex);
            throw rnf;
        } finally {
            if (parser != null) parser.close();
        }
    }

    /**
     * Same as loadAnimation except that parsing goes through parseAnimationFallback, which turns
     * an unknown tag into a TranslateAnimation instead of loading a class.
     */
    public static  Animation loadAnimationBasic(Context context, int id) throws Resources.NotFoundException {
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getAnimation(id);
            return parseAnimationFallback(context, parser, null, Xml.asAttributeSet(parser));
        } catch (XmlPullParserException ex) {
            Resources.NotFoundException rnf = new Resources.NotFoundException(
                    "Can't load animation resource ID #0x" +
                            Integer.toHexString(id));
            rnf.initCause(ex);
            throw rnf;
        } catch (IOException ex) {
            Resources.NotFoundException rnf = new Resources.NotFoundException(
                    "Can't load animation resource ID #0x" +
                            Integer.toHexString(id));
            rnf.initCause(ex);
            throw rnf;
        } finally {
            if (parser != null) parser.close();
        }
    }

    /**
     * Creates one Animation per start tag below the starting depth and adds it to parent when one
     * is given. A set tag recurses with the new AnimationSet as parent, so its children are
     * consumed there and this loop resumes after its end tag. attrs is the parser viewed as an
     * AttributeSet, so each constructor reads the attributes of the tag the parser is on. The
     * result is the last animation created at this level.
     */
    public static  Animation parseAnimationSet(Context context, XmlPullParser parser, AnimationSet parent,
                                                       AttributeSet attrs)
            throws XmlPullParserException, IOException {

        final int depth = parser.getDepth();

        Animation animation = null;

        // The loop ends at an END_TAG at or above the starting depth, or at END_DOCUMENT. Trace
        // for set containing alpha and scale: the top call sees set at depth 1 and recurses with
        // depth 1; alpha and scale sit at depth 2 and are added to the set; the end of set at
        // depth 1 stops the inner loop; the outer loop then reaches END_DOCUMENT and returns the
        // set.
        while (((parser.next() != XmlPullParser.END_TAG) || (parser.getDepth() > depth)) &&
                (parser.getEventType() != XmlPullParser.END_DOCUMENT)) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            final String name = parser.getName();

            if (name.equals("set")) {
                animation = new AnimationSet(context, attrs);
                parseAnimationSet(context, parser, (AnimationSet) animation, attrs);
            } else if (name.equals("alpha")) {
                animation = new AlphaAnimation(context, attrs);
            } else if (name.equals("scale")) {
                animation = new ScaleAnimation(context, attrs);
            } else if (name.equals("rotate")) {
                animation = new RotateAnimation(context, attrs);
            } else if (name.equals("translate")) {
                animation = new TranslateAnimation(context, attrs);
            } else {
                try {
                    // Any other tag name is taken as a fully qualified class name with a public
                    // (Context, AttributeSet) constructor; any failure becomes a RuntimeException
                    // carrying the tag name and the cause's message.
                    Class animClass = Class.forName(name);
                    Constructor constructor = animClass.getConstructor(Context.class, AttributeSet.class);
                    animation = (Animation) constructor.newInstance(context, attrs);
                }catch (Exception e){
                    throw new RuntimeException("Unknown animation name: " + parser.getName()+" error:"+e.getMessage());
                }
            }

            if (parent != null) {
                parent.addAnimation(animation);
            }
        }

        return animation;

    }

    /**
     * Parses the same way as parseAnimationSet and follows the same depth rules, but never loads
     * classes by name.
     */
    public static  Animation parseAnimationFallback(Context context, XmlPullParser parser, AnimationSet parent,
                                                            AttributeSet attrs)
            throws XmlPullParserException, IOException {

        final int depth = parser.getDepth();

        Animation animation = null;

        while (((parser.next() != XmlPullParser.END_TAG) || (parser.getDepth() > depth)) &&
                (parser.getEventType() != XmlPullParser.END_DOCUMENT)) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            final String name = parser.getName();

            if (name.equals("set")) {
                animation = new AnimationSet(context, attrs);
                parseAnimationFallback(context, parser, (AnimationSet) animation, attrs);
            } else if (name.equals("alpha")) {
                animation = new AlphaAnimation(context, attrs);
            } else if (name.equals("scale")) {
                animation = new ScaleAnimation(context, attrs);
            } else if (name.equals("rotate")) {
                animation = new RotateAnimation(context, attrs);
            } else if (name.equals("translate")) {
                animation = new TranslateAnimation(context, attrs);
            } else {
                // An unknown tag name produces a TranslateAnimation from that tag's attributes
                // rather than an error.
                animation = new TranslateAnimation(context, attrs);
            }

            if (parent != null) {
                parent.addAnimation(animation);
            }
        }

        return animation;

    }

}
