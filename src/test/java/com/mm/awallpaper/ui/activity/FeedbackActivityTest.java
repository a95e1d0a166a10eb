/*
 * Drives FeedbackActivity under Robolectric against a local StubServer, whose FeedbackHandler
 * records every form it accepts. Setup grants the phone-state permission and seeds android_id
 * before the activity is built, so the activity sees them when it is created. Each test fills the
 * form, picks pictures through the real PictureSelectorActivity and submits. It then pumps the
 * main looper until isSubmitting clears and checks the toast, the recorded fields with their MD5
 * sign, and whether the form was reset or kept.
 */
package com.mm.awallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.mm.awallpaper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

import lib.picture.core.tools.AppUtils;
import localserver.FeedbackHandler;
import localserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private StubServer server;
    private String base;
    private FeedbackActivity activity;

    @Before
    public void start() throws Exception {
        server = new StubServer();
        // start() returns the server's root URL; only the server-error test uses it, pointing the
        // wallpaper.server property at a path under it.
        base = server.start();
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions("android.permission.READ_PHONE_STATE");
        // the device id fallback: android_id (devices answer System's key from Secure; Robolectric keeps them apart)
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "dev42");
        // The activity is built last because setup() runs its creation lifecycle at once, and that
        // must see the permission and android_id already in place.
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private String string(int id) {
        return activity.getString(id);
    }

    /** Submits and waits until the answer has been handled on the main looper. */
    private void submitAndWait() throws InterruptedException {
        activity.findViewById(R.id.submit).performClick();
        // The answer arrives on another thread and is posted to the main looper, so each round
        // sleeps, then runs what was posted. The limit is 250 rounds of 20 ms, about 5 s, after
        // which the assert fails if the submission is still running.
        for (int i = 0; i < 250 && activity.isSubmitting; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.isSubmitting);
    }

    /** Taps a slot, picks the given image in the picker and hands its answer back. */
    private void pick(int slot, int index) {
        // Clears AppUtils.lastClickTime before the tap, because pick runs twice in quick
        // succession within one test.
        AppUtils.lastClickTime = 0;
        activity.findViewById(slot).performClick();
        // The slot's tap starts the picker for a result; that same intent builds the picker and
        // later routes its answer back through receiveResult.
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, open).setup().get();
        // The picker's content root holds the GridView as its first child; clicking the item at
        // index selects that image.
        GridView grid = (GridView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        grid.performItemClick(null, index, index);
        // Hands the picker's result code and intent to the activity, as the system would on
        // onActivityResult.
        shadowOf(activity).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Writes an 8×8 ARGB PNG into the public Pictures directory so the picker has files to list;
     * mkdirs covers a fresh environment where that directory does not exist yet.
     */
    private static File png(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void filledFormWithTwoPicturesIsSignedSentAndReset() throws Exception {
        png("a.png");
        png("b.png");
        pick(R.id.image1, 0);
        // A successful pick reveals the next slot, so image2 and then image3 become visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image2).getVisibility());
        pick(R.id.image2, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image3).getVisibility());
        String first = new File(activity.picturePaths[0]).getName();
        String second = new File(activity.picturePaths[1]).getName();
        // Different file names show that the second pick stored its own file and did not repeat
        // the first.
        assertFalse(first.equals(second));
        // The surrounding spaces are deliberate: the message is checked to end with the text
        // without them, so it must be trimmed before sending.
        activity.feedbackEdit.setText("  壁纸加载慢  ");
        activity.contactEdit.setText("qq123");
        submitAndWait();

        assertEquals(string(R.string.feedback_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(1, FeedbackHandler.received.size());
        Map<String, String> f = FeedbackHandler.received.get(0);
        assertEquals("dev42", f.get("userid"));
        assertEquals("6", f.get("typeid"));
        assertEquals("qq123", f.get("contact"));
        // The message is a JSON object starting with a CPU field, then a newline, then the trimmed
        // feedback.
        assertTrue(f.get("message"), f.get("message").startsWith("{\"CPU\":") && f.get("message").endsWith("}\n壁纸加载慢"));
        // Each pic[i] part starts with the picked file's name followed by ", ", in the order of
        // the slots.
        assertTrue(f.get("pic[0]").startsWith(first + ", ") && f.get("pic[1]").startsWith(second + ", "));
        // Rebuilds the sign: the fields in name order (contact, message, timestamp, typeid,
        // userid) joined as key=value with &, then the key appended last.
        String signed = "contact=qq123&message=" + f.get("message") + "&timestamp=" + f.get("timestamp")
                + "&typeid=6&userid=dev42&key=YOUR_FEEDBACK_SIGN_KEY";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
        // BigInteger drops leading zero bytes, so %032x pads back to 32 hex digits; a digest
        // starting 0x0a therefore prints as "0a…".
        assertEquals(String.format("%032x", new BigInteger(1, md5)), f.get("sign"));
        // reset: fields and paths cleared, only the first slot shown
        assertEquals("", activity.feedbackEdit.getText().toString());
        assertEquals("", activity.picturePaths[0]);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.image2).getVisibility());

        // the same user again at once: too frequent, the text stays
        activity.feedbackEdit.setText("again");
        // Submitting again at once gives the too-frequent toast, keeps the text and adds no
        // recorded form, so the reset happens only after success.
        submitAndWait();
        assertEquals(string(R.string.feedback_is_too_frequent), ShadowToast.getTextOfLatestToast());
        assertEquals("again", activity.feedbackEdit.getText().toString());
        assertEquals(1, FeedbackHandler.received.size());
    }

    @Test
    public void emptyTextOrEmptyPickSendsNothing() {
        // Text of only spaces counts as empty: the toast asks for input and no submission starts.
        activity.feedbackEdit.setText("   ");
        activity.findViewById(R.id.submit).performClick();
        assertEquals(string(R.string.please_input_the_feedback_first), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isSubmitting);

        // a picker answer without data leaves the form as it was
        AppUtils.lastClickTime = 0;
        activity.findViewById(R.id.image1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A RESULT_OK answer with null data must leave slot paths and visibility untouched.
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, null);
        assertEquals("", activity.picturePaths[0]);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.image2).getVisibility());
        assertTrue(FeedbackHandler.received.isEmpty());
    }

    @Test
    public void serverErrorGivesFailedToast() throws Exception {
        // a server that answers the feedback path with an error page, not the JSON answer
        System.setProperty("wallpaper.server", base + "/down");
        activity.feedbackEdit.setText("hello");
        submitAndWait();
        // A non-JSON answer yields the failed-to-send toast, and the handler never saw a form.
        assertEquals(string(R.string.failed_to_send), ShadowToast.getTextOfLatestToast());
        assertTrue(FeedbackHandler.received.isEmpty());
    }
}
