/*
 * Inflates a contents screen with four collapsible sections, each paired with an icon that toggles
 * it. The fragment itself is the click listener for all four icons, and onClick picks the
 * icon-section pair from the clicked view's id. Pairs are matched by number: drop1 goes with l1,
 * drop2 with l2, and so on. All fields are assigned in onCreateView before the view is returned,
 * so they are set before any tap.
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

public class Content_fragment extends Fragment implements View.OnClickListener {
    private ImageView drop1,drop2,drop3,drop4;
    private LinearLayout l1,l2,l3,l4;
    private View view;

    public Content_fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_content_fragment, container, false);
        drop1 = view.findViewById(R.id.drop1);
        // Passing this routes every icon tap to onClick below; a view whose id matches none of the
        // four case labels falls through the switch and nothing happens.
        drop1.setOnClickListener(this);
        drop2 = view.findViewById(R.id.drop2);
        drop2.setOnClickListener(this);
        drop3 = view.findViewById(R.id.drop3);
        drop3.setOnClickListener(this);
        drop4 = view.findViewById(R.id.drop4);
        drop4.setOnClickListener(this);

        // Sections come from the same inflated view, so each drop_n_layout id must exist in
        // fragment_content_fragment, or the field stays null and the first toggle on it throws.
        l1 = view.findViewById(R.id.drop1_layout);
        l2 = view.findViewById(R.id.drop2_layout);
        l3 = view.findViewById(R.id.drop3_layout);
        l4 = view.findViewById(R.id.drop4_layout);
        return view;

    }

    @Override
    public void onClick(View v) {
        // Each case toggles only its own pair. A VISIBLE section becomes GONE with the
        // cumulate_text icon, while a GONE or INVISIBLE one becomes VISIBLE with drop_down. For
        // example, two taps on drop3 starting from a visible l3 close it and then reopen it,
        // leaving l1, l2 and l4 untouched.
        switch (v.getId())
        {
            case R.id.drop1:
                if (l1.getVisibility()==View.VISIBLE)
                {
                    l1.setVisibility(View.GONE);
                    drop1.setImageResource(R.drawable.cumulate_text);
                }
                else
                {
                    l1.setVisibility(View.VISIBLE);
                    drop1.setImageResource(R.drawable.drop_down);
                }
                break;
            case R.id.drop2:
                if (l2.getVisibility()==View.VISIBLE)
                {
                    l2.setVisibility(View.GONE);
                    drop2.setImageResource(R.drawable.cumulate_text);
                }
                else
                {
                    l2.setVisibility(View.VISIBLE);
                    drop2.setImageResource(R.drawable.drop_down);
                }
                break;
            case R.id.drop3:
                if (l3.getVisibility()==View.VISIBLE)
                {
                    l3.setVisibility(View.GONE);
                    drop3.setImageResource(R.drawable.cumulate_text);
                }
                else
                {
                    l3.setVisibility(View.VISIBLE);
                    drop3.setImageResource(R.drawable.drop_down);
                }
                break;
            case R.id.drop4:
                if (l4.getVisibility()==View.VISIBLE)
                {
                    l4.setVisibility(View.GONE);
                    drop4.setImageResource(R.drawable.cumulate_text);
                }
                else
                {
                    l4.setVisibility(View.VISIBLE);
                    drop4.setImageResource(R.drawable.drop_down);
                }
                break;

        }
    }
}
