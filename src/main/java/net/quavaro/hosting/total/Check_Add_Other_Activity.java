/*
 * Collects a cause and one or more approver ids, then posts them with the user's identity and this
 * screen's kind() pair to addOtherApply. Approvers are either fixed or chosen. They are fixed from
 * the userjson extra when applymantype is "1" and the list is non-empty; the ids are joined into
 * approverId and the names into one line. Otherwise they come from the people picker, whose result
 * overwrites approverId. Subclasses change only kind(), reading the shared bundle. A reply status
 * of "0" shows a success toast and closes the screen.
 */
package net.quavaro.hosting.total;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.home.bean.UserJson;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;
import net.quavaro.hosting.workdialog.ChoosePeopleActivity;

/**
 * A request from a template ("title", template "id", fixed approvers "userjson" when
 * "applymantype" is "1"): the cause and an approver, sent as an application of this screen's
 * kind (addOtherApply). With no extras it is the "其他申请" form.
 */
public class Check_Add_Other_Activity extends ActivityBase {

    private EditText cause;
    private TextView approver;
    /**
     * Holds comma-separated user ids. An empty value means no approver is set yet, and post()
     * rejects it.
     */
    private String approverId = "";
    /**
     * Holds the Intent extras or an empty Bundle, set in onCreate. It is protected so that
     * overrides of kind() can read the title from it.
     */
    protected Bundle bundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_add_other_activity);
        // Never null after this line, so the getString calls with defaults below need no null
        // checks.
        bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        ((TextView) findViewById(R.id.tv_title)).setText(bundle.getString("title", "其他申请"));
        cause = (EditText) findViewById(R.id.cause);
        approver = (TextView) findViewById(R.id.approver);
        ArrayList<UserJson> fixed = bundle.getParcelableArrayList("userjson");
        // The fixed list is used only when the flag is "1" and the list holds at least one user;
        // otherwise the approver view opens the picker. In the fixed case no click listener is
        // set, so the approvers cannot be changed.
        if ("1".equals(bundle.getString("applymantype")) && fixed != null && !fixed.isEmpty()) {
            StringBuilder ids = new StringBuilder(), names = new StringBuilder();
            for (UserJson u : fixed) {
                // The separator goes in front of every entry except the first. For example, users
                // 12, 34 and 56 give "12,34,56", and their names are joined with 、.
                ids.append(ids.length() > 0 ? "," : "").append(u.getUserid());
                names.append(names.length() > 0 ? "、" : "").append(u.getUsername());
            }
            approverId = ids.toString();
            approver.setText(names);
        } else {
            approver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChoosePeopleActivity.launch(Check_Add_Other_Activity.this, false, "选择审批人");
                }
            });
        }
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code with a non-null extra_result counts. A cancelled picker
        // leaves the previous approver in place.
        if (requestCode == ActUtil.CHOOSE_PEOPLE && data != null && data.getParcelableExtra("extra_result") != null) {
            TaskManEntity people = data.getParcelableExtra("extra_result");
            // A picked person replaces the whole approver list with a single id.
            approverId = people.getId();
            approver.setText(people.getRealname());
        }
    }

    /**
     * The kind of application this form sends: applytype and type as the detail screen reads them.
     */
    protected String[] kind() {
        // The base form sends otherapply and other. Index 0 goes out as applytype and index 1 as
        // type.
        return new String[]{"otherapply", "other"};
    }

    private void post() {
        // Checks run in order: a blank cause is reported before a missing approver, and either one
        // stops the post.
        if (TextUtils.isEmpty(cause.getText().toString().trim())) {
            Ctoast.show("请填写申请事由", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(approverId)) {
            Ctoast.show("请选择审批人", Toast.LENGTH_SHORT);
            return;
        }
        UserEntity user = Find_User_Company_Utils.FindUser();
        HttpParams params = new HttpParams();
        params.put("userid", user.getUserid());
        params.put("companyid", user.getCompanyid());
        // The user's realname is sent under the name loginname.
        params.put("loginname", user.getRealname());
        params.put("store", user.getWorkstoreid());
        params.put("applytype", kind()[0]);
        params.put("type", kind()[1]);
        params.put("cause", cause.getText().toString().trim());
        // regtime is the moment of submission in milliseconds since the epoch.
        params.put("regtime", "" + System.currentTimeMillis());
        // The template id, or an empty string for the plain 其他申请 form.
        params.put("applymenuid", bundle.getString("id", ""));
        params.put("applyuserjson", approverId);
        // The signing parameters are added after every other field has been put.
        PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), RandomUtils.random32(), this);
        loadingShow.show();
        // The random n query value makes the URL differ on each call.
        Core.getKJHttp().post(App.siteUrl + "appApplyControllerNewAnd/addOtherApply.action?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                loadingShow.dismiss();
                JSONObject object;
                try {
                    // An unparseable reply shows 数据错误 and keeps the form open for another try.
                    object = new JSONObject(t);
                } catch (Exception e) {
                    Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    return;
                }
                // Only status "0" counts as success. Any other status, including a missing one,
                // keeps the form open and shows msg as a toast.
                if ("0".equals(object.optString("status"))) {
                    Ctoast.show("添加成功", Toast.LENGTH_SHORT);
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
