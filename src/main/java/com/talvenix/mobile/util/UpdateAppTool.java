/*
 * Downloads a file with the system DownloadManager into the public Downloads directory, then
 * installs it as an APK or opens it as a Word document. The constructor registers a receiver for
 * download-complete broadcasts. upgradeApp enqueues the download and keeps its id in
 * mLastDownload. The receiver reacts only to that id: it installs at once for a forced APK update
 * and otherwise asks the user in a dialog. finish unregisters the receiver and clears the id.
 * installAPK and openDocFile call it after launching a viewer, and so does the dialog's cancel
 * button. A second finish fails to unregister, and the error is only logged.
 */
package com.talvenix.mobile.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.talvenix.mobile.FundApplication;
import com.talvenix.mobile.R;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.io.File;

public class UpdateAppTool {

    private static final String TAG = UpdateAppTool.class.getSimpleName();
    private Context mContext;
    private DownloadManager mDownloadManager;
    /**
     * 0 means no download is pending; isDownloading and the receiver depend on this.
     */
    private long mLastDownload = 0;
    private boolean downloadApk;
    private boolean forceUpdate;
    /**
     * Built in upgradeApp; the receiver rebuilds the same path from it.
     */
    private String mApkFileName;

    /**
     * 更新APP工具
     *
     * @param c
     * @param downloadApk 是否是apk下载  true：下载apk  false:下载doc文档
     * @param force       是否是强制更新
     */
    public UpdateAppTool(Context c, boolean downloadApk, boolean force) {
        mContext = c;
        this.downloadApk = downloadApk;
        this.forceUpdate = force;
        mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // The receiver is registered here, before any download exists. It stays registered until
        // finish runs.
        mContext.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        Log.d(TAG, "registered download complete receiver");
    }


    /**
     * Field initialisers run before the constructor body, so receiver already exists when the
     * constructor registers it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Broadcasts for other downloads are ignored, and the -1 fallback never matches a
                // real id. The id is cleared before handling, so a repeated broadcast is not
                // handled twice.
                if (mLastDownload != 0
                        && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == mLastDownload) {
                    Log.d(TAG, "下载完成");
                    mLastDownload = 0;
                    final String tempPath = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                            + "/" + mApkFileName;
                    if (StringUtils.isNotBlank(tempPath)) {
                        File file = new File(tempPath);
                        if (file.exists()) {
                            // A forced APK update installs without asking; every other case shows
                            // a confirmation dialog on the top activity.
                            if (forceUpdate && downloadApk) {//如果是强制更新，并且是更新安装包
                                installAPK(tempPath);
                            } else {
                                DialogUtils.normalCenterDialog(
                                        FundApplication.getInstance().getTopActivity(),
                                        downloadApk ? "更新提示" : "下载完成提示",
                                        downloadApk ? "下载完成，是否安装？" : "下载完成，是否打开？",
                                        "是", "否",
                                        new DialogUtils.ButtonLister() {
                                            @Override
                                            public void submit() {
                                                if (downloadApk) {
                                                    installAPK(tempPath);
                                                } else {
                                                    openDocFile(tempPath);
                                                }
                                            }

                                            @Override
                                            public void cancel() {
                                                // Declining only unregisters the receiver; the
                                                // downloaded file stays on disk.
                                                finish();
                                            }
                                        });
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, including a missing top activity, ends in a toast and no install.
                ToastUtil.showLong("更新失败，请尝试从应用商店进行更新。");
            }
        }
    };

    public void upgradeApp(String url, String fileName) {
        try {
            Uri uri = Uri.parse(url);
            // Example: fileName "v2" and a URL ending in "app.apk" give "v2_app.apk". A URL with
            // no path segment throws here, the exception is only logged, and nothing is enqueued.
            mApkFileName = fileName + "_" + uri.getLastPathSegment().toString();
            // The Downloads directory is created if needed before the download targets it.
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
            String tempPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + mApkFileName;
            File file = new File(tempPath);
            if (file.exists()) {
                // Removing an earlier file at this name means the path the receiver rebuilds
                // points at the new download, not a leftover.
                file.delete();
            }
            // Allows Wi-Fi or mobile data but not roaming; the returned id is what the receiver
            // matches.
            mLastDownload = mDownloadManager.enqueue(new DownloadManager.Request(uri)
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                    .setAllowedOverRoaming(false)
                    .setTitle(mContext.getString(R.string.app_name))
                    .setDescription("正在下载...")
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, mApkFileName));
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public void finish() {
        try {
            mContext.unregisterReceiver(receiver);
            if (mLastDownload != 0) {
                // Clearing the id makes isDownloading false and makes the receiver ignore this
                // download.
                mLastDownload = 0;
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public boolean isDownloading() {
        return mLastDownload != 0;
    }

    public void installAPK(String tempPath) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From Android N, a file URI cannot be passed to another app, so a FileProvider
            // content URI with read permission is used. The authority must match the provider
            // declared for the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(
                        mContext,
                        "com.talvenix.mobile.provider",
                        new File(tempPath));
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(new java.io.File(tempPath)), "application/vnd.android.package-archive");
                // setFlags replaces earlier flags, so each branch sets only its own single flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            FundApplication.getInstance().getTopActivity().startActivity(intent);
            // The receiver is unregistered only after the installer has launched; if the launch
            // throws, it stays registered.
            finish();
        } catch (Exception e) {
            ToastUtil.showLong("更新失败，请尝试从应用商店进行更新。");
            Logger.e(e);
        }
    }

    public void openDocFile(String tempPath) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(
                        mContext,
                        "com.talvenix.mobile.provider",
                        new File(tempPath));
                // Same URI handling as installAPK, but with the Word document MIME type.
                intent.setDataAndType(contentUri, "application/msword");
            } else {
                intent.setDataAndType(Uri.fromFile(new java.io.File(tempPath)), "application/msword");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            FundApplication.getInstance().getTopActivity().startActivity(intent);
            finish();
        } catch (Exception e) {
            ToastUtil.showLong("打开失败。");
            Logger.e(e);
        }
    }
}
