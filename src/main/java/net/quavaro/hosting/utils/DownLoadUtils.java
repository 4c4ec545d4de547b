package net.quavaro.hosting.utils;

import android.content.Context;
import android.widget.Toast;

import java.io.File;

import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;

/**
 * Downloads a file into a folder.
 */
public class DownLoadUtils {

    /**
     * Saves url as dir/name and tells the listener its path on the UI thread; a failed download
     * shows a toast when showToast is true.
     */
    public static void downFile(Context context, String dir, String name, String url, final boolean showToast,
                                final OnDownLoadCompleteListener listener) {
        final File file = new File(dir, name);
        Core.getKJHttp().download(file.getPath(), url, new HttpCallBack() {
            @Override
            public void onSuccess(byte[] t) {
                super.onSuccess(t);
                listener.onComplete(file.getPath());
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (showToast) {
                    Ctoast.show("下载失败", Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
