/*
 * Base class for the Robolectric tests. It creates one PortalServer over the stubs/data directory
 * and keeps it in a static field, routes the app's HTTP through it as a proxy before each test,
 * and resets Parse after each test. Its static helpers drive the app as a user would and wait by
 * running the main looper. Connectivity set by goOffline lasts until goOnline is called, and
 * portal.requests is cleared in setup so each test sees only its own requests.
 */
package com.fenmetra.commercialnews;

import android.app.Activity;
import android.content.Context;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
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
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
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
    /**
     * Shared by every test class. Its requests collection records each request as a string, which
     * the tests search.
     */
    protected static PortalServer portal;

    @BeforeClass
    public static void startPortal() throws Exception {
        // @BeforeClass runs once per class, so the null check makes later classes reuse the first
        // server.
        if (portal == null) {
            portal = new PortalServer(new File("stubs/data"));
        }
    }

    @Before
    public void pointAppAtPortal() {
        // Points both the JVM's proxy properties and Ion's proxy at the server, so traffic through
        // either HTTP path reaches it. Clearing requests then drops those left by earlier tests.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(portal.port()));
        Ion.getDefault(app()).configure().proxy("127.0.0.1", portal.port());
        portal.requests.clear();
    }

    @After
    public void resetParse() {
        ParseReset.reset();
    }

    protected static Context app() {
        // The application Robolectric built for the current test, whose cache directory and
        // services the tests use.
        return RuntimeEnvironment.getApplication();
    }

    protected static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app's downloads fail with the no-connection message until
        // goOnline sets a network again.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /**
     * Runs the main looper, where Ion delivers its results, until the condition holds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is 15 seconds of wall-clock time, because Ion works on background threads
        // that advancing the looper cannot speed up. Each round runs 20 ms of looper time and then
        // sleeps 20 ms of real time.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last idle runs tasks posted by the step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void goOnline() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network, which the app treats as online.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** What a swipe down on the layout does. */
    protected static void swipeRefresh(View layout) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The fragment that MainFragment shows under the tag, after a tap on the bar's item. */
    protected static <T extends Fragment> T openTab(MainActivity activity, int navId, String tag) {
        // Taps the bar item, then waits until the child manager of "main" holds the tag. The cast
        // to the caller's type is unchecked.
        activity.findViewById(navId).performClick();
        Fragment main = activity.getSupportFragmentManager().findFragmentByTag("main");
        waitFor(() -> main.getChildFragmentManager().findFragmentByTag(tag) != null);
        return (T) main.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** The page fragment of the home tab's pager that is an instance of the type. */
    protected static <T extends Fragment> T homePage(MainActivity activity, Class<T> type) {
        // The home pager's pages are children of the "home" fragment. The method returns the first
        // page of the type, or null if the pager has not created one yet, which callers wait on.
        Fragment tabs = activity.getSupportFragmentManager().findFragmentByTag("main")
                .getChildFragmentManager().findFragmentByTag("home");
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        return null;
    }

    /** A finger's tap on the list's row at the position. */
    protected static void tapRow(RecyclerView list, int position) {
        // The row must be laid out, otherwise findViewHolderForAdapterPosition gives null. The
        // centre point is in list coordinates, and DOWN followed by UP 50 ms later counts as a
        // tap.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    protected static int navColor(Activity activity, int navId) {
        // The current colour of the nav_title text inside the bar item.
        return ((TextView) activity.findViewById(navId).findViewById(R.id.nav_title)).getCurrentTextColor();
    }

    protected static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The "main" fragment appears only after categories load, so this fails after 15 seconds
        // when they cannot.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("main") != null);
        return activity;
    }
}
