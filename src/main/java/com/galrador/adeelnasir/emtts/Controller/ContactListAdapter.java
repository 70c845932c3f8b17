/*
 * Binds a list of ContactUsModel entries to RecyclerView rows inflated from contact_list_view, one
 * row per entry. RecyclerView calls onCreateViewHolder to build a row and cache its TextViews in
 * MyViewHolder, then onBindViewHolder to fill them for a position, and getItemCount bounds the
 * positions. Address, fax and phone are each hidden together with their caption when the model
 * holds a fixed placeholder text for that field.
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
import com.galrador.adeelnasir.emtts.models.ContactUsModel;

import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.MyViewHolder> {

    /**
     * Stored as the caller's own list object; getItemCount and onBindViewHolder read it directly.
     */
    private List<ContactUsModel> contactList;
    private Context mContext;


    public interface MyClickListener{
        void onItemClick(int position, View v);
    }
    /**
     * Looks each TextView up once per inflated row, so rebinding a recycled row needs no more
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The lbl views are the captions beside address, fax and number, and each is shown or
         * hidden together with its value.
         */
        public TextView name,email,adrs,fax,number,lbladdress,lblfax,lblnum;

        public MyViewHolder(View view) {
            super(view);
            lbladdress = view.findViewById(R.id.lblsAddress);
            lblfax = view.findViewById(R.id.lblsFax);
            lblnum = view.findViewById(R.id.lblsNumber);
            name = view.findViewById(R.id.name);
            email = view.findViewById(R.id.email);
            adrs = view.findViewById(R.id.address);
            fax = view.findViewById(R.id.fax);
            number = view.findViewById(R.id.Phone);
        }

    }


    public ContactListAdapter(Context mContext,List<ContactUsModel> contactList) {
        this.contactList = contactList;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the parent
        // still resolves the layout's parameters.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contact_list_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        ContactUsModel contact = contactList.get(position);
        holder.name.setText(contact.getName());
        // The view held in email is filled with the model's title.
        holder.email.setText(contact.getTitle());
        String address = contact.getAddress();
        String fax = contact.getFax();
        String Number = contact.getPhone();
        Log.e("Title", contact.getTitle());
        Log.e("address", contact.getAddress());
        Log.e("number", contact.getPhone());

        // A recycled row keeps whatever visibility its last binding left, so both branches set it
        // explicitly. For example, an address equal to exactly "No Address Available" hides the
        // value and its caption.
        if (address.equals("No Address Available")) {
            holder.adrs.setVisibility(View.GONE);
            holder.lbladdress.setVisibility(View.GONE);
        } else {
            holder.adrs.setVisibility(View.VISIBLE);
            holder.lbladdress.setVisibility(View.VISIBLE);
            holder.adrs.setText(contact.getAddress());
        }

        // The same placeholder rule applies to fax, with its own fixed text.
        if (fax.equals("No Fax Available")) {
            holder.fax.setVisibility(View.GONE);
            holder.lblfax.setVisibility(View.GONE);
        } else {
            holder.fax.setVisibility(View.VISIBLE);
            holder.lblfax.setVisibility(View.VISIBLE);
            holder.fax.setText(contact.getFax());
        }

        // The same placeholder rule applies to the phone number, with its own fixed text.
        if (Number.equals("No Number Available")) {
            holder.number.setVisibility(View.GONE);

            holder.lblnum.setVisibility(View.GONE);
        } else {
            holder.number.setVisibility(View.VISIBLE);
            holder.lblnum.setVisibility(View.VISIBLE);
            holder.number.setText(contact.getPhone());
        }
    }


    @Override
    public int getItemCount() {
        // The count is the backing list's current size.
        return contactList.size();
    }
}
