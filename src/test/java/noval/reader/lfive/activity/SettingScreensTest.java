/*
 * Checks the settings entries, which appear both as MainActivity's "我的" tab and as
 * SettingActivity. The same privacy, agreement and feedback links must open the same pages on both
 * screens, and the notice switch must share one stored state between them. The tests also check
 * where the policy pages load from with and without a reachable config server, and that feedback
 * refuses an empty text.
 */
package noval.reader.lfive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import noval.reader.lfive.App;
import noval.reader.lfive.MainActivity;
import noval.reader.lfive.R;
import noval.reader.lfive.TestSupport;
import noval.reader.lfive.ad.TTAdManagerHolder;
import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    private ConfigServer server;

    @Before
    public void setUp() {
        TestSupport.resetAds();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /** MainActivity with its "我的" tab chosen: the setting fragment's view. */
    private static View settingTab(MainActivity main) {
        TestSupport.openTab(main, "我的");
        // Any view of the tab gives the same root, and all the entries are then looked up from
        // that root.
        return main.findViewById(R.id.qib_user_notice).getRootView();
    }

    /**
     * Clicks the view and runs the main looper so posted work is done, then returns the next
     * intent the screen started, or null if there was none.
     */
    private static Intent open(Activity screen, View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void assertEntries(Activity screen, View root) {
        Intent privacy = open(screen, root, R.id.layoutPrivacy);
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        // Both policy entries open PrivacyActivity; only the int extra "type" tells the policy
        // from the user agreement, and -1 would mean the extra was missing.
        assertEquals(PrivacyActivity.ShowPolicy, privacy.getIntExtra("type", -1));
        assertEquals(PrivacyActivity.ShowUserAgreement, open(screen, root, R.id.policy).getIntExtra("type", -1));
        assertEquals(FeedbackActivity.class.getName(), open(screen, root, R.id.feedback).getComponent().getClassName());
    }

    @Test
    public void entriesOpenTheirPagesOnBothScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEntries(main, settingTab(main));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // On SettingActivity the decor view serves as the root, so the same ids are found there.
        assertEntries(setting, setting.getWindow().getDecorView());
    }

    @Test
    public void switchFlipsTheStoredStateAndIcon() {
        ImageView tabNotice = settingTab(Robolectric.buildActivity(MainActivity.class).setup().get())
                .findViewById(R.id.qib_user_notice);
        assertEquals(View.VISIBLE, tabNotice.getVisibility());
        // The notice state starts on. One tap on the tab's switch turns it off and swaps in the
        // closed icon.
        assertTrue(TTAdManagerHolder.getNoticeState());
        tabNotice.performClick();
        assertFalse(TTAdManagerHolder.getNoticeState());
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(tabNotice.getDrawable()).getCreatedFromResId());

        // A new SettingActivity shows the closed icon straight away, so the state comes from the
        // stored value rather than being kept per screen. Tapping there turns it back on.
        ImageView notice = Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(notice.getDrawable()).getCreatedFromResId());
        notice.performClick();
        assertTrue(TTAdManagerHolder.getNoticeState());
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(notice.getDrawable()).getCreatedFromResId());
    }

    /** The page a PrivacyActivity of this type loads, once its loading dialog is gone. */
    private static String loaded(int type) throws Exception {
        Intent intent = new Intent(App.getContext(), PrivacyActivity.class).putExtra("type", type);
        WebView web = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get().findViewById(R.id.webView);
        // Both conditions are needed: a URL must be set and the loading dialog must be gone, so
        // the URL read here is the final one.
        TestSupport.idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null && !ShadowDialog.getLatestDialog().isShowing());
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void policyPagesComeFromTheServerOrTheBundledFiles() throws Exception {
        server = new ConfigServer(ConfigServer.DATA);
        // base_url is set and App.onCreate re-run so the app uses the local server.
        System.setProperty("base_url", server.url());
        App.getContext().onCreate();
        assertEquals(server.url() + "m/privacy_policy.html", loaded(PrivacyActivity.ShowPolicy));
        assertEquals(server.url() + "m/user_agreement.html", loaded(PrivacyActivity.ShowUserAgreement));
        // Nulling the field keeps tearDown from stopping the server a second time.
        server.stop();
        server = null;
        // base_url still names the stopped server, and the pages are now expected to come from the
        // bundled assets.
        assertEquals("file:///android_asset/privacy_policy.html", loaded(PrivacyActivity.ShowPolicy));
        assertEquals("file:///android_asset/user_agreement.html", loaded(PrivacyActivity.ShowUserAgreement));
    }

    @Test
    public void feedbackRefusesAnEmptyText() {
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // An empty submit keeps the page open and shows a dialog. Once text is entered, the same
        // button finishes the page.
        page.findViewById(R.id.submit).performClick();
        assertFalse(page.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) page.findViewById(R.id.et_content)).setText("字太小");
        page.findViewById(R.id.submit).performClick();
        assertTrue(page.isFinishing());
    }
}
