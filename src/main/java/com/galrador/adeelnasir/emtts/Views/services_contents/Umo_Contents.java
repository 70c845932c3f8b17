package com.galrador.adeelnasir.emtts.Views.services_contents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galrador.adeelnasir.emtts.R;

/**
 * Static contents page that only inflates its layout.
 */
public class Umo_Contents extends Fragment {
    private View view;

    public Umo_Contents() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.umo_contents, container, false);
        // The layout was inflated with attachToRoot false, so the returned view is not yet
        // attached; the fragment manager attaches it.
        return view;
    }

}
