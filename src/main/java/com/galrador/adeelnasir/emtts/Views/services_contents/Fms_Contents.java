/*
 * Inflates the fms_contents layout and returns it unchanged as the fragment's view, without
 * setting up any click handling.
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

public class Fms_Contents extends Fragment {
    private LinearLayout layout;
    private ImageView drop;
    private View view;

    public Fms_Contents() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves adding the view to the container to the fragment
        // manager; attaching it here as well would clash with that.
        view = inflater.inflate(R.layout.fms_contents,container,false);

        // Inflate the layout for this fragment
        return view;
    }

}
