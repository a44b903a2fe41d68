/*
 * Stand-in for the XXPermissions library (not served by a reachable registry).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all: every permission asked for is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: at least one was refused for good, so only the settings page can grant it. */
    void onDenied(List<String> permissions, boolean never);
}
