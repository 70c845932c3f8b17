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
 * Third step of the complaint form: it collects contact details and a city, stores them in static
 * fields, and then opens RegisterComplaint4.
 */
public class RegisterComplaint3 extends AppCompatActivity {

    static  public String strFullName1="",mobileNo1="",telephone1="",email1="",remarks2="";
    /**
     * Set from the city spinner; it holds the ID the service returned for the chosen city, or ""
     * when the cities could not be loaded.
     */
    static  public  String cityID1="";
    EditText fullName,email,Mo,remarks,telephone,tn;
    Button btnBack,btnNext;
    Context context;
    Spinner dist,gpo;
    SoapObject resultString;

    /**
     * Only distName and distId are used here, and they hold cities; position i in one list matches
     * position i in the other.
     */
    ArrayList<String> distName,gpoName;
    ArrayList<String> distId,gpoId;
    Dictionary dic;
    String TAG = "Response";
    ProgressDialog progress;
    Calendar myCalendar;
    String getcel="",getGpoId="";

    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaint_3);

        fullName = findViewById(R.id.name);
        email = findViewById(R.id.email);
        Mo = findViewById(R.id.mno);
        dist = findViewById(R.id.dist_spinner);
        remarks = findViewById(R.id.remarks);
        telephone = findViewById(R.id.tn);
        dic = new Hashtable();
        // Cities load in the background; the spinner stays empty and its listener does not fire
        // until bindDistricts runs.
        new AsyncCallWS().execute();
        dist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // This uses the spinner position as an index into distId, which is valid because
                // both city lists are filled in the same loop.
                getcel = distId.get(position);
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

    public void bindDistricts(){
        ArrayAdapter arr = new ArrayAdapter(getApplicationContext(),android.R.layout.simple_spinner_item,distName);
        arr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dist.setAdapter(arr);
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
            bindDistricts();
            if (distName.isEmpty()) {
                cityID1 = "";
                Toast.makeText(getApplicationContext(), "Could not load the cities", Toast.LENGTH_LONG).show();
            }
        }

        public void calculate() {
            distName = new ArrayList<>();
            distId = new ArrayList<>();
            try {

                // This calls the Cities method on Loction.asmx, a different service from the one
                // used in step 2.
                String METHOD_NAME = "Cities";
                String namespace = "http://tempuri.org/";

                SoapObject Request = new SoapObject(namespace, METHOD_NAME);


                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(Request);

                // The second argument is the timeout in milliseconds, here 10 seconds.
                HttpTransportSE httpTransport = new HttpTransportSE("https://complaints.example/MobileAppSOAP/Loction.asmx", 10000);
                String SOAP_ACTION = namespace + METHOD_NAME;
                httpTransport.call(SOAP_ACTION, soapEnvelope);
                resultString = (SoapObject) soapEnvelope.getResponse();


                SoapObject ks = null;
                try {
                    // City rows are read from the "Cities" property of the response.
                    ks = (SoapObject) resultString.getProperty("Cities");
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
                try {

                    for (int i = 0; i < ks.getPropertyCount(); i++) {

                        SoapObject soap = (SoapObject) ks.getProperty(i);

                        String name = soap.getProperty("Name").toString();
                        // The ID key here is "Id", unlike "ID" in the step 2 services.
                        String empId = soap.getProperty("Id").toString();
                        distName.add(name);
                        distId.add(empId);

                    }
                    for (int i = 0; i < distName.size(); i++) {

                        Log.e("Object", distName.get(i));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
            }
        }
    }
}
