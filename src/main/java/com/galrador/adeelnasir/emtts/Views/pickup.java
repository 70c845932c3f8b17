package com.galrador.adeelnasir.emtts.Views;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrador.adeelnasir.emtts.Controller.PickupListAdapter;
import com.galrador.adeelnasir.emtts.R;
import com.galrador.adeelnasir.emtts.models.PickupModel;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Fragment that loads pickup locations from a SOAP service and lets the user filter them with a
 * search box.
 */
public class pickup extends Fragment {

    ProgressDialog progress;
    View view;
    private String TAG = "Response from contact us";
    /**
     * Filled by calculate() on the background thread; onCreateView empties it before each fetch.
     */
    private List<PickupModel> pickupDataModel = new ArrayList<>();


    private RecyclerView contactus_list;
    EditText search;

    public PickupListAdapter adapter;
    /**
     * Always empty; it exists only to satisfy the AsyncTask result type.
     */
    Dictionary dic = new Hashtable();
    /**
     * Both stay null when the request fails before they are assigned, and onPostExecute then
     * throws on equals, skips showing the list and tells the user.
     */
    String notFound, notInt;
    SoapObject resultString;
    public WebView webs;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public pickup() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * a fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment pickup.
     */
    public static pickup newInstance(String param1, String param2) {
        pickup fragment = new pickup();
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
        view = inflater.inflate(R.layout.new_pickup, container, false);

        search = view.findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter text is lower-cased with the default locale; any matching rules live
                // in the adapter.
                String text = search.getText().toString().toLowerCase(Locale.getDefault());
                // the adapter only exists once the list has been loaded
                if (adapter != null) {
                    adapter.filter(text);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        contactus_list = view.findViewById(R.id.contactus_list);
        // Fixed size lets the RecyclerView skip re-measuring itself when the filter changes its
        // contents.
        contactus_list.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contactus_list.setLayoutManager(linearLayoutManager);
        contactus_list.setItemAnimator(new DefaultItemAnimator());


        // The fetch runs on every onCreateView, so returning to this view requests again. The list
        // and markers are reset first, so no location is added twice and a failure shows.
        pickupDataModel.clear();
        notFound = null;
        notInt = null;
        new AsyncCallWS().execute();

        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }



    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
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



    /**
     * Runs the pickup request off the main thread. Only the pre and post callbacks touch the UI.
     */
    public class AsyncCallWS extends AsyncTask<Void,Void,Dictionary> {

        @Override
        protected void onPreExecute() {
            Log.i(TAG, "onPreExecute");
            progress = ProgressDialog.show(getContext(), "Please wait", "Loading Contacts", true);

        }

        @Override
        protected Dictionary doInBackground(Void... params) {
            Log.i(TAG, "doInBackground");

            calculate();
            return dic;
        }

        @Override
        protected void onPostExecute(Dictionary result) {
            Log.i(TAG, "onPostExecute");
            // The screen may be gone by now, after a rotation say, and its dialog with it.
            if (!isAdded()) {
                return;
            }
            // Dismiss first so the dialog closes even if the result handling throws.
            progress.dismiss();

            try {
                // an error marker in the response takes precedence over showing the list
                if(!notFound.equals("")){
                    Toast.makeText(getContext(),"Article not found", Toast.LENGTH_LONG).show();
                    notFound = "";
                }else if(!notInt.equals("")){
                    Toast.makeText(getContext(),"Article not found", Toast.LENGTH_LONG).show();
                    notInt = "";
                }
                else{
                    Log.d(TAG, "populate list");

                    // Once this adapter is assigned, typing in the search box starts filtering;
                    // before that, input is ignored.
                    adapter = new PickupListAdapter(getContext(), pickupDataModel);
                    contactus_list.setAdapter(adapter);

                }
            }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(getContext(), "Could not load the pickup points", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Calls the PickupServices operation and fills pickupDataModel. Any error is only logged,
         * leaving the list as it was.
         */
        public void calculate(){
            try {
                String SOAP_ACTION = "http://tempuri.org/PickupServices";

                SoapObject request = new SoapObject("http://tempuri.org/",
                        "PickupServices");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11
                );
                // dotNet makes ksoap2 qualify the body in the way ASP.NET .asmx services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // 20000 ms is the HTTP timeout for this call.
                HttpTransportSE httpTransport = new HttpTransportSE("https://soap.tracking.example/MobileAppSOAP/pickupservice.asmx", 20000);
                httpTransport.call(SOAP_ACTION, envelope);

                resultString = (SoapObject) envelope.getResponse();


                // Location rows are read from the first child of the response; the error markers
                // are read from the response itself.
                SoapObject main_resp = (SoapObject)resultString.getProperty(0);
                Log.i("main_resp::", main_resp.toString());
                Log.d("RESULTANT VALUE:",resultString.toString());
                // A missing marker property throws, and the catch maps that to "", meaning "no
                // error".
                try {
                    notFound = resultString.getProperty("ArticleIDNOTFound").toString();
                }
                catch (Exception e){
                    notFound = "";
                }
                try {
                    notInt = resultString.getProperty("ArticleIDIntNTFound1").toString();
                }
                catch (Exception e){
                    notInt = "";
                }


                for (int i = 0; i < main_resp.getPropertyCount(); i++) {
                    PropertyInfo propertyInfo = new PropertyInfo();
                    main_resp.getPropertyInfo(i, propertyInfo);
                    Object property = main_resp.getProperty(i);
                    // Only complex children named LocationDetails become rows.
                    if(propertyInfo.name.equals("LocationDetails")){
                        if(property instanceof SoapObject){
                            SoapObject object = (SoapObject) property;

                            PickupModel pickupModel = new PickupModel();


                            // No field has a fallback. One missing property aborts the loop and
                            // keeps only the rows parsed before it.
                            String city = object.getPropertyAsString("City");
                            String contactPerson = object.getPropertyAsString("ContactPerson");
                            String landline = object.getPropertyAsString("Landline");
                            String mobile = object.getPropertyAsString("Mobile");
                            String email = object.getPropertyAsString("Email");
                            String location = object.getPropertyAsString("Location");
                            pickupModel.setCity(city);
                            pickupModel.setContactPerson(contactPerson);
                            pickupModel.setLandline(landline);
                            pickupModel.setMobile(mobile);
                            pickupModel.setEmail(email);
                            pickupModel.setLocation(location);
                            pickupDataModel.add(pickupModel);
                        }
                    }

                }


            } catch (Exception e) {
                Log.e(TAG, "Error: " + e.getMessage());
            }



        }

    }




}
