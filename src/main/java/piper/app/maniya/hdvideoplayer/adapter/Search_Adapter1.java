package piper.app.maniya.hdvideoplayer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

import piper.app.maniya.hdvideoplayer.R;
import piper.app.maniya.hdvideoplayer.model.Video_Data1;

/**
 * ListView adapter for search results, filtered by a case-insensitive substring match on the
 * title.
 */
public class Search_Adapter1 extends BaseAdapter implements Filterable {

    Context context;
    LayoutInflater inflater;
    ArrayList<Video_Data1> ori1;
    DataFilter dataFilter;
    String newString;
    public ArrayList<Video_Data1> allFileDatas = new ArrayList<>();
    private SparseBooleanArray mSelectedItemsIds;

    public Search_Adapter1(Context context, ArrayList<Video_Data1> videos) {
        this.context = context;
        // The passed list is kept by reference, so addAll's clear() also empties the caller's
        // list.
        allFileDatas = videos;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mSelectedItemsIds = new SparseBooleanArray();

    }

    public synchronized void addAll(ArrayList<Video_Data1> list) {
        try {
            allFileDatas.clear();
            allFileDatas.addAll(list);
            // The next filtering takes its snapshot from the new list.
            ori1 = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    public ArrayList<Video_Data1> getAll() {
        return allFileDatas;

    }


    public int getCount() {
        int count = 0;
        try {
            count = allFileDatas.size();
        } catch (Exception e) {
        }
        return count;
    }


    public Object getItem(int position) {
        return allFileDatas.get(position);

    }


    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        TextView video_name;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.search_item, null);
            holder.video_name = (TextView) convertView.findViewById(R.id.search_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Selected rows get a translucent blue background and all others are transparent. Because
        // every row is set on each bind, recycled views reset correctly.
        convertView.setBackgroundColor(mSelectedItemsIds.get(position) ? 0x9934B5E4
                : Color.TRANSPARENT);
        holder.video_name.setText(allFileDatas.get(position).title);
        return convertView;
    }

    /**
     * Same formatting as FilesGridAdapter1.getDuration, but without the special case for -1
     * seconds.
     */
    public static String getDuration(int ms) {
        ms /= 1000;
        int seconds = ms % 60;
        int minutes = (ms / 60) % 60;
        int hours = ms / 3600;
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);
        if (hours > 0)
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        else
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Toggle the selection state of an item.
     *
     * @param position Position of the item to toggle the selection state
     */
    public void toggleSelection(int position) {
        selectView(position, !mSelectedItemsIds.get(position));

    }

    /**
     * Remove selected selections
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * Put or delete selected position into SparseBooleanArray
     */
    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);

        notifyDataSetChanged();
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

    /*
    * Filter for Search
    * */
    @Override
    public Filter getFilter() {

        // The filter is created once and then reused, so its snapshot of the unfiltered list
        // persists across queries until addAll sets a new list.
        if (dataFilter == null) {
            dataFilter = new DataFilter();
            notifyDataSetChanged();
        }
        return dataFilter;
    }

    private class DataFilter extends Filter {
        protected FilterResults performFiltering(CharSequence constraint) {
            Locale locale = Locale.getDefault();
            FilterResults results = new FilterResults();
            //If there's nothing to filter on, return the original data for your list
            ArrayList<Video_Data1> ori;
            // This runs on a worker thread, so the lists are read under the lock that addAll takes.
            synchronized (Search_Adapter1.this) {
                if (ori1 == null) {
                    // A snapshot of the full list is taken on the first filtering after it is set.
                    ori1 = new ArrayList<Video_Data1>(allFileDatas);
                }
                ori = new ArrayList<Video_Data1>(ori1);
            }
            // An empty or null query returns the whole snapshot.
            if (constraint == null || constraint.toString().length() <= 0) {
                synchronized (this) {
                    results.values = ori;
                    results.count = ori.size();
                }
            } else {
                String query = constraint.toString().toLowerCase(locale);
                ArrayList<Video_Data1> nlist = new ArrayList<Video_Data1>();
                for (int i = 0, l = ori.size(); i < l; i++) {
                    Video_Data1 video = ori.get(i);
                    // The title and the query are both lower-cased with the default locale so the
                    // match ignores case. A null title throws here.
                    if (video.title.toLowerCase(locale).contains(query)) {
                        nlist.add(video);
                    }
                }
                results.count = nlist.size();
                results.values = nlist;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            Log.e("published", "published");
            Log.i("publish result", "publish result");
            // The filtered list replaces allFileDatas, so later calls to addAll write into the
            // filter result. Old selections are dropped because their positions belong to the
            // previous list.
            allFileDatas = (ArrayList<Video_Data1>) results.values;
            mSelectedItemsIds = new SparseBooleanArray();
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                // An empty result invalidates the list instead of only notifying a change.
                notifyDataSetInvalidated();
            }
        }
    }

}
