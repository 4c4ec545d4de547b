package net.quavaro.hosting.share;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;

/**
 * A CA electronic contract, as Activity_Contract_Sign_RRL (its fuller form) shows it: extras
 * contractid, tenantsid, tenantsphone, leasetype ("housing" / "cotenant" / "focus"), isface ("1" face to
 * face), isuploadpapers, isaudit, iscompanysign, and from the lists issend, issign, isuploadedpic (the
 * shared-rent detail also passes roomid and houseid). Shows the contract page of
 * Config.CONSTRACT_CA_GETINFO.
 */
public class Activity_Contract_Sign_CA extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contract_sign);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        ((ComHeader) findViewById(R.id.contract_sign_header)).init(this, "电子合同");
        ((TextView) findViewById(R.id.contract_sign_info)).setText(("1".equals(extras.getString("isface")) ? "当面签约" : "远程签约")
                + ("1".equals(extras.getString("isaudit")) ? "  已审核" : "  待审核")
                + ("1".equals(extras.getString("issign")) ? "  租客已签名" : "")
                + ("0".equals(extras.getString("iscompanysign")) ? "  公司未签章" : ""));
        ((WebView) findViewById(R.id.contract_sign_web)).loadUrl(App.siteUrl + Config.CONSTRACT_CA_GETINFO + "?companyid="
                + Find_User_Company_Utils.FindUser().getCompanyid() + "&contractid=" + extras.getString("contractid", ""));
    }
}
