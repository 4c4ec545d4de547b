/*
 * Shows one smart meter's reading. onCreate copies the room identifiers from the extras, binds the
 * five text views and calls getRecord, which the header's 刷新 button also calls. getRecord posts
 * those identifiers together with the user's company id and fills the views from a successful
 * reply. The records button opens the electricity record screen without handing over any of the
 * identifiers.
 */
package net.quavaro.hosting.centralized;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;

/**
 * 智能电表: the reading of one room's smart meter (GET_SMART_ELECTRICTMETER_RECORD), refreshed
 * from the header. Started by the shared-room and centralized room details with houseId, roomid,
 * tenantsid, saleType ("sharer"/"focus"), isroom and type (the meter type). Opens the
 * electricity records.
 */
public class Activity_Smart_Electrict_Meter extends ActivityBase {

    /**
     * Copied from the extras once in onCreate, defaulting to empty strings, and sent unchanged
     * with every request.
     */
    private String houseId, roomid, tenantsid, saleType, isroom, type;
    private TextView meterno, degree, surplus, state, updatetime;

    /**
     * Shape of the reply that BaseRequest parses. Every field is a string: status "0" means
     * success, and state "1" means the power is cut off.
     */
    static class MeterResult {
        String status;
        String msg;
        String meterno;
        String degree;
        String surplus;
        String state;
        String updatetime;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_electrict_meter);
        // getExtras is used without a null check, so this activity must be started with a bundle.
        Bundle extras = getIntent().getExtras();
        houseId = extras.getString("houseId", "");
        roomid = extras.getString("roomid", "");
        tenantsid = extras.getString("tenantsid", "");
        saleType = extras.getString("saleType", "");
        isroom = extras.getString("isroom", "");
        type = extras.getString("type", "");
        ((ComHeader) findViewById(R.id.smart_meter_header)).init(this, "智能电表", "刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecord();
            }
        });
        meterno = (TextView) findViewById(R.id.smart_meter_no);
        degree = (TextView) findViewById(R.id.smart_meter_degree);
        surplus = (TextView) findViewById(R.id.smart_meter_surplus);
        state = (TextView) findViewById(R.id.smart_meter_state);
        updatetime = (TextView) findViewById(R.id.smart_meter_time);
        findViewById(R.id.smart_meter_records).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bundle argument is null, so the record screen gets none of this meter's
                // identifiers.
                ActUtil.add_activity(Activity_Smart_Electrict_Meter.this, Activity_ElectricityRecode.class, null, ActUtil.left, false, 0);
            }
        });
        getRecord();
    }

    private void getRecord() {
        // The loading dialog is shown before each request and dismissed in both callbacks,
        // whatever the outcome.
        loadingShow.show();
        new BaseRequest<MeterResult>().send(new TypeToken<MeterResult>() {
        }, Config.GET_SMART_ELECTRICTMETER_RECORD, "", new BaseRequest.ResultCallback<MeterResult>() {
            @Override
            public void onError(String msg) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(MeterResult result) {
                loadingShow.dismiss();
                // Only status "0" updates the views. Any other status shows the server's msg and
                // leaves the previous reading on screen. A null result changes nothing.
                if (result != null && "0".equals(result.status)) {
                    meterno.setText(result.meterno);
                    degree.setText(result.degree);
                    surplus.setText(result.surplus);
                    // Any state other than "1", including null, is shown as 供电中.
                    state.setText("1".equals(result.state) ? "已断电" : "供电中");
                    updatetime.setText(result.updatetime);
                } else if (result != null) {
                    Ctoast.show(result.msg, Toast.LENGTH_SHORT);
                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), houseId, roomid, tenantsid, saleType, isroom, type},
                "companyid", "houseid", "roomid", "tenantsid", "saleType", "isroom", "type");
    }
}
