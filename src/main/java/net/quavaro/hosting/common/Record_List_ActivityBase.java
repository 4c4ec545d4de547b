/*
 * Each load() posts one request and rebuilds two parallel lists: records holds the parsed objects
 * and rows holds their two display lines. Both use the same indexes, so a tap at a position hands
 * onRecordClick the record shown there. Subclasses supply the path and the line texts, and can add
 * request fields and react to taps. The list reloads on creation and again after any screen it
 * started returns.
 */
package net.quavaro.hosting.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;
import net.quavaro.hosting.view.ComHeader;

/**
 * Base of the plain record lists that the house details open (income, expense, debts, follow-ups ...):
 * posts the starter's string extras with companyid and userid to path() and shows each record of the
 * reply's "result" array as a title line and a detail line. Reloads when a screen it started returns.
 */
public abstract class Record_List_ActivityBase extends ActivityBase {

    protected Bundle extras;
    /**
     * Same order as rows; onItemClick depends on the two lists lining up index for index.
     */
    protected final ArrayList<JSONObject> records = new ArrayList<>();
    /**
     * The adapter keeps this list, so it is refilled in place and followed by
     * notifyDataSetChanged.
     */
    private final ArrayList<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;
    private TextView empty;
    protected ComHeader header;

    protected abstract String title();

    protected abstract String path();

    protected abstract String line1(JSONObject r);

    protected abstract String line2(JSONObject r);

    /** Extra request fields beyond the starter's extras. */
    protected void addParams(HttpParams params) {
    }

    /**
     * Does nothing by default, so a tap has no effect unless a subclass overrides it.
     */
    protected void onRecordClick(JSONObject r) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_list);
        extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        header = (ComHeader) findViewById(R.id.record_list_header);
        header.init(this, title());
        empty = (TextView) findViewById(R.id.record_list_empty);
        ListView list = (ListView) findViewById(R.id.record_list);
        // Each row map fills text1 from "line1" and text2 from "line2".
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"line1", "line2"}, new int[]{android.R.id.text1, android.R.id.text2});
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes rows, which matches records because both are filled in the same
                // loop.
                onRecordClick(records.get(position));
            }
        });
        load();
    }

    /**
     * Protected, so a subclass can call it again to refresh after a change.
     */
    protected void load() {
        loadingShow.show();
        HttpParams params = new HttpParams();
        // Only String extras are sent here; Boolean and number extras are left out.
        for (String key : extras.keySet()) {
            if (extras.get(key) instanceof String) {
                params.put(key, extras.getString(key));
            }
        }
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        // Runs after companyid and userid are put, so a subclass sees and can add to the full
        // params.
        addParams(params);
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", RandomUtils.random32(), this);
        Core.getKJHttp().post(App.siteUrl + path() + "?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                loadingShow.dismiss();
                try {
                    JSONObject object = new JSONObject(t);
                    if (!Config.CODE_SUCCESS.equals(object.optString("code"))) {
                        Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                        return;
                    }
                    // getJSONArray throws when "result" is missing or is not an array; the catch
                    // then shows the data error and the list keeps its old rows.
                    JSONArray result = object.getJSONArray("result");
                    // Cleared only after a success code and a usable array, so a failed reload
                    // leaves the last list on screen.
                    records.clear();
                    rows.clear();
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject r = result.getJSONObject(i);
                        records.add(r);
                        Map<String, String> row = new HashMap<>();
                        row.put("line1", line1(r));
                        row.put("line2", line2(r));
                        rows.add(row);
                    }
                    adapter.notifyDataSetChanged();
                    // The empty text is shown only for a successful load with no records.
                    empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (JSONException e) {
                    Ctoast.show(Config.E_DATA_ERROR, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                loadingShow.dismiss();
                // The list and the empty text keep their previous state on a network failure.
                Ctoast.showNetWrong();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every return, whatever the request code or result, including a cancel.
        load();
    }
}
