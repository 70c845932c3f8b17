package com.galrador.adeelnasir.emtts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.galrador.adeelnasir.emtts.Views.Landing;
import com.galrador.adeelnasir.emtts.Views.MapsActivity;
import com.galrador.adeelnasir.emtts.Views.PostalCodesActivity;
import com.galrador.adeelnasir.emtts.Views.ReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LandingTest extends AppTestCase {
    private Landing landing;

    @Before
    public void start() {
        runTasks();
        landing = Robolectric.buildActivity(Landing.class).setup().get();
    }

    @Test
    public void landingShowsItsControls() {
        List<String> texts = texts(landing.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Track", "GPO locations", "Postal codes",
                "Register complaint", "Services", "Tariff calculator", "Contact us", "Pickup points", "EMS")));
    }

    @Test
    public void trackOpensTheReport() {
        ((EditText) landing.findViewById(R.id.articalId)).setText("RGL1001");
        landing.findViewById(R.id.btnTrack).performClick();
        idle();
        ReportActivity report = next(landing, ReportActivity.class);
        List<String> texts = texts(report.getWindow().getDecorView());
        System.out.println(texts);
        assertTrue(texts.toString(), texts.containsAll(List.of("InTransit", "Lahore GPO", "Karachi GPO",
                "December 01, 2026", "10:15 AM", "Booked", "December 02, 2026", "Received")));
    }

    @Test
    public void unknownArticleShowsAToast() {
        ((EditText) landing.findViewById(R.id.articalId)).setText("NOPE");
        landing.findViewById(R.id.btnTrack).performClick();
        idle();
        assertEquals("Article not found", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(landing).getNextStartedActivity());
    }

    @Test
    public void locationsAndPostalCodesListTheOffices() {
        landing.findViewById(R.id.btnLocations).performClick();
        idle();
        MapsActivity maps = next(landing, MapsActivity.class);
        ListView list = maps.findViewById(R.id.list);
        assertEquals(4, list.getAdapter().getCount());
        ((EditText) maps.findViewById(R.id.search)).setText("lah");
        assertEquals(1, list.getAdapter().getCount());

        landing.findViewById(R.id.btnPostalCodes).performClick();
        idle();
        PostalCodesActivity codes = next(landing, PostalCodesActivity.class);
        System.out.println(texts(codes.getWindow().getDecorView()));
    }
}
