/*
 * Collects the third page of a complaint: full name, mobile and telephone numbers, email, remarks
 * and a city chosen from a list loaded from a SOAP location service. onCreate starts AsyncCallWS,
 * whose calculate fills the parallel cityName and cityId lists off the main thread; onPostExecute
 * binds them to the city spinner or reports failure. Selecting a city stores its ID in cityID1.
 * Next copies the form into public static fields and opens RegisterComplaint4 only when every
 * field and the city ID are non-empty.
 */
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

public class RegisterComplaint3 extends AppCompatActivity {

    /**
     * Set from the form on each Next press before the check, so they keep the latest text even
     * when the page is rejected; being static they stay set after the activity finishes.
     */
    static  public String strFullName1="",mobileNo1="",telephone1="",email1="",remarks2="";
    /**
     * Set from the city spinner; it holds the ID the service returned for the chosen city, or ""
     * when the cities could not be loaded.
     */
    static  public  String cityID1="";
    EditText fullName,email,Mo,remarks,telephone,tn;
    Button btnBack,btnNext;
    Context context;
    Spinner city,gpo;
    SoapObject resultString;

    /**
     * Only cityName and cityId are used here; position i in one list matches position i in the
     * other.
     */
    ArrayList<String> cityName,gpoName;
    ArrayList<String> cityId,gpoId;
    /**
     * Empty table passed from doInBackground to onPostExecute; the city lists carry the real
     * result.
     */
    Dictionary dic;
    String TAG = "Response";
    ProgressDialog progress;
    Calendar myCalendar;
    /**
     * getcel holds the ID of the selected city, the same value copied into cityID1.
     */
    String getcel="",getGpoId="";

    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaint_3);

        fullName = findViewById(R.id.name);
        email = findViewById(R.id.email);
        Mo = findViewById(R.id.mno);
        city = findViewById(R.id.dist_spinner);
        remarks = findViewById(R.id.remarks);
        telephone = findViewById(R.id.tn);
        dic = new Hashtable();
        // Cities load in the background; the spinner stays empty and its listener does not fire
        // until bindCities runs.
        new AsyncCallWS().execute();
        city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // This uses the spinner position as an index into cityId, which is valid because
                // both city lists are filled in the same loop.
                getcel = cityId.get(position);
                cityID1=getcel;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        btnBack = findViewById(R.id.btnBack);
        btnNext = findViewById(R.id.btnNext);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                strFullName1=fullName.getText().toString();
                mobileNo1=Mo.getText().toString();

                telephone1=telephone.getText().toString();
                email1=email.getText().toString();
                remarks2=remarks.getText().toString();
                // Only empty strings count as missing; a city must have been selected.
                if(!strFullName1.equals("")&&!mobileNo1.equals("")&&!telephone1.equals("")&&!email1.equals("")&&!remarks2.equals("")&&!cityID1.equals(""))
                {
                    strFullName1=fullName.getText().toString();
                    mobileNo1=Mo.getText().toString();

                    telephone1=telephone.getText().toString();
                    email1=email.getText().toString();
                    remarks2=remarks.getText().toString();

                    // No extras go with the intent; the entered values are kept only in the static
                    // fields.
                    Intent intent = new Intent(RegisterComplaint3.this, RegisterComplaint4.class);
                    startActivity(intent);
                }
                else
                    {
                    Toast.makeText(getApplicationContext(), "Please enter all data", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Called from onPostExecute on the main thread; a non-empty list makes the spinner select
     * position 0, so cityID1 gets the first city's ID without a tap.
     */
    public void bindCities(){
        ArrayAdapter arr = new ArrayAdapter(getApplicationContext(),android.R.layout.simple_spinner_item,cityName);
        arr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        city.setAdapter(arr);
    }

    public  class AsyncCallWS extends AsyncTask<Void, Void, Dictionary> {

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
            // An empty spinner fires no selection, so cityID1, which is static and may hold a city
            // from an earlier visit, is cleared here to keep Next blocked.
            if (cityName.isEmpty()) {
                cityID1 = "";
                Toast.makeText(getApplicationContext(), "Could not load the cities", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Fresh lists are made before the request, so any failure leaves them empty, or holding
         * only the cities read before the error, and never mixes in an earlier run.
         */
        public void calculate() {
            cityName = new ArrayList<>();
            cityId = new ArrayList<>();
            try {

                String METHOD_NAME = "Cities";
                String namespace = "http://tempuri.org/";

                SoapObject Request = new SoapObject(namespace, METHOD_NAME);


                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                // .NET mode matches the envelope to an ASP.NET service; the action header is
                // namespace plus method name.
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(Request);

                // Ten-second timeout, given in milliseconds.
                HttpTransportSE httpTransport = new HttpTransportSE("https://complaints.example/MobileAppSOAP/Loction.asmx", 10000);
                String SOAP_ACTION = namespace + METHOD_NAME;
                httpTransport.call(SOAP_ACTION, soapEnvelope);
                resultString = (SoapObject) soapEnvelope.getResponse();


                SoapObject ks = null;
                try {
                    // A response without a Cities property leaves ks null; the loop then throws
                    // and its catch leaves the lists as they are.
                    ks = (SoapObject) resultString.getProperty("Cities");
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
                try {

                    for (int i = 0; i < ks.getPropertyCount(); i++) {

                        SoapObject soap = (SoapObject) ks.getProperty(i);

                        String name = soap.getProperty("Name").toString();
                        // The ID is read under "Id" here, unlike the "ID" key of the district and
                        // GPO parsers; both values are read before either is added, so the two
                        // lists stay the same length.
                        String id = soap.getProperty("Id").toString();
                        cityName.add(name);
                        cityId.add(id);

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
