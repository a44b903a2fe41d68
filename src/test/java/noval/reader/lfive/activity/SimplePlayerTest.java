/*
 * Checks the video player screen. SimplePlayer.playVideo builds the intent, and the test opens the
 * player with it and walks the player's view tree to find the title, the VideoView and the
 * full-screen button. It then checks that back leaves full screen before finishing the screen, and
 * that destroying the screen stops the video.
 */
package noval.reader.lfive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SimplePlayerTest {
    /**
     * Adds the view and then, depth first, every descendant, so a parent always comes before its
     * children.
     */
    private static List<View> views(View view, List<View> all) {
        all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), all);
        }
        return all;
    }

    /**
     * Returns the first view in that order that has the given type and, when text is not null,
     * exactly that text. In that case the view is cast to TextView, so text should only be given
     * for TextView types. Throws AssertionError naming the type and text if nothing matches.
     */
    private static View find(View root, Class<?> type, String text) {
        for (View view : views(root, new ArrayList<>())) {
            if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) return view;
        }
        throw new AssertionError(type + " " + text);
    }

    @Test
    public void playVideoPlaysTheSourceUnderItsTitle() {
        TestSupport.resetAds();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String source = "android.resource://noval.reader.lfive/raw/cat";
        SimplePlayer.playVideo(host, "猫咪视频", source);
        ActivityController<SimplePlayer> controller =
                Robolectric.buildActivity(SimplePlayer.class, shadowOf(host).getNextStartedActivity()).setup();
        SimplePlayer player = controller.get();

        QMUITopBarLayout topBar = player.findViewById(R.id.topbar);
        assertEquals("猫咪视频", topBar.getTitleView().getText().toString());
        NiceVideoPlayer videoPlayer = player.findViewById(R.id.video_player);
        // The title must show inside the player as well as in the top bar.
        find(videoPlayer, TextView.class, "猫咪视频");
        ShadowVideoView video = shadowOf((VideoView) find(videoPlayer, VideoView.class, null));
        assertEquals(source, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        find(videoPlayer, TextView.class, "全屏").performClick();
        assertTrue(videoPlayer.isFullScreen());
        // The first back only leaves full screen; the second finishes the screen.
        player.onBackPressed();
        assertFalse(videoPlayer.isFullScreen());
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());

        // Driving the lifecycle through to destroy is what moves the VideoView to STOP.
        controller.pause().stop().destroy();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
    }
}
