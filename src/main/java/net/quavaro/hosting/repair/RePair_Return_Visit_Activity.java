/*
 * Records a return visit for a task by reusing the repair_progress_activity form. The fee fields
 * are hidden and the choice area holds a RadioGroup with one button per "visit_result" dictionary
 * entry. save() requires a checked button, then posts the button's label text together with the
 * trimmed remark to SAVE_VISIT. Values travel as an array matched by position to key names, and
 * the id comes from the "maintainManId" extra. On status 0 it returns RESULT_OK and finishes,
 * which lets a caller reload the task.
 */
package net.quavaro.hosting.repair;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * 回访: records the return visit of the task in the extra "maintainManId", with a result from the
 * "visit_result" dictionary and a remark.
 */
public class RePair_Return_Visit_Activity extends ActivityBase {
    /** 保存回访 */
    static final String SAVE_VISIT = "maintainController/saveVisit";
    /**
     * The group is filled once in onCreate and read only in save().
     */
    private RadioGroup results;
    /**
     * The remark is optional: save() sends it trimmed even when empty.
     */
    private EditText remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repair_progress_activity);
        ((ComHeader) findViewById(R.id.service_header)).init(this, "回访");
        remark = (EditText) findViewById(R.id.service_form_content);
        remark.setHint("回访说明");
        // A visit carries no fees, so both fee fields are removed from the layout flow.
        findViewById(R.id.service_form_fee1).setVisibility(View.GONE);
        findViewById(R.id.service_form_fee2).setVisibility(View.GONE);
        // The RadioGroup is built in code. Its buttons get no explicit ids, and RadioGroup assigns
        // ids to children added without one, which getCheckedRadioButtonId then returns.
        results = new RadioGroup(this);
        // The button labels come from the dictionary names in the order findAll returns them. An
        // empty dictionary yields no buttons, and then save() can never pass its check.
        ArrayList<DictEntity> dict = Find_Dic_Utils.findAll("visit_result");
        for (DictEntity entity : dict) {
            RadioButton button = new RadioButton(this);
            button.setText(entity.getDiname());
            results.addView(button);
        }
        ((LinearLayout) findViewById(R.id.service_form_choices)).addView(results);
        findViewById(R.id.service_form_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // With nothing checked, getCheckedRadioButtonId returns -1 and findViewById(-1) returns
        // null, which the next check catches.
        RadioButton checked = (RadioButton) findViewById(results.getCheckedRadioButtonId());
        if (checked == null) {
            Ctoast.show("请选择回访结果", Toast.LENGTH_SHORT);
            return;
        }
        UserEntity user = Find_User_Company_Utils.FindUser();
        // Six positional values paired with the six key names after the callback. visitresult is
        // the chosen button's displayed text, not a dictionary code.
        String[] values = {getIntent().getStringExtra("maintainManId"), getIntent().getStringExtra("eventtype"),
                user.getCompanyid(), user.getUserid(), checked.getText().toString(), remark.getText().toString().trim()};
        // Both callbacks dismiss the dialog, so it cannot stay up after a reply or an error.
        loadingShow.show();
        new BaseRequest<SimpleBean>().send(new TypeToken<SimpleBean>() {
        }, SAVE_VISIT, "", new BaseRequest.ResultCallback<SimpleBean>() {
            @Override
            public void onResult(SimpleBean result) {
                loadingShow.dismiss();
                // Status 0 counts as success. RESULT_OK makes Repair_Detail_Activity's
                // onActivityResult reload the task.
                if (result.getStatus() == 0) {
                    Ctoast.show("回访成功", Toast.LENGTH_SHORT);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Any other status keeps the screen open with the server message, so the user
                    // can resubmit.
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(String msg) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }
        }, values, "id", "eventtype", "companyid", "userid", "visitresult", "remark");
    }
}
