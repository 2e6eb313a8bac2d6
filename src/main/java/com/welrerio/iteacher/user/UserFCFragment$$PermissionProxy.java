/*
 * Routes permission results for UserFCFragment. Request code 4 calls requestContactSuccess when
 * granted and requestContactFailed when denied, and any other code does nothing.
 */
package com.welrerio.iteacher.user;

import com.zhy.m.permission.PermissionProxy;

public class UserFCFragment$$PermissionProxy implements PermissionProxy<UserFCFragment> {
    @Override
    public void grant(UserFCFragment source, int requestCode) {
        switch (requestCode) {
            case 4:
            	source.requestContactSuccess();
            	break;
        }
    }

    @Override
    public void denied(UserFCFragment source, int requestCode) {
        switch (requestCode) {
            case 4:
            	source.requestContactFailed();
            	break;
        }
    }

    @Override
    public void rationale(UserFCFragment source, int requestCode) {
    }

    /**
     * Always false, so no rationale is requested and rationale above stays empty.
     */
    @Override
    public boolean needShowRationale(int requestCode) {
    	return false;
    }
}
