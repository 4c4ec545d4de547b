/*
 * Shows, for one approval menu, the approval rules of each store in the chosen city, and can copy
 * them to a second menu. Loads start on resume, on a pull-to-refresh, on a pick from a city or
 * store popup, or on a keyboard search. initData picks the query from tabIndex, and forData sends
 * the company id, city value, modleId and an optional user name. The callback stores the full city
 * list in datas and hands the adapter either that list, the one chosen store, or the search
 * result. Each list row lists its roles with user avatars and can open EditApprovalActivity for
 * its store. The sync button asks for confirmation, then sends sysId and modleId.
 */
package net.quavaro.hosting.home.approvalrules;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.common.xListView.XListView;
import net.quavaro.hosting.entity.DictEntity;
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
import net.quavaro.hosting.view.PeopleCircleView;
import net.quavaro.hosting.workdialog.bean.CommonBean;
import net.quavaro.hosting.workdialog.bean.User;

import org.kymjs.kjframe.utils.DensityUtils;

/**
 * 审批流程设置列表
 */
public class SettingApprovalListFragment extends FragmentBase implements XListView.IXListViewListener {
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
    @BindView(R.id.sys_btn)
    Button sysBtn;
    @BindView(R.id.navigation_rg)
    RadioGroup navigationRg;
    /**
     * Read from the arguments with a default of -1; only 1 picks the leave-request label, and any
     * other value, a missing one included, picks the missed-clock-in label.
     */
    private int modleType;
    /**
     * Sent as applymenuid when loading, as oldmenuid when syncing, and passed to the editor
     * screen.
     */
    private String modleId;
    ApprovalAdapter mAdapter;
    /**
     * Holds the last unfiltered load for the current city and feeds the store popup; keyword
     * searches never write to it.
     */
    List<ApplyRuleList.ApplyRuleBean> datas = new ArrayList<>();
    /**
     * Dictionary entries for the city popup; the first entry is the starting city, so the list
     * must not be empty.
     */
    ArrayList<DictEntity> citys;
    /**
     * The store picked on the store tab; while it is non-null on that tab, only its entry is
     * listed, and picking a new city clears it.
     */
    ApplyRuleList.ApplyRuleBean currentStoreApplyRule;
    private DictEntity currentCity;
    /**
     * One popup instance serves both pickers; each show sets a new callback that replaces the
     * previous one.
     */
    SingleConditionPopup conditionPopup;
    Unbinder unbinder;
    /**
     * Target menu id for syncing, sent as newmenuid; when it is null or empty the sync button is
     * hidden.
     */
    String sysId;
    /**
     * Reused in the confirmation prompt, which wraps it as "是否" + systext + "?".
     */
    String systext;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_approvallist, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * modleId 必传
     * modleType类型/1:请假,其它:未打卡申请
     * sysId 为空时不显示同步按钮
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be created with an
        // argument bundle.
        modleId = getArguments().getString("modleId");
        modleType = getArguments().getInt("modleType", -1);
        sysId = getArguments().getString("sysId");

        // For example, modleType 1 gives the leave-request label, while a missing argument (-1) or
        // 2 gives the missed-clock-in label.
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

