/*
 * Checks the translation screen against a local translate server. The server's properties are set
 * before each activity is created, and the server is stopped after each test. The tests cover
 * translating line by line until the free uses run out, and swapping the source and target
 * languages.
 */
package noval.reader.lfive.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import noval.reader.lfive.R;
import noval.reader.lfive.TestSupport;
import noval.reader.lfive.util.SharedPreferencesUtils;
import server.BaiduTranslateServer;

@RunWith(RobolectricTestRunner.class)
public class TransActivityTest {
    private BaiduTranslateServer server;
    private TransActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAds();
        server = new BaiduTranslateServer();
        server.setProperties();
        activity = Robolectric.setupActivity(TransActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    /**
     * Idling after the click runs work posted to the main looper, so whatever the click produces
     * is visible to the next assertion.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void translatesUntilTheFreeUsesAreSpent() throws Exception {
        EditText input = activity.findViewById(R.id.et_translate);
        input.setText("你好\n世界");
        click(R.id.qib_start);
        TestSupport.idleUntil(() -> text(R.id.tv_translate).length() > 0);
        // Each input line is translated on its own, and the results are joined by newlines in the
        // same order.
        assertEquals("[en] 你好\n[en] 世界", text(R.id.tv_translate).getText().toString());

        // Storing 5 under "times" in the "sp" preferences marks the free uses as spent. The next
        // start therefore shows a toast and leaves the earlier result in place.
        new SharedPreferencesUtils(activity, "sp").putValue("times", 5);
        input.setText("再见");
        click(R.id.qib_start);
        assertEquals("免费使用次数已用完", ShadowToast.getTextOfLatestToast());
        assertEquals("[en] 你好\n[en] 世界", text(R.id.tv_translate).getText().toString());
    }

    @Test
    public void swapsLanguagesOnlyWhenTheSourceIsNotAutomatic() {
        // While the source is auto-detect, change leaves both languages as they are.
        click(R.id.change);
        assertEquals("自动检测", text(R.id.tv_language1).getText().toString());
        assertEquals("英语", text(R.id.tv_language2).getText().toString());

        click(R.id.tv_language1);
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // Picking item 1 sets the source to 中文, and the swap below moves it to the target: (中文,
        // 英语) becomes (英语, 中文).
        shadowOf((ListView) content.getChildAt(0)).performItemClick(1);
        click(R.id.change);
        assertEquals("英语", text(R.id.tv_language1).getText().toString());
        assertEquals("中文", text(R.id.tv_language2).getText().toString());
    }
}
