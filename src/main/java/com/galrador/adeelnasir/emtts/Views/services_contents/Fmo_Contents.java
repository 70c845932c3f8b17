/*
 * Inflates the fmo_contents layout and returns it unchanged as this fragment's view, with no
 * listeners or view lookups.
 */
package com.galrador.adeelnasir.emtts.Views.services_contents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galrador.adeelnasir.emtts.R;

public class Fmo_Contents extends Fragment {
    private View view;

    public Fmo_Contents() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves it to the fragment manager to place the returned
        // view into the container.
        view =inflater.inflate(R.layout.fmo_contents,container,false);

        // Inflate the layout for this fragment
        return view;
    }

}
