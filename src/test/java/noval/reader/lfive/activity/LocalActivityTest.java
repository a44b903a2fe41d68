/*
 * Covers the local-book flow: finding text files in external storage once all-files access is
 * granted, and paging through a book in the reader. A plain Activity serves as host, so the static
 * start helpers have something to start from and the test can take the intent they send. The
 * permission is faked through the shadow AppOpsManager, and page turns are read back from log
 * entries under one tag.
 */
package noval.reader.lfive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.nurmemet.readbook.widget.NurReaderView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class LocalActivityTest {
    private Activity host;

    @Before
    public void setUp() {
        TestSupport.resetAds();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void findsATxtUnderStorageAndOpensItInTheReader() throws Exception {
        // The book sits two folders deep beside a .doc file, so the search must go into subfolders
        // and drop other extensions; only one item is expected.
        File dir = new File(Environment.getExternalStorageDirectory(), "a/b");
        dir.mkdirs();
        Files.writeString(new File(dir, "x.txt").toPath(), "1");
        Files.writeString(new File(dir, "y.doc").toPath(), "2");
        // MODE_ERRORED denies all-files access, so the list starts empty and shows the grant
        // button.
        allFilesAccess(AppOpsManager.MODE_ERRORED);

        LocalActivity.showDetail(host, "txt");
        LocalActivity local = Robolectric.buildActivity(LocalActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = local.findViewById(R.id.list);
        // No access yet: 去授权 opens the all-files-access page, and allowing it there lists the books.
        local.findViewById(com.qmuiteam.qmui.R.id.empty_view_button).performClick();
        Intent settings = shadowOf(local).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertNull(ShadowToast.getLatestToast());
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // The result comes back as RESULT_CANCELED, yet the list is expected to fill, so the
        // screen goes by the mode set just before rather than by the result code.
        shadowOf(local).receiveResult(settings, Activity.RESULT_CANCELED, null);
        TestSupport.idleUntil(() -> list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        // Idling runs anything the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent reader = shadowOf(local).getNextStartedActivity();
        assertEquals(TurnBookActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(new File(dir, "x.txt").getPath(), reader.getStringExtra("path"));
    }

    @Test
    public void theReaderShowsTheFirstPageAndReportsATurn() throws Exception {
        StringBuilder text = new StringBuilder();
        // 300 numbered lines, 第1行 through 第300行, fill more than one page, so a turn has somewhere
        // to go.
        for (int i = 1; i <= 300; i++) text.append("第").append(i).append("行\n");
        File book = File.createTempFile("book", ".txt");
        Files.writeString(book.toPath(), text);
        TurnBookActivity.startActivity(host, "书", book.getPath());
        TurnBookActivity activity = Robolectric.buildActivity(TurnBookActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NurReaderView reader = activity.findViewById(R.id.nurReaderView);
        String first = reader.getContentDescription().toString();
        assertTrue(first, first.startsWith("第1行\n第2行\n"));
        // The first page shown is already reported as change 1.
        assertEquals("onChange: 1", lastChange());

        long t = SystemClock.uptimeMillis();
        // A tap at 80% of the width and halfway down, with down and up 50 ms apart, is expected to
        // turn forward.
        float x = reader.getWidth() * 0.8f, y = reader.getHeight() / 2f;
        reader.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        reader.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));

        assertEquals("onChange: 2", lastChange());
        // split drops the trailing empty string, so lines is the number of lines on the first
        // page. If that page held 20 lines, the next page must start with 第21行.
        int lines = first.split("\n").length;
        assertTrue(reader.getContentDescription().toString().startsWith("第" + (lines + 1) + "行\n"));
    }

    private void allFilesAccess(int mode) {
        shadowOf(host.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), host.getPackageName(), mode);
    }

    private static String lastChange() {
        // Throws if nothing was logged under the tag, since get(-1) is out of range.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("8899");
        return logs.get(logs.size() - 1).msg;
    }
}
