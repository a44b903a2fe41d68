/*
 * Base for the app's screens. onCreate sets getContentViewId(), binds views, registers with
 * EventBus only when a @Subscribe method exists, and then calls init; onDestroy undoes these
 * steps. loadingDialog holds at most one loading dialog at a time, while tip dialogs close
 * themselves after TIP_DURATION. Back presses pass through doOnBackPressed so that subclasses can
 * override it. A result carrying the permission library's request code is routed to
 * turnSystemPermissionBack.
 */
package noval.reader.lfive.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Screen base: content view, ButterKnife binding, EventBus registration for screens with
 * {@code @Subscribe} methods, loading and tip dialogs, toasts and the back key.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * How long a tip dialog stays on screen, in milliseconds: 1.5 seconds.
     */
    private static final long TIP_DURATION = 1500;

    protected Activity activity;
    protected Context mContext;
    private Unbinder unbinder;
    private QMUITipDialog loadingDialog;

    protected abstract int getContentViewId();

    protected abstract void init();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        activity = this;
        mContext = this;
        // Binding comes after setContentView, because the views must exist before they can be
        // bound.
        unbinder = ButterKnife.bind(this);
        // EventBus refuses to register an object that has no @Subscribe methods, so this check
        // keeps plain screens from failing here.
        if (hasSubscriber(this)) {
            EventBus.getDefault().register(this);
        }
        // init runs last, so subclasses can use bound views and receive events from the start.
        init();
    }

    /** True when the object has a method that EventBus would deliver events to. */
    public static boolean hasSubscriber(Object subscriber) {
        // The loop walks the class and its superclasses up to Object, so a subscriber method
        // declared in a base class also counts; getDeclaredMethods includes private methods.
        for (Class<?> type = subscriber.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog first keeps it from outliving the screen's window.
        hideLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public void showLoading(String msg) {
        showLoading(msg, false);
    }

    /** A loading dialog that the back key can close. */
    public void showLoadingC(String msg) {
        showLoading(msg, true);
    }

    private void showLoading(String msg, boolean cancelable) {
        // Dismissing the previous dialog keeps only one on screen; for example, after two
        // showLoading calls only the second message shows.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create(cancelable);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Setting the field to null makes a further hideLoading call do nothing.
            loadingDialog = null;
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showErrorTip(View view, String msg) {
        showTip(view, msg, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    public void showNormalTip(View view, String msg) {
        showTip(view, msg, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    private void showTip(View view, String msg, int iconType) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(this)
                .setIconType(iconType)
                .setTipWord(msg)
                .create();
        dialog.show();
        // Each tip closes itself after TIP_DURATION; the passed view only supplies the delayed
        // post.
        view.postDelayed(dialog::dismiss, TIP_DURATION);
    }

    @Override
    public void onBackPressed() {
        // Back presses go through doOnBackPressed, so a subclass can change the back key while
        // still reaching the default behaviour through super.
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the permission library's settings request trigger the hook; all other
        // results just go to the superclass.
        if (requestCode == XXPermissions.REQUEST_CODE) {
            turnSystemPermissionBack();
        }
    }

    /** Called on return from the system permission settings page. */
    protected void turnSystemPermissionBack() {
    }
}
