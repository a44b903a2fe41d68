/*
 * Stand-in for the XXPermissions library (not served by a reachable registry): checks and asks
 * for runtime permissions through the platform, with a headless fragment that receives the answer.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    /** The request code of the settings page; the activity's onActivityResult sees it on return. */
    public static final int REQUEST_CODE = 1025;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public static boolean isGranted(Context context, String... names) {
        for (String name : names) {
            if (Permission.MANAGE_EXTERNAL_STORAGE.equals(name) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())) {
                    return false;
                }
            } else if (Permission.MANAGE_EXTERNAL_STORAGE.equals(name)) {
                if (!isGranted(context, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)) {
                    return false;
                }
            } else if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void request(OnPermissionCallback callback) {
        if (isGranted(activity, permissions.toArray(new String[0]))) {
            callback.onGranted(permissions, true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
    }

    /** Opens the app's settings page (all-files access for that permission); return lands in onActivityResult. */
    public static void startPermissionActivity(Activity activity, List<String> denied) {
        activity.startActivityForResult(settingsPage(activity, denied), REQUEST_CODE);
    }

    /** The app's settings page that grants the denied permissions (all-files access for that permission). */
    static Intent settingsPage(Context context, List<String> denied) {
        Intent intent;
        if (denied.contains(Permission.MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        }
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        return intent;
    }

    /**
     * Asks the platform for the runtime permissions, then (Android 11 on) for all-files access on
     * its settings page, and reports the answer.
     */
    public static class RequestFragment extends Fragment {
        List<String> permissions;
        OnPermissionCallback callback;

        /** From Android 11 on, all-files access is granted on its settings page, not by a request. */
        private static boolean onSettingsPage(String name) {
            return Permission.MANAGE_EXTERNAL_STORAGE.equals(name) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commit();
                return;
            }
            List<String> runtime = new ArrayList<>();
            for (String name : permissions) {
                if (!onSettingsPage(name)) {
                    runtime.add(name);
                }
            }
            if (runtime.isEmpty()) {
                askOnSettingsPageOrReport();
            } else {
                requestPermissions(runtime.toArray(new String[0]), 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            askOnSettingsPageOrReport();
        }

        private void askOnSettingsPageOrReport() {
            for (String name : permissions) {
                if (onSettingsPage(name) && !isGranted(requireContext(), name)) {
                    startActivityForResult(settingsPage(requireContext(), permissions), 2);
                    return;
                }
            }
            report();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            report();
        }

        private void report() {
            getParentFragmentManager().beginTransaction().remove(this).commit();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String name : permissions) {
                (isGranted(requireContext(), name) ? granted : denied).add(name);
            }
            if (denied.isEmpty()) {
                callback.onGranted(granted, true);
                return;
            }
            if (!granted.isEmpty()) {
                callback.onGranted(granted, false);
            }
            // Only a runtime permission can be refused for good; the settings page can be opened again.
            boolean never = false;
            for (String name : denied) {
                never |= !onSettingsPage(name) && !shouldShowRequestPermissionRationale(name);
            }
            callback.onDenied(denied, never);
        }
    }
}
