/*
 * Shows the locks and passwords of a whole-rented house and serves two lock backends, picked by
 * the "lockType" extra ("guojia" or "dingding"). onResume, pull-to-refresh and load-more all call
 * getCount, which posts the house id, company id and lease type to that backend's list endpoint.
 * On success initData stores the house in result and refills the adapter. The code and open-room
 * buttons read result's fields, so they work only after a list load has succeeded. The code button
 * fetches a dynamic password into the code view, and open-room passes result's fields to
 * Whole_Smart_Lock_Auth_Activity, each after a permission-path check.
 */
package net.quavaro.hosting.whole;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

public class Whole_Smart_Clock_Activity extends ActivityBase implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.backbtn)
    ImageView backbtn;
    @BindView(R.id.openRoom)
    TextView openRoom;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.room)
    TextView room;
    @BindView(R.id.bartop)
    RelativeLayout bartop;
    @BindView(R.id.lock_title)
    TextView lockTitle;
    private View footer;
    private View header;
    private String housingid = "";//房屋id
    /**
     * Nothing shown reassigns this, so every request and the bundle for the auth screen carry
     * "entire".
     */
    private String leasetype = "entire";//租赁类型
    /**
     * Chooses the permission path the code button checks: empty uses getDynamicPwdBefore,
     * non-empty uses getDynamicPwd.
     */
    private String tenantsId = "";

    private AdapterWholeSmartlockGuojia adapter;
    /**
     * Filled from the "title" extra; for guojia locks, "0", "1" and "3" each pick a title, and any
     * other value leaves lockTitle as laid out.
     */
    private String smarttype = "";
    private String lockType = "";
    @BindView(R.id.code)
    TextView code;
    /**
     * Cleared and refilled in place rather than reassigned, and the adapter built with it is
     * notified after each refill.
     */
    private List<WholeSmartlockPWDInfo> list = new ArrayList<>();
    private WholeSmartlockInfo result = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whole_smart_lock_guojia);
        ButterKnife.bind(this);
        housingid = getIntent().getStringExtra("housingid");
        tenantsId = getIntent().getStringExtra("tenantsId");
        smarttype = getIntent().getStringExtra("title");
        lockType = getIntent().getStringExtra("lockType");
        initView();
    }

    private void initView() {
        // Only "guojia" and "dingding" set a title; any other lockType leaves the title as laid
        // out.
        if (lockType.equals("guojia")) {
            if (!TextUtils.isEmpty(smarttype)) {
                if (smarttype.equals("0")) {
                    lockTitle.setText("果加一代433锁");
                } else if (smarttype.equals("1")) {
                    lockTitle.setText("果加蓝牙锁");
                } else if (smarttype.equals("3")) {
                    lockTitle.setText("果加二代蓝牙锁");
                }
            }
        } else if (lockType.equals("dingding")) {
            lockTitle.setText("丁盯智能锁");
        }
        // Inflated with attachToRoot false so SwipeToLoadLayout can place the views itself as
        // footer and header.
        footer = getLayoutInflater().inflate(R.layout.layout_refresh_footer, swipeToLoadLayout, false);
        swipeToLoadLayout.setLoadMoreFooterView(footer);
        header = getLayoutInflater().inflate(R.layout.layout_refresh_header, swipeToLoadLayout, false);
        swipeToLoadLayout.setRefreshHeaderView(header);
        // Both gestures run the same full reload, so load-more adds no further page; it refetches
        // the whole list.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipe_target.setLayoutManager(manager);
        adapter = new AdapterWholeSmartlockGuojia(this, list);
        swipe_target.setAdapter(adapter);
        code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler reads result's fields later, so it stops with a retry toast until a
                // list load has set it.
                if (result == null) {
                    Ctoast.show("获取数据失败，请重试", Toast.LENGTH_SHORT);
                    return;
                }
                // Both branches end in the same fetch methods and differ only in the permission
                // path checked; a lockType other than the two known ones does nothing after the
                // check.
                if (TextUtils.isEmpty(tenantsId)) {
                    if (Find_Auth_Utils.findAuthById("/entirePasswordDingDingController/getDynamicPwdBefore.action")) {
                        if (lockType.equals("guojia")) {
                            getCode();
                        } else if (lockType.equals("dingding")) {
                            getDingdingCode();
                        }
                    } else {
                        Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                    }
                } else {
                    if (Find_Auth_Utils.findAuthById("/entirePasswordDingDingController/getDynamicPwd.action")) {
                        if (lockType.equals("guojia")) {
                            getCode();
                        } else if (lockType.equals("dingding")) {
                            getDingdingCode();
                        }
                    } else {
                        Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                    }
                }
            }
        });
        openRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Permission is checked before data, so a user without it sees the no-permission
                // toast even while result is still null.
                if (!Find_Auth_Utils.findAuthById("/entirePasswordDingDingController/sendPwd.action")) {
                    Ctoast.show("无权限！", Toast.LENGTH_SHORT);
                    return;
                }
                if (result == null) {
                    Ctoast.show("获取数据失败，请重试", Toast.LENGTH_SHORT);
                    return;
                }
                // The house id forwarded comes from result.housid, not from the housingid extra
                // used for the list request.
                Bundle bundle1 = new Bundle();
                bundle1.putString("companyid", result.companyid);
                bundle1.putString("fkid",result.fkid);
                bundle1.putString("lockno",result.lockno);
                bundle1.putString("leasetype", leasetype);
                bundle1.putString("lockType", lockType);
                bundle1.putString("houseid", result.housid);
                bundle1.putString("homeid", result.homeid);
                bundle1.putString("uuid", result.uuid);
                ActUtil.add_activity(Whole_Smart_Clock_Activity.this, Whole_Smart_Lock_Auth_Activity.class, bundle1, 1, true, 13);
            }
        });
    }

    /**
     * Sends the logged-in user's company id, not result.companyid, along with result's uuid and
     * homeid; result must be non-null, which the code button guarantees.
     */
    private void getDingdingCode() {
        loadingShow.show();
        new BaseRequest<GetCodeResult>().send(new TypeToken<GetCodeResult>() {
        }, Config.LOCK_DINGDING_GETDYNAMICPWD, "", new BaseRequest.ResultCallback<GetCodeResult>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(GetCodeResult result) {
                loadingShow.dismiss();
                // Here result is the callback's response, which shadows the field. msg "true"
                // marks success and pwd is shown; any other msg is shown as a toast, and a null
                // response only dismisses the loader.
                if (result != null && result.msg.equals("true")) {
                    code.setText(result.pwd);
                } else if (result != null) {
                    Ctoast.show(result.msg, Toast.LENGTH_SHORT);
                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), result.uuid, leasetype, result.homeid}, "companyid", "uuid", "leasetype", "homeid");
    }

    /**
     * Sends the lock number and lock subtype instead of uuid/homeid; for example, locktype "1"
     * adds the user's phone, while "0" or "3" send phone as "".
     */
    private void getCode() {
        loadingShow.show();
        String phone = "";
        if (result.locktype.equals("1")) {
            phone = Find_User_Company_Utils.FindUser().getPhone();
        }
        // Values in the String array pair by position with the names after it, so both must change
        // together.
        new BaseRequest<GetCodeResult>().send(new TypeToken<GetCodeResult>() {
        }, Config.LOCK_GUOJIA_GETDYNAMICPWD, "", new BaseRequest.ResultCallback<GetCodeResult>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(GetCodeResult result) {
                loadingShow.dismiss();
                if (result != null && result.msg.equals("true")) {
                    code.setText(result.pwd);
                } else if (result != null) {
                    Ctoast.show(result.msg, Toast.LENGTH_SHORT);
                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), result.lockno, leasetype, result.locktype, phone}, "companyid", "lockno", "leasetype", "locktype", "phone");
    }

    /**
     * Also runs when returning from the auth screen, so the list reloads after a password is sent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCount();
    }

    //调接口获取门锁及密码列表
    private void getCount() {
        loadingShow.show();
        String url = "";
        // url stays "" when lockType matches neither backend, and the request is still sent with
        // it.
        if (lockType.equals("guojia")) {
            url = Config.LOCK_GUOJIA_GETLIST;
        } else if (lockType.equals("dingding")) {
            url = Config.LOCK_DINGDING_GETLIST;
        }
        new BaseRequest<WholeSmartlockResult>().send(new TypeToken<WholeSmartlockResult>() {
        }, url, "", new BaseRequest.ResultCallback<WholeSmartlockResult>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                // Called on both error and success so a pending refresh or load-more indicator
                // always stops.
                overRefresh();
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(WholeSmartlockResult result) {
                loadingShow.dismiss();
                overRefresh();
                // On a failed load the previous result and list stay in place, so the buttons keep
                // using the last good data.
                if (result != null && result.house != null) {
                    initData(result.house);
                } else {
                    Ctoast.show("获取数据失败，请重试", Toast.LENGTH_SHORT);
                }
            }
        }, new String[]{housingid, Find_User_Company_Utils.FindUser().getCompanyid(), leasetype}, "housingid", "companyid", "leasetype");
    }

    //初始化数据
    private void initData(WholeSmartlockInfo house) {
        // This is the only place result is set, and it stays null until a list load succeeds. The
        // code and open-room handlers read its fields, so until then they only ask for a reload.
        result = house;
        adapter.setCompanyid(house.companyid);
        adapter.setHomeid(house.homeid);
        adapter.setUuid(house.uuid);
        adapter.setType(lockType);
        // A null pwdlist keeps the old rows on screen while the adapter's company, home, uuid and
        // type are already updated.
        if (house.pwdlist!=null) {
            list.clear();
            list.addAll(house.pwdlist);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        getCount();
    }

    @Override
    public void onRefresh() {
        getCount();
    }

    /**
     * Public, and guarded against a null layout; it resets only the states that are active, so
     * calling it with no gesture in progress changes nothing.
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
