package net.quavaro.hosting.centralized;

import android.os.Bundle;
import android.view.View;

import org.json.JSONObject;

import net.quavaro.hosting.common.Record_Form_ActivityBase;
import net.quavaro.hosting.http.Config;

/**
 * Reviews a house or tenant before it is let: extras checkid (the review), type ("housing" /
 * "tenants"), saleType ("housing" / "cotenant" / "focus"), fkid (the house or tenant), hasPass (true
 * once passed: view only), indexs (the detail page it came from). Result 1 passes, 2 rejects.
 */
public class Activity_Preleasereview extends Record_Form_ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (extras.getBoolean("hasPass", false)) {
            findViewById(net.quavaro.hosting.R.id.record_form_save).setVisibility(View.GONE);
        }
    }

    @Override
    protected String title() {
        return "housing".equals(extras.getString("type")) ? "房源审核" : "租客审核";
    }

    @Override
    protected String[][] fields() {
        return new String[][]{{"checkstatus", "审核结果(1 通过 / 2 驳回)", "1"}, {"opinion", "审核意见"}};
    }

    @Override
    protected String loadPath() {
        return Config.HousingCheckPage;
    }

    @Override
    protected String savePath() {
        return Config.AddHousingCheck;
    }

    @Override
    protected void onLoaded(JSONObject reply) {
        super.onLoaded(reply);
        if (extras.getBoolean("hasPass", false)) {
            info.append("\n已通过审核");
        }
    }
}
