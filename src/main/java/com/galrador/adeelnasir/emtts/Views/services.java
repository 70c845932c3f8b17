/*
 * Shows a grid of nine service image tiles. Tapping a tile swaps this screen for the matching
 * content screen. onCreateView inflates the layout, sets the host activity's action bar title and
 * registers this fragment as the click listener of every tile. onClick then picks a screen by the
 * tapped view's id and puts it in the shared flContent container through a back-stack transaction,
 * so Back returns here. The BackFragment methods leave back presses to default handling.
 */
package com.galrador.adeelnasir.emtts.Views;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.galrador.adeelnasir.emtts.R;
import com.galrador.adeelnasir.emtts.Views.services_contents.COD_Contents;
import com.galrador.adeelnasir.emtts.Views.services_contents.Content_fragment;
import com.galrador.adeelnasir.emtts.Views.services_contents.EMS_Contents;
import com.galrador.adeelnasir.emtts.Views.services_contents.Emo_Contents;
import com.galrador.adeelnasir.emtts.Views.services_contents.Ems_Plus;
import com.galrador.adeelnasir.emtts.Views.services_contents.Fmo_Contents;
import com.galrador.adeelnasir.emtts.Views.services_contents.Fms_Contents;
import com.galrador.adeelnasir.emtts.Views.services_contents.SameDay_Dilivery;
import com.galrador.adeelnasir.emtts.Views.services_contents.Umo_Contents;

import net.skoumal.fragmentback.BackFragment;

public class services extends Fragment implements BackFragment,View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * One field per tile, bound in onCreateView. Field names do not always match the layout ids:
     * fm is bound to R.id.fmo.
     */
    private ImageView ems,ums,fms,cod,fm,emo,umo,ems_plus,sdd;

    private OnFragmentInteractionListener mListener;
    public WebView webs;
    View view;

    /**
     * Holds the screen most recently created by onClick; each tap overwrites it with a new
     * instance.
     */
    private Fragment addFragment;

    public services() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment services.
     */
    public static services newInstance(String param1, String param2) {
        // Both strings go into the arguments Bundle rather than fields, so onCreate can read them
        // back after the framework recreates the fragment through the empty constructor.
        services fragment = new services();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the plain constructor instead of
        // newInstance; mParam1 and mParam2 then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * The cast below requires the hosting activity to be MainActivity; any other host makes it
     * throw ClassCastException before the layout is inflated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((MainActivity) getActivity()).setActionBarTitle("Services");
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.new_services_layout, container, false);

        // Every tile shares this fragment as its listener, so all taps go through the single
        // switch in onClick, keyed on the view id.
        ums = view.findViewById(R.id.ums);
        ums.setOnClickListener(this);

        ems = view.findViewById(R.id.ems);
        ems.setOnClickListener(this);

        fms = view.findViewById(R.id.fms);
        fms.setOnClickListener(this);

        cod = view.findViewById(R.id.cod);
        cod.setOnClickListener(this);

        ems_plus = view.findViewById(R.id.ems_plus);
        ems_plus.setOnClickListener(this);

        sdd = view.findViewById(R.id.sdd);
        sdd.setOnClickListener(this);

        fm = view.findViewById(R.id.fmo);
        fm.setOnClickListener(this);

        umo = view.findViewById(R.id.umo);
        umo.setOnClickListener(this);

        emo = view.findViewById(R.id.emo);
        emo.setOnClickListener(this);

        return view;
    }

    /**
     * Does nothing while mListener is null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    /**
     * Returning false tells the back-handling library that this fragment did not consume the
     * press, so it goes on to the default behaviour.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Priority 0 places this fragment at the lowest explicit level when the library orders
     * fragments that handle Back.
     */
    @Override
    public int getBackPriority() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        // The switch covers exactly the nine tile ids; a click from any other view falls through
        // without effect.
        switch (v.getId()){
            case R.id.ums:
                addFragment = new Content_fragment();
                // replace removes this fragment's view from flContent and shows the new screen.
                // addToBackStack records the transaction, so Back reverses it and re-runs this
                // fragment's onCreateView, which rebinds all nine listeners. For example, tapping
                // the ums tile opens Content_fragment, and Back brings the grid back.
                getFragmentManager().beginTransaction().replace(R.id.flContent, addFragment).addToBackStack("tag").commit();
                break;

            case R.id.ems:
                addFragment = new EMS_Contents();
                getFragmentManager().beginTransaction().replace(R.id.flContent, addFragment).addToBackStack("tag").commit();
                break;

            case R.id.fms:
                addFragment = new Fms_Contents();
                getFragmentManager().beginTransaction().replace(R.id.flContent, addFragment).addToBackStack("tag").commit();
                break;

            case R.id.cod:
                addFragment = new COD_Contents();
                getFragmentManager().beginTransaction().replace(R.id.flContent, addFragment).addToBackStack("tag").commit();
                break;

            case R.id.ems_plus:
                addFragment = new Ems_Plus();
                getFragmentManager().beginTransaction().replace(R.id.flContent, addFragment).addToBackStack("tag").commit();
                break;

            case R.id.sdd:
                addFragment = new SameDay_Dilivery();
                getFragmentManager().beginTransaction().replace(R.id.flContent, addFragment).addToBackStack("tag").commit();
                break;

            // The fm field's tile has the id fmo, so this case matches it.
            case R.id.fmo:
                addFragment = new Fmo_Contents();
                getFragmentManager().beginTransaction().replace(R.id.flContent, addFragment).addToBackStack("tag").commit();
                break;

            case R.id.umo:
                addFragment = new Umo_Contents();
                getFragmentManager().beginTransaction().replace(R.id.flContent, addFragment).addToBackStack("tag").commit();
                break;

            case R.id.emo:
                addFragment = new Emo_Contents();
                getFragmentManager().beginTransaction().replace(R.id.flContent, addFragment).addToBackStack("tag").commit();
                break;
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
