/*
 * Connects InputActivity's layout to its fields and sends clicks on the cover, the file button and
 * the save view to InputActivity.onClick. The constructor looks up each view by id and assigns it
 * to the activity. It also keeps the clickable views so unbind() can detach their listeners and
 * clear every reference.
 */
package noval.reader.lfive.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import noval.reader.lfive.R;

public class InputActivity_ViewBinding implements Unbinder {
  private InputActivity target;

  /**
   * The three view fields exist only so unbind() can remove the click listeners set in the
   * constructor.
   */
  private View view7f080132;

  private View view7f080075;

  private View view7f080218;

  /**
   * Uses the window's decor view as the root, so every id is searched for in the whole window.
   */
  public InputActivity_ViewBinding(InputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputActivity_ViewBinding(final InputActivity target, View source) {
    this.target = target;

    View view;
    // The "Required" lookups fail when an id is missing from the layout, and the quoted text names
    // the field in that error.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, com.uinyu.eahlh.ze.R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_fenmian, "field 'iv_fenmian' and method 'onClick'");
    target.iv_fenmian = Utils.castView(view, R.id.iv_fenmian, "field 'iv_fenmian'", ImageView.class);
    view7f080132 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_book, "field 'btn_book' and method 'onClick'");
    target.btn_book = Utils.castView(view, R.id.btn_book, "field 'btn_book'", Button.class);
    view7f080075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save view is bound only for clicks; no field of the activity receives it.
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    view7f080218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputActivity target = this.target;
    // A second unbind() throws instead of passing silently; target is cleared first so that this
    // check holds on later calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.bannerView = null;
    target.iv_fenmian = null;
    target.tv_name = null;
    target.btn_book = null;

    view7f080132.setOnClickListener(null);
    view7f080132 = null;
    view7f080075.setOnClickListener(null);
    view7f080075 = null;
    view7f080218.setOnClickListener(null);
    view7f080218 = null;
  }
}
