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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrador.adeelnasir.emtts.Controller.ContactListAdapter;
import com.galrador.adeelnasir.emtts.R;
import com.galrador.adeelnasir.emtts.models.ContactUsModel;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Fragment that fetches the contact list from a SOAP service on a background task and shows it in
 * a RecyclerView.
 */
public class contact extends Fragment {

    ProgressDialog progress;
    View view;
    private String TAG = "Response from contact us";
    /**
     * Filled by calculate() on the background thread and handed to the adapter in onPostExecute;
     * onCreateView empties it before each fetch.
     */
    private List<ContactUsModel> contactDataModel = new ArrayList<>();

    private RecyclerView contactus_list;
    public ContactListAdapter adapter;



    /**
     * Always empty; doInBackground returns it only to satisfy the AsyncTask result type, and
     * onPostExecute ignores it.
     */
    Dictionary dic = new Hashtable();
    /**
     * Set by calculate() to the service's error text, or to "" when the property is absent. They
     * stay null if the call fails before that point, and onPostExecute then throws on equals and
     * tells the user.
     */
    String notFound, notInt;
    SoapObject resultString;
    public WebView webs;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public contact() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment contact.
     */
    public static contact newInstance(String param1, String param2) {
        contact fragment = new contact();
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
        view = inflater.inflate(R.layout.new_contact_us, container, false);

        contactus_list = view.findViewById(R.id.contactus_list);
        // Fixed size lets the RecyclerView skip re-measuring itself when adapter contents change.
        contactus_list.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contactus_list.setLayoutManager(linearLayoutManager);
        contactus_list.setItemAnimator(new DefaultItemAnimator());


        // The fetch starts on every onCreateView, so recreating the view issues a new request. The
        // list and markers are reset first, so no row is added twice and a failure shows.
        contactDataModel.clear();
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
     * Runs the SOAP request off the main thread. onPreExecute and onPostExecute run on the main
     * thread, so only they touch the dialog and views.
     */
    public class AsyncCallWS extends AsyncTask<Void,Void,Dictionary> {

        @Override
        protected void onPreExecute() {
            Log.i(TAG, "onPreExecute");
            // Indeterminate dialog; it is created here and must be dismissed in onPostExecute,
            // which is the only place that closes it.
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
            // Dismiss first so the dialog closes even when the result handling below throws.
            progress.dismiss();

            // Any exception here, including the null markers left by a failed request, is printed
            // and the user told, and the list stays unset.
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

                    // The adapter is built from the accumulated list only when neither marker was
                    // set.
                    adapter = new ContactListAdapter(getContext(), contactDataModel);
                    contactus_list.setAdapter(adapter);

                }
            }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(getContext(), "Could not load the contacts", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Calls the ContactUS operation and fills contactDataModel. Every error is caught and
         * logged, so a network failure leaves the list empty rather than crashing the background
         * thread.
         */
        public void calculate(){
            try {
                String SOAP_ACTION = "http://tempuri.org/ContactUS";

                SoapObject request = new SoapObject("http://tempuri.org/",
                        "ContactUS");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11
                );
                // dotNet makes ksoap2 qualify the body in the way ASP.NET .asmx services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // 20000 ms is the HTTP timeout for this call.
                HttpTransportSE httpTransport = new HttpTransportSE("https://soap.tracking.example/MobileAppSOAP/contact.asmx", 20000);
                httpTransport.call(SOAP_ACTION, envelope);

                resultString = (SoapObject) envelope.getResponse();


                // Contact entries are read from the first child of the response, while the error
                // markers below are looked up on the response itself.
                SoapObject main_resp = (SoapObject)resultString.getProperty(0);
                Log.i("main_resp::", main_resp.toString());
                Log.d("RESULTANT VALUE:",resultString.toString());
                // A missing property throws, so the catch turns "absent" into "". An empty marker
                // means "no error".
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
                    // Only children named Contact that are complex objects become list rows; all
                    // other children are skipped.
                    if(propertyInfo.name.equals("Contact")){
                        if(property instanceof SoapObject){
                            SoapObject object = (SoapObject) property;

                            ContactUsModel contactUsModel = new ContactUsModel();

                            // Name and Function have no fallback. If either is missing, the
                            // exception ends the whole loop and keeps only the rows added so far.
                            String name = object.getPropertyAsString("Name");
                            String title = object.getPropertyAsString("Function");
                            String address = "";
                            // Address, Fax and Telephone are optional. A missing one gets a
                            // placeholder instead of aborting the row.
                            try {
                                 address = object.getPropertyAsString("Address");
                            }
                            catch (Exception e){
                                address = "No Address Available";
                            }
                            String fax = "";
                            try {
                                fax = object.getPropertyAsString("Fax");
                            }
                            catch (Exception e){
                                fax = "No Fax Available";
                            }
                            String phone="";
                            try {
                                phone = object.getPropertyAsString("Telephone");
                            }catch (Exception e){
                                phone = "No Number Available";
                            }
                            contactUsModel.setName(name);
                            contactUsModel.setAddress(address);
                            contactUsModel.setFax(fax);
                            contactUsModel.setTitle(title);
                            contactUsModel.setPhone(phone);
                            contactDataModel.add(contactUsModel);
                        }
                    }

                }


            } catch (Exception e) {
                Log.e(TAG, "Error: " + e.getMessage());
            }



        }

    }




}
