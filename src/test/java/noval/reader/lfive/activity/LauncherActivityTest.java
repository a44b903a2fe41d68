/*
 * Drives the launch screen against either a local config server or a server that always fails.
 * Each test points the app at a URL, opens LauncherActivity and waits for the activity it starts
 * next. It then checks that MainActivity follows and which ad settings the config left behind. Ad
 * settings are reset before each test, and any server is stopped after it.
 */
package noval.reader.lfive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import noval.reader.lfive.App;
import noval.reader.lfive.MainActivity;
import noval.reader.lfive.R;
import noval.reader.lfive.TestSupport;
import noval.reader.lfive.ad.AdActivity;
import noval.reader.lfive.ad.AdConfig;
import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private ConfigServer server;
    private HttpServer failing;

    @Before
    public void setUp() {
        TestSupport.resetAds();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        // stop(0) shuts the failing server down without waiting for open exchanges.
        if (failing != null) failing.stop(0);
    }

    /**
     * Sets base_url and re-runs App.onCreate, so whatever the application reads at creation is
     * read again with the new URL.
     */
    private static void pointAt(String url) {
        System.setProperty("base_url", url);
        App.getContext().onCreate();
    }

    /**
     * The condition stores what it sees in a one-element array because getNextStartedActivity
     * removes the intent it returns, so checking and keeping must happen in the same call. The
     * array also gets round the rule that a lambda may capture only effectively final locals.
     */
    private Intent launchUntilNext() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> (next[0] = shadowOf(launcher).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void appliesTheServersConfigAndOpensMain() throws Exception {
        Path data = Files.createTempFile("config", ".json");
        Files.writeString(data, "{\"configs\":{\"com.uinyu.eahlh.ze\":{\"closeAd\":1,\"vacation\":0,"
                + "\"obj\":{\"appName\":\"77\",\"huawei\":\"s1\",\"vivo\":\"v1\",\"adMode\":\"5\",\"adDelay\":\"2\"}}},"
                + "\"policies\":{}}");
        server = new ConfigServer(data);
        pointAt(server.url());

        Intent next = launchUntilNext();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AdConfig.adDisable);
        // The config gives adDelay as "2", and the expected 120000 equals 2 × 60000.
        assertEquals(120000, AdActivity.AdDelay);
        // The expected 5 matches adMode inside obj, not the top-level vacation of 0. Likewise the
        // "v1" below matches the vivo entry, not the huawei one.
        assertEquals(5, AdConfig.vacation);
        assertEquals("77", AdConfig.getAdAppId());
        assertEquals("v1", AdConfig.getVideoCodeId());
    }

    @Test
    public void showsTheSplashUntilItIsTappedThenOpensMain() throws Exception {
        server = new ConfigServer(ConfigServer.DATA);
        pointAt(server.url());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ViewGroup splash = launcher.findViewById(R.id.splash_container);

        // With the default DATA, ads stay enabled, so the splash container gets one child and
        // nothing is started until that child is tapped.
        TestSupport.idleUntil(() -> splash.getChildCount() == 1);
        assertFalse(AdConfig.adDisable);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertNull(shadowOf(launcher).getNextStartedActivity());

        splash.getChildAt(0).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void triesThreeTimesThenOpensMainWhenTheServerFails() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free port. The handler counts each request and answers 500
        // with no body (length -1).
        failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        pointAt("http://127.0.0.1:" + failing.getAddress().getPort() + "/");

        Intent next = launchUntilNext();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Exactly three requests are expected: the launcher retries the failing server and then
        // opens MainActivity anyway.
        assertEquals(3, requests.get());
    }
}
