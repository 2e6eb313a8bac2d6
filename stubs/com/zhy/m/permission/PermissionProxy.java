// Stand-in for the MPermissions library: the per-class proxy (SourceClass$$PermissionProxy) that routes a request code to the class's annotated methods.
package com.zhy.m.permission;

public interface PermissionProxy<T> {
    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
