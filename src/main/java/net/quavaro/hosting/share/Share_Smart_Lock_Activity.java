/*
 * Loads the smart lock of one house and lists its passwords, using the housingid, leasetype and
 * tid extras read in onCreate. onCreate reads the extras and binds the views, then calls getList
 * once. getList sends the request to getListUrl, and its callback fills the shared rows list
 * behind the adapter. Subclasses change only getLockTitle and getListUrl, so every lock screen
 * shares this layout, request and parsing.
 */
package net.quavaro.hosting.share;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.whole.WholeSmartlockPWDInfo;

/**
 * 丁盯智能锁: the smart lock of a shared house or a centralized room (extras housingid, leasetype
 * "sharer"/"focus", and tid, the tenant, from the room detail) with its passwords. The guojia and
 * yunyou screens are the same list from their own path.
 */
public class Share_Smart_Lock_Activity extends ActivityBase {

    /**
     * Read once in onCreate before getList runs; tid may be missing and is then sent as an empty
     * string.
     */
    private String housingid, leasetype, tid;
    private TextView lockno;
    private ArrayAdapter<String> adapter;
    /**
     * Backing list of the adapter; each successful reply clears and refills it, then notifies the
     * adapter.
     */
    private final List<String> rows = new ArrayList<>();

    /**
     * Gson fills this by field name from the reply, so the field names must match the reply's
     * keys.
     */
    static class LockResult {
        LockHouse house;
    }

    static class LockHouse {
        String lockno;
        List<WholeSmartlockPWDInfo> pwdlist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_smart_lock);
        housingid = getIntent().getStringExtra("housingid");
        leasetype = getIntent().getStringExtra("leasetype");
        // Set before the header and list are built, because getList, called at the end of
        // onCreate, sends these three values.
        tid = getIntent().getStringExtra("tid");
        ((ComHeader) findViewById(R.id.share_lock_header)).init(this, getLockTitle());
        lockno = (TextView) findViewById(R.id.share_lock_no);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ((ListView) findViewById(R.id.share_lock_list)).setAdapter(adapter);
        getList();
    }

    /**
     * Subclasses return their own title for the header.
     */
    protected String getLockTitle() {
        return "丁盯智能锁";
    }

    /**
     * Subclasses point the same request and parsing at another lock service's list URL.
     */
    protected String getListUrl() {
        return Config.LOCK_DINGDING_GETLIST;
    }

    private void getList() {
        // Dismissed in both callbacks, so a failed request does not leave the spinner showing.
        loadingShow.show();
        // The four values pair with the four names in order: housingid, companyid, leasetype, tid.
        new BaseRequest<LockResult>().send(new TypeToken<LockResult>() {
        }, getListUrl(), "", new BaseRequest.ResultCallback<LockResult>() {
            @Override
            public void onError(String msg) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(LockResult result) {
                loadingShow.dismiss();
                // A missing house only shows a toast, and the previous lock number and rows stay
                // on screen.
                if (result == null || result.house == null) {
                    Ctoast.show("获取数据失败，请重试", Toast.LENGTH_SHORT);
                    return;
                }
                lockno.setText("门锁编号：" + result.house.lockno);
                rows.clear();
                if (result.house.pwdlist != null) {
                    for (WholeSmartlockPWDInfo pwd : result.house.pwdlist) {
                        // Each password becomes two lines, e.g. "name  phone" then "start 至 end
                        // state".
                        rows.add(pwd.name + "  " + pwd.phone + "\n" + pwd.start + " 至 " + pwd.end + "  " + pwd.state);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }, new String[]{housingid, Find_User_Company_Utils.FindUser().getCompanyid(), leasetype, tid == null ? "" : tid},
                "housingid", "companyid", "leasetype", "tid");
    }
}
