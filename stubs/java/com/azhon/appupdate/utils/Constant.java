// Stand-in for the AppUpdate library (com.azhon.appupdate, not served by any registry):
// the FileProvider authority handed to ApkUtil.installApk. The app's manifest declares a
// FileProvider with this authority.
package com.azhon.appupdate.utils;

public final class Constant {
    private Constant() {
    }

    public static final String AUTHORITIES = "com.braretra.mobile.fileProvider";
}
