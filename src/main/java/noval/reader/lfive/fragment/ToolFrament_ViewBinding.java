/*
 * Connects a ToolFrament's view fields and click handler to its inflated layout. The constructor
 * looks up each view by id and routes clicks on three views to target.onClick; unbind undoes all
 * of it once, leaving the fragment's view fields null.
 */
package noval.reader.lfive.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import noval.reader.lfive.R;

public class ToolFrament_ViewBinding implements Unbinder {
    private ToolFrament target;

    private View viewQib1;

    private View viewQib2;

    private View viewQib3;

    /**
     * Each lookup throws, naming the field, if the id is absent or the view has the wrong type, so
     * a layout change fails at bind time.
     */
    public ToolFrament_ViewBinding(final ToolFrament target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, com.uinyu.eahlh.ze.R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
        viewQib1 = bindClick(source, R.id.qib1);
        viewQib2 = bindClick(source, R.id.qib2);
        viewQib3 = bindClick(source, R.id.qib3);
    }

    private View bindClick(View source, int id) {
        View view = Utils.findRequiredView(source, id, "method 'onClick'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return view;
    }

    @Override
    public void unbind() {
        ToolFrament target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.flFeed = null;
        target.list1 = null;

        viewQib1.setOnClickListener(null);
        viewQib1 = null;
        viewQib2.setOnClickListener(null);
        viewQib2 = null;
        viewQib3.setOnClickListener(null);
        viewQib3 = null;
    }
}
