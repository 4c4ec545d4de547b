/*
 * Lists each store's approvers for one approval menu, whose id arrives as the "modleId" extra, and
 * lets the user filter by city, by a single store or by a typed name before opening a picker to
 * change a store's approvers. The header radio group sets tabIndex, and initData reads it to
 * choose the request that forData sends. Each unfiltered response replaces the shared datas list,
 * which later feeds the store popup, while a name search only replaces what the adapter shows.
 * Every onResume reloads the list, so the first load and a return from the picker both refresh it.
 */
package net.quavaro.hosting.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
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
import net.quavaro.hosting.home.bean.OtherApplyBean;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.popup.ActionPopup;
import net.quavaro.hosting.popup.SingleConditionPopup;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.view.PeopleCircleView;
import net.quavaro.hosting.workdialog.bean.User;

import org.kymjs.kjframe.utils.DensityUtils;

/**
 * 请求参数：companyid、city、applymenuid
 */

public class SettingOtherRuleActivity extends ActivityBase implements XListView.IXListViewListener {

    @BindView(R.id.head)
    ComHeader header;
    @BindView(R.id.navigation_line1)
    RadioButton navigationLine1;
    @BindView(R.id.navigation_line2)
    RadioButton navigationLine2;
    @BindView(R.id.navigation_line3)
    RadioButton navigationLine3;
    @BindView(R.id.navigation_rg)
    RadioGroup navigationRg;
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


    Unbinder unbinder;
    private String modleId;
    ApprovalAdapter mAdapter;
    /**
     * Rules of the current city from the last load without a name filter; search results never
     * enter it, so the store popup keeps offering the whole city.
     */
    List<OtherApplyBean.ApplyRuleBean> datas = new ArrayList<>();

