package net.quavaro.hosting.whole;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A picture or recording picked from another app, copied into the cache so it can be posted.
 */
public class PickedFile {

    /**
     * The copy, named after the picked content's display name; null when it cannot be read.
     */
    public static File copy(Context context, Uri uri) {
        String name = uri.getLastPathSegment() == null ? "file" : uri.getLastPathSegment();
        try (Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) {
                name = c.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        File out = new File(context.getCacheDir(), System.currentTimeMillis() + "-" + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out;
        } catch (Exception e) {
            return null;
        }
    }
}
