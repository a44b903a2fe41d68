/*
 * Connects PuzzleFrament's top bar, two lists and feed container to views found by id in the
 * fragment's layout, and fails at once if one is missing or has another type. unbind nulls those
 * four fields and throws if it is called a second time.
 */
package noval.reader.lfive.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.uinyu.eahlh.ze.R;

public class PuzzleFrament_ViewBinding implements Unbinder {
  private PuzzleFrament target;

  public PuzzleFrament_ViewBinding(PuzzleFrament target, View source) {
    this.target = target;

    // R is imported from com.uinyu.eahlh.ze here, so the other three ids are written with the full
    // noval.reader.lfive.R name.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.list1 = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.list1, "field 'list1'", RecyclerView.class);
    target.flFeed = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.list2 = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.list2, "field 'list2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PuzzleFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.list1 = null;
    target.flFeed = null;
    target.list2 = null;
  }
}
