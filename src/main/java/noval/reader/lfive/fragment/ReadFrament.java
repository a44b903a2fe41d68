/*
 * Lists the books saved in LitePal as a three-column grid, newest first, and opens them, or the
 * add and import screens, only after a video ad. A tap records the pending choice, a book in mItem
 * or a button id in clickId, and calls showVideoAd. fragmentAdClose acts on that choice on the UI
 * thread and resets both fields. A long press deletes a book after confirmation and reloads the
 * grid, and an EventBus subscriber reloads it when a book is added.
 */
package noval.reader.lfive.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.activity.InputActivity;
import noval.reader.lfive.activity.LocalActivity;
import noval.reader.lfive.activity.TurnBookActivity;
import noval.reader.lfive.ad.AdFragment;
import noval.reader.lfive.adapter.TabsAdapter;
import noval.reader.lfive.decoration.GridSpaceItemDecoration;
import noval.reader.lfive.entity.AddBookSuccessEvent;
import noval.reader.lfive.entity.BookModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class ReadFrament extends AdFragment {
    @BindView(com.uinyu.eahlh.ze.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.rv)
    RecyclerView rv;
    private TabsAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_read;
    }

    @Override
    protected void init() {
        topBar.setTitle("阅读器");
        initList();
    }

    private void initList() {
        // The adapter starts with null data; loadData at the end of initList supplies the real
        // list.
        mAdapter = new TabsAdapter(null);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Three columns, with 13 dp and 12 dp spacing converted to pixels for the screen density.
        rv.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 13),
                QMUIDisplayHelper.dp2px(getContext(), 12)));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mItem = mAdapter.getItem(position);
            showVideoAd();
        });
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            new QMUIDialog.MessageDialogBuilder(getActivity())
                    .setTitle("提示:")
                    .setMessage("确定要删除该书籍吗？")
                    .addAction("取消", (dialog, index) -> dialog.dismiss())
                    .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        // Unlike the log list, the whole grid is queried again after the delete
                        // instead of one row being removed.
                        LitePal.delete(BookModel.class, mAdapter.getItem(position).getId());
                        loadData();
                        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }).show();

            return true;
        });
        loadData();
        showFeedAd(flFeed);
    }

    private BookModel mItem;

    /**
     * Holds the id of the clicked view. View.NO_ID, which no real view id uses, means "none".
     */
    private int clickId = View.NO_ID;

    @OnClick({R.id.add, R.id.qib_local})
    public void onClick(View v) {
        // Only the id is stored. @OnClick binds this method to the add and qib_local views, so
        // clickId is one of those two ids.
        clickId = v.getId();
        showVideoAd();

    }

    @Override
    protected void fragmentAdClose() {
        rv.post(() -> {
            // A pending book takes precedence: if mItem is set, clickId is ignored for this close.
            if (mItem != null) {
                TurnBookActivity.startActivity(mContext, mItem.getTitle(), mItem.getPath());
            } else if (clickId != View.NO_ID) {
                switch (clickId) {
                    case R.id.add: {
                        startActivity(new Intent(getContext(), InputActivity.class));
                        break;
                    }
                    case R.id.qib_local: {
                        Intent intent = new Intent(mContext, LocalActivity.class);
                        intent.putExtra("kind", "txt");
                        intent.putExtra("type", 3);
                        startActivity(intent);
                        break;
                    }
                }
            }
            // Both are reset together, so the next ad close with no new tap does nothing.
            clickId = View.NO_ID;
            mItem = null;
        });
    }

    private void loadData() {
        // Sorted by descending id, so the most recently saved book comes first.
        List<BookModel> models = LitePal.order("id desc").find(BookModel.class);
        mAdapter.setNewInstance(models);
        // The empty layout is set again on every reload; the adapter shows it whenever models is
        // empty.
        mAdapter.setEmptyView(R.layout.empty_layout);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so loadData can update the adapter
     * directly. Only events whose isSuccess is true cause a reload, and a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDate(AddBookSuccessEvent events) {
        if (events != null && events.isSuccess())
            loadData();
    }
}
