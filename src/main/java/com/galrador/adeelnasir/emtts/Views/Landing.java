/*
 * Wires nine buttons to one click handler that starts each of the app's jobs from this screen.
 * Track passes the typed article number to TrackingHelper. GPO locations and postal codes each run
 * their helper with an empty string. Register complaint opens the first form step. The five
 * section buttons open MainActivity with the name of a fragment class. The static lists locs and
 * postcodes are read by MapsActivity and PostalCodesActivity in their onCreate, so their contents
 * when those screens start are what those screens show.
 */
package com.galrador.adeelnasir.emtts.Views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.galrador.adeelnasir.emtts.Controller.LocationServiceHelper;
import com.galrador.adeelnasir.emtts.Controller.Locations;
import com.galrador.adeelnasir.emtts.Controller.PostData;
import com.galrador.adeelnasir.emtts.Controller.PostalServiceHelper;
import com.galrador.adeelnasir.emtts.Controller.TrackingHelper;
import com.galrador.adeelnasir.emtts.R;

import java.util.ArrayList;

/**
 * The launcher: tracks an article, and opens every other job. The helpers store the GPO
 * locations and postal codes they load in locs and postcodes before opening their screens.
 */
public class Landing extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so the list belongs to the process rather than to one Landing instance, and survives
     * after this activity is gone.
     */
    public static ArrayList<Locations> locs = new ArrayList<>();
    public static ArrayList<PostData> postcodes = new ArrayList<>();

    /**
     * Read only when Track is clicked, so any text typed before that moment is what gets looked
     * up.
     */
    EditText articleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);

        articleId = findViewById(R.id.articalId);
        // Only ids in this array get the listener; a button added to the layout but not listed
        // here never reaches onClick.
        int[] buttons = {R.id.btnTrack, R.id.btnLocations, R.id.btnPostalCodes, R.id.btnComplaint,
                R.id.btnServices, R.id.btnTariffs, R.id.btnContacts, R.id.btnPickup, R.id.btnEms};
        for (int button : buttons) {
            findViewById(button).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTrack:
                // The text is passed as typed, even when empty; LandingTest shows that empty text
                // ends in an "Article not found" toast and no report.
                new TrackingHelper(this).track(articleId.getText().toString());
                break;
            case R.id.btnLocations:
                // Neither list job takes user input, so both helpers get an empty string here.
                new LocationServiceHelper(this).track("");
                break;
            case R.id.btnPostalCodes:
                new PostalServiceHelper(this).track("");
                break;
            case R.id.btnComplaint:
                startActivity(new Intent(this, RegisterComplaint.class));
                break;
            case R.id.btnServices:
                openSection(services.class);
                break;
            case R.id.btnTariffs:
                openSection(tarrifs.class);
                break;
            case R.id.btnContacts:
                openSection(contact.class);
                break;
            case R.id.btnPickup:
                openSection(pickup.class);
                break;
            case R.id.btnEms:
                openSection(ems.class);
                break;
        }
    }

    /**
     * MainActivity opens with the fragment whose class name it is given.
     */
    private void openSection(Class<?> fragmentClass) {
        // The class is sent by its runtime name because MainActivity rebuilds it through the
        // fragment factory from that string.
        startActivity(new Intent(this, MainActivity.class).putExtra(MainActivity.FRAGMENT, fragmentClass.getName()));
    }
}
