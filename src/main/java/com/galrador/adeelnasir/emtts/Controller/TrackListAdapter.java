/*
 * Binds a list of TrackSummaryModel entries to RecyclerView rows inflated from track_report_list,
 * one row per entry. Each entry is drawn either as a date row or as a full tracking row, depending
 * on whether its track time is empty.
 */
package com.galrador.adeelnasir.emtts.Controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrador.adeelnasir.emtts.R;
import com.galrador.adeelnasir.emtts.models.TrackSummaryModel;

import java.util.List;

public class TrackListAdapter extends RecyclerView.Adapter<TrackListAdapter.MyViewHolder> {

    /**
     * The list is held by reference, so changes to the caller's list appear only after the adapter
     * is notified.
     */
    private List<TrackSummaryModel> trackList;
    private Context mContext;

    @Override
    public TrackListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.track_report_list, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(TrackListAdapter.MyViewHolder holder, int position) {

        TrackSummaryModel data = trackList.get(position);
        // An empty track time marks a date entry. TrackingHelper sets the time for entries
        // containing "|" and the date for all others, so this branch shows the date and the else
        // branch shows every field. A null track time throws here.
        if (data.getTrackTime().equals("")) {
            holder.date.setText(data.getTrackDate());
            holder.time.setText("324324324ersdfsdfdsf");
            holder.location.setText("324324324ersdfsdfdsf");
            holder.desc.setText("324324324ersdfsdfdsf");
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.itemView.getLayoutParams();
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            holder.date.setText(data.getTrackDate());
            holder.time.setText(data.getTrackTime());
            holder.location.setText(data.getLocation());
            holder.desc.setText(data.getDescription());

        }


    }

    @Override
    public int getItemCount() {
        return trackList.size();
    }

    public TrackListAdapter(Context mContext, List<TrackSummaryModel> trackList) {
        this.trackList = trackList;
        this.mContext = mContext;
    }

    /**
     * Caches a row's four text views so that binding does not look them up again for each
     * position.
     */
    public  class MyViewHolder extends RecyclerView.ViewHolder  {
        public TextView date;
        public TextView time;
        public TextView location;
        public TextView desc;

        public MyViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.date);
            time = view.findViewById(R.id.time);
            location = view.findViewById(R.id.location);
            desc = view.findViewById(R.id.description);

        }

    }

    /**
     * Defines a row-click callback that takes the position and the clicked view. The adapter does
     * not call it.
     */
    public interface MyClickListener {
        void onItemClick(int position, View v);
    }
}
