/*
 * Shows the videos of one folder passed in by intent and plays the tapped one in an outside
 * player. onCreate reads the "FilesList" and "group_pos" extras and hands both to
 * FilesGridAdapter1. startAct stores the played video in the settings before it fires an
 * ACTION_VIEW intent. Back clears a multi-selection before it closes the screen.
 */
package piper.app.maniya.hdvideoplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import piper.app.maniya.hdvideoplayer.R;
import piper.app.maniya.hdvideoplayer.adapter.FilesGridAdapter1;
import piper.app.maniya.hdvideoplayer.help.preferences1;
import piper.app.maniya.hdvideoplayer.model.Video_Data1;

/**
 * The videos of one folder; a tap plays one in the phone's video player.
 */
public class VideoListActivity11 extends AppCompatActivity {

    ArrayList<Video_Data1> filesList;
    FilesGridAdapter1 filesGridAdapter1;
    TextView bottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        bottomBar = (TextView) findViewById(R.id.bottom_bar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        filesList = (ArrayList<Video_Data1>) getIntent().getSerializableExtra("FilesList");
        // group_pos is sent as a string. A missing or non-numeric value makes parseInt throw, and
        // the screen fails to open.
        int group_pos = Integer.parseInt(getIntent().getStringExtra("group_pos"));
        filesGridAdapter1 = new FilesGridAdapter1(this, this, filesList, group_pos);
        recyclerView.setAdapter(filesGridAdapter1);
    }

    /**
     * Records the video as the last played one of its folder and hands it to the video player.
     */
    public void startAct(int position, int group_pos, Bundle bundle) {
        Video_Data1 video = filesList.get(position);
        // The folder's bucket name doubles as a settings key whose value is the title last played
        // in it, e.g. "Clips" → "clip.v1.mp4".
        preferences1.setSettings(this, "last_played", "1");
        preferences1.setSettings(this, "last_bucket", video.bucket_name);
        preferences1.setSettings(this, video.bucket_name, video.title);
        filesGridAdapter1.addAll();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(video.path)), video.mime_type);
        intent.putExtras(bundle);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * Shows the bottom bar with the number of selected videos while any is selected.
     */
    public void BottomMenuHandlar(Context context) {
        int count = filesGridAdapter1.getSelectedCount();
        bottomBar.setText(context.getString(R.string.selected_count, count));
        bottomBar.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (filesGridAdapter1.isMultiSelected()) {
            filesGridAdapter1.removeSelection();
        } else {
            super.onBackPressed();
        }
    }
}
