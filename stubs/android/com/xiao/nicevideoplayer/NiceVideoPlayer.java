/*
 * Stand-in for the NiceVideoPlayer library (not served by a reachable registry): a video view
 * playing through the platform's MediaPlayer (VideoView), with a controller on top and a full
 * screen mode that moves the picture over the whole window.
 */
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    /**
     * setPlayerType ignores its argument in this stub, so this value selects nothing and every
     * video plays through VideoView; the NiceVideoPlayer library uses the player type to choose
     * between IjkPlayer and the platform's MediaPlayer.
     */
    public static final int TYPE_NATIVE = 1;

    private final FrameLayout container;
    private final VideoView videoView;
    private TxVideoPlayerController controller;
    private boolean fullScreen;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        container.addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(container, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** Only the platform's MediaPlayer is here, so every type plays through it. */
    public void setPlayerType(int playerType) {
    }

    /** url: a path, file, content, android.resource or http(s) URI. */
    public void setUp(String url, Map<String, String> headers) {
        Uri uri = Uri.parse(url);
        if (headers == null) {
            videoView.setVideoURI(uri);
        } else {
            videoView.setVideoURI(uri, headers);
        }
    }

    public void setController(TxVideoPlayerController controller) {
        controller.player = this;
        this.controller = controller;
        container.addView(controller, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void start() {
        NiceVideoPlayerManager.instance().current = this;
        videoView.start();
    }

    void release() {
        exitFullScreen();
        videoView.stopPlayback();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    void enterFullScreen() {
        if (fullScreen) {
            return;
        }
        Activity activity = (Activity) getContext();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        removeView(container);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        fullScreen = true;
        controller.full.setText("退出全屏");
    }

    public void exitFullScreen() {
        if (!fullScreen) {
            return;
        }
        Activity activity = (Activity) getContext();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((ViewGroup) container.getParent()).removeView(container);
        addView(container, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        fullScreen = false;
        controller.full.setText("全屏");
    }
}
