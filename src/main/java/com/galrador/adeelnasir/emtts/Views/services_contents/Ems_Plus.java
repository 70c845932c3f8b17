/*
 * Inflates the ems_plus_contents layout and gives it one collapsible section toggled by an icon.
 * The anonymous listener reads the layout and drop fields, which onCreateView assigns before
 * attaching the listener.
 */
package com.galrador.adeelnasir.emtts.Views.services_contents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.galrador.adeelnasir.emtts.R;

public class Ems_Plus extends Fragment {
    private ImageView drop;
    private LinearLayout layout;
    private View view;

    public Ems_Plus() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.ems_plus_contents,container,false);

        layout = view.findViewById(R.id.drop_layout);
        drop = view.findViewById(R.id.dropicon);

        // On each tap, a VISIBLE section is set to GONE and the icon to cumulate_text. A GONE or
        // INVISIBLE section is set to VISIBLE and the icon to drop_down, so the icon always
        // reflects the state just set.
        drop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout.getVisibility()==View.VISIBLE)
                {
                    layout.setVisibility(View.GONE);
                    drop.setImageResource(R.drawable.cumulate_text);
                }
                else
                {
                    layout.setVisibility(View.VISIBLE);
                    drop.setImageResource(R.drawable.drop_down);
                }
            }
        });

        // Inflate the layout for this fragment
        return view;
    }

}
