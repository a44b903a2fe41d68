/*
 * Binds ImageActivity's topBar and list1 fields to views found under a root view, and clears both
 * fields again on unbind.
 */
package noval.reader.lfive.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.uinyu.eahlh.ze.R;

public class ImageActivity_ViewBinding implements Unbinder {
    private ImageActivity target;

    public ImageActivity_ViewBinding(ImageActivity target) {
        // With no root given, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ImageActivity_ViewBinding(ImageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // its message names the field.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.list1 = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.list1, "field 'list1'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ImageActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.list1 = null;
    }
}
