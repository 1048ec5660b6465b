/*
 * Callbacks that report a rename or a delete of the video at a list position.
 */
package piper.app.maniya.hdvideoplayer.activity;

public interface VideoListUpdateManager1 {

    public void updateForRenameVideo(int positionVideo, String newName1, String newVideoPath1);

    public void updateForDeleteVideo(int positionVideo);
}
