/*
 * Binds the top bar, the grid's RecyclerView and the banner container of a MoreArticleActivity,
 * and clears them on unbind. Lookups search the decor view unless a root is supplied, and each one
 * throws if its id is missing or the view has another type.
 */
package noval.reader.lfive.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.uinyu.eahlh.ze.R;

public class MoreArticleActivity_ViewBinding implements Unbinder {
    private MoreArticleActivity target;

    public MoreArticleActivity_ViewBinding(MoreArticleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MoreArticleActivity_ViewBinding(MoreArticleActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.list1 = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.list1, "field 'list1'", RecyclerView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MoreArticleActivity target = this.target;
        // The first unbind nulls the target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.list1 = null;
        target.bannerView = null;
    }
}
