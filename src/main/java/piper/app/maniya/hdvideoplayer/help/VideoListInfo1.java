package piper.app.maniya.hdvideoplayer.help;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import piper.app.maniya.hdvideoplayer.model.Video_Data1;

/**
 * One load of the media store: all videos, the videos that are new since the load before, and the
 * folder map (folder name to its videos, in list order), each with a backup copy.
 */
public class VideoListInfo1 {

    ArrayList<Video_Data1> videosList = new ArrayList<>();
    ArrayList<Video_Data1> videoListBackUp = new ArrayList<>();
    ArrayList<Video_Data1> newVideoList = new ArrayList<>();
    ArrayList<Video_Data1> newVideoListBackUp = new ArrayList<>();
    HashMap<String, ArrayList<Video_Data1>> folderListHashMap = new LinkedHashMap<>();
    HashMap<String, ArrayList<Video_Data1>> folderListHashMapBackUp = new LinkedHashMap<>();
    ArrayList<Video_Data1> savedVideoList;

    public ArrayList<Video_Data1> getVideosList() {
        return videosList;
    }

    public ArrayList<Video_Data1> getVideoListBackUp() {
        return videoListBackUp;
    }

    public ArrayList<Video_Data1> getNewVideoList() {
        return newVideoList;
    }

    public ArrayList<Video_Data1> getNewVideoListBackUp() {
        return newVideoListBackUp;
    }

    public HashMap<String, ArrayList<Video_Data1>> getFolderListHashMap() {
        return folderListHashMap;
    }

    public HashMap<String, ArrayList<Video_Data1>> getFolderListHashMapBackUp() {
        return folderListHashMapBackUp;
    }

    public void setSavedVideoList(ArrayList<Video_Data1> savedVideoList) {
        this.savedVideoList = savedVideoList;
    }
}
