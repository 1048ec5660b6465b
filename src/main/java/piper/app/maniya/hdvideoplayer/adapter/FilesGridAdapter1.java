/*
 * Shows a list of videos as RecyclerView rows and tracks a multi-select mode over them. The owning
 * activity builds the adapter with the video list and a group index. Each bind fills one row with
 * a thumbnail, duration, display name, resolution, date, optional size and path, using the app's
 * preference values to choose what to show. A long press toggles a position into the shared
 * selection array, which turns on multi-select mode; while that mode is on, a tap toggles a row
 * instead of calling the activity's startAct. Every selection change tells the activity through
 * BottomMenuHandlar.
 */
package piper.app.maniya.hdvideoplayer.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import piper.app.maniya.hdvideoplayer.R;
import piper.app.maniya.hdvideoplayer.activity.MainActivity1;
import piper.app.maniya.hdvideoplayer.activity.VideoListActivity11;
import piper.app.maniya.hdvideoplayer.help.Utils1;
import piper.app.maniya.hdvideoplayer.help.preferences1;
import piper.app.maniya.hdvideoplayer.model.Video_Data1;
import piper.app.maniya.hdvideoplayer.views.CustomTextView;
import piper.app.maniya.hdvideoplayer.views.roundedimageview.RoundedImageView;

