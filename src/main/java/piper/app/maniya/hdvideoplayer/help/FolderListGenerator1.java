/*
 * Flattens a folder map into one list, appending each folder's videos in the map's iteration
 * order, which for a LinkedHashMap is insertion order. An empty map gives an empty list.
 */
package piper.app.maniya.hdvideoplayer.help;

import java.util.ArrayList;
import java.util.HashMap;

import piper.app.maniya.hdvideoplayer.model.Video_Data1;

public class FolderListGenerator1 {

    /**
     * Every video of every folder, folder after folder.
     */
    public static ArrayList<Video_Data1> getSavedVideoListFromFolderHashMap(HashMap<String, ArrayList<Video_Data1>> folderListHashMap) {
        ArrayList<Video_Data1> savedVideoList = new ArrayList<>();
        for (ArrayList<Video_Data1> folder : folderListHashMap.values()) {
            savedVideoList.addAll(folder);
        }
        return savedVideoList;
    }
}
