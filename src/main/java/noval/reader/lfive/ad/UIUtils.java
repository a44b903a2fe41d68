/*
 * Reads the screen size from the display metrics, in pixels or in dp.
 */
package noval.reader.lfive.ad;

import android.content.Context;
import android.util.DisplayMetrics;

public class UIUtils {
    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Dividing pixels by density gives dp; for example, 1080 px at density 3.0 is 360 dp.
        return metrics.widthPixels / metrics.density;
    }

    public static int px2dip(Context context, float px) {
        // Adding 0.5 before the int cast rounds to the nearest value; for example, 100 px at
        // density 3.0 gives 33.33 plus 0.5, which casts to 33.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
