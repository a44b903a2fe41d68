/*
 * Shows a five-column grid of category buttons and a horizontal strip of novels, and puts a video
 * ad between every tap and the screen it leads to. A tap only stores the item in btnModel or model
 * and calls showVideoAd. fragmentAdClose later opens the detail or category screen and clears both
 * fields. Novel rows come from SQLdm.queryBookData and reach the strip through loadData.
 */
package noval.reader.lfive.fragment;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.activity.ArticleDetailActivity;
import noval.reader.lfive.activity.MoreArticleActivity;
import noval.reader.lfive.ad.AdFragment;
import noval.reader.lfive.adapter.BtnAdapter;
import noval.reader.lfive.adapter.NovelAdapter2;
import noval.reader.lfive.decoration.GridSpaceItemDecoration;
import noval.reader.lfive.entity.BtnModel;
import noval.reader.lfive.entity.DataModel;
import noval.reader.lfive.util.SQLdm;

public class ArticleFrament extends AdFragment {
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.btnList)
    RecyclerView btnList;
    private NovelAdapter2 adapter1;
    private BtnAdapter adapter;
    private DataModel model;
    private BtnModel btnModel;
    private List<DataModel> models;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article;
    }

    @Override
    protected void init() {
        btnList.setLayoutManager(new GridLayoutManager(mContext,5));
        btnList.addItemDecoration(
                new GridSpaceItemDecoration(5, QMUIDisplayHelper.dp2px(getContext(), 10), QMUIDisplayHelper.dp2px(getContext(), 16)));
        adapter = new BtnAdapter(BtnModel.getNovelType());
        btnList.setAdapter(adapter);
        // The lambda's parameter named adapter hides the field, so the item is read through
        // this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            btnModel = this.adapter.getItem(position);
            showVideoAd();

        });
        list1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
        adapter1 = new NovelAdapter2();
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener((adapter2, view, position) -> {
            model = adapter1.getItem(position);
            showVideoAd();
        });
        loadData();
        showFeedAd(flFeed);
    }

    @Override
    protected void fragmentAdClose() {
        flFeed.post(() -> {
            // model is checked first, so a novel tap wins if both fields are set; clearing both
            // means an ad close with no new tap opens nothing.
            if (model != null){
                ArticleDetailActivity.showDetail(mContext,model);
            }else if (btnModel != null){
                MoreArticleActivity.start(mContext,btnModel);
            }
            model = null;
            btnModel = null;
        });
    }

    private void loadData() {
        // The query runs in a runnable posted to flFeed, so it executes on the main thread after
        // init returns; the rows reach the adapter 500 ms later.
        flFeed.post(() -> {
            models = SQLdm.queryBookData();
            // subList(190,215) is a view of the 25 rows at indices 190 to 214, so the query must
            // return at least 215 rows.
            flFeed.postDelayed(() -> adapter1.setNewInstance(models.subList(190,215)),500);
        });

    }
}
