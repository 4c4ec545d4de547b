/*
 * Runs the startup gate. It starts a version check, then polls every 200 ms until the check is no
 * longer running, and then either opens the home screen for a stored user or shows the login form.
 * A message with what 1 on isUpdateHandler stops the polling and shows the update dialog instead,
 * and updateHandler shows download progress. A successful login is saved, and like an existing
 * user it leads to MainActivity while this activity finishes.
 */
package net.quavaro.hosting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Request;

import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.OkHttpClientManager;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DatabaseUtil;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.VersionChecker;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 欢迎页：检查更新，未登录时登录，然后进入首页
 */
public class Welcome_Activity extends ActivityBase {

    private VersionChecker checker;
    private TextView welcomeStatus;
    private View loginLayout;
    private EditText loginName, loginPassword;
    /**
     * Carries the waitCheck poll; showUpdate and onDestroy clear it so goOn cannot run behind the
     * dialog or after the activity is gone.
     */
    private final Handler waitHandler = new Handler();

    /** 1：更新说明已缓存在 "system" */
    public Handler isUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showUpdate();
            }
        }
    };

    /** 下载进度（百分比） */
    public Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is the percentage itself, so what 42 shows 42%.
            welcomeStatus.setText("正在下载新版本 " + msg.what + "%");
        }
    };

    /** 检查结束而没有更新时去登录 */
    private final Runnable waitCheck = new Runnable() {
        @Override
        public void run() {
            // isChecking is read on each 200 ms tick, and the poll re-posts itself until it turns
            // false.
            if (checker.isChecking) {
                waitHandler.postDelayed(this, 200);
            } else {
                goOn();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        welcomeStatus = (TextView) findViewById(R.id.welcome_status);
        loginLayout = findViewById(R.id.login_layout);
        loginName = (EditText) findViewById(R.id.login_name);
        loginPassword = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed but the password is sent exactly as typed.
                login(loginName.getText().toString().trim(), loginPassword.getText().toString());
            }
        });
        checker = new VersionChecker();
        checker.loginstart(this);
        waitHandler.postDelayed(waitCheck, 200);
    }

    private void showUpdate() {
        // Stops the poll so goOn is not also triggered while the dialog waits for a choice.
        waitHandler.removeCallbacks(waitCheck);
        // Title and text come from the cached "system" JSON; a missing cache or title falls back
        // to the default title and an empty message.
        JSONObject system = App.getCache().getAsJSONObject("system");
        // Back and outside taps cannot dismiss the dialog, so one of its two buttons decides
        // between downloading and continuing.
        new AlertDialog.Builder(this)
                .setTitle(system == null ? "发现新版本" : system.optString("title", "发现新版本"))
                .setMessage(system == null ? "" : system.optString("content"))
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        welcomeStatus.setText("正在下载新版本");
                        checker.downloadApk();
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goOn();
                    }
                }).show();
    }

    /** 已登录直接进入首页，否则显示登录 */
    private void goOn() {
        if (Find_User_Company_Utils.FindUser() != null) {
            openHome();
        } else {
            welcomeStatus.setText("请登录");
            loginLayout.setVisibility(View.VISIBLE);
        }
    }

    private void login(String name, String password) {
        // If either field is empty, a toast is shown and no request is sent.
        if (name.isEmpty() || password.isEmpty()) {
            Ctoast.show("请输入用户名和密码", Toast.LENGTH_SHORT);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("loginname", name);
        params.put("password", password);
        loadingShow.show();
        OkHttpClientManager.getInstance().postAsyn(App.siteUrl + Config.LOGIN, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }

            @Override
            public void onResponse(String response) {
                // The loading dialog is closed before the answer is read, on every outcome.
                loadingShow.dismiss();
                try {
                    JSONObject json = new JSONObject(response);
                    // Only a code equal to CODE_SUCCESS counts. Any other code shows the server's
                    // msg and leaves the form open, and a body that is not JSON shows the data
                    // error text.
                    if (Config.CODE_SUCCESS.equals(json.optString("code"))) {
                        DatabaseUtil.saveLogin(Welcome_Activity.this, json);
                        openHome();
                    } else {
                        Ctoast.show(json.optString("msg"), Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    Ctoast.show(Config.E_DATA_ERROR, Toast.LENGTH_SHORT);
                }
            }
        }, params);
    }

    private void openHome() {
        ActUtil.add_activity(this, MainActivity.class, null, ActUtil.zoonin, false, 0);
        // Finishing removes the welcome screen, so back from home does not return to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes a pending poll so it does not run against a destroyed activity.
        waitHandler.removeCallbacks(waitCheck);
        super.onDestroy();
    }
}
