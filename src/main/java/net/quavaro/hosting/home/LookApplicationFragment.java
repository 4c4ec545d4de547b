/*
 * Shows a paged, filterable list of application records in two tabs and opens a detail screen for
 * the tapped record. Filter popups, tab taps, search and paging only change shared query fields
 * (hand, userid, type, applymenuid, regtime, name, myapply, currentPage); getCount sends all of
 * them in one request and either replaces the list on page 1 or appends to it. Most reloads go
 * through SwipeToLoadLayout: starting a refresh calls onRefresh, which resets to page 1, and
 * pulling up calls onLoadMore. hasPower, fixed when the view is first built, decides whether the
 * first tab offers a choice between everyone's records and the user's own.
 */
package net.quavaro.hosting.home;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.DatePickerDialog;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.home.bean.ApprovedListBean;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.popup.ActionBean;
import net.quavaro.hosting.popup.ActionPopup;
import net.quavaro.hosting.popup.ActionStr;
import net.quavaro.hosting.popup.MulConditionPopup;
import net.quavaro.hosting.popup.SingleConditionPopup;
import net.quavaro.hosting.recycledivider.RecycleViewDivider;
import net.quavaro.hosting.total.Check_Detail_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.Hook;

import org.kymjs.kjframe.utils.DensityUtils;

