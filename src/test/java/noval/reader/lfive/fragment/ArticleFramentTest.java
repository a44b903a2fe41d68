/*
 * Checks the 小说 tab's ArticleFrament against the book rows from SQLdm. The recommended list must
 * hold books 190 to 214 in query order. A category button must open MoreArticleActivity with only
 * that category's books. A tap or ArticleDetailActivity.showDetail must open a detail screen whose
 * title matches. setUp finds the fragment among the activity's fragments. Each test waits for
 * content, taps, reads the Intent the shadow recorded, and often builds the target activity from
 * it to see what it shows.
 */
package noval.reader.lfive.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import noval.reader.lfive.MainActivity;
import noval.reader.lfive.R;
import noval.reader.lfive.TestSupport;
import noval.reader.lfive.activity.ArticleDetailActivity;
import noval.reader.lfive.activity.MoreArticleActivity;
import noval.reader.lfive.adapter.NovelAdapter;
import noval.reader.lfive.adapter.NovelAdapter2;
import noval.reader.lfive.entity.ArticleModel;
import noval.reader.lfive.entity.BtnModel;
import noval.reader.lfive.entity.DataModel;
import noval.reader.lfive.util.SQLdm;

@RunWith(RobolectricTestRunner.class)
public class ArticleFramentTest {
    private MainActivity main;
    private ArticleFrament fragment;

    @Before
    public void setUp() {
        TestSupport.resetAds();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.openTab(main, "小说");
        // Fragments are scanned by type, so fragment ends up as the last ArticleFrament listed and
        // stays null if the tab attached none.
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ArticleFrament) fragment = (ArticleFrament) f;
        }
    }

    /**
     * A RecyclerView only has holders for rows it has laid out, so the wait for a bound holder at
     * position must come before the click.
     */
    private static void tap(RecyclerView list, int position) throws Exception {
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Asserts that the recorded Intent targets type before returning it, so callers can pass it
     * straight to Robolectric.buildActivity.
     */
    private Intent next(Class<? extends Activity> type) throws Exception {
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Builds the detail screen from the Intent and reads R.id.title, so the check covers what the
     * screen shows and not only which extras were sent.
     */
    private static String shownTitle(Intent intent) {
        Activity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        return ((TextView) detail.findViewById(R.id.title)).getText().toString();
    }

    /**
     * Comparing titles keeps the assertions independent of whether DataModel defines equals.
     */
    private static List<String> titles(List<DataModel> books) {
        List<String> list = new ArrayList<>();
        for (DataModel book : books) list.add(book.getTitle());
        return list;
    }

    @Test
    public void recommendedRowShowsBooks190To214AndOpensTheChosenOne() throws Exception {
        TestSupport.idleUntil(() -> fragment.list1.getAdapter().getItemCount() > 0);
        // subList is end-exclusive, so (190, 215) gives the 25 books at indices 190 through 214,
        // which matches the size check below.
        List<DataModel> expected = SQLdm.queryBookData().subList(190, 215);
        List<DataModel> shown = ((NovelAdapter2) fragment.list1.getAdapter()).getData();
        assertEquals(25, shown.size());
        assertEquals(titles(expected), titles(shown));

        tap(fragment.list1, 1);
        assertEquals(expected.get(1).getTitle(), shownTitle(next(ArticleDetailActivity.class)));
    }

    @Test
    public void categoryListsOnlyItsBooks() throws Exception {
        // Index 7 of getNovelType is paired with the button at adapter position 7 that is tapped
        // next.
        BtnModel type = BtnModel.getNovelType().get(7);
        tap(fragment.btnList, 7);
        Activity more = Robolectric.buildActivity(MoreArticleActivity.class, next(MoreArticleActivity.class)).setup().get();
        List<DataModel> shown = ((NovelAdapter) ((RecyclerView) more.findViewById(R.id.list1)).getAdapter()).getData();

        List<DataModel> all = SQLdm.queryBookData();
        // Counts the books whose type1 and type2 both match; the range check proves the category
        // really filters, neither empty nor every book.
        int count = 0;
        for (DataModel book : all) {
            if (book.getType1().equals(type.type1) && book.getType2().equals(type.type2)) count++;
        }
        assertTrue(count > 0 && count < all.size());
        assertEquals(count, shown.size());
        for (DataModel book : shown) {
            // Joining type1 and type2 checks both fields in one assertion per shown book.
            assertEquals(type.type1 + type.type2, book.getType1() + book.getType2());
        }
    }

    @Test
    public void articleOpensItsDetail() throws Exception {
        ArticleModel article = ArticleModel.getData().get(1);
        ArticleDetailActivity.showDetail(main, article);
        assertEquals(article.getTitle(), shownTitle(next(ArticleDetailActivity.class)));
    }
}
