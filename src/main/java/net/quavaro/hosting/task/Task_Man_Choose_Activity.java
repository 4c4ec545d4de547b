/*
 * Lets the user pick one colleague. It posts the company and user id to the contact endpoint,
 * builds a map of the FIELDS plus a combined role line for each returned user, and lists each
 * realname over its role. A cancelled result carrying result=no is set first, so backing out still
 * returns data. A tap replaces that with RESULT_OK, result=yes and the person's FIELDS values,
 * then closes the screen.
 */
package net.quavaro.hosting.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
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
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;
import net.quavaro.hosting.view.ComHeader;

/**
 * Picks one person of the company (Config.GET_CONTACT). The result always carries "result":
 * "no" when the screen is left without a choice, otherwise "yes" with the person's id, realname,
 * apartment, rolename and url.
 */
public class Task_Man_Choose_Activity extends ActivityBase {

    /**
     * Keys copied from each user object into its row map, and from the row map into the returned
     * Intent. Adding a key here carries it both ways.
     */
    private static final String[] FIELDS = {"id", "realname", "apartment", "rolename", "url"};
    /**
     * Backing list of the SimpleAdapter, cleared and refilled in place on each successful load.
     */
    private ArrayList<Map<String, String>> people = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_man_choose);
        ((ComHeader) findViewById(R.id.task_man_header)).init(this, "选择人员");
        // The callers read the result's extras unchecked, so leaving without a choice returns "no".
        Intent none = new Intent();
        none.putExtra("result", "no");
        // Set before anything else, so any exit without a tap, back button included, returns this
        // Intent rather than no data.
        setResult(RESULT_CANCELED, none);
        ListView list = (ListView) findViewById(R.id.task_man_list);
        adapter = new SimpleAdapter(this, people, android.R.layout.simple_list_item_2,
                new String[]{"realname", "role"}, new int[]{android.R.id.text1, android.R.id.text2});
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("result", "yes");
                for (String field : FIELDS) {
                    // optString turned missing fields into empty strings when the rows were built,
                    // so every FIELDS key is present in the result.
                    data.putExtra(field, people.get(position).get(field));
                }
                setResult(RESULT_OK, data);
                finish();
            }
        });
        getPeople();
    }

    private void getPeople() {
        loadingShow.show();
        HttpParams params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        // Called after companyid and userid are put, with the current time in milliseconds and a
        // new random string.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", RandomUtils.random32(), this);
        Core.getKJHttp().post(App.siteUrl + Config.GET_CONTACT, params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                loadingShow.dismiss();
                try {
                    JSONObject object = new JSONObject(t);
                    // Any code other than CODE_SUCCESS, including a missing code, shows msg as a
                    // toast and leaves the list as it was.
                    if (!Config.CODE_SUCCESS.equals(object.optString("code"))) {
                        Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                        return;
                    }
                    // getJSONArray throws when user is absent or not an array, which lands in the
                    // catch below.
                    JSONArray users = object.getJSONArray("user");
                    people.clear();
                    for (int i = 0; i < users.length(); i++) {
                        JSONObject user = users.getJSONObject(i);
                        Map<String, String> man = new HashMap<>();
                        for (String field : FIELDS) {
                            man.put(field, user.optString(field));
                        }
                        // trim removes the joining space when one part is empty. For example,
                        // apartment "" and rolename "Manager" give "Manager", while "Sales" and
                        // "Manager" give "Sales Manager".
                        man.put("role", (man.get("apartment") + " " + man.get("rolename")).trim());
                        people.add(man);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // Any parse failure shows the generic data error message.
                    Ctoast.show(Config.E_DATA_ERROR, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }
        });
    }
}