public class LookApplicationFragment extends FragmentBase implements TabLayout.OnTabSelectedListener, OnRefreshListener, OnLoadMoreListener, AdapterLookApplication.ItemClick {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;

    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.ivSuccessHook)
    Hook ivSuccessHook;
    @BindView(R.id.iv_sun)
    RelativeLayout ivSun;

    /**
     * Root view kept across view destruction, so a returning fragment reuses it instead of
     * inflating and initialising again.
     */
    private View view;
    private AdapterLookApplication mAdapter;

    /**
     * Maps each filter heading shown by mConditionPopup to its options: "时间" is filled in
     * initView, and "类型" is added only after initAlltypeData gets a non-empty reply.
     */
    Map<String, List<? extends ActionBean>> mConditions;
    /**
     * Holds one of the TYPE_ constants below and is sent as the "hand" parameter; it also decides
     * whether userid is cleared or set to the current user.
     */
    String hand = "";
    String type = "";
    String applymenuid = "";
    String regtime = "";
    String name = "";
    String countid = "";
    String userid = "";
    /**
     * Sent as "status": "" for all approvals, "1" for pending and "2" for approved, chosen in the
     * mSelectMyApply popup.
     */
    String myapply = "";
    /**
     * 1-based page of the next request; onLoadMore raises it before fetching, and onError lowers
     * it again.
     */
    int currentPage = 1;

    /**
     * Filled in place and never replaced, because the adapter is built with this instance and is
     * only told to redraw.
     */
    List<LookApplicationInfo> list = new ArrayList<>();

    Unbinder unbinder;

    private DatePickerDialog datePickerDialog;

    Calendar mCalendar;
    public Dialog loadingShow;
    private View header, footer;

    MulConditionPopup mConditionPopup;
    /**
     * 是否有权限查看全部,
     */
    public boolean hasPower = false;

    private static String TYPE_MY_APPROVAL = "2";// 我的审批
    private static String TYPE_MY_APPLY = "1";// 我的申请
    private static String TYPE_ALL = "";// 全部

    /**
     * The popup callbacks compare the chosen text against these entries by index, so their order
     * and wording must match the checks there.
     */
    private String[] selectApplyOrAllDatas = new String[]{"全部", "我的申请"};
    private String[] selectMyApply = new String[]{"全部审批", "未审批", "已审批"};

    private SingleConditionPopup mSelectApplyOrAllPop;
    private SingleConditionPopup mSelectMyApply;

    /**
     * tab的标记,记录上一次选中的页卡
     */
    int tabIndex = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first creation inflates, sets hasPower and runs initView; later calls just
        // rebind, because onDestroyView unbinds the views.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_look_application, container, false);
            unbinder = ButterKnife.bind(this, view);
            if (Find_User_Company_Utils.FindUser().getLoginname().equals("admin")
                    || Find_Auth_Utils.findAuthById("/applyManageContronller/findAllApplyByUserId.action")) {
                hasPower = true;
            } else {
                hasPower = false;
            }

            initView();

        } else {
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    private void initView() {
        // initTabViews must run before setTabText below, which looks up the custom views those
        // tabs carry.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        initTabViews();
        mTabLayout.addOnTabSelectedListener(this);

        loadingShow = new Loading(getActivity(), R.style.MyDialog);

        footer = getActivity().getLayoutInflater().inflate(R.layout.layout_refresh_footer, swipeToLoadLayout, false);
        swipeToLoadLayout.setLoadMoreFooterView(footer);
        header = getActivity().getLayoutInflater().inflate(R.layout.layout_refresh_header, swipeToLoadLayout, false);
        swipeToLoadLayout.setRefreshHeaderView(header);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        mAdapter = new AdapterLookApplication(list, getActivity(), this);
        // The adapter learns which tab is selected so it can tell which kind of list it is
        // drawing; getCount repeats this after each load.
        mAdapter.setListKind(mTabLayout.getSelectedTabPosition());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(manager);
        swipeTarget.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider_transparent));
        swipeTarget.setAdapter(mAdapter);

        mConditions = new HashMap<>();
        List<ActionBean> timeCondition = new ArrayList<>();
        timeCondition.add(new ActionStr("不限"));
        timeCondition.add(new ActionStr("选择时间"));
        mConditions.put("时间", timeCondition);

        mConditionPopup = new MulConditionPopup();
        // Runs when a filter is picked; it only sets fields and resets to page 1, and the request
        // follows when the popup closes.
        mConditionPopup.setCallBack(new MulConditionPopup.CallBack() {
            @Override
            public void result(String firstValue, ActionBean sencondValue) {
                // With hand "" (everyone's records) no user filter is sent; for either of the
                // other modes the current user's id is.
                if (hand.equals(TYPE_ALL)) {
                    userid = "";
                } else {
                    userid = Find_User_Company_Utils.FindUser().getUserid();
                }
                switch (firstValue) {
                    case "时间":
                        countid = "";
                        currentPage = 1;
                        if (sencondValue.getShow().equals("不限"))
                            regtime = "";
                        else {
                            // "选择时间" opens the picker, whose own callback sets regtime and
                            // refreshes again once a month is confirmed.
                            showDatePickerDialog();
                        }
                        break;
                    // Any heading other than "时间" is the "类型" list, whose entries are
                    // ApplicationListBean, hence the casts; "不限" also clears the month filter.
                    default:
                        countid = "";
                        currentPage = 1;
                        if (sencondValue.getShow().equals("不限")) {
                            regtime = "";
                            type = "";
                            applymenuid = "";
                        } else {
                            type = ((LookApplicationAlltypeResult.ApplicationListBean) sencondValue).dicval;
                            applymenuid = ((LookApplicationAlltypeResult.ApplicationListBean) sencondValue).dicval;
                        }
                        break;
                }

            }
        });

        // Without the right to see everything, the first tab becomes "my applications" and
        // requests are limited to the current user.
        if (hasPower) {
            hand = TYPE_ALL;// 全部
            setTabText(0, "全部");
            userid = "";
        } else {
            hand = TYPE_MY_APPLY;// 我的申请
            setTabText(0, "我的申请");
            userid = Find_User_Company_Utils.FindUser().getUserid();
        }

        mSelectApplyOrAllPop = new SingleConditionPopup();
        mSelectMyApply = new SingleConditionPopup();
        // Picking an approval status switches to approval mode, clears the type and month filters
        // and reloads from page 1 right away; the popup's dismissal then starts a refresh as well.
        mSelectMyApply.setCallBack(new ActionPopup.CallBack() {
            @Override
            public void result(Object checkedObj) {
                if (checkedObj.equals(selectMyApply[0])) {// 全部审批
                    myapply = "";
                    setTabText(1, selectMyApply[0]);
                } else if (checkedObj.equals(selectMyApply[1])) {// 未审批
                    myapply = "1";
                    setTabText(1, selectMyApply[1]);
                } else if (checkedObj.equals(selectMyApply[2])) {// 已审批
                    myapply = "2";
                    setTabText(1, selectMyApply[2]);
                }

                hand = TYPE_MY_APPROVAL;// 我的审批
                type = "";
                applymenuid = "";
                regtime = "";
                userid = Find_User_Company_Utils.FindUser().getUserid();
                countid = "";
                currentPage = 1;
                getCount();
            }
        });
        mSelectApplyOrAllPop.setCallBack(new ActionPopup.CallBack() {
            @Override
            public void result(Object checkedObj) {
                // Any choice other than the first entry is taken as "我的申请".
                if (checkedObj.equals(selectApplyOrAllDatas[0])) {// 全部
                    hand = TYPE_ALL;
                    userid = "";
                    countid = "";
                    currentPage = 1;
                    regtime = "";
                    type = "";
                    applymenuid = "";
                    setTabText(0, selectApplyOrAllDatas[0]);
                } else {// 我的申请
                    hand = TYPE_MY_APPLY;
                    type = "";
                    applymenuid = "";
                    regtime = "";
                    userid = Find_User_Company_Utils.FindUser().getUserid();
                    currentPage = 1;
                    countid = "";
                    setTabText(0, selectApplyOrAllDatas[1]);
                }
            }
        });

        // 请求
        type = "";
        applymenuid = "";
        regtime = "";
        currentPage = 1;
        countid = "";
        // Loads the application types for the "类型" filter; when they arrive, getCount runs again.
        initAlltypeData();

        PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every popup reloads through this listener: starting the refresh makes
                // SwipeToLoadLayout call onRefresh, which resets to page 1 and calls getCount. The
                // filter callbacks therefore only set fields and leave the request to the
                // dismissal. The popup closed by onDestroyView finds the layout unbound and
                // reloads nothing.
                if (swipeToLoadLayout != null)
                    swipeToLoadLayout.setRefreshing(true);
            }
        };
        mSelectApplyOrAllPop.setOnDismissListener(dismissListener);
        mSelectMyApply.setOnDismissListener(dismissListener);
        mConditionPopup.setOnDismissListener(dismissListener);

        // The third tab area opens the multi-condition filter over the tab bar.
        view.findViewById(R.id.tab_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConditionPopup.showPopup(getActivity(), mTabLayout, mConditions);
            }
        });

        // Fetches page 1 right away with the initial filters, without waiting for the type list.
        getCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        getNoReadNumber();
        // Starting the refresh makes SwipeToLoadLayout call onRefresh, so each return to the
        // fragment reloads page 1 with the current filters.
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * 得到未读数量
     */
    private void getNoReadNumber() {

        // Sends the current user and company ids; a successful reply is ignored and only an error
        // shows a toast.
        new BaseRequest<Bean_HomeNotice>().send(
                new TypeToken<Bean_HomeNotice>() {
                }, Config.MAIN_GET_COUNT, "", new BaseRequest
                        .ResultCallback<Bean_HomeNotice>() {

                    @Override
                    public void onError(String e) {
                        Ctoast.show("通知数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(Bean_HomeNotice result) {

                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getUserid(),
                        Find_User_Company_Utils.FindUser().getCompanyid()}, "userid", "companyid");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    private void initAlltypeData() {
        // The loading dialog is dismissed in both callbacks, so it closes whether the request
        // succeeds or fails.
        loadingShow.show();
        new BaseRequest<ApprovedListBean>().send(
                new TypeToken<ApprovedListBean>() {
                }, Config.GETAPPLYMENU, "", new BaseRequest
                        .ResultCallback<ApprovedListBean>() {

                    @Override
                    public void onError(String msg) {
                        loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(ApprovedListBean result) {
                        loadingShow.dismiss();
                        // The check looks at the first-level menus, but the options are built from
                        // the templates, each from its text and id.
                        if (result != null && result.getApplyFirstmenus() != null && !result.getApplyFirstmenus().isEmpty()) {
                            List<LookApplicationAlltypeResult.ApplicationListBean> applicationList = new ArrayList<>();
                            for (int j = 0; j < result.getApplyTemplates().size(); j++) {
                                LookApplicationAlltypeResult.ApplicationListBean bean =
                                        new LookApplicationAlltypeResult.ApplicationListBean(
                                                result.getApplyTemplates().get(j).getText(),
                                                result.getApplyTemplates().get(j).getId());
                                applicationList.add(bean);
                            }
                            List<LookApplicationAlltypeResult.ApplicationListBean> types = new ArrayList<>();
                            // "不限" goes first with an empty id so the filter callback can
                            // recognise it and clear type and applymenuid.
                            types.add(new LookApplicationAlltypeResult.ApplicationListBean("不限", ""));
                            types.addAll(applicationList);
                            mConditions.put("类型", types);
                            getCount();
                        }
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid()}, "companyid");
    }

    private void getCount() {
        loadingShow.show();
        // Values and names are paired by position, so both lists must change together: regtime is
        // sent as "createtime" and myapply as "status".
        new BaseRequest<LookApplicationResult>().send(
                new TypeToken<LookApplicationResult>() {
                }, Config.FINDAPPLY, "", new BaseRequest
                        .ResultCallback<LookApplicationResult>() {

                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        // Undoes the increment made by onLoadMore, so the next pull retries the
                        // same page; for example, a failed page 3 sets currentPage back to 2. Page
                        // 1 is never lowered.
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
                        // A reply that arrives after onDestroyView finds the tabs unbound. It is
                        // dropped, as onResume reloads page 1 when the view comes back.
                        if (result != null && mTabLayout != null) {

                            // Page 1 replaces the list; a null result leaves the old rows but
                            // still redraws them.
                            if (currentPage == 1) {
                                if (result.result != null) {
                                    list.clear();
                                    list.addAll(result.result);
                                }
                                int positionSelect = mTabLayout.getSelectedTabPosition();
                                mAdapter.setListKind(positionSelect);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // Later pages are appended only while currentPage does not exceed
                                // MaxPage; otherwise nothing is added and currentPage keeps its
                                // raised value.
                                if (result.result != null && currentPage <= result.MaxPage) {
                                    list.addAll(result.result);
                                    mAdapter.setListKind(mTabLayout.getSelectedTabPosition());
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    Ctoast.show("没有更多", Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    }
                }, new String[]{"" + currentPage, userid
                        , Find_User_Company_Utils.FindUser().getCompanyid(), hand, type, regtime, name, countid, applymenuid, myapply}
                , "currentPage", "userid", "companyid", "hand", "type", "createtime", "name", "countid", "applymenuid", "status");
    }


    /**
     * The dialog and its callback are made once; mCalendar keeps the last confirmed year and
     * month, so the picker reopens at that month.
     */
    private void showDatePickerDialog() {
        if (datePickerDialog == null) {
            mCalendar = Calendar.getInstance();
            DatePickerDialog.datePickerDialogInterface onDatePickerClick = new DatePickerDialog.datePickerDialogInterface() {
                @Override
                public void onDatePickerClick(boolean choose) {
                    if (choose) {
                        mCalendar.set(Calendar.YEAR, datePickerDialog.getYear());
                        mCalendar.set(Calendar.MONTH, datePickerDialog.getMonth());
                        mCalendar.set(Calendar.DAY_OF_MONTH, datePickerDialog.getDay());
                        // The month from the dialog is treated as zero-based, like Calendar.MONTH,
                        // so 1 is added and it is padded to two digits: month index 2 gives "03",
                        // making regtime the year, a dash, then "03".
                        String monthNow = "" + (datePickerDialog.getMonth() + 1);
                        if (monthNow.length() == 1) {
                            monthNow = "0" + monthNow;
                        }
                        String yearNow = "" + datePickerDialog.getYear();
                        String postMonth = yearNow + "-" + monthNow;
                        // Reloads only when the month actually changed, since setRefreshing
                        // triggers onRefresh and a full request.
                        if (!postMonth.equals(regtime)) {
                            regtime = postMonth;
                            swipeToLoadLayout.setRefreshing(true);
                        }
                    }
                }
            };

            datePickerDialog = new DatePickerDialog(getActivity(), R.style.HoloNotice, onDatePickerClick);
        }
        // The day is always 1, because only year and month are used in the filter.
        datePickerDialog.init(mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                1,
                false);

        datePickerDialog.show();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        getCount();
    }

    @Override
    public void onRefresh() {
        // Refresh always starts over at page 1; getCount then replaces the whole list.
        currentPage = 1;
        getCount();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Selecting a tab does not load data by itself except for tab 0 without hasPower;
        // otherwise the request waits for a choice in the popup, or for its dismissal.
        switch (tab.getPosition()) {
            case 0:// 第一个页卡的click事件
                tabOne();
                tabIndex = 0;
                break;
            case 1:// 我的审批页卡的click事件
                mSelectMyApply.showPopup(getActivity(), mTabLayout, Arrays.asList(selectMyApply), null);
                tabIndex = 1;
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

        // Without hasPower, tapping the first tab again does nothing, since it has no choice to
        // offer.
        if (tab.getPosition() == 0) {
            if (hasPower) {
                tabOne();
            }
        }
        // 只要重复点击了就会弹出
        if (tab.getPosition() == 1) {
            mSelectMyApply.showPopup(getActivity(), mTabLayout, Arrays.asList(selectMyApply), null);
        }

    }

    private void tabOne() {
        // Users who may see everything choose between all records and their own; others go
        // straight to their own applications and reload at once.
        if (hasPower) {
            mSelectApplyOrAllPop.showPopup(getActivity(), mTabLayout, Arrays.asList(selectApplyOrAllDatas), null);
        } else {
            hand = TYPE_MY_APPLY;// 我的申请
            type = "";
            applymenuid = "";
            regtime = "";
            userid = Find_User_Company_Utils.FindUser().getUserid();
            currentPage = 1;
            countid = "";

            getCount();
        }

    }

    /**
     * Writes into the TextView with android.R.id.text1 inside the tab's custom view, which is
     * where TabLayout puts a custom tab's text.
     */
    private void setTabText(int tabIndex, String text) {
        ((TextView) mTabLayout.getTabAt(tabIndex).getCustomView().findViewById(android.R.id.text1)).setText(text);
    }

    private void initTabViews() {
        if (hasPower) {
            // Only the first tab's label and icon depend on hasPower; the "我的审批" tab is always
            // added second, which is why position 1 means approvals everywhere.
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(R.layout.tab_view_application).setText("全部").setIcon
                    (R.drawable.tab_icon_application));
        } else {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(R.layout.tab_view_application).setText("我的申请"));
        }
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(R.layout.tab_view_application).setText("我的审批").setIcon
                (R.drawable.tab_icon_application));

        // Every tab's custom icon loses its bottom margin.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            ImageView icon = (ImageView) mTabLayout.getTabAt(i).getCustomView().findViewById(android
                    .R.id.icon);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
            lp.bottomMargin = DensityUtils.dip2px(getActivity(), 0);
            icon.requestLayout();
        }
        // Casts the tab bar's first child to a LinearLayout holding the tabs, so that a grey
        // divider can be drawn between them with 10dp padding.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.gray_line));
        linearLayout.setDividerPadding(DensityUtils.dip2px(getActivity(), 10));
    }

    public void overRefresh() {
        // After onDestroyView the bound fields are null, so late replies must not touch the
        // layout; whichever of refresh or load-more is running is stopped.
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing())
                swipeToLoadLayout.setRefreshing(false);
            if (swipeToLoadLayout.isLoadingMore())
                swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the null checks in overRefresh and the dismiss
        // listener rely on.
        unbinder.unbind();
        mConditionPopup.dismiss();
    }

    @Override
    public void itemClick(LookApplicationInfo info) {
        Bundle bundle = new Bundle();
        // The selected tab position is passed as text so the detail screen knows whether it was
        // opened from the first tab or from approvals.
        bundle.putString("listType", "" + mTabLayout.getSelectedTabPosition());
        bundle.putString("id", info.id);
        bundle.putString("type", info.type);
        bundle.putString("typename", info.menuname);
        bundle.putString("applytype", info.applytype);
        bundle.putString("appliyuserid", info.appliyuserid);

        // "contractSign" and "breakRoom" records open their own detail screens; every other
        // applytype opens the general one.
        if (info.applytype.equals("contractSign")) {
            ActUtil.add_activity(getActivity(), ContractSigningDetailActivity.class, bundle, 1, true, 7);
        } else if (info.applytype.equals("breakRoom")) {
            ActUtil.add_activity(getActivity(), DefaultAcceptanceDetailActivity.class, bundle, 1, true, 7);
        } else {
            ActUtil.add_activity(getActivity(), Check_Detail_Activity.class, bundle, 1, true, 7);
        }
    }

    /**
     * The search text stays in name, and no filter callback clears it, so it keeps applying after
     * later tab or filter changes until another search replaces it.
     */
    public void search(String searchString) {
        currentPage = 1;
        name = searchString;
        getCount();
    }
}
