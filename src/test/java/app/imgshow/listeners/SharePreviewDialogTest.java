/*
 * Serves a solid CC3333 PNG from StubServer, opens SharePreviewDialog on it and polls the dialog's
 * private bitmap field until the composite exists. Each of the three buttons must start
 * _ShareActivity with share_activity_type 798 and set ShareManager.appType. The saved share file
 * is then decoded to check the wallpaper colour near the top and the footer colour near the
 * bottom. NATIVE graphics mode makes Robolectric draw real pixels, which these colour checks need.
 */
package app.imgshow.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mm.awallpaper.R;
import com.mm.awallpaper.shareutils._ShareActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import lib.core.base.share.ShareManager;
import localserver.StubServer;

/** The viewer's share preview composes the wallpaper with the footer and each button starts the relay. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharePreviewDialogTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        // Marks external storage as mounted before the dialog saves its file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void previewAddsTheFooterAndEachButtonStartsTheRelayWithItsAppType() throws Exception {
        // start returns the server's base URL; the file name gives a 720x1280 image of colour
        // CC3333.
        String url = server.start() + "/bizhi/img/CC3333_720x1280.png";
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // as the viewer's share button opens it (CollectAdapter.showPreview)
        SharePreviewDialog dialog = new SharePreviewDialog();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        dialog.setArguments(bundle);
        dialog.showNow(activity.getSupportFragmentManager(), "hhh");
        // The composite is private, so reflection reads it; a non-null value means loading and
        // drawing have finished.
        Field merged = SharePreviewDialog.class.getDeclaredField("bitmap");
        merged.setAccessible(true);
        // Polls up to 400 times at 25 ms each, about 10 s in all, idling the main looper so the
        // load's callbacks can deliver the result.
        for (int i = 0; i < 400 && merged.get(dialog) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(merged.get(dialog));

        View view = dialog.requireView();
        // bt1, bt2 and bt3 must set appType 3, 4 and 1: WeChat chat, WeChat moments and QQ in
        // ShareManager's table.
        int[][] buttons = {{R.id.bt1, 3}, {R.id.bt2, 4}, {R.id.bt3, 1}};
        for (int[] button : buttons) {
            view.findViewById(button[0]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass sees only its
            // own button's start.
            Intent relay = shadowOf(activity).getNextStartedActivity();
            assertEquals(_ShareActivity.class.getName(), relay.getComponent().getClassName());
            assertEquals(798, relay.getIntExtra("share_activity_type", 0));
            assertEquals(button[1], ShareManager.appType);
        }

        // the shared file is the wallpaper with the footer across its bottom
        Bitmap shared = BitmapFactory.decodeStream(new FileInputStream(ShareManager.imageFile));
        // Row 2 lies in the wallpaper, while row height minus 3 lies inside the footer, whose
        // colour is 37474f.
        assertColor(0xcc3333, shared.getPixel(shared.getWidth() / 2, 2));
        assertColor(0x37474f, shared.getPixel(shared.getWidth() / 2, shared.getHeight() - 3));
    }

    private static void assertColor(int expected, int actual) {
        // Compares the blue, green and red bytes at shifts 0, 8 and 16, ignoring alpha. Each byte
        // may differ by at most 23, so 0xcc against 0xb8, a difference of 20, passes.
        for (int shift = 0; shift <= 16; shift += 8) {
            int diff = Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff));
            assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected), diff < 24);
        }
    }
}
