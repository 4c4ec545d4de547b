/*
 * Compares the installed version code with one fetched from the server; when the server's is
 * newer, it fetches an update notice, downloads the APK on request, checks the APK's signature
 * against the installed app and launches the system installer. loginstart sends the version
 * request and reads the local versionCode. httpBack compares the two, and when the remote value is
 * greater, getUpdateMsg fetches the notice, whose callback caches the "system" object and messages
 * the welcome activity's isUpdateHandler. downloadApk clears caches and starts the download after
 * one second, and downloadBack reports progress through updateHandler and retries once on failure.
 * isChecking is set by loginstart and cleared when a path ends with no update or a request fails,
 * and the later callbacks all use the mActivity that loginstart stored.
 */
package net.quavaro.hosting.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.Welcome_Activity;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;

public class VersionChecker {


    /**
     * Both paths are fixed when the object is built; fileSavePath is the same file clearAllCache
     * deletes and installAPK opens.
     */
    private String fileSavePath = App.CACHE + App.APKNAME + "App.apk";
    private String downloadStr = App.apkUrl + App.APKNAME + ".apk";

    public Welcome_Activity mActivity;
    public boolean isChecking = false;

    /**
     * version starts at 0, so if the package lookup fails, any positive remote version counts as
     * newer.
     */
    private int version = 0;
    private int versionNum;
    private String url;

    /**
     * step counts onLoading callbacks to throttle progress messages, and isFalse records whether
     * the current download has already failed once.
     */
    private int step = 0;
    private boolean isFalse = false;

    private boolean isfirst = false;

