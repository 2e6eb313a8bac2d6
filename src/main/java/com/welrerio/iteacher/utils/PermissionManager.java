package com.welrerio.iteacher.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the storage permissions a screen needs before it reads videos and writes frames.
 */
public class PermissionManager {
    private static final int REQUEST_START_PERMISSION = 100;
    private static PermissionManager instance;

    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /**
     * Requests only the permissions not yet granted; below Android 6.0 they are granted at install.
     */
    public void getStartPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        String[] needed = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> missing = new ArrayList<>();
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.size() > 0) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_START_PERMISSION);
        }
    }
}
