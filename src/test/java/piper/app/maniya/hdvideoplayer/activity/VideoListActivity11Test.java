/*
 * Checks the video list screen: playing a tapped video and what that leaves in the settings and
 * colours, the extension and size settings, a video with no size, multi-selection, and the
 * duration and size formats. Clips holds the newest file, so it is row 0 of MainActivity1. Within
 * it, clip.v1.mp4 is row 0, above .hidden.mp4.
 */
package piper.app.maniya.hdvideoplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import piper.app.maniya.hdvideoplayer.R;
import piper.app.maniya.hdvideoplayer.adapter.FilesGridAdapter1;
import piper.app.maniya.hdvideoplayer.help.preferences1;
import piper.app.maniya.hdvideoplayer.model.Video_Data1;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static piper.app.maniya.hdvideoplayer.AppStart.idle;
import static piper.app.maniya.hdvideoplayer.AppStart.launch;
import static piper.app.maniya.hdvideoplayer.AppStart.open;
import static piper.app.maniya.hdvideoplayer.AppStart.rows;
import static piper.app.maniya.hdvideoplayer.AppStart.start;
import static piper.app.maniya.hdvideoplayer.AppStart.texts;
import static piper.app.maniya.hdvideoplayer.AppStart.video;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivity11Test {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    File storage;
    File clip;

    @Before
    public void videos() throws Exception {
        storage = new File(tmp.getRoot(), "0");
        video(new File(storage, "Movies"), "film.mp4", 4096);
        video(new File(storage, "Clips"), ".hidden.mp4", 1000);
        clip = video(new File(storage, "Clips"), "clip.v1.mp4", 1536);
    }

    @Test
    public void tapOnVideoPlaysItAndMarksItsFolder() {
        MainActivity1 main = start(storage);
        VideoListActivity11 videos = open(main, 0);
        rows(videos).getChildAt(0).performClick();
        idle();

        // The play intent carries the file URI of clip.v1.mp4, its MIME type, its row position and
        // the "Data" extra from the adapter's bundle.
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(clip), play.getData());
        assertEquals("video/mp4", play.getType());
        assertEquals(0, play.getIntExtra("position", -1));
        assertNotNull(play.getSerializableExtra("Data"));
        assertEquals("1", preferences1.getSettings(videos, "last_played"));
        assertEquals("Clips", preferences1.getSettings(videos, "last_bucket"));
        assertEquals("clip.v1.mp4", preferences1.getSettings(videos, "Clips"));
        // The played video's duration turns gray while the other stays white.
        assertEquals(videos.getResources().getColor(R.color.gray), duration(videos, 0).getCurrentTextColor());
        assertEquals(videos.getResources().getColor(R.color.white), duration(videos, 1).getCurrentTextColor());

        // At the next launch the played folder keeps its layout colour, the others turn white.
        MainActivity1 next = launch(MainActivity1.class, null);
        assertEquals(0xFFFFC107, folderName(next, 0).getCurrentTextColor());
        assertEquals(0xFFFFFFFF, folderName(next, 1).getCurrentTextColor());
    }

    private static TextView duration(VideoListActivity11 activity, int row) {
        return (TextView) rows(activity).getChildAt(row).findViewById(R.id._time);
    }

    private static TextView folderName(MainActivity1 activity, int row) {
        return (TextView) rows(activity).getChildAt(row).findViewById(R.id.folder_name);
    }

    @Test
    public void extensionAndSizeSettings() {
        MainActivity1 main = start(storage);
        VideoListActivity11 videos = open(main, 0);
        // By default only the last extension is cut, so clip.v1.mp4 shows as clip.v1, while
        // .hidden.mp4 keeps its name. 1536 / 1024 = 1.5 gives "1.5 KB", and 1000 bytes stay
        // "1000.0 B".
        assertEquals(asList("clip.v1", "1.5 KB"), nameAndSize(videos, 0));
        assertEquals(asList(".hidden.mp4", "1000.0 B"), nameAndSize(videos, 1));

        // commit writes at once, so the screen that open builds next sees file_extention 2 and
        // size 0. With these it shows full names without a leading dot and leaves the size empty.
        main.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt("file_extention", 2).putInt("size", 0).commit();
        videos = open(main, 0);
        // texts returns "" for a view that is not visible, so an empty size covers both a hidden
        // and an empty size view.
        assertEquals(asList("clip.v1.mp4", ""), nameAndSize(videos, 0));
        assertEquals(asList("hidden.mp4", ""), nameAndSize(videos, 1));
    }

    @Test
    public void videoWithoutSizeShowsNoSize() {
        Video_Data1 video = new Video_Data1();
        video.title = "clip.v1.mp4";
        video.path = clip.getPath();
        video.bucket_name = "Clips";
        // The screen is started directly with a one-video list whose size is null. group_pos goes
        // in as a string because onCreate parses it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity11.class)
                .putExtra("FilesList", new ArrayList<>(asList(video))).putExtra("group_pos", "0");
        assertEquals(asList("clip.v1", ""), nameAndSize(launch(VideoListActivity11.class, intent), 0));
    }

    private static List<String> nameAndSize(VideoListActivity11 activity, int row) {
        View view = rows(activity).getChildAt(row);
        return asList(texts(view.findViewById(R.id.video_name)), texts(view.findViewById(R.id.size)));
    }

    @Test
    public void selectVideos() {
        MainActivity1 main = start(storage);
        // The Clips screen has exactly the two rows that assertSelection checks.
        MainActivity1Test.checkSelection(open(main, 0));
    }

    @Test
    public void formatsDurationsAndSizes() {
        FilesGridAdapter1 adapter = new FilesGridAdapter1(null, RuntimeEnvironment.getApplication(), new ArrayList<>(), 0);
        // 65000 ms is 65 s, shown as "01:05". 3725000 ms is 3725 s = 1 h 2 min 5 s, where the
        // hours appear unpadded as "1:02:05".
        assertEquals("01:05", FilesGridAdapter1.getDuration(65000));
        assertEquals("1:02:05", FilesGridAdapter1.getDuration(3725000));
        // Exactly 1024 bytes still shows in bytes, while 1536 crosses into kilobytes as 1.5.
        assertEquals("1024.0 B", adapter.humanReadableByteCount(1024));
        assertEquals("1.5 KB", adapter.humanReadableByteCount(1536));
    }
}
