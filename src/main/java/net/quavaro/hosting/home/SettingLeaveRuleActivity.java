/*
 * Lists approver rules per store for one application menu, filtered by city and optionally by a
 * searched user name, and lets each store's approvers be viewed or edited. Intent extras choose
 * the menu and an optional target menu. onResume, the city and store pickers, pull-to-refresh and
 * the search key all funnel into initData, which picks the query from tabIndex and calls forData.
 * forData's response rewrites the shared datas list (the store picker's source) on keyword-less
 * loads and refreshes ApprovalAdapter. The sync button posts the current and target menu ids
 * through sys after a confirmation dialog.
 */
package net.quavaro.hosting.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.common.xListView.XListView;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.home.approvalrules.EditApprovalActivity;
import net.quavaro.hosting.home.bean.ApplyRuleList;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.popup.ActionPopup;
import net.quavaro.hosting.popup.SingleConditionPopup;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.view.PeopleCircleView;
import net.quavaro.hosting.workdialog.bean.CommonBean;
import net.quavaro.hosting.workdialog.bean.User;

import org.kymjs.kjframe.utils.DensityUtils;

/**
 * 设置审批人
 */
public class SettingLeaveRuleActivity extends ActivityBase implements XListView.IXListViewListener {


    @BindView(R.id.tab_content_cb1)
    RadioButton tabContentCb1;
    @BindView(R.id.tab_content_cb2)
    RadioButton tabContentCb2;
    @BindView(R.id.tab_search_et)
    EditText tabSearchEt;
    @BindView(R.id.tab_container)
    RadioGroup tabContainer;
    @BindView(R.id.listview)
    XListView listview;
    @BindView(R.id.navigation_line1)
    RadioButton navigationLine1;
    @BindView(R.id.navigation_line2)
    RadioButton navigationLine2;
    @BindView(R.id.navigation_line3)
    RadioButton navigationLine3;
    @BindView(R.id.navigation_rg)
    RadioGroup navigationRg;
    @BindView(R.id.sys_btn)
    Button sysBtn;
    @BindView(R.id.head)
    ComHeader header;
    /**
     * Menu id sent as applymenuid when listing rules and as oldmenuid when syncing, and passed to
     * EditApprovalActivity.
     */
    private String modleId;
    /**
     * Only decides the sync button label: 1 picks the leave-application text, and any other value,
     * including the -1 default, picks the missed-punch text.
     */
    private int modleType;
    /**
     * Target menu for sys; when it is empty the sync button stays hidden, so sys cannot be
     * reached.
     */
    String sysId;

    /**
     * City dictionary entries offered by the city picker; the first one becomes the default city.
     */
    ArrayList<DictEntity> citys;
    SingleConditionPopup conditionPopup;


    /**
     * Last keyword-less result for the current city; the store picker reads it, so search results
     * are kept out of it.
     */
    List<ApplyRuleList.ApplyRuleBean> datas = new ArrayList<>();
    /**
     * Store chosen on the store tab. While it is set, that tab shows only this entry, refreshed
     * from each reload. A city change clears it.
     */
    ApplyRuleList.ApplyRuleBean currentStoreApplyRule;

