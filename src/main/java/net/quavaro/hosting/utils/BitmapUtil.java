package net.quavaro.hosting.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.quavaro.hosting.App;

/**
 * Saves and scales the photos the forms take (ID card scans).
 */
public class BitmapUtil {

    /** Saves the bitmap as a JPEG of that quality in the app's cache; null when it cannot be written. */
    public static File saveBitmap(Bitmap bitmap, int quality) {
        File file = new File(App.getInstance().getCacheDir(), "img_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** The picture scaled down so that its longer side is at most size pixels; null when it cannot be read. */
    public static Bitmap createThumbnailBitmap(Uri uri, int size, Context context) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap full = BitmapFactory.decodeStream(in);
            if (full == null) {
                return null;
            }
            float scale = Math.min(1f, (float) size / Math.max(full.getWidth(), full.getHeight()));
            return Bitmap.createScaledBitmap(full, Math.max(1, (int) (full.getWidth() * scale)), Math.max(1, (int) (full.getHeight() * scale)), true);
        } catch (IOException e) {
            return null;
        }
    }
}
