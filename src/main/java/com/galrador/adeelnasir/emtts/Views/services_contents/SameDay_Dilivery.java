/*
 * Inflates the fragment_same_day__dilivery layout and wires two independent collapsible sections,
 * each with its own icon and anonymous click listener. drop toggles layout and drop2 toggles
 * layout2, and neither listener reads or changes the other pair. Each pair of fields is assigned
 * before its listener is set and before the view is returned.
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

public class SameDay_Dilivery extends Fragment {
    private LinearLayout layout,layout2;
    private View view;
    private ImageView drop,drop2;

    public SameDay_Dilivery() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_same_day__dilivery, container, false);
        layout = view.findViewById(R.id.drop_layout);
        drop = view.findViewById(R.id.dropicon);
        // A VISIBLE section becomes GONE with the cumulate_text icon; any other state becomes
        // VISIBLE with the drop_down icon.
        drop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(layout.getVisibility()==View.VISIBLE)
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
        layout2 = view.findViewById(R.id.drop_layout2);
        drop2 = view.findViewById(R.id.dropicon2);

        // This applies the same flip to the second pair: starting from a visible drop_layout2, two
        // taps on dropicon2 close it and then reopen it.
        drop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout2.getVisibility()==View.VISIBLE)
                {
                    layout2.setVisibility(View.GONE);
                    drop2.setImageResource(R.drawable.cumulate_text);
                }
                else{
                    layout2.setVisibility(View.VISIBLE);
                    drop2.setImageResource(R.drawable.drop_down);
                }


            }
        });



        return view;

    }

}