    /**
     * Shows whatever rows forData or initData hand it; it keeps its own list, separate from datas.
     */
    ApprovalAdapter mAdapter;
    /**
     * Its divalue is sent as the city filter and its getDiname is the label on the first tab.
     */
    private DictEntity currentCity;
    /**
     * 0 is the city-wide list, 1 the store tab and 2 search; initData reads it, and so does each
     * response when it arrives.
     */
    int tabIndex = 0;

    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_leave_rule);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    /**
     * Label of the sync button, reused in the confirmation question.
     */
    String systext;

    /**
     * Reads extras, wires tabs, search and list, and picks the default city; it loads nothing
     * itself because onResume runs after onCreate and calls initData.
     */
    private void initView() {
        header.init(this, "设置审批人");

        modleId = getIntent().getStringExtra("modleId");
        modleType = getIntent().getIntExtra("modleType", -1);
        sysId = getIntent().getStringExtra("sysId");
        if (modleType == 1) {
            systext = "同步到请假申请";
        } else {
            systext = "同步到未打卡申请";
        }
        sysBtn.setText(systext);
        if (TextUtils.isEmpty(sysId)) {
            sysBtn.setVisibility(View.GONE);
        } else {
            sysBtn.setVisibility(View.VISIBLE);
        }


        // Aligns the underline with whichever tab the layout starts checked; an id that matches
        // neither tab changes nothing.
        tabRadioGroupChanged(tabContainer.getCheckedRadioButtonId());
        tabContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Decides by each button's checked state rather than by checkedId; with neither
                // checked, 0 is passed and tabRadioGroupChanged leaves tabIndex as it is.
                if (tabContentCb1.isChecked()) {
                    tabRadioGroupChanged(tabContentCb1.getId());
                } else if (tabContentCb2.isChecked()) {
                    tabRadioGroupChanged(tabContentCb2.getId());
                } else {
                    tabRadioGroupChanged(0);
                }
            }
        });
        tabSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Switching to search mode first makes initData read tabIndex 2 and send the
                    // typed text as the keyword.
                    tabChanged(2);
                    initData(true);
                    //隐藏键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
                            hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);

                    // Returning true only for the search action leaves every other editor action
                    // to the default handling.
                    flag = true;
                }
                return flag;
            }
        });

        // Paging is off, which is why onLoadMore is empty; only pull-to-refresh reaches onRefresh.
        listview.setPullLoadEnable(false);
        mAdapter = new ApprovalAdapter();
        listview.setAdapter(mAdapter);
        listview.setXListViewListener(this);

        // Assumes the city dictionary has at least one entry, because the first one is taken as
        // the default.
        citys = Find_Dic_Utils.findAll("city");
        currentCity = citys.get(0);
        tabContentCb1.setText(currentCity.getDiname());

        conditionPopup = new SingleConditionPopup();

    }

    /**
     * Maps a tab button id to tabIndex 0 or 1; other ids change nothing.
     */
    private void tabRadioGroupChanged(int checkedId) {
        switch (checkedId) {
            case R.id.tab_content_cb1:
                tabChanged(0);
                break;
            case R.id.tab_content_cb2:
                tabChanged(1);
                break;
            default:
                break;
        }
    }

    /**
     * Sets tabIndex and checks the matching underline button in navigationRg. For 2 it also
     * unchecks both tab buttons so that neither looks selected while search results are shown. Any
     * other value is ignored.
     */
    private void tabChanged(int tabIndex) {
        switch (tabIndex) {
            case 0:
                this.tabIndex = 0;
                navigationLine1.setChecked(true);
                break;
            case 1:
                this.tabIndex = 1;
                navigationLine2.setChecked(true);
                break;
            case 2:
                this.tabIndex = 2;
                navigationLine3.setChecked(true);
                tabContentCb1.setChecked(false);
                tabContentCb2.setChecked(false);
                break;
        }

    }

    @OnClick({R.id.tab_content_cb1, R.id.tab_content_cb2, R.id.sys_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_content_cb1:
                // The popup is anchored to navigationRg, and its callback is set right after it is
                // shown. A chosen city resets the store label and the chosen store, because stores
                // belong to the old city, and then reloads.
                conditionPopup.showPopup(this, navigationRg, citys, null);
                conditionPopup.setCallBack(new ActionPopup.CallBack() {
                    @Override
                    public void result(Object checkedObj) {
                        currentCity = (DictEntity) checkedObj;
                        tabContentCb1.setText(currentCity.getDiname());
                        tabContentCb2.setText("店面");
                        currentStoreApplyRule = null;
                        initData(true);
                    }
                });
                break;
            case R.id.tab_content_cb2:
                // datas holds the current city's stores from the last keyword-less load, so before
                // any load, or for a city with no stores, a toast is shown instead of an empty
                // picker.
                if (datas == null || datas.isEmpty()) {
                    Ctoast.show("此城市没有店面", Toast.LENGTH_LONG);
                    return;
                }
                conditionPopup.showPopup(this, navigationRg, datas, null);
                conditionPopup.setCallBack(new ActionPopup.CallBack() {
                    @Override
                    public void result(Object checkedObj) {
                        // The picked bean is kept so initData and forData can narrow the list to
                        // it.
                        currentStoreApplyRule = (ApplyRuleList.ApplyRuleBean) checkedObj;
                        tabContentCb2.setText(currentStoreApplyRule.getStorename());
                        initData(true);
                    }
                });
                break;
            case R.id.sys_btn:
                // The sync request runs only on the positive button; the negative one does
                // nothing.
                DialogUtils.normalDialog(
                        this,
                        "是否" + systext + "?",
                        "",
                        "是",
                        "否",
                        new OnSelectedListenner() {
                            @Override
                            public void positive() {
                                sys();
                            }

                            @Override
                            public void nagetive() {

                            }
                        });

                break;
        }
    }

    /**
     * Chooses the query for the current tab and starts it. Only onRefresh passes false, so
     * autoLoad is skipped when the list's own pull started the refresh.
     */
    private void initData(boolean isAuotoLoad) {
        if (isAuotoLoad) {
            listview.autoLoad();
        }
        if (tabIndex == 0) { //全部
            forData(null);
        } else if (tabIndex == 1) { //店面
            // The cached bean is shown at once, then replaced by its reloaded entry so edits show.
            if (currentStoreApplyRule != null) {
                mAdapter.refreshData(currentStoreApplyRule);
                forData(null);
            } else {
                forData(null);
            }
        } else {
            //搜索
            forData(tabSearchEt.getText().toString().trim());

        }
    }


    /**
     * Empty or null keyword: the city's full list replaces datas and the list (on the store tab
     * with a chosen store, only that store's entry). Otherwise results go only to the adapter, so
     * the store picker keeps the full list.
     */
    private void forData(final String keyword) {
        // The String array after the callback pairs in order with the keys companyid, city,
        // applymenuid and username; username gets null when there is no keyword.
        new BaseRequest().send(new TypeToken<ApplyRuleList>() {
                        },
                Config.GET_APP_LYRULE,
                "",
                new BaseRequest.ResultCallback<ApplyRuleList>() {
                    @Override
                    public void onError(String msg) {
                        // finishLoad runs first on both paths, so the list's refresh state ends
                        // even on failure.
                        finishLoad();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);

                    }

                    @Override
                    public void onResult(ApplyRuleList result) {
                        finishLoad();

                        // A failed result keeps datas and the list as they were and shows the
                        // server's message.
                        if (result.isSuccess()) {
                            if (TextUtils.isEmpty(keyword)) {
                                datas.clear();
                                if (result.getApplyRule() != null && !result.getApplyRule().isEmpty()) {
                                    datas.addAll(result.getApplyRule());
                                }
                                // tabIndex is read when the response arrives, not when the request
                                // was sent.
                                if (tabIndex == 1 && currentStoreApplyRule != null) {
                                    // findIn looks the chosen store up in the new list, so the
                                    // single shown entry carries the reloaded approvers.
                                    currentStoreApplyRule = currentStoreApplyRule.findIn(datas);
                                    mAdapter.refreshData(currentStoreApplyRule);
                                } else {
                                    mAdapter.refreshData(datas);
                                }
                            } else {
                                // Search results bypass datas and go straight to the adapter,
                                // which copies them.
                                mAdapter.refreshData(result.getApplyRule());
                            }
                        } else {
                            Ctoast.show(result.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                },
                new String[]{Find_User_Company_Utils.FindUser().getCompanyid(),
                        currentCity.getDivalue(),
                        modleId,
                        TextUtils.isEmpty(keyword) ? null : keyword},
                "companyid", "city", "applymenuid", "username");
    }

    /**
     * Stops the list's refresh and load-more state and stamps the refresh time. It returns early
     * once unbind has nulled listview, because responses can arrive after onDestroy.
     */
    private void finishLoad() {
        if (listview == null) {
            return;
        }
        listview.stopRefresh();
        listview.stopLoadMore();
        Date nowTime = new Date();
        // The pattern gives year, month, day, hour and minute, each followed by its Chinese unit
        // character.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
        String time = format.format(nowTime);
        listview.setRefreshTime(time);
    }

    /**
     * Posts the current menu as oldmenuid and sysId as newmenuid, with the user's company id. A
     * loading dialog covers the request and is dismissed on success and error alike.
     */
    private void sys() {

        showLoading();
        new BaseRequest().send(new TypeToken<CommonBean>() {
                        },
                Config.ADDTO_OTHER_APPLY,
                "",
                new BaseRequest.ResultCallback<CommonBean>() {
                    @Override
                    public void onError(String msg) {
                        loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);

                    }

                    @Override
                    public void onResult(CommonBean result) {
                        loadingShow.dismiss();
                        // The server's message is shown whether or not the sync succeeded.
                        Ctoast.show(result.getMsg(), Toast.LENGTH_LONG);
                    }
                },
                new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), sysId, modleId},
                "companyid", "newmenuid", "oldmenuid");
    }


    @Override
    public void onRefresh() {
        // false avoids a second autoLoad for a refresh the list already started.
        initData(false);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * One Loading dialog, created lazily by showLoading and reused for every sync.
     */
    public Dialog loadingShow;

    private void showLoading() {
        if (loadingShow == null) {
            loadingShow = new Loading(this, R.style.MyDialog);
        }

        loadingShow.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onCreate and each return from
        // EditApprovalActivity, so edited approvers appear.
        initData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views, and the null check in finishLoad relies on this.
        // Dismissing the dialog keeps it from outliving the activity.
        unbinder.unbind();
        if (loadingShow != null) {
            loadingShow.dismiss();
        }
    }

    class ApprovalAdapter extends BaseAdapter {

        List<ApplyRuleList.ApplyRuleBean> dataList = new ArrayList<>();

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions; rows have no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Recycles rows through a ViewHolder kept in the view's tag.
            if (convertView == null) {
                convertView = View.inflate(SettingLeaveRuleActivity.this, R.layout.item_setting_approval_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            holder.bind(position);

            return convertView;
        }

        /**
         * Single-entry mode for the chosen store: the list becomes exactly that one bean.
         */
        public void refreshData(ApplyRuleList.ApplyRuleBean dataList) {
            this.dataList.clear();
            this.dataList.add(dataList);
            notifyDataSetChanged();
        }

        /**
         * Copies the entries in, so a null or empty input leaves the adapter empty and the
         * caller's list is never shared.
         */
        public void refreshData(List<ApplyRuleList.ApplyRuleBean> dataList) {
            this.dataList.clear();
            if (dataList != null && !dataList.isEmpty()) {
                this.dataList.addAll(dataList);
            }
            notifyDataSetChanged();
        }

        class ViewHolder implements View.OnClickListener {
            @BindView(R.id.shop_name)
            TextView shopName;
            @BindView(R.id.edit)
            TextView edit;
            @BindView(R.id.look)
            TextView look;
            @BindView(R.id.expend)
            LinearLayout expend;
            @BindView(R.id.no_setting)
            TextView noSetting;
            @BindView(R.id.operarion)
            LinearLayout operarion;

            /**
             * Position from the latest bind; onClick reads it so a recycled holder acts on its
             * current row.
             */
            int position;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);

            }

            /**
             * Fills a row from its bean. With no roles, the edit and view actions are replaced by
             * the not-set prompt.
             */
            private void bind(final int position) {
                this.position = position;
                final ApplyRuleList.ApplyRuleBean bean = dataList.get(position);
                shopName.setText(bean.getStorename());
                if (bean.getRoles() == null || bean.getRoles().isEmpty()) {
                    operarion.setVisibility(View.GONE);
                    noSetting.setVisibility(View.VISIBLE);
                } else {
                    operarion.setVisibility(View.VISIBLE);
                    noSetting.setVisibility(View.GONE);
                }

                // The expanded state lives on the bean, so a recycled view shows each row's own
                // state.
                if (bean.isShowExpend()) {
                    expend.setVisibility(View.VISIBLE);
                } else {
                    expend.setVisibility(View.GONE);
                }

                // A recycled view may still hold another row's role rows, so they are cleared
                // before one inflated row per role is added.
                expend.removeAllViews();
                if (bean.getRoles() != null && !bean.getRoles().isEmpty()) {
                    for (ApplyRuleList.ApplyRuleBean.RolesBean rolesBean : bean.getRoles()) {
                        ViewGroup viewGroup = (ViewGroup) View.inflate(SettingLeaveRuleActivity.this, R.layout.item_child_setting_approval_list, null);
                        initUsers(viewGroup, rolesBean);
                        expend.addView(viewGroup);

                    }


                }

                // The holder handles all three clicks itself and tells them apart by view id.
                edit.setOnClickListener(this);
                look.setOnClickListener(this);
                noSetting.setOnClickListener(this);

            }

            /**
             * Keeps the first child of the role row and drops any others before adding one avatar
             * per user; with 4 children, removeViews(1, 3) leaves only the first.
             */
            private void initUsers(ViewGroup viewGroup, ApplyRuleList.ApplyRuleBean.RolesBean rolesBean) {
                if (viewGroup.getChildCount() > 1) {
                    viewGroup.removeViews(1, viewGroup.getChildCount() - 1);
                }
                ((TextView) viewGroup.findViewById(R.id.hint)).setText(rolesBean.getRolename());
                if (rolesBean != null && rolesBean.getUser() != null && !rolesBean.getUser().isEmpty()) {
                    // 30dp converted to pixels for the device density, used as both the width and
                    // the height of every avatar.
                    int size = DensityUtils.dip2px(SettingLeaveRuleActivity.this, 30);
                    for (User user : rolesBean.getUser()) {
                        PeopleCircleView peopleCircleView = new PeopleCircleView(SettingLeaveRuleActivity.this);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
                        peopleCircleView.setLayoutParams(layoutParams);
                        peopleCircleView.setName(user.getUsername());
                        peopleCircleView.setLogoUrl(SettingLeaveRuleActivity.this, user.getHeadUrl());
                        viewGroup.addView(peopleCircleView);
                    }
                }
            }

            @Override
            public void onClick(View v) {
                final ApplyRuleList.ApplyRuleBean bean = dataList.get(position);
                switch (v.getId()) {

                    // Both the not-set prompt and the edit button open the editor for this store
                    // under the current menu; returning from it triggers the onResume reload.
                    case R.id.no_setting://未设置审批人
                    case R.id.edit://编辑
                        EditApprovalActivity.launch(SettingLeaveRuleActivity.this, bean.getStorename(), bean.getStoreid(), modleId);
                        break;
                    case R.id.look://查看已设置审批人
                        // Toggles the role list and stores the new visibility on the bean, so
                        // rebinding keeps it.
                        expend.setVisibility(expend.isShown() ? View.GONE : View.VISIBLE);
                        bean.setShowExpend(expend.isShown());
                        break;

                }
            }
        }
    }


}
