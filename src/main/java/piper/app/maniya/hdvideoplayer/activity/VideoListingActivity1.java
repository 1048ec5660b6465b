/*
 * Keeps the folder names and video data for a video list, supplied by a list manager that onCreate
 * creates with date-descending order and registers this activity with. Data arrives through
 * bindVideoList or onVideoListUpdate. Both replace the stored VideoListInfo1 and rebuild
 * mFolderNames from the keys of its folder map. An update first restores the live video list,
 * folder map and new-video list from their backup copies. It then regenerates the saved video list
 * from the restored map.
 */
package piper.app.maniya.hdvideoplayer.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import piper.app.maniya.hdvideoplayer.R;
import piper.app.maniya.hdvideoplayer.fragment.VideoListFragmentInterface1;
import piper.app.maniya.hdvideoplayer.help.FolderListGenerator1;
import piper.app.maniya.hdvideoplayer.help.VideoListInfo1;

public class VideoListingActivity1 extends AppCompatActivity implements VideoListFragmentInterface1, VideoListManager1.VideoListManagerListener {


    ArrayList<String> mFolderNames = new ArrayList<>();
    VideoListInfo1 mVideoListInfo1;
    VideoListManager11Impl1 mVideoListManagerImpl;

    /**
     * Sort order codes; onCreate hands DATE_DESC (3) to the manager.
     */
    public static final int NAME_ASC = 0;
    public static final int NAME_DESC = 1;
    public static final int DATE_ASC = 2;
    public static final int DATE_DESC = 3;
    public static final int SIZE_ASC = 4;
    public static final int SIZE_DESC = 5;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        mVideoListManagerImpl = new VideoListManager11Impl1(this, DATE_DESC);
        mVideoListManagerImpl.registerListener(this);

    }

    /**
     * Needs mVideoListInfo1 to be set first. The names follow the key iteration order of the
     * folder map.
     */
    public void fetchFolderList() {

        mFolderNames = new ArrayList<>();
        mFolderNames.addAll(mVideoListInfo1.getFolderListHashMap().keySet());
    }

    @Override
    public void bindVideoList(VideoListInfo1 videoListInfo1) {
        this.mVideoListInfo1 = videoListInfo1;
        mFolderNames = new ArrayList<>();
        mFolderNames.addAll(videoListInfo1.getFolderListHashMap().keySet());

        Log.e("TAG", "bindVideoList: " + videoListInfo1.getFolderListHashMap().size());

    }

    @Override
    public void onVideoListUpdate(VideoListInfo1 videoList) {

        this.mVideoListInfo1 = videoList;
        // Each live collection is emptied and then refilled from its backup, so repeated updates
        // give the same contents instead of piling up entries.
        if (mVideoListInfo1.getVideosList() != null) {
            mVideoListInfo1.getVideosList().clear();
        }

        //Restore from backup
        mVideoListInfo1.getVideosList().addAll(mVideoListInfo1.getVideoListBackUp());
        if (mVideoListInfo1.getFolderListHashMap() != null) {
            mVideoListInfo1.getFolderListHashMap().clear();
        }

        //Restore from backup
        mVideoListInfo1.getFolderListHashMap().putAll(mVideoListInfo1.getFolderListHashMapBackUp());
        if (mVideoListInfo1.getNewVideoList() != null) {
            mVideoListInfo1.getNewVideoList().clear();
        }

        mVideoListInfo1.getNewVideoList().addAll(mVideoListInfo1.getNewVideoListBackUp());

        // Runs after the folder map is restored, so the saved list is built from the backup
        // contents and not from the cleared map.
        mVideoListInfo1.setSavedVideoList(FolderListGenerator1.getSavedVideoListFromFolderHashMap(mVideoListInfo1.getFolderListHashMap()));

        //Fetch the Latest Folder List
        fetchFolderList();

        // Shows the restored new-video count and the folder count.
        Toast.makeText(getApplicationContext()," >>>=== "+mVideoListInfo1.getNewVideoList().size()+" >> "+mVideoListInfo1.getFolderListHashMap().size(), Toast.LENGTH_SHORT).show();

    }
}
