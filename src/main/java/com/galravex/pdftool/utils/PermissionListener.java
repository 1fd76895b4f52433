/*
 * Two no-argument callbacks report whether a permission step succeeded or failed.
 */
package com.galravex.pdftool.utils;

public interface PermissionListener {
    void permissionSuccess();
    void permissionFail();
}
