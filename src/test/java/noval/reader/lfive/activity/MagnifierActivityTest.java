/*
 * Checks the magnifier's zoom buttons. With max-zoom 30, each step is 3: iv_magnifier6 zooms in,
 * iv_magnifier3 zooms out, and iv_magnifier5 toggles a freeze during which zooming in does
 * nothing.
 */
package noval.reader.lfive.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import noval.reader.lfive.R;
import noval.reader.lfive.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class MagnifierActivityTest {
    @Test
    public void zoomStepsByATenthOfMaxZoomAndStopsWhileFrozen() {
        TestSupport.resetAds();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric keeps one Parameters object per camera id.
        Camera.open().getParameters().set("max-zoom", 30);
        // max-zoom is set before setup, so the camera the activity gets already carries the limit
        // of 30.
        MagnifierActivity activity = Robolectric.setupActivity(MagnifierActivity.class);
        Runnable zoomIn = () -> activity.findViewById(R.id.iv_magnifier6).performClick();

        zoomIn.run();
        zoomIn.run();
        // Zoom starts at 0, so two steps of 30 / 10 = 3 give 6, and one step out gives 3.
        assertEquals(6, activity.getMParameters().getZoom());
        activity.findViewById(R.id.iv_magnifier3).performClick();
        assertEquals(3, activity.getMParameters().getZoom());

        // The first press freezes the zoom, so it stays at 3. The second press unfreezes it, and
        // the next step reaches 6.
        activity.findViewById(R.id.iv_magnifier5).performClick();
        zoomIn.run();
        assertEquals(3, activity.getMParameters().getZoom());
        activity.findViewById(R.id.iv_magnifier5).performClick();
        zoomIn.run();
        assertEquals(6, activity.getMParameters().getZoom());
    }
}
