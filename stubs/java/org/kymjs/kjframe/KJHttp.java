// Stand-in for kjframe's KJHttp: a small working replacement over okhttp 2.7.5. Requests run on
// okhttp's threads and every callback is delivered on the Android main thread.
package org.kymjs.kjframe;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Sends GET, POST and download requests through one shared okhttp client and reports each to an
 * HttpCallBack on the main thread. onPreStart is posted first; onFailure then follows, with -1 for
 * a bad url or an I/O error and the HTTP code for an unsuccessful reply, or onSuccess follows. get
 * and post go through send, which hands the whole body to onSuccess as UTF-8 text. download
 * instead streams the body to a file and passes an empty byte array to onSuccess.
 */
public class KJHttp {
    /** Shared with KJBitmap, which fetches images through it. */
    static final OkHttpClient CLIENT = new OkHttpClient();

    /** Runs r on the main thread: at once when already there, else posted to it. */
    static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    /** The request builder for url, or null when url is not an http(s) address. */
    static Request.Builder request(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed == null ? null : new Request.Builder().url(parsed);
    }

    public void get(String url, HttpCallBack callBack) {
        Request.Builder builder = request(url);
        send(builder == null ? null : builder.build(), url, callBack);
    }

    public void post(String url, HttpParams params, HttpCallBack callBack) {
        Request.Builder builder = request(url);
        send(builder == null ? null : builder.post(params.toRequestBody()).build(), url, callBack);
    }

    /**
     * Stores the body of url in the file storeFilePath (its folders are made), reporting progress
     * through onLoading when the length is known. A failed download leaves no file.
     */
    public void download(final String storeFilePath, String url, final HttpCallBack callBack) {
        onMain(new Runnable() {
            public void run() {
                callBack.onPreStart();
            }
        });
        Request.Builder builder = request(url);
        if (builder == null) {
            fail(callBack, -1, "bad url: " + url);
            return;
        }
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                fail(callBack, -1, e.getMessage());
            }

            @Override
            public void onResponse(Response response) {
                File file = new File(storeFilePath);
                try {
                    if (!response.isSuccessful()) {
                        response.body().close();
                        fail(callBack, response.code(), response.message());
                        return;
                    }
                    File dir = file.getParentFile();
                    if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    final long count = response.body().contentLength();
                    long current = 0;
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            current += n;
                            if (count > 0) {
                                final long done = current;
                                onMain(new Runnable() {
                                    public void run() {
                                        callBack.onLoading(count, done);
                                    }
                                });
                            }
                        }
                    }
                    onMain(new Runnable() {
                        public void run() {
                            callBack.onSuccess(new byte[0]);
                        }
                    });
                } catch (IOException e) {
                    file.delete();
                    fail(callBack, -1, e.getMessage());
                }
            }
        });
    }

    /** This replacement keeps no response cache, so there is nothing to drop. */
    public void removeCache(String url) {
    }

    private void send(Request request, String url, final HttpCallBack callBack) {
        onMain(new Runnable() {
            public void run() {
                callBack.onPreStart();
            }
        });
        if (request == null) {
            fail(callBack, -1, "bad url: " + url);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                fail(callBack, -1, e.getMessage());
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.body().close();
                        fail(callBack, response.code(), response.message());
                        return;
                    }
                    final String body = new String(response.body().bytes(), StandardCharsets.UTF_8);
                    onMain(new Runnable() {
                        public void run() {
                            callBack.onSuccess(body);
                        }
                    });
                } catch (IOException e) {
                    fail(callBack, -1, e.getMessage());
                }
            }
        });
    }

    private static void fail(final HttpCallBack callBack, final int errorNo, final String msg) {
        onMain(new Runnable() {
            public void run() {
                callBack.onFailure(errorNo, msg);
            }
        });
    }
}
