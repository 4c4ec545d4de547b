/*
 * Collects one progress entry for a repair or cleaning task and posts it to
 * Config.ADD_WEIXIU_PROGRESS. onCreate adds a checkbox to the shared repair_progress_activity
 * form, and the checkbox shows or hides the two fee fields. save() checks the content, builds a
 * positional value array that matches the key names passed to BaseRequest.send, and shows the
 * loading dialog until a callback arrives. On status 0 it sets RESULT_OK and finishes, so the
 * screen that opened it can reload.
 */
package net.quavaro.hosting.repair;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * 添加进展 (Config.ADD_WEIXIU_PROGRESS): a progress entry for a task; ticking 交差 also hands the
 * task in with the fees collected and spent.
 */
public class AddRepairProgressActivity extends ActivityBase {
    /**
     * The content text is required by save(). The two fee fields are visible only while done is
     * ticked.
     */
    private EditText content, feeTenant, feeParts;
    /**
     * The checkbox is built in code rather than taken from the layout, and is appended to
     * service_form_choices. Its state drives the fee visibility and is sent as isDone.
     */
    private CheckBox done;

    /**
     * Stores the two extras that save() reads back and sends as id and maintainTypeStatus, then
     * opens this screen through ActUtil.add_activity.
     */
    public static void launch(Activity activity, String maintainId, String maintainTypeStatus) {
        Bundle bundle = new Bundle();
        bundle.putString("maintainId", maintainId);
        bundle.putString("maintainTypeStatus", maintainTypeStatus);
        ActUtil.add_activity(activity, AddRepairProgressActivity.class, bundle, ActUtil.left, true, 12);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repair_progress_activity);
        ((ComHeader) findViewById(R.id.service_header)).init(this, "添加进展");
        content = (EditText) findViewById(R.id.service_form_content);
        content.setHint("进展内容");
        feeTenant = (EditText) findViewById(R.id.service_form_fee1);
        feeParts = (EditText) findViewById(R.id.service_form_fee2);
        done = new CheckBox(this);
        done.setText("已完成，交差");
        ((LinearLayout) findViewById(R.id.service_form_choices)).addView(done);
        // The fees start hidden to match the unticked box. The listener registered next only
        // reacts to later changes.
        showFees(false);
        done.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                showFees(checked);
            }
        });
        findViewById(R.id.service_form_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so the hidden fields take no space in the form.
     */
    private void showFees(boolean show) {
        feeTenant.setVisibility(show ? View.VISIBLE : View.GONE);
        feeParts.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void save() {
        // Because of trim, content made only of spaces counts as empty. The method returns before
        // any request or loading dialog.
        if (content.getText().toString().trim().equals("")) {
            Ctoast.show("请填写进展内容", Toast.LENGTH_SHORT);
            return;
        }
        // The stored user supplies the companyid and userid values.
        UserEntity user = Find_User_Company_Utils.FindUser();
        // The values are positional and must line up one for one with the eight key names after
        // the callback. isDone becomes "1" or "0". The fee fields are read whatever their
        // visibility, so text typed before unticking is still sent.
        String[] values = {getIntent().getStringExtra("maintainId"), getIntent().getStringExtra("maintainTypeStatus"),
                user.getCompanyid(), user.getUserid(), content.getText().toString().trim(),
                done.isChecked() ? "1" : "0", feeTenant.getText().toString(), feeParts.getText().toString()};
        // Both callbacks below dismiss this dialog.
        loadingShow.show();
        new BaseRequest<SimpleBean>().send(new TypeToken<SimpleBean>() {
        }, Config.ADD_WEIXIU_PROGRESS, "", new BaseRequest.ResultCallback<SimpleBean>() {
            @Override
            public void onResult(SimpleBean result) {
                loadingShow.dismiss();
                // Status 0 counts as success. RESULT_OK tells a caller that checks the result code
                // that a new entry exists.
                if (result.getStatus() == 0) {
                    Ctoast.show("保存成功", Toast.LENGTH_SHORT);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Any other status shows the server message and keeps the form open, so the
                    // user can edit it and save again.
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(String msg) {
                loadingShow.dismiss();
                // On a network failure the typed input is kept and only a generic toast appears.
                Ctoast.showNetWrong();
            }
        }, values, "id", "maintainTypeStatus", "companyid", "userid", "content", "isDone", "feeTenant", "feeParts");
    }
}
