/*
 * Turns each Locations entry into a MapsData row of name and address and hands the rows to
 * MapListViewAdapter. Every edit of the search box then asks the adapter to filter by the box's
 * whole text. AdaptersTest shows that this filter ignores case and that empty text brings every
 * row back.
 */
package com.galrador.adeelnasir.emtts.Views;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.galrador.adeelnasir.emtts.Controller.Locations;
import com.galrador.adeelnasir.emtts.Controller.MapListViewAdapter;
import com.galrador.adeelnasir.emtts.Controller.MapsData;
import com.galrador.adeelnasir.emtts.R;

import java.util.ArrayList;

/**
 * Lists the GPO locations that LocationServiceHelper stored in Landing.locs, with a search box
 * that filters them by name.
 */
public class MapsActivity extends AppCompatActivity {

    MapListViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        // Built once in onCreate, so entries put into Landing.locs after this point do not appear
        // until the activity is created again; contact and coordinates are not carried over.
        ArrayList<MapsData> rows = new ArrayList<>();
        for (Locations location : Landing.locs) {
            rows.add(new MapsData(location.lname, location.lAddress));
        }
        adapter = new MapListViewAdapter(this, rows);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);

        final EditText search = findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every change using the full current text, not only the changed part;
                // LandingTest shows the adapter count drops right after setText, before the looper
                // runs.
                adapter.filter(search.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
