/*
 * Sets TurnBookActivity's top bar, reader view and banner container from a layout and clears them
 * in unbind().
 */
package noval.reader.lfive.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nurmemet.readbook.widget.NurReaderView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import noval.reader.lfive.R;

public class TurnBookActivity_ViewBinding implements Unbinder {
  private TurnBookActivity target;

  public TurnBookActivity_ViewBinding(TurnBookActivity target) {
    // Uses the window's decor view as the search root, so the content view must exist before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public TurnBookActivity_ViewBinding(TurnBookActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another type, naming the field in the
    // message.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.nurReaderView = Utils.findRequiredViewAsType(source, R.id.nurReaderView, "field 'nurReaderView'", NurReaderView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, com.uinyu.eahlh.ze.R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    TurnBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a repeat call hits the guard above.
    this.target = null;

    target.topbar = null;
    target.nurReaderView = null;
    target.bannerView = null;
  }
}
