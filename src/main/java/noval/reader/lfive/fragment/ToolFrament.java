/*
 * Tools page with three buttons that open the magnifier, translation and photo recognition
 * screens, and a horizontal list of articles from ArticleModel.getData. As on the other pages, a
 * tap only stores the choice, a button id in clickId or an article in model, and calls
 * showVideoAd. fragmentAdClose then opens the matching screen on the UI thread and resets both
 * fields.
 */
package noval.reader.lfive.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import noval.reader.lfive.R;
import noval.reader.lfive.activity.ArticleDetailActivity;
import noval.reader.lfive.activity.MagnifierActivity;
import noval.reader.lfive.activity.RecognitionPhotographActivity;
import noval.reader.lfive.activity.TransActivity;
import noval.reader.lfive.ad.AdFragment;
import noval.reader.lfive.adapter.ArticleAdapter;
import noval.reader.lfive.entity.ArticleModel;

public class ToolFrament extends AdFragment {
    @BindView(com.uinyu.eahlh.ze.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.list1)
    RecyclerView list1;
    private ArticleAdapter adapter1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tool;
    }

    @Override
    protected void init() {
        topBar.setTitle("看书神器");
        showFeedAd(flFeed);
        list1.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        adapter1 = new ArticleAdapter(ArticleModel.getData());
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            // Stored for fragmentAdClose, which passes it to ArticleDetailActivity.showDetail.
            model = adapter1.getItem(position);
            showVideoAd();
        });
    }

    private ArticleModel model;
    /**
     * Holds the clicked view's id. View.NO_ID, which no real view id uses, means "none".
     */
    private int clickId = View.NO_ID;

    @OnClick({R.id.qib1, R.id.qib2, R.id.qib3})
    public void onClick(View v) {
        // @OnClick limits v to qib1, qib2 or qib3, so clickId matches one of the three cases in
        // fragmentAdClose.
        clickId = v.getId();
        showVideoAd();
    }

    @Override
    protected void fragmentAdClose() {
        topBar.post(() -> {
            // Buttons take precedence here: if clickId is set, a stored article is ignored and
            // then cleared. This is the reverse of ReadFrament's order.
            if (clickId != View.NO_ID) {
                switch (clickId) {
                    case R.id.qib1: {
                        startActivity(new Intent(mContext, MagnifierActivity.class));
                        break;
                    }
                    case R.id.qib2: {
                        startActivity(new Intent(mContext, TransActivity.class));
                        break;
                    }
                    case R.id.qib3: {
                        startActivity(new Intent(mContext, RecognitionPhotographActivity.class));
                        break;
                    }
                }
            } else if (model != null) {
                ArticleDetailActivity.showDetail(mContext, model);
            }
            // Both fields are reset after every close, so a later close without a new tap starts
            // nothing.
            clickId = View.NO_ID;
            model = null;
        });
    }
}
