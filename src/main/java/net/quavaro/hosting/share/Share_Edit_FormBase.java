package net.quavaro.hosting.share;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

import java.util.LinkedHashMap;
import java.util.Map;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;
import net.quavaro.hosting.view.ComHeader;

/**
 * A plain edit form (the tenant form of a shared room, until its base Add_Edit_Rent_ActivityBase
 * joins the build): loads the record from the detail path, shows one labelled field per key, and
 * posts the fields with the record's ids. Every field is required. A saved form returns RESULT_OK
 * to its starter.
 */
public abstract class Share_Edit_FormBase extends ActivityBase {

    protected Bundle extras;
    private final Map<String, EditText> fields = new LinkedHashMap<>();

    protected abstract String title();

    /** key -> label of the fields, in order. */
    protected abstract String[][] fieldNames();

    /** Adds the ids to a load (save false) or a save (save true) request. */
    protected abstract void putIds(HttpParams params, boolean save);

    protected abstract String loadPath();

    protected abstract String savePath();

    /** The record the fields are filled from, in the load reply. */
    protected abstract JSONObject record(JSONObject reply) throws JSONException;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_edit_form);
        extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        ((ComHeader) findViewById(R.id.share_form_header)).init(this, title(), "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        LinearLayout form = (LinearLayout) findViewById(R.id.share_form_fields);
        for (String[] f : fieldNames()) {
            TextView label = new TextView(this);
            label.setText(f[1]);
            form.addView(label);
            EditText input = new EditText(this);
            input.setTag(f[0]);
            form.addView(input);
            fields.put(f[0], input);
        }
        post(loadPath(), false, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                loadingShow.dismiss();
                try {
                    JSONObject r = record(new JSONObject(t));
                    for (Map.Entry<String, EditText> f : fields.entrySet()) {
                        if (f.getValue().getText().length() == 0) {
                            f.getValue().setText(r.optString(f.getKey()));
                        }
                    }
                } catch (JSONException e) {
                    Ctoast.show("读取数据出错", 0);
                }
            }
        });
    }

    protected EditText field(String key) {
        return fields.get(key);
    }

    private void save() {
        for (Map.Entry<String, EditText> f : fields.entrySet()) {
            if (f.getValue().getText().toString().trim().isEmpty()) {
                Ctoast.show("请填写完整信息", 0);
                return;
            }
        }
        post(savePath(), true, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                loadingShow.dismiss();
                JSONObject reply;
                try {
                    reply = new JSONObject(t);
                } catch (JSONException e) {
                    Ctoast.show("保存失败", 0);
                    return;
                }
                if ("0".equals(reply.optString("status"))) {
                    Ctoast.show("保存成功", 0);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Ctoast.show(reply.optString("msg"), 0);
                }
            }
        });
    }

    private void post(String path, boolean save, final HttpCallBack back) {
        loadingShow.show();
        HttpParams params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        putIds(params, save);
        if (save) {
            for (Map.Entry<String, EditText> f : fields.entrySet()) {
                params.put(f.getKey(), f.getValue().getText().toString().trim());
            }
        }
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", RandomUtils.random32(), this);
        Core.getKJHttp().post(App.siteUrl + path + "?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                back.onSuccess(t);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }
        });
    }
}
