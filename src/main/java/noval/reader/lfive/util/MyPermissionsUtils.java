/*
 * Wraps XXPermissions so that a screen can ask for permissions and run one action only after every
 * requested permission is granted.
 */
package noval.reader.lfive.util;

import android.app.Activity;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class MyPermissionsUtils {
    public interface HavePermissionListener {
        void havePermission();
    }

    /**
     * Asks for the permissions; once all are granted the listener runs. Refused for good, it turns
     * to the system settings page, whose return reaches turnSystemPermissionBack().
     */
    public static void requestPermissionsTurn(Activity activity, HavePermissionListener listener, String... permissions) {
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                // A partial grant is ignored here: the listener runs only when all is true, so the
                // action never runs while a permission is still missing.
                if (all) {
                    listener.havePermission();
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                // never means a permission was refused for good and the request dialog can no
                // longer appear, so the user is sent to the settings page for the denied ones.
                if (never) {
                    Toast.makeText(activity, "权限被永久拒绝，请在设置中手动授予", Toast.LENGTH_SHORT).show();
                    XXPermissions.startPermissionActivity(activity, denied);
                } else {
                    Toast.makeText(activity, "获取权限失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
