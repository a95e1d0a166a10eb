/*
 * Replaces the loader's reward-video ad with one whose load throws, while keeping the original
 * listener. It then checks that load(true) leaves the loading dialog hidden and reports false to
 * the result callback.
 */
package app.ads.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoLoaderTest {
    @Test
    public void aLoadThatCannotStartClosesTheDialogAndReportsFailure() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // A one-element array lets the lambda store the result; null means the callback never ran.
        Boolean[] result = {null};
        VideoLoader videoLoader = new VideoLoader(activity, "placement", success -> result[0] = success);
        ATRewardVideoAd failing = new ATRewardVideoAd(activity, "placement") {
            @Override
            public void load(Activity activity, boolean autoRefresh) {
                throw new IllegalStateException("load cannot start");
            }
        };
        // The listener is copied across first, so the failing ad still reports to the loader's own
        // listener.
        failing.listener = videoLoader.rewardVideoAd.listener;
        videoLoader.rewardVideoAd = failing;

        videoLoader.load(true);
        assertFalse(videoLoader.loadingDialog.isShowing());
        // Uses Boolean.FALSE rather than assertFalse, so a callback that never fired and left null
        // fails the test.
        assertEquals(Boolean.FALSE, result[0]);
    }
}
