/*
 * Walks through the four complaint steps by their views, against the SOAP test server set up by
 * AppTestCase, and checks the array of fields the server stored for the last complaint. The steps'
 * static fields (article, serviceName, cityID1, distID, gpoID) keep their values between steps and
 * between tests. For that reason several tests build a single step alone or set those fields
 * directly. Further tests cover refusal of empty fields, the mapping of service codes to ids,
 * lists that fail to load, and a failed submit.
 */
package com.galrador.adeelnasir.emtts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.galrador.adeelnasir.emtts.Views.Landing;
import com.galrador.adeelnasir.emtts.Views.RegisterComplaint;
import com.galrador.adeelnasir.emtts.Views.RegisterComplaint2;
import com.galrador.adeelnasir.emtts.Views.RegisterComplaint3;
import com.galrador.adeelnasir.emtts.Views.RegisterComplaint4;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The four steps of the complaint form, from Landing to the server. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest extends AppTestCase {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idles after the selection so that the spinner's selection callback, and any list load it
     * starts, finish before the test goes on.
     */
    private static void select(Activity activity, int id, int position) {
        ((Spinner) activity.findViewById(id)).setSelection(position);
        idle();
    }

    /**
     * Fills the five text fields that steps three and four share, each tagged with the prefix so
     * the stored array shows which step sent it.
     */
    private static void contact(Activity activity, String prefix) {
        type(activity, R.id.name, prefix + " name");
        type(activity, R.id.mno, prefix + " mobile");
        type(activity, R.id.tn, prefix + " phone");
        type(activity, R.id.email, prefix + "@example.com");
        type(activity, R.id.remarks, prefix + " remarks");
    }

    /**
     * Idling lets the click's background task and its toast complete before any assertion.
     */
    private static void next(Activity activity) {
        activity.findViewById(R.id.btnNext).performClick();
        idle();
    }

    @Test
    public void formSendsTheComplaintThatTheServerStores() {
        // Starting from Landing makes the test use the exact intent the app sends for the
        // complaint button.
        Landing landing = Robolectric.buildActivity(Landing.class).setup().get();
        landing.findViewById(R.id.btnComplaint).performClick();
        RegisterComplaint step1 = next(landing, RegisterComplaint.class);
        type(step1, R.id.articalId, "RGL1001");
        // Position 9 holds "COD", which the server stores as the code with id "29".
        select(step1, R.id.dist_spinner, 9);
        next(step1);

        RegisterComplaint2 step2 = next(step1, RegisterComplaint2.class);
        type(step2, R.id.name, "Amna");
        type(step2, R.id.mno, "0300-1");
        type(step2, R.id.bo, "Lahore GPO");
        type(step2, R.id.remarks, "late, torn");
        step2.findViewById(R.id.bd).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so 10 comes back in the stored date as month 11.
        picker.updateDate(2026, 10, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // District position 1 has id "20"; in that district, office position 1 has id "202"
        // (position 0 is "201").
        select(step2, R.id.dist_spinner, 1);
        select(step2, R.id.gpo_spinner, 1);
        next(step2);

        RegisterComplaint3 step3 = next(step2, RegisterComplaint3.class);
        contact(step3, "receiver");
        select(step3, R.id.dist_spinner, 1);
        next(step3);

        RegisterComplaint4 step4 = next(step3, RegisterComplaint4.class);
        contact(step4, "sender");
        select(step4, R.id.dist_spinner, 2);
        next(step4);

        // Stored order: article, service code and id, the step-two fields, the receiver's fields
        // with city id, the sender's fields with city id, then "SMS". City positions 1 and 2
        // become ids "2" and "3", and the remark's comma comes back as a semicolon.
        assertArrayEquals(new String[]{"RGL1001", "COD", "29", "Amna", "0300-1", "2026-11-05", "Lahore GPO", "20", "202",
                "receiver name", "receiver remarks", "2", "receiver@example.com", "receiver phone", "receiver mobile",
                "sender name", "sender remarks", "3", "sender@example.com", "sender phone", "sender mobile", "SMS", "late; torn"},
                server.complaints.get(server.complaints.size() - 1));
        // The toast carries a complaint number equal to the server's stored count, so numbering
        // starts at 1.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("ComplaintNo=" + server.complaints.size()));
        Intent back = shadowOf(step4).getNextStartedActivity();
        // After a successful send, step four opens step one again.
        assertEquals(RegisterComplaint.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void eachStepRefusesAnEmptyField() {
        // Each step is built alone, so none relies on a previous step having run.
        Activity[] steps = {
                Robolectric.buildActivity(RegisterComplaint.class).setup().get(),
                Robolectric.buildActivity(RegisterComplaint2.class).setup().get(),
                Robolectric.buildActivity(RegisterComplaint3.class).setup().get(),
                Robolectric.buildActivity(RegisterComplaint4.class).setup().get()};
        int stored = server.complaints.size();
        for (Activity step : steps) {
            // Step two gets every field except remarks; steps three and four get all contact
            // fields and then have remarks cleared; step one is left with an empty article. So
            // each step has exactly one empty field.
            if (step instanceof RegisterComplaint2) {
                type(step, R.id.name, "x");
                type(step, R.id.mno, "x");
                type(step, R.id.bo, "x");
                // The date field is set as text directly, bypassing the picker.
                type(step, R.id.bd, "2026-11-05");
            } else if (!(step instanceof RegisterComplaint)) {
                contact(step, "x");
                type(step, R.id.remarks, "");
            }
            ShadowToast.reset();
            next(step);
            assertEquals(step.getClass().getSimpleName(), "Please enter all data", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(step).getNextStartedActivity());
        }
        // No refused step may reach the server, so the stored count must not change.
        assertEquals(stored, server.complaints.size());
    }

    @Test
    public void serviceCodesAreSentAsTheirIds() {
        // Parallel arrays: the code at each index must be stored with the id at the same index,
        // for example "FMO" with "19".
        String[] codes = {"UMS", "EMS", "FMO", "UMO", "Parcel Int", "Letter Reg Int", "IOL", "PAR", "RGL", "COD", "IRL",
                "IRP", "VPP", "VPL", "MOS"};
        String[] ids = {"1", "2", "19", "20", "21", "23", "24", "25", "28", "29", "31", "32", "33", "34", "35"};
        RegisterComplaint4 step4 = Robolectric.buildActivity(RegisterComplaint4.class).setup().get();
        idle();
        contact(step4, "sender");
        for (int i = 0; i < codes.length; i++) {
            // Step four reads the static field when it sends, so changing it between clicks is
            // enough to change the service.
            RegisterComplaint.serviceName = codes[i];
            next(step4);
            String[] stored = server.complaints.get(server.complaints.size() - 1);
            assertEquals(codes[i], stored[1]);
            assertEquals(codes[i], ids[i], stored[2]);
        }
    }

    @Test
    public void listsThatFailToLoadAreShownAndHoldTheStepBack() {
        RegisterComplaint3.cityID1 = "2";
        // With the server unreachable before the step starts, the city list fails; Next must then
        // refuse even with every contact field filled.
        serverDown();
        RegisterComplaint3 step3 = Robolectric.buildActivity(RegisterComplaint3.class).setup().get();
        idle();
        assertEquals("Could not load the cities", ShadowToast.getTextOfLatestToast());
        contact(step3, "receiver");
        next(step3);
        assertEquals("Please enter all data", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step3).getNextStartedActivity());
    }

    @Test
    public void aFailedSubmitKeepsTheFormUsable() {
        RegisterComplaint4 step4 = Robolectric.buildActivity(RegisterComplaint4.class).setup().get();
        idle();
        contact(step4, "sender");
        serverDown();
        next(step4);
        assertEquals("Complaint not registered, please try again", ShadowToast.getTextOfLatestToast());
        // The progress dialog must be dismissed on failure, or the form would stay covered.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(step4).getNextStartedActivity());
        // The district spinner still works afterwards: position 1 sets cityID1 to "2".
        select(step4, R.id.dist_spinner, 1);
        assertEquals("2", RegisterComplaint4.cityID1);
    }

    @Test
    public void noPostOfficeCanBePickedWhileADistrictsOnesLoad() {
        RegisterComplaint2 step2 = Robolectric.buildActivity(RegisterComplaint2.class).setup().get();
        idle();
        List<Runnable> tasks = new ArrayList<>();
        // Background tasks are queued instead of run, so the office load started by the district
        // change is held until the server is down.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        select(step2, R.id.dist_spinner, 1);
        serverDown();
        // Runs the held load against the down server, then picks an office that belonged to the
        // old list.
        tasks.forEach(Runnable::run);
        ((Spinner) step2.findViewById(R.id.gpo_spinner)).setSelection(1);
        idle();
        assertEquals("Could not load the post offices", ShadowToast.getTextOfLatestToast());
        // gpoID stays empty, so no office id is taken from a list that is out of date.
        assertEquals("", RegisterComplaint2.gpoID);
    }

    @Test
    public void changingTheDistrictReloadsItsPostOffices() {
        RegisterComplaint2 step2 = Robolectric.buildActivity(RegisterComplaint2.class).setup().get();
        idle();
        Spinner offices = step2.findViewById(R.id.gpo_spinner);
        // At start, district position 0 gives "10" and its first office gives "101"; after
        // switching to position 1 these become "20" and "201", with the office list replaced.
        assertEquals("Lahore GPO", offices.getItemAtPosition(0));
        assertEquals(2, offices.getCount());
        assertEquals("10", RegisterComplaint2.distID);
        assertEquals("101", RegisterComplaint2.gpoID);

        select(step2, R.id.dist_spinner, 1);
        assertEquals("Rawalpindi GPO", offices.getItemAtPosition(0));
        assertEquals(2, offices.getCount());
        assertEquals("20", RegisterComplaint2.distID);
        assertEquals("201", RegisterComplaint2.gpoID);
    }
}
