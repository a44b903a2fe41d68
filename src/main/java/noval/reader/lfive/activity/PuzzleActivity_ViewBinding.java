/*
 * Assigns PuzzleActivity's top bar and game view fields from views in a layout and sets them back
 * to null in unbind().
 */
package noval.reader.lfive.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.uinyu.eahlh.ze.R;

import noval.reader.lfive.view.view.GameView;

public class PuzzleActivity_ViewBinding implements Unbinder {
  private PuzzleActivity target;

  public PuzzleActivity_ViewBinding(PuzzleActivity target) {
    // With no source view given, lookups search the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PuzzleActivity_ViewBinding(PuzzleActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.gameView = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.game_view, "field 'gameView'", GameView.class);
  }

  @Override
  public void unbind() {
    PuzzleActivity target = this.target;
    // A second unbind() throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.gameView = null;
  }
}
