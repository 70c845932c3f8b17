/*
 * Checks the tariff form and its results page, each hosted alone in a MainActivity started with
 * the fragment's class name as the FRAGMENT extra. One test walks every service position of
 * dist_spinner and checks which of the client and country spinners are enabled, the country
 * selected and the weight field's hint. The others fill the static fields of tarrifs with fixed
 * figures and then host tarrifResults. They check which rows it shows, and which titles and values
 * it puts in them, for each service name.
 */
package com.galrador.adeelnasir.emtts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galrador.adeelnasir.emtts.Views.MainActivity;
import com.galrador.adeelnasir.emtts.Views.services_contents.tarrifResults;
import com.galrador.adeelnasir.emtts.Views.tarrifs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tariff form's service rules and the results' branches. */
@RunWith(RobolectricTestRunner.class)
public class TariffTest extends AppTestCase {

    /**
     * Skips Landing: the FRAGMENT extra names the fragment for MainActivity to show, and idle runs
     * before any view is read.
     */
    private static MainActivity host(Class<?> fragment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.FRAGMENT, fragment.getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Reads only this view's own flag, so a VISIBLE view under a hidden parent still counts here,
     * where isShown would not.
     */
    private static boolean shown(MainActivity main, int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void servicePositionsSetClientTypeDestinationAndAmount() {
        MainActivity main = host(tarrifs.class);
        Spinner services = main.findViewById(R.id.dist_spinner);
        Spinner client = main.findViewById(R.id.clientType);
        Spinner country = main.findViewById(R.id.country_spinner);
        EditText weight = main.findViewById(R.id.articalId);
        assertEquals("Corporate client", client.getItemAtPosition(0));
        // Only positions 0 and 7 enable the client type, and only 1 and 4 enable the country and
        // preset China, while the rest keep Pakistan. Positions 2, 3 and 12 ask for an amount
        // instead of a weight.
        for (int position = 0; position < services.getCount(); position++) {
            services.setSelection(position);
            idle();
            String label = services.getItemAtPosition(position).toString();
            // The label is the failure message, so a broken position names its service.
            assertEquals(label, position == 0 || position == 7, client.isEnabled());
            assertEquals(label, position == 1 || position == 4, country.isEnabled());
            assertEquals(label, position == 1 || position == 4 ? "China" : "Pakistan", country.getSelectedItem());
            assertEquals(label, position == 2 || position == 3 || position == 12 ? "Amount" : "Weight (gram)",
                    weight.getHint().toString());
        }
    }

    /**
     * Sets every static that tarrifResults is checked against, so each call replaces all values
     * the previous call left.
     */
    private static MainActivity results(String service, String weight) {
        tarrifs.serviceName = service;
        tarrifs.weightName = weight;
        tarrifs.amount = "5000";
        tarrifs.fmoCharges = "300";
        tarrifs.umoCharges = "200";
        tarrifs.commision = "100";
        tarrifs.tarrifName = "120";
        tarrifs.gstName = "19";
        tarrifs.clientName = "Regular client";
        // 139 is the 120 tariff plus 19 GST.
        tarrifs.totalName = "139";
        tarrifs.destinationName = "Pakistan";
        return host(tarrifResults.class);
    }

    @Test
    public void resultsShowGstForItsServicesAndCommissionForMoneyOrders() {
        MainActivity ems = results("Express Mail Service", "1200");
        assertTrue(shown(ems, R.id.gstName));
        assertFalse(shown(ems, R.id.clientName));
        assertEquals("19", text(ems, R.id.gstName));
        // The EMS total keeps a leading space, unlike the Cash on Delivery one checked below.
        assertEquals(" Total Rs. 139", text(ems, R.id.btn1));

        // Money orders take no weight: the rows are retitled and show the amount, the FMO charges
        // and the commission instead.
        MainActivity fmo = results("Fax Money Order", "");
        assertEquals("Amount :", text(fmo, R.id.weightNameTitle));
        assertEquals("5000", text(fmo, R.id.weightName));
        assertEquals("FMO CHARGES :", text(fmo, R.id.tarrifNameTitle));
        assertEquals("300", text(fmo, R.id.tarrifName));
        assertEquals("Commission :", text(fmo, R.id.gstNameTitle));
        assertEquals("100", text(fmo, R.id.gstName));

        MainActivity umo = results("Urgent Money Order", "");
        assertEquals("UMO CHARGES :", text(umo, R.id.tarrifNameTitle));
        assertEquals("200", text(umo, R.id.tarrifName));
        // UMO fills the charges row from umoCharges and, like EMS, hides the client type.
        assertFalse(shown(umo, R.id.clientName));
    }

    @Test
    public void resultsShowTheClientTypeOnlyForUrgentMailAndCashOnDelivery() {
        MainActivity cod = results("Cash on Delivery", "900");
        assertTrue(shown(cod, R.id.clientName));
        assertEquals("Regular client", text(cod, R.id.clientName));
        assertFalse(shown(cod, R.id.gstName));
        assertEquals("Total Rs. 139", text(cod, R.id.btn1));

        // Parcel shows neither the client type nor GST, and keeps the weight titles.
        MainActivity parcel = results("Parcel", "900");
        assertFalse(shown(parcel, R.id.clientName));
        assertFalse(shown(parcel, R.id.gstName));
        assertEquals("Weight :", text(parcel, R.id.weightNameTitle));
        assertEquals("900", text(parcel, R.id.weightName));
    }
}
