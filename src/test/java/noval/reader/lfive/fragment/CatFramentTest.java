/*
 * Exercises the recording buttons of the 猫咪 tab's CatFrament with the record-audio and storage
 * permissions granted. One press starts recording, a second press stops it, and after a delay a
 * result view appears. The cat button must show a string from the fragment's private VoiceResult
 * array, read by reflection. The human button must choose a clip named in Util.getData and backed
 * by an mp3 in assets, and that clip switches the play icon while it plays. Without the microphone
 * permission the button stays idle and a dialog opens.
 */
package noval.reader.lfive.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.hjq.permissions.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import noval.reader.lfive.MainActivity;
import noval.reader.lfive.R;
import noval.reader.lfive.TestSupport;
import noval.reader.lfive.util.Util;

@RunWith(RobolectricTestRunner.class)
public class CatFramentTest {
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.resetAds();
        Application app = RuntimeEnvironment.getApplication();
        // Granted in setUp so that each test's first press records; the denial test revokes
        // RECORD_AUDIO after the activity is built.
        shadowOf(app).grantPermissions(Permission.RECORD_AUDIO, Permission.WRITE_EXTERNAL_STORAGE);
        // Environment.isExternalStorageManager() reads the first external storage dir.
        ShadowEnvironment.addExternalDir("sdcard");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.openTab(main, "猫咪");
    }

    /**
     * Advances the main looper's clock by ms and runs the tasks that fall due in that time, so
     * timed UI steps happen without real waiting.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Identifies a button's current icon by the resource id its drawable was created from, as the
     * shadow drawable records it.
     */
    private static int icon(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads a private CatFrament field by reflection from the first CatFrament attached to the
     * activity, and throws AssertionError when none is attached.
     */
    private Object field(String name) throws Exception {
        Field field = CatFrament.class.getDeclaredField(name);
        field.setAccessible(true);
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CatFrament) return field.get(fragment);
        }
        throw new AssertionError("no CatFrament");
    }

    /** Taps the button to record, then again to stop, and waits out the code's 3 s for the result. */
    private void recordAndStop(int buttonId, int hintId, int resultId) throws InterruptedException {
        ImageButton button = main.findViewById(buttonId);
        TextView hint = main.findViewById(hintId);
        button.performClick();
        // Lets the click's posted UI work run before the icon and hint are checked.
        idle(100);
        assertEquals(R.mipmap.d_btn_finish, icon(button));
        assertEquals("正在录音,点击完成", hint.getText().toString());
        button.performClick();
        idle(100);
        assertEquals(R.mipmap.d_btn_record, icon(button));
        assertEquals("", hint.getText().toString());
        View result = main.findViewById(resultId);
        TestSupport.idleUntil(() -> result.getVisibility() == View.VISIBLE);
    }

    @Test
    public void catButtonShowsAPhraseFromTheList() throws Exception {
        recordAndStop(R.id.qibmg, R.id.tvmg, R.id.tvmgfy);

        TextView result = main.findViewById(R.id.tvmgfy);
        assertTrue(Arrays.asList((String[]) field("VoiceResult")).contains(result.getText().toString()));
    }

    @Test
    public void humanButtonGivesAClipThatPlays() throws Exception {
        // Every media source reports a 300 ms duration with no preparation delay, so the 1000 ms
        // idle below outlasts playback and completion switches the icon back.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        recordAndStop(R.id.qibr, R.id.tvr, R.id.qibmy);

        ImageButton play = main.findViewById(R.id.qibmy);
        String clip = (String) field("path");
        assertTrue(Util.getData().contains(clip));
        // The clip name must map to a non-empty asset at voice/<name>.mp3.
        assertTrue(main.getAssets().openFd("voice/" + clip + ".mp3").getLength() > 0);

        play.performClick();
        assertEquals(R.mipmap.record_voice_pause, icon(play));
        idle(1000);
        assertEquals(R.mipmap.record_voice_play, icon(play));
    }

    @Test
    public void withoutTheMicrophoneNothingRecordsAndItAsks() {
        // Denied after setUp granted it, so the check made at click time finds the permission
        // missing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Permission.RECORD_AUDIO);
        ImageButton button = main.findViewById(R.id.qibr);
        button.performClick();
        idle(100);
        assertEquals(R.mipmap.d_btn_record, icon(button));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
