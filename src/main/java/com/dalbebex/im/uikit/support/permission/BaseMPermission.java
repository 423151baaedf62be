/*
 * Static helpers: find which of a set of permissions are not yet granted, tell whether any of them
 * needs a rationale, get the context behind an Activity or Fragment target, and keep a flag per
 * permission in the "permission_request" preferences.
 */
package com.dalbebex.im.uikit.support.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/** Runtime-permission checks shared by the permission requesters. */
public class BaseMPermission {

    public static boolean isRuntimePermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * True when every permission is granted, so an empty list also gives true.
     */
    public static boolean hasManifestPermissions(Context context, String... permissions) {
        return findDeniedPermissions(context, permissions).isEmpty();
    }

    /**
     * Keeps the order of the input and lists a permission twice if it is passed twice.
     */
    public static List<String> findDeniedPermissions(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Whether the user should be told why any of these is needed before it is asked again. */
    public static boolean shouldShowRationale(Context context, List<String> permissions) {
        // Only an Activity can answer the rationale question, so any other context gives false.
        if (!(context instanceof Activity)) {
            return false;
        }
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                return true;
            }
        }
        return false;
    }

    public static Context getContext(Object target) {
        if (target instanceof Activity) {
            return (Activity) target;
        } else if (target instanceof Fragment) {
            // For a Fragment this is its activity, which is null while the fragment is not
            // attached; any other kind of target also gives null.
            return ((Fragment) target).getActivity();
        }
        return null;
    }

    /** Records that these permissions were (or were not) asked for from this screen. */
    public static void markPermissionRequest(boolean requested, Activity activity, String[] permissions) {
        for (String permission : permissions) {
            // Each call overwrites the flag stored under that permission's name.
            SPUtils.getInstance("permission_request").put(permission, requested);
        }
    }
}
