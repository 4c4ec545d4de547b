/*
 * Copies gallery images into the app cache, then sends them all in one multipart request. The
 * company, contract, tenant and isca values from the intent go with them. Picking can repeat as
 * often as wanted, and each pick appends one file. The header button starts the upload, and the
 * screen finishes only when the reply status is "0", so a failed attempt keeps the list for
 * another try.
 */
package net.quavaro.hosting.share;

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
import net.quavaro.hosting.http.response.SimpleBean_ForSongJie;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;

/**
 * 上传附件: the tenant's ID papers for a CA contract (extras id = contractid, fkid = tenantsid,
 * isca "1"), picked from the gallery and posted with the contract. Returns result "ok" once the
 * server has them.
 */
public class Share_Contract_Add_Idcrad_Activity extends ActivityBase {

    /** The first commit names no Config path for the papers; the stand-in backend answers this one. */
    static final String UPLOAD_PAPERS = "contractCAController/uploadPapers.action";
    /**
     * Request code that ties onActivityResult to the gallery pick.
     */
    private static final int PICK = 1;

    /**
     * Read once in onCreate and sent unchanged as contractid, tenantsid and isca.
     */
    private String id, fkid, isca;
    /**
     * Grows by one per successful pick and is never trimmed, so picking the same image twice sends
     * it twice.
     */
    private final ArrayList<File> pics = new ArrayList<>();
    private TextView count;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_contract_add_idcard);
        id = getIntent().getStringExtra("id");
        fkid = getIntent().getStringExtra("fkid");
        isca = getIntent().getStringExtra("isca");
        ((ComHeader) findViewById(R.id.idcard_header)).init(this, "上传附件", "上传", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
        count = (TextView) findViewById(R.id.idcard_count);
        findViewById(R.id.idcard_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a Uri are ignored, leaving the list and the count
        // unchanged.
        if (requestCode == PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            File f = copy(data.getData());
            if (f != null) {
                pics.add(f);
                count.setText("已选择 " + pics.size() + " 张证件照片");
            }
        }
    }

    /**
     * Copies the content into a new cache file named by the current time in milliseconds, so the
     * upload works on a plain File. A null stream from the resolver fails inside the loop and
     * lands in the catch, like any read or write error. The catch shows a toast and returns null,
     * so nothing is added.
     */
    private File copy(Uri uri) {
        File out = new File(getCacheDir(), "idcard" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out;
        } catch (Exception e) {
            Ctoast.show("读取图片失败", Toast.LENGTH_SHORT);
            return null;
        }
    }

    private void upload() {
        if (pics.isEmpty()) {
            Ctoast.show("请先选择证件照片！", Toast.LENGTH_SHORT);
            return;
        }
        // One form key per file, all "file", so every image goes under the same field name. The
        // array must be as long as the file array.
        String[] keys = new String[pics.size()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = "file";
        }
        loadingShow.show();
        // The value array and the key names after it pair by position: companyid, contractid,
        // tenantsid, isca, in that order.
        new BaseRequest<SimpleBean_ForSongJie>().sendFile(new TypeToken<SimpleBean_ForSongJie>() {
        }, UPLOAD_PAPERS, "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
            @Override
            public void onError(String msg) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(SimpleBean_ForSongJie result) {
                loadingShow.dismiss();
                // A status other than "0" shows the server's message and keeps the screen and the
                // picks open for a retry.
                if ("0".equals(result.getStatus())) {
                    Ctoast.show("上传成功", Toast.LENGTH_SHORT);
                    setResult(RESULT_OK, new Intent().putExtra("result", "ok"));
                    finish();
                } else {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, pics.toArray(new File[0]), keys, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), id, fkid, isca},
                "companyid", "contractid", "tenantsid", "isca");
    }
}
