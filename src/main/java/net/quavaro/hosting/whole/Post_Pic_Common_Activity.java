/*
 * Copies gallery pictures into the cache, then uploads them in one multipart request with the
 * house and room ids from the extras. The files list is the state shared by both steps: each pick
 * result appends to it up to the extras' num limit, and the upload sends everything collected so
 * far. The label is redrawn after each change to the list. The activity finishes with RESULT_OK
 * only when the server's status is 0; any other status or a network error leaves the list intact,
 * so the user can retry.
 */
package net.quavaro.hosting.whole;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;

/**
 * Adds photos to a house or room: extras num (how many more it may take), from ("wholeDetail",
 * "shareDetail", "shareRoom", "focus"), housingid, roomid. The photos are picked from the gallery and
 * uploaded together (file parts "file"); then it returns {"result": "ok"}.
 */
public class Post_Pic_Common_Activity extends ActivityBase {

    private static final String UPLOAD = "hostingController/uploadImg.action";
    private static final int PICK = 1;
    /**
     * Holds every copy made so far across several picks; the num limit counts all of them, not
     * just the latest pick.
     */
    private final ArrayList<File> files = new ArrayList<>();
    private Bundle extras;
    private TextView chosen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_pic_common);
        // An empty Bundle stands in for missing extras, so the later getInt and getString calls do
        // not need null checks. With num absent, getInt gives 0 and every pick is refused.
        extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        ((ComHeader) findViewById(R.id.post_pic_header)).init(this, "添加照片");
        chosen = (TextView) findViewById(R.id.post_pic_chosen);
        showChosen();
        findViewById(R.id.post_pic_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                // With this flag the picker may return several images in ClipData; without it only
                // getData is filled. onActivityResult handles both cases.
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityForResult(pick, PICK);
            }
        });
        findViewById(R.id.post_pic_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
    }

    private void showChosen() {
        chosen.setText("已选 " + files.size() + " 张，最多 " + extras.getInt("num") + " 张");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other request codes, cancellations and empty results are ignored and leave
        // the list unchanged.
        if (requestCode != PICK || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            // Checked before each copy. For example, with num 3, two files already held and four
            // images picked, one is copied, the toast appears and the other three are dropped.
            if (files.size() >= extras.getInt("num")) {
                Ctoast.show("最多添加" + extras.getInt("num") + "张照片", Toast.LENGTH_SHORT);
                break;
            }
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                // nanoTime keeps names distinct for copies made in the same millisecond. Every
                // copy gets a .jpg name whatever the source's type.
                File file = new File(getCacheDir(), "post_pic_" + System.nanoTime() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    // Copies in 8 KB chunks until read reports no more bytes (-1 at end of
                    // stream).
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                // Reached only after the whole copy succeeded. A failed copy shows a toast and the
                // loop moves on to the next uri.
                files.add(file);
            } catch (Exception e) {
                Ctoast.show("读取照片失败", Toast.LENGTH_SHORT);
            }
        }
        showChosen();
    }

    private void upload() {
        if (files.isEmpty()) {
            Ctoast.show("请选择照片", Toast.LENGTH_SHORT);
            return;
        }
        String[] keys = new String[files.size()];
        // Each file part goes under the same name "file", and keys must be as long as the file
        // array.
        java.util.Arrays.fill(keys, "file");
        loadingShow.show();
        new BaseRequest<SimpleBean>().sendFile(new TypeToken<SimpleBean>() {
        }, UPLOAD, "", new BaseRequest.ResultCallback<SimpleBean>() {
            @Override
            public void onResult(SimpleBean result) {
                loadingShow.dismiss();
                // A status of 0 means success. Any other status shows the server's message and
                // keeps the activity open with its files.
                if (result.getStatus() != 0) {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                    return;
                }
                Ctoast.show("上传成功", Toast.LENGTH_SHORT);
                Intent back = new Intent();
                back.putExtra("result", "ok");
                setResult(RESULT_OK, back);
                finish();
            }

            @Override
            public void onError(String msg) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }
        }, files.toArray(new File[0]), keys, new String[]{extras.getString("from", ""), extras.getString("housingid", ""),
                extras.getString("roomid", ""), Find_User_Company_Utils.FindUser().getCompanyid()}, "from", "housingid", "roomid", "companyid");
    }
}
