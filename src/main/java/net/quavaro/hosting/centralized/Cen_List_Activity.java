/*
 * Lists the rooms of centralized houses through a hosted Cen_List_Fragment2. The activity writes
 * the fragment's public filter fields directly and then asks it to load. The area and store tabs,
 * the 筛选 popup and the search key all end in reload. reload first works out the search fields from
 * the box's current text and the searchBy target, then loads page 1. A room detail's result comes
 * back through onActivityResult and is handed to the fragment.
 */
package net.quavaro.hosting.centralized;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.midList.CustomExpandTabView;
import net.quavaro.hosting.common.midList.ExViewBase;
import net.quavaro.hosting.popup.ActionBean;
import net.quavaro.hosting.popup.ActionStr;
import net.quavaro.hosting.popup.MulConditionPopup;
import net.quavaro.hosting.utils.SharePreferenceUtils;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.whole.ExViewArea;
import net.quavaro.hosting.whole.ExViewStore;
import net.quavaro.hosting.whole.GroupingInfo;
import net.quavaro.hosting.whole.LoginResult;

/**
 * 集中式: hosts Cen_List_Fragment2 and hands it the room detail's result (10086 with the changed
 * room), after which the page of that room is loaded again. The tabs (区域, 店面), the 筛选 popup
 * (房间状态, 分组, what the search box looks for) and the search box set the fragment's filters;
 * each change loads again from page 1.
 */
public class Cen_List_Activity extends ActivityBase {

    /**
     * Every filter is written straight into this fragment's fields. It is set in onCreate, before
     * any filter callback can run.
     */
    private Cen_List_Fragment2 fragment;
    private CustomExpandTabView filter;
    private EditText search;
    /** What the search box looks for: roomNumber, address, or the tenant's name or phone */
    private String searchBy = "roomNumber";
    /**
     * The popup is built once and reused; its choices come from conditions.
     */
    private final MulConditionPopup conditionPopup = new MulConditionPopup();
    /**
     * A LinkedHashMap keeps the insertion order, so the popup gets its groups as 房间状态, 分组, 查找.
     */
    private final Map<String, List<? extends ActionBean>> conditions = new LinkedHashMap<>();

    /** A choice of the 筛选 popup with the value it sets */
    private static class Choice extends ActionStr {
        /**
         * What is written on selection: an empty string for 不限, a status code, a group id, or a
         * searchBy name.
         */
        final String value;

        Choice(String show, String value) {
            super(show);
            this.value = value;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cen_list_activity);
        ((ComHeader) findViewById(R.id.cen_header)).init(this, "集中式", "筛选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // filter is assigned in initFilters, which runs in onCreate before any click can
                // reach here.
                conditionPopup.showPopup(Cen_List_Activity.this, filter, conditions);
            }
        });
        // Looking up the existing fragment first stops a recreated activity from adding a second
        // fragment on top of the restored one.
        fragment = (Cen_List_Fragment2) getSupportFragmentManager().findFragmentById(R.id.cen_container);
        if (fragment == null) {
            fragment = new Cen_List_Fragment2();
            getSupportFragmentManager().beginTransaction().add(R.id.cen_container, fragment).commit();
        }
        initFilters();
    }

    private void initFilters() {
        filter = (CustomExpandTabView) findViewById(R.id.cen_filter);
        final ExViewArea viewArea = new ExViewArea(this);
        final ExViewStore viewStore = new ExViewStore(this);
        filter.setValue(new ArrayList<>(Arrays.asList("区域", "店面")), new ArrayList<ExViewBase>(Arrays.asList(viewArea, viewStore)));
        viewArea.setOnSelectListener(new ExViewArea.OnSelectListener() {
            @Override
            public void getValue(String showText, String distance1, String distance2) {
                // The area tab supplies two levels, stored as areaParamlev1 and areaParamlev2; the
                // tab shows the text it supplies.
                fragment.areaParamlev1 = distance1;
                fragment.areaParamlev2 = distance2;
                onClose(0, showText);
            }
        });
        viewStore.setOnSelectListener(new ExViewStore.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText) {
                fragment.store = distance;
                onClose(1, showText);
            }
        });

        // roomstatus as the backend counts it: 0 未租, 1 已租, 2 已定
        conditions.put("房间状态", Arrays.asList(new Choice("不限", ""), new Choice("未租", "0"), new Choice("已租", "1"), new Choice("已定", "2")));
        // 不限 comes first with an empty id, so the group filter can be cleared.
        List<Choice> groups = new ArrayList<>();
        groups.add(new Choice("不限", ""));
        // The groups come from the saved login. If none is stored, only 不限 is offered; otherwise
        // the groupinglist of each GroupingInfo is added in order, one flat list.
        LoginResult login = SharePreferenceUtils.getObject(this, LoginResult.class);
        if (login != null && login.grouping != null) {
            for (GroupingInfo info : login.grouping) {
                for (GroupingInfo.Grouping g : info.groupinglist) {
                    groups.add(new Choice(g.groupingname, g.groupingid));
                }
            }
        }
        conditions.put("分组", groups);
        conditions.put("查找", Arrays.asList(new Choice("房间号", "roomNumber"), new Choice("租客姓名", "name"),
                new Choice("租客电话", "phone"), new Choice("详细地址", "address")));
        conditionPopup.setCallBack(new MulConditionPopup.CallBack() {
            @Override
            public void result(String key, ActionBean value) {
                // Every entry in conditions is a Choice, so this cast holds for any key.
                String chosen = ((Choice) value).value;
                if (key.equals("房间状态")) {
                    fragment.status = chosen;
                } else if (key.equals("分组")) {
                    fragment.groupingid = chosen;
                } else {
                    // Any key other than the two above is 查找. It changes what the box searches and
                    // the box's hint, and reload then applies the current text to the new target.
                    searchBy = chosen;
                    search.setHint(value.getShow());
                }
                reload();
            }
        });

        search = (EditText) findViewById(R.id.cen_search);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action reloads. Returning false for other actions leaves
                // them to the system.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                reload();
                return true;
            }
        });
    }

    /** Closes the tab's drop-down and shows the choice as its title. */
    private void onClose(int position, String showText) {
        filter.onPressBack();
        filter.setTitle(showText, position);
        reload();
    }

    /**
     * Loads from page 1 again; the search box's text goes to the search that searchBy names and
     * clears the others.
     */
    private void reload() {
        String text = search.getText().toString().trim();
        // For example, with searchBy "phone" and text "138", roomNumber and address_val become
        // empty, findKey becomes "phone" and findValue "138". With searchBy "address", findKey and
        // findValue are both empty and address_val is "138".
        fragment.roomNumber = searchBy.equals("roomNumber") ? text : "";
        fragment.address_val = searchBy.equals("address") ? text : "";
        fragment.findKey = searchBy.equals("name") || searchBy.equals("phone") ? searchBy : "";
        fragment.findValue = fragment.findKey.isEmpty() ? "" : text;
        // The page index goes back to 1 before getUpdate, so the fetch starts from the first page.
        fragment.index = 1;
        fragment.getUpdate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 10086 with extras counts; any other result changes nothing.
        if (resultCode == 10086 && data != null && data.getExtras() != null) {
            // The fragment receives the changed room's extras before onBackRefresh runs.
            fragment.refreshByResult(data.getExtras());
            fragment.onBackRefresh();
        }
    }
}
