package piper.app.maniya.hdvideoplayer.model;

import java.io.Serializable;

/**
 * One video of the media store. title is the file name with its extension, date the shown text
 * and size the length in bytes.
 */
public class Video_Data1 implements Serializable {

    public String path;
    public String title;
    public String mime_type;
    public int width;
    public int height;
    public String date;
    public String size;
    public String bucket_name;
    public String bucket_id;
    public String folderpath;

    /**
     * Every entry is a video row.
     */
    public int getViewType() {
        return 1;
    }
}
