package net.quavaro.hosting.common;

import android.os.Bundle;
import android.view.View;

import net.quavaro.hosting.R;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.utils.Ctime;

/**
 * The deposit receipt: extras type ("housing" / "focus"), roomid, houseId, earnestId, hasSignture, id
 * (the receipt), islook. islook true shows the receipt already sent (extras sendmail, sendtime);
 * otherwise the receipt is sent to the e-mail address entered (Config.DEPOSITE_SENDPDF).
 */
public class Deposite_Contract_Tip_Activity extends Record_Form_ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (extras.getBoolean("islook", false)) {
            inputs.get("sendmail").setText(extras.getString("sendmail", ""));
            info.setText("收据已于 " + Ctime.getTimestampToString(extras.getString("sendtime", "")) + " 发送至 "
                    + extras.getString("sendmail", ""));
            findViewById(R.id.record_form_save).setVisibility(View.GONE);
        } else {
            info.setText(extras.getBoolean("hasSignture", false) ? "租客已签名" : "租客未签名");
        }
    }

    @Override
    protected String title() {
        return "定金收据";
    }

    @Override
    protected String[][] fields() {
        return new String[][]{{"sendmail", "接收邮箱", "1"}};
    }

    @Override
    protected String savePath() {
        return Config.DEPOSITE_SENDPDF;
    }
}
