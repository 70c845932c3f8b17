/*
 * Shows the tracking summary of one article from what its launching Intent carries: status text,
 * booking and delivery offices, the article number, and a list of TrackSummaryModel rows drawn by
 * ListViewAdapter2. The status string picks which of the three progress images show their
 * delivered drawables. Because the list sits in a ScrollView, Helper resizes it after layout to
 * the full height of its rows. onBackPressed empties and drops the routing and delivery lists
 * before it finishes.
 */
package com.galrador.adeelnasir.emtts.Views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galrador.adeelnasir.emtts.Controller.ListViewAdapter2;
import com.galrador.adeelnasir.emtts.R;
import com.galrador.adeelnasir.emtts.models.TrackSummaryModel;

import java.util.ArrayList;

public class ReportActivity extends AppCompatActivity {

    TextView txtBO, txtDO, txtArticle, txtArticle1, txtNumb,txtRetained;
    /**
     * Filled in onCreate from the extras "articleid", "bo", "do" and "ds".
     */
    String articleId, bo, dof, ds;

    private ScrollView scrollView;

    /**
     * Routing rows are held as three parallel lists: index i of each gives the date, city and
     * remarks of one row, so all three must have the same length or createRouting throws on get().
     */
    ArrayList<String> dateArray = new ArrayList<>();
    ArrayList<String> rcityArray = new ArrayList<>();
    ArrayList<String> rRemarksArray = new ArrayList<>();
    ArrayList<String> dTrack;

    private ImageView booking, transit, delivered;

    private ListView report_list;

    /**
     * Delivery rows use the same parallel layout and are read together by createDelivery.
     */
    ArrayList<String> ddateArray = new ArrayList<>();
    ArrayList<String> dcityArray = new ArrayList<>();
    ArrayList<String> dRemarksArray = new ArrayList<>();
    ArrayList<String> rTrack;

    public ListViewAdapter2 adapter;


    @Override
    public void onBackPressed() {
        // removeAll with the list itself empties it. The fields are then set to null, so nothing
        // may read them after this method.
        dateArray.removeAll(dateArray);
        rcityArray.removeAll(rcityArray);
        rRemarksArray.removeAll(rRemarksArray);
        ddateArray.removeAll(ddateArray);
        dcityArray.removeAll(dcityArray);
        dRemarksArray.removeAll(dRemarksArray);

        dateArray = null;
        rcityArray = null;
        rRemarksArray = null;
        ddateArray = null;
        dcityArray = null;
        dRemarksArray = null;

        System.out.println(dTrack);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_report);


        // This needs a theme with an action bar; without one getSupportActionBar() returns null
        // and this line throws.
        getSupportActionBar().setTitle("Track Summary");

        txtArticle = findViewById(R.id.txtArticle);
        txtArticle1 = findViewById(R.id.txtArticle1);
        txtBO = findViewById(R.id.txtBO);
        txtDO = findViewById(R.id.txtDO);
        txtRetained = findViewById(R.id.txtRetain);
        txtNumb = findViewById(R.id.txtArticleNumber);

        Intent intent = getIntent();

        // All four string extras are expected: a missing "ds" throws at equals below, and a
        // missing "articleid" throws at substring.
        articleId = intent.getStringExtra("articleid");
        bo = intent.getStringExtra("bo");
        dof = intent.getStringExtra("do");
        ds = intent.getStringExtra("ds");

        booking = findViewById(R.id.bookingImg);
        transit = findViewById(R.id.transitImg);
        delivered = findViewById(R.id.deliveredImg);

        // "InTransit" turns the first two images to their delivered drawables, "Delivered" turns
        // all three, and any other status keeps the images from the layout.
        if (ds.equals("InTransit")) {
            booking.setImageResource(R.drawable.t1_delivered);
            transit.setImageResource(R.drawable.t3_delivered);
            delivered.setImageResource(R.drawable.t6);
        } else if (ds.equals("Delivered")) {
            booking.setImageResource(R.drawable.t1_delivered);
            transit.setImageResource(R.drawable.t3_delivered);
            delivered.setImageResource(R.drawable.t6_delivered);
        }

