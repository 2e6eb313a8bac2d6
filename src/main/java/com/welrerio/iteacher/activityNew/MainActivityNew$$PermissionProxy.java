/*
 * Forwards MPermissions results to MainActivityNew: request code 15 calls requestSdcardSuccess
 * when granted and requestSdcardFailed when denied, while every other code is ignored.
 */
package com.welrerio.iteacher.activityNew;

import com.zhy.m.permission.PermissionProxy;

public class MainActivityNew$$PermissionProxy implements PermissionProxy<MainActivityNew> {
  @Override
  public void grant(MainActivityNew source, int requestCode) {
    switch(requestCode) {
      case 15:
        source.requestSdcardSuccess();
        break;
      default:
        break;
    }
  }

  @Override
  public void denied(MainActivityNew source, int requestCode) {
    switch(requestCode) {
      case 15:
        source.requestSdcardFailed();
        break;
      default:
        break;
    }
  }

  @Override
  public void rationale(MainActivityNew source, int requestCode) {}

  @Override
  public boolean needShowRationale(int requestCode) {
    // No request code asks for a rationale, so rationale is never triggered through this proxy.
    switch(requestCode) {
      default:
        return false;
    }
  }
}
