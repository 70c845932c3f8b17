/*
 * Inflates the cash_on_delivery_contents layout and lets one icon fold and unfold one section of
 * it. The click listener is attached in onCreateView and reads the layout and drop fields, so both
 * fields are assigned before the icon can be tapped.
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

public class COD_Contents extends Fragment {
    private LinearLayout layout;
    private View view;
    private ImageView drop;

    public COD_Contents() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.cash_on_delivery_contents,container,false);
        layout=view.findViewById(R.id.drop_layout);

        drop=view.findViewById(R.id.dropicon);
        // Each tap flips the section. A VISIBLE section becomes GONE and the icon switches to
        // cumulate_text. From any other state, including INVISIBLE, the section becomes VISIBLE
        // with the drop_down icon.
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

        return view;

    }

}
