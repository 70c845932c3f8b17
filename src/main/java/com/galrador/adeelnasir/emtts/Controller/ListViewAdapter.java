/*
 * Shows PostCodesData rows in a ListView using custom_layout and narrows them by GPO name. getView
 * reuses a recycled row and its tagged ViewHolder when one is passed in, then writes name, code,
 * related GPO and province for the position. filter rebuilds postCodesList and calls
 * notifyDataSetChanged so the ListView redraws. Because that list is the caller's own object, the
 * caller sees the filtered contents too.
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

/**
 * List adapter for post code rows. postCodesList is the shown list, and arraylist is a
 * private copy of the starting items.
 */
public class ListViewAdapter extends BaseAdapter {
    private List<PostCodesData> postCodesList = null;
    Context mContext;
    LayoutInflater inflater;
    private ArrayList<PostCodesData> arraylist;

    public ListViewAdapter(Context context, List<PostCodesData> postCodesList) {
        mContext = context;
        this.postCodesList = postCodesList;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<PostCodesData>();
        // The copy is taken only once, here, so items added to the caller's list later are not in
        // it and are dropped by the next filter call.
        this.arraylist.addAll(postCodesList);
    }

    public class ViewHolder {
        TextView gpoName;
        TextView gpoCode;
        TextView relatedGpo;
        TextView relatedProvince;
    }

    @Override
    public int getCount() {
        return postCodesList.size();
    }

    @Override
    public PostCodesData getItem(int position) {
        return postCodesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever filter changes the list.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A null view means there is no row to recycle. Otherwise the holder stored by setTag on
        // creation is fetched back.
        if (view == null) {
            holder = new ViewHolder();
            // With a null parent, the layout parameters of the XML root are not applied.
            view = inflater.inflate(R.layout.custom_layout, null);
            // Locate the TextViews in custom_layout.xml
            holder.gpoName = view.findViewById(R.id.gpoName);
            holder.gpoCode = view.findViewById(R.id.gpoCode);
            holder.relatedGpo = view.findViewById(R.id.relatedName);
            holder.relatedProvince = view.findViewById(R.id.relatedProvince);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into TextViews
        holder.gpoName.setText(postCodesList.get(position).getGpoName());
        holder.gpoCode.setText(postCodesList.get(position).getGpoCode());
        holder.relatedGpo.setText(postCodesList.get(position).getRelatedGpo());
        holder.relatedProvince.setText(postCodesList.get(position).getRelatedProvince());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }

    // Filters the list by GPO name
    public void filter(String charText) {
        // Lowercasing both the query and the names with the default locale makes the match
        // case-insensitive, so a query of "nor" keeps "North GPO".
        charText = charText.toLowerCase(Locale.getDefault());
        postCodesList.clear();
        // An empty query restores every item from the copy, in its original order.
        if (charText.length() == 0) {
            postCodesList.addAll(arraylist);
        } else {
            // The match can fall anywhere in the name, not only at its start, and kept items stay
            // in the copy's order.
            for (PostCodesData wp : arraylist) {
                if (wp.getGpoName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    postCodesList.add(wp);

                }
            }
        }
        notifyDataSetChanged();
    }
}
