/*
 * Checks the photo screen. With camera and storage permissions, a tap on the shutter saves a
 * picture and hands its path to DistinguishActivity. Without the camera permission, no camera
 * preview is added and the empty view shows instead.
 */
package noval.reader.lfive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import noval.reader.lfive.R;
import noval.reader.lfive.TestSupport;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class RecognitionPhotographActivityTest {
    @Test
    public void takenPhotoGoesToDistinguish() throws Exception {
        TestSupport.resetAds();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An external "sdcard" directory is added so the photo has somewhere to be written.
        ShadowEnvironment.addExternalDir("sdcard");
        // Robolectric's camera hands over an empty JPEG.
        ShadowBitmapFactory.setAllowInvalidImageData(true);
        RecognitionPhotographActivity activity = Robolectric.setupActivity(RecognitionPhotographActivity.class);
        // Idling runs whatever creation posted to the main looper before the shutter is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.qib_photograph).performClick();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the condition keeps it as soon
        // as it is seen.
        TestSupport.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(DistinguishActivity.class.getName(), next[0].getComponent().getClassName());
        // The saved file must be non-empty, and the screen must finish after handing the picture
        // on.
        assertTrue(new File(next[0].getStringExtra("PicturePath")).length() > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutTheCameraPermissionNoCameraOpens() {
        TestSupport.resetAds();
        // Only storage is granted here; leaving CAMERA out is what keeps fl_camera without
        // children.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecognitionPhotographActivity activity = Robolectric.setupActivity(RecognitionPhotographActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.fl_camera)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
    }
}
