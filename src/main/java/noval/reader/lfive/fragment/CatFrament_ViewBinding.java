/*
 * Wires CatFrament's eight view fields to views looked up by id in the given layout, and routes
 * taps on qibr, qibmg and qibmy to its onClick. The three button views are also kept here so that
 * unbind can detach their listeners. topBar's id comes from com.uinyu.eahlh.ze.R and every other
 * id from noval.reader.lfive.R, so both sets must resolve to views inside source.
 */
package noval.reader.lfive.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.uinyu.eahlh.ze.R;

public class CatFrament_ViewBinding implements Unbinder {
  private CatFrament target;

  private View qibrView;
  private View qibmgView;
  private View qibmyView;

  public CatFrament_ViewBinding(CatFrament target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.tvr = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.tvr, "field 'tvr'", TextView.class);
    // findRequiredView fails when the id is absent, and castView then checks the type. The same
    // view serves both the field and the listener.
    view = Utils.findRequiredView(source, noval.reader.lfive.R.id.qibr, "field 'qibr' and method 'onClick'");
    target.qibr = Utils.castView(view, noval.reader.lfive.R.id.qibr, "field 'qibr'", QMUIAlphaImageButton.class);
    qibrView = view;
    // DebouncingOnClickListener drops a tap that comes right after another, so a quick double tap
    // calls onClick, and so shows a video ad, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvmg = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.tvmg, "field 'tvmg'", TextView.class);
    view = Utils.findRequiredView(source, noval.reader.lfive.R.id.qibmg, "field 'qibmg' and method 'onClick'");
    target.qibmg = Utils.castView(view, noval.reader.lfive.R.id.qibmg, "field 'qibmg'", QMUIAlphaImageButton.class);
    qibmgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvmgfy = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.tvmgfy, "field 'tvmgfy'", TextView.class);
    view = Utils.findRequiredView(source, noval.reader.lfive.R.id.qibmy, "field 'qibmy' and method 'onClick'");
    target.qibmy = Utils.castView(view, noval.reader.lfive.R.id.qibmy, "field 'qibmy'", QMUIAlphaImageButton.class);
    qibmyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flFeed = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CatFrament target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvr = null;
    target.qibr = null;
    target.tvmg = null;
    target.qibmg = null;
    target.tvmgfy = null;
    target.qibmy = null;
    target.flFeed = null;

    // The listeners are removed through the stored views, because the target's fields were already
    // nulled above.
    qibrView.setOnClickListener(null);
    qibrView = null;
    qibmgView.setOnClickListener(null);
    qibmgView = null;
    qibmyView.setOnClickListener(null);
    qibmyView = null;
  }
}
