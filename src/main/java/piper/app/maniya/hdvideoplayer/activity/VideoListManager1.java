package piper.app.maniya.hdvideoplayer.activity;

import piper.app.maniya.hdvideoplayer.help.VideoListInfo1;

/**
 * Loads the phone's videos and tells its listeners when they change.
 */
public interface VideoListManager1 {

    public void registerListener(VideoListManagerListener listener);

    public interface VideoListManagerListener {

        public void onVideoListUpdate(VideoListInfo1 videoList);
    }
}
