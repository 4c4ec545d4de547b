/*
 * Shows a paged list of contracts for one house, room and tenant, loaded from a server, with
 * pull-to-refresh, load-more and a multi-select delete mode. initRecycler wires the adapter over
 * the shared list field and starts the first load. initData is the one fetch path for refresh,
 * load-more and reloads after a delete, and it uses index as the next page to request. A row tap
 * opens one of three screens depending on the contract's type and sign type, and any result coming
 * back reloads from page 1. Deleting goes through a permission check, a confirmation dialog and
 * then delete, with the chosen ids carried in the contractid field.
 */
package net.quavaro.hosting.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.Contract_Sign_ActivityBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.share.Bean.Bean_CAList;
import net.quavaro.hosting.share.Bean.Bean_Constract_GetPreview;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.whole.deliveryorder.Activity_Whole_DeliveryOrderDetail;

/**
 * Acts as its own refresh and load-more listener, so both swipe gestures end up in initData.
 */
public class Share_Contract_CA_List_Activity extends ActivityBase implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.iv_sun)
    RelativeLayout ivSun;


    @BindView(R.id.backbtn)
    ImageView backbtn;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.delete_selection_rb)
    TextView deleteSelectionRb;
    @BindView(R.id.delete_cancle)
    TextView deleteCancle;
    @BindView(R.id.delete_sure)
    TextView deleteSure;
    @BindView(R.id.delete_ll)
    LinearLayout deleteLl;


    //当前页
    private int index = 1;
    /**
     * Inflated into the swipe layout as its load-more footer and refresh header; the fields only
     * keep references to them.
     */
    private View footer, header;
    private Adapter_CAConstract_List mRvAdapter;
    /**
     * The adapter gets this same instance, so rows change by mutating it and calling
     * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
     */
    private List<Bean_CAList.ResultBean> list = new ArrayList<>();
    private String houseid;
    private String roomId;
    private String tenantsname;
    private String tenantsid;
    private String leasetype;
    /**
     * Taken from the latest list response rather than from a row, and passed to the signing screen
     * for every contract.
     */
    private String isuploadpapers;
    private String isuploadedpic;
    /**
     * Comma-joined ids chosen for deletion: filled before the confirmation dialog, read by delete,
     * and emptied on cancel or on success.
     */
    private String contractid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contract_ca_list);
        ButterKnife.bind(this);
        // getExtras must not be null here; missing keys fall back to empty strings, which are then
        // sent unchanged in the list request. The "type" extra becomes leasetype, which picks the
        // permission path and is passed to the adapter and to the next screens.
        houseid = getIntent().getExtras().getString("houseId", "");
        roomId = getIntent().getExtras().getString("roomId", "");
        leasetype = getIntent().getExtras().getString("type", "");
        tenantsid = getIntent().getExtras().getString("tenantsid", "");


        initRecycler();


    }

    /**
     * Must run after the extras are read, because the adapter is built with leasetype and houseid;
     * it ends by starting the first page load.
     */
    private void initRecycler() {
        mRvAdapter = new Adapter_CAConstract_List(Share_Contract_CA_List_Activity.this, list, leasetype, houseid);
        swipeTarget.setAdapter(mRvAdapter);

        //设置布局管理器，即动态设置列表的形式，可以是瀑布流的形式，行列数
        int spanCount = 1;
        // One span in a vertical staggered grid gives a plain single-column list.
        RecyclerView.LayoutManager mLayoutManager =
                new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);

        swipeTarget.setLayoutManager(mLayoutManager);

        footer = getLayoutInflater().inflate(R.layout.layout_refresh_footer, swipeToLoadLayout, false);
        swipeToLoadLayout.setLoadMoreFooterView(footer);

        header = getLayoutInflater().inflate(R.layout.layout_refresh_header, swipeToLoadLayout, false);
        swipeToLoadLayout.setRefreshHeaderView(header);

        //设置刷新和加载更多的监听
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        setRecyclerItemClickListener();

        initData();
    }

    /**
     * Also called after selection mode ends to restore row navigation, because entering that mode
     * swaps in a listener that does nothing.
     */
    private void setRecyclerItemClickListener() {
        //给每个item设置点击事件的监听
        mRvAdapter.setItemOnclickedListener(new Adapter_CAConstract_List.OnItemOnclickedListener() {


            @Override
            public void onClicked(int position, Bean_CAList.ResultBean resultBean) {

                // Checked in order: a "delivery" contract type wins over the sign type, only other
                // rows with sign type "normal" go to the sign screen, and all the rest open the
                // signing-flow screen with their status flags.
                if ("delivery".equals(resultBean.getContracttype())) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isEdit", true);
                    bundle.putString("type", leasetype);
                    bundle.putString("tenantsname", resultBean.getSecendparty());
                    // Only this route turns a null tenant id into an empty string; the other two
                    // routes pass it on unchanged.
                    bundle.putString("tenantsid", resultBean.getTenantsid() == null ? "" : resultBean.getTenantsid());
                    bundle.putString("oderid", resultBean.getId());
                    bundle.putString("houseId", houseid);
                    Intent intent = new Intent(Share_Contract_CA_List_Activity.this, Activity_Whole_DeliveryOrderDetail.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 0);

                } else if ("normal".equals(resultBean.getSigntype())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("saleType", leasetype);
                    bundle.putString("id", resultBean.getId());
                    bundle.putString("tenantsname", resultBean.getSecendparty());
                    bundle.putString("fkid", resultBean.getTenantsid());
                    // Unlike the other two routes, this one does not call startActivityForResult
                    // directly.
                    ActUtil.add_activity(Share_Contract_CA_List_Activity.this, Contract_Sign_ActivityBase.class, bundle, 1, true, 7);
                } else {
                    Intent intent = new Intent(Share_Contract_CA_List_Activity.this, Activity_Contract_Sign_RRL.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("isaudit", resultBean.getIsaudit());
                    bundle.putString("issend", resultBean.getIssend());
                    bundle.putString("isface", resultBean.getFace());
                    bundle.putString("iscompanysign", resultBean.getIssigncompany());

                    bundle.putString("issign", resultBean.getIssign());
                    bundle.putString("contractid", resultBean.getId());
                    bundle.putString("leasetype", leasetype);
                    // isuploadpapers is the list-wide value from the last response, while
                    // isuploadedpic comes from this row.
                    bundle.putString("isuploadpapers", isuploadpapers);
                    bundle.putString("isuploadedpic", resultBean.getIsupload());
                    bundle.putString("tenantsid", resultBean.getTenantsid());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 0);
                }


            }


        });
    }


    @Override
    public void onRefresh() {
        // Setting page 1 makes the next response clear the list before adding; the old rows stay
        // on screen until that response arrives.
        index = 1;
        initData();
    }


    /**
     * Requests page index and, on success, advances index so the next load-more asks for the
     * following page. Example with maxPage 3: refresh sends 1 and sets index to 2, load-more sends
     * 2 and then 3 (index becomes 4), and the next load-more sends 4, which is above 3, so nothing
     * is added and load-more is switched off.
     */
    private void initData() {
        loadingShow.show();
        BaseRequest<Bean_CAList> request = new BaseRequest<>();
        request.send(new TypeToken<Bean_CAList>() {
        }, Config.CONSTRACT_CA_LIST, "", new BaseRequest.ResultCallback<Bean_CAList>() {
            @Override
            public void onError(String msg) {
                loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                // Setting index back to 1 makes the next load of either kind start again at page 1
                // and replace the list.
                index = 1;
                overRefresh();
            }

            @Override
            public void onResult(Bean_CAList result) {
                loadingShow.dismiss();
                // A null result only stops the spinner; the list and index stay as they were.
                if (result == null) {
                    overRefresh();
                } else {
                    if (index == 1) {
                        list.clear();
                    }
                    isuploadpapers = result.getIsuploadpapers();
                    // maxPage 0 means there are no pages: whatever the response holds is shown and
                    // load-more is turned off.
                    if (result.getMaxPage() == 0) {
                        overRefresh();
                        index = 1;
                        list.addAll(result.getResult());
                        mRvAdapter.notifyDataSetChanged();
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                        Ctoast.show("还没有您的数据！", Toast.LENGTH_SHORT);
                    } else if (result.getMaxPage() < index) {
                        overRefresh();
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                        Ctoast.show("没有您的数据了", Toast.LENGTH_SHORT);
                    } else {
                        // Incremented before the rows are added, which leaves index one past the
                        // page just shown.
                        index++;
                        overRefresh();
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                        list.addAll(result.getResult());
                        mRvAdapter.notifyDataSetChanged();
                    }
                }


            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), index + "", houseid, tenantsid, roomId},
                "companyid", "currentPage", "houseid", "tenantsid", "roomid");

    }


    @Override
    public void onLoadMore() {
        // index is not changed here because initData already left it at the next page.
        initData();
    }

    /**
     * Stops whichever spinner is running; the null check covers calls made after the binding's
     * unbind has cleared the field.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 on every return, whatever the request or result code.
        onRefresh();
    }

    @OnClick({R.id.backbtn, R.id.delete_cancle, R.id.delete_sure, R.id.delete_selection_rb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                finish();
                break;
            // Leaves selection without deleting: restores row navigation, calls onDeleteClick
            // again as on entry, drops the selection and swaps the bottom bar back.
            case R.id.delete_cancle:
                setRecyclerItemClickListener();
                mRvAdapter.onDeleteClick();
                mRvAdapter.resetSeletedItems();
                deleteSelectionRb.setVisibility(View.VISIBLE);
                deleteLl.setVisibility(View.GONE);
                break;
            case R.id.delete_sure:
                // This only asks for confirmation. The chosen ids are kept for it, so selection
                // mode ends here and rows open contracts again, whatever the answer.
                deleteItems();
                setRecyclerItemClickListener();
                mRvAdapter.resetSeletedItems();
                mRvAdapter.onDeleteClick();
                deleteSelectionRb.setVisibility(View.VISIBLE);
                deleteLl.setVisibility(View.GONE);
                break;
            case R.id.delete_selection_rb:
                // A listener that does nothing stops row taps from opening contracts while rows
                // are being selected.
                mRvAdapter.setItemOnclickedListener(new Adapter_CAConstract_List.OnItemOnclickedListener() {
                    @Override
                    public void onClicked(int position, Bean_CAList.ResultBean resultBean) {

                    }
                });
                mRvAdapter.onDeleteClick();
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                deleteSelectionRb.setVisibility(View.INVISIBLE);
                deleteLl.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Without the permission for the current lease type, deletion is refused only when
     * chargeIsSign finds a selected row added by someone else or already signed; with the
     * permission, any selection goes on to the dialog. Lease types other than "housing" and
     * "focus", including an empty one, use the cotenant permission.
     */
    private void deleteItems() {
        ArrayList<String> deleteList = mRvAdapter.deleteItems();//获取选中的条目
        if (leasetype.equals("housing")) {
            if (!Find_Auth_Utils.findAuthById("/housingController/deleteOrderAndContract.action")) {
                if (chargeIsSign(deleteList)) {
                    Ctoast.show("您无权限", Toast.LENGTH_SHORT);
                    return;
                }
            }
        } else if (leasetype.equals("focus")) {
            if (!Find_Auth_Utils.findAuthById("/focusHousingController/deleteOrderAndContract.action")) {
                if (chargeIsSign(deleteList)) {
                    Ctoast.show("您无权限", Toast.LENGTH_SHORT);
                    return;
                }
            }
        } else {
            if (!Find_Auth_Utils.findAuthById("/cotenantHousingController/deleteOrderAndContract.action")) {
                if (chargeIsSign(deleteList)) {
                    Ctoast.show("您无权限", Toast.LENGTH_SHORT);
                    return;
                }
            }
        }

        // Joins ids with commas and no trailing comma, so [a, b, c] gives "a,b,c"; an empty
        // selection gives an empty string and still shows the dialog.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < deleteList.size(); i++) {
            if (i == deleteList.size() - 1) {
                stringBuffer.append(deleteList.get(i));
            } else {
                stringBuffer.append(deleteList.get(i) + ",");
            }
        }
        contractid = stringBuffer.toString();

        DialogUtils.normalDialog(this, "提示", "确认删除?", "删除", "取消", new OnSelectedListenner() {
            @Override
            public void positive() {
                delete();
            }

            @Override
            public void nagetive() {
                contractid = "";
            }
        });
    }


    /**
     * Sends the joined contractid. Status "0" reloads from page 1 and restores normal row taps;
     * any other status shows the server's message and keeps contractid. notifyDataSetChanged runs
     * before the reload's response arrives, so it redraws the current rows.
     */
    private void delete() {
        loadingShow.show();
        BaseRequest<Bean_Constract_GetPreview> request = new BaseRequest<>();
        request.send(new TypeToken<Bean_Constract_GetPreview>() {
        }, Config.CONSTRACT_CA_DELETE, "", new BaseRequest.ResultCallback<Bean_Constract_GetPreview>() {


            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.show(e, Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(Bean_Constract_GetPreview result) {
                loadingShow.dismiss();
                if ("0".equals(result.getStatus())) {
                    onRefresh();
                    mRvAdapter.notifyDataSetChanged();
                    mRvAdapter.resetSeletedItems();
                    contractid = "";
                    setRecyclerItemClickListener();
                } else {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                }


            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), contractid}, "companyid", "contractid");
    }


    // 选中项中存在非本人添加或已签署的合同时返回 true
    private boolean chargeIsSign(ArrayList<String> deleteList) {
        boolean flag = false;
        for (String id : deleteList) {
            // Only the text before the first "Ж" is compared with row ids; an id that matches no
            // loaded row adds nothing.
            String[] strs = id.split("Ж");
            for (Bean_CAList.ResultBean bean: list) {
                if (bean.getId().equals(strs[0])) {
                    // A row passes only when the current user added it and its issign is "0".
                    // break leaves only the inner loop, but flag never goes back to false, so one
                    // failing row is enough.
                    if (Find_User_Company_Utils.FindUser().getUserid().equals(bean.getAddid())) {
                        if ("0".equals(bean.getIssign())) {
                        } else {
                            flag = true;
                            break;
                        }
                    } else {
                        flag = true;
                        break;
                    }
                }
            }
        }
        return flag;
    }
}
