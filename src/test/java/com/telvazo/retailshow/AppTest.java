package com.telvazo.retailshow;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.concurrent.Callable;

import feiraapi.FeiraApi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a fresh stand-in fair API for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected FeiraApi api;

    @Before
    public void startApi() throws Exception {
        // Each test gets a fresh API, so favourites and visits do not carry over between tests.
        api = new FeiraApi(new File("stubs/feira-api"), 0);
        System.setProperty("feiras.api.url", api.getUrl());
        // This is the device id the app sends; ApiTest expects "aparelho-1" in the request path.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "aparelho-1");
    }

    @After
    public void stopApi() {
        api.stop();
        // Lets the application initialise Parse again in the next test.
        ParseReset.reset();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            // Runs callbacks posted to the main looper, while the sleep gives network threads time
            // to deliver.
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Starts the activity that the given one asked for, after checking its class. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // Takes the recorded intent off the queue, so each started activity can be taken only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }
}
