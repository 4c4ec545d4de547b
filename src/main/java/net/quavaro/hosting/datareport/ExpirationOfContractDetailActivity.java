/*
 * Shows the details of one expiring contract, either a landlord hosting contract or a tenant
 * lease, with its list of follow-up notes, and lets the user add a new note. onCreate reads the
 * ids from the launching intent. initView then uses "type" to set the field labels and the request
 * type value, binds the adapter to the shared list and calls preData. preData chooses one of three
 * loaders from type and saleType. Each loader fills the text views and replaces the list contents
 * in place before notifying the adapter. commit posts a note and, when the server reports success,
 * sets the activity result and reloads through preData.
 */
package net.quavaro.hosting.datareport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.SyLinearLayoutManager;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.datareport.bean.Bean_DerailFocus;
import net.quavaro.hosting.datareport.bean.Bean_DetailCotenant;
import net.quavaro.hosting.datareport.bean.Bean_ExpirationOfContractDetail;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean_ForSongJie;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.PhoneUtils;

/**
 * Needs a launching intent whose extras carry type, housingid, saleType, tenantsId, roomId and
 * position. All later requests and label choices read the fields copied from those extras.
 */
public class ExpirationOfContractDetailActivity extends ActivityBase {
    @BindView(R.id.back_ll)
    LinearLayout backLl;

    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.hostphone)
    TextView hostphone;

    @BindView(R.id.saler)
    TextView saler;

    @BindView(R.id.area)
    TextView area;

    @BindView(R.id.store)
    TextView store;

    @BindView(R.id.housetype)
    TextView housetype;

    @BindView(R.id.renttime)
    TextView renttime;

    @BindView(R.id.rentprice)
    TextView rentprice;

    @BindView(R.id.depositmoney)
    TextView depositmoney;

    @BindView(R.id.freetime)
    TextView freetime;

    @BindView(R.id.decoration)
    TextView decoration;

    @BindView(R.id.managename)
    TextView managename;

    @BindView(R.id.hostname)
    TextView hostname;

    @BindView(R.id.hostbegintime)
    TextView hostbegintime;

    @BindView(R.id.hostendtime)
    TextView hostendtime;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.decoration_key)
    TextView decorationKey;

    @BindView(R.id.hostname_key)
    TextView hostnameKey;

    @BindView(R.id.freetime_key)
    TextView freetimeKey;

    @BindView(R.id.renttime_key)
    TextView renttimeKey;

    @BindView(R.id.saler_key)
    TextView salerKey;

    @BindView(R.id.manager_key)
    TextView managerKey;

    @BindView(R.id.info_head)
    TextView infoHead;

    @BindView(R.id.info_ll)
    LinearLayout infoLl;

    @BindView(R.id.add_ll)
    LinearLayout addLl;

    @BindView(R.id.add_btn)
    LinearLayout addBtn;

    @BindView(R.id.add_content)
    CustomInput addContent;

    @BindView(R.id.add_commit)
    TextView addCommit;

    /**
     * Only "host" and "renter" are handled in initView. Any other value shows a toast and finishes
     * the screen.
     */
    private String type; //区分界面
    private String housingid; //房源id
    private String tenantsId; //租客id
    private String roomId; //房间id
    private String saleType; //到期租客明细用

    /**
     * Built once in initRecyclerView around the list below. The loaders never replace that list
     * object, so the adapter keeps seeing the current rows.
     */
    private Adapter_RenterExpirationOfContractDetail mAdapter;
    /**
     * Holds the follow-up rows shown in the RecyclerView. Every loader clears it, refills it,
     * reverses it and then calls notifyDataSetChanged.
     */
    private ArrayList<Bean_ExpirationOfContractDetail.ResultBean> list = new ArrayList<>();
    /**
     * Set in initView to "hostingEnd" for host or "tenantsEnd" for renter. It is sent as the
     * request type in every call, including the follow-up commit.
     */
    private String types = "";
    /**
     * onCreate overwrites this with the "position" extra, falling back to 0. It is only returned
     * to the caller in the result bundle after a successful commit.
     */
    private int position = -1;

    /**
     * The intent and bundle are created once and reused. Each successful commit writes the same
     * keys again, so the caller sees only the latest note's content and position.
     */
    private Intent intent = new Intent();
    private Bundle bundle = new Bundle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expirationofcontractdetail_activity);
        ButterKnife.bind(this);
        // Every string extra falls back to an empty string when its key is absent, which keeps the
        // later equals checks and request parameters from being null.
        type = getIntent().getExtras().getString("type", "");
        housingid = getIntent().getExtras().getString("housingid", "");
        saleType = getIntent().getExtras().getString("saleType", "");
        tenantsId = getIntent().getExtras().getString("tenantsId", "");
        roomId = getIntent().getExtras().getString("roomId", "");
        position = getIntent().getExtras().getInt("position", 0);
        initView();
    }

    /**
     * ButterKnife routes clicks from the back button, the phone field, the add toggle and the
     * submit button to this one handler.
     */
    @OnClick({R.id.back_ll, R.id.hostphone, R.id.add_btn, R.id.add_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.hostphone:
                // The call is only placed when the displayed phone text is non-empty after
                // trimming, so tapping an unfilled field does nothing.
                if (hostphone.getText().toString().trim().length() > 0) {
                    PhoneUtils.makePhone(hostphone.getText().toString().trim(), ExpirationOfContractDetailActivity.this);//打电话
                }
                break;
            case R.id.add_btn:
                // Toggles the note entry panel between visible and gone. commit also hides it
                // after a successful post.
                addLl.setVisibility(addLl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.add_commit:
                commit();
                break;
            default:
                break;
        }
    }

    private void initView() {
        // The same view ids serve both modes, and only the label texts change. For example, the
        // decoration field is labelled as a decoration period for host and as instalment finance
        // for renter.
        if (type.equals("host")) {
            types = "hostingEnd";
            managerKey.setText("管　　　家：");
            salerKey.setText("收房业务员：");
            decorationKey.setText("装　修　期：");
            freetimeKey.setText("免　租　期：");
            renttimeKey.setText("托  管 期 限：");
            infoHead.setText("房东信息");
            hostnameKey.setText("房东姓名：");
        } else if (type.equals("renter")) {
            types = "tenantsEnd";
            managerKey.setText("收房业务员：");
            salerKey.setText("出房业务员：");
            decorationKey.setText("分  期 金 融：");
            freetimeKey.setText("缴  费 方 式：");
            renttimeKey.setText("租　　　期：");
            infoHead.setText("租客信息");
            hostnameKey.setText("租客姓名：");
        } else {
            Ctoast.show("界面初始化失败", Toast.LENGTH_SHORT);
            finish();
        }

        // The adapter and layout manager are attached before preData starts any request, so a
        // response can always notify a bound adapter.
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new Adapter_RenterExpirationOfContractDetail(this, list);
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(new SyLinearLayoutManager(this));
        preData();
    }

    /**
     * Routing: renter with cotenant goes to initTenantsData, renter with focus goes to
     * initDataFocus, and every other pair goes to initData. For example, host with focus reaches
     * initData, which shows a toast and sends nothing.
     */
    private void preData() {
        if (type.equals("renter") && saleType.equals("cotenant")) {
            initTenantsData();
        } else if (type.equals("renter") && saleType.equals("focus")) {
            initDataFocus();//集中数据
        } else {
            initData();
        }
    }

    /**
     * The focus endpoint returns all fields under result.getResult() and sends roomId in addition
     * to the ids initData sends. The type is passed under the key "type1".
     */
    private void initDataFocus() {
        new BaseRequest<Bean_DerailFocus>().send(new TypeToken<Bean_DerailFocus>() {
        }, Config.STATISTICS_EXPIRATIONOFCONTRACTED_DETAIL_FOCUS, "", new BaseRequest.ResultCallback<Bean_DerailFocus>() {
            @Override
            public void onError(String e) {
                Ctoast.show("获取数据失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(Bean_DerailFocus result) {
                if (result == null) {
                    Ctoast.show("获取数据失败", Toast.LENGTH_SHORT);
                } else {
                    // A non-empty grouping is appended after the room number. For example, store
                    // "A", address "B路", room "101" and grouping "3" give "AB路101[3组]  ". Without
                    // a grouping the store is separated from the address by two spaces.
                    if (result.getResult().getGrouping() != null && !result.getResult().getGrouping().equals("")) {
                        address.setText(result.getResult().getStore() + result.getResult().getPropertyAdrr() + result.getResult().getRoomNumber() + "[" + result.getResult().getGrouping() + "组]  ");
                    } else {
                        address.setText(result.getResult().getStore() + "  " + result.getResult().getPropertyAdrr() + result.getResult().getRoomNumber());
                    }
                    saler.setText(result.getResult().getRegisterName());
                    hostphone.setText(result.getResult().getPhone());
                    area.setText(result.getResult().getHouseArea());
                    store.setText(result.getResult().getStore());
                    housetype.setText(result.getResult().getHouseDoor());
                    // The lease term is built from three parts. For example, 1, 6 and 0 display as
                    // "1年6月0天".
                    renttime.setText(result.getResult().getLimit_year() + "年" + result.getResult().getLimit_month() + "月" + result.getResult().getLimit_day() + "天");
                    rentprice.setText(result.getResult().getRents_money() + "  元");
                    depositmoney.setText(result.getResult().getDeposit_money() + "  元");
                    freetime.setText(result.getResult().getPayment_methods());
                    // An empty finance value leaves the field blank rather than showing a bare "
                    // 期" suffix.
                    if (TextUtils.isEmpty(result.getResult().getFinanceWay())) {
                        decoration.setText("");
                    } else {
                        decoration.setText(result.getResult().getFinanceWay() + " 期");
                    }
                    managename.setText(result.getResult().getSalesmanName());
                    hostname.setText(result.getResult().getName());
                    hostbegintime.setText(result.getResult().getLease_starttime());
                    hostendtime.setText(result.getResult().getLease_endtime());
                    // Clearing before the copy matters because preData runs again after each
                    // commit. Without the clear, the previous rows would be duplicated.
                    list.clear();
                    Bean_ExpirationOfContractDetail.ResultBean resultBean;
                    // Each focus follow-up is copied field by field into the row type the adapter
                    // takes, so one adapter can display rows from all three endpoints.
                    for (Bean_DerailFocus.ResultBean.FollowUpInofBean followUpInofBean : result.getResult().getFollowUpInof()) {
                        resultBean = new Bean_ExpirationOfContractDetail.ResultBean();
                        resultBean.setMemoContent(followUpInofBean.getMemoContent());
                        resultBean.setTag(followUpInofBean.getTag());
                        resultBean.setType(followUpInofBean.getType());
                        resultBean.setRegisterTime(followUpInofBean.getRegisterTime());
                        resultBean.setRegisterName(followUpInofBean.getRegisterName());
                        resultBean.setCompanyid(followUpInofBean.getCompanyid());
                        resultBean.setId(followUpInofBean.getId());
                        resultBean.setRegisterId(followUpInofBean.getRegisterId());
                        list.add(resultBean);
                    }
                    // The server's order is reversed in place before the adapter is told to
                    // redraw.
                    Collections.reverse(list);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), types, housingid, tenantsId, roomId}, new String[]{"companyid", "type1", "housingId", "tenantsId", "roomId"});
    }

    /**
     * Chooses the endpoint from saleType. housing selects the renter or host housing URL depending
     * on type, and cotenant selects the host cotenant URL. Renter with cotenant never arrives here
     * because preData sends it to initTenantsData. Any other saleType shows a toast and returns
     * before any request.
     */
    private void initData() {
        String url = "";
        if (saleType.equals("housing")) {
            if (type.equals("renter")) { // 租客  房源
                url = Config.STATISTICS_EXPIRATIONOFCONTRACTED_DETAIL_HOUSING;
            } else { // 房东 房源
                url = Config.STATISTICS_EXPIRATIONOFCONTRACTED_DETAILHOST_HOUSING;
            }
        } else if (saleType.equals("cotenant")) { // 房东  合租
            url = Config.STATISTICS_EXPIRATIONOFCONTRACTED_DETAILHOST_COTENANTE;
        } else { // 其他集中
            Ctoast.show("暂时不能查看集中", Toast.LENGTH_SHORT);
            return;
        }
        // This request sends four parameters and no roomId, with the type under the key "type1".
        new BaseRequest<Bean_ExpirationOfContractDetail>().send(new TypeToken<Bean_ExpirationOfContractDetail>() {
        }, url, "", new BaseRequest.ResultCallback<Bean_ExpirationOfContractDetail>() {
            @Override
            public void onError(String e) {
                Ctoast.show("获取数据失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(Bean_ExpirationOfContractDetail result) {
                if (result == null) {
                    Ctoast.show("获取数据失败", Toast.LENGTH_SHORT);
                } else {
                    // The host and renter branches read the same housing object but place the
                    // grouping differently. Host appends "[N组]" after the house number, while
                    // renter puts "[N]" right after the store.
                    if (type.equals("host")) {
                        if (result.getHousing().getGrouping() != null && !result.getHousing().getGrouping().equals("")) {
                            address.setText(result.getHousing().getStore() + result.getHousing().getPropertyAdrr() + result.getHousing().getHouseNumber() + "[" + result.getHousing().getGrouping() + "组]  ");
                        } else {
                            address.setText(result.getHousing().getStore() + "  " + result.getHousing().getPropertyAdrr() + result.getHousing().getHouseNumber());
                        }
                        // For a housing contract the salesperson, phone and deposit come from the
                        // hosting-specific getters. For a cotenant contract they come from the
                        // plain salesman, phone and deposit getters.
                        if (saleType.equals("housing")) {
                            saler.setText(result.getHousing().getHostingSalesmanName());
                            hostphone.setText(result.getHousing().getHousingPhone());
                            depositmoney.setText(result.getHousing().getHostingDepositMoney() + "  元");
                        } else {
                            saler.setText(result.getHousing().getSalesmanName());
                            hostphone.setText(result.getHousing().getPhone());
                            depositmoney.setText(result.getHousing().getDepositMoney() + "  元");
                        }
                        area.setText(result.getHousing().getHouseArea());
                        store.setText(result.getHousing().getStore());
                        housetype.setText(result.getHousing().getHouseDoor());
                        renttime.setText(result.getHousing().getRemark2());
                        rentprice.setText(result.getHousing().getJoePrice() + "  元");
                        freetime.setText(result.getHousing().getVacancyTime() + "  天");
                        decoration.setText(result.getHousing().getFitmentDate() + "  天/年");
                        managename.setText(result.getHousing().getStewardid());
                        hostname.setText(result.getHousing().getHouseName());
                        // The start and end values are timestamps converted to display text by
                        // Ctime.getTimestampToString.
                        hostbegintime.setText(Ctime.getTimestampToString(result.getHousing().getHostingCreatetime()));
                        hostendtime.setText(Ctime.getTimestampToString(result.getHousing().getHostingEndtime()));
                        list.clear();
                        // The response rows already have the adapter's row type, so they are added
                        // directly without a field-by-field copy.
                        list.addAll(result.getResult());
                        Collections.reverse(list);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        if (result.getHousing().getGrouping() != null && !result.getHousing().getGrouping().equals("")) {
                            address.setText(result.getHousing().getStore() + "[" + result.getHousing().getGrouping() + "]  " + result.getHousing().getPropertyAdrr() + result.getHousing().getHouseNumber());
                        } else {
                            address.setText(result.getHousing().getStore() + "  " + result.getHousing().getPropertyAdrr() + result.getHousing().getHouseNumber());
                        }
                        saler.setText(result.getHousing().getRegisterName());
                        hostphone.setText(result.getHousing().getHousingPhone());
                        area.setText(result.getHousing().getHouseArea());
                        store.setText(result.getHousing().getStore());
                        housetype.setText(result.getHousing().getHouseDoor());
                        renttime.setText(result.getHousing().getRemark2());
                        rentprice.setText(result.getHousing().getJoePrice() + "  元");
                        depositmoney.setText(result.getHousing().getHostingDepositMoney() + "  元");
                        // Concatenating an empty string turns the payment method into text
                        // whatever its declared type. This way setText always receives a string.
                        freetime.setText(result.getHousing().getPaymentMethod() + "");
                        // An empty remark3 leaves the field blank. Otherwise it is shown with a "
                        // 期" suffix, in the same way as the finance field in the other loaders.
                        if (TextUtils.isEmpty(result.getHousing().getRemark3())) {
                            decoration.setText("");
                        } else {
                            decoration.setText(result.getHousing().getRemark3() + "  期");
                        }
                        managename.setText(result.getHousing().getHostingSalesmanName());
                        hostname.setText(result.getHousing().getHouseName());
                        hostbegintime.setText(Ctime.getTimestampToString(result.getHousing().getHostingCreatetime()));
                        hostendtime.setText(Ctime.getTimestampToString(result.getHousing().getHostingEndtime()));
                        list.clear();
                        list.addAll(result.getResult());
                        Collections.reverse(list);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), types, housingid, tenantsId}, new String[]{"companyid", "type1", "housingId", "tenantsId"});
    }

    /**
     * Takes property details from getHousing() and contract and person details from getTenants().
     * Unlike the other two loaders, it sends the type under the key "type".
     */
    private void initTenantsData() {
        String url = Config.STATISTICS_EXPIRATIONOFCONTRACTED_DETAIL_COTENANT;//租客 合租
        new BaseRequest<Bean_DetailCotenant>().send(new TypeToken<Bean_DetailCotenant>() {
        }, url, "", new BaseRequest.ResultCallback<Bean_DetailCotenant>() {
            @Override
            public void onError(String e) {
                Ctoast.show("获取数据失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(Bean_DetailCotenant result) {
                if (result == null) {
                    Ctoast.show("获取数据失败", Toast.LENGTH_SHORT);
                } else {
                    // The grouping sits after the store, as in the renter branch of initData, but
                    // here it carries the "组" suffix.
                    if (result.getHousing().getGrouping() != null && !result.getHousing().getGrouping().equals("")) {
                        address.setText(result.getHousing().getStore() + "[" + result.getHousing().getGrouping() + "组]  " + result.getHousing().getPropertyAdrr() + result.getHousing().getHouseNumber());
                    } else {
                        address.setText(result.getHousing().getStore() + "  " + result.getHousing().getPropertyAdrr() + result.getHousing().getHouseNumber());
                    }
                    saler.setText(result.getTenants().getRegisterName());
                    hostphone.setText(result.getTenants().getPhone());
                    area.setText(result.getHousing().getHouseArea());
                    store.setText(result.getHousing().getStore());
                    housetype.setText(result.getHousing().getHouseDoor());
                    renttime.setText(result.getTenants().getRemark2());
                    rentprice.setText(result.getTenants().getRentsMoney() + "  元");
                    depositmoney.setText(result.getTenants().getDepositMoney() + "  元");
                    freetime.setText(result.getTenants().getPaymentMethods());
                    if (TextUtils.isEmpty(result.getTenants().getFinanceWay())) {
                        decoration.setText("");
                    } else {
                        decoration.setText(result.getTenants().getFinanceWay() + "  期");
                    }
                    managename.setText(result.getTenants().getSalesmanName());
                    hostname.setText(result.getTenants().getName());
                    // The lease dates are timestamps and go through the same conversion as the
                    // hosting dates in initData.
                    hostbegintime.setText(Ctime.getTimestampToString(result.getTenants().getLeaseStarttime()));
                    hostendtime.setText(Ctime.getTimestampToString(result.getTenants().getLeaseEndtime()));
                    list.clear();
                    Bean_ExpirationOfContractDetail.ResultBean resultBean;
                    // Cotenant follow-ups are copied into the shared row type so the adapter can
                    // display them like the other endpoints' rows.
                    for (Bean_DetailCotenant.ResultBean cotenantbean : result.getResult()) {
                        resultBean = new Bean_ExpirationOfContractDetail.ResultBean();
                        resultBean.setId(cotenantbean.getId());
                        resultBean.setType(cotenantbean.getType());
                        resultBean.setMemoContent(cotenantbean.getMemoContent());
                        resultBean.setCompanyid(cotenantbean.getCompanyid());
                        resultBean.setRegisterTime(cotenantbean.getRegisterTime());
                        resultBean.setRegisterName(cotenantbean.getRegisterName());
                        resultBean.setRegisterId(cotenantbean.getRegisterId());
                        resultBean.setTag(cotenantbean.getTag());
                        list.add(resultBean);
                    }
                    // Reversed in place, matching the ordering applied by the other two loaders.
                    Collections.reverse(list);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), types, housingid, tenantsId, roomId}, new String[]{"companyid", "type", "housingId", "tenantsId", "roomId"});
    }

    /**
     * Rejects content that is blank after trimming, with a toast and no request. Otherwise it
     * posts the note with the current time in milliseconds as its registration time.
     */
    private void commit() {
        if (addContent.getText().toString().trim().equals("")) {
            Ctoast.show("请填写跟进内容！", Toast.LENGTH_SHORT);
        } else {
            new BaseRequest<SimpleBean_ForSongJie>().send(new TypeToken<SimpleBean_ForSongJie>() {
            }, Config.STATISTICS_EXPIRATIONOFCONTRACTED_ADDFOLLOW, "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
                @Override
                public void onError(String e) {
                    Ctoast.show("获取数据失败", Toast.LENGTH_SHORT);
                }

                @Override
                public void onResult(SimpleBean_ForSongJie result) {
                    if (result == null) {
                        Ctoast.show("获取数据失败", Toast.LENGTH_SHORT);
                    } else {
                        // Only a status of exactly "0" counts as success. Any other status,
                        // including null, shows the add-failed toast and leaves the input
                        // untouched.
                        if ("0".equals(result.getStatus())) {
                            // The content is read into the bundle before the input is cleared two
                            // lines below. Reversing that order would return an empty string to
                            // the caller. The bundle keeps the untrimmed text, while the request
                            // sent the trimmed text.
                            bundle.putString("content", addContent.getText().toString());
                            bundle.putInt("position", position);
                            intent.putExtras(bundle);
                            // The result carries the new note's content and the position received
                            // at launch, so the calling screen can update the matching row.
                            setResult(0, intent);
                            addContent.setText("");
                            addLl.setVisibility(View.GONE);
                            // Reloads through the same route onCreate took, so the list shows the
                            // new note as the server returns it.
                            preData();
                        } else {
                            Ctoast.show("添加失败", Toast.LENGTH_SHORT);
                        }
                    }
                }
            }, new String[]{String.valueOf(System.currentTimeMillis()), //跟进时间，（时间戳）
                    types,//类型
                    housingid,//房源id
                    addContent.getText().toString().trim(),//内容
                    saleType,//房源，合租， 就是saleType
                    Find_User_Company_Utils.FindUser().getUserid(),//用户id
                    Find_User_Company_Utils.FindUser().getRealname(),//用户姓名
                    Find_User_Company_Utils.FindUser().getCompanyid(),//公司id
                    tenantsId//租客id
            }, new String[]{"registerTime",//跟进时间，（时间戳）
                    "type",//类型
                    "housingId",//房源id
                    "memoContent",//内容
                    "saleType",//房源，合租， 就是saleType
                    "userId",//用户id
                    "name",//用户姓名
                    "companyId",//公司id
                    "tenantsId"//租客id
            });
        }
    }
}
