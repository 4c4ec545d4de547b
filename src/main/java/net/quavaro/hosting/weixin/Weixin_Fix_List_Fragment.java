/*
 * Shows up to 50 repair or cleaning tasks of the current user's company in a list, with a filter
 * panel to narrow them. onCreateView reads eventtype, builds the filter panel, the list and its
 * LoadingView, then calls getCont. Choosing a filter stores its field name and value and calls
 * getCont again. getCont replaces thisCont with the server's rows, so the position of a tapped row
 * indexes thisCont.
 */
package net.quavaro.hosting.weixin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.entity.RepairEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.repair.ExViewFind;
import net.quavaro.hosting.repair.Repair_Detail_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * 维修、保洁任务列表 (Config.WEIXIN_FIND_MAINTAIN_NEW), filtered through an ExViewFind. The
 * argument "eventtype" is "" for repairs and non-empty for cleaning. A row opens the task.
 */
public class Weixin_Fix_List_Fragment extends FragmentBase {
    /**
     * Rows of the last successful reply, emptied at the start of each reply and never merged
     * across requests. The item click reads it by position, so it must match what the list shows.
     */
    public List<RepairEntity> thisCont = new ArrayList<>();
    private Weixin_Fix_List_Adapter adapter;
    private LoadingView loadingView;
    private ExViewFind viewFind;
    private TextView filter;
    private String eventtype = "";
    /**
     * Field name of the chosen filter. It is "" until a choice is made, and getCont sends the
     * filter field only when this is non-empty.
     */
    private String filterName = "";
    /**
     * Value of the chosen filter, sent last among the request values; "" until a choice is made.
     */
    private String filterValue = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weixin_fix_list_fragment, container, false);
        if (getArguments() != null && getArguments().getString("eventtype") != null) {
            eventtype = getArguments().getString("eventtype");
        }
        filter = (TextView) view.findViewById(R.id.fix_filter);
        viewFind = new ExViewFind(mContext);
        // Only cleaning (a non-empty eventtype) gets its options from init; for repairs the panel
        // is left as the ExViewFind constructor builds it.
        if (!eventtype.equals("")) {
            viewFind.init(eventtype);
        }
        // The panel starts hidden; a tap on the filter label shows or hides it.
        viewFind.setVisibility(View.GONE);
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFind.setVisibility(viewFind.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        viewFind.setOnSelectListener(new ExViewFind.OnSelectListener() {
            @Override
            public void getValue(String value, String getname, String value2) {
                viewFind.setVisibility(View.GONE);
                filter.setText("筛选：" + value);
                filterName = getname;
                filterValue = value2;
                getCont();
            }
        });
        ListView listView = new ListView(mContext);
        listView.setId(android.R.id.list);
        adapter = new Weixin_Fix_List_Adapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Bundle bundle = new Bundle();
                // The position maps straight to thisCont because the list has no header rows and
                // the adapter is notified after each refill.
                bundle.putString("id", thisCont.get(position).getId());
                bundle.putString("eventtype", eventtype);
                ActUtil.add_activity(mActivity, Repair_Detail_Activity.class, bundle, 1, true, ActUtil.update);
            }
        });
        loadingView = new LoadingView(mContext, this, listView);
        FrameLayout body = (FrameLayout) view.findViewById(R.id.fix_body);
        body.addView(loadingView.getView());
        // The panel is added after the loading view, so in the FrameLayout it draws over the list
        // while visible.
        body.addView(viewFind);
        getCont();
        return view;
    }

    @Override
    public void getCont() {
        // Each call replaces the whole list: it always asks for page 1 with at most 50 rows and
        // sends the current eventtype and filter.
        loadingView.showLoad();
        UserEntity user = Find_User_Company_Utils.FindUser();
        // Values line up with the names below, position by position, with the filter value last.
        String[] values = {user.getCompanyid(), user.getUserid(), eventtype, "1", "50", filterValue};
        // The filter's field goes only when one is chosen.
        String[] names = Arrays.copyOf(new String[]{"companyid", "userid", "eventtype", "page", "rows", filterName},
                filterName.equals("") ? 5 : 6);
        new BaseRequest<JsonObject>().send(new TypeToken<JsonObject>() {
        }, Config.WEIXIN_FIND_MAINTAIN_NEW, "", new BaseRequest.ResultCallback<JsonObject>() {
            @Override
            public void onResult(JsonObject result) {
                // Cleared before parsing, so a reply without "result" leaves an empty list and the
                // nothing view rather than stale rows.
                thisCont.clear();
                if (result.has("result")) {
                    List<RepairEntity> rows = new Gson().fromJson(result.get("result"),
                            new TypeToken<List<RepairEntity>>() {
                            }.getType());
                    thisCont.addAll(rows);
                }
                adapter.notifyDataSetChanged();
                // An empty list after a good reply shows the nothing view; the error view is left
                // to onError.
                if (thisCont.isEmpty()) {
                    loadingView.showNothing();
                } else {
                    loadingView.showCont();
                }
            }

            @Override
            public void onError(String msg) {
                // thisCont keeps its previous rows; only the view switches to the error message.
                loadingView.showWrong("读取数据出错，请点击刷新。");
                Ctoast.showNetWrong();
            }
        }, values, names);
    }
}
