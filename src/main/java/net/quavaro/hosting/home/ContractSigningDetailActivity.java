/*
 * Fetches one contract-signing application from Config.EDITOR_EXAMINE and shows it as plain text
 * rows: applicant, time and cause, then one row per approver. It reuses the people-chooser layout
 * with the OK button hidden. The rows list backs the adapter directly, so onResult fills it and
 * then notifies the adapter.
 */
package net.quavaro.hosting.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.home.bean.ApprovedDetailBean;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;

/**
 * A contract-signing request ("id", "typename"): applicant, cause and each approver's decision,
 * from editorExamine.
 */
public class ContractSigningDetailActivity extends ActivityBase {

    /**
     * This is the adapter's backing list; rows are appended once, when the detail arrives.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_people);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("typename"));
        findViewById(R.id.okbtn).setVisibility(View.GONE);
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
        // The loading dialog is dismissed on both success and error.
        loadingShow.show();
        new BaseRequest<ApprovedDetailBean>().send(new TypeToken<ApprovedDetailBean>() {
        }, Config.EDITOR_EXAMINE, "", new BaseRequest.ResultCallback<ApprovedDetailBean>() {
            @Override
            public void onError(String msg) {
                loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(ApprovedDetailBean result) {
                loadingShow.dismiss();
                // When there is no apply object, the list stays empty and no message is shown.
                if (result.getApply() == null) {
                    return;
                }
                rows.add("申请人：" + result.getApply().getLoginname());
                rows.add("申请时间：" + Ctime.getDetailTimeToString(result.getApply().getCreatetime()));
                rows.add("事由：" + result.getApply().getCause());
                if (result.getApply().getApplyuserjson() != null) {
                    for (ApprovedDetailBean.ApplyBean.ApplyuserjsonBean u : result.getApply().getApplyuserjson()) {
                        // Status "0" shows 已同意 and "1" shows 已拒绝. Any other value, null included,
                        // shows 审批中.
                        String st = "0".equals(u.getStatus()) ? "已同意" : "1".equals(u.getStatus()) ? "已拒绝" : "审批中";
                        rows.add("审批人 " + u.getUsername() + "：" + st);
                    }
                }
                // Needed because rows changed after the adapter was attached.
                adapter.notifyDataSetChanged();
            }
        }, new String[]{getIntent().getStringExtra("id")}, "id");
    }
}
