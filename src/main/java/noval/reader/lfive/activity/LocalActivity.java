/*
 * Lists, in a four-column grid, every file under external storage whose name ends with "." plus
 * the requested kind, and opens a tapped book after an ad. init checks storage permission first.
 * loadData then walks the directory tree on a background thread and hands the collected list to
 * the adapter on the UI thread. A tap stores the item in model and shows a video ad, and
 * adCloseCallBack opens that book in TurnBookActivity.
 */
package noval.reader.lfive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.uinyu.eahlh.ze.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import noval.reader.lfive.ad.AdActivity;
import noval.reader.lfive.adapter.LocalAdapter;
import noval.reader.lfive.decoration.GridSpaceItemDecoration;
import noval.reader.lfive.entity.DocumentModel;
import noval.reader.lfive.util.MyPermissionsUtils;

public class LocalActivity extends AdActivity {

    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    private String kind;
    private int type;
    private static final String TAG = "TAG";
    private File sdCard;
    private File root;
    private List<DocumentModel> dataList;
    private List<DocumentModel> dataList1;
    private LocalAdapter checkFileAdapter;
    @BindView(noval.reader.lfive.R.id.list)
    RecyclerView list;
    @BindView(noval.reader.lfive.R.id.empty_picker_media)
    QMUIEmptyView empty_picker_media;
    DocumentModel model;
    private int pos = -1;


    /**
     * Sends only "kind"; without a "type" extra, init reads type as -1 and every item found
     * carries -1.
     */
    public static void showDetail(Context context, String kind) {
        Intent intent = new Intent(context, LocalActivity.class);
        intent.putExtra("kind", kind);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewId() {
        return noval.reader.lfive.R.layout.activity_checkfile_ui;
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        kind = getIntent().getStringExtra("kind");
        type = getIntent().getIntExtra("type", -1);
        topBar.setTitle("本地书籍");
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));
        dataList = new ArrayList<>();
        checkFileAdapter = new LocalAdapter();
        list.setLayoutManager(new GridLayoutManager(activity, 4));
        list.addItemDecoration(new GridSpaceItemDecoration(4, QMUIDisplayHelper.dp2px(activity, 0), QMUIDisplayHelper.dp2px(activity, 5)));
        list.setAdapter(checkFileAdapter);
        checkFileAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped item is remembered here because the book opens only later, when the ad
            // closes.
            model = checkFileAdapter.getItem(position);
            showVideoAd();
        });
        sdCard = Environment.getExternalStorageDirectory();
        root = Environment.getExternalStorageDirectory();
        // Either permission is enough to scan. Otherwise the empty view offers a button that
        // requests MANAGE_EXTERNAL_STORAGE with loadData as the callback.
        if (XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE) || XXPermissions.isGranted(this, Permission.WRITE_EXTERNAL_STORAGE)) {
            loadData();
        } else {
            empty_picker_media.show(false, "未授予存储权限，无法使用该功能，是否需要去授权？", "", "去授权", v -> MyPermissionsUtils.requestPermissionsTurn(this, () -> {
                empty_picker_media.show(true, "正在加载...", null, null, null);
                loadData();
            }, Permission.MANAGE_EXTERNAL_STORAGE));
        }
    }

    @Override
    protected void adCloseCallBack() {
        super.adCloseCallBack();
        // Posting to topBar queues the start behind the current ad-close handling; nothing opens
        // if no item was tapped.
        topBar.post(() -> {
            if (model != null)
                TurnBookActivity.startActivity(mContext, model.getTitle(), model.getPath());
        });
    }

    private void loadData() {
        showLoading("正在加载书籍");
        empty_picker_media.hide();
        // Scanning a whole storage tree can take long, so it runs on a new thread. dataList is
        // filled there and read on the UI thread only after getAllFiles returns.
        topBar.post(() -> new Thread(() -> {
            getAllFiles(sdCard, kind, type);
            runOnUiThread(() -> {
                hideLoading();
                // An empty result shows the empty layout instead of an empty grid.
                if (dataList.size() > 0) {
                    checkFileAdapter.setNewInstance(dataList);
                } else {
                    checkFileAdapter.setEmptyView(noval.reader.lfive.R.layout.empty);
                }
            });
        }).start());
    }

    /**
     * Depth-first walk: each subfolder is entered as it is met, so its files are added before
     * those of later entries. listFiles returns null for a folder that cannot be read, and such a
     * folder is skipped.
     */
    private void getAllFiles(File root, String kind, int type) {
        File files[] = root.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    getAllFiles(f, kind, type);
                } else {
                    //过滤出文件名为哪种类型
                    if (f.getName().endsWith("." + kind)) {
                        dataList.add(new DocumentModel(f.getName(), f.getPath(), type));
                    }
                }
            }
        }
    }
}
