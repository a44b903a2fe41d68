/*
 * Opens the 拼图 tab, taps the second picture and checks that PuzzleActivity receives its path. It
 * then solves the 3x3 GameView by swapping pieces until the activity finishes with a 完成拼图 toast. A
 * second test starts PuzzleActivity with a path to no file and waits for the loading dialog to
 * close.
 */
package noval.reader.lfive.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import noval.reader.lfive.MainActivity;
import noval.reader.lfive.R;
import noval.reader.lfive.TestSupport;
import noval.reader.lfive.activity.PuzzleActivity;
import noval.reader.lfive.entity.ImageModel;
import noval.reader.lfive.view.view.GameView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PuzzleFramentTest {

    @Test
    public void tappedPictureIsAPuzzleThatFinishesOnceWhole() throws Exception {
        TestSupport.resetAds();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.openTab(main, "拼图");
        RecyclerView list2 = main.findViewById(R.id.list2);
        TestSupport.idleUntil(() -> list2.findViewHolderForAdapterPosition(1) != null);
        list2.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(ImageModel.getDatas9().get(1), next[0].getStringExtra("path"));

        PuzzleActivity puzzle = Robolectric.buildActivity(PuzzleActivity.class, next[0]).setup().get();
        GameView game = puzzle.findViewById(R.id.game_view);
        // Nine children means the picture has been cut into its 3x3 pieces.
        TestSupport.idleUntil(() -> game.getChildCount() == 9);
        int swaps = 0;
        for (int cell = 0; cell < 9; cell++) { // child i is the piece at cell i, its tag the cell it belongs in
            // A selection sort by taps: for each wrong cell, the piece that belongs there is found
            // further on and swapped in by tapping both cells. Earlier cells are already right, so
            // the search from cell + 1 always ends on that piece. For example, if cell 0 holds tag
            // 4 and cell 3 holds tag 0, taps on 0 then 3 swap them.
            if ((int) game.getChildAt(cell).getTag() == cell) continue;
            // Until the last needed swap is made, the puzzle must not finish.
            assertFalse(puzzle.isFinishing());
            int from = cell + 1;
            while ((int) game.getChildAt(from).getTag() != cell) from++;
            game.getChildAt(cell).performClick();
            game.getChildAt(from).performClick();
            swaps++;
        }
        // At least one swap proves the pieces started shuffled.
        assertTrue(swaps > 0);
        assertTrue(puzzle.isFinishing());
        assertEquals("完成拼图", ShadowToast.getTextOfLatestToast());
        // Taps after finishing must change nothing: piece 0 stays in place and no second toast
        // appears.
        game.getChildAt(0).performClick();
        game.getChildAt(1).performClick();
        assertEquals(0, (int) game.getChildAt(0).getTag());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void anUnreadablePictureEndsTheLoading() throws Exception {
        TestSupport.resetAds();
        Intent intent = new Intent().putExtra("path", "/no/such/picture.png");
        Robolectric.buildActivity(PuzzleActivity.class, intent).setup();
        // The newest dialog closing shows that a failed load still ends the loading wait.
        TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
