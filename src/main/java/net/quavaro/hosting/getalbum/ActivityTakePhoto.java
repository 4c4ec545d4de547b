/*
 * Base activity for forms with photos. initUI binds an "add" button to the system content picker,
 * capped at photoLimit photos. onActivityResult copies each picked image into App.CACHE + "photo",
 * appends it to postImgArr and redraws the thumbnails. Subclasses read postImgArr or hasPhotoCount
 * when they submit. Because showPhotos uses photoContainer, initUI must run before any picker
 * result arrives.
 */
package net.quavaro.hosting.getalbum;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;

import org.kymjs.kjframe.utils.DensityUtils;

/**
 * Base of a form with photos: "添加照片" (add_photo) picks an image, which is copied into the
 * cache and shown in photo_container; postImgArr holds the picked photos, at most photoLimit.
 */
public class ActivityTakePhoto extends ActivityBase {

    /**
     * Public so a subclass can set a different cap. It is checked only when the add button is
     * tapped.
     */
    public int photoLimit = 4;
    /**
     * Grows in pick order and is never cleared here. Each entry points to the cached copy, not to
     * the picker's uri.
     */
    public List<Photo> postImgArr = new ArrayList<>();
    /**
     * Created as a field initializer, so it is bound to the looper of the thread that builds the
     * activity.
     */
    public Handler mHandler = new Handler();
    private LinearLayout photoContainer;

    /**
     * Binds the photo area of the form; call after setContentView.
     */
    public void initUI() {
        // If this call is skipped, photoContainer stays null and the first returned photo makes
        // showPhotos throw.
        photoContainer = (LinearLayout) findViewById(R.id.photo_container);
        findViewById(R.id.add_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With photoLimit 4 and 4 photos held, the tap shows "最多上传4张照片" and does not open
                // the picker.
                if (postImgArr.size() >= photoLimit) {
                    Ctoast.show("最多上传" + photoLimit + "张照片", Toast.LENGTH_SHORT);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, ActUtil.GALLERY);
            }
        });
    }

    public int hasPhotoCount() {
        return postImgArr.size();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips other request codes and results with no uri, which covers a cancelled picker.
        // resultCode itself is not checked.
        if (requestCode != ActUtil.GALLERY || data == null || data.getData() == null) {
            return;
        }
        // App.CACHE is joined directly to "photo", so App.CACHE must end with a separator.
        File dir = new File(App.CACHE + "photo");
        dir.mkdirs();
        // The name is the current time in milliseconds, so two photos copied in the same
        // millisecond would share one file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // read returns -1 at end of stream, which ends the loop. Each write copies only the n
            // bytes just read.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            Ctoast.show("照片读取失败", Toast.LENGTH_SHORT);
            return;
        }
        postImgArr.add(new Photo(file.getPath()));
        showPhotos();
    }

    /**
     * Rebuilds every thumbnail from postImgArr each time, so the views always match the list.
     */
    private void showPhotos() {
        photoContainer.removeAllViews();
        // Each thumbnail is a 70dp square with a 6dp gap on its right, and is centre-cropped.
        int size = DensityUtils.dip2px(this, 70);
        for (Photo photo : postImgArr) {
            ImageView image = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = DensityUtils.dip2px(this, 6);
            image.setLayoutParams(lp);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide decodes the cached file off the main thread and sets the image when it is
            // ready.
            Glide.with(this).load(new File(photo.getPath())).into(image);
            photoContainer.addView(image);
        }
    }

    /**
     * A picked photo: the path of its copy.
     */
    public static class Photo {
        private String path;

        public Photo(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }
}
