/*
 * Base screen for the list reports: a subclass supplies only path() and title(). onCreate requests
 * that path once, sending the user's company, user id and the leasetype extra. A successful reply
 * refills rows, which the SimpleAdapter maps by the keys title, detail and money onto each item
 * view. The reply also sets the total line above the list.
 */
package net.quavaro.hosting.statistics;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * 报表菜单里的列表报表：从报表的页面路径取数据（按 leasetype：focus 集中式，share 分散式），
 * 每行是名称、说明和金额，顶上是合计。
 */
public abstract class Statistics_Report_List_Activity extends ActivityBase {

    static class ReportResult {
        String code;
        String msg;
        String total;
        List<Map<String, String>> result;
    }

    /**
     * Backing list handed to the SimpleAdapter. It is cleared and refilled in place, so the
     * adapter keeps the same reference.
     */
    private final ArrayList<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;
    private TextView total;

    /** 报表的页面路径 */
    abstract String path();

    abstract String title();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statistics_report_list_activity);
        ((TextView) findViewById(R.id.report_title)).setText(title());
        findViewById(R.id.report_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        total = (TextView) findViewById(R.id.report_total);
        adapter = new SimpleAdapter(this, rows, R.layout.statistics_report_item,
                new String[]{"title", "detail", "money"}, new int[]{R.id.report_item_title, R.id.report_item_detail, R.id.report_item_money});
        ((ListView) findViewById(R.id.report_list)).setAdapter(adapter);
        String leasetype = getIntent().getStringExtra("leasetype");
        UserEntity user = Find_User_Company_Utils.FindUser();
        // Shown before the request and dismissed in both the result and the error callback.
        loadingShow.show();
        new BaseRequest<ReportResult>().send(new TypeToken<ReportResult>() {
        }, path(), "", new BaseRequest.ResultCallback<ReportResult>() {
            @Override
            public void onResult(ReportResult result) {
                loadingShow.dismiss();
                // On a null result only the message is toasted; the total line and the rows keep
                // their previous contents.
                if (result.result == null) {
                    Ctoast.show(result.msg, Toast.LENGTH_SHORT);
                    return;
                }
                // For example, total "1200" with 3 rows shows 合计：1200 元    共3条. The count is the
                // size of the result list, not a server field.
                total.setText("合计：" + result.total + " 元    共" + result.result.size() + "条");
                rows.clear();
                rows.addAll(result.result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }
        }, new String[]{user.getCompanyid(), user.getUserid(), leasetype == null ? "" : leasetype}, "companyid", "userid", "leasetype");
    }
}
