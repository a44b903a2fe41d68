/*
 * Opens the 神器 tab and checks that the three tool buttons start MagnifierActivity, TransActivity
 * and RecognitionPhotographActivity in that order, and that the first article row starts
 * ArticleDetailActivity.
 */
package noval.reader.lfive.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import noval.reader.lfive.MainActivity;
import noval.reader.lfive.R;
import noval.reader.lfive.TestSupport;
import noval.reader.lfive.activity.ArticleDetailActivity;
import noval.reader.lfive.activity.MagnifierActivity;
import noval.reader.lfive.activity.RecognitionPhotographActivity;
import noval.reader.lfive.activity.TransActivity;

@RunWith(RobolectricTestRunner.class)
public class ToolFramentTest {
    @Test
    public void toolButtonsAndArticlesOpenTheirScreens() {
        TestSupport.resetAds();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TestSupport.openTab(main, "神器");
        // The two arrays are paired by index: button i must start screens[i].
        int[] buttons = {R.id.qib1, R.id.qib2, R.id.qib3};
        Class<?>[] screens = {MagnifierActivity.class, TransActivity.class, RecognitionPhotographActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        RecyclerView articles = main.findViewById(R.id.list1);
        // The list is measured unconstrained and laid out at 1000x1000 px by hand so that a holder
        // exists at position 0 before it is clicked.
        articles.measure(0, 0);
        articles.layout(0, 0, 1000, 1000);
        articles.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ArticleDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