        txtArticle.setText(ds);
        txtBO.setText(bo);
        txtDO.setText(dof);
        // Shows the id from index 11 on. For example, a 13-character id shows its last 2
        // characters, an 11-character id shows nothing, and a shorter one throws
        // StringIndexOutOfBoundsException.
        txtArticle1.setText(articleId.substring(11));
        txtNumb.setText(articleId);

        report_list = findViewById(R.id.listReport);

        LinearLayoutManager mLayoutManagerCategory = new LinearLayoutManager(getApplicationContext());
        mLayoutManagerCategory.setOrientation(LinearLayoutManager.VERTICAL);
        report_list.setFocusable(false);

        scrollView = findViewById(R.id.scroll_view);
        Bundle bundle = intent.getBundleExtra("bundle");
        // The Intent must carry a "bundle" extra holding a serialized ArrayList under
        // "summaryList", or this line or the adapter fails.
        ArrayList<TrackSummaryModel> summeryList = (ArrayList<TrackSummaryModel>) bundle.getSerializable("summaryList");

        adapter = new ListViewAdapter2(getApplicationContext(), summeryList);
        report_list.setAdapter(adapter);

        // The list sits inside a ScrollView, so it is given the full height of all its rows and
        // the outer view does all the scrolling. Rows are measured once the list has its width.
        final Helper listHeight = new Helper();

        report_list.post(new Runnable() {
            @Override
            public void run() {
                listHeight.getListViewSize(report_list);
            }
        });

        // Keeps the outer view at its top, above the list.
        scrollView.smoothScrollTo(0, 0);

    }

    public class Helper {
        public void getListViewSize(ListView myListView) {
            ListAdapter myListAdapter = myListView.getAdapter();
            if (myListAdapter == null) {
                // nothing to measure
                return;
            }
            // sum the measured heights of all items
            int totalHeight = 0;
            int widthSpec = View.MeasureSpec.makeMeasureSpec(myListView.getWidth(), View.MeasureSpec.EXACTLY);
            for (int size = 0; size < myListAdapter.getCount(); size++) {
                // A null convertView makes the adapter build a fresh row for each item, so
                // measuring costs one row per item.
                View listItem = myListAdapter.getView(size, null, myListView);
                // Rows are measured at the list's width, so text wraps as it displays, and at
                // whatever height they need.
                listItem.measure(widthSpec, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            // fit the list height to its items plus dividers
            ViewGroup.LayoutParams params = myListView.getLayoutParams();
            // There is one divider fewer than there are rows, and none without rows. For example,
            // 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
            params.height = totalHeight + (myListView.getDividerHeight() * Math.max(0, myListAdapter.getCount() - 1));
            myListView.setLayoutParams(params);
            // print height of adapter on log
            Log.i("height of listItem:", String.valueOf(totalHeight));
        }

    }

    /**
     * Appends one deliverylayout row per index to LayDelivery. Nothing is removed first, so a
     * second call adds every row again.
     */
    private void createDelivery() {
        LinearLayout darray = findViewById(R.id.LayDelivery);
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < ddateArray.size(); i++) {
            // With a null parent the row's root layout params from XML are dropped, and addView
            // gives it the container's defaults.
            View addView = inflater.inflate(R.layout.deliverylayout, null);

            TextView lblDateR = addView.findViewById(R.id.lblDateR);
            TextView txtDateR = addView.findViewById(R.id.txtDateR);
            TextView txtRemarksR = addView.findViewById(R.id.txtRemarksR);

            lblDateR.setText(ddateArray.get(i));
            txtDateR.setText(dcityArray.get(i));
            txtRemarksR.setText(dRemarksArray.get(i));

            darray.addView(addView);
        }
    }

    /**
     * Appends one routinglayout row per index to LayRouting, the same way createDelivery does,
     * reading the three routing lists in step.
     */
    private void createRouting() {
        LinearLayout rarray = findViewById(R.id.LayRouting);
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < dateArray.size(); i++) {
            View addView = inflater.inflate(R.layout.routinglayout, null);

            TextView lblDateR = addView.findViewById(R.id.lblDateR);
            TextView txtDateR = addView.findViewById(R.id.txtDateR);
            TextView txtRemarksR = addView.findViewById(R.id.txtRemarksR);

            lblDateR.setText(dateArray.get(i));
            txtDateR.setText(rcityArray.get(i));
            txtRemarksR.setText(rRemarksArray.get(i));

            rarray.addView(addView);
        }
    }
}
