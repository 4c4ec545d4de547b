/*
 * Base activity for the repair and cleaning forms. onCreate captures the intent extras and the
 * current user. Subclasses then call initForm after binding their views; it fills the registrant
 * line and time, labels the duty options and loads the workers into a grid. Taps go through
 * toggleWorkers, chooseDuty and select, which keep workerId and duty current. save posts the form
 * and then chains offerMessage, an optional sendMessage, and done, which closes with RESULT_OK
 * whether or not a message is sent.
 */
package net.quavaro.hosting.repair;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * What the repair and the cleaning forms share: the registrant and the staff to pick from
 * (Config.REPAIR_RENTREPAIR_GETINFO), the liability options of the "duty" dictionary, and saving.
 * The extras come from the house and room details: tenantsId, tenantsName, tenantsPhone,
 * housingId, roomid, leasetype (and repairtype for a repair).
 */
public class Activity_ApplyFor_Base extends ActivityBase {
    GridView gridviewRepairman;
    TextView dutySelection1;
    TextView dutySelection2;
    TextView dutySelection3;

    /**
     * Never null after onCreate, because an intent without extras gets an empty Bundle. extra can
     * therefore always read from it.
     */
    protected Bundle bundle;
    protected UserEntity user;
    /** 选中的维修（保洁）人 */
    protected String workerId = "";
    /** 选中的责任归属 */
    protected String duty = "";
    /**
     * Set by initForm. chooseDuty indexes into it, so duty taps depend on initForm having run.
     */
    private ArrayList<DictEntity> dutyDict;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        user = Find_User_Company_Utils.FindUser();
    }

    /** The extra, "" when absent. */
    protected String extra(String key) {
        // A missing key gives "", so callers can use equals without null checks.
        return bundle.getString(key) == null ? "" : bundle.getString(key);
    }

    /** Labels the three duty options from the "duty" dictionary and loads the form's info. */
    protected void initForm(final TextView registerman, final TextView applytime, final TextView workerView) {
        // Entry i of this list lines up with dutySelection(i+1), which chooseDuty relies on when
        // it picks a divalue by index.
        dutyDict = Find_Dic_Utils.findAll("duty");
        label(new TextView[]{dutySelection1, dutySelection2, dutySelection3}, dutyDict);
        registerman.setText("登记人：" + user.getRealname());
        applytime.setText("登记时间：" + Ctime.getCurrentDateplus());
        // The worker request is asynchronous. workerId stays "" until the reply arrives and a
        // worker is tapped, and both forms refuse to save while it is empty.
        new BaseRequest<JsonObject>().send(new TypeToken<JsonObject>() {
        }, Config.REPAIR_RENTREPAIR_GETINFO, "", new BaseRequest.ResultCallback<JsonObject>() {
            @Override
            public void onResult(JsonObject result) {
                // A reply without a workers array is treated as bad data and leaves the grid
                // empty.
                if (!result.has("workers")) {
                    Ctoast.show(BaseRequest.E_DATA_ERROR, Toast.LENGTH_SHORT);
                    return;
                }
                // ids and names are filled in the same order, so a grid position picks the
                // matching userid.
                final List<String> ids = new ArrayList<>();
                List<String> names = new ArrayList<>();
                for (JsonElement worker : result.getAsJsonArray("workers")) {
                    ids.add(worker.getAsJsonObject().get("userid").getAsString());
                    names.add(worker.getAsJsonObject().get("realname").getAsString());
                }
                gridviewRepairman.setAdapter(new ArrayAdapter<>(Activity_ApplyFor_Base.this,
                        android.R.layout.simple_list_item_1, names));
                gridviewRepairman.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Stores the id, shows the name in the form's worker field, and hides the
                        // grid again.
                        workerId = ids.get(position);
                        workerView.setText((String) parent.getItemAtPosition(position));
                        gridviewRepairman.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                Ctoast.showNetWrong();
            }
        }, new String[]{user.getCompanyid(), user.getUserid(), extra("housingId"), extra("leasetype")},
                "companyid", "userid", "housingId", "leasetype");
    }

    /** Shows entry i's name on view i; views without an entry are hidden. */
    protected static void label(TextView[] views, List<DictEntity> entries) {
        // Only as many entries as there are views are shown. With three views and five entries,
        // entries 3 and 4 stay unshown; with two entries, the third view is hidden.
        for (int i = 0; i < views.length; i++) {
            if (i < entries.size()) {
                views[i].setText(entries.get(i).getDiname());
            } else {
                views[i].setVisibility(View.GONE);
            }
        }
    }

    /** Marks chosen as the selected one of views and returns its index. */
    protected static int select(TextView[] views, View chosen) {
        // Returns -1 when chosen is not among views, and then every view is left unselected.
        int index = -1;
        for (int i = 0; i < views.length; i++) {
            // Every view's selected state is rewritten, so at most one of them shows as chosen.
            views[i].setSelected(views[i] == chosen);
            if (views[i] == chosen) {
                index = i;
            }
        }
        return index;
    }

    protected void toggleWorkers() {
        gridviewRepairman.setVisibility(gridviewRepairman.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Handles a tap on one of the duty options; false when the view is none of them. */
    protected boolean chooseDuty(View v) {
        TextView[] views = new TextView[]{dutySelection1, dutySelection2, dutySelection3};
        // View does not override equals, so indexOf matches only these exact three views.
        int index = Arrays.asList(views).indexOf(v);
        if (index >= 0) {
            select(views, v);
            // duty becomes the entry's divalue, which the forms send as liabilityAttribution.
            duty = dutyDict.get(index).getDivalue();
        }
        return index >= 0;
    }

    /**
     * Posts the form with its pictures. A saved form offers the notice message for the worker
     * (Config.REPAIR_RENTREPAIR_GETMESSAGE), then closes with RESULT_OK.
     */
    protected void save(String url, File[] files, String[] values, String... names) {
        String[] keys = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            // Part names are 1-based: three files give file1, file2 and file3. An empty array
            // sends no file parts.
            keys[i] = "file" + (i + 1);
        }
        // The loading dialog is dismissed in both the result callback and the error callback.
        loadingShow.show();
        new BaseRequest<JsonObject>().sendFile(new TypeToken<JsonObject>() {
        }, url, "", new BaseRequest.ResultCallback<JsonObject>() {
            @Override
            public void onResult(JsonObject result) {
                loadingShow.dismiss();
                // Only status 0 counts as success; a missing status is a failure, and msg is shown
                // when present. On success, the saved record's id is used to fetch its notice
                // message.
                if (result.has("status") && result.get("status").getAsInt() == 0) {
                    Ctoast.show("保存成功", Toast.LENGTH_SHORT);
                    offerMessage(result.get("id").getAsString());
                } else {
                    Ctoast.show(result.has("msg") ? result.get("msg").getAsString() : BaseRequest.E_DATA_ERROR, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(String msg) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }
        }, files, keys, values, names);
    }

    /** Shows the task's notice message and sends it (Config.REPAIR_RENTREPAIR_SENDMESSAGE) if asked to. */
    private void offerMessage(final String id) {
        new BaseRequest<JsonObject>().send(new TypeToken<JsonObject>() {
        }, Config.REPAIR_RENTREPAIR_GETMESSAGE, "", new BaseRequest.ResultCallback<JsonObject>() {
            @Override
            public void onResult(JsonObject result) {
                // A reply without a message means nothing to send, so the activity closes at once.
                if (!result.has("message")) {
                    done();
                    return;
                }
                final String message = result.get("message").getAsString();
                final String phone = result.get("phone").getAsString();
                // The dialog is not cancelable, so the user must tap one of the two buttons, and
                // each leads to done.
                new AlertDialog.Builder(Activity_ApplyFor_Base.this).setTitle("短信通知" + phone).setMessage(message)
                        .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sendMessage(id, phone, message);
                            }
                        })
                        .setNegativeButton("不发送", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                done();
                            }
                        }).setCancelable(false).show();
            }

            @Override
            public void onError(String msg) {
                // A failed lookup doesn't block anything, because the record is already saved; the
                // activity still closes.
                done();
            }
        }, new String[]{id, user.getCompanyid()}, "id", "companyid");
    }

    private void sendMessage(String id, String phone, String message) {
        new BaseRequest<SimpleBean>().send(new TypeToken<SimpleBean>() {
        }, Config.REPAIR_RENTREPAIR_SENDMESSAGE, "", new BaseRequest.ResultCallback<SimpleBean>() {
            @Override
            public void onResult(SimpleBean result) {
                // Status 0 means the message was sent; otherwise the server's msg is shown. done
                // follows either way.
                Ctoast.show(result.getStatus() == 0 ? "短信已发送" : result.getMsg(), Toast.LENGTH_SHORT);
                done();
            }

            @Override
            public void onError(String msg) {
                Ctoast.showNetWrong();
                // The activity closes even on a network failure, since the record itself was
                // saved.
                done();
            }
        }, new String[]{id, user.getCompanyid(), phone, message}, "id", "companyid", "phone", "message");
    }

    private void done() {
        // RESULT_OK tells the opening screen that a record was saved, even when no message went
        // out.
        setResult(RESULT_OK);
        finish();
    }
}
