/*
 * Checks under Robolectric that VideoWallpaperAdapter keeps only one video playing at a time. It
 * builds two items and two inflated pages, selects page 0 and then page 1, and asserts that the
 * first page's VideoView has stopped while the second one plays.
 */
package app.pixabay.scrape;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import com.mm.awallpaper.R;
import com.mm.awallpaper.bean.VideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperAdapterTest {
    @Test
    public void swipingToTheNextVideoStopsThePreviousOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Items go straight into the adapter's items field, so item i lines up with pages[i] and
        // onPageSelected(i, pages[i]) hands each page its own video URL.
        VideoWallpaperAdapter adapter = new VideoWallpaperAdapter(activity, new HashSet<>(), null);
        View[] pages = new View[2];
        for (int i = 0; i < 2; i++) {
            VideoBean.Data item = new VideoBean.Data();
            item.setImage("http://127.0.0.1:1/v" + i + ".mp4");
            adapter.items.add(item);
            pages[i] = LayoutInflater.from(activity).inflate(R.layout.live_wallpaper_list, null);
        }
        adapter.onPageSelected(0, pages[0]);
        adapter.onPageSelected(1, pages[1]);
        assertFalse(((VideoView) pages[0].findViewById(R.id.videoView)).isPlaying());
        assertTrue(((VideoView) pages[1].findViewById(R.id.videoView)).isPlaying());
    }
}
