/*
 * Feeds TrackSummaryModel entries to a ListView with track_report_list rows, where each entry is
 * either a date header or one tracking event. getView chooses the kind from getTrackTime: an empty
 * value means a header that shows only getTrackDate, and any other value is split on '|' into
 * time, location and description. filter narrows the shared trackList by date text, working from a
 * snapshot taken in the constructor, and then notifies the ListView.
 */
package com.galrador.adeelnasir.emtts.Controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrador.adeelnasir.emtts.R;
import com.galrador.adeelnasir.emtts.models.TrackSummaryModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class ListViewAdapter2 extends BaseAdapter {
    private List<TrackSummaryModel> trackList = null;
    Context mContext;
    LayoutInflater inflater;
    private ArrayList<TrackSummaryModel> arraylist;

    public ListViewAdapter2(Context context, List<TrackSummaryModel> trackList) {
        mContext = context;
        this.trackList = trackList;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<TrackSummaryModel>();
        // Snapshot that filter uses as the full set; later additions to trackList are not in it.
        this.arraylist.addAll(trackList);
    }

    public class ViewHolder {
        TextView date;
        TextView time;
        TextView location;
        TextView description;
    }

    @Override
    public int getCount() {
        return trackList.size();
    }

    @Override
    public TrackSummaryModel getItem(int position) {
        return trackList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // Read before the holder is set up, because it decides which views this row shows.
        String test = trackList.get(position).getTrackTime();
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.track_report_list, null);
            // Locate the TextViews in track_report_list.xml
            holder.date = view.findViewById(R.id.date);
            holder.time = view.findViewById(R.id.time);
            holder.location = view.findViewById(R.id.location);
            holder.description = view.findViewById(R.id.description);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into TextViews
        if (test.equals("")) {
            // Date header row
            holder.date.setVisibility(View.VISIBLE);
            // The date view is shown only in this branch, so a header row that is reused for an
            // event has its date hidden again in the other branch.
            holder.date.setText(trackList.get(position).getTrackDate());
            holder.time.setVisibility(View.GONE);
            holder.location.setVisibility(View.GONE);
            holder.description.setVisibility(View.GONE);
        } else {
            // Recycled rows may come from header rows, where time, location and description were
            // set GONE, so they are made visible again.
            holder.date.setVisibility(View.GONE);
            holder.time.setVisibility(View.VISIBLE);
            holder.location.setVisibility(View.VISIBLE);
            holder.description.setVisibility(View.VISIBLE);

            // Track entry in the form "time|location|description"
            List<String> parts = Arrays.asList(test.split(Pattern.quote("|")));
            // parts comes from splitting on a quoted '|', because a bare "|" is a regex
            // alternation that would split between every character. For "10:15|Central Hub|Booked"
            // this gives time "10:15", location "Central Hub" and description "Booked". Any parts
            // after the third are ignored. String.split drops trailing empty strings, so
            // "10:15|Hub|" yields only two parts and get(2) throws IndexOutOfBoundsException.
            String time = parts.get(0);
            String location = parts.get(1);
            String desc = parts.get(2);

            holder.time.setText(time);
            holder.location.setText(location);
            holder.description.setText(desc);
        }
        return view;
    }

    // Filters the list by track date
    public void filter(String charText) {
        // Matching is a case-insensitive substring test on the date text of each entry.
        charText = charText.toLowerCase(Locale.getDefault());
        trackList.clear();
        // An empty query brings back all entries, headers included. A non-empty query keeps or
        // drops each row, event rows too, by that row's own getTrackDate.
        if (charText.length() == 0) {
            trackList.addAll(arraylist);
        } else {
            for (TrackSummaryModel wp : arraylist) {
                if (wp.getTrackDate().toLowerCase(Locale.getDefault()).contains(charText)) {
                    trackList.add(wp);

                }
            }
        }
        notifyDataSetChanged();
    }
}
