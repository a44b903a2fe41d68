/*
 * Links LogFrament's four view fields to views in its inflated layout and clears them again on
 * unbind. The constructor looks up each view by id and fails if one is absent or has the wrong
 * type. unbind nulls the fields and may run only once, because a second call throws.
 */
package noval.reader.lfive.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import noval.reader.lfive.R;

public class LogFrament_ViewBinding implements Unbinder {
  private LogFrament target;

  public LogFrament_ViewBinding(LogFrament target, View source) {
    this.target = target;

    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", QMUIAlphaImageButton.class);
    // topBar's id comes from the com.uinyu.eahlh.ze R class, not from this package's R.
    target.topBar = Utils.findRequiredViewAsType(source, com.uinyu.eahlh.ze.R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LogFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list1 = null;
    target.add = null;
    target.topBar = null;
    target.flFeed = null;
  }
}
