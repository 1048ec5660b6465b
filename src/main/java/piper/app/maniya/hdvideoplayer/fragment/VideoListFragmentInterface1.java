package piper.app.maniya.hdvideoplayer.fragment;

import piper.app.maniya.hdvideoplayer.help.VideoListInfo1;

/**
 * A screen that shows a loaded video list.
 */
public interface VideoListFragmentInterface1 {

    public void bindVideoList(VideoListInfo1 videoListInfo1);
}
