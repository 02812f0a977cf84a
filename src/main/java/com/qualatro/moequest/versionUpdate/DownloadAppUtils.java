/*
 * Queues an APK download with the system DownloadManager into the app's external Downloads folder,
 * then opens the package installer once that download completes. A one-off receiver on the
 * application context picks out the completion by its download id and unregisters itself. It then
 * looks up the file's content Uri and local path. The installer starts only if both exist and
 * signedLikeThisApp accepts the archive; in every other case nothing is shown.
 */
package com.qualatro.moequest.versionUpdate;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.util.Arrays;

/**
 * 用系统下载器下载安装包，下载完成后，仅当安装包是本应用且签名相同时打开安装界面
 */
public class DownloadAppUtils {

    public static final String APK_TYPE = "application/vnd.android.package-archive";

    public static void downloadForAutoInstall(Context context, String url, String fileName, String title) {
        // The application context keeps the receiver independent of the caller's lifetime, and it
        // is unregistered on the same context it was registered on.
        final Context appContext = context.getApplicationContext();
        final DownloadManager downloadManager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setMimeType(APK_TYPE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, fileName);
        final long downloadId = downloadManager.enqueue(request);

        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Completion broadcasts for any other download id are ignored, and the receiver
                // stays registered.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // Unregistering first means any later broadcast for this id is not handled.
                appContext.unregisterReceiver(this);
                Uri apkUri = downloadManager.getUriForDownloadedFile(downloadId);
                Cursor download = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
                // The local URI is turned into a file system path that PackageManager can parse;
                // an empty cursor leaves the path null.
                String apkPath = download.moveToFirst()
                        ? Uri.parse(download.getString(download.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath() : null;
                download.close();
                if (apkUri == null || apkPath == null || !signedLikeThisApp(appContext, apkPath)) {
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apkUri, APK_TYPE);
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                appContext.startActivity(install);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /** The downloaded archive is this app's package, signed with the same certificates as this app. */
    private static boolean signedLikeThisApp(Context context, String apkPath) {
        PackageManager manager = context.getPackageManager();
        PackageInfo apk = manager.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        try {
            PackageInfo self = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Requires a parseable archive with the same package name, at least one signature, and
            // a signature array equal element by element to the installed app's.
            return apk != null && self.packageName.equals(apk.packageName) && apk.signatures != null
                    && apk.signatures.length > 0 && Arrays.equals(self.signatures, apk.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, it counts as a mismatch.
            return false;
        }
    }
}
