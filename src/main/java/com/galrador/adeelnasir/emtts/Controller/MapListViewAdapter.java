/*
 * Lists MapsData entries, each with a name and a code, in map_custom_layout rows and narrows them
 * by GPO name. getView reuses a recycled row's tagged ViewHolder when it is given one. filter
 * rebuilds mapsList, which is the caller's own list, from a copy made in the constructor, then
 * tells the ListView to redraw.
 */
package com.galrador.adeelnasir.emtts.Controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrador.adeelnasir.emtts.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapListViewAdapter extends BaseAdapter {
    private List<MapsData> mapsList = null;
    Context mContext;
    LayoutInflater inflater;
    private ArrayList<MapsData> arraylist;

    public MapListViewAdapter(Context context, List<MapsData> mapsList) {
        mContext = context;
        this.mapsList = mapsList;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<MapsData>();
        // Full set that filter works from; it is fixed at construction.
        this.arraylist.addAll(mapsList);
    }

    public class ViewHolder {
        TextView gpoName;
        TextView gpoCode;
    }

    @Override
    public int getCount() {
        return mapsList.size();
    }

    @Override
    public MapsData getItem(int position) {
        return mapsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever filter changes the list.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates and tags a new holder only when no row is recycled; a recycled row gives back
        // the holder set here.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.map_custom_layout, null);
            // Locate the TextViews in map_custom_layout.xml
            holder.gpoName = view.findViewById(R.id.gpoName);
            holder.gpoCode = view.findViewById(R.id.gpoCode);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into TextViews
        holder.gpoName.setText(mapsList.get(position).getGpoName());
        holder.gpoCode.setText(mapsList.get(position).getGpoCode());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }

    // Filters the list by GPO name
    public void filter(String charText) {
        // The match is a case-insensitive substring test on the name, so "nor" keeps "North GPO".
        // An empty query restores every entry in its original order.
        charText = charText.toLowerCase(Locale.getDefault());
        mapsList.clear();
        if (charText.length() == 0) {
            mapsList.addAll(arraylist);
        } else {
            for (MapsData wp : arraylist) {
                if (wp.getGpoName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    mapsList.add(wp);

                }
            }
        }
        notifyDataSetChanged();
    }
}
