package services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.wx.jzt.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import xing.okhttpdown.ProgressListener;

/**
 * Started, not bound: downloads the APK at extra "url" into extra "path" as jzt.apk and stops.
 * With extra "notify" (default true) it shows the progress as a notification and opens the
 * installer when the file is complete; without it the download is silent.
 */
public class ApkDownloadService extends Service {

    private static final String APK_NAME = "jzt.apk";
    private static final String CHANNEL_ID = "apk_download";
    private static final int NOTIFY_ID = 1001;

    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = intent.getStringExtra("url");
        final String path = intent.getStringExtra("path");
        final boolean notify = intent.getBooleanExtra("notify", true);
        if (notify) {
            initNotification();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, path, notify);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private void initNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在下载新版本 0%")
                .setProgress(100, 0, false)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        notificationManager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * Writes to a temporary file first, so jzt.apk only ever holds a complete download.
     */
    private void download(String url, String path, final boolean notify) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File apkFile = new File(path + APK_NAME);
        File tempFile = new File(path + APK_NAME + ".tmp");
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        boolean success = false;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            connection.setInstanceFollowRedirects(true);
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLength();
            ProgressListener listener = new ProgressListener() {
                private int lastPercent = -1;

                @Override
                public void onProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                    int p = (int) (percent * 100);
                    if (notify && p != lastPercent) {
                        lastPercent = p;
                        builder.setProgress(100, p, false).setContentText("正在下载新版本 " + p + "%");
                        notificationManager.notify(NOTIFY_ID, builder.build());
                    }
                }
            };
            in = connection.getInputStream();
            out = new FileOutputStream(tempFile);
            byte[] buffer = new byte[8192];
            long done = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                if (total > 0) {
                    listener.onProgressChanged(done, total, (float) done / total);
                }
            }
            out.flush();
            out.close();
            out = null;
            if (apkFile.exists()) {
                apkFile.delete();
            }
            success = tempFile.renameTo(apkFile);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
            if (!success) {
                tempFile.delete();
            }
        }
        if (notify) {
            if (success) {
                notificationManager.cancel(NOTIFY_ID);
                install(apkFile);
            } else {
                builder.setProgress(0, 0, false).setOngoing(false).setAutoCancel(true)
                        .setContentText("下载失败，请稍后重试");
                notificationManager.notify(NOTIFY_ID, builder.build());
            }
        }
        stopSelf();
    }

    private void install(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
