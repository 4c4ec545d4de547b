/*
 * Reads remindType1, tag, flag and isNormal from the start extras, picks the title from them, then
 * posts them with the user's ids to findRemindList. Each entry of the reply's "list" becomes one
 * two-line row. The request is sent once per onCreate, and nothing here reloads it.
 */
package net.quavaro.hosting.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.view.ComHeader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

import java.util.ArrayList;

/**
 * One list of the reminder dashboard (Notice_Total_Chart_Activity): rent receivable, landlord
 * payable, debts or contracts ending, as remindType1, tag and flag choose, for the housing or the
 * focus business (isNormal).
 */
public class Notice_Main_Activity extends ActivityBase {
    private final ArrayList<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView empty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_main);
        // The activity must be started with extras; a missing key among these three just gives
        // null.
        Bundle bundle = getIntent().getExtras();
        String type = bundle.getString("remindType1");
        String tag = bundle.getString("tag");
        String flag = bundle.getString("flag");
        String title;
        // remindType1 "debt" wins; "checkout" then looks only at flag ("2" gives the landlord
        // contract title); any other type, null included, looks at tag, so type null with tag "2"
        // gives 房东付款提醒.
        if ("debt".equals(type)) {
            title = "欠款提醒";
        } else if ("checkout".equals(type)) {
            title = "2".equals(flag) ? "房东合同到期提醒" : "租客合同到期提醒";
        } else {
            title = "2".equals(tag) ? "房东付款提醒" : "租客收租提醒";
        }
        ((ComHeader) findViewById(R.id.header)).init(this, title);
        ListView lv = (ListView) findViewById(R.id.listview);
        empty = (TextView) findViewById(R.id.empty);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        lv.setAdapter(adapter);

        HttpParams params = new HttpParams();
        // PostUtil.postDefultStr is given the current time in milliseconds as text and fills
        // params before the request's own fields are added.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", this);
        params.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("remindType1", type);
        params.put("tag", tag);
        params.put("flag", flag);
        // A missing isNormal counts as true, so a plain start asks for "housing".
        params.put("pageType", bundle.getBoolean("isNormal", true) ? "housing" : "focus");
        loadingShow.show();
        // Appending Math.random as n makes each request's URL differ from the last.
        Core.getKJHttp().post(App.siteUrl + "AppHostingRemindController/findRemindList.action?n=" + Math.random(), params,
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        loadingShow.dismiss();
                        try {
                            // The reply must hold a "list" array; a missing one throws
                            // JSONException and shows the read-error toast.
                            JSONArray list = new JSONObject(t).getJSONArray("list");
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject o = list.getJSONObject(i);
                                // optString gives "" for a missing field, so a partial entry still
                                // makes a row; e.g. name "A", address "B", date "D", money "100"
                                // gives "A  B\nD  100".
                                rows.add(o.optString("name") + "  " + o.optString("address") + "\n"
                                        + o.optString("date") + "  " + o.optString("money"));
                            }
                        } catch (JSONException e) {
                            Ctoast.show("读取数据出错！", Toast.LENGTH_SHORT);
                        }
                        // Runs after the catch too, so rows parsed before a bad entry are still
                        // shown.
                        adapter.notifyDataSetChanged();
                        empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        loadingShow.dismiss();
                        // On failure no rows are added and the empty label's visibility is left as
                        // the layout set it.
                        Ctoast.showNetWrong();
                    }
                });
    }
}
