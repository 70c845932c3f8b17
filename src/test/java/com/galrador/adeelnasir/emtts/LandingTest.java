/*
 * Builds Landing before each test and clicks its buttons against the SOAP test server. The tests
 * check the report screen that tracking opens, as well as the GPO location list and the
 * postal-code list that the two helpers open. The texts and icons of a report come from the
 * server's fixed data for two article numbers.
 */
package com.galrador.adeelnasir.emtts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.galrador.adeelnasir.emtts.Controller.TrackingHelper;
import com.galrador.adeelnasir.emtts.Views.Landing;
import com.galrador.adeelnasir.emtts.Views.MapsActivity;
import com.galrador.adeelnasir.emtts.Views.PostalCodesActivity;
import com.galrador.adeelnasir.emtts.Views.ReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Landing and the three jobs that it runs itself: tracking, GPO locations and postal codes. */
@RunWith(RobolectricTestRunner.class)
public class LandingTest extends AppTestCase {
    private Landing landing;

    @Before
    public void start() {
        landing = Robolectric.buildActivity(Landing.class).setup().get();
    }

    /**
     * Types the number, clicks Track, idles so the lookup finishes, then starts ReportActivity
     * from the intent that Landing recorded.
     */
    private ReportActivity track(String number) {
        ((EditText) landing.findViewById(R.id.articalId)).setText(number);
        landing.findViewById(R.id.btnTrack).performClick();
        idle();
        return next(landing, ReportActivity.class);
    }

    /**
     * Compares icons by the resource id their drawable was created from, since drawables
     * themselves are not comparable.
     */
    private static int icon(ReportActivity report, int id) {
        return shadowOf(((ImageView) report.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void landingShowsItsControls() {
        List<String> texts = texts(landing.getWindow().getDecorView());
        // containsAll checks that the labels are present, not their order, and allows extra texts.
        assertTrue(texts.toString(), texts.containsAll(List.of("Track", "GPO locations", "Postal codes",
                "Register complaint", "Services", "Tariff calculator", "Contact us", "Pickup points", "EMS")));
    }

    @Test
    public void trackOpensTheReportWithItsRoute() {
        ReportActivity report = track("RGL1001");
        List<String> texts = texts(report.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("InTransit", "Lahore GPO", "Karachi GPO",
                "Article Id: RGL1001", "December 01, 2026", "10:15 AM", "Booked", "06:40 PM", "Dispatched",
                "December 02, 2026", "09:05 AM", "Received")));
        // The second day's header must come after the first day's last entry, so rows are grouped
        // by date in order.
        assertTrue(texts.indexOf("December 02, 2026") > texts.indexOf("Dispatched"));
        // For an article in transit, the transit step shows its delivered-style icon while the
        // delivered step keeps the plain one.
        assertEquals(R.drawable.t3_delivered, icon(report, R.id.transitImg));
        assertEquals(R.drawable.t6, icon(report, R.id.deliveredImg));
    }

    @Test
    public void deliveredArticleShowsTheDeliveredIcon() {
        // A lower-case article number still produces a report.
        ReportActivity report = track("ums2002");
        assertEquals(R.drawable.t1_delivered, icon(report, R.id.bookingImg));
        assertEquals(R.drawable.t6_delivered, icon(report, R.id.deliveredImg));
    }

    @Test
    public void unknownArticleOrAFailedLookupShowsAToastAndNoReport() {
        ((EditText) landing.findViewById(R.id.articalId)).setText("");
        for (String toast : new String[]{"Article not found", "Tracking failed, please try again"}) {
            landing.findViewById(R.id.btnTrack).performClick();
            idle();
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(landing).getNextStartedActivity());
            serverDown();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reportListIsTallEnoughForItsWrappedRows() {
        ListView list = track("UMS2002").findViewById(R.id.listReport);
        // Every row must be laid out as a child, and the last must end inside the list, so no row
        // is cut off or needs scrolling.
        assertEquals(list.getAdapter().getCount(), list.getChildCount());
        View last = list.getChildAt(list.getChildCount() - 1);
        assertTrue(last.getBottom() + " > " + list.getHeight(), last.getBottom() <= list.getHeight());
    }

    @Test
    public void aRepeatedLookupShowsOnlyTheNewArticleOrItsFailure() {
        // One helper is reused to prove that results do not pile up: the second report lacks the
        // first article's "Dispatched" entry.
        TrackingHelper helper = new TrackingHelper(landing);
        helper.track("RGL1001");
        idle();
        next(landing, ReportActivity.class);
        helper.track("UMS2002");
        idle();
        List<String> texts = texts(next(landing, ReportActivity.class).getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("November 28, 2026"));
        assertFalse(texts.toString(), texts.contains("Dispatched"));

        serverDown();
        helper.track("RGL1001");
        idle();
        assertEquals("Tracking failed, please try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(landing).getNextStartedActivity());
    }

    @Test
    public void gpoLocationsListAndFilterTheOffices() {
        landing.findViewById(R.id.btnLocations).performClick();
        idle();
        MapsActivity maps = next(landing, MapsActivity.class);
        ListView list = maps.findViewById(R.id.list);
        assertEquals(4, list.getAdapter().getCount());
        EditText search = maps.findViewById(R.id.search);
        // The count is checked before idling because the filter runs synchronously inside setText;
        // the idle is only needed to lay out the rows before their texts are read.
        search.setText("PESH");
        assertEquals(1, list.getAdapter().getCount());
        idle();
        assertTrue(texts(list).containsAll(List.of("Peshawar GPO", "Saddar Road, Peshawar")));
        search.setText("");
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void postalCodesListAndFilterTheOffices() {
        landing.findViewById(R.id.btnPostalCodes).performClick();
        idle();
        PostalCodesActivity codes = next(landing, PostalCodesActivity.class);
        ListView list = codes.findViewById(R.id.list);
        assertEquals(4, list.getAdapter().getCount());
        ((EditText) codes.findViewById(R.id.search)).setText("karachi");
        idle();
        assertEquals(1, list.getAdapter().getCount());
        // Only visible texts are collected, in order: name, code, related GPO, province.
        assertEquals(List.of("Karachi GPO", "74200", "Karachi", "Sindh"), texts(list));
    }
}
