/*
 * Copies each PostData entry into a PostCodesData row and hands the rows to ListViewAdapter. Each
 * change in the search box refilters the rows by the box's full text. LandingTest searches
 * "karachi" and gets exactly the Karachi office, which shows the match ignores case.
 */
package com.galrador.adeelnasir.emtts.Views;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.galrador.adeelnasir.emtts.Controller.ListViewAdapter;
import com.galrador.adeelnasir.emtts.Controller.PostCodesData;
import com.galrador.adeelnasir.emtts.Controller.PostData;
import com.galrador.adeelnasir.emtts.R;

import java.util.ArrayList;

/**
 * Lists the postal codes that PostalServiceHelper stored in Landing.postcodes, with a search box
 * that filters them by office name.
 */
public class PostalCodesActivity extends AppCompatActivity {

    ListViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        // Built once from Landing.postcodes at creation, so later changes to that list are not
        // reflected here.
        ArrayList<PostCodesData> rows = new ArrayList<>();
        for (PostData post : Landing.postcodes) {
            // The argument order is name, code, related GPO, province; LandingTest expects a row's
            // texts in that same order.
            rows.add(new PostCodesData(post.gpoName, post.gpoCode, post.relatedGpo, post.relatedProvince));
        }
        adapter = new ListViewAdapter(this, rows);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);

        final EditText search = findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the office name is matched: AdaptersTest filters by an office's own code
                // and gets no rows.
                adapter.filter(search.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
