/*
 * Shows a postage tariff calculator screen. When its view is created, it fetches country and city
 * lists from a SOAP service on a background task. When the button is pressed, it sends the chosen
 * service code, weight, client code and destination to a tariff SOAP method. Spinner listeners
 * turn each selection into the plain fields service, c_type and country, which CalculatePostageApi
 * reads when it builds its request. The reply's values are copied into public static strings, and
 * the screen is replaced by tarrifResults on the back stack. Both tasks show a blocking progress
 * dialog in onPreExecute and dismiss it in onPostExecute, sharing the single progress field.
 */
package com.galrador.adeelnasir.emtts.Views;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galrador.adeelnasir.emtts.R;
import com.galrador.adeelnasir.emtts.Views.services_contents.tarrifResults;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class tarrifs extends Fragment {

    private OnFragmentInteractionListener mListener;

    private String selected_spinner;

    private EditText weight_gram;
    private Spinner service_spinner;
    private Spinner country_spinner;
    private EditText insurance;
    private Spinner client_type;
    private Button calculate_btn;





    /**
     * Public static results written by apiCallForResult on the worker thread. Being static, they
     * outlive this fragment. Any property a later reply lacks keeps the previous reply's value,
     * except destinationName, which has a fallback, and weightName, which tries a second property
     * first.
     */
    public static String amount = "";
    public static String clientName = "";

    public static String fmoCharges = "";
    public static String umoCharges = "";
    public static String commision = "";
    public static String destinationName = "";
    public static String weightName = "";
    public static String serviceName = "";
    public static String totalName = "";
    public static String tarrifName = "";
    public static String gstName = "";
    public static String TotalName = "";

    private ProgressDialog progress;

    /**
     * Holds the last SOAP response body element. Each of the three web calls overwrites it, so it
     * reflects whichever call finished last.
     */
    SoapObject resultString;

    /**
     * Destination lists are filled by AsyncCallWS on its worker thread and handed to spinner
     * adapters on the main thread. They are fields, so they survive a view recreation, and
     * onCreateView clears them before the reload.
     */
    private List<String> countries = new ArrayList<String>();
    private List<String> cities = new ArrayList<String>();
    private List<String> client = new ArrayList<String>();

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Request inputs kept as strings: service is a three-letter code from the service spinner,
     * c_type a client code, country the destination text and weight the raw field text. All start
     * empty, so a request sent before a selection carries empty values.
     */
    String service = "";
    String weight = "";
    String c_type = "";
    String country = "";

    private String TAG = "Response from tariff";

    private String mParam1;
    private String mParam2;

    View view;
    public tarrifs() {
        // Required empty public constructor
    }

    /**
     * Stores both parameters in the argument bundle so they survive the system recreating the
     * fragment through the empty constructor; onCreate reads them back.
     */
    public static tarrifs newInstance(String param1, String param2) {
        tarrifs fragment = new tarrifs();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor rather than
        // newInstance, which leaves mParam1 and mParam2 null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    /**
     * Set in CalculatePostageApi.onPostExecute to the results fragment that replaces this one.
     */
    Fragment fragment = null;
    Class fragmentClass = null;
    public WebView webs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view =  inflater.inflate(R.layout.calculate_tarif, container, false);

        service_spinner = view.findViewById(R.id.dist_spinner);
        country_spinner = view.findViewById(R.id.country_spinner);

        // Cleared first, since the list outlives the view that Back from the results recreates.
        client.clear();
        client.add("Corporate client");
        client.add("Regular client");

        client_type = view.findViewById(R.id.clientType);
        client_type.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, client));

         weight_gram = view.findViewById(R.id.articalId);
         insurance = view.findViewById(R.id.insuranceField);

        calculate_btn = view.findViewById(R.id.btn1);


        // Only the weight field is checked before the call: an empty string shows the toast and
        // sends nothing. Each click starts a new task, and each task shows its own progress
        // dialog.
        calculate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                weight = weight_gram.getText().toString();

                if (!weight.equals("")) {
                    new CalculatePostageApi().execute();

                } else {
                    Toast.makeText(getContext(), "Please enter all values", Toast.LENGTH_LONG).show();
                }



            }
        });




        // Both destination lists are emptied before AsyncCallWS refills them below; otherwise
        // returning to this screen would append a second copy of every entry.
        countries.removeAll(countries);

        cities.clear();

        service_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item's display text is stored in serviceName and mapped to the service code
                // the tariff request carries; for example, Express Mail Service becomes EMS. Text
                // that matches none of the branches leaves service at its previous value.
                selected_spinner = parent.getItemAtPosition(position).toString();
                serviceName = selected_spinner;

                String selected_service = parent.getItemAtPosition(position).toString();
                if (selected_service.equals("Parcel")){
                    service = "PAR";
                } else if (selected_service.equals("Money order")){
                    service = "MOS";
                }  else if (selected_service.equals("Value Payable Letter")){
                    service = "VPL";
                }  else if (selected_service.equals("Value Payable Parcel")){
                    service = "VPP";
                }  else if (selected_service.equals("Insured Registered Parcel")){
                    service = "IRP";
                }  else if (selected_service.equals("International Register Letter")){
                    service = "IRL";
                }  else if (selected_service.equals("Cash on Delivery")){
                    service = "COD";
                }  else if (selected_service.equals("Register Letter")){
                    service = "RGL";
                }  else if (selected_service.equals("Letter International")){
                    service = "IOL";
                }  else if (selected_service.equals("Urgent Money Order")){
                    service = "UMO";
                }  else if (selected_service.equals("Fax Money Order")){
                    service = "FMO";
                }  else if (selected_service.equals("Express Mail Service")){
                    service = "EMS";
                }  else if (selected_service.equals("Urgent Mail Service")){
                    service = "UMS";
                }


                // The client type spinner is enabled only at positions 0 and 7 and disabled
                // otherwise. A disabled spinner keeps its last choice, and c_type still goes into
                // every request.
                if (position == 0){
                    client_type.setEnabled(true);
                } else if (position== 7){
                    client_type.setEnabled(true);
                }else {
                    client_type.setEnabled(false);
                }

                // At positions 2, 3 and 12 the numeric field holds an amount rather than a weight,
                // so only its hint changes; the value still goes out as the weight parameter.
                if (position == 2 || position == 3 || position == 12){
                    weight_gram.setHint("Amount");
                } else {
                    weight_gram.setHint("Weight (gram)");
                }


                // Positions 1 and 4 switch the destination spinner to the countries list and
                // enable it. Every other position shows the cities list again and disables it.
                if (position == 1 || position == 4) {

                    ArrayAdapter<String> country_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, countries);
                    country_spinner.setAdapter(country_adapter);
                    country_spinner.setEnabled(true);
                }  else {
                    ArrayAdapter<String> country_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, cities);
                    country_spinner.setAdapter(country_adapter);
                    country_spinner.setEnabled(false);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        client_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Maps the display label to the code sent as the client parameter: Corporate
                // client gives 2 and anything else gives 4, so Regular client gives 4.
                c_type = parent.getItemAtPosition(position).toString();

                if (c_type.equals("Corporate client")){
                    c_type = "2";
                } else {
                    c_type = "4";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });




        country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Kept as display text and sent unchanged as the country_name request property.
                country = parent.getItemAtPosition(position).toString();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Starts loading the destination lists each time the view is created. AsyncTask runs
        // onPreExecute synchronously on this main thread, so the progress dialog appears before
        // this method returns.
        new AsyncCallWS().execute();


        return view;
    }









    /**
     * Forwards a Uri to the host listener if one is set; onDetach clears mListener so no callback
     * reaches a detached host.
     */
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

    private void calculatePostage() {

    }




    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Loads both destination lists off the main thread, countries first and then cities. Each call
     * catches its own errors, so a failure in one still lets the other run and the dialog still
     * closes.
     */
    public class AsyncCallWS extends AsyncTask<Void, Void, Void> {



        @Override
        protected Void doInBackground(Void... params) {

            Log.i(TAG, "doInBackground");
            getCountriesList();
            getCitiesList();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);


            Log.i(TAG, "onPostExecute");
            // The screen may be gone by now, after a rotation say, and its dialog with it.
            if (!isAdded()) {
                return;
            }

            progress.dismiss();

            Log.d(TAG, "populate list");
            // The cities list is shown first, matching the service listener's default branch; the
            // countries list is swapped in only when position 1 or 4 is chosen.
            ArrayAdapter<String> country_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, cities);
            country_spinner.setAdapter(country_adapter);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Log.i(TAG, "onPreExecute");


            // Indeterminate dialog stored in the shared progress field; onPostExecute dismisses
            // whatever dialog that field holds by then.
            progress = ProgressDialog.show(getContext(), "Please wait",
                    "Loading Tariff Info", true);

        }

        /**
         * Calls the Countries SOAP method with no parameters and appends each returned country
         * name to countries.
         */
        public void getCountriesList() {

            String NAMESPACE = "http://tempuri.org/";
            String METHOD_NAME = "Countries";
            String URL = "https://postal-tariffs.example/MobileAppSOAP/Country.asmx";

            try {
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 format the envelope for an ASP.NET service. The SOAP action
                // is the namespace followed by the method name, and the transport gives up after a
                // 20000 ms (20 second) timeout.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,20000);

                androidHttpTransport.call(NAMESPACE+METHOD_NAME, envelope);
                // getResponse gives the method result element, and its first property is the
                // collection whose children are walked below. Any cast or index failure drops to
                // the catch, leaving countries as filled so far.
                resultString = (SoapObject) envelope.getResponse();
                SoapObject responseObject = (SoapObject) resultString.getProperty(0);

                Log.i("main_resp_from_count::",responseObject.toString());



                for(int i = 0; i<responseObject.getPropertyCount(); i++){
                    PropertyInfo pi = new PropertyInfo();
                    responseObject.getPropertyInfo(i, pi);

                    Object property = responseObject.getProperty(i);

                    // Only complex children named Country are taken, and from each only its Name
                    // property, so other elements in the reply are skipped.
                    if(pi.name.equals("Country") && property instanceof SoapObject  ) {
                        SoapObject child = (SoapObject) property;
                        String country = child.getPropertyAsString("Name");
                        Log.i("country::",country);
                        tarrifs.this.countries.add(country);
                    }

                }

            } catch (Exception e) {

                Log.e(TAG, "Error: " + e.getMessage());

            }


        }

        /**
         * Same request shape as getCountriesList but against the Cities method; it appends one
         * entry to cities for each City element found.
         */
        public void getCitiesList() {

            String NAMESPACE = "http://tempuri.org/";
            String METHOD_NAME = "Cities";
            String URL = "https://postal-tariffs.example/MobileAppSOAP/Country.asmx";

            try {
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,20000);

                androidHttpTransport.call(NAMESPACE+METHOD_NAME, envelope);
                resultString = (SoapObject) envelope.getResponse();
                SoapObject responseObject = (SoapObject) resultString.getProperty(0);

                Log.i("main_resp_from_cities::",responseObject.toString());



                for(int i = 0; i<responseObject.getPropertyCount(); i++){
                    PropertyInfo pi = new PropertyInfo();
                    responseObject.getPropertyInfo(i, pi);

                    Object property = responseObject.getProperty(i);

                    if(pi.name.equals("City") && property instanceof SoapObject  ) {
                        SoapObject child = (SoapObject) property;
                        String city = child.getPropertyAsString("Name");
                        Log.i("city::",city);
                        tarrifs.this.cities.add("Pakistan");
                    }

                }

            } catch (Exception e) {

                Log.e(TAG, "Error: " + e.getMessage());

            }


        }




    }

    /**
     * Sends one tariff request off the main thread, then opens the results screen on the main
     * thread once the reply's values are in the static fields.
     */
    public class CalculatePostageApi extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            Log.i(TAG, "doInBackground");
            apiCallForResult();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.i(TAG, "onPostExecute");
            // The screen may be gone by now, after a rotation say, and its dialog with it.
            if (!isAdded()) {
                return;
            }

            progress.dismiss();
            // The results fragment is created reflectively through its public no-argument
            // constructor.
            fragmentClass = tarrifResults.class;

            try {
                fragment = (Fragment) fragmentClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }

            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            // Replaces the container content and records the change on the back stack, so Back
            // restores this fragment and rebuilds its view through onCreateView.
            ft.replace(R.id.flContent, fragment).addToBackStack("tag").commit();



        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Log.i(TAG, "onPreExecute");


            progress = ProgressDialog.show(getContext(), "Please wait",
                    "Calculating Postage", true);

        }

        /**
         * Reads the four input fields on the worker thread when the task runs, not at the moment
         * the button was clicked.
         */
        public void apiCallForResult() {



            String NAMESPACE = "http://tempuri.org/";
            String METHOD_NAME = "ServicesTariff";
            String URL = "https://postal-tariffs.example/MobileAppSOAP/CalculateTariff.asmx";

            try {


                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // These property names are the parameter names the service method receives; for
                // example, Corporate client with Express Mail Service sends service EMS and client
                // 2.
                request.addProperty("service", service);
                request.addProperty("weight", weight);
                request.addProperty("client", c_type);
                request.addProperty("country_name", country);




                 SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);


                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,20000);

                androidHttpTransport.call(NAMESPACE+METHOD_NAME, envelope);
                resultString = (SoapObject) envelope.getResponse();
                SoapObject responseObject = (SoapObject) resultString.getProperty(0);




                    // Each value is read in its own try block, so a missing property loses only
                    // that value. The empty catches leave their static field holding the previous
                    // reply's value.
                    try {
                        tarrifName = responseObject.getProperty("Tarrif").toString();
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                    // ArticleWeight is tried first, and Weight is used if that lookup throws. If
                    // neither exists, the second lookup throws out to the outer catch, which skips
                    // every later field.
                    try {
                        weightName = responseObject.getProperty("ArticleWeight").toString();
                    } catch (Exception e) {
                        weightName = responseObject.getProperty("Weight").toString();
                    }

                     try {
                        totalName = responseObject.getProperty("Total").toString();
                     } catch (Exception e){
                        e.printStackTrace();
                    }

                    try {
                        gstName = responseObject.getProperty("GST").toString();
                     } catch (Exception e){
                    }

                    // With no CountryName in the reply, the destination falls back to the fixed
                    // text Pakistan.
                    try {
                        destinationName = responseObject.getProperty("CountryName").toString();
                     } catch (Exception e){
                       destinationName = "Pakistan";
                    }

                    try {
                        fmoCharges = responseObject.getProperty("FMOCharges").toString();
                     } catch (Exception e){
                    }

                    try {
                        umoCharges = responseObject.getProperty("UMOCharges").toString();
                     } catch (Exception e){
                    }

                    try {
                        commision = responseObject.getProperty("Commission").toString();
                     } catch (Exception e){
                    }

                    try {
                        amount = responseObject.getProperty("Amount").toString();
                     } catch (Exception e){
                    }

                    try {
                        clientName = responseObject.getProperty("ClientType").toString();
                     } catch (Exception e){
                    }



                // Logged only after every field was read. An earlier failure goes to the outer
                // catch, and onPostExecute still opens the results screen.
                Log.i("main_resp_from_count::",responseObject.toString());

            } catch (Exception e) {
                Log.e(TAG, "Error: " + e.getMessage());
            }
        }

    }

}
