/*
 * Checks the folder screen end to end under Robolectric. It covers the rows built from a temporary
 * storage folder, their update after a new scan, the tap that opens a folder, and multi-selection
 * through the bottom bar and Back. checkSelection is shared with VideoListActivity11Test.
 */
package piper.app.maniya.hdvideoplayer.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;

import piper.app.maniya.hdvideoplayer.R;
import piper.app.maniya.hdvideoplayer.model.Video_Data1;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static piper.app.maniya.hdvideoplayer.AppStart.idle;
import static piper.app.maniya.hdvideoplayer.AppStart.open;
import static piper.app.maniya.hdvideoplayer.AppStart.rows;
import static piper.app.maniya.hdvideoplayer.AppStart.scan;
import static piper.app.maniya.hdvideoplayer.AppStart.start;
import static piper.app.maniya.hdvideoplayer.AppStart.texts;
import static piper.app.maniya.hdvideoplayer.AppStart.video;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    File storage;

    /**
     * Writes five files, each a minute newer than the one before: two in the storage root, one in
     * Movies and two in Camera.
     */
    @Before
    public void videos() throws Exception {
        storage = new File(tmp.getRoot(), "0");
        video(storage, "a.mp4", 2048);
        video(storage, "b.mp4", 3072);
        video(new File(storage, "Movies"), "film.mp4", 4096);
        video(new File(storage, "Camera"), "clip1.mp4", 1000);
        video(new File(storage, "Camera"), "clip2.mkv", 1000);
    }

    @Test
    public void showsOneRowPerFolderNewestFirstAndFollowsTheMediaStore() throws Exception {
        MainActivity1 activity = start(storage);
        // Camera is on top because clip2.mkv was written last. Camera's 1000 + 1000 = 2000 bytes
        // show as 2000 / 1024 ≈ 1.95 → "2.0 KB", and the root's 2048 + 3072 = 5120 bytes as "5.0
        // KB".
        assertEquals(asList("Camera | 2 Video | 2.0 KB", "Movies | 1 Video | 4.0 KB", "Internal Memory | 2 Video | 5.0 KB"),
                texts(activity));

        // scan idles the main looper, so the observer has already reloaded and called
        // onVideoListUpdate. Music holds the newest file and moves to the top, and its 1024 bytes
        // are still shown in bytes.
        scan(video(new File(storage, "Music"), "song.mp4", 1024).getParentFile());
        assertEquals("Music | 1 Video | 1024.0 B", texts(activity).get(0));
        assertEquals(4, texts(activity).size());
    }

    @Test
    public void tapOnFolderOpensItsVideosAndCallsTheAdNetwork() {
        MainActivity1 activity = start(storage);
        VideoListActivity11 videos = open(activity, 1);

        ArrayList<Video_Data1> files = (ArrayList<Video_Data1>) videos.getIntent().getSerializableExtra("FilesList");
        assertEquals("film.mp4", files.get(0).title);
        String path = new File(storage, "Movies/film.mp4").getPath();
        assertTrue(texts(videos).get(0), texts(videos).get(0).matches("00:00 \\| film \\| 0x0 \\| .+ \\| 4.0 KB \\| " + path));
        // Under test the ad network only logs that no interstitial was shown, so its first log
        // line proves the tap called it.
        assertEquals("no ad network: interstitial not shown", ShadowLog.getLogsForTag("AdNetwork").get(0).msg);
    }

    @Test
    public void selectFolders() {
        MainActivity1 activity = start(storage);
        checkSelection(activity);
    }

    /**
     * Long press, a tap that adds a row, a tap that removes it, then Back twice.
     */
    static void checkSelection(Activity activity) {
        RecyclerView rows = rows(activity);
        TextView bar = (TextView) activity.findViewById(R.id.bottom_bar);
        // Once the long press starts multi-selection, a tap on row 1 toggles it instead of opening
        // a screen, so no activity is started.
        rows.getChildAt(0).performLongClick();
        rows.getChildAt(1).performClick();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertSelection(rows, true, true);
        assertEquals("2 Selected", bar.getText().toString());

        rows.getChildAt(1).performClick();
        idle();
        assertSelection(rows, true, false);
        assertEquals("1 Selected", bar.getText().toString());
        assertEquals(View.VISIBLE, bar.getVisibility());

        // The first Back only clears the selection and hides the bar; only the second one finishes
        // the activity.
        activity.onBackPressed();
        idle();
        assertSelection(rows, false, false);
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Reads the selection from the background of each row's first child: the selected drawable
     * when chosen, opaque white otherwise. Only the first two rows are checked.
     */
    private static void assertSelection(RecyclerView rows, boolean first, boolean second) {
        for (int i = 0; i < 2; i++) {
            View background = ((ViewGroup) rows.getChildAt(i)).getChildAt(0);
            boolean selected = i == 0 ? first : second;
            if (selected) {
                assertEquals(R.drawable.bg_video_selected, shadowOf(background.getBackground()).getCreatedFromResId());
            } else {
                assertEquals(0xFFFFFFFF, ((ColorDrawable) background.getBackground()).getColor());
            }
        }
    }
}
