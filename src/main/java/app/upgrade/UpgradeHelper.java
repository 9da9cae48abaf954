/*
 * Checks the server for a newer app version, prompts the user, downloads the package and starts
 * its installation. checkUpgrade fetches the upgrade info and hands it to checkVersion, which
 * compares the installed version code with the lowest and latest codes and opens a forced or
 * optional UpgradeDialog, or reports the app as current. showDownloadDialog runs the download on
 * an AsyncTask, sharing the cancelled flag with its dialog buttons, and on success calls
 * checkAndInstall, which sends the user to settings when unknown sources are off and otherwise
 * calls installApk. getApkPath gives the one file location used by both download and install.
 */
package app.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import app.common.FormatUtil;
import app.core.manager.Framework;
import app.dialog.CustomAlertDialog;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;
import app.upgrade.api.UpgradeInfoRequest;
import app.util.PrefsHelper;
import app.util.time.TimeUtil;

import cn.com.dranelix.appbase.util.AppCacheFileUtil;
import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.upgrade.UpgradeDialog;
import cn.com.dranelix.lemonpet.business.upgrade.model.pojo.UpgradeInfo;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpgradeHelper {
    /**
     * Set by the download dialog's cancel button and checked by the download loop after each read;
     * showDownloadDialog resets it to false at the start of each download.
     */
    public boolean cancelled = false;
    /**
     * checkAndInstall's settings button casts this to Activity, so that path needs an Activity
     * context.
     */
    public Context context;

    public UpgradeHelper(Context context) {
        this.context = context;
    }

    /**
     * 检测升级信息
     * @param callback
     * @param slient :是否显示弹框 false是
     */
    public void checkUpgrade(final UpgradeCallback callback, final boolean slient){
        // A failed request reports upgrade false and checked false, the only case where checked is
        // false.
        HttpMaster.INSTANCE.request(new UpgradeInfoRequest(), new Callback<UpgradeInfo>() {
            @Override
            public void onError(DataFrom from, ErrorInfo error) {
                if(callback!=null){
                    callback.onResult(false, false);
                }
            }

            @Override
            public void onSuccess(DataFrom from, UpgradeInfo data) {
                // When the screen is finishing, the method returns without a dialog and without
                // calling the callback.
                if(context instanceof Activity && ((Activity)context).isFinishing()){
                    return;
                }


                // A null result is treated the same as being on the newest version.
                if(data != null){
                    checkVersion(data, callback, slient);
                } else {
                    if(!slient) {
                        new CustomAlertDialog.Builder(context).setTitle(R.string.version_newest).setPositiveButton(R.string.determine, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                    }
                    if(callback != null){
                        callback.onResult(false, true);
                    }
                }
            }
        });
    }

    /**
     * 检测版本号是否需要升级
     * @param upgradeInfo 请求服务器返回的数据实体类
     */
    public final void checkVersion(UpgradeInfo upgradeInfo, UpgradeCallback callback, boolean slient) {
        // A null info, or a version code that could not be read and stays 0, returns without
        // calling the callback.
        if(upgradeInfo == null){
            return;
        }

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if(versionCode == 0){
            return;
        }

        // Example: lowest 6 and latest 9; installed 5 gets the forced dialog, installed 7 the
        // optional one, installed 9 the newest-version path.
        if(versionCode < upgradeInfo.getLowestVersionCode()){
            //强制更新
            new UpgradeDialog(this.context, upgradeInfo, true).show();
            if(callback != null){
                callback.onResult(true, true);
            }
        }else if(versionCode < upgradeInfo.getLatestVersionCode() ){

            // Silent checks show the optional dialog only when this latest code was never prompted
            // and no prompt was shown today.
            if(slient){
                //弹框对话框
                int lastCode = PrefsHelper.getInt(R.string.spkey_upgrade_code, 0);
                String lastNotifyDate = PrefsHelper.getString(R.string.spkey_upgrade_date, "");
                String currentDate = TimeUtil.getInstance().formatDate(System.currentTimeMillis());
                // Example: after a prompt for code 9 is stored, code 9 is never prompted again on
                // later days; a new code 10 out on the same day waits until the date changes.
                if(lastCode != upgradeInfo.getLatestVersionCode() && !currentDate.equals(lastNotifyDate)){
                    new UpgradeDialog(this.context, upgradeInfo, false).show();
                    // Stores the prompted code and date so the check above can skip repeat
                    // prompts.
                    PrefsHelper.putInt2(R.string.spkey_upgrade_code, upgradeInfo.getLatestVersionCode());
                    PrefsHelper.putString2(R.string.spkey_upgrade_date, currentDate);

                    if(callback != null){
                        callback.onResult(true, true);
                    }
                } else if(callback != null){
                    callback.onResult(false, true);
                }
            } else {
                // A check that is not silent always shows the optional dialog.
                new UpgradeDialog(this.context, upgradeInfo, false).show();
                if(callback != null){
                    callback.onResult(true, true);
                }
            }

        }else {
            // Only a check that is not silent tells the user the app is current; both kinds report
            // checked true.
            if(!slient) {
                new CustomAlertDialog.Builder(context).setTitle(R.string.version_newest)
                        .setPositiveButton(R.string.determine, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            }
            if(callback != null){
                callback.onResult(false, true);
            }
        }
    }

    /**
     * 安装流程：
     * 未允许安装未知来源应用时弹框引导到系统设置，否则直接安装
     * @param versionName
     */
    public final void checkAndInstall(String versionName) {
        // A finishing screen gets no dialog and no install.
        if(context instanceof Activity && ((Activity)context).isFinishing()){
            return;
        }

        //检查是不是能安装app， 有安全选项打开安全选项
        if (Settings.Secure.getInt(context.getContentResolver(),
                Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 0) {
            final CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(context);
            builder.setMessage(R.string.setting_unknown_source);
            builder.setTitle(R.string.setting_unknown_source);
            builder.setPositiveButton(R.string.setting_unknown_source, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_SETTINGS);
                    ((Activity) context).startActivityForResult(intent, 10);
                }
            });

            builder.setNegativeButton(R.string.cancel, null);
            builder.create().show();
        } else {
            //有权限，开始安装应用程序
            installApk(versionName);
        }
    }

    public void showDownloadDialog(UpgradeInfo upgradeInfo, final boolean forceUpgrade){
        // Cleared so a cancel from an earlier download does not stop this one.
        cancelled = false;
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(context).setLayoutId(R.layout.dialog_download).setMessage(R.string.setting_unknown_source);

        // The cancel button stops the download; the other button only closes the dialog, so the
        // download goes on in the background and still installs when it ends.
        if(!forceUpgrade) {
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancelled = true;
                    dialog.dismiss();
                }
            }).setPositiveButton(R.string.set_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }


        final CustomAlertDialog dialog = builder.create();
        // A forced upgrade has no buttons and cannot be dismissed with back, so the user has to
        // wait for the download.
        if(forceUpgrade){
            dialog.setCancelable(false);
        }
        dialog.setCanceledOnTouchOutside(false);
        // Cancelling a forced dialog, which becomes possible only after a download error, finishes
        // the current activity.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(forceUpgrade) {
                    Activity activity = Framework.getInstance().getEnvironment().getCurrentActivity();
                    activity.finish();
                }
            }
        });

        final TextView percentText = dialog.getContentView().findViewById(R.id.txt_process);
        percentText.setText(String.format("   %s", "0%"));

        // onPreExecute shows the dialog and onProgressUpdate sets the percent text on the UI
        // thread, while doInBackground downloads on a worker thread.
        new AsyncTask<Object, Object, Object>(){

            @Override
            public void onPreExecute() {
                super.onPreExecute();

                dialog.show();

            }

            @Override
            public Object doInBackground(Object... params) {
                BufferedInputStream bis = null;
                FileOutputStream fos = null;
                double total = 0;
                // getApkPath gives null when storage is not mounted or the name would leave the
                // upgrade directory, and then no download is made.
                String apkUrl = getApkPath(upgradeInfo.getLatestVersionName());
                if(TextUtils.isEmpty(apkUrl)){
                    return null;
                }

                // Any earlier file at this path is removed first; if it still exists afterwards
                // the task ends without downloading.
                File file = new File(apkUrl);
                if(file.exists()){
                    file.delete();
                }

                if(TextUtils.isEmpty(apkUrl) || new File(apkUrl).exists()){
                    return null;
                }

                try {

                    //创建Request 设置一个url地址
                    Request.Builder req = new Request.Builder();
                    req.url(upgradeInfo.getDownloadUrl());
                    //使用client去请求
                    OkHttpClient client = new OkHttpClient();
                    Request request = req.build();

                    // A blocking call, which is allowed here because doInBackground is off the
                    // main thread.
                    Response response = client.newCall(request).execute();

                    publishProgress("0%");
                    if (response.isSuccessful()) {
                        InputStream is = response.body().byteStream();
                        //得到文件的总长度，单位为字节
                        double length = response.body().contentLength();
                        bis = new BufferedInputStream(is);
                        //创建输出流
                        fos = new FileOutputStream(apkUrl);
                        int len = 0;
                        byte[] buffer = new byte[2048];

                        Log.d("UpgradeHelper", "0%");
                        while (true) {
                            len = bis.read(buffer);
                            // Checked once per 2048-byte read, so a cancel stops the download
                            // within one chunk and leaves a partial file.
                            if (len == -1 || cancelled) {
                                break;
                            }
                            total += len;
                            fos.write(buffer, 0, len);
                            // Example: 1024 bytes written of a 4096-byte body give 25, shown as
                            // "25%".
                            int perc = (int)((total/length)*100);
                            this.publishProgress(perc + "%");
                            Log.d("UpgradeHelper", perc + "%");
                        }

                    } else {
                        response.close();
                        // Failures are returned, not thrown, so onPostExecute can tell them apart
                        // from success by an instanceof check.
                        return new IOException("HTTP " + response.code());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Streams are closed in the finally block whether the copy ended, was
                    // cancelled or failed.
                    return ex;
                }finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                        if (bis != null) {
                            bis.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Null means the loop ended, either at the end of the body or on cancel.
                return null;
            }

            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);
                // Installs only when the download was neither cancelled nor failed.
                if(!cancelled && !(o instanceof Exception)) {
                    percentText.setText(R.string.downed);
                    checkAndInstall(upgradeInfo.getLatestVersionName());
                }
                if(o instanceof Exception) {
                    // After an error a forced dialog becomes cancelable; cancelling it then
                    // finishes the activity through the listener above.
                    dialog.setCancelable(true);
                }

                // An optional dialog closes in every case; a forced one stays open, showing the
                // downloaded text or the last percentage.
                if(!forceUpgrade) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onProgressUpdate(Object... values) {
                super.onProgressUpdate(values);

                // values[0] is the percent string sent by publishProgress.
                percentText.setText(String.format("   %s", String.valueOf(values[0])));
            }

        }.execute();
    }


    /**
     * Example: version "2.1" gives the upgrade cache directory plus "/update2.1.jar". The result
     * is null when external storage is not mounted or the name resolves outside that directory,
     * and an empty string when the cache directory is null; callers treat both with
     * TextUtils.isEmpty.
     */
    public final String getApkPath(String versionName){
        //判断是否挂载了SD卡
        String savePath = null;
        String storageState = Environment.getExternalStorageState();
        if(storageState.equals(Environment.MEDIA_MOUNTED)){
            StringBuilder builder = new StringBuilder();
            File downloadDir = AppCacheFileUtil.CacheFileType.Upgrade.cacheDir();
            //判断文件夹是否存在，如果不存在就创建，否则不创建
            if(downloadDir != null && !downloadDir.exists()){
                downloadDir.mkdirs();
            }
            String subPath = "update" + versionName + ".jar";
            if(downloadDir != null){
                // Rejects a version name such as one holding "../" that would place the file
                // outside the upgrade directory.
                if(!isInsideDir(downloadDir, new File(downloadDir, subPath))){
                    return null;
                }
                builder.append(downloadDir.getPath()).append(File.separator).append(subPath);
            }
            //下载文件存放的地址
            savePath = builder.toString();
            Log.d("UpgradeHelper", savePath);
        }
        return savePath;
    }

    /**
     * The separator added after the base stops a sibling such as "/cache2/x" from matching
     * "/cache"; a path error counts as outside.
     */
    private static boolean isInsideDir(File dir, File file){
        try {
            String base = dir.getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Before launching the installer the package file's name must match this app's package; a file
     * that cannot be parsed or names another package is skipped without notice.
     */
    public final void installApk(String versionName){
        String savePath = getApkPath(versionName);
        if(!TextUtils.isEmpty(savePath)) {
            PackageInfo archiveInfo = context.getPackageManager().getPackageArchiveInfo(savePath, 0);
            if(archiveInfo == null || !context.getPackageName().equals(archiveInfo.packageName)){
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(FormatUtil.getFileUri(intent, new File(savePath)),
                    "application/vnd.android.package-archive");
            context.startActivity(intent);

        }
    }

    /**
     * Results used: false and false after a failed request, true and true when an upgrade dialog
     * is shown, and false and true for every other answered check.
     */
    public interface UpgradeCallback{
        /**
         *
         * @param upgrade 是否在升级
         * @param checked 是否检测成功
         */
        void onResult(boolean upgrade, boolean checked);
    }
}
