package net.quavaro.hosting.common;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.view.ComHeader;

/**
 * The blacklist entries that matched an ID card or phone: extra data, the raw reply of
 * hostingController/getBlackOrder.action (its "result" records).
 */
public class Blacklist_Detail_Activity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_list);
        ((ComHeader) findViewById(R.id.record_list_header)).init(this, "黑名单详情");
        ArrayList<String> rows = new ArrayList<>();
        JSONArray result = null;
        try {
            result = new JSONObject(getIntent().getStringExtra("data")).optJSONArray("result");
        } catch (Exception e) {
            // no entries to show
        }
        for (int i = 0; result != null && i < result.length(); i++) {
            JSONObject r = result.optJSONObject(i);
            rows.add(r.optString("name") + "  " + r.optString("phone") + "  " + r.optString("idcard") + "\n"
                    + Ctime.getTimestampToString(r.optString("createtime")) + "  " + r.optString("reason"));
        }
        ((ListView) findViewById(R.id.record_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
