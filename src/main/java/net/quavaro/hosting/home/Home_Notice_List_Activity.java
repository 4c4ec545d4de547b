/*
 * Fetches the company's notices, shows each as a two-line row and reloads the list when a started
 * screen returns result 11 or 12. ids and rows are parallel lists sharing one index, so row n of
 * the ListView is notice ids[n]. load clears and refills both inside its success callback before
 * telling the adapter. The tap and long-press handlers rely on that shared index to pass the right
 * notice id on.
 */
package net.quavaro.hosting.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.total.Readydo_Detial_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;

/**
 * 公司公告: the company's notices (Config.NEWHOME_GETNOTICE). A tap opens one (Readydo_Detial_Activity,
 * result 11); a long press edits it and the header's add button writes a new one
 * (Home_Add_News_Activity, result 12). Either result reloads the list.
 */
public class Home_Notice_List_Activity extends ActivityBase {
    /**
     * Notice id for each row, kept at the same index as rows so a list position maps straight to
     * an id; load clears and fills it together with rows, so the two stay the same length.
     */
    private final List<String> ids = new ArrayList<>();
    /**
     * This is the very list the adapter was built on, so load edits it in place and then calls
     * notifyDataSetChanged rather than handing the adapter a new list.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView empty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_main);
        ((ComHeader) findViewById(R.id.header)).init(this, "公司公告", "添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // Add mode passes no selectedId, unlike the long-press edit below, which passes
                // both the mode and the notice id.
                b.putString("opration", "add");
                ActUtil.add_activity(Home_Notice_List_Activity.this, Home_Add_News_Activity.class, b, 1, true, 12);
            }
        });
        empty = (TextView) findViewById(R.id.empty);
        ListView lv = (ListView) findViewById(R.id.listview);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle b = new Bundle();
                // position indexes ids directly, which holds because ids and rows are filled in
                // the same order and this ListView has no header rows added.
                b.putString("id", ids.get(position));
                ActUtil.add_activity(Home_Notice_List_Activity.this, Readydo_Detial_Activity.class, b, 1, true, 11);
            }
        });
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle b = new Bundle();
                b.putString("opration", "edit");
                b.putString("selectedId", ids.get(position));
                ActUtil.add_activity(Home_Notice_List_Activity.this, Home_Add_News_Activity.class, b, 1, true, 12);
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire and open the detail screen.
                return true;
            }
        });
        // Only load here; every later load comes through onActivityResult.
        load();
    }

    private void load() {
        // The loading dialog is dismissed in both onResult and onError, so either outcome closes
        // it.
        loadingShow.show();
        new BaseRequest<JsonObject>().send(new TypeToken<JsonObject>() {
                }, Config.NEWHOME_GETNOTICE, "", new BaseRequest.ResultCallback<JsonObject>() {
                    @Override
                    public void onResult(JsonObject result) {
                        loadingShow.dismiss();
                        // Clearing both lists first makes a reload replace rows rather than
                        // append; a reply with no "notice" key leaves the list empty and shows the
                        // empty label.
                        ids.clear();
                        rows.clear();
                        if (result.has("notice")) {
                            for (JsonElement e : result.getAsJsonArray("notice")) {
                                JsonObject n = e.getAsJsonObject();
                                ids.add(n.get("id").getAsString());
                                // Title, a newline, then the creation time as formatted by Ctime;
                                // e.g. {"id":"7","title":"Holiday",...} adds "7" to ids and a row
                                // starting "Holiday\n".
                                rows.add(n.get("title").getAsString() + "\n" + Ctime.getAllDetailTimeToString(n.get("createtime").getAsString()));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The empty label shows only when no rows were parsed.
                        empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(String msg) {
                        loadingShow.dismiss();
                        // On error the lists are left as they were, so the rows from the previous
                        // load stay on screen.
                        Ctoast.showNetWrong();
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getUserid(), Find_User_Company_Utils.FindUser().getCompanyid()},
                "userid", "companyid");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so either result value from any screen started here triggers
        // a reload.
        if (resultCode == 11 || resultCode == 12) {
            load();
        }
    }
}
