/*
 * Reads the external-storage videos from the media store into a VideoListInfo1 and reloads them
 * whenever the store changes. The constructor first registers a content observer on the main
 * looper. It then loads once and hands the result to the activity's bindVideoList, so the activity
 * must implement VideoListFragmentInterface1. Each later change runs loadVideoList again and
 * passes the fresh result to every registered listener. mLoadedPaths carries from one load to the
 * next to mark the videos that were not there before.
 */
package piper.app.maniya.hdvideoplayer.activity;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.format.DateFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import piper.app.maniya.hdvideoplayer.fragment.VideoListFragmentInterface1;
import piper.app.maniya.hdvideoplayer.help.VideoListInfo1;
import piper.app.maniya.hdvideoplayer.model.Video_Data1;

/**
 * Loads the videos of the media store in the given sort order, hands them to the activity's
 * bindVideoList, and loads again for its listeners whenever the media store changes.
 */
public class VideoListManager11Impl1 implements VideoListManager1 {

    /**
     * The ORDER BY of each sort code of VideoListingActivity1, by its value.
     */
    private static final String[] SORT_ORDERS = {
            MediaStore.Video.Media.DISPLAY_NAME + " ASC", MediaStore.Video.Media.DISPLAY_NAME + " DESC",
            MediaStore.Video.Media.DATE_ADDED + " ASC", MediaStore.Video.Media.DATE_ADDED + " DESC",
            MediaStore.Video.Media.SIZE + " ASC", MediaStore.Video.Media.SIZE + " DESC"};

    /**
     * loadVideoList reads the cursor columns by position, so this order and the indices 0 to 8
     * there must change together.
     */
    private static final String[] PROJECTION = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT,
            MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.BUCKET_ID};

    private final Activity mActivity;
    private final int mSortOrder;
    private final ArrayList<VideoListManagerListener> mListeners = new ArrayList<>();
    // The paths of the previous load, null before the first one.
    private HashSet<String> mLoadedPaths;

    public VideoListManager11Impl1(Activity activity, int sortOrder) {
        mActivity = activity;
        mSortOrder = sortOrder;
        // true also reports changes to URIs below the video content URI, such as a single video's
        // row.
        activity.getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true,
                new ContentObserver(new Handler(Looper.getMainLooper())) {
                    @Override
                    public void onChange(boolean selfChange) {
                        VideoListInfo1 videoListInfo1 = loadVideoList();
                        for (VideoListManagerListener listener : mListeners) {
                            listener.onVideoListUpdate(videoListInfo1);
                        }
                    }
                });
        ((VideoListFragmentInterface1) activity).bindVideoList(loadVideoList());
    }

    @Override
    public void registerListener(VideoListManagerListener listener) {
        mListeners.add(listener);
    }

    private VideoListInfo1 loadVideoList() {
        VideoListInfo1 videoListInfo1 = new VideoListInfo1();
        HashSet<String> paths = new HashSet<>();
        // mSortOrder indexes SORT_ORDERS directly, so a code outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException here.
        Cursor cursor = mActivity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, null, null, SORT_ORDERS[mSortOrder]);
        while (cursor.moveToNext()) {
            Video_Data1 video = new Video_Data1();
            video.path = cursor.getString(0);
            video.title = cursor.getString(1);
            video.mime_type = cursor.getString(2);
            video.width = cursor.getInt(3);
            video.height = cursor.getInt(4);
            // DATE_ADDED is in seconds, so it is multiplied by 1000 to give the milliseconds
            // DateFormat expects.
            video.date = DateFormat.format("dd MMM yyyy", cursor.getLong(5) * 1000).toString();
            video.size = String.valueOf(cursor.getLong(6));
            video.bucket_name = cursor.getString(7);
            video.bucket_id = cursor.getString(8);
            video.folderpath = new File(video.path).getParent();

            videoListInfo1.getVideosList().add(video);
            // Videos are grouped by bucket display name, not by bucket id, so two directories with
            // the same name share one list. The LinkedHashMap keeps folders in the order their
            // first video appears.
            ArrayList<Video_Data1> folder = videoListInfo1.getFolderListHashMap().get(video.bucket_name);
            if (folder == null) {
                folder = new ArrayList<>();
                videoListInfo1.getFolderListHashMap().put(video.bucket_name, folder);
            }
            folder.add(video);
            // On the first load mLoadedPaths is null, so no video counts as new. On later loads a
            // video is new when its path was absent from the load before.
            if (mLoadedPaths != null && !mLoadedPaths.contains(video.path)) {
                videoListInfo1.getNewVideoList().add(video);
            }
            paths.add(video.path);
        }
        cursor.close();
        mLoadedPaths = paths;
        videoListInfo1.getVideoListBackUp().addAll(videoListInfo1.getVideosList());
        // putAll copies only the entries, so the backup map holds the very same folder lists.
        videoListInfo1.getFolderListHashMapBackUp().putAll(videoListInfo1.getFolderListHashMap());
        videoListInfo1.getNewVideoListBackUp().addAll(videoListInfo1.getNewVideoList());
        return videoListInfo1;
    }
}
