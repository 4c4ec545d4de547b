package net.quavaro.hosting.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.utils.Ctoast;

/**
 * A row of up to max photos with an add cell. The add cell offers the camera (result takeCode) or
 * the gallery (pickCode for one photo, multiCode for several); the host hands the results back
 * through setResult. Tapping a photo asks to remove it. Photos are copied into the cache folder,
 * and getImageList gives their paths plus "add" while there is room.
 */
public class CustomerPhotoPicker {
    protected int takeCode = 11;
    protected int pickCode = 22;
    protected int multiCode = 1001;
    private final Activity activity;
    private final int max;
    private final int addIcon;
    private final LinearLayout layout;
    private final ArrayList<String> images = new ArrayList<>();

    public CustomerPhotoPicker(Activity activity, int max, int[] padDimens) {
        this(R.drawable.check_add, activity, max, padDimens);
    }

    public CustomerPhotoPicker(int addIcon, Activity activity, int max, int[] padDimens) {
        this.activity = activity;
        this.max = max;
        this.addIcon = addIcon;
        layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int left = (int) activity.getResources().getDimension(padDimens[0]);
        int right = (int) activity.getResources().getDimension(padDimens[1]);
        layout.setPadding(left, 0, right, 0);
        refresh();
    }

    public View getView() {
        return layout;
    }

    public ArrayList<String> getImageList() {
        ArrayList<String> list = new ArrayList<>(images);
        if (images.size() < max) {
            list.add("add");
        }
        return list;
    }

    public void setResult(int requestCode, Intent data) {
        if (requestCode == takeCode) {
            if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                saveBitmap((Bitmap) data.getExtras().get("data"));
            }
        } else if (requestCode == pickCode) {
            if (data != null && data.getData() != null) {
                copy(data.getData());
            }
        } else if (requestCode == multiCode && data != null) {
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    copy(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                copy(data.getData());
            }
        }
        refresh();
    }

    private File newFile() {
        return new File(activity.getCacheDir(), "photo_" + System.nanoTime() + ".jpg");
    }

    private void saveBitmap(Bitmap bitmap) {
        File file = newFile();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            images.add(file.getAbsolutePath());
        } catch (Exception e) {
            Ctoast.show("照片保存失败", Toast.LENGTH_SHORT);
        }
    }

    private void copy(Uri uri) {
        if (images.size() >= max) {
            Ctoast.show("最多选择" + max + "张照片", Toast.LENGTH_SHORT);
            return;
        }
        File file = newFile();
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            images.add(file.getAbsolutePath());
        } catch (Exception e) {
            Ctoast.show("照片读取失败", Toast.LENGTH_SHORT);
        }
    }

    private void refresh() {
        layout.removeAllViews();
        int size = (int) activity.getResources().getDimension(R.dimen.add_pic);
        LinearLayout row = null;
        ArrayList<String> cells = getImageList();
        for (int i = 0; i < cells.size(); i++) {
            if (i % 4 == 0) {
                row = new LinearLayout(activity);
                layout.addView(row);
            }
            ImageView iv = new ImageView(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(0, size / 8, size / 8, 0);
            iv.setLayoutParams(lp);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final String path = cells.get(i);
            if ("add".equals(path)) {
                iv.setImageResource(addIcon);
                iv.setOnClickListener(v -> choose());
            } else {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = 4;
                iv.setImageBitmap(BitmapFactory.decodeFile(path, opts));
                iv.setOnClickListener(v -> new AlertDialog.Builder(activity).setMessage("删除这张照片？")
                        .setPositiveButton("删除", (d, w) -> {
                            images.remove(path);
                            refresh();
                        }).setNegativeButton("取消", null).show());
            }
            row.addView(iv);
        }
    }

    private void choose() {
        new AlertDialog.Builder(activity).setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), takeCode);
                } else {
                    Intent it = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                    boolean several = max - images.size() > 1;
                    it.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, several);
                    activity.startActivityForResult(Intent.createChooser(it, "选择照片"), several ? multiCode : pickCode);
                }
            }
        }).show();
    }
}
