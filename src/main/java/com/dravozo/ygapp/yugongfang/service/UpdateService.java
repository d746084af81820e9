/*
 * Downloads an APK from the "apkUrl" extra into the app's files directory under the "apkName"
 * extra, shows the progress in a notification and then opens the package installer. onStartCommand
 * checks that the target path stays inside the files directory, removes any old copy and starts
 * the download. Progress callbacks share currentProgress, so the notification is redrawn only when
 * the whole percent changes. Both progress and completion use notification id 1 on the "system"
 * channel. The service stops itself after a download error or after an install attempt.
 */
package com.dravozo.ygapp.yugongfang.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.dravozo.ygapp.yugongfang.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class UpdateService extends Service {

    /**
     * Starts at -1 so the first reported percent, even 0, differs from it and posts a
     * notification.
     */
    private int currentProgress = -1;

    @Override
    public void onCreate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O on, and only the "system" one is used by this
            // service.
            createNotificationChannel("chat", "聊天消息", NotificationManager.IMPORTANCE_HIGH);
            createNotificationChannel("system", "系统消息", NotificationManager.IMPORTANCE_LOW);
        }
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, starts nothing.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        final String apkUrl = intent.getStringExtra("apkUrl");
        final String apkName = intent.getStringExtra("apkName");
        // An empty URL starts no download. apkName must be non-null here, because new File(dir,
        // null) throws.
        if (!TextUtils.isEmpty(apkUrl)) {
            File file = new File(getFilesDir(), apkName);
            // Canonical paths resolve "..", so a name such as "../other/a.apk" lands outside the
            // files directory and the service stops.
            if (!isInsideDownloadDir(file)) {
                stopSelf();
                return super.onStartCommand(intent, flags, startId);
            }
            // Removes a copy left by an earlier run before the new download writes the file.
            if (file.exists()) {
                file.delete();
            }
            downloadApk(apkUrl, apkName);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private boolean isInsideDownloadDir(File file) {
        try {
            // The trailing separator keeps a sibling directory such as ".../files2/a.apk" from
            // passing the prefix test against ".../files".
            String base = getFilesDir().getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private void downloadApk(String apkUrl, final String apkName) {
        OkHttpUtils
                .get()
                .tag(this)
                .url(apkUrl)
                .build()
                .execute(new FileCallBack(getFilesDir().getPath(), apkName) {

                    int percent;

                    @Override
                    public void onResponse(File response, int id) {
                        onFileDownloaded(response, id);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // Progress runs from 0 to 1, so 0.537 gives 53, and at most about 101
                        // distinct values reach the notification.
                        percent = (int) (100 * progress);
                        Log.d("homeActivity", percent + "");
                        if (percent != currentProgress) {
                            currentProgress = percent;
                            showNotification(currentProgress, "下载中...", "正在下载" + currentProgress + "%", true, apkName);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopSelf();
                    }

                    public void onFileDownloaded(File response, int id) {
                        // The completion notification carries a tap-to-install intent in case the
                        // direct install below does not open.
                        showNotification(100, "等待安装...", "下载完成", false, apkName);
                        installApk(apkName);
                    }
                });
    }

    private void installApk(String apkName) {
        File file = new File(getFilesDir(), apkName);
        if (!file.exists()) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From Android N on, a content URI comes from the FileProvider whose authority is the
            // package name plus ".fileprovider", with a read grant for the installer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//版本判断
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);//临时授权
                String authority = getPackageName() + ".fileprovider";//包名+fileprovider
                Uri contentUri = FileProvider.getUriForFile(this, authority, file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//适配8.0
                    // If unknown-source installs are not allowed, the settings screen opens, and
                    // the installer intent is still started after it.
                    boolean canInstall = getPackageManager().canRequestPackageInstalls();
                    if (!canInstall) {//没有允许安装未知来源权限
                        openInstallPermissionSettings();//跳转权限授权页
                    }
                }
            } else {
                // The installer reads a file:// package itself, so the private copy is made readable, not writable.
                file.setReadable(true, false);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The installer opens only when some activity can handle the intent, which avoids
            // ActivityNotFoundException.
            List resolveInfoList = getPackageManager().queryIntentActivities(intent, 0);
            if (resolveInfoList.size() > 0) {
                startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // This runs after a failed or a started install alike, so the service ends either way.
        stopSelf();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openInstallPermissionSettings() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Both branches post id 1, so the finished notification replaces the progress one. The title
     * shows content and the text shows ticker. Only a finished download, with ongoing false, gets
     * a tap intent that opens the installer.
     */
    private void showNotification(int currentProgress, String ticker, String content, boolean ongoing, String apkName) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "system");
        builder.setWhen(System.currentTimeMillis())//设置通知时间
                .setSmallIcon(R.mipmap.yugygicon)//设置小图标
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.yugygicon))//设置大图标
                .setAutoCancel(true);
        if (ongoing) {
            builder.setContentTitle(content);
            builder.setContentText(ticker);
            builder.setProgress(100, currentProgress, false);
            notificationManager.notify(1, builder.build());
        } else {
            builder.setContentTitle(content);//设置通知标题
            builder.setContentText(ticker);//设置通知内容
            builder.setProgress(100, currentProgress, false);//设置进度条
            File file = new File(getFilesDir(), apkName);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String authority = getPackageName() + ".fileprovider";
                Uri contentUri = FileProvider.getUriForFile(this, authority, file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Request code 0 with no flags means later calls reuse a matching PendingIntent, if
            // one exists.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            notificationManager.notify(1, notification);//第一个参数是设置notify的id
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int channelLevel) {
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, channelLevel);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists adds no second one, so running this in each
        // onCreate is harmless.
        notificationManager.createNotificationChannel(notificationChannel);
    }

    @Override
    public void onDestroy() {
        Log.d("service", "onDestroy");
        super.onDestroy();
    }
}
