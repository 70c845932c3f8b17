/*
 * Fetches GPO locations from a SOAP web service off the main thread and then opens MapsActivity
 * with them. track stores its argument and a fresh list, then starts AsyncCallWS. onPreExecute
 * shows a progress dialog, doInBackground runs calculate to add one Locations per returned GPO to
 * data, and onPostExecute dismisses the dialog, hands data over through the static Landing.locs
 * and starts the map screen. The dialog, the list and the response are fields of the outer object
 * that the task reads and writes.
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
import com.galrador.adeelnasir.emtts.Views.MapsActivity;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class LocationServiceHelper {
    String TAG = "Response";
    Dictionary dic = new Hashtable();
    Context context;
    ProgressDialog progress;
    SoapObject resultString;
    ArrayList<Locations> data;
    String getCel;

    /**
     * context must be an Activity, because onPostExecute casts it to check isDestroyed and
     * ProgressDialog.show needs a window.
     */
    public LocationServiceHelper(Context context) {
        this.context = context;
    }

    public void track(String getCel) {
        this.getCel = getCel;
        // Each call gets a new list, so each map launch carries only that fetch's results.
        data = new ArrayList<Locations>();
        new AsyncCallWS().execute();
    }

    //############################ AsyncCallWS ########################
    public class AsyncCallWS extends AsyncTask<Void, Void, Dictionary> {
        @Override
        protected void onPreExecute() {
            Log.i(TAG, "onPreExecute");
            // Indeterminate dialog; the handle goes in the outer field so that onPostExecute can
            // dismiss it.
            progress = ProgressDialog.show(context, "Please wait", "Loading", true);
        }

        @Override
        protected Dictionary doInBackground(Void... params) {
            Log.i(TAG, "doInBackground");
            // calculate catches every Exception itself, so the task reaches onPostExecute with
            // whatever data holds at that point.
            calculate();
            return dic;
        }

        @Override
        protected void onPostExecute(Dictionary result) {
            Log.i(TAG, "onPostExecute");
            // The screen may be gone by now, after a rotation say, and its dialog with it.
            if (((Activity) context).isDestroyed()) {
                return;
            }
            progress.dismiss();
            try {
                // The map is opened even when the fetch failed; in that case data is empty or only
                // partly filled, and when it is empty the user is told.
                if (data.isEmpty()) {
                    Toast.makeText(context, "Could not load the GPO locations", Toast.LENGTH_LONG).show();
                }
                // The intent carries no extras, so the list reaches the next screen only through
                // this static field.
                Landing.locs = data;
                Intent i = new Intent(context, MapsActivity.class);
                context.startActivity(i);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }

        //##################### CALCULATE #######################
        public void calculate() {
            try {
                SoapObject request = new SoapObject("http://emtts.dakkhana.com.pk/webservices/", "getGPOsLatLong");
                // SOAP 1.1 with dotNet set to true makes ksoap2 write the request in the form that
                // .NET services expect, with namespaced parameters.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The call times out after 10000 ms.
                HttpTransportSE androidHttpTransport = new HttpTransportSE("https://emtts.dakkhana.com.pk/mobile_api/m_api.asmx", 10000);
                androidHttpTransport.call("http://emtts.dakkhana.com.pk/webservices/getGPOsLatLong", envelope);
                // The response's GPOSInfo child holds one object per office, and the loop below
                // reads these by index.
                resultString = (SoapObject) envelope.getResponse();
                SoapObject s_list = null;
                SoapObject s_data = null;
                // If this lookup fails, s_list stays null, so the loop below throws at once and
                // its own handler catches it, leaving data empty.
                try {
                    s_list = (SoapObject) resultString.getProperty("GPOSInfo");
                    s_data = (SoapObject) s_list.getProperty("GPOInfo");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    // Each child is read by property name, and coordinates are kept as strings. A
                    // missing Name, Contact, Latitude, Longitude or Address throws and ends the
                    // loop, but the entries already added are kept.
                    for (int i = 0; i < s_list.getPropertyCount(); i++) {
                        SoapObject so1 = (SoapObject) s_list.getProperty(i);
                        String go_name = so1.getProperty("Name").toString();
                        String contact = so1.getProperty("Contact").toString();
                        String la = so1.getProperty("Latitude").toString();
                        String lo = so1.getProperty("Longitude").toString();
                        String ad = so1.getProperty("Address").toString();
                        Locations s = new Locations();
                        s.lname = go_name;
                        s.lcontact = contact;
                        s.lat = la;
                        s.lon = lo;
                        s.lAddress = ad;
                        data.add(s);
                    }
                    for (int j = 0; j < data.size(); j++) {
                        Log.e("Object", data.get(j).lname);
                    }
                } catch (Exception ec) {
                    ec.printStackTrace();
                }
            } catch (Exception ex) {
                // Network and envelope failures end up here, leaving data as filled so far.
                Log.e(TAG, "Error: " + ex.getMessage());
            }
        }
    }
}
