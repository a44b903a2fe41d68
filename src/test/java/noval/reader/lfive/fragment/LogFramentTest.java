/*
 * Walks the 写小说 story flow and the note flow through real activities and the LitePal database. A
 * story save is refused for a missing title, then a sensitive word, then a missing cover, and
 * succeeds once a picked file supplies the cover. The list must then show the new story above an
 * older row, reopen it for editing in place, and remove it after a long-press delete. A note save
 * is refused when empty and posts one NoteSaveEvent on success, and an edit opened by id must
 * update the stored row rather than add one.
 */
package noval.reader.lfive.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import noval.reader.lfive.MainActivity;
import noval.reader.lfive.R;
import noval.reader.lfive.TestSupport;
import noval.reader.lfive.activity.LogActivity;
import noval.reader.lfive.activity.NoteActivity;
import noval.reader.lfive.adapter.LogAdapter;
import noval.reader.lfive.entity.LogModel;
import noval.reader.lfive.entity.NoteSaveEvent;
import noval.reader.lfive.entity.Tab2Model;

@RunWith(RobolectricTestRunner.class)
public class LogFramentTest {
    @Before
    public void setUp() {
        TestSupport.resetAds();
    }

    /**
     * Depth-first search that checks a view before its children and returns the first TextView
     * whose text equals text, or null; contentEquals compares against any CharSequence, including
     * styled text.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Searches only the newest dialog, and gives null when no dialog has been shown.
     */
    private static View inDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : withText(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Saves through the top bar's right button, then idles so that toasts and dialogs are posted
     * before the asserts.
     */
    private static void save(Activity activity) {
        activity.findViewById(R.id.topbar_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for the next Intent started from main and builds it as type, so later steps work on
     * the real screen.
     */
    private static <T extends Activity> T next(ActivityController<MainActivity> main, Class<T> type) throws Exception {
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> (next[0] = shadowOf(main.get()).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /**
     * Cycles main through pause and resume so its list reflects rows saved by other activities,
     * then returns the view at position 0, the newest row.
     */
    private static View row(RecyclerView list, ActivityController<MainActivity> main) {
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void storyIsRefusedThenSavedListedNewestFirstEditedAndDeleted() throws Exception {
        // Saved before the activity starts, so the new story has to sort above it.
        LogModel old = new LogModel();
        old.setTitle("旧的");
        old.save();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        withText(main.get().findViewById(R.id.tabs), "写小说").performClick();
        RecyclerView list = main.get().findViewById(R.id.list1);
        main.get().findViewById(R.id.add).performClick();
        LogActivity log = next(main, LogActivity.class);
        EditText title = log.findViewById(R.id.title);

        // Each save attempt meets one more check in turn: an empty title, then a title with a
        // sensitive word, then no cover.
        save(log);
        assertEquals("小说未取名", ShadowToast.getTextOfLatestToast());
        title.setText("赌博往事");
        save(log);
        assertTrue(inDialog("输入有误,敏感词汇") != null);
        title.setText("新的");
        save(log);
        assertEquals("未选择小说封面", ShadowToast.getTextOfLatestToast());
        log.findViewById(R.id.add).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(log).getNextStartedActivityForResult();
        // The picker's result is delivered by hand with a file Uri to a new temp PNG; the saved
        // row's image path must later point at an existing file.
        Uri cover = Uri.fromFile(File.createTempFile("cover", ".png"));
        shadowOf(log).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(cover));
        save(log);
        // Finishing the activity shows that the save passed every check.
        assertTrue(log.isFinishing());

        row(list, main).performClick();
        LogAdapter adapter = (LogAdapter) list.getAdapter();
        assertEquals("旧的", adapter.getItem(1).getTitle());
        LogModel added = adapter.getItem(0);
        assertTrue(new File(added.getImg()).isFile());
        LogActivity edit = next(main, LogActivity.class);
        title = edit.findViewById(R.id.title);
        assertEquals("新的", title.getText().toString());
        title.setText("改过的");
        save(edit);
        // Ordering by id descending shows that the edit kept both rows and changed the new one in
        // place instead of inserting a third.
        List<LogModel> rows = LitePal.order("id desc").find(LogModel.class);
        assertEquals(2, rows.size());
        assertEquals(added.getId(), rows.get(0).getId());
        assertEquals("改过的", rows.get(0).getTitle());

        // A long press opens a dialog whose 删除 entry must remove the row from both the adapter and
        // the database, leaving only the older story.
        row(list, main).performLongClick();
        inDialog("删除").performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, adapter.getData().size());
        assertEquals("旧的", LitePal.findAll(LogModel.class).get(0).getTitle());
    }

    public static class Saved {
        int count;

        @Subscribe
        public void on(NoteSaveEvent event) {
            count++;
        }
    }

    @Test
    public void noteIsRefusedWhenEmptyThenSavedAndEditedInItsRow() {
        Saved saved = new Saved();
        EventBus.getDefault().register(saved);
        NoteActivity note = Robolectric.buildActivity(NoteActivity.class).setup().get();
        save(note);
        assertTrue(inDialog("请输入内容") != null);
        ((EditText) note.findViewById(R.id.title)).setText("购物");
        save(note);
        // Unregistered right after the successful save, so the count covers these two saves only
        // and must be 1, because the empty attempt posts nothing.
        EventBus.getDefault().unregister(saved);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, saved.count);

        // The edit screen gets pos and the stored note's id, and its title field must come back
        // filled from the database.
        Intent intent = new Intent().putExtra("pos", 1).putExtra("id", LitePal.findAll(Tab2Model.class).get(0).getId());
        NoteActivity edit = Robolectric.buildActivity(NoteActivity.class, intent).setup().get();
        EditText title = edit.findViewById(R.id.title);
        assertEquals("购物", title.getText().toString());
        title.setText("买菜");
        save(edit);
        List<Tab2Model> rows = LitePal.findAll(Tab2Model.class);
        assertEquals(1, rows.size());
        assertEquals("买菜", rows.get(0).getTitle());

        // Emptied and refused, the edited note stays stored.
        intent.putExtra("id", rows.get(0).getId());
        NoteActivity emptied = Robolectric.buildActivity(NoteActivity.class, intent).setup().get();
        ((EditText) emptied.findViewById(R.id.title)).setText("");
        save(emptied);
        assertEquals("买菜", LitePal.findAll(Tab2Model.class).get(0).getTitle());
    }
}
