/*
 * Drives the list adapters directly with the application context and an unattached FrameLayout
 * parent, without starting any activity. The first test checks that ListViewAdapter2 switches a
 * reused row between a date header and a time, location and description entry. The second checks
 * that ContactListAdapter shows fields again after a previous bind on the same holder hid them.
 * The third checks the pickup, map and postal-code filters.
 */
package com.galrador.adeelnasir.emtts;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.galrador.adeelnasir.emtts.Controller.ContactListAdapter;
import com.galrador.adeelnasir.emtts.Controller.ListViewAdapter;
import com.galrador.adeelnasir.emtts.Controller.ListViewAdapter2;
import com.galrador.adeelnasir.emtts.Controller.MapListViewAdapter;
import com.galrador.adeelnasir.emtts.Controller.MapsData;
import com.galrador.adeelnasir.emtts.Controller.PickupListAdapter;
import com.galrador.adeelnasir.emtts.Controller.PostCodesData;
import com.galrador.adeelnasir.emtts.models.ContactUsModel;
import com.galrador.adeelnasir.emtts.models.PickupModel;
import com.galrador.adeelnasir.emtts.models.TrackSummaryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules of the list adapters: report rows, recycled contact rows and the search filters. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Only gives inflation a parent for layout parameters; the rows are never added to it.
     */
    private final FrameLayout parent = new FrameLayout(context);

    /**
     * Sets only date and time: ListViewAdapter2 takes location and description from the time
     * string split at "|", as the entry assertions below show.
     */
    private static TrackSummaryModel row(String date, String time) {
        TrackSummaryModel row = new TrackSummaryModel();
        row.setTrackDate(date);
        row.setTrackTime(time);
        return row;
    }

    @Test
    public void reportShowsDateRowsAndEntryRowsAlsoOnRecycledViews() {
        // An empty time marks a header row; an empty date with "time|location|description" marks
        // an entry row.
        List<TrackSummaryModel> rows = new ArrayList<>(List.of(row("December 01, 2026", ""),
                row("", "10:15 AM|Lahore GPO|Booked")));
        ListViewAdapter2 adapter = new ListViewAdapter2(context, rows);
        View header = adapter.getView(0, null, parent);
        assertEquals("December 01, 2026", ((TextView) header.findViewById(R.id.date)).getText().toString());
        assertEquals(View.GONE, header.findViewById(R.id.time).getVisibility());

        // Passing the header as convertView makes the adapter reuse it, so it must reset the
        // visibility it set for the header: date hidden, the three entry fields shown.
        View entry = adapter.getView(1, header, parent);
        assertEquals(View.GONE, entry.findViewById(R.id.date).getVisibility());
        for (int id : new int[]{R.id.time, R.id.location, R.id.description}) {
            assertEquals(View.VISIBLE, entry.findViewById(id).getVisibility());
        }
        assertEquals("10:15 AM", ((TextView) entry.findViewById(R.id.time)).getText().toString());
        assertEquals("Lahore GPO", ((TextView) entry.findViewById(R.id.location)).getText().toString());
        assertEquals("Booked", ((TextView) entry.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void recycledContactRowShowsAgainWhatAnEarlierContactHid() {
        // Each placeholder text makes the adapter hide both the value and its label.
        ContactUsModel bare = contact("No Address Available", "No Fax Available", "No Number Available");
        ContactUsModel full = contact("Mall Road", "042-1", "042-2");
        ContactListAdapter adapter = new ContactListAdapter(context, List.of(bare, full));
        // One holder is bound twice to imitate RecyclerView recycling a row for another position.
        ContactListAdapter.MyViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        for (View view : new View[]{holder.adrs, holder.lbladdress, holder.fax, holder.lblfax, holder.number, holder.lblnum}) {
            assertEquals(View.GONE, view.getVisibility());
        }
        // Unless the second bind sets VISIBLE again, the views hidden by the first bind would stay
        // hidden.
        adapter.onBindViewHolder(holder, 1);
        for (View view : new View[]{holder.adrs, holder.lbladdress, holder.fax, holder.lblfax, holder.number, holder.lblnum}) {
            assertEquals(View.VISIBLE, view.getVisibility());
        }
        assertEquals("Mall Road", holder.adrs.getText().toString());
        assertEquals("042-2", holder.number.getText().toString());
    }

    private static ContactUsModel contact(String address, String fax, String phone) {
        ContactUsModel contact = new ContactUsModel();
        contact.setName("Desk");
        contact.setTitle("Enquiries");
        contact.setAddress(address);
        contact.setFax(fax);
        contact.setPhone(phone);
        return contact;
    }

    @Test
    public void filtersNarrowIgnoringCaseAndRestoreOnEmptyText() {
        List<PickupModel> pickups = new ArrayList<>();
        // "Lahore" and "Lahore Cantt" both contain "LAH" when case is ignored, so 2 of 3 remain
        // after filtering.
        for (String city : new String[]{"Lahore", "Karachi", "Lahore Cantt"}) {
            PickupModel pickup = new PickupModel();
            pickup.setCity(city);
            pickups.add(pickup);
        }
        PickupListAdapter pickupAdapter = new PickupListAdapter(context, pickups);
        pickupAdapter.filter("LAH");
        assertEquals(2, pickupAdapter.getItemCount());
        // Empty text restores the full list rather than matching nothing.
        pickupAdapter.filter("");
        assertEquals(3, pickupAdapter.getItemCount());

        MapListViewAdapter maps = new MapListViewAdapter(context, new ArrayList<>(List.of(
                new MapsData("Lahore GPO", "Mall Road"), new MapsData("Karachi GPO", "Saddar"))));
        maps.filter("kar");
        assertEquals(1, maps.getCount());
        // getItem indexes the filtered rows, so position 0 is now the Karachi entry.
        assertEquals("Karachi GPO", maps.getItem(0).getGpoName());
        maps.filter("");
        assertEquals(2, maps.getCount());

        ListViewAdapter codes = new ListViewAdapter(context, new ArrayList<>(List.of(
                new PostCodesData("Lahore GPO", "54000", "Lahore", "Punjab"),
                new PostCodesData("Karachi GPO", "74200", "Karachi", "Sindh"))));
        // "54000" is the Lahore code, but only names are searched, so the count drops to 0.
        codes.filter("54000");
        assertEquals(0, codes.getCount());
        codes.filter("");
        assertEquals(2, codes.getCount());
    }
}
