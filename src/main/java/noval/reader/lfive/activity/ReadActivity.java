/*
 * Lists the books stored with LitePal in a three-column grid, newest id first, and lets the user
 * open or delete them. A tap stores the book in mItem and shows a video ad; when the ad closes,
 * adCloseCallBack() opens the reader for that book. A long press asks for confirmation, deletes
 * the row by id and reloads. Every refresh goes through loadData(): at start, after a deletion,
 * and when a successful AddBookSuccessEvent arrives on the main thread.
 */
package noval.reader.lfive.activity;

import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.ad.AdActivity;
import noval.reader.lfive.adapter.TabsAdapter;
import noval.reader.lfive.decoration.GridSpaceItemDecoration;
import noval.reader.lfive.entity.AddBookSuccessEvent;
import noval.reader.lfive.entity.BookModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class ReadActivity extends AdActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    private TabsAdapter mAdapter;
    @BindView(com.uinyu.eahlh.ze.R.id.topBar)
    QMUITopBarLayout topBar;
    /**
     * Book picked by the last tap, held while the ad plays and reset after the reader is launched.
     */
    private BookModel mItem;

    @Override
    protected void init() {
        topBar.setTitle("我的书库");
        topBar.addLeftBackImageButton().setOnClickListener(v -> {
            finish();
        });
        initList();
    }

    private void initList() {
        // Starts with no data; the loadData() call at the end of initList() fills it.
        mAdapter = new TabsAdapter(null);
        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        // The span count of 3 matches the layout manager, and both spacing arguments are 12 dp
        // converted to pixels.
        rv.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(activity, 12), QMUIDisplayHelper.dp2px(activity, 12)));
        rv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mItem = mAdapter.getItem(position);
            showVideoAd();
        });
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            new QMUIDialog.MessageDialogBuilder(activity)
                    .setTitle("提示:")
                    .setMessage("确定要删除该书籍吗？")
                    .addAction("取消", (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        // Uses the position captured at long-press time, removes the row by its
                        // database id, then rebuilds the whole list from the database.
                        LitePal.delete(BookModel.class, mAdapter.getItem(position).getId());
                        loadData();
                        Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    })
                    .show();
            // Returning true consumes the long press, so it is not also handled as a tap.
            return true;
        });

        loadData();
    }

    private void loadData() {
        // Descending id order puts the most recently inserted books first.
        List<BookModel> bookModels = LitePal.order("id desc").find(BookModel.class);
        mAdapter.setNewInstance(bookModels);
        // The empty layout appears when the query returns no rows.
        mAdapter.setEmptyView(R.layout.empty_layout);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_read;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDate(AddBookSuccessEvent event) {
        if (event != null && event.isSuccess()) {
            loadData();
        }
    }

    @Override
    protected void adCloseCallBack() {
        super.adCloseCallBack();
        // Posted to the list's queue so the launch runs after the current callback returns; mItem
        // is reset even when null, so an ad closing without a prior tap opens nothing.
        rv.post(() -> {
            if (mItem != null) {
                TurnBookActivity.startActivity(mContext, mItem.getTitle(), mItem.getPath());
            }
            mItem = null;
        });
    }
}
