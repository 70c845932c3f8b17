/*
 * Drives Landing's section buttons under Robolectric and checks what MainActivity then shows for
 * each one. The sections are the services list with a content page whose sections fold and unfold,
 * the EMS web page, a tariff total with the toast for a missing weight, the contacts list, and the
 * pickup list with its city filter. Every test starts from the Landing that start builds, reaches
 * MainActivity through open, and reads the fragment in flContent through shown.
 */
package com.galrador.adeelnasir.emtts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galrador.adeelnasir.emtts.Views.Landing;
import com.galrador.adeelnasir.emtts.Views.MainActivity;
import com.galrador.adeelnasir.emtts.Views.services_contents.Content_fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The five sections that MainActivity hosts, each opened from Landing. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest extends AppTestCase {
    /**
     * Rebuilt by start before each test, so no test sees clicks made by another.
     */
    private Landing landing;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so its buttons exist and
        // accept clicks.
        landing = Robolectric.buildActivity(Landing.class).setup().get();
    }

    /**
     * Clicks a Landing button and hands back the MainActivity that AppTestCase's next returns for
     * it.
     */
    private MainActivity open(int button) {
        landing.findViewById(button).performClick();
        return next(landing, MainActivity.class);
    }

    /**
     * Null when no fragment sits in flContent yet.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    @Test
    public void servicesOpenTheirPagesWhoseSectionsCollapse() {
        MainActivity main = open(R.id.btnServices);
        assertEquals("Services", main.getSupportActionBar().getTitle());
        assertTrue(texts(main.findViewById(R.id.flContent)).contains("Cash on Delivery"));

        main.findViewById(R.id.ums).performClick();
        idle();
        assertTrue(shown(main) instanceof Content_fragment);
        ImageView icon = main.findViewById(R.id.drop2);
        View section = main.findViewById(R.id.drop2_layout);
        // The first click hides drop2_layout and swaps the icon to cumulate_text, and the second
        // restores both; drop1_layout is never clicked and stays visible throughout.
        icon.performClick();
        assertEquals(View.GONE, section.getVisibility());
        assertEquals(R.drawable.cumulate_text, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertEquals(View.VISIBLE, section.getVisibility());
        assertEquals(R.drawable.drop_down, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.drop1_layout).getVisibility());

        // Back leaves the content page, after which the ums entry must be on screen again.
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(main.findViewById(R.id.ums).isShown());
    }

    @Test
    public void emsLoadsItsPage() {
        MainActivity main = open(R.id.btnEms);
        WebView web = main.findViewById(R.id.webs);
        assertEquals("https://ep.gov.pk/epmobile/services/emsp_intro.asp", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void tariffShowsTheServersTotal() {
        // Service position 5 is the one whose results read Express Mail Service; the weight goes
        // in articalId.
        MainActivity main = open(R.id.btnTariffs);
        ((Spinner) main.findViewById(R.id.dist_spinner)).setSelection(5);
        idle();
        ((EditText) main.findViewById(R.id.articalId)).setText("1200");
        main.findViewById(R.id.btn1).performClick();
        idle();
        // 1200 g over 500 g steps rounds up to 3, and 3 × 120 = 360; 16% of 360 is 57.6, shown as
        // 58, and 360 + 58 = 418.
        List<String> texts = texts(main.findViewById(R.id.flContent));
        // Express Mail Service: 3 steps of 500 g at Rs. 120, GST 16%.
        assertTrue(texts.toString(), texts.containsAll(List.of("Express Mail Service", "Pakistan", "1200", "360",
                "GST :", "58", " Total Rs. 418")));

        // Back returns to the form; with the weight cleared, the same button must give a toast
        // rather than results.
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        ((EditText) main.findViewById(R.id.articalId)).setText("");
        main.findViewById(R.id.btn1).performClick();
        idle();
        assertEquals("Please enter all values", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactsHideWhatTheyLack() {
        MainActivity main = open(R.id.btnContacts);
        RecyclerView list = main.findViewById(R.id.contactus_list);
        assertEquals(3, list.getAdapter().getItemCount());
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("Customer Care", "Mall Road, Lahore", "Fax:",
                "042-99200001", "Director Operations", "051-99260003")));
        // The second contact has no address or fax, so those labels are hidden while its number
        // still shows; findViewByPosition gives null if that row was never laid out.
        View second = list.getLayoutManager().findViewByPosition(1);
        assertFalse(second.findViewById(R.id.lblsAddress).isShown());
        assertFalse(second.findViewById(R.id.lblsFax).isShown());
        assertTrue(second.findViewById(R.id.lblsNumber).isShown());
    }

    @Test
    public void contactsAndPickupPointsAreNotRepeatedWhenTheirViewReturns() {
        for (int button : new int[]{R.id.btnContacts, R.id.btnPickup}) {
            MainActivity main = open(button);
            Fragment fragment = shown(main);
            // Detaching and attaching rebuilds the fragment's view, and both sections list their
            // rows in contactus_list; a count still at 3 shows the rows were not added a second
            // time.
            main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
            main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
            idle();
            assertEquals(3, ((RecyclerView) main.findViewById(R.id.contactus_list)).getAdapter().getItemCount());
        }
    }

    @Test
    public void pickupPointsFilterByCity() {
        MainActivity main = open(R.id.btnPickup);
        RecyclerView list = main.findViewById(R.id.contactus_list);
        assertEquals(3, list.getAdapter().getItemCount());
        EditText search = main.findViewById(R.id.search);
        search.setText("KAR");
        // The count drops as soon as the text is set, before idle, and upper-case KAR still
        // matches Karachi, so the filter ignores case.
        assertEquals(1, list.getAdapter().getItemCount());
        idle();
        assertTrue(texts(list).containsAll(List.of("Karachi", "Sana Khan", "Saddar")));
        // Clearing the search brings all three points back.
        search.setText("");
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
