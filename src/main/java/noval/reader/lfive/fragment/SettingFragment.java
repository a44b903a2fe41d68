/*
 * Settings page with links to feedback, the user agreement and the privacy policy, plus a toggle
 * for personalized recommendations. When init runs, the toggle's icon follows
 * TTAdManagerHolder.getNoticeState. Each tap flips that state through updateNotice, swaps the icon
 * and shows a toast. The toggle is visible only for certain build channels, read from the channel
 * string resource.
 */
package noval.reader.lfive.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import noval.reader.lfive.R;
import noval.reader.lfive.activity.FeedbackActivity;
import noval.reader.lfive.activity.PrivacyActivity;
import noval.reader.lfive.ad.AdFragment;
import noval.reader.lfive.ad.TTAdManagerHolder;

public class SettingFragment extends AdFragment {

    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void init() {
        topBar.setTitle("我的");
        // The icon shows the stored state, open or closed, before any tap.
        if (TTAdManagerHolder.getNoticeState())
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        else
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        // The personalized recommendation switch is only shown on these channels
        if ("vivo".equals(getString(R.string.channel)) || "xiaomi".equals(getString(R.string.channel)) || "baidu".equals(getString(R.string.channel)))
            qib_user_notice.setVisibility(View.VISIBLE);
        else
            qib_user_notice.setVisibility(View.GONE);
        showFeedAd(flFeed);
    }

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    @OnClick({R.id.layoutPrivacy, R.id.policy, R.id.qib_user_notice, R.id.feedback})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.feedback: {
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            }
            // The policy entry opens the user agreement and the privacy entry the privacy policy.
            case R.id.policy:
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowUserAgreement);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowPolicy);
                break;
            case R.id.qib_user_notice: {
                // The stored state is read again here instead of being inferred from the icon, so
                // the toggle flips whatever updateNotice last saved: open becomes closed, and
                // closed becomes open.
                if (TTAdManagerHolder.getNoticeState()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    TTAdManagerHolder.updateNotice(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    TTAdManagerHolder.updateNotice(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

}
