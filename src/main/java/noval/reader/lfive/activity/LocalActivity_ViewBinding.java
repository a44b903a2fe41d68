/*
 * Wires four views from a layout into fields of a LocalActivity and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, while the two-argument one
 * searches any given root. Each lookup throws if its id is missing or the found view is not of the
 * requested type, so the layout must contain all four.
 */
package noval.reader.lfive.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.uinyu.eahlh.ze.R;

public class LocalActivity_ViewBinding implements Unbinder {
    private LocalActivity target;

    public LocalActivity_ViewBinding(LocalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LocalActivity_ViewBinding(LocalActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.list = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.list, "field 'list'", RecyclerView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
        target.empty_picker_media = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.empty_picker_media, "field 'empty_picker_media'", QMUIEmptyView.class);
    }

    @Override
    public void unbind() {
        LocalActivity target = this.target;
        // The target is nulled just below, so a second unbind is rejected here instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.list = null;
        target.bannerView = null;
        target.empty_picker_media = null;
    }
}
