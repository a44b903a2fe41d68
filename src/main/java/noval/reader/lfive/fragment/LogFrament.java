/*
 * Shows the user's saved LogModel records, newest first, and sends taps through a video ad before
 * opening them. A tap on the add button or on a list row only records the choice in clickPos and
 * clickItem and calls showVideoAd. fragmentAdClose later reads that choice, opens LogActivity and
 * resets both fields. A long press deletes the record from LitePal after a confirmation dialog.
 * The list is reloaded from the database in init and again on every onResume.
 */
package noval.reader.lfive.fragment;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.activity.LogActivity;
import noval.reader.lfive.ad.AdFragment;
import noval.reader.lfive.adapter.LogAdapter;
import noval.reader.lfive.entity.LogModel;

import org.litepal.LitePal;

public class LogFrament extends AdFragment {

    @BindView(R.id.add)
    QMUIAlphaImageButton add;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(com.uinyu.eahlh.ze.R.id.topBar)
    QMUITopBarLayout topBar;

    private List<LogModel> models;
    private LogAdapter adapter1;
    // 0: add button, 1: list item, -1: nothing pending
    private int clickPos = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_log;
    }

    @Override
    protected void init() {
        topBar.setTitle("来写小说");
        list1.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter1 = new LogAdapter();
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            clickPos = 1;
            // The row's model is kept in a field because fragmentAdClose needs it after the ad,
            // when this listener's position is no longer available.
            clickItem = adapter1.getItem(position);
            showVideoAd();
        });
        adapter1.setOnItemLongClickListener((adapter, view, position) -> {
            new QMUIDialog.MessageDialogBuilder(getActivity())
                    .setTitle("提示：")
                    .setMessage("确定要删除改小说吗？")
                    .addAction("取消", (dialog, index) -> dialog.dismiss())
                    .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        // Deletes the database row by its id, then removeAt drops the same
                        // position from the adapter, so the list updates without a new query.
                        LitePal.delete(LogModel.class, adapter1.getItem(position).getId());
                        adapter1.removeAt(position);
                        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }).show();
            // Returning true marks the long press as handled.
            return true;
        });
        add.setOnClickListener(v -> {
            clickPos = 0;
            showVideoAd();
        });
        initView();
        // The adapter shows this layout whenever the list has no items, for example before any
        // entry is saved.
        adapter1.setEmptyView(R.layout.empty_view);
        showFeedAd(flFeed);
    }

    private LogModel clickItem;

    @Override
    protected void fragmentAdClose() {
        // Posting through list1's message queue runs the navigation on the UI thread.
        list1.post(() -> {
            if (clickPos != -1) {
                switch (clickPos) {
                    case 0:
                        // Case 0 starts a fresh LogActivity with no extras.
                        startActivity(new Intent(mContext, LogActivity.class));
                        break;
                    case 1:
                        // Case 1 passes the model that was captured when the row was clicked.
                        LogActivity.showDetail(mContext, clickItem);
                        break;
                }
            }
            // Both fields are reset even when nothing was pending, so a later ad close with no new
            // tap opens nothing.
            clickItem = null;
            clickPos = -1;
        });
    }

    private void initView() {
        // Loads every LogModel sorted by descending id, so the most recently inserted record comes
        // first, for example ids 3, 2, 1. setNewInstance replaces the adapter's whole list.
        models = LitePal.order("id desc").find(LogModel.class);
        adapter1.setNewInstance(models);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up entries added or changed in LogActivity once the user comes
        // back.
        initView();
    }
}
