/*
 * Shows a paged list of rooms from the findFocusRoomList endpoint, filtered by the public search
 * fields that callers set before calling getCont. Pull-to-refresh, load-more, the initial load and
 * the return from a room detail screen all post work that calls getCont, and getBack turns each
 * response into FocusEntity rows in thisCont1. The index, maxPage, isLoadMore, isRefresh and mInde
 * fields carry paging state between the request and its callback. A self-reposting runnable shows
 * the totals bar once the list is scrolled, and onDestroy cancels it and any pending loads.
 */
package net.quavaro.hosting.centralized;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.common.xListView.XListView;
import net.quavaro.hosting.entity.FocusEntity;
import net.quavaro.hosting.entity.Tentity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.ArrayListUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.CtransUtil;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

public class Cen_List_Fragment2 extends FragmentBase implements XListView.IXListViewListener {
    private XListView contListView;
    /**
     * Static, so every instance shares it; onCreateView replaces it each time a view is created.
     */
    private static Handler mHandler;
    /**
     * One-based page number sent in normal requests; load-more raises it, and refresh and init
     * reset it to 1.
     */
    public int index = 1;
    public ArrayList<Tentity> thisCont1 = new ArrayList<Tentity>();
    private Cen_List_Adapter2 thisAdapter;
    private HttpParams params;
    private View view;
    private int maxPage = 1;
    private LoadingView loadView;

    public String roomNumber;
    private int selectedItem;

    public String status = "";// 按房间状态搜索
    public String store = "";//按门店搜索
    public String groupingid = "";//按分组搜索

