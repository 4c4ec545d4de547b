/*
 * Builds a payment plan one entry at a time. add() checks the typed date and amount, then appends
 * a {paytime, money} map to plan and a matching text line to the list view. save() sends the
 * caller's ids, the user and company ids, and the plan, all as one JSON string under the name
 * "jsonstr". On status 0 it returns result code 13 to the caller.
 */
package net.quavaro.hosting.common;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;

/**
 * 不规则缴费: the tenant's payment plan as dated amounts ({roomid, tenantsid, housingid, saleType},
 * iscontinue "0" after a renewal).
 */
public class Rent_Irregular_Payment_Activity extends ActivityBase {

    private static final String SAVE = "AppTenantsIrregularController/saveirregular.action";
    private CustomInput date;
    private CustomInput money;
    private LinearLayout list;
    /**
     * Rows are kept in the order they were added and are never removed; each row holds "paytime"
     * and "money".
     */
    private List<Map<String, String>> plan = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rent_irregular_payment);
        ((ComHeader) findViewById(R.id.irregular_header)).init(this, "不规则缴费");
        date = (CustomInput) findViewById(R.id.irregular_date);
        money = (CustomInput) findViewById(R.id.irregular_money);
        list = (LinearLayout) findViewById(R.id.irregular_list);
        findViewById(R.id.irregular_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });
        findViewById(R.id.irregular_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void add() {
        String day = date.getText().toString().trim();
        String amount = money.getText().toString().trim();
        // A date that is no real date (2027-13-40) parses leniently to another day and does not format back to itself.
        if (!day.equals(Ctime.getTimestampToString(Ctime.toMill(day) + "")) || amount.isEmpty()) {
            // Also reached when the amount is empty; the amount is otherwise not checked.
            Ctoast.show("请输入缴费日期（yyyy-MM-dd）和金额", Toast.LENGTH_SHORT);
            return;
        }
        Map<String, String> row = new LinkedHashMap<>();
        row.put("paytime", day);
        row.put("money", amount);
        // The plan row and its text line are appended together, so the n-th line shows the n-th
        // row.
        plan.add(row);
        TextView tv = new TextView(this);
        tv.setPadding(16, 8, 16, 8);
        tv.setText(day + "    ¥" + amount);
        list.addView(tv);
        // Both inputs are cleared for the next entry only after a successful add.
        date.setText("");
        money.setText("");
    }

    private void save() {
        // A plan needs at least one entry before anything is sent.
        if (plan.isEmpty()) {
            Ctoast.show("请添加缴费计划", Toast.LENGTH_SHORT);
            return;
        }
        Bundle b = getIntent().getExtras();
        Map<String, Object> json = new LinkedHashMap<>();
        for (String k : new String[]{"housingid", "roomid", "saleType", "tenantsid", "iscontinue"}) {
            // getString with "" as the default keeps all five keys in the JSON, even when an extra
            // is missing.
            json.put(k, b.getString(k, ""));
        }
        json.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        json.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        // Gson writes plan as an array of objects, one {"paytime", "money"} object per added row.
        json.put("list", plan);
        loadingShow.show();
        // The JSON text is passed as the single value for the parameter name "jsonstr".
        new BaseRequest<SimpleBean>().send(new TypeToken<SimpleBean>() {
        }, SAVE, "", new BaseRequest.ResultCallback<SimpleBean>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(SimpleBean result) {
                loadingShow.dismiss();
                // Status 0 is success; any other status shows the server's msg and leaves the
                // screen open.
                if (result.getStatus() == 0) {
                    Ctoast.show("保存成功", Toast.LENGTH_SHORT);
                    // Result code 13 is what the caller receives after a successful save.
                    setResult(13);
                    finish();
                } else {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, new String[]{new Gson().toJson(json)}, "jsonstr");
    }
}
