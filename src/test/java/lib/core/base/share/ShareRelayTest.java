/*
 * Tests image sharing through ShareManager and the _ShareActivity relay. share saves the bitmap
 * and starts the relay; the test builds the relay from that captured intent, and the relay's
 * start-up either sends the image to the target package or shows a toast and finishes. Packages
 * count as installed only after install() registers them with the shadow package manager. Native
 * graphics mode makes bitmaps really encode and decode, so assertImage can read back the saved
 * image's width.
 */
package lib.core.base.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import com.mm.awallpaper.shareutils._ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.imgshow.listeners.ShareCallback;
import lib.share.core.model.data.BitmapShareData;

/** The relay _ShareActivity with the QQ and WeChat handlers: installed apps get the image, missing ones a toast. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareRelayTest {
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // Set to mounted before every test, because missingAppToastsAndSendsNothing switches it to
        // removed for its last case.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.setupActivity(FragmentActivity.class);
    }

    private _ShareActivity share(int appType) {
        // A width of 60 lets assertImage confirm that the image read back is the one shared.
        Bitmap bitmap = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ShareManager.share(activity, appType, new BitmapShareData(bitmap), new ShareCallback());
        Intent relay = shadowOf(activity).getNextStartedActivity();
        // setup runs the relay through create and resume, where it sends the image or gives up, so
        // the outcome can be read once this returns.
        return Robolectric.buildActivity(_ShareActivity.class, relay).setup().get();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void installedAppsReceiveTheSavedImage() throws Exception {
        install("com.tencent.mm");
        install("com.tencent.mobileqq");

        // appType 3 targets the com.tencent.mm package by explicit component and passes the image
        // as a path extra; the relay stays open afterwards.
        _ShareActivity relay = share(3);
        Intent sent = shadowOf(relay).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertImage(relay, Uri.parse(sent.getStringExtra("_wximageobject_imagePath")));
        assertFalse(relay.isFinishing());

        // appType 1 goes to com.tencent.mobileqq as ACTION_SEND started for a result, with the
        // image as EXTRA_STREAM.
        relay = share(1);
        ShadowActivity.IntentForResult qq = shadowOf(relay).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SEND, qq.intent.getAction());
        assertEquals("com.tencent.mobileqq", qq.intent.getPackage());
        assertImage(relay, qq.intent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertFalse(relay.isFinishing());
        // QQ comes back without a result: the relay hands it on and closes
        shadowOf(relay).receiveResult(qq.intent, Activity.RESULT_CANCELED, null);
        assertTrue(relay.isFinishing());
    }

    private static void assertImage(Activity relay, Uri uri) throws Exception {
        // The image must come as a content Uri, and it must decode through the relay's
        // ContentResolver to the 60-pixel-wide bitmap.
        assertEquals("content", uri.getScheme());
        Bitmap image = BitmapFactory.decodeStream(relay.getContentResolver().openInputStream(uri));
        assertEquals(60, image.getWidth());
    }

    @Test
    public void missingAppToastsAndSendsNothing() {
        // Each case pairs an appType with the toast expected for it; nothing is installed in this
        // test, and type 4 gets the general message.
        String[][] cases = {{"3", "请先安装微信，再继续分享"}, {"1", "请先安装QQ，再继续分享"}, {"4", "应用未安装 分享失败"}};
        for (String[] c : cases) {
            _ShareActivity relay = share(Integer.parseInt(c[0]));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertTrue(relay.isFinishing());
            assertNull(shadowOf(relay).getNextStartedActivity());
        }
        // without storage nothing is saved, so the relay is not started
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // The relay is started only after the image has been saved, so with storage removed no
        // start is recorded.
        ShareManager.share(activity, 3, new BitmapShareData(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)), new ShareCallback());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
