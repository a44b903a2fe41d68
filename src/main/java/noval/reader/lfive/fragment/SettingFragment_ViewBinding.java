/*
 * Binds SettingFragment's top bar, notice icon and feed container, and sends clicks on four views
 * to viewClick. The constructor fails if a required view is missing or has the wrong type. It
 * keeps each clickable view so that unbind can detach its listener. unbind also nulls the three
 * fragment fields and throws if it runs twice.
 */
package noval.reader.lfive.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import noval.reader.lfive.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View qibUserNoticeView;

  private View feedbackView;

  private View policyView;

  private View layoutPrivacyView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    // The notice view is both a field and a click target, so it is found once, cast to ImageView
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
    target.qib_user_notice = Utils.castView(view, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
    qibUserNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    // feedback, policy and layoutPrivacy have no fragment fields; they are only click targets,
    // held here for unbind.
    view = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
    layoutPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind reaches the null check and throws.
    this.target = null;

    target.topBar = null;
    target.qib_user_notice = null;
    target.flFeed = null;

    qibUserNoticeView.setOnClickListener(null);
    qibUserNoticeView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    layoutPrivacyView.setOnClickListener(null);
    layoutPrivacyView = null;
  }
}
