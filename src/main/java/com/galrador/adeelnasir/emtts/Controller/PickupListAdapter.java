/*
 * Shows PickupModel entries in a RecyclerView with pickup_list_view rows and filters them by city.
 * onCreateViewHolder inflates a row and MyViewHolder caches its six TextViews, then
 * onBindViewHolder copies city, email, contact person, landline, mobile and location for the
 * position. filter refills pickupList from the two copies taken in the constructor and then calls
 * notifyDataSetChanged.
 */
package com.galrador.adeelnasir.emtts.Controller;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrador.adeelnasir.emtts.R;
import com.galrador.adeelnasir.emtts.models.PickupModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PickupListAdapter extends RecyclerView.Adapter<PickupListAdapter.MyViewHolder> {

    private List<PickupModel> pickupList;
    /**
     * ListFiltered and ListFiltered2 hold the same items, both copied from pickupList at
     * construction. filter scans ListFiltered for matches and restores from ListFiltered2 when the
     * query is empty.
     */
    private ArrayList<PickupModel> ListFiltered;
    private ArrayList<PickupModel> ListFiltered2;
    private Context mContext;


    public interface MyClickListener{
        void onItemClick(int position, View v);
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView city,contactPerson,landline,mobile,email,location;

        /**
         * Each view is found once per inflated row, so binding only sets text.
         */
        public MyViewHolder(View view) {
            super(view);
            city = view.findViewById(R.id.city);
            contactPerson = view.findViewById(R.id.c_name);
            landline = view.findViewById(R.id.landline_no);
            mobile = view.findViewById(R.id.mob_no);
            email = view.findViewById(R.id.email);
            location = view.findViewById(R.id.loc);
        }

    }


    public PickupListAdapter(Context context, List<PickupModel> pickupList) {
        this.pickupList = pickupList;
        ListFiltered = new ArrayList<PickupModel>();
        ListFiltered.addAll(pickupList);
        ListFiltered2 =  new ArrayList<PickupModel>();
        ListFiltered2.addAll(pickupList);
        this.mContext = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pickup_list_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // pickupList is the caller's list, which filter rewrites in place.
        PickupModel pickup = pickupList.get(position);
        holder.city.setText(pickup.getCity());
        holder.email.setText(pickup.getEmail());
        holder.contactPerson.setText(pickup.getContactPerson());
        holder.landline.setText(pickup.getLandline());
        holder.mobile.setText(pickup.getMobile());
        holder.location.setText(pickup.getLocation());
    }


    @Override
    public int getItemCount() {
        return pickupList.size();
    }
    //filter the list by city
    public void filter(String charText) {
        // The match is a case-insensitive substring test on the city, so "town" keeps "Northtown".
        charText = charText.toLowerCase(Locale.getDefault());
        // This clears the caller's list, since it is the same object as pickupList.
        pickupList.clear();
        // An empty query restores every entry in its original order.
        if (charText.length() == 0) {
            pickupList.addAll(ListFiltered2);
        } else {
            for (PickupModel wp : ListFiltered) {
                if (wp.getCity().toLowerCase(Locale.getDefault()).contains(charText)) {
                    pickupList.add(wp);
                    Log.i("filterd list::", ""+pickupList.size());
                }
            }
        }
        // The change is not described item by item, so every visible row is rebound.
        notifyDataSetChanged();
    }
}
