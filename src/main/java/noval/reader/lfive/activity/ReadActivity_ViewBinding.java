package noval.reader.lfive.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import noval.reader.lfive.R;

/**
 * Binds rv and topBar. Both are required, so a missing id throws with the field name. The topBar
 * id comes from a different R class than rv.
 */
public class ReadActivity_ViewBinding implements Unbinder {
  private ReadActivity target;

  public ReadActivity_ViewBinding(ReadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReadActivity_ViewBinding(ReadActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, com.uinyu.eahlh.ze.R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    ReadActivity target = this.target;
    // Bindings can be cleared once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity no longer holds the views.
    target.rv = null;
    target.topBar = null;
  }
}