    public String type = "";//分租整租类型
    public String areaParamlev1 = "";//一级区域分类参数
    public String areaParamlev2 = "";//二级区域分类参数
    /**
     * First visible row, recorded whenever scrolling stops, so onBackRefresh can scroll back to
     * it.
     */
    private int position = 0;//listView当前下标
    /**
     * List position of the last tapped row; it is one-based because row 0 is never a data item.
     */
    private int currentPosition = 1;//当前position
    /**
     * When true, getCont requests page mInde instead of index; onSuccess clears it.
     */
    private boolean isRefresh = false;//是否回调刷新
    private int mInde = 1;
    private boolean isLoadMore = false;//当前请求是否为加载更多
    public String findKey = "";
    public String findValue = "";
    public String address_val = "";//进租中详细地址搜索
    //右上角房间信息提示
    private LinearLayout totalBar;
    private boolean totalShouldShow = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.cen_list_fragment2, null);
        mHandler = new Handler();
        roomNumber = "";
        totalBar = (LinearLayout) view.findViewById(R.id.layoutTotal);
        contListView = (XListView) view.findViewById(R.id.listView);
        loadView = new LoadingView(App.getInstance().getApplicationContext(), this, view);
        contListView.setXListViewListener(this);
        contListView.setPullLoadEnable(true);
        thisAdapter = new Cen_List_Adapter2(this);
        contListView.setAdapter(thisAdapter);

        contListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int mposition, long id) {
                // Position 0 is skipped and the other positions are shifted down by one to index
                // thisCont1, so row 0 is treated as a header.
                if (mposition != 0) {
                    selectedItem = mposition - 1;
                    // The cast holds because onSuccess only adds FocusEntity objects to thisCont1.
                    FocusEntity entity = (FocusEntity) thisCont1.get(mposition - 1);

                    currentPosition = mposition;
                    Bundle bundle = new Bundle();

                    bundle.putString("houseId", entity.getHouseid());
                    bundle.putString("roomId", entity.getRoomid());
                    bundle.putString("tenantsId", entity.getTid());
                    bundle.putString("area", entity.getArea());
                    bundle.putString("store", entity.getStore());
                    bundle.putString("adress", entity.getpAdrr() + entity.getBuliding());
                    bundle.putString("grouping", entity.getGrouping());
                    ActUtil.add_activity(mActivity, Cen_Room_Detail_Activity.class, bundle, 1, true, 0);

                }
            }
        });

        contListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {

                    if (contListView.getLastVisiblePosition() > -1)
                        position = contListView.getFirstVisiblePosition();

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
        // The runnable reposts itself every second until onDestroy removes it from timeHandler.
        runnable = new MyRunable(this);
        timeHandler.post(runnable);
        init();
        return view;
    }

    private MyRunable runnable;
    /**
     * Static and shared by all instances, so removeCallbacksAndMessages(null) in onDestroy also
     * cancels runnables posted by other instances.
     */
    private static Handler timeHandler = new Handler();

    private class MyRunable implements Runnable {
        private WeakReference<Fragment> mfragment;

        public MyRunable(Fragment fragment) {
            mfragment = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            if (contListView != null) {
                // The totals bar appears only after the first row has scrolled off the top, so it
                // does not sit on the first row.
                totalShouldShow = (contListView.getFirstVisiblePosition() < 1) ? false : true;
            }
            if (totalShouldShow) {
                totalBar.setVisibility(View.VISIBLE);
            } else {
                totalBar.setVisibility(View.GONE);
            }
            timeHandler.postDelayed(this, 1000);
        }
    }

    /**
     * Applies edits returned from the detail screen to the row at selectedItem in memory; empty
     * values leave the existing field unchanged.
     */
    public void refreshByResult(Bundle bundle) {
        FocusEntity entity = (FocusEntity) thisCont1.get(selectedItem);

        String area = bundle.getString("area", "");
        String adress = bundle.getString("adress", "");
        String houseDoor = bundle.getString("houseDoor", "");
        String roomNumber = bundle.getString("roomNumber", "");
        String rentsMoneyShow = bundle.getString("rentsMoneyShow", "");

        if (!area.equals("")) {
            entity.setArea(area);
        }
        if (!adress.equals("")) {
            entity.setAddr(adress);
        }
        if (!houseDoor.equals("")) {
            entity.setRoom(houseDoor);
        }
        // Runs after the houseDoor check, so when both values are present roomNumber ends up in
        // the room field.
        if (!roomNumber.equals("")) {
            entity.setRoom(roomNumber);
        }
        if (!rentsMoneyShow.equals("")) {
            entity.setPrice(rentsMoneyShow);
        }
        thisAdapter.notifyDataSetChanged();
    }

    /**
     * Runs after every success or failure, including after a JSON parse error, so the pull header
     * and the footer never stay spinning.
     */
    private void onLoad() {
        contListView.stopRefresh();
        contListView.stopLoadMore();
        Date refreshTime = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
        contListView.setRefreshTime(df.format(refreshTime));
    }

    public void onRefresh() {
        contListView.autoLoad();
        // The zero delay lets getCont run on a later turn of the main loop, after autoLoad has
        // started the header animation.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                index = 1;
                getCont();
            }
        }, 0);
    }

    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If this request fails, onFailure undoes the increment because isLoadMore is set.
                index++;
                isLoadMore = true;
                getCont();
            }
        }, 0);
    }

    public void init() {
        // The 200 ms delay defers the first request until after onCreateView has returned.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                index = 1;
                getCont();
            }
        }, 200);
    }

    /**
     * Reloads the current index page without resetting it to 1.
     */
    public void getUpdate() {
        contListView.autoLoad();
        getCont();
    }

    /**
     * Works out which page holds the tapped row, using blocks of ten positions, and requests only
     * that page. Example: position 25 gives 25/10+1 = 3, position 20 gives 2, and position 7 gives
     * 1.
     */
    public void onBackRefresh() {
        isRefresh = true;
        contListView.setSelection(position);
        if (currentPosition < 10) {
            mInde = 1;
        } else if (currentPosition % 10 == 0) {
            mInde = currentPosition / 10;
        } else {
            mInde = (currentPosition / 10) + 1;
        }
        Clog.log("选中的 position:" + currentPosition + "   mInde:" + mInde);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getCont();
            }
        }, 0);
    }

    public void reset() {
        // Chooses between the content view and the empty view based on whether any rows are
        // loaded.
        if (thisCont1.size() > 0) {
            loadView.showCont();
        } else {
            loadView.showNothing();
        }
        thisAdapter.notifyDataSetChanged();
    }

    public boolean isFirst = true;

    public void checkIsLast() {
        Clog.log("检查是否为末页");
        // If MaxPage is missing from the response, optInt returns 0; load-more is then disabled
        // and index is set to 0.
        if (index >= maxPage) {
            Clog.log("是末页");
            index = maxPage;
            contListView.setPullLoadEnable(false);
        } else {
            contListView.setPullLoadEnable(true);
        }
    }

    private HttpCallBack getBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "focusController/findFocusRoomList.action?n=" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            loadView.showCont();
            Clog.log("index===" + index);
            // Only a request for page 1 replaces the list; any other page appends. This check uses
            // index even when the request was sent with mInde.
            if (index == 1)
                thisCont1.clear();

            isRefresh = false;
            isLoadMore = false;

            Clog.log("房间列表：" + response);

            try {
                JSONObject object = new JSONObject(response);
                maxPage = object.optInt("MaxPage");
                JSONObject sumObj = object.optJSONObject("sumresult");
                // isFirst picks the label: totals for all rooms or totals for this project.
                if (isFirst) {
                    ((TextView) view.findViewById(R.id.date2)).setText("所有房间合计:" + sumObj.optString("roomSum") + "间    未租" + sumObj.optString("notRentSum") + "间【含已定" + sumObj.optString("earnestCount") + "间】");
                } else {
                    ((TextView) view.findViewById(R.id.date2)).setText("本项目房间合计:" + sumObj.optString("roomSum") + "间    未租" + sumObj.optString("notRentSum") + "间【含已定" + sumObj.optString("earnestCount") + "间】");
                }
                JSONArray array = object.optJSONArray("result");
                for (int i = 0; i < array.length(); i++) {
                    FocusEntity entity = new FocusEntity();
                    JSONObject jsonObject = array.optJSONObject(i);
                    entity.setId(jsonObject.optString("roomid"));
                    entity.setDays(jsonObject.optString("days"));
                    entity.setHouseid(jsonObject.optString("housingid"));
                    entity.setAddr(jsonObject.optString("propertyAdrr") + "   " + jsonObject.optString("building") + "-" + jsonObject.optString("roomNumber"));
                    entity.setStore(jsonObject.optString("store"));
                    entity.setBuliding(jsonObject.optString("building"));
                    // An empty name leaves the tenant field blank so the tenant label prefix is
                    // not shown.
                    if ("".equals(jsonObject.optString("name"))) {
                        entity.setMan("");
                    } else {
                        entity.setMan("租客:" + jsonObject.optString("name"));
                    }
                    entity.setHostingTime(Ctime.getTimestampToString(jsonObject.optString("leaseStarttime")) + "至" + Ctime.getTimestampToString(jsonObject.optString("leaseEndtime")));
                    entity.setHostingDeadline("期限:" + jsonObject.optString("contract"));
                    entity.setPrice(CtransUtil.noPoint(jsonObject.optString("rentsMoneyShow")) + "元/月");
                    entity.setDmoney(CtransUtil.noPoint(jsonObject.optString("depositMoney")));
                    entity.setDprice(CtransUtil.noPoint(jsonObject.optString("pricingMoney")));
                    entity.setEarnestId(jsonObject.optString("earnestId"));

                    entity.setTag(jsonObject.optString("roomTag"));
                    entity.setImg(jsonObject.optString("img"));
                    entity.setRoomid(jsonObject.optString("roomid"));
                    entity.setTid(jsonObject.optString("tenantsid"));
                    entity.setpAdrr(jsonObject.optString("propertyAdrr"));
                    entity.setArea(jsonObject.optString("houseArea"));
                    entity.setHomestate(jsonObject.optString("homestate"));
                    entity.setRoom(jsonObject.optString("houseDoor"));
                    entity.setGrouping(jsonObject.optString("grouping"));
                    // On a JSON null, optString would return the text "null", so isNull is checked
                    // first to store an empty string.
                    if (jsonObject.isNull("sublease")) {
                        entity.setSublease("");
                    } else {
                        entity.setSublease(jsonObject.optString("sublease"));
                    }

                    if (index == 1)
                        ArrayListUtil.save(thisCont1, entity);
                    else
                        ArrayListUtil.add(thisCont1, entity);
                }
                // Paging is checked before reset, so the load-more footer state matches the new
                // maxPage when the adapter redraws.
                checkIsLast();
                reset();

            } catch (JSONException e) {
                e.printStackTrace();
            }
            onLoad();
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.showNetWrong();
            // Rolls back the page number from a failed load-more, so the next pull asks for that
            // same page again. Example: index 3 fails and goes back to 2, and the next load-more
            // requests 3.
            if (isLoadMore) {
                index--;
                isLoadMore = false;
            }
            reset();
            onLoad();
        }
    };

    @Override
    public void getCont() {
        loadView.showLoad();
        params = new HttpParams();
        // onBackRefresh sets isRefresh to reload only the page holding the edited row; onSuccess
        // clears the flag.
        if (isRefresh) {
            params.put("currentPage", mInde);
        } else {
            params.put("currentPage", index);
        }
        params.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        params.put("store", store);
        params.put("groupingid", groupingid);
        params.put("roomstatus", status);
        params.put("roomNumber", roomNumber);
        // Tenant search uses a key chosen by the caller, so the field name sent depends on which
        // tenant attribute is being searched.
        params.put(findKey, findValue);//按照租客信息查找
        params.put("houseArea", areaParamlev1);
        params.put("propertyAdrr", areaParamlev2);
        params.put("propertyAdrr2", address_val);//进租搜索 详细地址

        // Passes the params with the current time in milliseconds before the request is sent, so
        // this must run before the post on the next line.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", mActivity);
        // The random n value makes each request URL different; the reply is handled by getBack.
        Core.getKJHttp().post(App.siteUrl + "focusController/findFocusRoomList.action?n=" + Math.random(), params, getBack);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        thisCont1.clear();
        // Cancels pending posted loads and stops the totals-bar loop, which would otherwise keep
        // reposting itself every second.
        mHandler.removeCallbacksAndMessages(null);
        timeHandler.removeCallbacksAndMessages(null);
    }
}
