/*
 * Screen for adding a new notice or editing an existing one, chosen by the "opration" extra. In
 * edit mode, onCreate calls getEditMsg; its handler getBack fills in the title, content and time
 * and replaces id with the server's id. In add mode, id is blank and time is the current
 * millisecond time. Tapping the OK image runs postNews, which sends id, time, title and content to
 * saveNotice.action. postBack then shows the server's message, or on status 0 sets result code 12
 * and finishes. Both requests share the params field and the loading dialog, which each callback
 * hides.
 */
package net.quavaro.hosting.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

public class Home_Add_News_Activity extends ActivityBase {

    private ImageView imgback, imgOk;
    private TextView tvHead, tvTime;
    private CustomInput editTitle, editContent;
    private UserEntity user;
    private HttpParams params;
    private boolean isEdit = false;
    private Loading loading;
    /**
     * Holds the server's createtime string in edit mode, or System.currentTimeMillis() as text in
     * add mode. postNews sends it unchanged as the time parameter.
     */
    private String time = "";// 公告编辑时间
    /**
     * Blank in add mode, so the save carries an empty id. In edit mode it starts as the selectedId
     * extra and is then overwritten by the id the server returns.
     */
    private String id = "";
    /**
     * Set once per screen in onCreate and passed to PostUtil on every save.
     */
    private String ramdom = "";

    /**
     * A status of 0 in the JSON means success. Any other status shows the server's msg and leaves
     * the screen open for another try. Malformed JSON is only logged, and the dialog is already
     * hidden by then.
     */
    private HttpCallBack postBack = new HttpCallBack() {// 公告发布

        @Override
        public void onPreStart() {
            super.onPreStart();
            // Reads the same params field that postNews just filled, so the logged URL matches the
            // current request.
            Clog.log("编辑公告start:" + App.siteUrl + "appNoticeController/saveNotice.action?"
                    + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            loading.hide();
            Clog.log(t);
            try {
                JSONObject object = new JSONObject(t);
                if (object.optInt("status") == 0) {
                    Ctoast.show("编辑成功", Toast.LENGTH_SHORT);
                    // The result is set before finish so the caller receives code 12.
                    setResult();
                    finish();
                } else {
                    Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loading.hide();
            Ctoast.showNetWrong();
        }
    };
    /**
     * A null or missing notice key shows placeholder text. A missing title, content, createtime or
     * id inside the notice throws JSONException, which replaces the content with an error text;
     * fields set before the failure keep their new values.
     */
    private HttpCallBack getBack = new HttpCallBack() { // 获取

        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("获取修改公告信息start:" + App.siteUrl + "appNoticeController/getAfficheNotice.action?n=xx"
                    + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log(t);
            loading.hide();
            try {
                JSONObject jsonObj = new JSONObject(t);
                if (!jsonObj.isNull("notice")) {
                    JSONObject newsObj = jsonObj.getJSONObject("notice");
                    // Parsed as HTML so markup stored on the server shows as formatted text.
                    editContent.setText(Html.fromHtml(newsObj.getString("content")));
                    tvTime.setText(Ctime.getTimestampToString(newsObj.getString("createtime")));
                    // The raw createtime is kept for postNews, while the label above shows it
                    // formatted by Ctime.
                    time = newsObj.getString("createtime");
                    editTitle.setText(newsObj.getString("title"));
                    id = newsObj.getString("id");
                    Clog.log("title   " + newsObj.getString("title"));
                } else {
                    editContent.setText("暂无公告");
                }
            } catch (JSONException e) {
                editContent.setText("公告读取数据出错，请联系管理员。");
                Clog.log(e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loading.hide();
            Ctoast.showNetWrong();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_add_news_activity);

        loading = new Loading(this, R.style.MyDialog);
        imgback = (ImageView) findViewById(R.id.backbtn);
        imgOk = (ImageView) findViewById(R.id.okbtn);
        tvTime = (TextView) findViewById(R.id.time);
        tvHead = (TextView) findViewById(R.id.headtitle);
        editTitle = (CustomInput) findViewById(R.id.title);
        editContent = (CustomInput) findViewById(R.id.content);

        ramdom = RandomUtils.random32();
        user = Find_User_Company_Utils.FindUser();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Defaults to blank when the extra is absent.
            id = bundle.getString("selectedId", "");
            // Any value other than edit, including a missing one, selects add mode.
            if ("edit".equals(bundle.getString("opration"))) {// 修改
                isEdit = true;
                tvHead.setText("修改公告");
                getEditMsg();
            } else {// 添加
                isEdit = false;
                tvHead.setText("添加新公告");
                // Cleared so an add request never carries a selectedId from the extras.
                id = "";
                time = System.currentTimeMillis() + "";
                tvTime.setText(Ctime.getAllDetailTimeToString(time));
            }

        } else {
            Ctoast.show("数据有误，请重试", Toast.LENGTH_SHORT);
            finish();
        }

        imgback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        imgOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                postNews();
            }
        });


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so it does not outlive the activity window.
        loading.dismiss();
    }

    // ////////////////////////
    // 保存公告（添加或修改）
    // ////////////////////////
    private void postNews() {
        // A fresh HttpParams for each request, so no keys from getEditMsg carry into the save;
        // postBack's log reads this same field.
        params = new HttpParams();
        loading.show();

        // user is looked up in onCreate by Find_User_Company_Utils; its company id and login name
        // go with every save.
        params.put("companyid", user.getCompanyid());
        params.put("loginname", user.getLoginname());
        params.put("id", id);
        params.put("time", time);

        params.put("title", editTitle.getText().toString());
        params.put("content", editContent.getText().toString());
        params.put("roleUrl", "/noticeController/editorNotice.action");
        // Called after all other keys are put and before the post, with a fresh millisecond
        // timestamp and the screen's ramdom value.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", ramdom, Home_Add_News_Activity.this);
        // The n query value is a new random number on each call, so every request URL differs.
        Core.getKJHttp().post(App.siteUrl + "appNoticeController/saveNotice.action?n=" + Math.random(), params,
                postBack);
    }

    // ////////////////////////
    // 修改公告，获取需要修改的信息
    // ////////////////////////
    private void getEditMsg() {
        params = new HttpParams();
        loading.show();
        params.put("id", id);
        // Passes an empty string where postNews passes ramdom.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", Home_Add_News_Activity.this);
        Core.getKJHttp().post(App.siteUrl + "appNoticeController/getAfficheNotice.action?n=" + Math.random(), params,
                getBack);
    }

    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("result", "ok");
        // Result code 12 and the extra result=ok are what the caller can check to learn that the
        // notice was saved.
        setResult(12, intent);
    }
}
