/*
 * Checks two taps on MainActivity's image screen at a fixed 360x800 dp size. A banner page must
 * open ImageActivity listing ImageModel.getDatas for the matching image type. A grid cell must
 * open ImagePreviewActivity on the matching picture. Both tests read the Intent the shadow
 * activity recorded and do not launch the preview.
 */
package noval.reader.lfive.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cc.shinichi.library.ImagePreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import noval.reader.lfive.MainActivity;
import noval.reader.lfive.R;
import noval.reader.lfive.TestSupport;
import noval.reader.lfive.activity.ImageActivity;
import noval.reader.lfive.entity.BtnModel;
import noval.reader.lfive.entity.ImageModel;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ImageFramentTest {
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.resetAds();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks the view and returns the first Intent started after it, kept in a one-element array
     * so the lambda can write to it.
     */
    private Intent tap(View item) throws InterruptedException {
        item.performClick();
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void bannerTapOpensThatCategorysImages() throws Exception {
        Banner banner = main.findViewById(R.id.banner);
        banner.setCurrentItem(3, false); // the loop's first page is a copy of the last: page 3 is item 2
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 pager = banner.getViewPager2();
        // The pager's RecyclerView is its child 0, so the holder at the current item is the page
        // on screen.
        Intent next = tap(((RecyclerView) pager.getChildAt(0))
                .findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView);

        assertEquals(ImageActivity.class.getName(), next.getComponent().getClassName());
        ImageActivity page = Robolectric.buildActivity(ImageActivity.class, next).setup().get();
        RecyclerView list = page.findViewById(R.id.list1);
        // Page 3 shows item 2, so the expected list is the one for image type index 2.
        assertEquals(ImageModel.getDatas(BtnModel.getImageType().get(2).type1),
                ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData());
    }

    @Test
    public void gridTapPreviewsThatImage() throws Exception {
        RecyclerView rv = main.findViewById(R.id.rv);
        Intent next = tap(rv.findViewHolderForAdapterPosition(1).itemView);

        assertEquals(ImagePreviewActivity.class.getName(), next.getComponent().getClassName());
        // The preview receives the whole list and an index; the entry at that index must be grid
        // item 1's picture.
        assertEquals(ImageModel.getDatas7().get(1),
                next.getStringArrayListExtra("images").get(next.getIntExtra("index", -1)));
    }
}
