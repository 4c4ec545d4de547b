package net.quavaro.hosting.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;
import net.quavaro.hosting.view.ComHeader;

/**
 * A plain (non-CA) electronic contract: extras saleType, id (the contract), fkid (the tenant),
 * tenantsname, and from the detail screens phoneModel, financeMechanism, wbCodeUrl, imgFile and status
 * ("a" to be reviewed, "b" to be signed, "c"/"d" signed, "false" rejected). Shows the status and the
 * contract's PDF (Config.CONTRACT_SENDPDF gives its url).
 */
public class Contract_Sign_ActivityBase extends ActivityBase {

    private static final String[][] STATUS = {{"a", "待审核"}, {"b", "待签名"}, {"c", "已签名"}, {"d", "已签名"}, {"false", "审核未通过"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contract_sign);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        ((ComHeader) findViewById(R.id.contract_sign_header)).init(this, "电子合同");
        String status = "";
        for (String[] s : STATUS) {
            if (s[0].equals(extras.getString("status"))) {
                status = s[1];
            }
        }
        String name = extras.getString("tenantsname", "");
        ((TextView) findViewById(R.id.contract_sign_info)).setText(
                (TextUtils.isEmpty(name) ? "" : "租客：" + name + "  ") + (TextUtils.isEmpty(status) ? "" : "状态：" + status));
        final WebView web = (WebView) findViewById(R.id.contract_sign_web);
        loadingShow.show();
        HttpParams params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("id", extras.getString("id", ""));
        params.put("saleType", extras.getString("saleType", ""));
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", RandomUtils.random32(), this);
        Core.getKJHttp().post(App.siteUrl + Config.CONTRACT_SENDPDF + "?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                loadingShow.dismiss();
                try {
                    JSONObject object = new JSONObject(t);
                    if (!Config.CODE_SUCCESS.equals(object.optString("code"))) {
                        Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                        return;
                    }
                    web.loadUrl(object.getString("url"));
                } catch (JSONException e) {
                    Ctoast.show(Config.E_DATA_ERROR, Toast.LENGTH_SHORT);
                }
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
