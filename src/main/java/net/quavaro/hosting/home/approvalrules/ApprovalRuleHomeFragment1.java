/*
 * Loads the company's template groups and templates and lists each template as "group · template".
 * A tap routes the template by the position of its group: the first group starts
 * SettingLeaveRuleActivity with the template's partner in that group, the last group starts
 * SettingOtherRuleActivity, and any other group swaps a SettingApprovalListFragment into
 * rule_container in place of the list. The templates and names lists are filled together, so a
 * row's position is also its template's index. The back view removes that child fragment and shows
 * the list again.
 */
package net.quavaro.hosting.home.approvalrules;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.home.SettingLeaveRuleActivity;
import net.quavaro.hosting.home.SettingOtherRuleActivity;
import net.quavaro.hosting.home.bean.ApprovedListBean;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * The single rules: the templates of the company; a template opens its approvers per store. The
 * first group (leave and no-punch) opens SettingLeaveRuleActivity, which syncs the two; the last
 * group (其他) its receivers; the others open the rules list in place of the templates.
 */
public class ApprovalRuleHomeFragment1 extends FragmentBase {

    private ListView listView;
    private View backList;
    /**
     * Parallel to names: row i of the list shows names.get(i) and opens templates.get(i).
     */
    private final List<ApprovedListBean.ApplyTemplatesBean> templates = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Groups in the server's order; open compares a group's index with 0 and with the last index,
     * so this order decides which screen a template opens.
     */
    private List<ApprovedListBean.ApplyFirstmenusBean> groups = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approval_rule_home, container, false);
        listView = (ListView) view.findViewById(R.id.listview);
        backList = view.findViewById(R.id.back_list);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                open(templates.get(position));
            }
        });
        backList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a fragment that open placed in rule_container is removed; with none there,
                // just the visibility switches back.
                Fragment f = getChildFragmentManager().findFragmentById(R.id.rule_container);
                if (f != null) {
                    getChildFragmentManager().beginTransaction().remove(f).commit();
                }
                backList.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        });
        load();
        return view;
    }

    private void load() {
        new BaseRequest<ApprovedListBean>().send(new TypeToken<ApprovedListBean>() {
        }, Config.GETAPPLYMENU, "", new BaseRequest.ResultCallback<ApprovedListBean>() {
            @Override
            public void onError(String msg) {
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(ApprovedListBean result) {
                // If the reply is missing either list, the rows already shown stay as they were.
                if (result.getApplyFirstmenus() == null || result.getApplyTemplates() == null) {
                    return;
                }
                groups = result.getApplyFirstmenus();
                templates.clear();
                names.clear();
                // Groups drive the outer loop, so rows come grouped in group order and, inside a
                // group, in the server's template order; a template whose parentid matches no
                // group is left out. For example, group text A and template text B give the row "A
                // · B".
                for (ApprovedListBean.ApplyFirstmenusBean group : groups) {
                    for (ApprovedListBean.ApplyTemplatesBean t : result.getApplyTemplates()) {
                        if (group.getId().equals(t.getParentid())) {
                            templates.add(t);
                            names.add(group.getText() + " · " + t.getText());
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid()}, "companyid");
    }

    private void open(ApprovedListBean.ApplyTemplatesBean t) {
        int group = 0;
        // Every listed template was added under a matching group, so this scan stops at that
        // group's index.
        while (!groups.get(group).getId().equals(t.getParentid())) {
            group++;
        }
        // With only one group, index 0 is also the last index, and this branch wins.
        if (group == 0) {
            // leave (1) and no-punch sync their rules to each other
            List<ApprovedListBean.ApplyTemplatesBean> pair = new ArrayList<>();
            for (ApprovedListBean.ApplyTemplatesBean x : templates) {
                if (x.getParentid().equals(t.getParentid())) {
                    pair.add(x);
                }
            }
            // Example: with two templates in the first group and t the second, index is 1,
            // modleType is 2 and sysId is the first template's id; with any other count sysId is
            // empty.
            int index = pair.indexOf(t);
            Intent in = new Intent(getActivity(), SettingLeaveRuleActivity.class);
            in.putExtra("modleId", t.getId());
            in.putExtra("modleType", index + 1);
            in.putExtra("sysId", pair.size() == 2 ? pair.get(1 - index).getId() : "");
            startActivity(in);
        } else if (group == groups.size() - 1) {
            Intent in = new Intent(getActivity(), SettingOtherRuleActivity.class);
            in.putExtra("modleId", t.getId());
            startActivity(in);
        } else {
            SettingApprovalListFragment f = new SettingApprovalListFragment();
            Bundle args = new Bundle();
            args.putString("modleId", t.getId());
            // The list fragment gets modleType -1 and an empty sysId, unlike the first group's
            // pair.
            args.putInt("modleType", -1);
            args.putString("sysId", "");
            f.setArguments(args);
            getChildFragmentManager().beginTransaction().replace(R.id.rule_container, f).commit();
            listView.setVisibility(View.GONE);
            backList.setVisibility(View.VISIBLE);
        }
    }
}
