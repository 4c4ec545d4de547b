/*
 * Lists reserved houses. onCreateView builds a ListView in code, attaches Reserve_List_Adapter and
 * wraps the list in a LoadingView, which switches between loading, empty, content and error
 * states. getCont sends companyid, userid and a fixed page 1 of 50 rows to RESERVE_LIST. It reads
 * the "result" array with Gson and refills thisCont in place before notifying the adapter. Only
 * that first page is requested.
 */
package net.quavaro.hosting.reserve;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.entity.ReserveEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * 预定房源列表: the company's reserved houses, shown by Reserve_List_Adapter.
 */
public class Reserve_List_Fragment extends FragmentBase {
    /** 预定列表 */
    static final String RESERVE_LIST = "appReserve/findReserveList.action";
    /**
     * Cleared and refilled on each load but never reassigned, so any holder of this reference sees
     * the current rows.
     */
    public List<ReserveEntity> thisCont = new ArrayList<>();
    private Reserve_List_Adapter adapter;
    private LoadingView loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(mContext);
        listView.setId(android.R.id.list);
        // The adapter is given the fragment itself rather than a list.
        adapter = new Reserve_List_Adapter(this);
        listView.setAdapter(adapter);
        // The LoadingView wraps the list view. Its getView, not the list, is what onCreateView
        // returns.
        loadingView = new LoadingView(mContext, this, listView);
        getCont();
        return loadingView.getView();
    }

    @Override
    public void getCont() {
        loadingView.showLoad();
        UserEntity user = Find_User_Company_Utils.FindUser();
        new BaseRequest<JsonObject>().send(new TypeToken<JsonObject>() {
        }, RESERVE_LIST, "", new BaseRequest.ResultCallback<JsonObject>() {
            @Override
            public void onResult(JsonObject result) {
                // The list is cleared before the "result" check, so a reply without that key shows
                // the empty state instead of stale rows.
                thisCont.clear();
                if (result.has("result")) {
                    List<ReserveEntity> rows = new Gson().fromJson(result.get("result"),
                            new TypeToken<List<ReserveEntity>>() {
                            }.getType());
                    // addAll would throw if "result" held JSON null, because Gson then returns
                    // null.
                    thisCont.addAll(rows);
                }
                adapter.notifyDataSetChanged();
                // With no rows the empty view replaces the list. Otherwise the list is shown.
                if (thisCont.isEmpty()) {
                    loadingView.showNothing();
                } else {
                    loadingView.showCont();
                }
            }

            @Override
            public void onError(String msg) {
                // On error thisCont keeps its previous rows, but the error view covers them.
                loadingView.showWrong("读取数据出错，请点击刷新。");
                Ctoast.showNetWrong();
            }
        }, new String[]{user.getCompanyid(), user.getUserid(), "1", "50"}, "companyid", "userid", "page", "rows");
    }
}
