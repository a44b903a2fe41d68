/*
 * Offers puzzle pictures in two lists, a horizontal strip and a two-column grid, each filled from
 * fixed ImageModel data. A tap in either list stores the chosen item in path and calls
 * showVideoAd. fragmentAdClose then starts PuzzleActivity with that path on the UI thread and
 * clears it. Both lists share the single path field, so the latest tap wins.
 */
package noval.reader.lfive.fragment;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import noval.reader.lfive.R;
import noval.reader.lfive.activity.PuzzleActivity;
import noval.reader.lfive.ad.AdFragment;
import noval.reader.lfive.adapter.ImageAdapter;
import noval.reader.lfive.adapter.ImageAdapter2;
import noval.reader.lfive.decoration.GridSpaceItemDecoration;
import noval.reader.lfive.entity.ImageModel;

public class PuzzleFrament extends AdFragment {
    @BindView(com.uinyu.eahlh.ze.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.list2)
    RecyclerView list2;
    private ImageAdapter adapter1;
    private ImageAdapter2 adapter2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_puzzle;
    }

    @Override
    protected void init() {
        topBar.setTitle("小说拼图");
        list1.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The strip's items come from ImageModel.getDatas8 and the grid's from getDatas9; getItem
        // returns a String path for each item.
        adapter1 = new ImageAdapter(ImageModel.getDatas8());
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            // Only the path is kept here; the puzzle opens later, in fragmentAdClose.
            path=adapter1.getItem(position);
            showVideoAd();
        });
        list2.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Two columns, with 14 dp converted to pixels for both spacing arguments, so the gaps
        // scale with screen density.
        list2.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(getContext(), 14), QMUIDisplayHelper.dp2px(getContext(), 14)));
        adapter2 = new ImageAdapter2(ImageModel.getDatas9());
        list2.setAdapter(adapter2);
        adapter2.setOnItemClickListener((adapter, view, position) -> {
            path=adapter2.getItem(position);
            showVideoAd();
        });
        showFeedAd(flFeed);
    }
    /**
     * null means no puzzle is pending.
     */
    private String path;
    @Override
    protected void fragmentAdClose() {
        // Does nothing when no item is pending. path is cleared either way, so one tap opens at
        // most one puzzle.
        topBar.post(()->{
            if(path!=null){
                PuzzleActivity.start(mContext,path);
            }
            path=null;
        });
    }
}
