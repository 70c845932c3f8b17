/*
 * Shows the result of a tariff lookup by copying values from static fields of the tarrifs class
 * into labelled text views. It then decides which rows to show and what their titles say, based on
 * the service name and on whether the weight text is empty. Those static fields must therefore be
 * filled before this view is created. The factory stores two strings in the arguments bundle and
 * onCreate reads them back; the optional listener is cleared in onDetach.
 */
package com.galrador.adeelnasir.emtts.Views.services_contents;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galrador.adeelnasir.emtts.R;
import com.galrador.adeelnasir.emtts.Views.tarrifs;

/**
 * A simple {@link Fragment} subclass showing the computed tariff.
 * Use the {@link tarrifResults#newInstance} factory method to
 * create an instance of this fragment.
 */
public class tarrifResults extends Fragment {
    /**
     * These bundle keys link newInstance, which writes the two strings, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    View view;
    TextView serviceName,destinationName,weight,tarrif,gst,clientType;
    TextView tarrifTitle,gstTitle,clientTitle,weightTitle;
    Button btn1;

    private String mParam1;
    private String mParam2;

    /**
     * This receives onButtonPressed events. It stays null until something assigns it, and onDetach
     * resets it to null.
     */
    private OnFragmentInteractionListener mListener;

    public tarrifResults() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment tarrifResults.
     */
    public static tarrifResults newInstance(String param1, String param2) {
        // Values go through setArguments so they survive the system recreating the fragment
        // through the empty constructor.
        tarrifResults fragment = new tarrifResults();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is null when the fragment is built with the constructor rather than
        // newInstance, which leaves both fields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_tarrif_results, container, false);

        serviceName = view.findViewById(R.id.serviceName);
        destinationName = view.findViewById(R.id.destinationName);
        weight = view.findViewById(R.id.weightName);
        tarrif = view.findViewById(R.id.tarrifName);
        gst = view.findViewById(R.id.gstName);
        clientType = view.findViewById(R.id.clientName);
        weightTitle = view.findViewById(R.id.weightNameTitle);
        tarrifTitle = view.findViewById(R.id.tarrifNameTitle);
        gstTitle = view.findViewById(R.id.gstNameTitle);
        clientTitle = view.findViewById(R.id.clientNameTitle);

        btn1 = view.findViewById(R.id.btn1);

        // These values are read once here, so later changes to the tarrifs fields do not update a
        // view that is already built. Both must be non-null, because equals is called on each.
        String serv = tarrifs.serviceName;
        String weiName = tarrifs.weightName;

        serviceName.setText(serv);
        // These three services show the GST row and hide the client row. Every other service hides
        // GST, and of those only Urgent Mail Service and Cash on Delivery show the client row.
        if(serv.equals("Express Mail Service") || serv.equals("Fax Money Order") || serv.equals("Urgent Money Order"))
        {
            gst.setVisibility(View.VISIBLE);
            gstTitle.setVisibility(View.VISIBLE);
            clientTitle.setVisibility(View.GONE);
            clientType.setVisibility(View.GONE);
            destinationName.setText(tarrifs.destinationName);
            gst.setText(tarrifs.gstName);
            tarrif.setText(tarrifs.tarrifName);
            weight.setText(tarrifs.weightName);
            btn1.setText(" Total Rs. "+tarrifs.totalName);
        }
        else
        {
            gst.setVisibility(View.GONE);
            gstTitle.setVisibility(View.GONE);
            if (serv.equals("Urgent Mail Service") || serv.equals("Cash on Delivery"))
            {
                clientTitle.setVisibility(View.VISIBLE);
                clientType.setVisibility(View.VISIBLE);
            }
            else
            {
                clientTitle.setVisibility(View.GONE);
                clientType.setVisibility(View.GONE);
            }
            gst.setText(tarrifs.gstName);
            tarrif.setText(tarrifs.tarrifName);
            weight.setText(tarrifs.weightName);
            btn1.setText("Total Rs. "+tarrifs.totalName);
            destinationName.setText(tarrifs.destinationName);
            clientType.setText(tarrifs.clientName);
        }


        // This second pass runs after the block above and overwrites some of its text, so it must
        // stay below it. When the weight is empty, Fax Money Order relabels the weight, tariff and
        // GST rows as Amount, FMO CHARGES and Commission and fills them from amount, fmoCharges
        // and commision. Urgent Money Order does the same with umoCharges.
        if(weiName.equals(""))
        {
            if(serv.equals("Fax Money Order")) {
                weightTitle.setText("Amount :");
                tarrifTitle.setText("FMO CHARGES :");
                gstTitle.setText("Commission :");
                clientTitle.setVisibility(View.GONE);
                clientType.setVisibility(View.GONE);
                weight.setText(tarrifs.amount);
                tarrif.setText(tarrifs.fmoCharges);
                gst.setText(tarrifs.commision);
                btn1.setText(" Total Rs. "+tarrifs.totalName);
                destinationName.setText(tarrifs.destinationName);
            }
            else if (serv.equals("Urgent Money Order"))
            {
                weightTitle.setText("Amount :");
                tarrifTitle.setText("UMO CHARGES :");
                gstTitle.setText("Commission :");
                weight.setText(tarrifs.amount);
                tarrif.setText(tarrifs.umoCharges);
                gst.setText(tarrifs.commision);
                btn1.setText(" Total Rs. "+tarrifs.totalName);
                destinationName.setText(tarrifs.destinationName);
                clientTitle.setVisibility(View.GONE);
                clientType.setVisibility(View.GONE);
            }
            else
            {
                // Any other service with an empty weight only gets default titles; the values set
                // above are kept. When the weight is non-empty, the titles stay as the layout
                // defines them.
                weightTitle.setText("Weight :");
                tarrifTitle.setText("Tarrif :");
                gstTitle.setText("GST :");
            }
        }



        return view;
    }

    /**
     * Forwards the uri only when a listener is set; while mListener is null, the call does
     * nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference on detach stops the fragment from calling back into a host it is
        // no longer attached to.
        mListener = null;
    }

    /**
     * Callback for interaction events coming from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
