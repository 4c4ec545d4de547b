/*
 * Builds the form from fields() and keeps each EditText in inputs under its field key. Both the
 * optional first load and the save go through post(), which adds baseParams to the request. post()
 * tells the two replies apart by its saving flag. ispost is raised only for a save and cleared on
 * either reply, so a save cannot be sent twice while one is pending, and a load never blocks a
 * save.
 */
package net.quavaro.hosting.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

import java.util.LinkedHashMap;
import java.util.Map;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;
import net.quavaro.hosting.view.ComHeader;

/**
 * Base of the plain forms that the house details open (sublet, checkout, pricing, review ...): one
 * labelled input per field of fields() ({key, label, "1" when required}), filled from the "result"
 * object of loadPath() when there is one; 保存 posts the starter's string extras, companyid, userid and
 * the inputs to savePath(), then returns {"result": "ok"} and closes.
 */
public abstract class Record_Form_ActivityBase extends ActivityBase {

    protected Bundle extras;
    /**
     * Keyed by field[0] in field order; save() reads inputs back by the same keys, and the load
     * reply fills them by those keys.
     */
    protected final Map<String, EditText> inputs = new LinkedHashMap<>();
    protected TextView info;
    private boolean ispost = false;

    protected abstract String title();

    protected abstract String[][] fields();

    protected abstract String savePath();

    /** The path that loads the form's data; null for none. */
    protected String loadPath() {
        return null;
    }

    /** Shows what the load reply holds besides the fields (its "info" text). */
    protected void onLoaded(JSONObject reply) {
        // optString gives "" when the reply has no "info", which clears the text.
        info.setText(reply.optString("info"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_form);
        // An empty Bundle stands in when no extras were passed, so baseParams can walk keySet
        // without a null check.
        extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        ((ComHeader) findViewById(R.id.record_form_header)).init(this, title());
        info = (TextView) findViewById(R.id.record_form_info);
        LinearLayout box = (LinearLayout) findViewById(R.id.record_form_fields);
        for (String[] field : fields()) {
            TextView label = new TextView(this);
            // Any third element marks the field as required, not only "1", and adds " *" to its
            // label; the same length test drives the check in save().
            label.setText(field.length > 2 ? field[1] + " *" : field[1]);
            box.addView(label);
            EditText input = new EditText(this);
            input.setSingleLine(true);
            input.setTag(field[0]);
            box.addView(input);
            inputs.put(field[0], input);
        }
        findViewById(R.id.record_form_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        if (loadPath() != null) {
            // The load starts with empty params; baseParams then adds the extras, companyid and
            // userid.
            post(loadPath(), new HttpParams(), false);
        }
    }

    protected HttpParams baseParams(HttpParams params) {
        // Only String and Boolean extras are sent, a Boolean as "true" or "false"; numbers and
        // other types are left out.
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String || value instanceof Boolean) {
                params.put(key, String.valueOf(value));
            }
        }
        // companyid and userid are put after the extras, so every request carries them.
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        return params;
    }

    private void save() {
        // A save request is still pending, so the tap is ignored.
        if (ispost) {
            return;
        }
        HttpParams params = new HttpParams();
        for (String[] field : fields()) {
            EditText input = inputs.get(field[0]);
            String value = input.getText().toString().trim();
            // Stops at the first empty required field. Fields before it have already had their
            // normal background restored, and fields after it keep whatever background they had.
            if (field.length > 2 && TextUtils.isEmpty(value)) {
                input.setBackgroundResource(R.drawable.post_input_red);
                Ctoast.show("请填写" + field[1], Toast.LENGTH_SHORT);
                return;
            }
            // Clears a red mark left by an earlier failed check.
            input.setBackgroundResource(R.drawable.post_input);
            params.put(field[0], value);
        }
        post(savePath(), params, true);
    }

    private void post(String path, HttpParams params, final boolean saving) {
        // Raised only for saves, so a pending load never blocks the save button.
        ispost = saving;
        loadingShow.show();
        // baseParams adds to the same params object that is posted below.
        baseParams(params);
        // Runs after baseParams, so PostUtil gets the finished params, together with the current
        // time in milliseconds and a random string.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", RandomUtils.random32(), this);
        // The random n value makes each request URL differ.
        Core.getKJHttp().post(App.siteUrl + path + "?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                loadingShow.dismiss();
                // Cleared before the reply is checked, so after an error code or unreadable JSON
                // the user can save again.
                ispost = false;
                try {
                    JSONObject object = new JSONObject(t);
                    // Any code other than CODE_SUCCESS shows the server's msg; a failed save
                    // leaves the form open with its input.
                    if (!Config.CODE_SUCCESS.equals(object.optString("code"))) {
                        Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                        return;
                    }
                    if (saving) {
                        Ctoast.show("保存成功", Toast.LENGTH_SHORT);
                        Intent data = new Intent();
                        data.putExtra("result", "ok");
                        setResult(RESULT_OK, data);
                        finish();
                        return;
                    }
                    // optJSONObject gives null when "result" is missing or is not an object; the
                    // inputs then stay as they are.
                    JSONObject result = object.optJSONObject("result");
                    if (result != null) {
                        for (Map.Entry<String, EditText> input : inputs.entrySet()) {
                            // optString gives "" for a key the result lacks, so that input is
                            // emptied.
                            input.getValue().setText(result.optString(input.getKey()));
                        }
                    }
                    // Called with the whole reply, also when it has no "result" object.
                    onLoaded(object);
                } catch (JSONException e) {
                    Ctoast.show(Config.E_DATA_ERROR, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                loadingShow.dismiss();
                // Cleared so the user can retry after a network failure.
                ispost = false;
                Ctoast.showNetWrong();
            }
        });
    }
}
