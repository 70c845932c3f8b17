/*
 * Looks up an article's tracking status through a SOAP call. It then opens ReportActivity with the
 * article's header fields, or shows a toast when the service reports the article not found. track
 * stores the id and starts an AsyncCallWS; its doInBackground runs calculate to fill the helper's
 * fields, and its onPostExecute reads deliveryStatus to choose between the toast and the intent.
 * Nothing here adds to the summary list, so the list handed on is the empty one created with the
 * helper.
 */
package com.galrador.adeelnasir.emtts.Controller;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.galrador.adeelnasir.emtts.Views.ReportActivity;
import com.galrador.adeelnasir.emtts.models.TrackSummaryModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class TrackingServiceHelper {

    String TAG = "Response";SoapObject resultString;
    ProgressDialog progress;
    Dictionary dic = new Hashtable();
    String getCel;
    ArrayList<String> routingTrack;
    ArrayList<String> deliveryTrack;
    Context context;
    private ArrayList<TrackSummaryModel> trackSummaryModels = new ArrayList<>();

    /**
     * articleID and the two office fields are set only for a found article, so after a not-found
     * response they keep any earlier lookup's values. They are read only on the found path.
     */
    String articleID;
    String bookingOffice;
    String deliveryOffice;
    String deliveryStatus;
    String notFound;
    String notInt;

    /**
     * context must be an Activity, because onPostExecute casts it to one.
     */
    public TrackingServiceHelper(Context context){
        this.context = context;
    }


    public void track(String cel) {
        this.getCel = cel;
        new AsyncCallWS().execute();
    }

    public class AsyncCallWS extends AsyncTask<Void, Void, Dictionary> {

        @Override
        protected void onPreExecute() {
            Log.i(TAG, "onPreExecute");
            progress = ProgressDialog.show(context, "Please wait", "Searching article", true);
        }

        @Override
        protected Dictionary doInBackground(Void... params) {
            Log.i(TAG, "doInBackground");
            calculate();
            // calculate works through the helper's fields, and dic is returned only because the
            // task's result type requires it.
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
                // deliveryStatus is reset for each lookup and stays null if the call failed; this
                // line then throws into the catch, which tells the user.
                if (deliveryStatus.equals("Article Not Found")){
                    Toast.makeText(context, "Article not found", Toast.LENGTH_LONG).show();

                } else {
                    Intent intent = new Intent(context, ReportActivity.class);
                    Bundle args = new Bundle();
                    args.putSerializable("summaryList", trackSummaryModels);
                    intent.putExtra("bundle", args);
                    // Unlike TrackingHelper, this helper passes no rkey, dkey or bod extras to
                    // ReportActivity.
                    intent.putExtra("articleid", "Article Number: " + articleID);
                    intent.putExtra("bo", bookingOffice);
                    intent.putExtra("do", deliveryOffice);
                    intent.putExtra("ds", deliveryStatus);


                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Tracking failed, please try again", Toast.LENGTH_LONG).show();
            }

        }

        public void calculate() {

            String METHOD_NAME = "TrackArticle";
            String NAMESPACE = "http://tempuri.org/";
            String URL = "https://tracking.service.example/MobileAppSOAP/EPTrackLive.asmx";
            String SOAP_ACTION = "http://tempuri.org/TrackArticle";

            routingTrack = new ArrayList<>();
            deliveryTrack = new ArrayList<>();
            deliveryStatus = null;

            try {
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("ArticleId", getCel);
                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                // The timeout is 20000 ms. Any failure from here through parsing is only logged,
                // which leaves deliveryStatus null.
                HttpTransportSE transport = new HttpTransportSE(URL,20000);
                transport.call(SOAP_ACTION, soapEnvelope);
                resultString = (SoapObject) soapEnvelope.getResponse();
                // The article sits in the response's first child, which is read by index rather
                // than by name.
                SoapObject responseObject = (SoapObject) resultString.getProperty(0);
                Log.i("main_resp::",responseObject.toString());
                Log.i("track_no_dsp::",responseObject.getProperty("ArticleTrackingNo").toString());
                Log.d("RESULTANT VALUE:",resultString.toString());


                // On a not-found status only deliveryStatus is set. Otherwise the four fields are
                // read in order, and a missing property throws into the catch after the earlier
                // fields have been set, which leaves deliveryStatus null.
                if (responseObject.getProperty("FinalStatus").toString().equals("Article Not Found")){
                deliveryStatus = responseObject.getProperty("FinalStatus").toString();

                }else{
                    articleID  = responseObject.getProperty("ArticleTrackingNo").toString();
                    bookingOffice = responseObject.getProperty("BookingOffice").toString();
                    deliveryOffice = responseObject.getProperty("DeliveryOffice").toString();
                    deliveryStatus = responseObject.getProperty("FinalStatus").toString();



                }
            } catch (Exception e) {
                Log.e(TAG, "Error: " + e.getMessage());
            }
        }
    }

    /**
     * Strips commas from s, then logs it along with a found or not-found line. It returns true for
     * every input.
     */
    private boolean checkStringForDate(String s)
    {
        // define a date pattern
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM dd yyyy");

        // remove all commas
        s = s.replaceAll("[,]","");
        Log.d("test",s);
        if (simpleDateFormat.equals(s))
        {
            Log.d("test","found");
        }
        else
        {
            Log.d("test","not found");
        }

        return true;
    }
}
