/*
 * Checks that getFileMimeType goes by file name only: .mov and .mp4 both give "video/mp4", and
 * .png gives "image/jpeg"; the File objects are never created on disk.
 */
package lib.picture.core.tools;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The media type that AppUtils gives a file from its name. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    @Test
    public void movAndMp4AreVideosAndPngIsAnImage() {
        assertEquals("video/mp4", AppUtils.getFileMimeType(new File("clip.mov")));
        assertEquals("video/mp4", AppUtils.getFileMimeType(new File("clip.mp4")));
        assertEquals("image/jpeg", AppUtils.getFileMimeType(new File("photo.png")));
    }
}
