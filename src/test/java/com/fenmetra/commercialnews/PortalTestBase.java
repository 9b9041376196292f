package com.fenmetra.commercialnews;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.fenmetra.commercialnews.activities.MainActivity;
import com.koushikdutta.ion.Ion;
import com.parse.ParseReset;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import portal.PortalServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the portal stand-in, which the app reaches through Ion's and
 * the JVM's proxy settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTestBase {
    protected static PortalServer portal;

    @BeforeClass
    public static void startPortal() throws Exception {
        if (portal == null) {
            portal = new PortalServer(new File("stubs/data"));
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(portal.port()));
    }

    @Before
    public void pointAppAtPortal() {
        Ion.getDefault(app()).configure().proxy("127.0.0.1", portal.port());
    }

    @After
    public void resetParse() {
        ParseReset.reset();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /**
     * Runs the main looper, where Ion delivers its results, until the condition holds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("main") != null);
        return activity;
    }
}