        // Applies the tab checked in the layout before the listener is attached; if none is
        // checked the id matches no case, so tabIndex stays 0.
        tabRadioGroupChanged(tabContainer.getCheckedRadioButtonId());
        //监听切换分页
        tabContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Reads each button's checked state rather than checkedId; when both are clear it
            // passes 0, which matches no case, so tabIndex keeps its old value (2 in search mode).
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //如果 选中了 (RadioButton)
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
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索
                    tabChanged(2);
                    //按人名请求数据
                    initData(true);
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });

        // Load-more stays off and onLoadMore is empty, because one response carries the whole
        // list.
        listview.setPullLoadEnable(false);
        mAdapter = new ApprovalAdapter();
        listview.setAdapter(mAdapter);
        listview.setXListViewListener(this);

        // The city list is read once per view creation, and the first entry becomes the current
        // city and the tab label.
        citys = Find_Dic_Utils.findAll("city");
        currentCity = citys.get(0);
        tabContentCb1.setText(currentCity.getDiname());

        //城市和门店共用一个弹窗
        conditionPopup = new SingleConditionPopup();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so a return from the editor screen shows the updated rules.
        initData(true);
    }

    private void initData(boolean autoRefresh) {
        // Pull-to-refresh calls with false because the list is already refreshing; other callers
        // pass true so autoLoad is triggered.
        if (autoRefresh) {
            listview.autoLoad();
        }
        //tab切换到<全部>
        if (tabIndex == 0) {
            // Tabs 0 and 1 send the same request; they differ only in how forData's callback fills
            // the adapter.
            forData(null);
        } else if (tabIndex == 1) {
            //已选门店时直接显示该门店
            if (currentStoreApplyRule != null) {
                // The cached bean is shown at once, then replaced by its reloaded entry so edits show.
                mAdapter.refreshData(currentStoreApplyRule);
                forData(null);
            } else {
                forData(null);
            }
        } else {
            //搜索模式
            forData(tabSearchEt.getText().toString().trim());
        }
    }

    /**
     * A null or empty keyword loads the whole city and replaces datas, the store picker's source;
     * on the store tab with a chosen store, only that store's entry is shown. A keyword result goes
     * only to the adapter, so datas and the store picker keep the full city list.
     */
    private void forData(String searchName) {
        // Copied into a final local so the anonymous callback can read it after the request
        // returns.
        final String keyword = searchName;
        // The values array matches the trailing names by position: company id to companyid, city
        // value to city, modleId to applymenuid, and the keyword to username, with null sent for
        // an empty keyword.
        new BaseRequest<ApplyRuleList>().send(new TypeToken<ApplyRuleList>() {
                                              }, Config.GET_APP_LYRULE, "", new BaseRequest.ResultCallback<ApplyRuleList>() {
                                                  @Override
                                                  public void onError(String msg) {
                                                      // finishLoad runs on both paths so the refresh
                                                      // header stops even when the request fails.
                                                      finishLoad();
                                                      Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                                                  }

                                                  @Override
                                                  public void onResult(ApplyRuleList result) {
                                                      finishLoad();
                                                      // On a failed result the server message is shown and
                                                      // both datas and the adapter keep their old
                                                      // contents.
                                                      if (result.isSuccess()) {
                                                          if (TextUtils.isEmpty(keyword)) {
                                                              datas.clear();
                                                              if (result.getApplyRule() != null && !result.getApplyRule().isEmpty()) {
                                                                  datas.addAll(result.getApplyRule());
                                                              }
                                                              if (tabIndex == 1 && currentStoreApplyRule != null) {
                                                                  // Replaces the cached store with the entry findIn
                                                                  // returns from the fresh list, so the row shows
                                                                  // reloaded data.
                                                                  currentStoreApplyRule = currentStoreApplyRule.findIn(datas);
                                                                  mAdapter.refreshData(currentStoreApplyRule);
                                                              } else {
                                                                  mAdapter.refreshData(datas);
                                                              }
                                                          } else {
                                                              // A null search result reaches refreshData, which
                                                              // then shows an empty list.
                                                              mAdapter.refreshData(result.getApplyRule());
                                                          }
                                                      } else {
                                                          Ctoast.show(result.getMsg(), Toast.LENGTH_LONG);
                                                      }
                                                  }
                                              }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), currentCity.getDivalue(),
                modleId, TextUtils.isEmpty(searchName) ? null : searchName}, "companyid", "city",
                "applymenuid", "username");
    }

    //0代表选中所有,1代表选中的门店,2代表选中的搜索人名模式
    int tabIndex = 0;

    /**
     * Maps a radio button id to a tab index; any other id, 0 included, changes nothing.
     */
    private void tabRadioGroupChanged(int checkedId) {
        switch (checkedId) {
            case R.id.tab_content_cb1:
                tabChanged(0);
                break;
            case R.id.tab_content_cb2:
                tabChanged(1);
                break;
        }
    }

    /**
     * The parameter shadows the field, so each case writes this.tabIndex explicitly; values
     * outside 0 to 2 are ignored.
     */
    private void tabChanged(int tabIndex) {
        switch (tabIndex) {
            case 0:
                this.tabIndex = 0;
                // Each tab index checks its own indicator button in the second radio group.
                navigationLine1.setChecked(true);
                break;
            case 1:
                this.tabIndex = 1;
                navigationLine2.setChecked(true);
                break;
            case 2:
                this.tabIndex = 2;
                navigationLine3.setChecked(true);
                // Clearing both top tabs leaves neither city nor store shown as selected during a
                // search; the group listener then passes 0, which leaves tabIndex at 2.
                tabContentCb1.setChecked(false);
                tabContentCb2.setChecked(false);
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife sets the bound view fields to null here, which is why finishLoad checks
        // listview for null.
        unbinder.unbind();
        // The dialog exists only after showLoading has run, so it can still be null here.
        if (loadingShow != null) {
            loadingShow.dismiss();
        }
    }

    @Override
    public void onRefresh() {
        // Passes false because the pull gesture has already started the refresh display.
        initData(false);
    }

    @Override
    public void onLoadMore() {

    }

    private void finishLoad() {
        // A response can arrive after onDestroyView has unbound the views; this return prevents a
        // null access.
        if (listview == null) {
            return;
        }
        listview.stopRefresh();
        listview.stopLoadMore();
        Date refreshTime = new Date();
        // Formats the refresh time as year, month, day, hour and minute, with Chinese unit
        // markers.
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
        listview.setRefreshTime(df.format(refreshTime));
    }

    @OnClick({R.id.tab_content_cb1, R.id.tab_content_cb2, R.id.sys_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_content_cb1:
                // Clicking the city tab both checks it through the group listener and opens the
                // city picker anchored on the indicator group.
                conditionPopup.showPopup(getActivity(), navigationRg, citys, null);
                conditionPopup.setCallBack(new ActionPopup.CallBack() {
                    @Override
                    public void result(Object checkedObj) {
                        // A new city resets the store label and selection, since a store from the
                        // previous city would not be in the new list.
                        currentCity = (DictEntity) checkedObj;
                        tabContentCb1.setText(currentCity.getDiname());
                        tabContentCb2.setText("店面");
                        currentStoreApplyRule = null;
                        initData(true);
                    }
                });
                break;
            case R.id.tab_content_cb2:
                //门店列表来自当前城市已加载的数据,为空时提示"此城市没有门店"
                if (datas != null && !datas.isEmpty()) {
                    conditionPopup.showPopup(getActivity(), navigationRg, datas, null);
                    conditionPopup.setCallBack(new ActionPopup.CallBack() {
                        @Override
                        public void result(Object checkedObj) {
                            // Picking a store triggers a reload, and forData then narrows the list
                            // to this store.
                            currentStoreApplyRule = (ApplyRuleList.ApplyRuleBean) checkedObj;
                            tabContentCb2.setText(currentStoreApplyRule.getStorename());
                            initData(true);
                        }
                    });
                } else {
                    Ctoast.show("此城市没有门店", Toast.LENGTH_LONG);
                }
                break;
            case R.id.sys_btn:
                // Only the positive button starts the sync; the negative handler does nothing.
                DialogUtils.normalDialog(getActivity(), "是否" + systext + "?", "", "是", "否", new OnSelectedListenner() {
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

    private void sys() {
        // The loading dialog is shown before the request, and each callback dismisses it.
        showLoading();
        new BaseRequest<CommonBean>().send(new TypeToken<CommonBean>() {

                }, Config.ADDTO_OTHER_APPLY, "",
                new BaseRequest.ResultCallback<CommonBean>() {
                    @Override
                    public void onError(String msg) {
                        // Safe to dereference because sys always calls showLoading first, which
                        // creates the dialog.
                        loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(CommonBean result) {
                        loadingShow.dismiss();
                        // The server message is shown on success and on failure alike; the list is
                        // not reloaded.
                        Ctoast.show(result.getMsg(), Toast.LENGTH_LONG);
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), sysId, modleId}, "companyid",
                "newmenuid", "oldmenuid");
    }

    /**
     * dataList belongs to the adapter; refreshData copies element references into it, so a later
     * datas.clear() does not change the rows until the next refresh.
     */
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
            // Rows have no stable ids, so the position is used.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycles row views: the holder is created once per inflated view and kept in its
            // tag.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_setting_approval_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each bind rewrites every field of the reused holder, so nothing from the row's
            // previous position remains.
            holder.bind(position);
            return convertView;
        }

        /**
         * Shows exactly one row, which is used for the single-store tab.
         */
        public void refreshData(ApplyRuleList.ApplyRuleBean bean) {
            dataList.clear();
            dataList.add(bean);
            notifyDataSetChanged();
        }

        /**
         * A null or empty list leaves the adapter empty, yet still notifies the list so old rows
         * disappear.
         */
        public void refreshData(List<ApplyRuleList.ApplyRuleBean> beans) {
            dataList.clear();
            if (beans != null && !beans.isEmpty()) {
                dataList.addAll(beans);
            }
            notifyDataSetChanged();
        }

        /**
         * The holder acts as click listener for its row's buttons and uses the position stored at
         * the last bind to find the bean.
         */
        class ViewHolder implements View.OnClickListener {
            @BindView(R.id.shop_name)
            TextView shopName;
            @BindView(R.id.edit)
            TextView edit;
            @BindView(R.id.look)
            TextView look;
            @BindView(R.id.no_setting)
            TextView noSetting;
            @BindView(R.id.operarion)
            LinearLayout operarion;
            @BindView(R.id.expend)
            LinearLayout expend;
            int position;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            private void bind(int position) {
                this.position = position;
                ApplyRuleList.ApplyRuleBean bean = dataList.get(position);
                shopName.setText(bean.getStorename());
                // A store with no roles shows the no-setting prompt in place of the edit and view
                // actions.
                if (bean.getRoles() == null || bean.getRoles().isEmpty()) {
                    operarion.setVisibility(View.GONE);
                    noSetting.setVisibility(View.VISIBLE);
                } else {
                    operarion.setVisibility(View.VISIBLE);
                    noSetting.setVisibility(View.GONE);
                }

                // The expanded state is stored on the bean, not on the view, so it survives row
                // recycling and reloads of the same bean.
                if (bean.isShowExpend()) {
                    expend.setVisibility(View.VISIBLE);
                } else {
                    expend.setVisibility(View.GONE);
                }

                // 先移除 再添加
                expend.removeAllViews();
                // add dynamic view
                if (bean.getRoles() != null && !bean.getRoles().isEmpty()) {
                    // One child layout is inflated per role and added again on every bind, since
                    // the removal above empties the container.
                    for (ApplyRuleList.ApplyRuleBean.RolesBean rolesBean : bean.getRoles()) {
                        ViewGroup viewGroup = (ViewGroup) View.inflate(getActivity(), R.layout.item_child_setting_approval_list, null);
                        initUsers(viewGroup, rolesBean);
                        expend.addView(viewGroup);
                    }
                }

                // Listeners are set on every bind; the holder stays the same, so this only
                // re-registers the same listener.
                edit.setOnClickListener(this);
                look.setOnClickListener(this);
                noSetting.setOnClickListener(this);
            }

            /**
             * Index 0 of the role layout holds the role-name hint; avatars are appended after it,
             * and any extra children are removed first so avatars are not added twice.
             */
            private void initUsers(ViewGroup viewGroup, ApplyRuleList.ApplyRuleBean.RolesBean rolesBean) {
                //保留第一个子View,移除其余
                if (viewGroup.getChildCount() > 1) {
                    viewGroup.removeViews(1, viewGroup.getChildCount() - 1);
                }
                TextView hint = (TextView) viewGroup.findViewById(R.id.hint);
                hint.setText(rolesBean.getRolename());

                // When a role has no users, only its name is shown.
                if (rolesBean != null && rolesBean.getUser() != null && !rolesBean.getUser().isEmpty()) {

                    //特别注意 dp转像素
                    int size = DensityUtils.dip2px(getActivity(), 30);
                    //添加人员头像
                    for (User user : rolesBean.getUser()) {
                        PeopleCircleView peopleCircleView = new PeopleCircleView(getActivity());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
                        peopleCircleView.setLayoutParams(layoutParams);
                        peopleCircleView.setName(user.getUsername());
                        peopleCircleView.setLogoUrl(getActivity(), user.getHeadUrl());
                        viewGroup.addView(peopleCircleView);
                    }

                }
            }

            @Override
            public void onClick(View v) {
                // The bean is looked up from the position of the last bind, so it always matches
                // the row shown.
                ApplyRuleList.ApplyRuleBean bean = dataList.get(position);
                switch (v.getId()) {
                    case R.id.edit:
                    case R.id.no_setting:
                        // The edit and no-setting buttons both open the editor with the store
                        // name, store id and modleId.
                        EditApprovalActivity.launch(getActivity(), bean.getStorename(), bean.getStoreid(), modleId);
                        break;
                    case R.id.look:
                        // Toggles the role panel, then saves its new visibility on the bean so the
                        // next bind restores it.
                        expend.setVisibility(expend.isShown() ? View.GONE : View.VISIBLE);
                        bean.setShowExpend(expend.isShown());
                        break;
                }
            }
        }
    }

    /**
     * Created on first use by showLoading and reused for later syncs.
     */
    public Dialog loadingShow;

    private void showLoading() {
        //显示加载dialog
        if (loadingShow == null) {
            loadingShow = new Loading(getActivity(), R.style.MyDialog);
        }
        // The show call is posted to the UI thread, and the isShowing check avoids posting it
        // while the dialog is already visible.
        if (!loadingShow.isShowing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingShow.show();
                }

            });
        }
    }
}
