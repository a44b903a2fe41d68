/*
 * Lists the books of one category in a four-column grid and opens a detail screen for the tapped
 * book. start passes a BtnModel. Its title sets the top bar text, and its type1 and type2 select
 * the rows through SQLdm.queryBookType. The resulting list is handed to the NovelAdapter, and a
 * tap passes the matching DataModel to ArticleDetailActivity.
 */
package noval.reader.lfive.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.uinyu.eahlh.ze.R;

import java.util.List;

import noval.reader.lfive.ad.AdActivity;
import noval.reader.lfive.adapter.NovelAdapter;
import noval.reader.lfive.decoration.GridSpaceItemDecoration;
import noval.reader.lfive.entity.BtnModel;
import noval.reader.lfive.entity.DataModel;
import noval.reader.lfive.util.SQLdm;

public class MoreArticleActivity extends AdActivity {


    @BindView(noval.reader.lfive.R.id.list1)
    RecyclerView list1;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private BtnModel btnModel;
    private NovelAdapter adapter1;
    private DataModel model;

    /**
     * Passes the BtnModel that init needs; if the screen is launched without this extra, btnModel
     * is null and init fails on its first access.
     */
    public static void start(Context context, BtnModel btnModel) {
        Intent intent = new Intent(context, MoreArticleActivity.class);
        intent.putExtra("model", btnModel);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        btnModel = (BtnModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(btnModel.title + "小说");
        List<DataModel> dataModels = SQLdm.queryBookType(btnModel.type1, btnModel.type2);

        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());

        list1.setLayoutManager(new GridLayoutManager(activity, 4));
        // The span count given here matches the grid's 4 columns. Both spacings are converted from
        // dp to pixels for the device's density, so at density 2 the 16dp value becomes 32px and
        // the 12dp value becomes 24px.
        list1.addItemDecoration(new GridSpaceItemDecoration(4, QMUIDisplayHelper.dp2px(activity, 16), QMUIDisplayHelper.dp2px(activity, 12)));
        adapter1 = new NovelAdapter(dataModels);
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            // The tapped item is read from the adapter by position and kept in model, which each
            // tap overwrites.
            model = adapter1.getItem(position);
            ArticleDetailActivity.showDetail(activity, model);

        });
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));
    }

    @Override
    protected int getContentViewId() {
        return noval.reader.lfive.R.layout.activity_more_article;
    }
}
