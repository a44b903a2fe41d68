/*
 * Settings screen with entries for feedback, the privacy policy and the user agreement, plus a
 * personalised-recommendation toggle whose state is stored through TTAdManagerHolder. init() picks
 * the toggle icon from the stored state and shows two banner ads. viewClick() handles every bound
 * click by view id; the toggle writes the opposite state and swaps the icon, so the icon keeps
 * matching getNoticeState().
 */
package noval.reader.lfive.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import noval.reader.lfive.R;
import noval.reader.lfive.ad.AdActivity;
import noval.reader.lfive.ad.TTAdManagerHolder;

public class SettingActivity extends AdActivity {

  @BindView(R.id.qib_user_notice)
  ImageView qib_user_notice;
  @BindView(com.uinyu.eahlh.ze.R.id.bannerView)
  FrameLayout bannerView;
  @BindView(R.id.topbar)
  QMUITopBarLayout topBar;

  @Override
  protected void init() {
    topBar.setTitle("我的");
    topBar.addLeftBackImageButton().setOnClickListener(v -> {
      finish();
    });
    // The icon mirrors the stored flag at start; viewClick() keeps the two in step afterwards.
    if (TTAdManagerHolder.getNoticeState()) {
      qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
    } else {
      qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
    }
    // the personalised-recommendation switch is only shown on the vivo channel
    if ("vivo".equals(getString(R.string.channel))) {
      qib_user_notice.setVisibility(View.VISIBLE);
    } else {
      qib_user_notice.setVisibility(View.GONE);
    }

    // The second banner container is looked up directly here instead of through a bound field.
    showSecondPageAd_TwoBanner(bannerView, findViewById(com.uinyu.eahlh.ze.R.id.bannerView2));
  }

  @OnClick({R.id.feedback, R.id.policy, R.id.layoutPrivacy, R.id.qib_user_notice})
  public void viewClick(View view) {
    switch (view.getId()) {
      case R.id.feedback:
        startActivity(new Intent(activity, FeedbackActivity.class));
        break;
      case R.id.layoutPrivacy:
        // The privacy row opens the privacy policy and the policy row the user agreement.
        PrivacyActivity.showRule(activity, PrivacyActivity.ShowPolicy);
        break;
      case R.id.policy:
        PrivacyActivity.showRule(activity, PrivacyActivity.ShowUserAgreement);
        break;
      case R.id.qib_user_notice:
        // Reads the current state and writes its opposite: with true stored, the close icon is
        // shown, updateNotice(false) is called and the "turned off" toast appears.
        if (TTAdManagerHolder.getNoticeState()) {
          qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
          TTAdManagerHolder.updateNotice(false);
          Toast.makeText(activity, "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
        } else {
          qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
          TTAdManagerHolder.updateNotice(true);
          Toast.makeText(activity, "个性化推荐已开启", Toast.LENGTH_SHORT).show();
        }
        break;
    }
  }

  @Override
  protected int getContentViewId() {
    return R.layout.fragment_setting_ui;
  }

}
