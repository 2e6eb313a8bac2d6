// Stand-in for the MPermissions library: asks the platform for permissions and hands the answer to the caller's $$PermissionProxy class.
package com.zhy.m.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers go to the class named after the caller's class plus $$PermissionProxy, which is created
 * by reflection on each call; if that class is missing, an IllegalStateException is thrown.
 * Permissions already held are granted at once. A rationale replaces the request only when the
 * proxy asks for one and the platform advises it for a missing permission.
 */
public class MPermissions {

    private static final String SUFFIX = "$$PermissionProxy";

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        request(activity, activity, requestCode, permissions);
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        request(fragment, fragment.getActivity(), requestCode, permissions);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        dispatchResult(activity, requestCode, grantResults);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        dispatchResult(fragment, requestCode, grantResults);
    }

    /** Permissions already held are granted at once; the others are asked for. */
    @SuppressWarnings("unchecked")
    private static void request(Object source, Activity activity, int requestCode, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        PermissionProxy proxy = findProxy(source);
        if (missing.isEmpty()) {
            proxy.grant(source, requestCode);
            return;
        }
        if (proxy.needShowRationale(requestCode)) {
            for (String permission : missing) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    proxy.rationale(source, requestCode);
                    return;
                }
            }
        }
        String[] asked = missing.toArray(new String[0]);
        if (source instanceof Fragment) {
            ((Fragment) source).requestPermissions(asked, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, asked, requestCode);
        }
    }

    /** Granted only when every answer is a grant; a cancelled request (no answers) counts as denied. */
    @SuppressWarnings("unchecked")
    private static void dispatchResult(Object source, int requestCode, int[] grantResults) {
        PermissionProxy proxy = findProxy(source);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            proxy.grant(source, requestCode);
        } else {
            proxy.denied(source, requestCode);
        }
    }

    private static PermissionProxy findProxy(Object source) {
        try {
            return (PermissionProxy) Class.forName(source.getClass().getName() + SUFFIX).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no " + source.getClass().getName() + SUFFIX, e);
        }
    }
}
