/*
 * Lists the phone's video folders as rows, ordered by their newest video, and keeps the list
 * current. onCreate builds a VideoListManager11Impl1 with the newest-first sort. Its constructor
 * loads the media store and calls bindVideoList right away, which creates the adapter. Only after
 * that is this activity registered, so later reloads reach the same adapter through
 * onVideoListUpdate and AddAll. Back and the bottom bar both follow the adapter's multi-selection
 * state.
 */
package piper.app.maniya.hdvideoplayer.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import adnetwork.AdNetwork;
import piper.app.maniya.hdvideoplayer.R;
import piper.app.maniya.hdvideoplayer.adapter.AlbumAdapter1;
import piper.app.maniya.hdvideoplayer.fragment.VideoListFragmentInterface1;
import piper.app.maniya.hdvideoplayer.help.VideoListInfo1;
import piper.app.maniya.hdvideoplayer.model.AlbumDetail1;
import piper.app.maniya.hdvideoplayer.model.Video_Data1;

/**
 * The start: one row per video folder, newest videos first.
 */
public class MainActivity1 extends AppCompatActivity implements VideoListFragmentInterface1, VideoListManager1.VideoListManagerListener {

    RecyclerView recyclerView;
    TextView bottomBar;
    AlbumAdapter1 albumAdapter1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        bottomBar = (TextView) findViewById(R.id.bottom_bar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // albumAdapter1 stays null until the constructor's bindVideoList call. Reloads come
        // through a handler on the main looper, so they arrive only after onCreate has returned
        // and the adapter exists.
        new VideoListManager11Impl1(this, VideoListingActivity1.DATE_DESC).registerListener(this);
    }

    @Override
    public void bindVideoList(VideoListInfo1 videoListInfo1) {
        albumAdapter1 = new AlbumAdapter1(this, this, getFolders(videoListInfo1));
        recyclerView.setAdapter(albumAdapter1);
    }

    @Override
    public void onVideoListUpdate(VideoListInfo1 videoList) {
        albumAdapter1.AddAll(getFolders(videoList));
    }

    /**
     * Builds one AlbumDetail1 per folder-map entry, in the map's order, which follows each
     * folder's first appearance in the sorted load. The path and bucket id come from the folder's
     * first video. get(0) cannot fail, because a folder list is only created as a video is added
     * to it.
     */
    private ArrayList<AlbumDetail1> getFolders(VideoListInfo1 videoListInfo1) {
        ArrayList<AlbumDetail1> folders = new ArrayList<>();
        for (Map.Entry<String, ArrayList<Video_Data1>> folder : videoListInfo1.getFolderListHashMap().entrySet()) {
            Video_Data1 first = folder.getValue().get(0);
            folders.add(new AlbumDetail1(folder.getKey(), first.folderpath, first.bucket_id, folder.getValue()));
        }
        return folders;
    }

    /**
     * Shows the bottom bar with the number of selected folders while any is selected.
     */
    public void BottomMenuHandlar(Context context) {
        int count = albumAdapter1.getSelectedCount();
        bottomBar.setText(context.getString(R.string.selected_count, count));
        bottomBar.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (albumAdapter1.isMultiSelected()) {
            albumAdapter1.removeSelection();
        } else {
            super.onBackPressed();
        }
    }

    public static void showAdmobIntrestitial() {
        AdNetwork.showInterstitial();
    }
}
