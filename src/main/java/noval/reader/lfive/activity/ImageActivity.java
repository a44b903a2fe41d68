/*
 * Shows one banner category's images in a two-column staggered grid. startJump passes the
 * category's position; init looks up that BtnModel entry, loads its image URLs by the entry's
 * type1, and hands the same list to both the adapter and the full-screen preview.
 */
package noval.reader.lfive.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.ad.AdActivity;
import noval.reader.lfive.adapter.StagAdapter;
import noval.reader.lfive.entity.BtnModel;
import noval.reader.lfive.entity.ImageModel;

/** The images of one home banner category; a tap opens the full-screen preview at that image. */
public class ImageActivity extends AdActivity {
    /**
     * topBar and list1 are filled by ImageActivity_ViewBinding during onCreate, before init runs.
     */
    @BindView(com.uinyu.eahlh.ze.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;

    /**
     * The position is an index into BtnModel.getImageType(), so a caller must pass one within that
     * list.
     */
    public static void startJump(Context context, int position) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // A missing extra falls back to 0, the first category.
        BtnModel model = BtnModel.getImageType().get(getIntent().getIntExtra("position", 0));
        topBar.setTitle(model.title);
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        List<String> images = ImageModel.getDatas(model.type1);
        list1.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        StagAdapter adapter = new StagAdapter(images);
        list1.setAdapter(adapter);
        // The click position matches the index in images, because the adapter was built from the
        // same list; the preview therefore opens on the tapped image.
        adapter.setOnItemClickListener((adapter1, view, position) -> ImagePreview.getInstance()
                .setContext(activity)
                .setIndex(position)
                .setImageList(images)
                .setShowCloseButton(true)
                .setShowDownButton(true)
                .start());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_image;
    }
}
