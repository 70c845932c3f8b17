package com.galrador.adeelnasir.emtts.Views;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galrador.adeelnasir.emtts.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Dictionary;
import java.util.Hashtable;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Last screen of the complaint flow. It collects the sender's details, joins them with the values
 * stored by RegisterComplaint, RegisterComplaint2 and RegisterComplaint3, and sends the result to
 * AddComplaint.
 */
public class RegisterComplaint4 extends AppCompatActivity {
    Button btnBack,btnNext;

    Spinner city, gpo;
    EditText fullName, email, remarks, telephone, Mo, tn;
    /**
     * These are static, so they outlive this activity instance. The Next handler sets them, and
     * the city spinner sets cityID1 whenever a city is selected.
     */
    public static String strFullName1 = "", remarks2 = "", cityID1 = "", email1 = "", mobileNo1 = "", telephone1 = "";

    Calendar myCalendar;

    ProgressDialog progress;
    Context context;
    String TAG = "Response";

    ArrayList<String> cityName;
    ArrayList<String> cityId;

    ArrayList<String> gpoName;
    ArrayList<String> gpoId;
    SoapObject resultString;
    Dictionary dic;
    String Values = "";

    String getcel = "";

    String getGpoId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaint_4);

        fullName = findViewById(R.id.name);
        email = findViewById(R.id.email);
        Mo = findViewById(R.id.mno);

        city = findViewById(R.id.dist_spinner);
        remarks = findViewById(R.id.remarks);
        telephone = findViewById(R.id.tn);

        dic = new Hashtable();


        // Cities load off the UI thread. The spinner gets its adapter only in onPostExecute, so
        // no selection can fire before cityId is filled.
        new AsyncCallWS().execute();


        city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps to cityId because cityName and cityId are appended in the same
                // loop, in the same order. Keep both lists parallel or the wrong city id is sent.
                getcel = cityId.get(i);

                cityID1 = getcel;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        btnBack = findViewById(R.id.btnBack);
        btnNext = findViewById(R.id.btnNext);


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              finish();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strFullName1 = fullName.getText().toString();
                mobileNo1 = Mo.getText().toString();
                email1 = email.getText().toString();
                telephone1 = telephone.getText().toString();
                remarks2 = remarks.getText().toString();

                // map the service code to its numeric id; unknown codes are sent unchanged
                String servID = RegisterComplaint.serviceName;
                // Comparisons are exact and case-sensitive. A code missing from this chain is sent
                // as servID unchanged, so the service code then appears twice in Values.
                if (RegisterComplaint.serviceName.equals("UMS")) {
                    servID = "1";
                } else if (RegisterComplaint.serviceName.equals("EMS")) {
                    servID = "2";
                } else if (RegisterComplaint.serviceName.equals("FMO")) {
                    servID = "19";
                } else if (RegisterComplaint.serviceName.equals("UMO")) {
                    servID = "20";
                } else if (RegisterComplaint.serviceName.equals("Parcel Int")) {
                    servID = "21";
                } else if (RegisterComplaint.serviceName.equals("Letter Reg Int")) {
                    servID = "23";
                } else if (RegisterComplaint.serviceName.equals("IOL")) {
                    servID = "24";
                } else if (RegisterComplaint.serviceName.equals("PAR")) {
                    servID = "25";
                } else if (RegisterComplaint.serviceName.equals("RGL")) {
                    servID = "28";
                } else if (RegisterComplaint.serviceName.equals("COD")) {
                    servID = "29";
                } else if (RegisterComplaint.serviceName.equals("IRL")) {
                    servID = "31";
                }
                else if (RegisterComplaint.serviceName.equals("IRP")) {
                    servID = "32";
                }
                else if (RegisterComplaint.serviceName.equals("VPP")) {
                    servID = "33";
                }
                else if (RegisterComplaint.serviceName.equals("VPL")) {
                    servID = "34";
                }
                else if (RegisterComplaint.serviceName.equals("MOS")) {
                    servID = "35";
                }
                // The server receives this as one positional, comma-separated string of 23 fields.
                // The fixed "SMS" sits second to last, before RegisterComplaint2.remarks1. A comma
                // typed into a field is sent as ";", so it can't shift the later fields, and a null
                // static field is joined as "null".
                Values = field(RegisterComplaint.article) + "," + RegisterComplaint.serviceName + "," + servID + "," + field(RegisterComplaint2.strFullName) + "," + field(RegisterComplaint2.mobileNo) + "," + field(RegisterComplaint2.bookingDate) + "," + field(RegisterComplaint2.bookingOffice) + "," + RegisterComplaint2.distID + "," + RegisterComplaint2.gpoID + "," + field(RegisterComplaint3.strFullName1) + "," + field(RegisterComplaint3.remarks2) + "," + RegisterComplaint3.cityID1 + "," + field(RegisterComplaint3.email1) + "," + field(RegisterComplaint3.telephone1) + "," + field(RegisterComplaint3.mobileNo1) + "," + field(strFullName1) + "," + field(remarks2) + "," + cityID1 + "," + field(email1) + "," + field(telephone1) + "," + field(mobileNo1) + ",SMS," + field(RegisterComplaint2.remarks1) ;

                Log.e("Values", Values);

                // Only this screen's five inputs and its city are checked. Values from earlier
                // screens go out as they are. Values is built and logged before this check, so it
                // is rebuilt on every Next press.
                if (strFullName1.equals("") || mobileNo1.equals("") || telephone1.equals("") || email1.equals("") || remarks2.equals("") || cityID1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter all data", Toast.LENGTH_LONG).show();
                } else {
                    ProgressDialog pDialog = new ProgressDialog(RegisterComplaint4.this);
                    pDialog.setMessage("Registering please wait");

                    // With both flags off, the user cannot dismiss the dialog by tapping or with
                    // Back while the request runs.
                    pDialog.setCancelable(false);
                    pDialog.setCanceledOnTouchOutside(false);

                    pDialog.show();
                    // kept so that onPostExecute can close it
                    progress = pDialog;

                    new AsyncCallWS2().execute();
                }
            }
        });


    }

    /** The server splits Values at each comma, so a comma typed into a field is sent as ";". */
    private static String field(String text) {
        return String.valueOf(text).replace(",", ";");
    }

    public void bindCities() {
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, cityName);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        city.setAdapter(cityAdapter);
    }


    /**
     * Sends the joined Values to AddComplaint. onPostExecute returns to RegisterComplaint only when
     * calculate() got an answer; on a failure it keeps the form, so the user can send it again.
     */
    public class AsyncCallWS2 extends AsyncTask<Void, Void, Dictionary> {
        @Override
        protected void onPreExecute() {
            Log.i(TAG, "onPreExecute");
        }

        @Override
        protected Dictionary doInBackground(Void... params) {
            Log.i(TAG, "doInBackground");
            calculate();
            // dic is the Hashtable created in onCreate. onPostExecute does not read it.
            return dic;
        }

        @Override
        protected void onPostExecute(Dictionary result) {
            Log.i(TAG, "onPostExecute");
            progress.dismiss();
            if (resultString == null) {
                Toast.makeText(getApplicationContext(), "Complaint not registered, please try again", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                Intent i = new Intent(getApplicationContext(), RegisterComplaint.class);
                // CLEAR_TOP finishes the activities stacked above an existing RegisterComplaint,
                // so Back does not lead into the earlier steps again.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void calculate() {
            String NAMESPACE = "http://tempuri.org/";
            String URL = "https://tracking.example/MobileAppSOAP/complaint.asmx";
            String METHOD_NAME = "AddComplaint";
            String SOAP_ACTION = NAMESPACE + METHOD_NAME;

            try {

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                request.addProperty("Values", Values);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // With dotNet set, ksoap2 writes elements in the form an ASP.NET .asmx service
                // expects.
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);

                // The timeout is in milliseconds, so 100000 allows 100 seconds for the submit
                // call.
                HttpTransportSE transport = new HttpTransportSE(URL,100000);

                transport.call(SOAP_ACTION, envelope);


                resultString = (SoapObject) envelope.getResponse();

                // this runs on a worker thread, so the toast has to be posted to the UI thread
                final String response = resultString.toString();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
                    }
                });
            } catch (Exception e) {
                // On a network, SOAP or cast failure no answer is kept, so onPostExecute tells the
                // user and stays on the form.
                resultString = null;
                Log.e(TAG, "Error: " + e.getMessage());
            }
        }


    }


    /**
     * Loads the city list from Loction.asmx into cityName and cityId, then binds the spinner on
     * the UI thread.
     */
    public class AsyncCallWS extends AsyncTask<Void, Void, Dictionary> {
        @Override
        protected void onPreExecute() {
            Log.i(TAG, "onPreExecute");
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

            bindCities();
            if (cityName.isEmpty()) {
                cityID1 = "";
                Toast.makeText(getApplicationContext(), "Could not load the cities", Toast.LENGTH_LONG).show();
            }
        }

        public void calculate() {
            String NAMESPACE = "http://tempuri.org/";
            String URL = "https://tracking.example/MobileAppSOAP/Loction.asmx";
            String METHOD_NAME = "Cities";
            String SOAP_ACTION = NAMESPACE + METHOD_NAME;
            // Fresh lists on every run, so a repeated load does not append duplicates.
            cityName = new ArrayList<String>();
            cityId = new ArrayList<String>();

            try {

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);

                // 10000 ms, which is 10 seconds, much shorter than the 100 seconds used for
                // submitting.
                HttpTransportSE transport = new HttpTransportSE(URL, 10000);

                transport.call(SOAP_ACTION, envelope);


                resultString = (SoapObject) envelope.getResponse();
                // If the response has no "Cities" property, cities stays null. The loop below
                // then throws, that exception is caught, and the spinner is bound to an empty
                // list.
                SoapObject cities = null;
                try {
                    cities = (SoapObject) resultString.getProperty("Cities");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    for (int j = 0; j < cities.getPropertyCount(); j++) {

                        SoapObject cityObject = (SoapObject) cities.getProperty(j);
                        // Each child must carry both "Name" and "Id". A child missing either stops
                        // the loop there, and only the cities read before it are kept.
                        String name = cityObject.getProperty("Name").toString();
                        String Id = cityObject.getProperty("Id").toString();

                        cityName.add(name);
                        cityId.add(Id);
                    }
                    for (int i = 0; i < cityName.size(); i++) {
                        Log.e("Object", cityName.get(i));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {

            }
        }


    }
}
