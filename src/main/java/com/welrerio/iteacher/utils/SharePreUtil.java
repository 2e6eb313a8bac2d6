package com.welrerio.iteacher.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the audio player (the last track played), kept apart from PreferencesUtil.
 */
public class SharePreUtil {
    private SharedPreferences sp;

    public SharePreUtil(Context context) {
        sp = context.getSharedPreferences("music", Context.MODE_PRIVATE);
    }

    public void setValue(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }
}
