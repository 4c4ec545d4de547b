/*
 * Shows a paged, filterable list of applications fetched from the server inside a pull-to-refresh
 * and load-more layout. The filter strings (hand, userid, type, regtime, name, countid) and
 * currentPage are shared state: each tab click, type pick, month pick, search, refresh or
 * load-more rewrites some of them and then calls getCount, which posts all of them and writes the
 * response into list. Page 1 replaces the rows, and later pages append them while currentPage is
 * at most MaxPage. The options for the type popup come from a second request made once in
 * initView. The root view is inflated in onCreate and reused by onCreateView, so rows and filters
 * outlive a destroyed view.
 */
package net.quavaro.hosting.home;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.DatePickerDialog;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.statistics.Bean.PopupwindowInfo;
import net.quavaro.hosting.statistics.Item_Select_Listener;
import net.quavaro.hosting.statistics.PopupwindowAdapter;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

public class Look_Application_Fragment extends FragmentBase implements
        OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_time)
    ImageView imgTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_all_application)
    TextView tvAllApplication;
    @BindView(R.id.img_all_application)
    ImageView imgAllApplication;
    @BindView(R.id.rl_all_application)
    RelativeLayout rlAllApplication;
    @BindView(R.id.tv_my_application)
    TextView tvMyApplication;
    @BindView(R.id.tv_my_approved)
    TextView tvMyApproved;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    /**
     * True while the type popup rv is visible; the rl_all_application click toggles it, and
     * picking a type in selectItem sets it back to false.
     */
    boolean isTypeShow = false;

    PopupwindowAdapter adapter;
    /**
     * Backs the popup adapter and is mutated in place. initAlltypeData fills it with a leading
     * catch-all entry, then one entry per server application type, so position 0 always means "no
     * type filter".
     */
    ArrayList<PopupwindowInfo> alltype_list = new ArrayList<>();
    @BindView(R.id.rv)
    RecyclerView rv;//全部申请的弹窗
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    Adapter_Look_Application adapter1;
    private View mCountView;
    public Dialog loadingShow;
    Unbinder unbinder;
    /**
     * One-based page sent to the server. Each filter change resets it to 1 and onLoadMore
     * increments it; onError undoes a failed later page.
     */
    int currentPage = 1;
    /**
     * These filters are sent by getCount exactly as stored, so an unset filter goes out as an
     * empty string. hand is "1" on the my-applications tab, "2" on the my-approved tab, and empty
     * otherwise.
     */
    String hand = "";
    String userid = "";
    String type = "";
    /**
     * Month filter as "yyyy-MM", set by the date picker but posted under the key "createtime".
     */
    String regtime = "";
    String name = "";
    /**
     * Starts as the current user's id, set in initView; every tab click clears it.
     */
    String countid = "";

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private View header;
    private View footer;


    /**
     * Shared with adapter1 and changed only in place, never reassigned, so notifyDataSetChanged
     * always sees the rows the adapter holds.
     */
    List<LookApplicationInfo> list = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        mCountView = inflater.inflate(R.layout.fragment_look_approved,
                (ViewGroup) getActivity().findViewById(R.id.viewpage), false);
        ButterKnife.bind(this, mCountView);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mCountView is reused across view recreations, so it must be detached from its old parent
        // first; Android throws if a view that already has a parent is added again.
        ViewGroup parent = (ViewGroup) mCountView.getParent();
        if (parent != null) {
            parent.removeView(mCountView);
        }
        unbinder = ButterKnife.bind(this, mCountView);
        initView();
        return mCountView;
    }


    /**
     * Keeps every other filter, stores the name, and reloads from page 1 so the old pages are
     * replaced, not appended to.
     */
    public void search(String name_application){
        currentPage = 1;
        name = name_application;
        getCount();
    }


    private DatePickerDialog datePickerDialog;
    private Calendar cal = null;

    /**
     * loadingShow must exist before getCount runs, and both adapters must be attached before
     * either request returns. Otherwise a response would show or notify against null.
     */
    private void initView() {
        datePickerDialog = new DatePickerDialog(getActivity(),
                R.style.HoloNotice, onDatePickerClick);
        cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        loadingShow = new Loading(getActivity(), R.style.MyDialog);
        tvTime.setTextColor(getResources().getColor(R.color.add_application_text_color));
        tvAllApplication.setTextColor(getResources().getColor(R.color.add_application_text_color));
        imgAllApplication.setBackgroundResource(R.mipmap.img_approved_down);
        tvMyApplication.setTextColor(getResources().getColor(R.color.add_application_text_color));
        tvMyApproved.setTextColor(getResources().getColor(R.color.add_application_text_color));

        footer = getActivity().getLayoutInflater().inflate(R.layout.layout_refresh_footer, swipeToLoadLayout, false);
        swipeToLoadLayout.setLoadMoreFooterView(footer);
        header = getActivity().getLayoutInflater().inflate(R.layout.layout_refresh_header, swipeToLoadLayout, false);
        swipeToLoadLayout.setRefreshHeaderView(header);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        adapter = new PopupwindowAdapter(alltype_list, getActivity(), new Item_Select_Listener() {
            @Override
            public void selectItem(int position) {
                // Position 0 is the catch-all entry: it restores the default label and also clears
                // the month filter. Any other position shows that entry's value. In both cases
                // type takes the entry's txt.
                if (position == 0) {
                    tvAllApplication.setText("全部申请");
                    regtime = "";
                } else {
                    tvAllApplication.setText(alltype_list.get(position).value);
                }
                imgAllApplication.setBackgroundResource(R.mipmap.img_approved_down);

                type = alltype_list.get(position).txt;

                isTypeShow = false;
                rv.setVisibility(View.GONE);
                getCount();


            }
        });
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager1); //布局 水平或者垂直
        rv.setAdapter(adapter);

        // The row adapter gets the same list object that getCount fills, along with the current
        // listKind.
        adapter1 = new Adapter_Look_Application(getActivity(), list, getActivity());
        adapter1.setListKind(listKind);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager); //布局 水平或者垂直
        recyclerView.setAdapter(adapter1);
        initAlltypeData();
        countid = Find_User_Company_Utils.FindUser().getUserid();
        currentPage = 1;
        getCount();

    }

    /**
     * "0" on the time and all-type tabs, "1" on my applications, "2" on my approved. It is pushed
     * to adapter1 each time the tab changes.
     */
    private String listKind = "0";

    /**
     * Shows the loading dialog and posts eight values. The trailing key list is matched to the
     * values array by position, so both must be edited together; for example, regtime is sent as
     * "createtime". Both callbacks dismiss the dialog and stop the swipe spinners before anything
     * else.
     */
    private void getCount() {
        loadingShow.show();
        BaseRequest<LookApplicationResult> baseRequest = new BaseRequest<>();
        baseRequest.send(
                new TypeToken<LookApplicationResult>() {
                },
                Config.FINDAPPLY, "", new BaseRequest.ResultCallback<LookApplicationResult>() {
                    @Override
                    public void onError(String result) {
                        loadingShow.dismiss();
                        // If page 3 fails, currentPage goes back to 2, so the next load-more asks
                        // for page 3 again. Page 1 is never reduced.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        overRefresh();
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(LookApplicationResult result) {
                        loadingShow.dismiss();
                        overRefresh();
                        //如果result有内容，声明list之前clear


                        if (result != null) {
                            // On the first page, the rows are replaced only when result.result is
                            // non-null. A null result keeps the old rows but still notifies.
                            if (currentPage == 1) { //首页
                                if (result.result != null) {
                                    list.clear();
                                    list.addAll(result.result);
                                }
                                adapter1.notifyDataSetChanged();


                            } else { //其余页
                                //如果还有数据，list添加
                                if (result.result != null && currentPage <= result.MaxPage) {
                                    list.addAll(result.result);
                                    adapter1.notifyDataSetChanged();
                                } else {
                                    Ctoast.show("没有更多", Toast.LENGTH_SHORT);
                                }
                            }

                        }

                    }
                },
                new String[]{currentPage + "", userid, Find_User_Company_Utils.FindUser().getCompanyid(), hand, type, regtime, name, countid}
                , "currentPage", "userid", "companyid", "hand", "type", "createtime", "name", "countid");
    }


    /**
     * Loads the type options for the user's company. Errors are ignored, so the popup keeps
     * whatever entries it already had, which is none on first launch.
     */
    private void initAlltypeData() {

        BaseRequest<LookApplicationAlltypeResult> baseRequest = new BaseRequest<>();
        baseRequest.send(
                new TypeToken<LookApplicationAlltypeResult>() {
                },
                Config.GETAPPLICATIONLIST, "", new BaseRequest.ResultCallback<LookApplicationAlltypeResult>() {
                    @Override
                    public void onError(String result) {
                    }

                    @Override
                    public void onResult(LookApplicationAlltypeResult result) {

                        if (result != null) {
                            alltype_list.clear();
                            // The catch-all entry goes first, which is what the position 0 check
                            // in selectItem relies on.
                            PopupwindowInfo info = new PopupwindowInfo("", true, "不限");
                            alltype_list.add(info);

                            for (int i = 0; i < result.applicationList.size(); i++) {
                                // Each server item becomes an entry built from its dicval and
                                // dicname.
                                PopupwindowInfo info1 = new PopupwindowInfo(result.applicationList.get(i).dicval, false, result.applicationList.get(i).dicname);
                                alltype_list.add(info1);
                            }

                            adapter.notifyDataSetChanged();
                        }

                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid()}, "companyid");
    }

    /**
     * Each branch highlights its own header, resets the other headers' colour and arrow, rewrites
     * the filters for its tab, resets to page 1, updates listKind, and reloads.
     */
    @OnClick({R.id.rl_time, R.id.rl_all_application, R.id.tv_my_application, R.id.tv_my_approved})
    public void onClickButter(View view) {
        switch (view.getId()) {
            case R.id.rl_time:
                tvTime.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
                imgTime.setBackgroundResource(R.mipmap.img_approved_up);
                tvAllApplication.setTextColor(getResources().getColor(R.color.add_application_text_color));
                imgAllApplication.setBackgroundResource(R.mipmap.img_approved_down);
                tvMyApplication.setTextColor(getResources().getColor(R.color.add_application_text_color));
                tvMyApproved.setTextColor(getResources().getColor(R.color.add_application_text_color));
                // The time tab clears the user filters but keeps type, regtime and name.
                hand = "";
                userid = "";
                countid = "";
                currentPage = 1;
                // The picker opens on the month held in cal, which is today at first and the last
                // confirmed pick afterwards. The day is always 1.
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = 1;
                datePickerDialog.init(year, month, day,
                        false);
                datePickerDialog.show();

                // The cleared filters are reloaded here; a newly confirmed month reloads again in onDatePickerClick.
                listKind = "0";
                adapter1.setListKind(listKind);
                getCount();
                break;
            case R.id.rl_all_application:
                tvTime.setTextColor(getResources().getColor(R.color.add_application_text_color));
                imgTime.setBackgroundResource(R.mipmap.img_approved_down);
                tvAllApplication.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
                tvMyApplication.setTextColor(getResources().getColor(R.color.add_application_text_color));
                tvMyApproved.setTextColor(getResources().getColor(R.color.add_application_text_color));
                if (isTypeShow) {
                    imgAllApplication.setBackgroundResource(R.mipmap.img_approved_down);
                    isTypeShow = false;
                    rv.setVisibility(View.GONE);
                } else {
                    imgAllApplication.setBackgroundResource(R.mipmap.img_approved_up);
                    rv.setVisibility(View.VISIBLE);
                    isTypeShow = true;
                }
                // This opens or closes the type popup and reloads with the cleared filters; the list
                // reloads again when a type is picked in selectItem.
                hand = "";
                userid = "";
                countid = "";
                currentPage = 1;

                listKind = "0";
                adapter1.setListKind(listKind);
                getCount();
                break;
            // The my-applications tab drops the type and month filters and filters by the current
            // user with hand "1". Any name search is kept.
            case R.id.tv_my_application:
                tvTime.setTextColor(getResources().getColor(R.color.add_application_text_color));
                imgTime.setBackgroundResource(R.mipmap.img_approved_down);
                tvAllApplication.setTextColor(getResources().getColor(R.color.add_application_text_color));
                imgAllApplication.setBackgroundResource(R.mipmap.img_approved_down);
                tvMyApplication.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
                tvMyApproved.setTextColor(getResources().getColor(R.color.add_application_text_color));
                hand = "1";
                type = "";
                regtime = "";
                userid = Find_User_Company_Utils.FindUser().getUserid();
                currentPage = 1;

                listKind = "1";
                countid = "";
                adapter1.setListKind(listKind);

                getCount();
                break;
            // Same as my applications, but with hand "2" and listKind "2".
            case R.id.tv_my_approved:
                tvTime.setTextColor(getResources().getColor(R.color.add_application_text_color));
                imgTime.setBackgroundResource(R.mipmap.img_approved_down);
                tvAllApplication.setTextColor(getResources().getColor(R.color.add_application_text_color));
                imgAllApplication.setBackgroundResource(R.mipmap.img_approved_down);
                tvMyApplication.setTextColor(getResources().getColor(R.color.add_application_text_color));
                tvMyApproved.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
                hand = "2";
                type = "";
                regtime = "";
                userid = Find_User_Company_Utils.FindUser().getUserid();
                countid = "";
                currentPage = 1;

                listKind = "2";
                adapter1.setListKind(listKind);

                getCount();
                break;
            default:
                break;
        }
    }




    /**
     * Runs when the picker closes, with flag true on confirm. The pick is stored in cal so the
     * next open starts there. The month index gets 1 added and is zero-padded, so index 2 gives
     * "03" and postMonth "<year>-03". The list reloads only when that month differs from regtime,
     * but the arrow is reset in every case.
     */
    private DatePickerDialog.datePickerDialogInterface onDatePickerClick = new DatePickerDialog.datePickerDialogInterface() {

        @Override
        public void onDatePickerClick(boolean flag) {
            if (flag) {
                cal.set(Calendar.YEAR, datePickerDialog.getYear());
                cal.set(Calendar.MONTH, datePickerDialog.getMonth());
                cal.set(Calendar.DAY_OF_MONTH,
                        datePickerDialog.getDay());

                String monthNow = "" + (1 + datePickerDialog.getMonth());
                if (monthNow.length() == 1) {
                    monthNow = "0" + monthNow;
                }
                String yearNow = "" + datePickerDialog.getYear();
                String postMonth = yearNow + "-" + monthNow;
                if (!postMonth.equals(regtime)) {
                    regtime = postMonth;
                    getCount();
                }
            }

            imgTime.setBackgroundResource(R.mipmap.img_approved_down);
        }

    };


    /**
     * Unbinding nulls the bound view fields, which is why overRefresh null-checks
     * swipeToLoadLayout when a response arrives late. onCreateView binds the kept root again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The page is advanced before the request; onError steps it back if the request fails.
     */
    @Override
    public void onLoadMore() {
        currentPage++;
        getCount();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getCount();
    }

    /**
     * Stops whichever spinner is running. It is called from both callbacks, so a refresh or
     * load-more never stays stuck showing progress.
     */
    public void overRefresh() {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }

            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }

    }

}
