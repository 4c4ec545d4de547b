/*
 * Shows the sign-in form titled with the "type" extra, and on commit posts the "id" extra plus the
 * picked photos to the server. The photo count, the photo list, the loading dialog and initUI come
 * from ActivityTakePhoto, and initUI is called after setContentView. Each tap sends one request;
 * success closes the screen with RESULT_OK, while a server refusal or a network failure keeps it
 * open for another try.
 */
package net.quavaro.hosting.total;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

import java.io.File;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.getalbum.ActivityTakePhoto;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;

/**
 * Signs in an application ("id", "type" its label) with up to 4 photos; a signed application
 * returns a result, so the detail reloads.
 */
public class Check_Sign_In_Activity extends ActivityTakePhoto {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_sign_in_activity);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("type") + "签到");
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
        initUI();
    }

    private void signIn() {
        // Nothing is sent without at least one photo.
        if (hasPhotoCount() < 1) {
            Ctoast.show("请上传照片", Toast.LENGTH_SHORT);
            return;
        }
        HttpParams params = new HttpParams();
        params.put("id", getIntent().getStringExtra("id"));
        for (int i = 0; i < postImgArr.size(); i++) {
            // Photos go under file1, file2 and so on, numbered from 1 in list order.
            params.put("file" + (i + 1), new File(postImgArr.get(i).getPath()));
        }
        // PostUtil gets the filled params, the current time in milliseconds as text and a value
        // from RandomUtils.random32, so it runs only after every field is put.
        PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), RandomUtils.random32(), this);
        loadingShow.show();
        // A new random number on each call makes every request's address different.
        Core.getKJHttp().post(App.siteUrl + "appApplyControllerNewAnd/addSignin.action?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                loadingShow.dismiss();
                JSONObject object;
                try {
                    object = new JSONObject(t);
                } catch (Exception e) {
                    Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    return;
                }
                if ("0".equals(object.optString("status"))) {
                    Ctoast.show("签到成功", Toast.LENGTH_SHORT);
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else {
                    Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }
        });
    }
}
