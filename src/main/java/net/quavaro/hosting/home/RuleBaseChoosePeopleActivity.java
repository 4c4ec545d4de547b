/*
 * Joins the ids of the people chosen on the base screen into one comma-separated string and posts
 * it with the company id and the template and store from the intent. A successful reply shows a
 * toast and closes the screen; a refused one shows the server's message and leaves the screen open
 * for another try.
 */
package net.quavaro.hosting.home;

import android.widget.Toast;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.workdialog.bean.CommonBean;

/**
 * Sets the receivers of one template for one store ("applymenuid", "store"): the checked people
 * are saved through saveApplyRuleNoRole.
 */
public class RuleBaseChoosePeopleActivity extends BaseChoosePeopleActivity {

    @Override
    protected void onChosen(ArrayList<TaskManEntity> chosen) {
        StringBuilder ids = new StringBuilder();
        for (TaskManEntity people : chosen) {
            // A comma goes only between ids, so ids "4" and "9" give "4,9" and an empty choice
            // sends "".
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(people.getId());
        }
        loadingShow.show();
        new BaseRequest<CommonBean>().send(new TypeToken<CommonBean>() {
        }, Config.SAVE_APPLY_RULE_NO_ROLE, "", new BaseRequest.ResultCallback<CommonBean>() {
            @Override
            public void onError(String msg) {
                loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(CommonBean result) {
                loadingShow.dismiss();
                // Only a successful save closes the screen; a network or parse error and a refused
                // save both keep it open.
                if (result.isSuccess()) {
                    Ctoast.show("保存成功", Toast.LENGTH_SHORT);
                    finish();
                } else {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), getIntent().getStringExtra("applymenuid"),
                getIntent().getStringExtra("store"), ids.toString()}, "companyid", "applymenuid", "store", "applyuserjson");
    }
}
