/*
 * Drives MainActivity under Robolectric to check how the static ad settings in AdConfig and
 * AdActivity change what a tap on the add button does. Each tap still ends at LogActivity, and
 * AdActivity.lastWatchVideo shows whether a video ran. Every test starts from TestSupport.resetAds
 * and a video code id set in setUp, then changes one static value before tapping. Further cases
 * check that a feed ad fills fl_feed unless vacation is VACATION_OFF_WORK_NOBANNERAD, and that
 * MyPermissionsUtils runs its listener for an already granted permission.
 */
package noval.reader.lfive.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.hjq.permissions.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import noval.reader.lfive.MainActivity;
import noval.reader.lfive.R;
import noval.reader.lfive.TestSupport;
import noval.reader.lfive.activity.LogActivity;
import noval.reader.lfive.util.MyPermissionsUtils;

/** The shared ad flow, through the 写小说 tab's add button (it waits for the video). */
@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
    private MainActivity main;

    @Before
    public void setUp() {
        // The tests below assign AdConfig and AdActivity static fields directly, so that state is
        // reset before the code id is set and the activity is built.
        TestSupport.resetAds();
        AdConfig.setVideoCodeId("video-1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.openTab(main, "写小说");
    }

    /**
     * Clicks add and returns the first Intent the shadow activity records as started; the
     * one-element array lets the lambda store it, because a lambda may only capture effectively
     * final locals.
     */
    private Intent tapAddAndWait() throws InterruptedException {
        main.findViewById(R.id.add).performClick();
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void tapNavigatesWhenAdsAreOff() throws Exception {
        // With ads disabled the tap goes straight on, so lastWatchVideo must still be 0
        // afterwards.
        AdConfig.adDisable = true;
        assertEquals(LogActivity.class.getName(), tapAddAndWait().getComponent().getClassName());
        assertEquals(0, AdActivity.lastWatchVideo);
    }

    @Test
    public void tapNavigatesOnceTheVideoCloses() throws Exception {
        // Taken before the tap, so a video shown during the wait must stamp lastWatchVideo at or
        // after this moment.
        long before = System.currentTimeMillis();
        assertEquals(LogActivity.class.getName(), tapAddAndWait().getComponent().getClassName());
        assertTrue(AdActivity.lastWatchVideo >= before);
        assertTrue(AdActivity.onlyOneVideo);
    }

    @Test
    public void videoWithinTheDelayIsSkipped() throws Exception {
        // With a 120000 ms delay and a video watched 1000 ms ago, the tap falls inside the delay
        // window; the unchanged timestamp shows that no new video ran.
        AdActivity.AdDelay = 120000;
        AdActivity.lastWatchVideo = System.currentTimeMillis() - 1000;
        long watched = AdActivity.lastWatchVideo;
        assertEquals(LogActivity.class.getName(), tapAddAndWait().getComponent().getClassName());
        assertEquals(watched, AdActivity.lastWatchVideo);
    }

    @Test
    public void feedAdsShowUnlessBannersAreOff() throws Exception {
        // The activity is rebuilt after the feed id is set, because the one from setUp was built
        // before it.
        AdConfig.setFeedCodeId("feed-1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.openTab(main, "写小说");
        ViewGroup feed = main.findViewById(R.id.fl_feed);
        TestSupport.idleUntil(() -> feed.getChildCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The ad keeps a height of its own: the story list and the add button stay on screen.
        int[] add = new int[2];
        main.findViewById(R.id.add).getLocationOnScreen(add);
        assertTrue(feed.getHeight() > 0 && main.findViewById(R.id.list1).getHeight() > 0 && add[1] >= 0);

        // The banner-off vacation mode and a fresh activity must leave fl_feed with no children at
        // all.
        AdConfig.vacation = AdConfig.VACATION_OFF_WORK_NOBANNERAD;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.openTab(main, "写小说");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.fl_feed)).getChildCount());
    }

    @Test
    public void grantedPermissionRunsTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        // CAMERA is granted first, and ran is checked right after the call with no idling, so the
        // listener has to run before requestPermissionsTurn returns.
        shadowOf(app).grantPermissions(Permission.CAMERA);
        boolean[] ran = new boolean[1];
        MyPermissionsUtils.requestPermissionsTurn(main, () -> ran[0] = true, Permission.CAMERA);
        assertTrue(ran[0]);
    }
}
