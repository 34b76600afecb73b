/*
 * Checks a remote endpoint for a newer app build and walks the user through downloading it.
 * checkVersion requests JSON for the app id and parses it into UpdateBean, and showUpdateWarn
 * compares its build numbers with the installed version code to choose a forced or an optional
 * dialog. Either dialog's download button calls downLoadApk, which shows a progress dialog, saves
 * the APK under the app's external storage and reports the file or the failure to the listener
 * given at construction. installApk is static and separate: the caller hands that file back with a
 * FileProvider authority to launch the system installer.
 */
package com.gallera.mylibrary.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.gallera.mylibrary.api.HttpHelper;
import com.gallera.mylibrary.okhttp.callback.FileCallBack;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.utils.GsonUtils;
import com.valmedex.zhengzhou.newversion.utils.SystemInfoUtils;
import com.gallera.mylibrary.util.ToastUtil;

import java.io.File;

import okhttp3.Call;

public class UpdateManager {

    /**
     * The app id is appended as the last path segment, so id "42" requests ".../package/find/42".
     */
    private static final String UPDATE_URL = "https://appstore.example/package/find/";

    private static final String UPDATE_DEBUG_URL = "https://testapp.example/package/find/";

    private String mAppId;

    /**
     * Used both to build dialogs and toasts and to resolve the download directory, so it must be a
     * live activity when the callbacks fire.
     */
    private Activity mActivity;

    /**
     * May be null; every use in downLoadApk is guarded, so download results are then dropped.
     */
    private DownloadFileListener mDownloadFileListener;


    public UpdateManager(Activity activity,DownloadFileListener downloadFileListener,String appId) {
        this.mActivity = activity;
        this.mDownloadFileListener = downloadFileListener;
        this.mAppId = appId;
    }

    /**
     * Asynchronous: the result arrives in the callback, and request errors surface only as a toast
     * of the exception message.
     */
    public void checkVersion() {
        HttpHelper.get(this, UPDATE_URL + mAppId, 0, null,
         new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(mActivity, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                UpdateBean bean = GsonUtils.toObject(response, UpdateBean.class);
                // A reply with success false shows the server's error text instead of any dialog.
                if (bean.success){
                    showUpdateWarn(bean.data);
                }else{
                    ToastUtil.showToast(mActivity, bean.error);
                }

            }
        });
    }

    /**
     * The forced threshold is tested first so it wins: installed 10, compel 12, version 15 gives
     * the forced dialog; compel 8, version 15 gives the optional one; both at or below 10 show
     * nothing.
     */
    private void showUpdateWarn(UpdateBean.AppBean bean) {
        int versionCode = SystemInfoUtils.getVersionCode();
        if (bean.compelBuildVersion > versionCode){
            showForceUpdate(bean);
        }else if (bean.versionCode > versionCode) {
            showNormalUpdate(bean);
        }
    }

    private void showNormalUpdate(final UpdateBean.AppBean data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(data.title);
        builder.setMessage(data.prompting);
        // Not cancelable, so back or an outside touch cannot close it; the negative button is the
        // way to decline.
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                downLoadApk(data.downloadURL);
            }
        });
        builder.show();
    }

    /**
     * With no negative button and cancelable false, download is the only way to close this dialog.
     */
    private void showForceUpdate(final UpdateBean.AppBean data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(data.compelTitle);
        builder.setMessage(data.compelPrompting);
        builder.setCancelable(false);
        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                downLoadApk(data.downloadURL);
            }
        });
        builder.show();
    }

    private void downLoadApk(String apkUrl) {


        // Shown before the storage check, so both branches below must dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在下载...");
        progressDialog.show();

        if (isSDMounted()){
            File downloadDir = mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            // getExternalFilesDir can return null when external storage is unavailable, so a path
            // under the external storage root is built instead.
            if (null == downloadDir){
                downloadDir =  new File(Environment.getExternalStorageDirectory(),"Android/data/"+mActivity.getPackageName()+"/cache/").getAbsoluteFile();
            }
            String destFileDir = downloadDir.getAbsolutePath();
            // A fixed name means each download writes to the same file.
            String destFileName = "xiangyu_work.apk";


            HttpHelper.downloadFile(apkUrl, 0, new FileCallBack(destFileDir, destFileName) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progressDialog.dismiss();
                    if (mDownloadFileListener != null){
                        mDownloadFileListener.downloadFailed();
                    }
                }

                @Override
                public void inProgress(float progress, long total, int id) {
                    super.inProgress(progress, total, id);
                    // Progress is a fraction scaled to the dialog's 0 to 100 range, e.g. 0.375
                    // becomes 37.
                    progressDialog.setProgress((int) (100 * progress));
                }

                @Override
                public void onResponse(File response, int id) {
                    progressDialog.dismiss();
                    if (mDownloadFileListener != null){
                        mDownloadFileListener.downloadSuccessful(response);
                    }
                }
            });
        } else {
            // Without mounted storage no request is made and failure is reported at once.
            progressDialog.dismiss();
            if (mDownloadFileListener != null){
                mDownloadFileListener.downloadFailed();
            }
        }


    }

    /**
     * The authority must match a FileProvider declared by the app, since it is used to build a
     * content URI on newer releases.
     */
    public static void installApk(Context context,String authority,File file) {
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // setFlags replaces all flags, so it has to run before the read-grant flag is added;
        // NEW_TASK lets a non-activity context start the installer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Above API 23 file URIs cannot be exposed to other apps, so a content URI with a read
        // grant is passed instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(context, authority, file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    public static boolean isSDMounted() {
        String status = Environment.getExternalStorageState();
        // Only the read-write state counts; read-only mounted storage returns false.
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    public static class Builder{
        private DownloadFileListener mDownloadFileListener;

        public Builder(){

        }

        public Builder setDownloadFileListener(DownloadFileListener downloadFileListener){
            this.mDownloadFileListener = downloadFileListener;
            return this;
        }

        /**
         * Each call creates a new manager; a listener never set is passed on as null.
         */
        public UpdateManager register(Activity activity,String appId){
            UpdateManager updateManager = new UpdateManager(activity,mDownloadFileListener,appId);
            return updateManager;
        }
    }
}
