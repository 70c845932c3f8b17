package com.galrador.adeelnasir.emtts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import soap.SoapServer;

/**
 * Starts the replacement SOAP server on a free port, points the app at it, and runs each
 * AsyncTask to its end on the main looper.
 */
public abstract class AppTestCase {
    protected static SoapServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 asks the system for any free port, which is why the URL below reads
        // server.port().
        server = new SoapServer(0, SoapServer.DATA);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void runTasks() {
        // Set before every test, because serverDown changes the same property, and otherwise the
        // change would carry into the next test.
        System.setProperty("soap.server", "http://127.0.0.1:" + server.port());
        // AsyncTask work runs inline, so a test sees results after idle() without waiting on
        // another thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Points the app at a port where no server listens, until the test ends. */
    protected static void serverDown() {
        // Requests then fail to connect, which drives the error paths.
        System.setProperty("soap.server", "http://127.0.0.1:1");
    }

    /** Lets every queued task and message run, then returns. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one last started, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // setup() runs create, start and resume. idle() then lets tasks started in onCreate
        // finish.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** The texts of every visible TextView under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden or gone views, and everything under them, are skipped, so assertions see only
        // what a user could see.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
