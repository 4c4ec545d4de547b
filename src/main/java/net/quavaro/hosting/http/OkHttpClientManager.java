/*
 * Builds form-encoded, multipart and download requests and enqueues them on one lazily created
 * OkHttpClient, so every caller shares its connection pool and timeouts. The two postAsyn
 * overloads only assemble a request body and pass the finished Request to deliverString, which
 * reads the whole reply as text. downloadAsyn instead streams the reply body to a file. Both paths
 * end in sendSuccess or sendFailure. These post to a Handler bound to the main Looper, so
 * ResultCallback methods run on the UI thread even though OkHttp calls its own Callback on a
 * worker thread.
 */
package net.quavaro.hosting.http;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Asynchronous form, multipart and download requests over one shared OkHttpClient. Every reply
 * and error is delivered on the main thread.
 */
public class OkHttpClientManager {

    /**
     * Created on the first getInstance call and never reset afterwards, so the client and handler
     * live for the rest of the process.
     */
    private static OkHttpClientManager mInstance;
    private OkHttpClient mOkHttpClient;
    private Handler mDelivery;

    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient();
        // The limits are 15 s to connect, 30 s between reads and 60 s between writes. The write
        // limit is the longest of the three, which matters for multipart file uploads.
        mOkHttpClient.setConnectTimeout(15, TimeUnit.SECONDS);
        mOkHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(60, TimeUnit.SECONDS);
        // sendSuccess and sendFailure post through this handler, which moves results off the
        // OkHttp worker thread.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * The method is synchronized so that two threads calling at once cannot each construct a
     * client. Every later call returns the same instance.
     */
    public static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    /**
     * application/x-www-form-urlencoded POST. Entries with a null key or value are not sent.
     */
    public void postAsyn(String url, ResultCallback<String> callback, Map<String, String> params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // params must be non-null because its entrySet is iterated directly.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        // Only the request is built here. Sending, status checking and the switch to the main
        // thread are left to deliverString.
        deliverString(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    /**
     * multipart/form-data POST: the text parts of params, then files[i] under fileKeys[i]. Null
     * params (and params with a null key or value) are skipped.
     *
     * @throws FileNotFoundException when one of the files can't be read; nothing is sent then
     */
    public void postAsyn(String url, ResultCallback<String> callback, File[] files, String[] fileKeys, Param... params) throws IOException {
        // FORM sets the multipart/form-data content type. The text parts are added first, so they
        // come before the files in the body.
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        // params is a varargs array, so a call with no Param iterates an empty array rather than
        // null.
        for (Param param : params) {
            if (param != null && param.getKey() != null && param.getValue() != null) {
                builder.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        // fileKeys is indexed in step with files, so it needs at least files.length entries. A
        // FileNotFoundException thrown part-way leaves the builder unused, and no call is
        // enqueued.
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (!file.canRead()) {
                throw new FileNotFoundException(file.getAbsolutePath());
            }
            // The MIME type is guessed from the file name's extension. When
            // guessContentTypeFromName finds no match it returns null, and
            // application/octet-stream is sent instead.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            RequestBody body = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
            // Each file part carries the file's own name as its filename, next to the form key.
            builder.addFormDataPart(fileKeys[i], file.getName(), body);
        }
        deliverString(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    /**
     * GETs url into destDir/fileName; the callback receives the saved file's path.
     */
    public void downloadAsyn(String url, final String destDir, final String fileName, final ResultCallback<String> callback) {
        // No method is set, so the builder's default GET is used.
        final Request request = new Request.Builder().url(url).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                sendFailure(request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                // A non-2xx reply still has a body, and it is closed before returning so its
                // connection is released. The status is then reported as an IOException whose
                // message is "HTTP " plus the code, e.g. "HTTP 404".
                if (!response.isSuccessful()) {
                    try {
                        response.body().close();
                    } catch (IOException ignored) {
                    }
                    sendFailure(request, new IOException("HTTP " + response.code()), callback);
                    return;
                }
                // The result of mkdirs is not checked. If the folder can't be made, the
                // FileOutputStream below fails and that IOException is reported instead.
                File dir = new File(destDir);
                dir.mkdirs();
                // An existing file with the same name in destDir is overwritten.
                File file = new File(dir, fileName);
                // try-with-resources closes both streams, and closing the body stream releases the
                // connection. Bytes are copied in 8 KB chunks, so the download never has to fit in
                // memory.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                } catch (IOException e) {
                    sendFailure(request, e, callback);
                    return;
                }
                // The path is posted only after both streams have closed, so the file is complete
                // when the callback receives it.
                sendSuccess(file.getAbsolutePath(), callback);
            }
        });
    }

    /**
     * Shared by both postAsyn overloads. The reply body becomes the String passed to onResponse.
     */
    private void deliverString(final Request request, final ResultCallback<String> callback) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                sendFailure(request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                // string() reads the whole reply into memory and closes the body. A failure while
                // reading reaches onError the same way a network failure does.
                try {
                    if (!response.isSuccessful()) {
                        // The failed reply's body is closed before throwing. The IOException lands
                        // in the catch below and reaches the caller with the message "HTTP " plus
                        // the code.
                        response.body().close();
                        throw new IOException("HTTP " + response.code());
                    }
                    sendSuccess(response.body().string(), callback);
                } catch (IOException e) {
                    sendFailure(request, e, callback);
                }
            }
        });
    }

    /**
     * callback is invoked without a null check, so every request needs a non-null ResultCallback.
     */
    private void sendFailure(final Request request, final Exception e, final ResultCallback<String> callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    private void sendSuccess(final String result, final ResultCallback<String> callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
            }
        });
    }

    /**
     * T is the type of a successful result. Every use in this class is String: either the reply
     * text or the saved file's path.
     */
    public static abstract class ResultCallback<T> {
        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }

    /**
     * One text field of a multipart request.
     */
    public static class Param {
        private String key;
        private String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
