/*
 * Connects ReadFrament's fields and its click handler to the layout. The constructor fills rv,
 * topBar and flFeed by id. It also attaches a DebouncingOnClickListener that forwards to onClick
 * to the qib_local and add views. unbind clears the fields, detaches both listeners and throws if
 * it is called a second time.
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

public class ReadFrament_ViewBinding implements Unbinder {
  private ReadFrament target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; the fragment has no
   * fields for them.
   */
  private View qibLocalView;

  private View addView;

  public ReadFrament_ViewBinding(final ReadFrament target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, com.uinyu.eahlh.ze.R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.qib_local, "method 'onClick'");
    qibLocalView = view;
    // DebouncingOnClickListener passes a tap on to doClick but ignores repeat taps that come in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReadFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.topBar = null;
    target.flFeed = null;

    qibLocalView.setOnClickListener(null);
    qibLocalView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
