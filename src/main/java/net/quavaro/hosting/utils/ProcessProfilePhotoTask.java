package net.quavaro.hosting.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;

/**
 * Decodes a photo file off the main thread, scaled down (to at most 1280 px) when scale is true;
 * the caller's onPostExecute gets the bitmap, or null when the file is no picture.
 */
public class ProcessProfilePhotoTask extends AsyncTask<File, Void, Bitmap> {

    private static final int MAX = 1280;
    private final boolean scale;

    public ProcessProfilePhotoTask(boolean scale) {
        this.scale = scale;
    }

    @Override
    protected Bitmap doInBackground(File... files) {
        if (files.length == 0 || files[0] == null || !files[0].exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (scale) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(files[0].getAbsolutePath(), options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeFile(files[0].getAbsolutePath(), options);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
    }
}
