/*
 * Declares the app's custom push-message permission name as a constant.
 */
package com.welrerio.iteacher;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.welrerio.iteacher.permission.JPUSH_MESSAGE";
  }
}
