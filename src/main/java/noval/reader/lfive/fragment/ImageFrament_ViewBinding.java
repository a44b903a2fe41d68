/*
 * Connects ImageFrament's five view fields to views found by id in the given layout, and clears
 * them again on unbind. Each lookup fails when the id is missing or the view has a different type,
 * and a second unbind throws.
 */
package noval.reader.lfive.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.uinyu.eahlh.ze.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

public class ImageFrament_ViewBinding implements Unbinder {
  private ImageFrament target;

  public ImageFrament_ViewBinding(ImageFrament target, View source) {
    this.target = target;

    // topBar uses an id from com.uinyu.eahlh.ze.R while the other four use noval.reader.lfive.R;
    // both must resolve inside source.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.rv, "field 'rv'", RecyclerView.class);
    target.flFeed = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.banner, "field 'banner'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.indicator, "field 'indicator'", DrawableIndicator.class);
  }

  @Override
  public void unbind() {
    ImageFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.rv = null;
    target.flFeed = null;
    target.banner = null;
    target.indicator = null;
  }
}
