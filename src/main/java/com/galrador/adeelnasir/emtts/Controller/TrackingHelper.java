/*
 * Looks up one article by tracking id through a SOAP call and, on success, opens ReportActivity
 * with the article's summary and routing history. track saves the id and starts an AsyncCallWS.
 * Its dialog appears before the call, calculate runs on a background thread and fills the helper's
 * fields, and onPostExecute on the main thread checks the not-found flags and final status before
 * showing a toast or building the intent. Every result passes from calculate to onPostExecute
 * through instance fields.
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

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class TrackingHelper {

    String TAG = "Response";SoapObject resultString;
    ProgressDialog progress;
    Dictionary dic = new Hashtable();
    String getCel;
    ArrayList<String> routingTrack;
    ArrayList<String> rDate;
    Context context;
    private ArrayList<TrackSummaryModel> trackSummaryModels = new ArrayList<>();

    String articleID;
    String bookingOffice;
    String deliveryOffice;
    /**
     * This field is static, so all instances share it. calculate sets it only after the call and
     * the TrackData read succeed, so after a failed lookup it still holds the previous article's
     * status.
     */
    public static String finalStatus;
    String bookedOn;
    /**
     * calculate sets notFound and notInt to non-empty text when the response carries
     * ArticleIDNOTFound or ArticleIDIntNTFound1, and to an empty string when it does not.
     */
    String notFound;
    String notInt;

    /**
     * context must be an Activity, because onPostExecute casts it to check whether the screen was
     * destroyed.
     */
    public TrackingHelper(Context context){
        this.context = context;
    }


    public void track(String cel) {
        this.getCel = cel;

        // Each call starts a new task that resets and refills the same fields, so overlapping
        // calls share them.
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
                // notFound and notInt are reset for each lookup and only set inside calculate; if
                // the call failed before that, this throws and the catch tells the user.
                if(!notFound.equals("")) {
                    Toast.makeText(context, "Article not found", Toast.LENGTH_LONG).show();
                    notFound = "";
                }else if(!notInt.equals("")){
                    Toast.makeText(context, "Article not found", Toast.LENGTH_LONG).show();
                    notInt = "";
                }else if (finalStatus.equals("Article Not Found")){
                    Toast.makeText(context, "Article not found", Toast.LENGTH_LONG).show();

                } else {
                    Intent intent = new Intent(context, ReportActivity.class);
                    Bundle args = new Bundle();
                    // The summary list is sent as a Serializable, so its TrackSummaryModel
                    // elements must be serializable for the bundle to be written.
                    args.putSerializable("summaryList", trackSummaryModels);
                    intent.putExtra("bundle", args);
                    intent.putStringArrayListExtra("rkey", routingTrack);
                    intent.putStringArrayListExtra("dkey", rDate);
                    intent.putExtra("articleid", "Article Id: " + articleID);
                    intent.putExtra("bo", bookingOffice);
                    intent.putExtra("do", deliveryOffice);
                    intent.putExtra("bod", bookedOn);
                    intent.putExtra("ds", finalStatus);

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

            // The lists are recreated and the flags reset for each lookup, so neither the routing
            // lines nor a result mix between articles.
            routingTrack = new ArrayList<>();
            rDate = new ArrayList<>();
            trackSummaryModels = new ArrayList<>();
            notFound = null;
            notInt = null;

            try {
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                // ArticleId carries the id given to track, and ResType is always sent with the
                // same fixed value.
                request.addProperty("ArticleId", getCel);
                request.addProperty("ResType", "IOS");

                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                Log.e("Env", request.toString());
                // The timeout is 10000 ms. Any failure up to the TrackData read skips all of the
                // parsing below.
                HttpTransportSE transport = new HttpTransportSE(URL,10000);
                transport.call(SOAP_ACTION, soapEnvelope);
                resultString = (SoapObject) soapEnvelope.getResponse();

                // TrackData holds the summary fields followed by the routing entries, and total
                // counts both.
                SoapObject trackObject = (SoapObject) resultString.getProperty("TrackData");
                int total = trackObject.getPropertyCount();

                // A missing flag property throws, and the catch turns that into an empty string,
                // so an empty value means the flag was absent.
                try {
                    notFound = resultString.getProperty("ArticleIDNOTFound").toString();
                }catch (Exception e){
                    notFound = "";
                }
                try {
                    notInt = resultString.getProperty("ArticleIDIntNTFound1").toString();
                }catch (Exception e){
                    notInt = "";
                }



            articleID = trackObject.getProperty("ArticleTrackingNo").toString();
            bookingOffice = trackObject.getProperty("BookingOffice").toString();
            deliveryOffice = trackObject.getProperty("DeliveryOffice").toString();
            finalStatus = trackObject.getProperty("FinalStatus").toString();

                // the first four properties are the summary fields read above
                for (int i = 0; i < total; i++) {

                    // For example, with total 8, indices 4 to 7 become four routing entries.
                    if (i > 3) {
                        String data = trackObject.getProperty(i).toString();
                        routingTrack.add(data);
                    }
                }

                try {
                    trackObject.getProperty("RString").toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    trackObject.getProperty("Date").toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }



                // The loop runs once and drops the last routing entry. If no entry was added
                // (total of four or fewer), remove(-1) throws and the outer catch stops parsing
                // with the summary list still empty.
                for (int j = 0; j < 1; j++) {
                    routingTrack.remove(routingTrack.size() - 1);
                }
                // The appended empty entry has no "|", so it becomes a final row with an empty
                // date.
                routingTrack.add("");
                for (int i = 0; i < routingTrack.size(); i++) {
                    Log.e("rt", routingTrack.get(i));
                    TrackSummaryModel trackData = new TrackSummaryModel();
                    String data = routingTrack.get(i);
                    // Entries containing "|" become time rows, and all others become date rows. In
                    // the example, three entries remain after dropping the last one, and the added
                    // empty one brings the total to four models.
                    Boolean dateChecker = data.contains("|");
                    if (dateChecker){
                        trackData.setTrackTime(data);
                        trackData.setTrackDate("");
                        trackData.setDescription("");
                        trackData.setLocation("");

                        trackSummaryModels.add(trackData);
                    } else {
                        trackData.setTrackTime("");
                        trackData.setTrackDate(routingTrack.get(i));
                        trackData.setDescription("");
                        trackData.setLocation("");

                        trackSummaryModels.add(trackData);
                    }

                }
            } catch (Exception e) {
                Log.e(TAG, "Error: " + e.getMessage());
            }
        }
    }
}
