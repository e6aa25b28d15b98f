// Stand-in for the AppUpdate library (com.azhon.appupdate, not served by any registry):
// downloads the APK from its URL with okhttp on a background thread into the app's cache,
// shows the progress in a notification with the small icon, and reports to the
// configuration's OnDownloadListener on the main thread.
package com.azhon.appupdate.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {
    private static final String CHANNEL_ID = "appupdate";
    private static final int NOTIFICATION_ID = 0x61707570;
    private static DownloadManager instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private String apkName = "update.apk";
    private String apkUrl;
    private int smallIcon;
    private volatile Call call;
    private volatile boolean cancelled;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** One manager per process, so that cancel() reaches the running download. */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    /** Starts the download; does nothing while one is running. */
    public synchronized void download() {
        if (call != null) {
            return;
        }
        final OnDownloadListener listener = configuration != null ? configuration.getOnDownloadListener() : null;
        final File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File apk = new File(dir, apkName);
        final Call started;
        try {
            started = client.newCall(new Request.Builder().url(apkUrl).build());
        } catch (RuntimeException e) {
            // A missing or malformed URL.
            main.post(() -> {
                if (listener != null) {
                    listener.error(e);
                }
            });
            return;
        }
        call = started;
        cancelled = false;
        main.post(() -> {
            if (listener != null) {
                listener.start();
            }
        });
        Thread worker = new Thread(() -> run(started, apk, listener), "appupdate-download");
        worker.setDaemon(true);
        worker.start();
    }

    /** Stops a running download; its listener then gets cancel(). */
    public void cancel() {
        Call running = call;
        if (running != null) {
            cancelled = true;
            running.cancel();
        }
    }

    private void run(Call running, File apk, OnDownloadListener listener) {
        try (Response response = running.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + apkUrl);
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("empty response for " + apkUrl);
            }
            final long length = body.contentLength();
            long received = 0;
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    received += n;
                    if (length > 0) {
                        int percent = (int) (received * 100 / length);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            final int max = (int) length;
                            final int progress = (int) received;
                            notifyProgress(max, progress);
                            main.post(() -> {
                                if (listener != null) {
                                    listener.downloading(max, progress);
                                }
                            });
                        }
                    }
                }
            }
            // The installer is never opened here once the file is written; the listener's done()
            // must call ApkUtil.installApk. In AppUpdate, the configuration by default opens the
            // install screen when the download is done.
            finish();
            main.post(() -> {
                if (listener != null) {
                    listener.done(apk);
                }
            });
        } catch (IOException e) {
            apk.delete();
            final boolean wasCancelled = cancelled;
            finish();
            main.post(() -> {
                if (listener == null) {
                    return;
                }
                if (wasCancelled) {
                    listener.cancel();
                } else {
                    listener.error(e);
                }
            });
        }
    }

    private void finish() {
        synchronized (this) {
            call = null;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(NOTIFICATION_ID);
        }
    }

    private void notifyProgress(int max, int progress) {
        if (smallIcon == 0) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "App update",
                    NotificationManager.IMPORTANCE_LOW));
        }
        nm.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(apkName)
                .setProgress(max, progress, false)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .build());
    }
}
