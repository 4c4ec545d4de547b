/*
 * Opens the system image picker as soon as the activity is created. When a result comes back, it
 * copies up to extra "max" images into the cache directory and returns their paths in "imgResult".
 * It always ends with RESULT_OK, even when nothing was picked, so callers must check for an empty
 * list rather than the result code.
 */
package net.quavaro.hosting.getalbum;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.entity.AlbumEntity;

/**
 * Picks up to extra "max" pictures from the gallery and returns them as Serializable "imgResult"
 * (ArrayList of AlbumEntity, each with the path of a local copy).
 */
public class GetAlbumActivity extends ActivityBase {

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        // Multiple selection is requested only when "max" is above 1. With the default of 1, the
        // picker offers one image.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("max", 1) > 1);
        // After the activity is recreated, savedInstanceState is not null, so the picker is not
        // opened a second time and the pending result still arrives.
        if (savedInstanceState == null) {
            startActivityForResult(pick, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<AlbumEntity> picked = new ArrayList<>();
        ArrayList<Uri> uris = new ArrayList<>();
        // On a cancel, or when there is no data, uris stays empty and an empty list is returned.
        if (resultCode == RESULT_OK && data != null) {
            // Clip data holds a multi-pick. When it is absent, the single getData uri is used.
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    uris.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        for (Uri uri : uris) {
            // The cap counts successful copies. For example, with max 3 and five uris where the
            // second cannot be read, the first, third and fourth are returned.
            if (picked.size() >= getIntent().getIntExtra("max", 1)) {
                break;
            }
            // nanoTime keeps the names of files copied within one loop apart.
            File file = new File(getCacheDir(), "album_" + System.nanoTime() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                AlbumEntity entity = new AlbumEntity();
                entity.setPath(file.getAbsolutePath());
                picked.add(entity);
            } catch (Exception e) {
                // an unreadable picture is left out
            }
        }
        Intent back = new Intent();
        // ArrayList is Serializable, so the list travels as a Serializable extra. The caller casts
        // it back to ArrayList of AlbumEntity.
        back.putExtra("imgResult", picked);
        setResult(RESULT_OK, back);
        finish();
    }
}
