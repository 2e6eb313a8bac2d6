/*
 * Four public fields; the @NonNull strings start null, as nothing initializes them.
 */
package com.welrerio.iteacher.bean;

import android.support.annotation.NonNull;

public class ConfigurationBean {
    @NonNull
    public String inputPath;
    @NonNull
    public String outputPath;
    @NonNull
    public String resolution;
    public boolean isLandscape;
}
