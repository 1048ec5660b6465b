/*
 * Holds one folder row's data: its name, directory path, bucket id and videos. The constructor
 * keeps the given list itself, not a copy, so in MainActivity1 a row shares its list with the
 * load's folder map.
 */
package piper.app.maniya.hdvideoplayer.model;

import java.util.ArrayList;

/**
 * One video folder with its videos.
 */
public class AlbumDetail1 {

    String foldername1;
    String folderPath1;
    String bucket_id;
    ArrayList<Video_Data1> pathlist;
    int isLastOpen;

    public AlbumDetail1(String foldername1, String folderPath1, String bucket_id, ArrayList<Video_Data1> pathlist) {
        this.foldername1 = foldername1;
        this.folderPath1 = folderPath1;
        this.bucket_id = bucket_id;
        this.pathlist = pathlist;
    }

    public String getFoldername1() {
        return foldername1;
    }

    public String getFolderPath1() {
        return folderPath1;
    }

    public String getBucket_id() {
        return bucket_id;
    }

    public ArrayList<Video_Data1> getPathlist() {
        return pathlist;
    }

    public void setIsLastOpen(int isLastOpen) {
        this.isLastOpen = isLastOpen;
    }
}
