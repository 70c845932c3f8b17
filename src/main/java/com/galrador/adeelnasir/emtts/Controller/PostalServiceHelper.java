/*
 * Fetches postal-code records from a SOAP service off the main thread, then opens
 * PostalCodesActivity to show them. track clears the result list and starts an AsyncCallWS.
 * onPreExecute shows a blocking progress dialog, doInBackground runs calculate to make the request
 * and fill the list, and onPostExecute dismisses the dialog and starts the new screen. The task's
 * phases pass data and progress through the helper's fields, so a second track call while one is
 * running replaces both under the first task.
 */
package com.galrador.adeelnasir.emtts.Controller;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.galrador.adeelnasir.emtts.Views.Landing;
import com.galrador.adeelnasir.emtts.Views.PostalCodesActivity;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class PostalServiceHelper {

    Context context;
    /**
     * context must be an Activity: onPostExecute casts it to one, and both the progress dialog and
     * the started screen are built from it.
     */
    public PostalServiceHelper(Context context){
        this.context = context;
    }
    String TAG = "Response";SoapObject resultString;
    ProgressDialog progress;
    Dictionary dic = new Hashtable();
    String getCel;
    /**
     * Filled by calculate on the background thread and read by onPostExecute on the main thread
     * once the task finishes.
     */
    ArrayList<PostData> data;
    /**
     * The request sends no parameters, so cel is stored but does not change what is fetched.
     */
    public void track(String cel) {
        Log.i("call goted", "hi from track to start start async call");
        this.getCel = cel;
        data = new ArrayList<PostData>();
        new AsyncCallWS().execute();
    }

    public class AsyncCallWS extends AsyncTask<Void, Void, Dictionary> {

        @Override
        protected void onPreExecute() {
            Log.i(TAG, "onPreExecute");
            // The dialog is indeterminate, set by the last argument, and stays up until
            // onPostExecute dismisses it.
            progress = ProgressDialog.show(context, "Please wait", "Loading", true);
        }

        @Override
        protected Dictionary doInBackground(Void... params) {
            Log.i(TAG, "doInBackground");
            calculate();
            // calculate works through side effects on data, and nothing shown here writes to dic.
            // dic is returned only because the task's result type requires it.
            return dic;
        }

        @Override
        protected void onPostExecute(final Dictionary result) {
            Log.i(TAG, "onPostExecute");
            // The screen may be gone by now, after a rotation say, and its dialog with it.
            if (((Activity) context).isDestroyed()) {
                return;
            }
            progress.dismiss();

            try {
                // The list is published as a static before the activity starts so the new screen
                // can read it. On any failure it may be empty but is never null, and the user is
                // told.
                if (data.isEmpty()) {
                    Toast.makeText(context, "Could not load the postal codes", Toast.LENGTH_LONG).show();
                }
                Landing.postcodes = data;
                Intent intent = new Intent(context, PostalCodesActivity.class);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        public void calculate() {

            String METHOD_NAME = "getGPOsPostalCode";
            String NAMESPACE = "http://tracking.service.example/webservices/";
            String URL = "https://tracking.service.example/mobile_api/m_api.asmx";
            String SOAP_ACTION = "http://tracking.service.example/webservices/getGPOsPostalCode";

            try {
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                // Builds a SOAP 1.1 envelope with dotNet set, which makes ksoap2 encode the
                // request the way a .NET ASMX service expects.
                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                // The timeout is 10000 ms. A timeout or any transport error is logged by the outer
                // catch and leaves data empty.
                HttpTransportSE transport = new HttpTransportSE(URL,10000);
                transport.call(SOAP_ACTION, soapEnvelope);
                resultString = (SoapObject) soapEnvelope.getResponse();
                SoapObject postalObject = null;
                try {
                     // The records sit under a GPOInfoPostal property. If that lookup fails,
                     // postalObject stays null and the loop below throws into its own catch,
                     // leaving data empty.
                     postalObject = (SoapObject) resultString.getProperty("GPOInfoPostal");
                    SoapObject postaljobject = (SoapObject) postalObject.getProperty("GPOInfoPostal");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try{
                    // Each child of postalObject is one record. A record missing any of the four
                    // named properties throws, which ends the loop and keeps the records added
                    // before it.
                    for (int i = 0; i < postalObject.getPropertyCount(); i++) {
                        final SoapObject dataObject = (SoapObject) postalObject.getProperty(i);
                        final String gpoName = dataObject.getProperty("Name").toString();
                        final String gpoCode = dataObject.getProperty("PostalCode").toString();
                        final String relatedProvince = dataObject.getProperty("Province").toString();
                        final String relatedGpo = dataObject.getProperty("City").toString();

                        PostData gpo = new PostData();
                        gpo.gpoName = gpoName;
                        gpo.gpoCode = gpoCode;
                        gpo.relatedProvince = relatedProvince;
                        gpo.relatedGpo = relatedGpo;

                        data.add(gpo);
                    }
                    for (int j=0;j<data.size();j++) {
                        Log.e("Object", data.get(j).gpoName);
                    }

                }catch(Exception e){
                    e.printStackTrace();
                }



            } catch (Exception e) {
                Log.e(TAG, "Error: " + e.getMessage());
            }
        }

    }
}
