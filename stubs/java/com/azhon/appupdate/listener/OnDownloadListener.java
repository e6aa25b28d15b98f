// Stand-in for the AppUpdate library (com.azhon.appupdate, not served by any registry):
// download progress callbacks, all delivered on the main thread.
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {
    void start();

    /** max is the total size in bytes, progress the bytes received so far. */
    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
