/*
 * Builds the home screen: an auto-rotating banner of image categories, a two-column staggered
 * image grid, and a feed ad. A banner tap stores clickPos and a grid tap stores imgPos, and each
 * then shows a video ad. After the ad closes, fragmentAdClose reads them to open ImageActivity or
 * a full-screen ImagePreview, then resets both to -1.
 */
package noval.reader.lfive.fragment;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.AlphaPageTransformer;

import noval.reader.lfive.R;
import noval.reader.lfive.activity.ImageActivity;
import noval.reader.lfive.ad.AdFragment;
import noval.reader.lfive.adapter.ImageTitleAdapter;
import noval.reader.lfive.adapter.StagAdapter;
import noval.reader.lfive.entity.BtnModel;
import noval.reader.lfive.entity.ImageModel;

public class ImageFrament extends AdFragment {
    @BindView(com.uinyu.eahlh.ze.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.indicator)
    DrawableIndicator indicator;
    private StagAdapter stagAdapter;
    /**
     * -1 means no pending selection; any other value is the position tapped before the current ad.
     */
    private int imgPos = -1,clickPos = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }

    @Override
    protected void init() {

        topBar.setTitle("首页");
        ImageTitleAdapter adapter = new ImageTitleAdapter(BtnModel.getImageType());
        banner.setAdapter(adapter);
        banner.setIndicator(indicator,false);
        banner.setLoopTime(3500);
        banner.addPageTransformer(new AlphaPageTransformer());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                clickPos = position;
                showVideoAd();
            }
        });
        stagAdapter = new StagAdapter(ImageModel.getDatas7());
        rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rv.setAdapter(stagAdapter);
        stagAdapter.setOnItemClickListener((adapter1, view, position) -> {
            imgPos = position;
            showVideoAd();
        });
        showFeedAd(flFeed);
    }

    @Override
    protected void fragmentAdClose() {
        topBar.post(() -> {
            // clickPos is checked first, so a banner tap wins if both are set. Resetting both
            // afterwards means an ad close with no new tap opens nothing.
            if (clickPos != -1){
                ImageActivity.startJump(mContext, clickPos);
            }else if (imgPos != -1) {
                // imgPos indexes the list the grid adapter received, but the preview gets a second
                // getDatas7 result, so that call must return the same images in the same order.
                ImagePreview.getInstance()
                        // 上下文
                        .setContext(requireContext())
                        // 设置从第几张开始看（索引从0开始）
                        .setIndex(imgPos)
                        // 设置图片列表
                        .setImageList(ImageModel.getDatas7())
                        //是否显示右上角关闭按钮
                        .setShowCloseButton(true)
                        // 是否显示下载按钮
                        .setShowDownButton(true)
                        // 开启预览
                        .start();
            }
            imgPos = -1;
            clickPos = -1;
        });
    }

}
