package noval.reader.lfive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import noval.reader.lfive.ad.AdActivity;
import noval.reader.lfive.ad.AdConfig;

/** Shared by the tests: waiting on the main looper, and the ad settings a run starts with. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper (clock included) until the condition holds; fails after 15 s. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Taps the main screen's tab with the given title. */
    public static void openTab(MainActivity main, String title) {
        LinearLayout tabs = main.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            if (title.contentEquals(tab.getText())) {
                tab.performClick();
            }
        }
    }

    /**
     * Static state lives on between tests: put back what a fresh run has (ad settings, and
     * ButterKnife's click debouncer, whose re-enabling post a test may end before).
     */
    public static void resetAds() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AdConfig.setAdAppId("1");
        AdConfig.setSplashCodeId("");
        AdConfig.setVideoCodeId("");
        AdConfig.setBannerCodeId("");
        AdConfig.setFeedCodeId("");
        AdConfig.adDisable = false;
        AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
        AdActivity.lastWatchVideo = 0;
        AdActivity.onlyOneVideo = true;
        AdActivity.AdDelay = 0;
    }
}
