/*
 * Robolectric tests of Search_Adapter1's title search and row selection, which drive the adapter's
 * Filter and read rows back through getView. The filter helper blocks until the filter's listener
 * has run, so each assertion sees the finished result.
 */
package piper.app.maniya.hdvideoplayer.adapter;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import piper.app.maniya.hdvideoplayer.model.Video_Data1;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Search_Adapter1Test {

    @Test
    public void filtersByTitleAndSelectsRows() throws Exception {
        Search_Adapter1 adapter = new Search_Adapter1(RuntimeEnvironment.getApplication(), videos("Clip one.mp4", "movie.mp4", "my clip.MP4"));

        // CLIP keeps both titles that hold clip in either case and drops movie.mp4, so the match
        // ignores case; the empty query then brings all three back.
        filter(adapter, "CLIP");
        assertEquals(asList("Clip one.mp4", "my clip.MP4"), titles(adapter));
        filter(adapter, "");
        assertEquals(asList("Clip one.mp4", "movie.mp4", "my clip.MP4"), titles(adapter));

        adapter.toggleSelection(1);
        // Only the toggled row 1 should get the selection colour, while row 0 keeps colour 0.
        assertEquals(0x9934B5E4, ((ColorDrawable) adapter.getView(1, null, null).getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) adapter.getView(0, null, null).getBackground()).getColor());
        assertEquals(1, adapter.getSelectedCount());
    }

    @Test
    public void searchesItemsAddedAfterASearch() throws Exception {
        Search_Adapter1 adapter = new Search_Adapter1(RuntimeEnvironment.getApplication(), videos("Clip one.mp4", "movie.mp4"));
        filter(adapter, "clip");
        // The later checks expect only the added titles: Clip one.mp4 is gone even for the empty
        // query.
        adapter.addAll(videos("new clip.mp4", "movie.mp4"));
        filter(adapter, "clip");
        assertEquals(asList("new clip.mp4"), titles(adapter));
        filter(adapter, "");
        assertEquals(asList("new clip.mp4", "movie.mp4"), titles(adapter));
    }

    private static ArrayList<Video_Data1> videos(String... titles) {
        ArrayList<Video_Data1> videos = new ArrayList<>();
        for (String title : titles) {
            Video_Data1 video = new Video_Data1();
            video.title = title;
            videos.add(video);
        }
        return videos;
    }

    private static void filter(Search_Adapter1 adapter, String query) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // Filter.filter works on a background thread and hands its result to the main looper,
        // which Robolectric does not run by itself here, so the loop sleeps briefly and idles that
        // looper until the listener counts the latch down.
        adapter.getFilter().filter(query, count -> done.countDown());
        while (done.getCount() > 0) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ArrayList<String> titles(Search_Adapter1 adapter) {
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is cast to TextView, so the test relies on the adapter showing a row as a
            // bare TextView whose text is the title.
            titles.add(((TextView) adapter.getView(i, null, null)).getText().toString());
        }
        return titles;
    }
}
