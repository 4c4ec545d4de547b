/*
 * Walks one e-signature rental contract through its stages in a single screen: audit, company
 * seal, sending to the tenant for signing, completion, and sending the final copy, with the
 * contract page shown in a WebView. Intent extras give the starting status flags, and initView
 * uses them once to pick which panel and page to show. Each later step is a BaseRequest call that
 * shows the loading dialog, treats status "0" as success, and then changes which buttons are
 * visible or chains into the next request. Shared fields carry state between steps: sendType is
 * set by the chooser dialogs and read in the send callbacks, sended gates completion, and
 * emailAddress, attachment_url and contract_url feed the email request.
 */
package net.quavaro.hosting.share;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Map;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean_ForSongJie;
import net.quavaro.hosting.share.Bean.Bean_CheckConstract;
import net.quavaro.hosting.share.Bean.Bean_Constract_GetPreview;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnEmailDialogListenner;
import net.quavaro.hosting.utils.OnItemSelected;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.utils.StringUtils;

public class Activity_Contract_Sign_RRL extends ActivityBase {


    /**
     * Request code for the attachment upload screen; onActivityResult matches it to update the
     * audit state.
     */
    private final int UPLOADPIC = 1001;

    @BindView(R.id.bartop)
    LinearLayout bartop;
    @BindView(R.id.backbtn)
    ImageView backbtn;
    @BindView(R.id.pagetitle)
    TextView pagetitle;
    @BindView(R.id.sure)
    Button sure;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.pass)
    Button pass;
    @BindView(R.id.nopass)
    Button nopass;
    @BindView(R.id.cancle)
    Button cancle;
    @BindView(R.id.reLayout)
    LinearLayout reLayout;
    @BindView(R.id.checkLayout)
    LinearLayout checkLayout;
    @BindView(R.id.weiboview)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.addIdcard)
    TextView addIdcard;
    @BindView(R.id.signbtn)
    TextView signbtn;
    @BindView(R.id.newSign)
    TextView newSign;
    @BindView(R.id.reSign)
    Button reSign;
    @BindView(R.id.sendandend)
    LinearLayout sendandend;
    @BindView(R.id.sendToguest)
    TextView sendToguest;
    @BindView(R.id.endcontract)
    TextView endcontract;
    @BindView(R.id.sendurlofcontract)
    TextView sendurlofcontract;
    @BindView(R.id.sendEmail)
    TextView sendEmail;
    @BindView(R.id.btnSign)
    TextView btnSign;
    @BindView(R.id.bottomBar)
    RelativeLayout bottomBar;

    /**
     * Contract and tenant identifiers from the intent, sent as parameters with most requests.
     */
    private String contractid;
    private String tenantsid;
    private String leasetype;
    /**
     * Status flags held as strings such as "0" or "1" and compared by string equality; initView
     * reads them once to choose the starting stage.
     */
    private String isaudit;
    private String issend;
    private String issign;
    private String iscompanysign;
    /**
     * Set by sendCompletedToGuester, sendToGuester and sendToGuesterUpload just before their
     * dialog opens; the send callbacks read this field rather than their own type argument, so the
     * chooser opened last decides whether a send counts as "sign".
     */
    private String sendType;
    private String shareUrl;
    private String emailAddress;
    private String completedURL;
    /**
     * Must be "1" before checkConstract will send an audit; starts from the intent and becomes "1"
     * after a successful upload result.
     */
    private String isUpLoadedPic;
    /**
     * 1 means the contract has gone to the tenant for signing, which completeConstract requires;
     * set from the preview response, after a successful "sign" send, or by shared().
     */
    private int sended;

    /**
     * Empty by default so sendEmail has non-null values for these parameters even before a URL
     * fetch has filled them.
     */
    private String attachment_url = "";
    private String contract_url = "";
    /**
     * "0" selects attachment upload mode for addIdcard; any other value makes that button send the
     * tenant an upload link instead.
     */
    private String isFace = "0";

    /**
     * Share SDK handle; onActivityResult forwards every result to it.
     */
    private UMShareAPI mShareAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contract_sign_activitybase);
        ButterKnife.bind(this);
        mShareAPI = UMShareAPI.get(this);

        // getExtras() is dereferenced directly, so the launching intent must carry a bundle; every
        // missing key falls back to "", except isface, which falls back to "0".
        contractid = getIntent().getExtras().getString("contractid", "");
        tenantsid = getIntent().getExtras().getString("tenantsid", "");
        leasetype = getIntent().getExtras().getString("leasetype", "");
        isaudit = getIntent().getExtras().getString("isaudit", "");
        issend = getIntent().getExtras().getString("issend", "");
        issign = getIntent().getExtras().getString("issign", "");
        isFace = getIntent().getExtras().getString("isface", "0");
        iscompanysign = getIntent().getExtras().getString("iscompanysign", "");
        isUpLoadedPic = getIntent().getExtras().getString("isuploadedpic", "");
        // initView reads the flags above, so it has to run after they are loaded.
        initView();
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        // Hide all stage panels first; the stage branch at the end of this method shows only the
        // one that applies.
        reLayout.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
        checkLayout.setVisibility(View.GONE);
        // The face mode label runs over two lines, so it also gets the smaller list text size and
        // a two-line minimum height.
        addIdcard.setText(isFace.equals("0") ? "上传附件" : "发送链接给\n租客上传证件");
        if (!isFace.equals("0")) {
            addIdcard.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.list_smalltxt_size));
            addIdcard.setMinLines(2);
        }

        signbtn.setVisibility(View.GONE);
        sendToguest.setVisibility(View.GONE);
        endcontract.setVisibility(View.GONE);

        signbtn.setText("公司盖章");
        pagetitle.setText("完善合同（上上签）");
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Exposes this activity to the page's JavaScript under the name "quavaro", only on API
            // 17 and above.
            webView.addJavascriptInterface(Activity_Contract_Sign_RRL.this, "quavaro");
        }
        setting.setSupportZoom(true);
        // Single column layout with a wide viewport and overview mode fits the contract page to
        // the screen width; pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 设置为单列模式
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);

        // Loads every link the page navigates to inside this WebView, so the user never leaves the
        // screen for an external browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value just moves the bar.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                }
            }
        });

        // Picks the stage from the intent flags. Anything but "1" for isaudit, including "", shows
        // the audit panel with the contract info page. Audited with iscompanysign "0" shows the
        // seal button on the same page. Sealed with issign "0" shows the send/complete panel and
        // loads the preview. Otherwise only the send-final-copy button is shown.
        if (!"1".equals(isaudit)) {
            checkLayout.setVisibility(View.VISIBLE);
            webView.loadUrl(App.siteUrl + Config.CONSTRACT_CA_GETINFO + "?companyid=" + Find_User_Company_Utils.FindUser().getCompanyid() + "&contractid=" + contractid + "&debug=true");
        } else if ("0".equals(iscompanysign)) {
            signbtn.setVisibility(View.VISIBLE);
            webView.loadUrl(App.siteUrl + Config.CONSTRACT_CA_GETINFO + "?companyid=" + Find_User_Company_Utils.FindUser().getCompanyid() + "&contractid=" + contractid + "&debug=true");
        } else if ("0".equals(issign)) {
            sendandend.setVisibility(View.VISIBLE);
            getPreview();
        } else {
            getPreview();
            sendandend.setVisibility(View.GONE);
            sendurlofcontract.setVisibility(View.VISIBLE);
        }

    }


    /**
     * One handler for all bound clicks; ids without a case below fall to default and do nothing.
     */
    @OnClick({R.id.backbtn, R.id.sure, R.id.pass, R.id.nopass, R.id.cancle, R.id.addIdcard, R.id.signbtn, R.id.newSign, R.id.reSign, R.id.sendToguest, R.id.endcontract, R.id.sendurlofcontract, R.id.sendEmail, R.id.btnSign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                finish();
                break;
            case R.id.pass:
                // The argument becomes the isaudit request parameter: 1 approves, 0 rejects.
                checkConstract(1);
                break;
            case R.id.nopass:
                checkConstract(0);
                break;
            case R.id.addIdcard:
                // In upload mode this opens the upload screen for a result under UPLOADPIC. In
                // face mode it sends the tenant a link instead.
                if (isFace.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", contractid);
                    bundle.putString("fkid", tenantsid);
                    bundle.putString("isca", "1");
                    ActUtil.add_activity(Activity_Contract_Sign_RRL.this, Share_Contract_Add_Idcrad_Activity.class, bundle, 1, true, UPLOADPIC);
                } else {
                    sendToGuesterUpload();
                }
                break;
            case R.id.signbtn:
                getSign();
                break;
            case R.id.sendToguest:
                getShareUrl();
                break;
            case R.id.endcontract:
                completeConstract();
                break;
            case R.id.sendurlofcontract:
                getDownLoadUrl();
                break;
            default:
                break;
        }
    }

    //获取可下载的合同附件地址和合同预览地址，发送给租客的那货
    private void getDownLoadUrl() {
        loadingShow.show();
        new BaseRequest<Bean_Constract_GetPreview>()
                .send(new TypeToken<Bean_Constract_GetPreview>() {
                }, Config.CONSTRACT_CA_GETDOWNLOADURL, "", new BaseRequest.ResultCallback<Bean_Constract_GetPreview>() {
                    @Override
                    public void onError(String erro) {
                        loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(Bean_Constract_GetPreview rst) {
                        loadingShow.dismiss();
                        if ("0".equals(rst.getStatus())) {
                            emailAddress = rst.getEmail() == null ? "" : rst.getEmail();
                            attachment_url = rst.getAttachment_url() == null ? "" : rst.getAttachment_url();
                            contract_url = rst.getContract_url() == null ? "" : rst.getContract_url();
                            sendCompletedToGuester();
                        } else {
                            Ctoast.show(rst.getMsg(), Toast.LENGTH_SHORT);
                        }

                    }
                }, new String[]{contractid}, "contractid");
    }

    //发送合同完整版给租客
    private void sendCompletedToGuester() {
        // "download" keeps a successful send from setting sended, because only "sign" sends do
        // that.
        sendType = "download";
            ArrayList<String> strings = new ArrayList<>();
            strings.add("短信发送");
            strings.add("邮件发送");
            // Position 0 sends by SMS and 1 asks for an email address, both with contract_url; the
            // cancel button does nothing.
            DialogUtils.multItemDialog(Activity_Contract_Sign_RRL.this, null, strings, "取消", new OnItemSelected() {
                @Override
                public void onSelected(int position) {
                    switch (position) {
                        case 0:
                            sendMSG(contract_url, sendType);
                            break;
                        case 1:
                            getEmailAddress(contract_url, sendType);
                            break;
                    }
                }
            });
    }

    /**
     * The dialog is prefilled with the last known address. Only an address that passes
     * StringUtils.isEmail is saved and sent; anything else shows a toast and sends nothing. A null
     * url is sent as "".
     */
    private void getEmailAddress(final String url, final String type) {
        DialogUtils.emailDialog(Activity_Contract_Sign_RRL.this, null, emailAddress, new OnEmailDialogListenner() {
            @Override
            public void positive(String email) {
                if (StringUtils.isEmail(email)) {
                    emailAddress = email;
                    sendEmail(url == null ? "" : url, emailAddress, type);
                } else {
                    Ctoast.show("请输入正确的邮箱地址！", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void nagetive() {

            }
        });
    }

    /**
     * The value array lines up with the key names that follow it, so a new parameter must be added
     * to both at the same position. attachment_url and contract_url come from the fields, not from
     * arguments.
     */
    private void sendEmail(String url, String address, String type) {
        loadingShow.show();
        new BaseRequest<SimpleBean_ForSongJie>()
                .send(new TypeToken<SimpleBean_ForSongJie>() {
                }, Config.CONSTRACT_CA_SENDEMAIL, "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
                    @Override
                    public void onError(String erro) {
                        loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(SimpleBean_ForSongJie rst) {
                        loadingShow.dismiss();
                        if ("0".equals(rst.getStatus())) {
                            Ctoast.show(rst.getMsg(), Toast.LENGTH_SHORT);
                            // Tests the field, not the type argument, so a send marks the contract
                            // as sent only while the last chooser was the signing one.
                            if ("sign".equals(sendType)) {
                                sended = 1;
                            }
                            // The confirmation dialog closes the screen whichever button is
                            // pressed.
                            showSendedDialog();
                        } else {
                            Ctoast.show(rst.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), url, address, type, contractid, attachment_url, contract_url}, "companyid", "url", "adress", "type", "contractid", "attachment_url", "contract_url");
    }

    /**
     * Requests the tenant signing link for this company, contract, tenant and lease type. The
     * returned url is stored both as shareUrl and as contract_url before the chooser opens.
     */
    private void getShareUrl() {
        loadingShow.show();
        new BaseRequest<Bean_Constract_GetPreview>()
                .send(new TypeToken<Bean_Constract_GetPreview>() {
                }, Config.CONSTRACT_CA_GETSHAREURL, "", new BaseRequest.ResultCallback<Bean_Constract_GetPreview>() {
                    @Override
                    public void onError(String erro) {
                        loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(Bean_Constract_GetPreview rst) {
                        loadingShow.dismiss();
                        if ("0".equals(rst.getStatus())) {
                            shareUrl = rst.getUrl() == null ? "" : rst.getUrl();
                            attachment_url = rst.getAttachment_url() == null ? "" : rst.getAttachment_url();
                            contract_url = rst.getUrl() == null ? "" : rst.getUrl();
                            sendToGuester();
                        } else {
                            Ctoast.show(rst.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), contractid, tenantsid, leasetype}, "companyid", "contactid", "tenantsid", "leasetype");
    }

    private void sendToGuester() {
        // "sign" is the only send type whose success sets sended, which unlocks completeConstract.
        sendType = "sign";
        ArrayList<String> strings = new ArrayList<>();
        strings.add("短信发送");
        strings.add("邮件发送");
        DialogUtils.multItemDialog(Activity_Contract_Sign_RRL.this, null, strings, "取消", new OnItemSelected() {
            @Override
            public void onSelected(int position) {
                switch (position) {
                    case 0:
                        sendMSG(shareUrl, sendType);
                        break;
                    case 1:
                        getEmailAddress(shareUrl, sendType);
                        break;
                }
            }
        });
    }

    /**
     * Sends the tenant an upload request. By SMS the url is empty. By email it is whatever
     * shareUrl holds from the last getShareUrl call, or "" if none was made, since getEmailAddress
     * turns null into "".
     */
    private void sendToGuesterUpload() {
        sendType = "upload";
        ArrayList<String> strings = new ArrayList<>();
        strings.add("短信发送");
        strings.add("邮件发送");
        DialogUtils.multItemDialog(Activity_Contract_Sign_RRL.this, null, strings, "取消", new OnItemSelected() {
            @Override
            public void onSelected(int position) {
                switch (position) {
                    case 0:
                        sendMSG("", sendType);
                        break;
                    case 1:
                        getEmailAddress(shareUrl, sendType);
                        break;
                }
            }
        });
    }

    /**
     * Posts the SMS request with the current user and lease type. On success it hides the
     * audit-result, seal and upload buttons, applies the same "sign" rule as sendEmail, and then
     * shows the closing dialog.
     */
    private void sendMSG(String url, String sendtype) {
        loadingShow.show();
        new BaseRequest<SimpleBean_ForSongJie>()
                .send(new TypeToken<SimpleBean_ForSongJie>() {
                }, Config.CONSTRACT_CA_SENDMSG, "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
                    @Override
                    public void onError(String erro) {
                        loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(SimpleBean_ForSongJie rst) {
                        loadingShow.dismiss();
                        if ("0".equals(rst.getStatus())) {
                            reLayout.setVisibility(View.GONE);
                            signbtn.setVisibility(View.GONE);
                            addIdcard.setVisibility(View.GONE);
                            Ctoast.show(rst.getMsg(), Toast.LENGTH_SHORT);
                            if ("sign".equals(sendType)) {
                                sended = 1;
                            }
                            showSendedDialog();
                        } else {
                            Ctoast.show(rst.getMsg(), Toast.LENGTH_SHORT);
                        }

                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), url, tenantsid, Find_User_Company_Utils.FindUser().getUserid(), leasetype, sendtype, contractid}, "companyid", "url", "tenantsid", "userid", "leasetype", "type", "contractid");
    }

    /**
     * Both buttons finish the activity, so after any successful send the user has to reopen the
     * contract from room details to take the next step.
     */
    private void showSendedDialog() {
        DialogUtils.normalDialog(Activity_Contract_Sign_RRL.this, "提示", "已发送，请在租客完成操作后由\"房间详情\"-\"合同管理\"进入本合同进行下一步操作！", "确认", "取消", new OnSelectedListenner() {
            @Override
            public void positive() {
                finish();
            }

            @Override
            public void nagetive() {
                finish();
            }
        });
    }


    //完成合同
    private void completeConstract() {

        // Completion is refused until the contract has been sent for signing, either in this
        // session or as reported by getPreview.
        if (sended != 1) {
            Ctoast.show("您还没有将合同发送给租客", Toast.LENGTH_SHORT);
            return;
        }
        loadingShow.show();
        new BaseRequest<SimpleBean_ForSongJie>()
                .send(new TypeToken<SimpleBean_ForSongJie>() {
                }, Config.CONSTRACT_CA_COMPLETE, "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
                    @Override
                    public void onError(String erro) {
                        loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(SimpleBean_ForSongJie rst) {
                        loadingShow.dismiss();
                        if ("0".equals(rst.getStatus())) {
                            Ctoast.show(rst.getMsg(), Toast.LENGTH_SHORT);
                            sendandend.setVisibility(View.GONE);
                            sendurlofcontract.setVisibility(View.VISIBLE);
                            // On success the send/complete panel gives way to the final-copy
                            // button, and the page reloads to show the completed contract.
                            webView.reload();
                        } else {
                            Ctoast.show(rst.getMsg(), Toast.LENGTH_SHORT);
                        }

                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), contractid}, "companyid", "contractid");
    }

    //审批合同
    private void checkConstract(int ispass) {

        // The audit needs an uploaded attachment first; the flag comes from the intent or from a
        // successful upload result.
        if (!isUpLoadedPic.equals("1")) {
            Ctoast.show("请先上传附件！", Toast.LENGTH_SHORT);
            return;
        }

        // Each lease type needs its own audit permission: "cotenant" and "focus" are checked by
        // name, and any other value, "" included, uses the whole-unit permission. A missing
        // permission shows a toast and sends nothing.
        if ("cotenant".equals(leasetype)) {
            Clog.log("合租 合同");
            if (!Find_Auth_Utils.findAuthById("/cotenantHousingController/checkContract.action")) {
                Ctoast.show("您还没有审核的权限！", Toast.LENGTH_SHORT);
                return;
            }

        } else if (leasetype.equals("focus")) {
            Clog.log("集中合同");
            if (!Find_Auth_Utils.findAuthById("/focusHosingController/checkContract.action")) {
                Ctoast.show("您还没有审核的权限！", Toast.LENGTH_SHORT);
                return;
            }
        } else {
            Clog.log("整租 合同");
            if (!Find_Auth_Utils.findAuthById("/housingController/checkContract.action")) {
                Ctoast.show("您还没有审核的权限！", Toast.LENGTH_SHORT);
                return;
            }
        }

        loadingShow.show();
        new BaseRequest<Bean_CheckConstract>()
                .send(new TypeToken<Bean_CheckConstract>() {
                }, Config.CONSTRACT_CA_CHECK, "", new BaseRequest.ResultCallback<Bean_CheckConstract>() {
                    @Override
                    public void onError(String erro) {
                        loadingShow.dismiss();
                        Ctoast.show("数据错误，请稍后重试", Toast.LENGTH_SHORT);
                        // A failed audit request closes the screen instead of leaving it in a
                        // partial state.
                        finish();
                    }

                    @Override
                    public void onResult(Bean_CheckConstract rst) {
                        loadingShow.dismiss();
                        if ("0".equals(rst.getStatus())) {
                            // A success response without a contract id closes the screen. With an
                            // id, the audit panel gives way to the seal button.
                            if (rst.getContractId() == null) {
                                finish();
                            } else {
                                checkLayout.setVisibility(View.GONE);
                                signbtn.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Ctoast.show(rst.getMsg(), Toast.LENGTH_SHORT);
                        }

                    }
                }, new String[]{ispass + "", contractid, Find_User_Company_Utils.FindUser().getUserid(), Find_User_Company_Utils.FindUser().getRealname(), Find_User_Company_Utils.FindUser().getCompanyid()}, "isaudit", "contractid", "userid", "username", "companyid");
    }


    //上传证件
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share SDK first, even with null data, so its login and share
        // flows still complete.
        mShareAPI.HandleQQError(this, requestCode, umAuthListener);
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        // A null intent means the upload screen returned nothing, so the audit state stays as it
        // was.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case UPLOADPIC:
                if (data.getExtras() == null) {
                    return;
                }
                String uploadResult = data.getExtras().getString("result", "");
                // Only a "result" extra equal to "ok" counts as an upload; any other value or a
                // missing key is ignored.
                if (!"ok".equals(uploadResult)) {
                    return;
                }
                // Shows the audit panel, reloads the page so it includes the new attachment, and
                // marks the upload so checkConstract can go ahead.
                checkLayout.setVisibility(View.VISIBLE);
                webView.reload();
                isUpLoadedPic = "1";
                break;
        }
    }

    /**
     * Requests the company seal for this contract. On success the seal button gives way to the
     * send/complete panel, and getPreview loads the sealed contract and decides between send and
     * complete. Failures show the raw error text.
     */
    private void getSign() {
        loadingShow.show();
        new BaseRequest<SimpleBean_ForSongJie>()
                .send(new TypeToken<SimpleBean_ForSongJie>() {
                }, Config.CONSTRACT_CA_SIGN, "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
                    @Override
                    public void onError(String erro) {
                        loadingShow.dismiss();
                        Ctoast.show(erro, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(SimpleBean_ForSongJie rst) {
                        loadingShow.dismiss();
                        if ("0".equals(rst.getStatus())) {
                            Ctoast.show(rst.getMsg(), Toast.LENGTH_SHORT);
                            signbtn.setVisibility(View.GONE);
                            sendandend.setVisibility(View.VISIBLE);
                            getPreview();
                        } else {
                            Ctoast.show(rst.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), contractid}, "companyid", "contractid");

    }

    /**
     * Loads the server's preview URL into the WebView after clearing back history, and takes the
     * tenant email and send state from the response. Signstatus "2" shows the complete button; any
     * other value shows the send-to-tenant button.
     */
    private void getPreview() {
        loadingShow.show();
        new BaseRequest<Bean_Constract_GetPreview>()
                .send(new TypeToken<Bean_Constract_GetPreview>() {
                }, Config.CONSTRACT_CA_PREVIEW, "", new BaseRequest.ResultCallback<Bean_Constract_GetPreview>() {
                    @Override
                    public void onError(String erro) {
                        loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(Bean_Constract_GetPreview rst) {
                        loadingShow.dismiss();
                        if ("0".equals(rst.getStatus())) {
                            webView.clearHistory();
                            webView.loadUrl(rst.getUrl());
                            emailAddress = rst.getEmail();
                            // Overwrites any local value, so completion follows whatever the
                            // server reports as sent.
                            sended = rst.getIssend();
                            if ("2".equals(rst.getSignstatus())) {
                                sendToguest.setVisibility(View.GONE);
                                endcontract.setVisibility(View.VISIBLE);
                            } else {
                                sendToguest.setVisibility(View.VISIBLE);
                                endcontract.setVisibility(View.GONE);
                            }
                            Ctoast.show(rst.getMsg(), Toast.LENGTH_SHORT);
                        } else {
                            Ctoast.show(rst.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), contractid}, "companyid", "contractid");
    }

    /**
     * Tells the server the contract was shared and sets sended to 1 on success; umShareListener
     * calls it only for "sign" shares.
     */
    private void shared() {
        loadingShow.show();
        new BaseRequest<SimpleBean_ForSongJie>()
                .send(new TypeToken<SimpleBean_ForSongJie>() {
                }, Config.CONSTRACT_CA_SHARED, "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
                    @Override
                    public void onError(String erro) {
                        loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(SimpleBean_ForSongJie rst) {
                        loadingShow.dismiss();
                        if ("0".equals(rst.getStatus())) {
                            sended = 1;
                        } else {
                            Ctoast.show(rst.getMsg(), Toast.LENGTH_SHORT);
                        }

                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), contractid}, "companyid", "contractid");
    }

    /**
     * Listener for the share SDK: a success toasts and, while sendType is "sign", records the
     * share through shared(); an error toasts and a cancel only logs.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Ctoast.show("分享成功！", Toast.LENGTH_SHORT);
            if ("sign".equals(sendType)) {
                shared();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Ctoast.show("分享失败！", Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Clog.log("取消分享");
        }
    };
    /**
     * auth callback interface
     **/
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(final SHARE_MEDIA platform, int action, final Map<String, String> data) {
            Clog.log("授权完成！");
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Clog.log("授权错误！");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Clog.log("授权取消！");
        }
    };
}
