/*
 * Collects the second page of a complaint: name, mobile number, booking office, booking date,
 * remarks, and a district and post office picked from lists fetched from a SOAP service. onCreate
 * starts AsyncCallWS, whose background calculate fills parallel name and ID lists for districts;
 * its onPostExecute binds them to the district spinner. Each district selection stores the ID in
 * getcel and distID, empties the GPO spinner and starts AsyncCallWS2, which sends getcel as
 * DistrictID and binds the returned GPOs. The date field opens a picker and shows the choice as
 * yyyy-MM-dd. Next copies the form into public static fields and opens RegisterComplaint3 only
 * when all checked values are non-empty.
 */
package com.galrador.adeelnasir.emtts.Views;

import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galrador.adeelnasir.emtts.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Locale;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class RegisterComplaint2 extends AppCompatActivity {

    /**
     * Filled from the form on each Next press, before the check, so they hold the last entered
     * text even when the check fails; being static they outlive this activity within the process.
     */
    static  public String strFullName="",mobileNo="",bookingDate="",bookingOffice="",remarks1="";
    /**
     * Holds the ID of the chosen district, set by the district listener and cleared to "" when the
     * district list comes back empty.
     */
    static  public String distID="";
    /**
     * Set from the GPO spinner's selection; it is cleared when the district changes, until the GPO
     * list for the new district has loaded and been selected from.
     */
    static  public  String gpoID="";
    EditText fullName,Bo,Bd,Mo,remarks,edittext;
    Button btnBack,btnNext;
    Context context;
    Spinner dist,gpo;
    /**
     * Response of the latest SOAP call; both tasks overwrite it, and each reads it right after its
     * own call on its background thread.
     */
    SoapObject resultString;

    /**
     * Parallel lists: entry i of distName is the label shown at spinner position i and entry i of
     * distId is its ID, and likewise for the GPO pair; calculate and calculate2 swap in new lists
     * on each run.
     */
    ArrayList<String> distName,gpoName;
    ArrayList<String> distId,gpoId;
    /**
     * Empty table that doInBackground returns and onPostExecute receives; the results travel
     * through the list fields instead.
     */
    Dictionary dic;
    String TAG = "Response";
    ProgressDialog progress;
    Calendar myCalendar;
    /**
     * getcel holds the chosen district's ID and is what calculate2 sends; getGpoId holds the
     * chosen GPO's ID.
     */
    String getcel="",getGpoId="";
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaint_2);

        fullName = findViewById(R.id.name);
        Bo = findViewById(R.id.bo);
        Mo = findViewById(R.id.mno);
        dist = findViewById(R.id.dist_spinner);
        gpo = findViewById(R.id.gpo_spinner);
        remarks = findViewById(R.id.remarks);
        dic = new Hashtable();
        // Starting the load before the listeners are set works because onPostExecute is posted to
        // the main thread, so it cannot bind the spinner until onCreate has returned.
        new AsyncCallWS().execute();
        dist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The position maps straight into distId because both district lists were filled
                // in the same loop; for example position 2 picks the third ID returned.
                getcel = distId.get(position);
                distID=getcel;
                // The last district's GPOs go while the new ones load, so none of them can be
                // picked and read against the new IDs, and no GPO of that district stays chosen.
                gpo.setAdapter(null);
                gpoID="";
                // load the GPOs of the selected district
                // A new GPO request starts for each district selection, including the automatic
                // selection made when the adapter is first bound.
                new AsyncCallWS2().execute();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        gpo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                getGpoId = gpoId.get(position);
                gpoID=getGpoId;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        // Starts at the current date, so the first picker opens on today; after a pick it keeps
        // the chosen date and later pickers open on it.
        myCalendar = Calendar.getInstance();

        edittext= findViewById(R.id.bd);

        // Final so the click listener below can capture it; monthOfYear is zero-based, like
        // Calendar.MONTH, so it is stored unchanged.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {


            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();

            }

        };

        edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new DatePickerDialog(RegisterComplaint2.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();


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
                strFullName=fullName.getText().toString();
                mobileNo=Mo.getText().toString();
                bookingDate=edittext.getText().toString();
                bookingOffice=Bo.getText().toString();
                remarks1=remarks.getText().toString();
                // Only empty strings are rejected; a field holding just spaces counts as filled.
                // Of the spinners only the GPO is checked, as it is chosen within a district.
                if(!strFullName.equals("")&&!mobileNo.equals("")&&!bookingOffice.equals("")&&!bookingDate.equals("")&&!remarks1.equals("")&&!gpoID.equals(""))
                {
                    // No extras go with the intent; the entered values are kept only in the static
                    // fields.
                    Intent intent = new Intent(RegisterComplaint2.this, RegisterComplaint3.class);
                    startActivity(intent);
                }
                else
                    {
                    Toast.makeText(getApplicationContext(), "Please enter all data", Toast.LENGTH_LONG).show();
                }

                        }
        });
    }




    private void updateLabel() {
        String myFormat = "yyyy-MM-dd";
        // Locale.US keeps the digits ASCII whatever the device language; MM prints the zero-based
        // month plus one, so monthOfYear 0 shows as 01.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        edittext.setText(sdf.format(myCalendar.getTime()));
    }
    /**
     * Must run on the main thread, as it does from onPostExecute; binding a non-empty list makes
     * the spinner select position 0 and fire the district listener.
     */
    public void bindDistricts(){
        ArrayAdapter arr = new ArrayAdapter(getApplicationContext(),android.R.layout.simple_spinner_item,distName);
        arr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dist.setAdapter(arr);
    }
    public void bindGpos(){
        ArrayAdapter arr = new ArrayAdapter(getApplicationContext(),android.R.layout.simple_spinner_item,gpoName);
        arr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gpo.setAdapter(arr);
    }
    /**
     * Loads the district list; doInBackground runs calculate off the main thread and onPostExecute
     * binds the result on it.
     */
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
            // With no districts the spinner selects nothing and its listener never runs, so the
            // static IDs, which may keep values from an earlier visit, are cleared here to keep
            // Next blocked.
            if (distName.isEmpty()) {
                distID = "";
                gpoID = "";
                Toast.makeText(getApplicationContext(), "Could not load the districts", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * New lists are made before the call, so a failed request leaves both empty and a retry
         * never appends to old entries; any exception from the call is swallowed by the outer
         * catch, leaving whatever was added so far.
         */
        public void calculate() {
            distName = new ArrayList<>();
            distId = new ArrayList<>();
            try {

                String METHOD_NAME = "GetDistricts";
                String namespace = "http://tempuri.org/";

                SoapObject Request = new SoapObject(namespace, METHOD_NAME);


                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                // ksoap2's .NET mode encodes the request the way ASP.NET web services expect, and
                // the SOAP action is built as namespace plus method name.
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(Request);

                // The second argument is the timeout in milliseconds, here ten seconds.
                HttpTransportSE httpTransport = new HttpTransportSE("https://complaints.example/MobileAppSOAP/complaint.asmx", 10000);
                String SOAP_ACTION = namespace + METHOD_NAME;
                httpTransport.call(SOAP_ACTION, soapEnvelope);
                resultString = (SoapObject) soapEnvelope.getResponse();


                // If the response has no Districts property, ks stays null and the loop below
                // throws, which its catch absorbs, so the lists stay empty.
                SoapObject ks = null;
                try {
                    ks = (SoapObject) resultString.getProperty("Districts");
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
                try {

                    for (int i = 0; i < ks.getPropertyCount(); i++) {

                        // Each child is one district; both Name and ID are read before either is
                        // added, so a child missing one of them ends the loop without leaving the
                        // two lists of different lengths.
                        SoapObject soap = (SoapObject) ks.getProperty(i);

                        String name = soap.getProperty("Name").toString();
                        String id = soap.getProperty("ID").toString();
                        distName.add(name);
                        distId.add(id);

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

    /**
     * Loads the GPOs of the district in getcel, on the same pattern as AsyncCallWS.
     */
    public  class AsyncCallWS2 extends AsyncTask<Void, Void, Dictionary> {

        @Override
        protected void onPreExecute() {
            Log.i(TAG, "onPreExecute");

        }

        @Override
        protected Dictionary doInBackground(Void... params) {
            Log.i(TAG, "doInBackground");
            calculate2();
            return dic;
        }

        @Override
        protected void onPostExecute(Dictionary result) {
            Log.i(TAG, "onPostExecute");
            bindGpos();
            // gpoID was already cleared by the district listener and no GPO selection fires for an
            // empty list, so Next stays blocked.
            if (gpoName.isEmpty()) {
                Toast.makeText(getApplicationContext(), "Could not load the post offices", Toast.LENGTH_LONG).show();
            }
        }

        public void calculate2() {
            gpoName = new ArrayList<>();
            gpoId = new ArrayList<>();
            try {

                String METHOD_NAME = "GetGPO";
                String namespace = "http://tempuri.org/";

                SoapObject Request = new SoapObject(namespace, METHOD_NAME);

                // getcel is set on the main thread just before this task starts, and read here on
                // the background thread.
                Request.addProperty("DistrictID",getcel);
                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(Request);

                HttpTransportSE httpTransport = new HttpTransportSE("https://complaints.example/MobileAppSOAP/complaint.asmx", 10000);
                String SOAP_ACTION = namespace + METHOD_NAME;
                httpTransport.call(SOAP_ACTION, soapEnvelope);
                resultString = (SoapObject) soapEnvelope.getResponse();


                SoapObject ks = null;
                try {
                    ks = (SoapObject) resultString.getProperty("GPO");
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
                try {

                    for (int i = 0; i < ks.getPropertyCount(); i++) {

                        SoapObject soap = (SoapObject) ks.getProperty(i);

                        String name = soap.getProperty("Name").toString();
                        String id = soap.getProperty("ID").toString();
                        gpoName.add(name);
                        gpoId.add(id);

                    }
                    for (int i = 0; i < gpoName.size(); i++) {

                        Log.e("Object", gpoName.get(i));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
            }
        }
    }
}
