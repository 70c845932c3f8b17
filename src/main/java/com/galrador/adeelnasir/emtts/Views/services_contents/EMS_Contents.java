/*
 * Inflates the ems_contents layout with five collapsible sections, each opened or closed by its
 * own icon. The fragment registers itself as the single click listener for all five icons, and
 * onClick dispatches on the clicked view's id to the matching icon and section. Icons and sections
 * pair by number, drop1 with l1 through drop5 with l5. Both sets of fields are assigned in
 * onCreateView, before the view is returned and can be tapped.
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

public class EMS_Contents extends Fragment implements View.OnClickListener {
    private View view;
    /**
     * These are kept as fields because onClick needs both parts of a pair: the icon, to swap its
     * image, and the section, to read and set its visibility.
     */
    private ImageView drop1,drop2,drop3,drop4,drop5;
    private LinearLayout l1,l2,l3,l4,l5;

    public EMS_Contents() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view =  inflater.inflate(R.layout.ems_contents,container,false);

        // Each icon has to be found before setOnClickListener is called on it. findViewById
        // returns null for an id that is absent from the inflated layout, and the call would then
        // throw a NullPointerException.
        drop1 = view.findViewById(R.id.drop1);
        drop1.setOnClickListener(this);
        drop2  = view.findViewById(R.id.drop2);
        drop2.setOnClickListener(this);
        drop3  = view.findViewById(R.id.drop3);
        drop3.setOnClickListener(this);
        drop4  = view.findViewById(R.id.drop4);
        drop4.setOnClickListener(this);
        drop5  = view.findViewById(R.id.drop5);
        drop5.setOnClickListener(this);

        l1 = view.findViewById(R.id.drop1_layout);
        l2 = view.findViewById(R.id.drop2_layout);
        l3 = view.findViewById(R.id.drop3_layout);
        l4 = view.findViewById(R.id.drop4_layout);
        l5 = view.findViewById(R.id.drop5_layout);
        return view;
    }

    @Override
    public void onClick(View v) {
        // A tap flips only the pair named by its case. A VISIBLE section becomes GONE and its icon
        // shows cumulate_text; any other state becomes VISIBLE with drop_down. For example,
        // tapping drop5 while l5 is GONE shows l5 and leaves l1 to l4 as they were.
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
            case R.id.drop5:
                if (l5.getVisibility()==View.VISIBLE)
                {
                    l5.setVisibility(View.GONE);
                    drop5.setImageResource(R.drawable.cumulate_text);
                }
                else
                {
                    l5.setVisibility(View.VISIBLE);
                    drop5.setImageResource(R.drawable.drop_down);
                }
                break;


        }
    }
}
