package com.galrador.adeelnasir.emtts.Views;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.galrador.adeelnasir.emtts.R;

/**
 * Fragment that shows a fixed EMS web page in a WebView, with a percentage progress dialog.
 */
public class ems extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    public WebView webs;
    View view;


    public ems() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ems.
     */
    public static ems newInstance(String param1, String param2) {
        ems fragment = new ems();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_ems, container, false);



        //getting id of view
        webs  = view.findViewById(R.id.webs);

        //code for url loading in layout
        webs.setWebViewClient(new WebViewClient());
        // true also clears disk-cached files, so each opening reloads the page from the network.
        webs.clearCache(true);
        // JavaScript and DOM storage are enabled so the loaded page can run its scripts and keep
        // web storage.
        webs.getSettings().setJavaScriptEnabled(true);
        webs.getSettings().setDomStorageEnabled(true);
        webs.loadUrl("https://ep.gov.pk/epmobile/services/emsp_intro.asp");
        // A WebChromeClient is needed to receive onProgressChanged. The default WebViewClient
        // above keeps link navigation inside this WebView.
        webs.setWebChromeClient(new WebChromeClient() {

            private ProgressDialog mProgress;

            @Override
            public void onProgressChanged(WebView view, int progress) {
                try {
                    // show the dialog if it isn't already visible
                    if (mProgress == null) {
                        // Created lazily on the first callback, and again after each 100%
                        // dismissal, so each page load gets one dialog.
                        mProgress = new ProgressDialog(getActivity());
                        mProgress.show();
                    }
                    // change the message
                    mProgress.setMessage("Loading " + String.valueOf(progress) + "%");

                    // The dialog is closed only at exactly 100. If a load stops short of that, it
                    // stays open.
                    if (progress == 100) {
                        mProgress.dismiss();
                        mProgress = null;
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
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