    private DictEntity currentCity;
    ArrayList<DictEntity> citys;
    SingleConditionPopup conditionPopup;
    /**
     * The store picked from the popup, or null when none is; a city change clears it.
     */
    OtherApplyBean.ApplyRuleBean currentStoreApplyRule;
    int tabIndex = 0;//0是城市，1是店面，2是搜索

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_other_rule);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        header.init(this, "设置审批人");
        modleId = getIntent().getStringExtra("modleId");//此处要传递modleid

        // Applies whichever tab the layout starts checked; with none checked the id is -1, which
        // falls to the default case and leaves tabIndex at 0.
        tabRadioGroupChanged(tabContainer.getCheckedRadioButtonId());
        tabContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The tab is read from the buttons' checked state rather than checkedId; when
                // neither is checked, 0 reaches the default case, so clearing both buttons for a
                // search does not move tabIndex off 2.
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
                boolean handled = false;
                // Only the IME search action runs a search; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    tabChanged(2);
                    initData(true);
                    InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm2.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    handled = true;
                }

                return handled;
            }
        });

        // Results come in one response with no paging, so pull-to-load-more stays off and
        // onLoadMore does nothing.
        listview.setPullLoadEnable(false);
        mAdapter = new ApprovalAdapter();
        listview.setAdapter(mAdapter);
        listview.setXListViewListener(this);

        citys = Find_Dic_Utils.findAll("city");
        // The first city from the dictionary is the default filter, so the city dictionary must
        // hold at least one entry or this throws.
        currentCity = citys.get(0);
        tabContentCb1.setText(currentCity.getDiname());

        /***筛选弹框的数据类型*/
        conditionPopup = new SingleConditionPopup();
    }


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
     * Moves the navigation underline to the given tab; only the search tab also unchecks both
     * filter buttons, which shows the typed name as the filter in force instead of a city or
     * store.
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
            default:
                break;
        }
    }

    @OnClick({R.id.tab_content_cb1, R.id.tab_content_cb2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_content_cb1:
                // One popup instance serves both buttons, so each click installs its own callback
                // and overwrites the one set by the other button.
                conditionPopup.showPopup(this, navigationRg, citys, null);
                conditionPopup.setCallBack(new ActionPopup.CallBack() {
                    @Override
                    public void result(Object checkedObj) {
                        currentCity = (DictEntity) checkedObj;
                        tabContentCb1.setText(currentCity.getDiname());
                        // A new city makes the old store meaningless, so the store label resets
                        // and the selection is dropped before reloading.
                        tabContentCb2.setText("店面");
                        currentStoreApplyRule = null;

                        initData(true);
                    }
                });
                break;
            case R.id.tab_content_cb2:
                // The store list comes from the last city load; until that returns rules, there is
                // nothing to offer.
                if (datas == null || datas.isEmpty()) {
                    Ctoast.show("此城市没有店面", Toast.LENGTH_LONG);
                    return;
                }
                conditionPopup.showPopup(this, navigationRg, datas, null);
                conditionPopup.setCallBack(new ActionPopup.CallBack() {
                    @Override
                    public void result(Object checkedObj) {
                        currentStoreApplyRule = (OtherApplyBean.ApplyRuleBean) checkedObj;
                        tabContentCb2.setText(currentStoreApplyRule.getStorename());
                        initData(true);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * When autoRefresh is true the list's own autoLoad is started first; onRefresh passes false
     * because the user's pull already started it.
     */
    private void initData(boolean autoRefresh) {
        if (autoRefresh) listview.autoLoad();
        if (tabIndex == 0) {
            forData(null);
        } else if (tabIndex == 1) {
            // With a store already picked, the city is reloaded and only that store's row is shown.
            forData(null);
        } else {
            // An empty or blank search box gives "", which forData treats as no filter, so the
            // full city list is loaded and datas is replaced.
            forData(tabSearchEt.getText().toString().trim());
        }
    }

    private void forData(String searchName) {
        // The values array lines up one-to-one with the four parameter names after it; username is
        // sent as null when there is no search text.
        new BaseRequest<OtherApplyBean>().send(new TypeToken<OtherApplyBean>() {
                }, Config.GET_APP_LYRULE_NO_ROLE, "",
                new BaseRequest.ResultCallback<OtherApplyBean>() {
                    @Override
                    public void onError(String msg) {
                        finishLoad();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(OtherApplyBean result) {
                        finishLoad();
                        // A failed result shows the server's message and leaves both datas and the
                        // adapter unchanged.
                        if (result.isSuccess()) {
                            if (TextUtils.isEmpty(searchName)) {
                                datas.clear();
                                if (result.getApplyRule() != null && !result.getApplyRule().isEmpty()) {
                                    datas.addAll(result.getApplyRule());
                                }
                                // Matching by storeid swaps in the freshly loaded rule so its
                                // approver list is current; if the store is no longer returned,
                                // the previous object is shown unchanged.
                                if (tabIndex == 1 && currentStoreApplyRule != null) {
                                    for (OtherApplyBean.ApplyRuleBean rule : datas) {
                                        // String.valueOf on both ids compares them by text,
                                        // whatever their declared type, and a null id on both
                                        // sides still matches as "null".
                                        if (String.valueOf(rule.getStoreid()).equals(String.valueOf(currentStoreApplyRule.getStoreid()))) {
                                            currentStoreApplyRule = rule;
                                            break;
                                        }
                                    }
                                    mAdapter.refreshData(currentStoreApplyRule);
                                } else {
                                    mAdapter.refreshData(datas);
                                }
                            } else {
                                // A name search only changes the rows on screen; datas keeps the
                                // city's rules for the store popup.
                                mAdapter.refreshData(result.getApplyRule());
                            }
                        } else {
                            Ctoast.show(result.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                },
                new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), currentCity.getDivalue(), modleId,
                        TextUtils.isEmpty(searchName) ? null : searchName},
                "companyid", "city", "applymenuid", "username");
    }

    private void finishLoad() {
        // ButterKnife's unbind clears the bound views, so a response that arrives after onDestroy
        // stops here instead of touching a null list.
        if (listview == null) {
            return;
        }
        listview.stopRefresh();
        listview.stopLoadMore();
        Date refreshTime = new Date();
        // The refresh time label shows year, month, day, hour and minute with Chinese unit
        // characters.
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
        listview.setRefreshTime(df.format(refreshTime));
    }

    @Override
    public void onRefresh() {
        initData(false);
    }

    @Override
    public void onLoadMore() {
    }

    public Dialog loadingShow;

    private void showLoading() {
        // The dialog is created on first use and reused afterwards; onDestroy dismisses it only if
        // it was ever created.
        if (loadingShow == null) loadingShow = new Loading(this, R.style.MyDialog);
        loadingShow.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so it performs the first load, and it reloads after
        // the approver picker closes so changed approvers appear.
        initData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding first nulls the views, which is what finishLoad checks for late responses.
        unbinder.unbind();
        if (loadingShow != null) loadingShow.dismiss();
    }

    class ApprovalAdapter extends BaseAdapter {
        /**
         * The adapter keeps its own list, filled by copying, so clearing datas does not empty the
         * rows on screen.
         */
        List<OtherApplyBean.ApplyRuleBean> dataList = new ArrayList<>();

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
            // Positions double as ids because rows have no stable key of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(SettingOtherRuleActivity.this, R.layout.item_setting_other_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.bind(position);
            return convertView;
        }

        /**
         * Shows exactly one row, used when a single store is picked.
         */
        public void refreshData(OtherApplyBean.ApplyRuleBean bean) {
            dataList.clear();
            dataList.add(bean);
            notifyDataSetChanged();
        }

        public void refreshData(List<OtherApplyBean.ApplyRuleBean> beans) {
            dataList.clear();
            // A null or empty list leaves the adapter empty rather than failing.
            if (beans != null && !beans.isEmpty()) dataList.addAll(beans);
            notifyDataSetChanged();
        }

        class ViewHolder implements View.OnClickListener {
            @BindView(R.id.shop_name)
            TextView shop_name;
            @BindView(R.id.expend)
            LinearLayout expend;
            @BindView(R.id.no_setting)
            TextView no_setting;

            OtherApplyBean.ApplyRuleBean bean;
            int position;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            /**
             * Recycled holders are rebound here, so bean always refers to the row currently on
             * screen, and the click handler uses that bean.
             */
            private void bind(int position) {
                this.position = position;
                bean = dataList.get(position);
                shop_name.setText(bean.getStorename());

                // A store with no approvers shows only the clickable "not set" label; otherwise
                // the avatar strip is shown and takes the click instead.
                if (bean.getUserjson() == null || bean.getUserjson().size() == 0) {
                    no_setting.setVisibility(View.VISIBLE);
                    no_setting.setOnClickListener(this);
                    expend.setVisibility(View.GONE);
                } else {
                    no_setting.setVisibility(View.GONE);
                    expend.setVisibility(View.VISIBLE);
                    expend.setOnClickListener(this);
                    // A recycled row still holds avatars from its previous store, so they are
                    // removed before this store's approvers are added.
                    expend.removeAllViews();

                    // Thirty dp converted to pixels gives each avatar a fixed square of the same
                    // size on any screen density.
                    int size = DensityUtils.dip2px(SettingOtherRuleActivity.this, 30f);
                    for (OtherApplyBean.ApplyRuleBean.UserBean user : bean.getUserjson()) {
                        PeopleCircleView peopleCircleView = new PeopleCircleView(SettingOtherRuleActivity.this);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
                        peopleCircleView.setLayoutParams(layoutParams);
                        peopleCircleView.setName(user.getUsername());
                        peopleCircleView.setLogoUrl(SettingOtherRuleActivity.this, user.getHeadUrl());
                        expend.addView(peopleCircleView);
                    }
                }
            }

            @Override
            public void onClick(View v) {
                // The picker receives the menu id and store id, so it can save approvers for this
                // store under this approval menu.
                Intent in = new Intent(SettingOtherRuleActivity.this, RuleBaseChoosePeopleActivity.class);
                in.putExtra("applymenuid", modleId);
                in.putExtra("store", bean.getStoreid());
                // Current approvers are passed as "olddata" only when there are any, so an unset
                // store opens the picker with no extra at all.
                if (bean.getUserjson() != null && bean.getUserjson().size() > 0) {
                    ArrayList<User> users = new ArrayList<>();
                    for (OtherApplyBean.ApplyRuleBean.UserBean user : bean.getUserjson()) {
                        User newUser = new User(user.getUserid(), user.getUsername(), user.getHeadUrl());
                        users.add(newUser);
                    }
                    in.putParcelableArrayListExtra("olddata", users);
                }
                startActivity(in);
            }
        }
    }
}