    private HttpCallBack httpBack = new HttpCallBack() {

        @Override
        public void onPreStart() {
            Clog.log("VersionCheckStart:" + App.siteUrl + "appLogin/getAppVersion");
            super.onPreStart();

        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("VersionCheckStr:" + t);
            try {
                JSONObject jsonObj = new JSONObject(t);
                // A missing or null "version" key ends the check and removes the cached response
                // for url, so the next request is not answered from the HTTP cache.
                if (!jsonObj.isNull("version")) {
                    versionNum = Integer.parseInt(jsonObj.getString("version"));
                    Clog.log("now remote app version:" + versionNum + " now app version:" + version);
                    // The comparison uses version as filled in by loginstart; for example, remote
                    // 12 against installed 11 fetches the update notice, while 11 or lower ends
                    // the check.
                    if (versionNum > version) {
                        getUpdateMsg();
                    } else {
                        Clog.log("-------------版本号 小于等于 当前版本号 不更新 ");
                        // The "already latest" dialog appears only while isfirst is true and then
                        // clears it, so it is shown at most once per true setting.
                        if (isfirst) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                            builder.setTitle("版本号：" + versionNum);
                            builder.setMessage("已经是最新版本，暂无更新");
                            builder.setCancelable(false);
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            Dialog noticeDialog = builder.create();
                            noticeDialog.show();
                            isfirst = false;
                        }
                        mActivity = null;
                        isChecking = false;
                    }
                } else {
                    mActivity = null;
                    isChecking = false;
                    Core.getKJHttp().removeCache(url);
                }
            } catch (JSONException e) {
                Clog.log("VersionCheckError:" + e.getMessage());
                // A JSON error only resets isChecking and leaves mActivity set.
                isChecking = false;
            }


        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Clog.log("VersionCheckError:" + strMsg + "," + errorNo);
            isChecking = false;
        }
    };

    public void loginstart(Welcome_Activity activity) {

        isChecking = true;
        WeakReference<Welcome_Activity> weakReference = new WeakReference<Welcome_Activity>(activity);
        mActivity = weakReference.get();

        // Appending Math.random() makes each request URL distinct, which keeps caches from
        // returning an old answer; url is kept so the no-version branch can remove exactly that
        // cache entry.
        url = App.siteUrl + "appLogin/logingetAppVersion?n=" + Math.random();
        Core.getKJHttp().get(url, httpBack);

        int versionCode = 0;

        // The local version is read after the request is sent; if the package is not found,
        // version keeps its previous value.
        try {
            // ---get the package info---
            PackageManager pm = activity.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(activity.getPackageName(), 0);
            version = pi.versionCode;
            String versionName = pi.versionName;
            versionCode = pi.versionCode;
            Clog.log(versionCode + "****************版本号*******************" + version);
            Log.d("版本号", versionCode + "****************版本号*******************" + version);
            if (version < versionCode) {
                version = versionCode;
            }

            Clog.log("versionName:" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Clog.log("did not found versionCode");
        }
    }

    private void getUpdateMsg() {
        // The random query value again keeps each notice request distinct, and updateBack handles
        // the reply.
        Core.getKJHttp().get(App.siteUrl + "appUpdateMsgController/findSystemNotice.action?n=" + Math.random(), updateBack);
    }

    private HttpCallBack updateBack = new HttpCallBack() {


        @Override
        public void onPreStart() {
            super.onPreStart();

        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("更新内容 :" + t);
            try {
                JSONObject jsonObject = new JSONObject(t);

                // The "system" object is stored in the app cache under that key, and message 1 is
                // then sent to isUpdateHandler; isChecking stays true on this path.
                JSONObject jsonObject1 = jsonObject.optJSONObject("system");
                App.getCache().put("system",jsonObject1);
                mActivity.isUpdateHandler.sendEmptyMessage(1);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // A failed notice request shows the network-error toast and ends the check.
            Ctoast.showNetWrong();
            isChecking = false;
        }
    };


    /**
     * Centers the dialog and sets it to full width, with a height taken from the
     * expand_tab_eara_height dimension resource.
     */
    public static void setDialogWindowAttr(Dialog dlg, Window window) {
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (App.getInstance().getApplicationContext().getResources().getDimension(
                R.dimen.expand_tab_eara_height)); // 设置窗口高度
        dlg.getWindow().setAttributes(lp);
    }

    public void downloadApk() {
        // Old APK and cache directories are removed first; new Handler() binds to the calling
        // thread's Looper, so downloadApk must run on a thread that has one, such as the main
        // thread.
        clearAllCache(mActivity);
        Clog.log("download URL:" + downloadStr + "  filePath:" + fileSavePath);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Core.getKJHttp().download(fileSavePath, downloadStr, downloadBack);
            }
        }, 1000);
    }

    private HttpCallBack downloadBack = new HttpCallBack() {
        @Override
        public void onSuccess(byte[] t) {
            super.onSuccess(t);

            Clog.log("释放内存");
            // The bitmap cache and the database are cleared before install starts.
            Core.getKJBitmap().cleanCache();
            DatabaseUtil.clear();
            installAPK();
            Clog.log("download success");
        }

        @Override
        public void onLoading(long count, long current) {
            super.onLoading(count, current);

            // Only every 100th progress callback sends a message, as a percentage in `what`; e.g.
            // 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25, computed in long
            // so the multiplication cannot overflow an int.
            step++;
            if (step % 100 == 0) {
                Clog.log("step" + step);
                int mpro = (int) ((current * 100) / count);
                mActivity.updateHandler.sendEmptyMessage(mpro);
            }

        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // The first failure shows a toast and restarts the whole download after clearing
            // caches again; a further failure stops retrying and shows the update dialog again.
            if (!isFalse) {
                isFalse = true;

                Ctoast.show("下载失败，重新下载", Toast.LENGTH_LONG);
                downloadApk();
            } else {
                // isFalse is reset here so a later downloadApk call again gets one automatic
                // retry.
                isFalse = false;
                Ctoast.showNetWrong();
                isChecking = false;
                mActivity.isUpdateHandler.sendEmptyMessage(1);
            }

            Clog.log("download error:" + strMsg + " No:" + errorNo);
        }
    };

    private void installAPK() {

        // If the file is missing, installAPK does nothing and shows no message.
        final File apkFile = new File(fileSavePath);
        if (apkFile.exists()) {
            // A package whose signature does not match is deleted and never handed to the
            // installer.
            if (!hasSameSignature(apkFile)) {
                apkFile.delete();
                Ctoast.show("安装包校验失败", Toast.LENGTH_LONG);
                Clog.log("apk signature mismatch");
                return;
            }
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
                        App.getInstance().getApplicationContext().startActivity(intent);
                        System.exit(0);
                    } catch (Exception e) {
                        Ctoast.show("安装APK失败:" + e.toString(), Toast.LENGTH_SHORT);
                        Log.d("安装失败：", "当前版本号：" + version + ",服务器版本号：" + versionNum);
                    }
                }
            }, 1000);
            Clog.log("测试安装apk");
        }

    }


    /**
     * Fails when the archive cannot be parsed, carries no signatures, or declares a different
     * package name; otherwise Arrays.equals requires the installed and archive signature arrays to
     * have equal length and equal elements in the same order.
     */
    private boolean hasSameSignature(File apkFile) {
        Context context = App.getInstance().getApplicationContext();
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * 删除已下载的安装包并清空内部和外部缓存目录
     */
    public void clearAllCache(Context context) {
        // Removes the previous APK, then recursively deletes the internal cache directory and,
        // only when external storage is mounted, the external one.
        File apkFile = new File(fileSavePath);
        if (apkFile.exists()) {
            Clog.log("file exist, delete it");
            apkFile.delete();
        }
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes depth-first and stops at the first child that fails to delete, returning false; a
     * null dir returns false, and a plain file goes straight to delete().
     */
    private boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // 目录此时为空，可以删除
        System.out.println("删除路径--------》" + dir.getAbsolutePath());
        return dir.delete();
    }

}
