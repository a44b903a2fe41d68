/*
 * Base for the tab pages. onCreateView inflates getLayoutId() and binds views; onViewCreated
 * registers with EventBus when a @Subscribe method exists and then calls init; onDestroyView
 * undoes both. showVideoAd and showFeedAd hand the host activity to AdActivity's static helpers,
 * so onAttach must have run first. When the rewarded video closes, control lands in
 * fragmentAdClose.
 */
package noval.reader.lfive.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

import noval.reader.lfive.base.BaseActivity;

/** Tab base with ads: layout, ButterKnife binding, EventBus, the video before an action, feed ads. */
public abstract class AdFragment extends Fragment {
    protected Activity mActivity;
    protected Context mContext;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The host is cast to Activity because the ad helpers need an Activity.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The unbinder is kept so that onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws on a second registration of the same object, so isRegistered guards the
        // case where the view is created again while still registered.
        if (BaseActivity.hasSubscriber(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // init runs after binding and registration, so it can use the bound views and receive
        // events.
        init();
    }

    @Override
    public void onDestroyView() {
        // Closes any loading dialog this page left open before its view goes away.
        hideLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    protected void showVideoAd() {
        // showVideo runs the callback either after the video or at once when no video plays, so
        // fragmentAdClose is the one place to put the waiting action.
        AdActivity.showVideo(mActivity, this::fragmentAdClose);
    }

    /** The action waiting for the video runs here. */
    protected void fragmentAdClose() {
    }

    protected void showFeedAd(FrameLayout container) {
        AdActivity.showExpressAd(mActivity, AdConfig.getFeedCodeId(), container);
    }

    protected void showLoading(String msg) {
        // The loading dialog belongs to the host; nothing happens when the host is not a
        // BaseActivity.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showLoading(msg);
        }
    }

    protected void hideLoading() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).hideLoading();
        }
    }

    /** Called on return from the system permission settings page. */
    protected void turnSystemPermissionBack() {
    }
}