public class FilesGridAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int VIEW_TYPE_ADVERTIZE = 2;
    public final int VIEW_TYPE_HEADER = 2;
    public final int VIEW_TYPE_ITEM = 1;
    /**
     * Index of the group the list came from; it is passed to the activity's startAct on a plain
     * tap.
     */
    int group_pos = 0;
    /**
     * Set to true by selectView and back to false when the selection becomes empty or is cleared;
     * while it is true, taps toggle selection instead of opening a video.
     */
    public boolean multi_select_flag = false;
    VideoListActivity11 activity;
    private final Context mContext;
    private MainActivity1 mainActivity1;
    private final Utils1 utils1;
    /**
     * Selected positions mapped to true; unselected positions are deleted rather than stored as
     * false, so size() equals the number of selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds;
    private final ArrayList<Video_Data1> filesData;


    public FilesGridAdapter1(VideoListActivity11 activity, Context context, ArrayList<Video_Data1> itemList, int pos) {

        this.mContext = context;
        this.filesData = itemList;
        group_pos = pos;
        this.activity = activity;
        Log.e("TAG", "FilesGridAdapter1: "+itemList.size() );
        // mainActivity1 stays null unless the given context is a MainActivity1.
        if (mContext instanceof MainActivity1) {

            mainActivity1 = (MainActivity1) mContext;
        }
        this.utils1 = new Utils1(context);
        mSelectedItemsIds = new SparseBooleanArray();
        // RecyclerView allows this call only before observers are registered, so it has to happen
        // here in the constructor; getItemId supplies position-based ids.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        Log.d("TAG", "onCreateViewHolder: "+viewType );
        // Only VIEW_TYPE_ITEM (1) gets an inflated row_video_item holder, so getItemViewType must
        // return 1 for a row to bind.
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                return new DataViewHolder(inflater.inflate(R.layout.row_video_item, viewGroup, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        switch (holder.getItemViewType()) {
            case VIEW_TYPE_ITEM:
                final Video_Data1 data = filesData.get(position);

                final DataViewHolder holder1 = (DataViewHolder) holder;

                // The Glide thumbnail is loaded only when the thumbnail preference is 0; otherwise
                // default_image is left unchanged.
                if (preferences1.getThumbnail(mContext, "thumbnail") == 0) {
                    try {
                        Glide.with(mContext).load(data.path).into(holder1.default_image);
                    } catch (Exception e) {
                    }
                }


                holder1.duration.setVisibility(View.VISIBLE);
                try {
                    // A MediaPlayer is created and released for each bind just to read the length.
                    // If the file can't be opened, create returns null, and the exception that
                    // follows sets "00:00".
                    MediaPlayer mp = MediaPlayer.create(mContext, Uri.parse(filesData.get(position).path));
                    int duration = mp.getDuration();
                    mp.release();
                    holder1.duration.setText(getDuration(duration));
                } catch (Exception e) {
                    holder1.duration.setText("00:00");
                }
                // With the extension preference at 2, only a leading dot is dropped. replaceFirst
                // takes a regex, so "." removes the first character, which is that dot here:
                // ".clip.mp4" becomes "clip.mp4".
                if (preferences1.getFileExtention(mContext, "file_extention") == 2) {
                    String name = filesData.get(position).title;
                    if (name.startsWith(".")) {
                        name = name.replaceFirst(".", "");
                    }
                    holder1.video_name.setText(name);
                } else {
                    String name = filesData.get(position).title;
                    // Otherwise the text from the last dot onward is cut, but only when the first
                    // dot is not at index 0: "my.clip.mp4" shows "my.clip", while ".clip.mp4"
                    // stays whole.
                    if (name.indexOf(".") > 0) {
                        int dot = name.lastIndexOf(".");
                        name = name.substring(0, dot);

                    }
                    holder1.video_name.setText(name);
                }
                holder1.resolution.setVisibility(View.VISIBLE);
                holder1.resolution.setText(filesData.get(position).width + "x" + filesData.get(position).height);
                holder1.date.setText(filesData.get(position).date);


                // Size is shown only when the size preference is 5. A missing or non-numeric size
                // throws NumberFormatException, which this try and the one around the repeat
                // below swallow.
                try {
                    if (preferences1.getSize(mContext, "size") == 5) {
                        holder1.size.setVisibility(View.VISIBLE);
                        holder1.size.setText(humanReadableByteCount(Long.parseLong(filesData.get(position).size)));

                    } else {
                        holder1.size.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
                holder1.date.setText(filesData.get(position).date);
                try {
                    if (preferences1.getSize(mContext, "size") == 5) {
                        holder1.size.setVisibility(View.VISIBLE);
                        holder1.size.setText(humanReadableByteCount(Long.parseLong(filesData.get(position).size)));
                    } else {
                        holder1.size.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
                // The row whose title equals the setting stored under its bucket name gets a gray
                // duration; other rows get white. The remaining text colors are the same in both
                // branches.
                if (preferences1.getSettings(mContext, filesData.get(position).bucket_name).equals(filesData.get(position).title)) {
                    holder1.duration.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    holder1.video_name.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    holder1.size.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    holder1.date.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    holder1.location.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    holder1.resolution.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                } else {
                    holder1.duration.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    holder1.video_name.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    holder1.size.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    holder1.date.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    holder1.location.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                    holder1.resolution.setTextColor(ContextCompat.getColor(mContext, R.color.gray));

                }
                Log.i("jj", "onBindViewHolder: " + filesData.get(position).folderpath);
                holder1.location.setText(filesData.get(position).path);

                holder1.mainlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("TAG", "onClick: " + position + " >> " + filesData.get(position).getViewType());
                        // The listener captures the bind-time position, so it depends on
                        // notifyDataSetChanged rebinding rows after any change.
                        if (multi_select_flag) {
                            toggleSelection(position);
                        }
                        else {
                            multi_select_flag = false;
                            // video_list gathers the entries with a non-null path, but the bundle
                            // carries the full filesData under "Data".
                            ArrayList<Video_Data1> video_list = new ArrayList<>();
                            for (Video_Data1 file : filesData) {
                                if (file.path != null) {

                                    video_list.add(file);
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("Data", filesData);
                            activity.startAct(position, group_pos, bundle);

                        }
                    }
                });

                // SparseBooleanArray.get returns false for a missing key, so the boxed value is
                // never null, and each row gets either the selected drawable or a white
                // background.
                Boolean isSelected = mSelectedItemsIds.get(position);
                if (isSelected != null) {
                    if (isSelected) {
                        holder1.selection_bg.setBackgroundResource(R.drawable.bg_video_selected);
                    }
                    else {
                        holder1.selection_bg.setBackgroundColor(mContext.getResources().getColor(R.color.white));

                    }
                }

                // A long press is how selection mode begins: toggling the first position makes
                // selectView set multi_select_flag.
                holder1.mainlayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        toggleSelection(position);
                        return true;
                    }
                });
                break;

        }
    }

    /**
     * Clears all selections with a fresh array, redraws every row, leaves multi-select mode and
     * lets the activity update its bottom menu.
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
        multi_select_flag = false;
        activity.BottomMenuHandlar(mContext);

    }



    /**
     * Stores true or deletes the key, so a deselected position does not count in getSelectedCount.
     * The flag is set first and then cleared if the count is zero, so removing the last selection
     * leaves multi-select mode.
     */
    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);

        notifyDataSetChanged();

        if (!multi_select_flag) {
            multi_select_flag = true;
        }
        if (getSelectedCount() <= 0) {

            multi_select_flag = false;
        }
        activity.BottomMenuHandlar(mContext);
    }

    public void toggleSelection(final int position) {

        // A position that is not present reads as false, so the first toggle selects it and the
        // second deletes it.
        selectView(position, !mSelectedItemsIds.get(position));

    }



    /**
     * Return the selected item count
     */
    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    /**
     * Return the selected items
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    /**
     * Converts milliseconds to whole seconds and splits them: 3,725,000 ms gives 1:02:05, and
     * 65,000 ms gives 01:05 with no hour field. The empty-string branch is reached only when the
     * seconds value is -1, as for -1,500 ms.
     */
    public static String getDuration(int ms) {

        ms /= 1000;
        int seconds = ms % 60;
        int minutes = (ms / 60) % 60;
        int hours = ms / 3600;
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {

            if (seconds == -1) {

                return mFormatter.format("").toString();

            }

            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Minutes are not padded and seconds are padded by DigitPad, with a trailing space: 125,000 ms
     * gives "2:05 ". Any failure, including a null player, gives "0:00".
     */
    private String getVideoLength(String path) {
        try {

            MediaPlayer mp = MediaPlayer.create(mContext, Uri.parse(path));
            int duration = mp.getDuration();
            mp.release();

            return String.format("%s:%s ", TimeUnit.MILLISECONDS.toMinutes(duration),
                    DigitPad(TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES
                            .toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))));

        } catch (Exception e) {

        }

        return "0:00";
    }

    /**
     * Pads one-character values to two: 5 gives "05" and 12 gives "12"; -1 already has two
     * characters and is returned as "-1".
     */
    public String DigitPad(long count)
    {
        final String number = String.valueOf(count);
        if (number.length() < 2)
        {
            return "0" + number;
        } else {
            return number;
        }
    }

    @Override
    public int getItemCount() {
        return filesData == null ? 0 : filesData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the data item itself, so items whose getViewType is not 1 get no
        // row from onCreateViewHolder.
        return filesData.get(position).getViewType();
    }

    public boolean isMultiSelected() {


        return multi_select_flag;
    }


    /**
     * Only redraws; it adds nothing, because the adapter shows the list object it was given, so
     * changes made to that list appear after this call.
     */
    public void addAll() {

        notifyDataSetChanged();
    }


    @Override
    public long getItemId(int position) {


        // Ids are positions, so they match items only while the list order stays the same.
        return position;
    }

    private String getViewType(int position) {
        return "item";
    }

    /**
     * Holds the views of one row_video_item row, looked up once when the holder is created. The
     * thumbnail field is filled but not set by onBindViewHolder.
     */
    public static class DataViewHolder extends RecyclerView.ViewHolder {

        private final FrameLayout mainlayout;
        private final RelativeLayout selection_bg;
        ImageView default_image;
        RoundedImageView thumbnail;
        CustomTextView duration;
        CustomTextView video_name;
        CustomTextView size;
        CustomTextView date;
        CustomTextView location;
        CustomTextView resolution;


        public DataViewHolder(View view) {
            super(view);
            duration = (CustomTextView) view.findViewById(R.id._time);
            selection_bg = (RelativeLayout) view.findViewById(R.id.selection_bg);
            mainlayout = (FrameLayout) view.findViewById(R.id.mainlayout);
            thumbnail = (RoundedImageView) view.findViewById(R.id.video_img);
            default_image = (ImageView) view.findViewById(R.id.default_img);
            video_name = (CustomTextView) view.findViewById(R.id.video_name);
            size = (CustomTextView) view.findViewById(R.id.size);
            date = (CustomTextView) view.findViewById(R.id.date);
            location = (CustomTextView) view.findViewById(R.id.location);
            resolution = (CustomTextView) view.findViewById(R.id.resolution);

        }
    }

    /**
     * Divides by 1024 at each step and picks the largest unit whose value is above 1, with one
     * decimal in the default locale: 1,536 gives "1.5 KB", while exactly 1,024 gives "1024.0 B"
     * because 1.0 is not above 1.
     */
    public String humanReadableByteCount(long bytes) {
        double kilobyte = (double) bytes / 1024;
        double megabyte = kilobyte / 1024;
        double gigabyte = megabyte / 1024;
        double terabyte = gigabyte / 1024;
        DecimalFormat numberFormat = new DecimalFormat("0.0");
        if (terabyte > 1)
            return numberFormat.format(terabyte).concat(" TB");
        else if (gigabyte > 1)
            return numberFormat.format(gigabyte).concat(" GB");
        else if (megabyte > 1)
            return numberFormat.format(megabyte).concat(" MB");
        else if (kilobyte > 1)
            return numberFormat.format(kilobyte).concat(" KB");
        else
            return numberFormat.format(bytes).concat(" B");
    }
}
