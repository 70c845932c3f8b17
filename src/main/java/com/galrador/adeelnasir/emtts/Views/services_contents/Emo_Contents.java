/*
 * Inflates the emo_contents layout and returns it as this fragment's view, without attaching
 * listeners or changing any of its children.
 */
package com.galrador.adeelnasir.emtts.Views.services_contents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galrador.adeelnasir.emtts.R;

public class Emo_Contents extends Fragment {
    private View view;

    public Emo_Contents() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view=inflater.inflate(R.layout.emo_contents,container,false);

        // Inflate the layout for this fragment
        return view;
    }

}
