/*
 * Binds album folders to RecyclerView rows that show the folder name, video count, disk size and a
 * thumbnail taken from the folder's first file. A tap opens VideoListActivity11 with the folder's
 * path list and marks that folder as last opened. A long press toggles the row in a
 * SparseBooleanArray of selected positions, and so does any tap while selection mode is on. Each
 * selection change recomputes multi_select_flag1 from the selected count and calls MainActivity1
 * so it can update its bottom menu. AddAll swaps in a new folder list and resets the selection and
 * the last-opened index.
 */
package piper.app.maniya.hdvideoplayer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import piper.app.maniya.hdvideoplayer.R;
import piper.app.maniya.hdvideoplayer.activity.MainActivity1;
import piper.app.maniya.hdvideoplayer.activity.VideoListActivity11;
import piper.app.maniya.hdvideoplayer.help.Utils1;
import piper.app.maniya.hdvideoplayer.help.preferences1;
import piper.app.maniya.hdvideoplayer.model.AlbumDetail1;
import piper.app.maniya.hdvideoplayer.views.CustomTextView;

public class AlbumAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    ArrayList<AlbumDetail1> data1 = new ArrayList<>();
    Context mContext;
    /**
     * True while at least one row is selected; selectView keeps it in step with the selection
     * count.
     */
    public boolean multi_select_flag1 = false;
    /**
     * Holds only true entries, because deselecting deletes the key, so its size equals the number
     * of selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds1;
    private Utils1 utils1;
    MainActivity1 activity1;
    /**
     * Position whose AlbumDetail1 was last given isLastOpen 1 by a tap; AddAll resets it to 0.
     */
    int oldLastOpen = 0;

    /**
     * Sets only the context, leaving activity1, utils1 and the selection array unset; the
     * selection methods rely on the three-argument constructor.
     */
    public AlbumAdapter1(Activity activity) {
        mContext = activity;
    }

    public AlbumAdapter1(MainActivity1 mainActivity1, Context context, ArrayList<AlbumDetail1> data1) {
        this.data1 = data1;
        this.mContext = context;
        activity1 = mainActivity1;
        utils1 = new Utils1(context);
        mSelectedItemsIds1 = new SparseBooleanArray();
    }

    /**
     * Copies new_data1 into a new list, so the adapter does not share that list with the caller.
     * Selection and last-opened state are cleared because the old positions no longer apply.
     */
    public void AddAll(ArrayList<AlbumDetail1> new_data1) {

        data1.clear();
        data1 = new ArrayList<>();
        mSelectedItemsIds1 = new SparseBooleanArray();
        oldLastOpen = 0;


        data1.addAll(new_data1);
        Log.e("TAG", "AddAll: " + new_data1.size() + " >>> " + data1.size());

        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates without a parent, so the layout_ attributes on the row root in the XML are not
        // applied.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_album_items, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

        final ViewHolder holder = (ViewHolder) viewHolder;

        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        try {

            // A folder named "0" stands for the storage root. It is labeled Internal Memory and
            // sized by dirSize2, which counts top-level .mp4 files only. Every other folder is
            // sized recursively by dirSize on its folder path.
            if (data1.get(i).getFoldername1().equalsIgnoreCase("0")) {
                holder.folder_name.setText("Internal Memory");
                holder.video_size.setText(humanReadableByteCount(dirSize2(externalStorageDirectory)));
            } else {
                holder.folder_name.setText(data1.get(i).getFoldername1());
                dirSize(new File(externalStorageDirectory + data1.get(i).getFoldername1()));
                holder.video_size.setText(humanReadableByteCount(dirSize(new File(data1.get(i).getFolderPath1()))));
            }

            // The count comes from the folder's path list, not from listing the folder on disk.
            holder.No_of_video.setText(data1.get(i).getPathlist().size() + " Video");
            File img = new File(data1.get(i).getFolderPath1());
            // The thumbnail is the first entry in the folder listing. It is null when the folder
            // cannot be listed or is empty.
            String folderpath = listAllImages(img);
            Glide.with(mContext).load(folderpath).centerCrop().into(holder.folder_img);

            // The last played folder keeps its current text colors
            if (preferences1.getSettings(mContext, "last_played").equals("1")) {
                // Rows are matched to last_bucket by folder name, case-sensitively.
                if (!preferences1.getSettings(mContext, "last_bucket").equals(data1.get(i).getFoldername1())) {
                    holder.folder_name.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    holder.No_of_video.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }

            } else {
                holder.folder_name.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.No_of_video.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
        } catch (Exception e) {
        }

        // Exceptions in the block above are swallowed, so the selection background and the
        // listeners are still applied. SparseBooleanArray.get returns false for an absent key, so
        // item is never null and unselected rows get a white background.
        Boolean item = mSelectedItemsIds1.get(i);
        if (item != null) {
            if (item)
                holder.selection_bg.setBackgroundResource(R.drawable.bg_video_selected);
            else
                holder.selection_bg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        // Both listeners capture the bind-time position i and act on it until the row is bound
        // again.
        holder.rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (multi_select_flag1) {
                    toggleSelection(i);

                } else {
                    multi_select_flag1 = false;


                    Log.e("TAG", "onClick:-- " + i + " >>> " + oldLastOpen);

                    // This clears the flag on the row at oldLastOpen and marks the tapped folder
                    // as last opened.
                    data1.get(oldLastOpen).setIsLastOpen(0);
                    data1.get(i).setIsLastOpen(1);
                    oldLastOpen = i;

                    Bundle bundle = new Bundle();

                    // Extras for VideoListActivity11: the path list as a Serializable, the
                    // position as a string, and the bucket id.
                    bundle.putSerializable("FilesList", data1.get(i).getPathlist());
                    bundle.putString("group_pos", String.valueOf(i));
                    bundle.putString("bucket_id", data1.get(i).getBucket_id());
                    Intent intent = new Intent(mContext, VideoListActivity11.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    MainActivity1.showAdmobIntrestitial();
                }


            }
        });
        holder.rootview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                toggleSelection(i);
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });

    }

    /**
     * Returns only the first entry's path, which may be any file or a subdirectory. File.listFiles
     * promises no order, so the chosen thumbnail is not fixed.
     */
    private String listAllImages(File img) {
        File[] files = img.listFiles();
        if (files != null && files.length > 0) {
            // The first entry in listing order is taken.
            Log.e("File", ":====" + files[0]);
            return String.valueOf(files[0]);
        }
        return null;
    }


    /**
     * Clears the selection and leaves selection mode, then refreshes every row and the host's
     * bottom menu.
     */
    public void removeSelection() {
        multi_select_flag1 = false;
        mSelectedItemsIds1 = new SparseBooleanArray();
        notifyDataSetChanged();
        activity1.BottomMenuHandlar(mContext);
    }

    public boolean isMultiSelected() {
        return multi_select_flag1;
    }

    /**
     * Example: selecting position 2 with nothing selected stores 2→true, giving count 1 and flag
     * true. Deselecting it deletes the key, giving count 0, so the flag falls back to false. Every
     * call rebinds all rows and notifies MainActivity1.
     */
    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds1.put(position, value);
        else
            mSelectedItemsIds1.delete(position);
        notifyDataSetChanged();
        if (!multi_select_flag1) {
            multi_select_flag1 = true;
        }
        if (getSelectedCount() <= 0) {
            multi_select_flag1 = false;
        }
        activity1.BottomMenuHandlar(mContext);
    }

    public void toggleSelection(int position) {
        // An absent key reads as false, so the first toggle selects the row and the second removes
        // the key.
        selectView(position, !mSelectedItemsIds1.get(position));
    }

    public int getSelectedCount() {
        return mSelectedItemsIds1.size();
    }

    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds1;
    }

    @Override
    public int getItemCount() {
        return data1.size();
    }


    //............formatting Video size...................

    public String humanReadableByteCount(long bytes) {
        double KB = bytes / 1024.0;
        double MB = KB / 1024.0;
        double GB = MB / 1024.0;
        double TB = GB / 1024.0;

        DecimalFormat format = new DecimalFormat("0.0");
        String value = "0.0";
        if (TB > 1.0) {
            value = format.format(TB);
            return value.concat(" TB");
        } else if (GB > 1.0) {
            value = format.format(GB);
            return value.concat(" GB");
        } else if (MB > 1.0) {
            value = format.format(MB);
            return value.concat(" MB");
        } else if (KB > 1.0) {
            value = format.format(KB);
            return value.concat(" KB");
        } else {
            value = format.format(bytes);
            return value.concat(" B");
        }
    }

    /**
     * Adds up file lengths under dir and descends into every subdirectory; a subfolder that cannot
     * be listed adds 0.
     */
    private static long dirSize(File dir) {

        long result = 0;
        // A folder that does not exist or cannot be listed counts as 0 bytes.
        if (dir.exists()) {
            File[] fileList = dir.listFiles();
            for (int i = 0; fileList != null && i < fileList.length; i++) {
                // Recursive call if it's a directory
                if (fileList[i].isDirectory()) {
                    result += dirSize(fileList[i]);
                } else {
                    // Sum the file size in bytes
                    result += fileList[i].length();
                }

            }
        }
        return result; // return the file size
    }

    /**
     * Scans only the top level of dir, without recursion. The ".mp4" test is a case-sensitive
     * substring match on the whole path, so a file such as clip.MP4 is not counted.
     */
    private long dirSize2(File dir) {

        long result = 0;
        if (dir.exists()) {
            File[] fileList = dir.listFiles();
            for (int i = 0; fileList != null && i < fileList.length; i++) {
                // Only .mp4 files larger than 1 KB are counted
                String fileName = fileList[i].toString();
                File file = new File(fileName);
                if (file.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else {
                    if (file.toString().contains(".mp4")) {
                        result += fileList[i].length();
                    }
                }
                System.out.println(fileName);
            }
        }
        return result; // return the file size
    }

    /**
     * Holds the row views found once per inflated row_album_items layout; the casts require those
     * ids to have these view types.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        CustomTextView folder_name, No_of_video, video_size;
        ImageView folder_img;
        RelativeLayout selection_bg;
        FrameLayout rootview;

        public ViewHolder(View view) {
            super(view);
            rootview = (FrameLayout) view.findViewById(R.id.rootview);
            selection_bg = (RelativeLayout) view.findViewById(R.id.selection_bg);
            folder_name = (CustomTextView) view.findViewById(R.id.folder_name);
            video_size = (CustomTextView) view.findViewById(R.id.video_size);
            No_of_video = (CustomTextView) view.findViewById(R.id.no_video);
            folder_img = (ImageView) view.findViewById(R.id.folder_img);
        }
    }
}
