// Stand-in for kjframe's KJBitmap: a small working image loader over okhttp 2.7.5 with a memory
// cache. Images are fetched off the main thread and shown on it.
package org.kymjs.kjframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.kymjs.kjframe.http.HttpCallBack;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

public class KJBitmap {
    /** Decoded images are scaled down until neither side exceeds this. */
    private static final int MAX_SIDE = 1024;

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /** The url each view asked for last, so that a late image for a reused view is dropped. */
    private final Map<View, String> wanted = new WeakHashMap<>();

    public void display(View view, String url) {
        display(view, url, 0, 0);
    }

    public void displayWithErrorBitmap(View view, String url, int errorRes) {
        display(view, url, 0, errorRes);
    }

    /**
     * Shows the image at url in view (an ImageView's image, else the view's background).
     * loadingRes is shown while it loads and errorRes when it fails; 0 means none.
     */
    void display(final View view, final String url, int loadingRes, final int errorRes) {
        wanted.put(view, url);
        Request.Builder builder = KJHttp.request(url);
        if (builder == null) {
            if (errorRes != 0) {
                show(view, errorRes);
            }
            return;
        }
        Bitmap cached = cache.get(url);
        if (cached != null) {
            show(view, cached);
            return;
        }
        if (loadingRes != 0) {
            show(view, loadingRes);
        }
        KJHttp.CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                deliver(null);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] bytes = response.body().bytes();
                    deliver(response.isSuccessful() ? decode(bytes) : null);
                } catch (IOException e) {
                    deliver(null);
                }
            }

            private void deliver(final Bitmap bitmap) {
                KJHttp.onMain(new Runnable() {
                    public void run() {
                        if (bitmap != null) {
                            cache.put(url, bitmap);
                        }
                        if (!url.equals(wanted.get(view))) {
                            return;
                        }
                        if (bitmap != null) {
                            show(view, bitmap);
                        } else if (errorRes != 0) {
                            show(view, errorRes);
                        }
                    }
                });
            }
        });
    }

    /** Downloads the image at url into the file path; the flag is not used here. */
    public void saveImage(Context context, String url, String path, boolean flag, HttpCallBack callBack) {
        Core.getKJHttp().download(path, url, callBack);
    }

    /** Drops every image held in memory. */
    public void cleanCache() {
        cache.evictAll();
    }

    private static Bitmap decode(byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    private static void show(View view, Bitmap bitmap) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        }
    }

    private static void show(View view, int res) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(res);
        } else {
            view.setBackgroundResource(res);
        }
    }
}
