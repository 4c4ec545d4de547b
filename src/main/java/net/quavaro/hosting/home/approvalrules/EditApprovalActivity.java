/*
 * Shows the approver roles of one template in one store, lets the user pick the people for each
 * role, and saves all roles back in one request. load fills roleNames and roleUsers side by side
 * from the first rule of the reply. A tap remembers the row in chosenRole and opens the people
 * picker with that row's current list, and onActivityResult replaces that list with the people
 * picked. save then sends every role with its people as JSON. launch is the way in, since onCreate
 * reads storename, storeid and applymenuid from the intent extras.
 */
package net.quavaro.hosting.home.approvalrules;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.home.BaseChoosePeopleActivity;
import net.quavaro.hosting.home.bean.ApplyRuleList;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.workdialog.bean.CommonBean;
import net.quavaro.hosting.workdialog.bean.User;

/**
 * The approvers of one template in one store, by role (getRoles): a role's row picks its people,
 * "保存" stores them all (saveApplyRule).
 */
public class EditApprovalActivity extends ActivityBase {

    private String storeid;
    private String applymenuid;
    private final List<String> roleNames = new ArrayList<>();
    /**
     * One list per role, at the same index as its name in roleNames; onActivityResult edits these
     * lists in place, and these are the lists the adapter and save read.
     */
    private final List<ArrayList<User>> roleUsers = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Index of the row whose picker is open; onActivityResult writes the result into roleUsers at
     * this index, so it must be set before the picker starts.
     */
    private int chosenRole;

    public static void launch(Context context, String storename, String storeid, String applymenuid) {
        Intent intent = new Intent(context, EditApprovalActivity.class);
        intent.putExtra("storename", storename);
        intent.putExtra("storeid", storeid);
        intent.putExtra("applymenuid", applymenuid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_people);
        storeid = getIntent().getStringExtra("storeid");
        applymenuid = getIntent().getStringExtra("applymenuid");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("storename") + "审批人");
        ((TextView) findViewById(R.id.okbtn)).setText("保存");
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.okbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        ListView listView = (ListView) findViewById(R.id.listview);
        // simple_list_item_2 gives two lines: the role name from roleNames in text1 and, below it,
        // that role's people.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_2, android.R.id.text1, roleNames) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                StringBuilder names = new StringBuilder();
                for (User u : roleUsers.get(position)) {
                    // Names are joined with "、", so for users A and B the second line reads "A、B";
                    // a role with nobody shows "未设置".
                    names.append(names.length() > 0 ? "、" : "").append(u.getUsername());
                }
                ((TextView) v.findViewById(android.R.id.text2)).setText(names.length() > 0 ? names : "未设置");
                return v;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chosenRole = position;
                BaseChoosePeopleActivity.launch(EditApprovalActivity.this, true, 0, roleUsers.get(position));
            }
        });
        load();
    }

    private void load() {
        new BaseRequest<ApplyRuleList>().send(new TypeToken<ApplyRuleList>() {
        }, Config.GET_ROLES, "", new BaseRequest.ResultCallback<ApplyRuleList>() {
            @Override
            public void onError(String msg) {
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(ApplyRuleList result) {
                // A failed status and a missing or empty rule list all end here with the server's
                // message and leave the list empty.
                if (!result.isSuccess() || result.getApplyRule() == null || result.getApplyRule().isEmpty()) {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                    return;
                }
                // Only the roles of the first rule are read; the store and template are already
                // fixed by the request's parameters.
                for (ApplyRuleList.ApplyRuleBean.RolesBean role : result.getApplyRule().get(0).getRoles()) {
                    roleNames.add(role.getRolename());
                    // A null user list becomes an empty one, and a present one is copied into an
                    // ArrayList, the type the picker and onActivityResult work with.
                    roleUsers.add(role.getUser() == null ? new ArrayList<User>() : new ArrayList<>(role.getUser()));
                }
                adapter.notifyDataSetChanged();
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), applymenuid, storeid}, "companyid", "applymenuid", "store");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests, or a picker closed without data, leave the roles as they
        // were.
        if (requestCode != ActUtil.CHOOSE_PEOPLE || data == null) {
            return;
        }
        ArrayList<TaskManEntity> peoples = data.getParcelableArrayListExtra("extra_result");
        if (peoples == null) {
            return;
        }
        // The people picked replace the role's previous people instead of being added to them;
        // each person becomes a User with id, real name and picture url.
        ArrayList<User> users = roleUsers.get(chosenRole);
        users.clear();
        for (TaskManEntity p : peoples) {
            users.add(new User(p.getId(), p.getRealname(), p.getUrl()));
        }
        adapter.notifyDataSetChanged();
    }

    private void save() {
        // Each role becomes a map with rolename before user, an order LinkedHashMap keeps, for
        // example {"rolename":…,"user":[…]} inside the JSON sent as "roles".
        List<Map<String, Object>> roles = new ArrayList<>();
        for (int i = 0; i < roleNames.size(); i++) {
            Map<String, Object> role = new LinkedHashMap<>();
            role.put("rolename", roleNames.get(i));
            role.put("user", roleUsers.get(i));
            roles.add(role);
        }
        // The loading dialog is dismissed in both callbacks; the screen closes only when the
        // server reports success, so a failed save keeps the edits for another try.
        loadingShow.show();
        new BaseRequest<CommonBean>().send(new TypeToken<CommonBean>() {
        }, Config.SAVE_APPLY_RULE, "", new BaseRequest.ResultCallback<CommonBean>() {
            @Override
            public void onError(String msg) {
                loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(CommonBean result) {
                loadingShow.dismiss();
                if (result.isSuccess()) {
                    Ctoast.show("保存成功", Toast.LENGTH_SHORT);
                    finish();
                } else {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), applymenuid, storeid, new Gson().toJson(roles)},
                "companyid", "applymenuid", "store", "roles");
    }
}
