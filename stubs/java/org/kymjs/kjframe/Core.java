// Stand-in for kjframe's Core: the entry point to the KJHttp and KJBitmap replacements in this
// folder.
package org.kymjs.kjframe;

import android.view.View;

public final class Core {
    private static KJHttp kjHttp;
    private static KJBitmap kjBitmap;

    private Core() {
    }

    public static synchronized KJHttp getKJHttp() {
        if (kjHttp == null) {
            kjHttp = new KJHttp();
        }
        return kjHttp;
    }

    public static synchronized KJBitmap getKJBitmap() {
        if (kjBitmap == null) {
            kjBitmap = new KJBitmap();
        }
        return kjBitmap;
    }

    /** Loads one image into a view: view(v).url(u).loadBitmapRes(res).doTask(). */
    public static class Builder {
        private View view;
        private String url;
        private int loadBitmapRes;

        public Builder view(View view) {
            this.view = view;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /** Shown while the image loads and when it cannot be had. */
        public Builder loadBitmapRes(int res) {
            this.loadBitmapRes = res;
            return this;
        }

        public void doTask() {
            getKJBitmap().display(view, url, loadBitmapRes, loadBitmapRes);
        }
    }
}
