/*
 * Robolectric tests that put video files under a temporary folder, start VideoListingActivity1
 * through the AppStart helpers and check the folder names and video list it shows. Both tests call
 * phone before launch, and the second re-sorts the running activity's list.
 */
package piper.app.maniya.hdvideoplayer.activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static piper.app.maniya.hdvideoplayer.AppStart.launch;
import static piper.app.maniya.hdvideoplayer.AppStart.phone;
import static piper.app.maniya.hdvideoplayer.AppStart.scan;
import static piper.app.maniya.hdvideoplayer.AppStart.video;

@RunWith(RobolectricTestRunner.class)
public class VideoListingActivity1Test {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void followsTheMediaStore() throws Exception {
        File storage = tmp.getRoot();
        video(new File(storage, "Movies"), "film.mp4", 10);
        video(new File(storage, "Camera"), "clip.mp4", 10);
        phone(storage);
        VideoListingActivity1 activity = launch(VideoListingActivity1.class, null);
        assertEquals(asList("Camera", "Movies"), activity.mFolderNames);

        // The scan comes after launch, so these checks pass only if the open activity picks up the
        // new Music video without being started again; the new folder is expected ahead of the two
        // older ones, and the list to hold all three videos.
        scan(video(new File(storage, "Music"), "song.mp4", 10).getParentFile());
        assertEquals(" >>>=== 1 >> 3", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("Music", "Camera", "Movies"), activity.mFolderNames);
        assertEquals(3, activity.mVideoListInfo1.getVideosList().size());
    }

    @Test
    public void ordersByNameAndSize() throws Exception {
        File storage = tmp.getRoot();
        video(storage, "b.mp4", 30);
        video(storage, "a.mp4", 10);
        video(storage, "c.mp4", 20);
        phone(storage);
        VideoListingActivity1 activity = launch(VideoListingActivity1.class, null);
        assertEquals(asList("c.mp4", "a.mp4", "b.mp4"), titles(activity));
        // The new VideoListManager11Impl1 is not kept, so the test expects its constructor alone
        // to re-sort the activity's list.
        new VideoListManager11Impl1(activity, VideoListingActivity1.NAME_ASC);
        assertEquals(asList("a.mp4", "b.mp4", "c.mp4"), titles(activity));
        // Sizes 30, 20 and 10 for b, c and a give b, c, a when sorted largest first.
        new VideoListManager11Impl1(activity, VideoListingActivity1.SIZE_DESC);
        assertEquals(asList("b.mp4", "c.mp4", "a.mp4"), titles(activity));
    }

    private static List<String> titles(VideoListingActivity1 activity) {
        return activity.mVideoListInfo1.getVideosList().stream().map(video -> video.title).collect(Collectors.toList());
    }
}
