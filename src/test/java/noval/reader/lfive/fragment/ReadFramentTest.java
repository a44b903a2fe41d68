/*
 * Covers the bookshelf of the 阅读器 tab: importing a text file through InputActivity and
 * CheckFileActivity, and deleting a shelved book with a long press. The import test writes a real
 * file under external storage and walks the refusals for an empty name and for a missing file. It
 * then picks the file from the picker's one-row list, hands the result back by hand, and checks
 * the toast, the shelf row and the stored path. The delete test seeds a BookModel, confirms the
 * dialog's 删除, and checks that both the shelf and the database are empty.
 */
package noval.reader.lfive.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import noval.reader.lfive.MainActivity;
import noval.reader.lfive.R;
import noval.reader.lfive.TestSupport;
import noval.reader.lfive.activity.CheckFileActivity;
import noval.reader.lfive.activity.InputActivity;
import noval.reader.lfive.adapter.TabsAdapter;
import noval.reader.lfive.entity.BookModel;

@RunWith(RobolectricTestRunner.class)
public class ReadFramentTest {
    private MainActivity main;
    private View shelf;

    @Before
    public void setUp() {
        TestSupport.resetAds();
    }

    /**
     * Keeps the ReadFrament's root view in shelf so later lookups stay inside that fragment, since
     * other tabs of MainActivity also use ids such as R.id.add; shelf stays unset if no
     * ReadFrament is attached.
     */
    private void openShelf() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.openTab(main, "阅读器");
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReadFrament) shelf = f.getView();
        }
    }

    /**
     * Idles before clicking so that the work posted by the previous step has run.
     */
    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /**
     * Idles first so that the adapter reflects the latest save or delete.
     */
    private TabsAdapter books() {
        shadowOf(Looper.getMainLooper()).idle();
        return (TabsAdapter) ((RecyclerView) shelf.findViewById(R.id.rv)).getAdapter();
    }

    @Test
    public void importRefusesAnEmptyNameThenNoFileThenLandsOnTheShelf() throws Exception {
        // Written in a subfolder of external storage before the shelf opens, so the file picker
        // has something to list.
        File book = new File(Environment.getExternalStorageDirectory(), "novels/a.txt");
        book.getParentFile().mkdirs();
        Files.writeString(book.toPath(), "第一章");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openShelf();
        shelf.findViewById(R.id.add).performClick();
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        InputActivity input = Robolectric.buildActivity(InputActivity.class, next[0]).setup().get();

        click(input, R.id.save);
        assertEquals("请输入书名", ShadowToast.getTextOfLatestToast());
        ((TextView) input.findViewById(R.id.tv_name)).setText("我的书");
        click(input, R.id.save);
        assertEquals("请添加书籍", ShadowToast.getTextOfLatestToast());

        click(input, R.id.btn_book);
        ShadowActivity.IntentForResult pick = shadowOf(input).getNextStartedActivityForResult();
        CheckFileActivity check = Robolectric.buildActivity(CheckFileActivity.class, pick.intent).setup().get();
        RecyclerView files = check.findViewById(R.id.list);
        // The picker is usable once its list shows a single entry.
        TestSupport.idleUntil(() -> files.getChildCount() == 1);
        files.getChildAt(0).performClick();
        TestSupport.idleUntil(check::isFinishing);
        // Activities built separately do not pass results to each other here, so the picker's
        // result code and Intent are handed to input by hand.
        shadowOf(input).receiveResult(pick.intent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        // The book button's label changes to the chosen file's name.
        assertEquals("a.txt", ((TextView) input.findViewById(R.id.btn_book)).getText().toString());
        click(input, R.id.save);

        assertEquals("添加我的书成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, books().getData().size());
        assertEquals("我的书", books().getItem(0).getTitle());
        // The stored path is the full file path, not just the name shown on the button.
        assertEquals(book.getPath(), books().getItem(0).getPath());
    }

    @Test
    public void aLongPressDeletesTheBookAfterConfirming() {
        BookModel model = new BookModel();
        model.setTitle("旧书");
        model.save();
        openShelf();
        ((RecyclerView) shelf.findViewById(R.id.rv)).getChildAt(0).performLongClick();

        // Confirms by clicking the 删除 entry found in the newest dialog's view tree.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();

        assertTrue(books().getData().isEmpty());
        assertTrue(LitePal.findAll(BookModel.class).isEmpty());
    }

    /**
     * Depth-first text search that returns the view itself when it is a TextView with exactly that
     * text, otherwise the first match among its children in order, otherwise null.
     */
    private static View find(View view, String text) {
        View found = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }
}
