/*
 * Shows the detail screen for one whole-let property. getCont posts the house and tenant ids, and
 * httpBack parses the reply into shared fields such as ids, audit flags, deposit state and phone
 * numbers. It fills the landlord page (view1) and then either the tenant page (view2) or the
 * deposit page (view4) inside viewPager. Bottom-bar buttons and two pop-up menus (dlg from
 * dialogOut, dlg1 from bottomDialogout) read those fields to open other activities, mostly behind
 * a Find_Auth_Utils permission check. Contract creation, check-out, delivery-order and deposit
 * actions are chains of requests, each step started from the previous step's callback.
 */
package net.quavaro.hosting.whole;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.centralized.Activity_Preleasereview;
import net.quavaro.hosting.common.Contract_Sign_ActivityBase;
import net.quavaro.hosting.common.Deposite_Contract_Tip_Activity;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.Img_Viewpager_View;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.common.MyPagerAdapter;
import net.quavaro.hosting.common.NoDoubleClickListener;
import net.quavaro.hosting.common.custom.CustomSpinner;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.common.Bean_GetChangePermission;
import net.quavaro.hosting.http.common.CommonClient;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.repair.Activity_ApplyForClean;
import net.quavaro.hosting.repair.Activity_ApplyForRepair;
import net.quavaro.hosting.share.Activity_Contract_Sign_RRL;
import net.quavaro.hosting.share.Share_Contract_CA_List_Activity;
import net.quavaro.hosting.share.Share_Decoration_Add_Progress_Activity;
import net.quavaro.hosting.share.Share_Decoration_List_Activity;
import net.quavaro.hosting.share.Share_Itemadd_Activity;
import net.quavaro.hosting.share.Share_Itemadd_List_Activity;
import net.quavaro.hosting.share.Share_Net_Main_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.CtransUtil;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnItemSelected;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.utils.SetButton;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;
import net.quavaro.hosting.whole.Bean.GetPhotoResult;
import net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * Most fields are written by httpBack when the detail reply arrives and read later by click
 * handlers, so a handler used before the first successful load sees the initial values (mostly ""
 * or false). The host activity must be a Whole_Detail_Activity that also implements
 * OnWholeDetailListener; onAttach enforces this by casting.
 */
public class Whole_Detail_Fragment extends FragmentBase {

    /**
     * Set in onAttach by casting the host activity, and set back to null in onDetach and
     * onDestroy.
     */
    private OnWholeDetailListener mListener;
    /**
     * Bottom-bar and action containers. The viewPager page listener switches their visibility and
     * widths, so what the bar offers depends on the current page and on whether a tenant or a
     * deposit exists.
     */
    private LinearLayout more_ll, tvCallPhone, edit_rent_whole, delivery_wholerenter, contract_whole, pricing_wholerenter, deposite_ll, addfollow_whole, repairandclean_ll, phone_num_whole;
    private TextView cancle_dmoney, send_dmoney, tv_zuqian_zuke, edit_dmoney, tv_look_zuke, tv_look;
    /**
     * dlg is the function menu built by dialogOut and dlg1 is the bottom menu built by
     * bottomDialogout. The menuClick cases dismiss the dialog that owns the clicked view, so each
     * case only runs after its own dialog has been created.
     */
    private AlertDialog dlg, dlg1;
    private ImageView sharebtn, addbtn;
    /**
     * Assigned in onAttach. Its loadingShow is used by getInfoIsHad, and it is passed as the
     * launching context to ActUtil and CommonClient.
     */
    public Whole_Detail_Activity mActivity;
    private View view, view1, view2, view4;
    private LoadingView loadView;
    /**
     * Pages handed to MyPagerAdapter on each reload: view1 is always page 0, and page 1 is view2
     * when isRent is true or view4 when it is false.
     */
    private ArrayList<View> viewlist = new ArrayList<>();
    private ViewPager viewPager, imageViewpager;
    private MyPagerAdapter myPagerAdapter;
    private ImagePagerAdapter imagePagerAdapter;
    private TextView tvbasci, tvrenter, curson1, curson2, tvPhone, tvsure, tv_zuqian, send_transfer, send_extra;
    public Img_Viewpager_View imgView, imgView2;
    private LinearLayout addView;
    private ImageView addpic, addpic_housing_room;
    /**
     * The number of photos that can still be added, computed as 14 minus the photos in the reply
     * (9 photos gives 5). It is passed as "num" to Post_Pic_Common_Activity by both add-photo
     * buttons.
     */
    private int picNum = 0;
    private LinearLayout sureLayout;
    /**
     * Created by getConBack when the template list arrives. The confirm button, addNewCon and
     * CaContract read its value, so those steps only make sense after getConMsg has completed.
     */
    public CustomSpinner conSp;
    private ArrayList<String> conArr = new ArrayList<>(), conArrValue = new ArrayList<>();
    /**
     * radmomStr is a 32-character value from RandomUtils, passed to PostUtil.postDefultStr for
     * contract creation and replaced after each create reply. hPhone and rPhone hold raw numbers
     * used for dialling, and rentPhone holds the labelled text shown in the bar on page 1.
     */
    private String radmomStr = "", hPhone, rPhone, hostMan = "", rentPhone;
    /**
     * When true, the back button returns result code 7 with bundleResult. It is set from the
     * "isChange" argument equal to "yes", or after a deposit has been cancelled.
     */
    public boolean isChange = false;
    /**
     * isSendTip and isSignTip mirror the earnest fields issend and signature equal to "1".
     * hasDeposite and isRent are set by the tenant/deposit branch of httpBack. isSetConstract is
     * false only when the reply's installsize is 0.
     */
    private boolean isSendTip = false, isSignTip = false, hasDeposite, isRent = true, isSetConstract;
    private ImageView housing_room_image, housing_document_image, room_document_image;
    private View view_housing_room, view_housing_document, view_room_document;
    private RequestManager mGlideRequestManager;
    private TextView tv_housing_room, tv_housing_document, tv_room_document;
    private Handler mHandler;
    /**
     * imgurl is the first URL in the reply's imgurl array and becomes the share thumbnail; when it
     * is "" setShareAction uses a bundled drawable. tenantsName and tenantsphone are passed on to
     * repair, delivery and CA signing screens.
     */
    private String imgurl = "", tenantsName, tenantsphone;
    /**
     * CA_contract is a path relative to App.siteUrl, used only by CaContract.
     */
    private String rentDate = "", CA_contract = "contractCAController/createContractNew.action";
    /**
     * bundleResult collects display values (door, store, address parts, prices) while the reply is
     * parsed. The back handler only attaches it to intentforResult when isChange is true.
     */
    private Intent intentforResult = new Intent();
    private Bundle bundleResult = new Bundle();
    /**
     * storeId comes from the reply's top-level "store" and is sent to the template list request.
     * housePhone is the landlord label shown in tvPhone, masked when the caller lacks the phone
     * permission.
     */
    private String storeId = "", housePhone;

    /**
     * True only when the house (isPass) or the tenant record (isPass1) has check status "1". Sent
     * as "hasPass" to the pre-lease review screen.
     */
    private boolean isPass = false, isPass1 = false;

    /**
     * Lock settings from the detail reply, read by the menu_lock handler in dialogOut. smarttype
     * is only read from the reply when lockType is "guojia".
     */
    private String lockType = "", smarttype = "", smartLock = "", electricity = "";
    private ArrayList<View> imageViews = new ArrayList<>();
    // 签约方式及是否当面签约
    private String siginType, isFaceToFace = "";
    /**
     * 0 for face-to-face signing and 1 for remote signing. addNewCon sets it and CaContract sends
     * it as "face".
     */
    private int isFace;
    /**
     * Static, so one Handler is shared by every instance of this fragment. onDestroy removes all
     * of its callbacks with a null token.
     */
    private static Handler timeHandler = new Handler();

    /**
     * Shared by the contract check, template list, contract create, deposit cancel and receipt
     * check requests. Each of these replaces it with a new HttpParams, except CaContract, which
     * adds to the one addNewCon created. The callbacks' onPreStart logs read it.
     */
    private HttpParams params;
    /**
     * Handles the pre-audit check that starts the contract chain. Status "0" goes on to checkCon
     * and leaves the loading view up for the next request; any other status restores the content
     * and shows the server's msg.
     */
    private HttpCallBack checkCouldSetConback = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppHousingCheckController/housingCheck.action?n=xx" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log(t);
            try {
                JSONObject object = new JSONObject(t);
                // The status is compared as a string, so a reply where status is the number 0
                // still matches, because optString converts it to "0".
                if ("0".equals(object.optString("status"))) {
                    checkCon();
                } else {
                    loadView.showCont();
                    Ctoast.show(object.optString("msg"), Toast.LENGTH_LONG);
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON is only logged here, so no toast appears and the
                // loading view is not restored.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // On network failure the content is shown again so the user can retry from the bottom
            // bar.
            loadView.showCont();
            Ctoast.showNetWrong();
        }
    };
    /**
     * Filled just before Activity_Preleasereview is started. indexs is "0" for the house audit and
     * "1" for the tenant audit, and type together with fkid name the audited record
     * (housing/houseId or tenants/tenantsId).
     */
    private String checkid = "", type = "", saleType = "", fkid = "";
    private String indexs = "0";

    /**
     * One listener shared by the share button and both pop-up menus, dispatching on view id. Most
     * cases check a server permission path with Find_Auth_Utils before opening a screen, passing
     * "housing" as the type so the target screens treat this as a whole-let property.
     */
    public View.OnClickListener menuClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.share:
                    shareMoneyDialogOut();
                    break;
                case R.id.menu_income:   //收入
                    dlg.dismiss();
                    // Income, expense, debt, goods and balance all follow the same pattern: close
                    // dlg, check the permission path, then open the list screen with houseId and
                    // type "housing". Otherwise a no-permission toast is shown. Income also passes
                    // the tenant id and an empty roomid.
                    if (Find_Auth_Utils.findAuthById("/tenantsIncomeController/incomeTable.action")) {
                        bundle.putString("houseId", houseId);
                        bundle.putString("type", "housing");
                        bundle.putString("tenantsid", id);
                        bundle.putString("roomid", "");
                        ActUtil.add_activity(mActivity, Whole_Income_List_Activity.class, bundle, 1, true, 0);
                    } else {
                        Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                    }
                    break;
                case R.id.menu_expend:    //支出
                    dlg.dismiss();
                    // The expense list is gated by the same income permission path as the income
                    // list.
                    if (Find_Auth_Utils.findAuthById("/tenantsIncomeController/incomeTable.action")) {
                        bundle.putString("houseId", houseId);
                        bundle.putString("type", "housing");
                        ActUtil.add_activity(mActivity, Whole_Expend_List_Activity.class, bundle, 1, true, 0);
                    } else {
                        Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                    }
                    break;
                case R.id.menu_debt:    //欠费
                    dlg.dismiss();
                    if (Find_Auth_Utils.findAuthById("/housingDebtController/downdebtTable.action")) {
                        bundle.putString("houseId", houseId);
                        bundle.putString("type", "housing");
                        ActUtil.add_activity(mActivity, Whole_Debt_List_Activity.class, bundle, 1, true, 0);
                    } else {
                        Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                    }
                    break;
                case R.id.menu_add:    //物品添加
                    dlg.dismiss();
                    if (Find_Auth_Utils.findAuthById("/housingGoodsController/goodsTable.action")) {
                        bundle.putString("type", "housing");
                        bundle.putString("houseId", houseId);
                        ActUtil.add_activity(mActivity, Share_Itemadd_List_Activity.class, bundle, 1, true, 0);
                    } else {
                        Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                    }
                    break;
                case R.id.menu_balance:
                    dlg.dismiss();
                    if (Find_Auth_Utils.findAuthById("/cotenantHousingController/intoouttable.action")) {
                        bundle.putString("houseId", houseId);
                        bundle.putString("type", "housing");
                        ActUtil.add_activity(mActivity, Whole_Balance_List_Activity.class, bundle, 1, true, 0);
                    } else {
                        Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                    }
                    break;
                // The audit target follows the current content page: page 0 audits the house
                // record (id1, houseId, isPass) and page 1 audits the tenant record (id2,
                // tenantsId, isPass1). Because startActivityForResult is called on the fragment,
                // request code 1001 comes back to this fragment.
                case R.id.item_check:
                    dlg1.dismiss();
                    if (Find_Auth_Utils.findAuthById("/housingController/housingTenantsCheckBeFore.action")) {
                        boolean hasPass;
                        if (viewPager.getCurrentItem() == 0) {
                            checkid = id1;
                            indexs = "0";
                            type = "housing";
                            fkid = houseId;
                            hasPass = isPass;
                        } else {
                            indexs = "1";
                            checkid = id2;
                            type = "tenants";
                            fkid = tenantsId;
                            hasPass = isPass1;
                        }
                        saleType = "housing";
                        Intent in = new Intent(getActivity(), Activity_Preleasereview.class);
                        in.putExtra("checkid", checkid);
                        in.putExtra("type", type);
                        in.putExtra("saleType", saleType);
                        in.putExtra("fkid", fkid);
                        in.putExtra("hasPass", hasPass);
                        in.putExtra("indexs", indexs);
                        startActivityForResult(in, 1001);
                        // Called right after starting the activity so the new screen slides in
                        // from the left while this one stays in place.
                        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.nothing);
                    } else {
                        Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                    }
                    break;
                // Follow-ups, network and decoration lists open without a permission check.
                case R.id.menu_follow:
                    dlg.dismiss();
                    bundle.putString("houseId", houseId);
                    bundle.putString("type", "housing");
                    ActUtil.add_activity(mActivity, Whole_Follow_List_Activity.class, bundle, 1, true, 0);
                    break;
                case R.id.menu_net:
                    dlg.dismiss();
                    bundle.putString("houseId", houseId);
                    bundle.putString("type", "housing");
                    ActUtil.add_activity(mActivity, Share_Net_Main_Activity.class, bundle, 1, true, 0);
                    break;
                case R.id.menu_contract:
                    dlg.dismiss();
                    bundle.putString("siginType", siginType);
                    bundle.putString("houseId", houseId);
                    bundle.putString("tenantsid", tenantsId);
                    bundle.putString("type", "housing");
                    // Passes siginType from the detail reply so the contract list knows which
                    // signing mode applies; the fourth ActUtil argument is false here, unlike most
                    // other launches.
                    ActUtil.add_activity(mActivity, Share_Contract_CA_List_Activity.class, bundle, 1, false, 0);
                    break;
                case R.id.menu_decoration:
                    dlg.dismiss();
                    bundle.putString("houseId", houseId);
                    bundle.putString("saleType", "housing");
                    ActUtil.add_activity(mActivity, Share_Decoration_List_Activity.class, bundle, 1, true, 0);
                    break;
                case R.id.checkoutrecoder_ll:
                    dlg.dismiss();
                    // Check-out records use request code 1107, and the house type is sent under
                    // the lower-case key "saletype".
                    if (Find_Auth_Utils.findAuthById("/tenantsCheckOutController/tenantcheckoutShow.action")) {
                        bundle.putString("houseId", houseId);
                        bundle.putString("saletype", "housing");
                        ActUtil.add_activity(mActivity, Activity_CheckOutRecoderList.class, bundle, 1, true, 1107);
                    } else {
                        Ctoast.show("您无权限！", Toast.LENGTH_SHORT);
                    }
                    break;
                case R.id.d_btn:  //定金操作项：已下定金时取消，否则新增
                    dlg.dismiss();
                    // hasDeposite comes from the last detail reply: an existing deposit can be
                    // cancelled, otherwise the deposit form opens in create mode with an empty
                    // earnestId and price.
                    if (hasDeposite) {
                        if (Find_Auth_Utils.findAuthById("/hostingController/earnestcancel.action")) {
                            isSureDeletedDialog();
                        } else {
                            Ctoast.show("您无权限！", Toast.LENGTH_SHORT);
                        }
                    } else {
                        bundle.putString("houseId", houseId);
                        bundle.putString("type", "housing");
                        bundle.putString("earnestId", "");
                        bundle.putString("price", "");
                        bundle.putBoolean("isEdit", false);
                        ActUtil.add_activity(mActivity, Whole_Deposite_Activity.class, bundle, 1, true, 8);
                    }

                    break;
                // Opens the same deposit form in edit mode, prefilled with earnestid and dprice
                // (the pricing amount) from the detail reply.
                case R.id.edit_btn:
                    dlg.dismiss();
                    bundle.putString("houseId", houseId);
                    bundle.putString("type", "housing");
                    bundle.putString("earnestId", earnestid);
                    bundle.putString("price", dprice);
                    bundle.putBoolean("isEdit", true);
                    ActUtil.add_activity(mActivity, Whole_Deposite_Activity.class, bundle, 1, true, 8);
                    break;
                case R.id.edit_rent:
                    dlg1.dismiss();
                    addRenter();
                    break;
                // An empty id means no tenant, so the item acts as pricing; otherwise it acts as
                // electronic signing. performClick reuses those buttons' listeners and their
                // checks, and it works even while the buttons are hidden.
                case R.id.contract:
                    dlg1.dismiss();
                    if ("".equals(id)) {
                        pricing_wholerenter.performClick();
                    } else {
                        contract_whole.performClick();
                    }
                    break;
                case R.id.sublet_ll:
                    dlg1.dismiss();
                    // A sublet needs a tenant; the null check covers a missing "tenantsId"
                    // argument before the first reply arrives.
                    if (tenantsId == null || "".equals(tenantsId)) {
                        Ctoast.show("该房间还未出租，不能转租", Toast.LENGTH_SHORT);
                    } else {
                        if (Find_Auth_Utils.findAuthById("/housingController/subleaseAndcheckout.action")) {
                            bundle.putString("tenantsId", tenantsId);
                            bundle.putString("housingId", houseId);
                            bundle.putString("leasetype", "whole");
                            ActUtil.add_activity(mActivity, Activity_Sublet.class, bundle, 1, true, 1101);
                        } else {
                            Ctoast.show("您无权限！", Toast.LENGTH_SHORT);
                        }
                    }
                    break;
                // Check-out starts a chain: getHadDebt checks for unpaid debt, getCheckOutType
                // then picks the check-out flow, and getHasCheckOut finally checks for a pending
                // request.
                case R.id.checkoutforwhole_ll:
                    dlg1.dismiss();
                    if (tenantsId == null || "".equals(tenantsId)) {
                        Ctoast.show("该房间还未出租，不能退房", Toast.LENGTH_SHORT);
                    } else {
                        if (Find_Auth_Utils.findAuthById("/housingController/subleaseAndcheckout.action")) {
                            getHadDebt();
                        } else {
                            Ctoast.show("您无权限！", Toast.LENGTH_SHORT);
                        }
                    }
                    break;
                case R.id.renewal_ll:
                    // dlg1 is dismissed when there is no tenant and after a successful launch, but
                    // not when the permission check fails.
                    if (tenantsId == null || tenantsId.equals("")) {
                        Ctoast.show("该房间还未出租，不能续约！", Toast.LENGTH_SHORT);
                        dlg1.dismiss();
                    } else {
                        if (Find_Auth_Utils.findAuthById("/housingController/lanlordAndtenantsContinue.action")) {
                            bundle.putString("tenantsId", tenantsId);
                            bundle.putString("housingId", houseId);
                            bundle.putString("leasetype", "housing");
                            ActUtil.add_activity(mActivity, Activity_Renewal.class, bundle, 1, true, 0);
                            dlg1.dismiss();
                        } else {
                            Ctoast.show("您无权限！", Toast.LENGTH_SHORT);
                        }
                    }

                    break;
                case R.id.rentrepair_ll:

                    dlg1.dismiss();
                    rentRepair();

                    break;
                case R.id.addfollow:

                    dlg1.dismiss();
                    addFollow(bundle);

                    break;
                case R.id.edit_house:
                    dlg1.dismiss();
                    bundle.putString("houseId", houseId);
                    bundle.putString("isEdit", "true");
                    // CommonClient.getChangeInfoPermission receives the user id, the target
                    // record, the house audit flag and status, the target activity and the bundle,
                    // and handles opening the edit screen itself.
                    Bean_GetChangePermission info = new Bean_GetChangePermission(Find_User_Company_Utils.FindUser().getUserid(), houseId, "housing", "housing", "/housingController/updateHousingAndTenants.action", ischeckbefore + "", checkstatusbefore);
                    CommonClient.getChangeInfoPermission(info, mActivity, Whole_Add_Edit_Activity.class, bundle, 1, true, 8, false);
                    break;
                case R.id.delivery:
                    dlg1.dismiss();

                    getInfoIsHad(tenantsId); //判断是否已经有交割单

                    break;
                case R.id.add_decoration:
                    dlg1.dismiss();
                    if (Find_Auth_Utils.findAuthById("/housingDecorateController/addDecorate.action")) {
                        // remark4 equal to "2" blocks new progress entries and shows the
                        // decoration-finished toast. The house id is put under both "houseId" and
                        // "housingid".
                        if (!"2".equals(remark4)) {

                            bundle.putString("houseId", houseId);
                            bundle.putString("housingid", houseId);

                            bundle.putString("saleType", "housing");
                            bundle.putBoolean("isEdit", false);
                            bundle.putString("type", "housing");
                            ActUtil.add_activity(mActivity, Share_Decoration_Add_Progress_Activity.class, bundle, 1, true, 8);
                        } else {
                            Ctoast.show("装修已完成，不能添加进展！", Toast.LENGTH_SHORT);
                        }

                    } else {
                        Ctoast.show("您无权限！", Toast.LENGTH_SHORT);
                    }
                    break;
                case R.id.itemadd:
                    dlg1.dismiss();
                    bundle.putString("houseId", houseId);
                    bundle.putString("type", "housing");
                    ActUtil.add_activity(mActivity, Share_Itemadd_Activity.class, bundle, 1, true, 0);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Maps the header tabs to content pages. The page listener then updates the cursor colours and
     * the bottom bar.
     */
    private View.OnClickListener onclicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.basicmsg:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.trusteeshipmsg:
                    viewPager.setCurrentItem(1);
                    break;
                case R.id.rentermsg:
                    viewPager.setCurrentItem(2);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * id and tenantsId are both set from tenants.id in each reply; an empty id means the property
     * has no tenant, which drives most of the menu and bottom-bar branches. houseId comes from the
     * fragment arguments.
     */
    private String id = "", dprice;
    public String houseId = "";
    public String housingId = "", tenantsId = "";
    /**
     * The page requested through init. It is only overwritten by a non-empty argument, so reloads
     * started with init("") keep the last requested page.
     */
    private String indexxs = "";
    /**
     * Values from the housing and earnest objects of the detail reply. earnestid and receiptid
     * identify the deposit and its receipt, sendmail and sendtime describe a sent receipt, and
     * rentedPrice is passed to the new-way check-out screen.
     */
    private String dmoney, receiptid, earnestid, id1 = "", id2 = "", sendmail, sendtime, rentedPrice;
    /**
     * ischeckbefore comes from the housing object, and ischeck2before from the tenants object;
     * both are sent as strings to the change-permission request. isCheck and isCheck1 control the
     * audit links on the two pages.
     */
    private boolean isRentOK = false, ischeck2before = false, ischeckbefore = false, isCheck = false, isCheck1 = false;
    /**
     * House and tenant audit states are kept as the server's strings "0", "1" or "2". remark4 is
     * the decoration state and dpriceId is the pricing record passed to the fix-price screen.
     */
    private String checkstatusbefore = "", checkstatusbefore2 = "", remark4, dpriceId, phone;

    /**
     * Parses the detail reply and fills every view. getString and getJSONObject throw when a key
     * is missing, which jumps to the catch block and shows the error page, while optString falls
     * back to "". Fields parsed before the failing key keep their new values.
     */
    private HttpCallBack httpBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            Clog.log("start:" + App.siteUrl + "hostingController/getdetails.action?n=xx" + params1.getUrlParams().toString());
            super.onPreStart();
        }

        @Override
        public void onSuccess(String t) {
            System.out.println("ssssssss->" + t);
            String responseStr = new String(t);
            Clog.log(responseStr);
            super.onSuccess(t);
            try {
                JSONObject jsonObj = new JSONObject(responseStr);

                // These three keys must be present in every reply; smarttype is only required when
                // the lock type is "guojia".
                lockType = jsonObj.getString("lockType");
                smartLock = jsonObj.getString("smartLock");
                electricity = jsonObj.getString("electricity");

                if(lockType.equals("guojia")){
                    smarttype = jsonObj.getString("smarttype");
                }
                JSONObject houseObj = jsonObj.getJSONObject("housing");
                housingId = houseObj.optString("id");
                // The earnest object is optional; replacing null with an empty object lets the
                // later optString calls return "" instead of failing.
                JSONObject earnObj = jsonObj.optJSONObject("earnest");
                if (earnObj == null) {
                    earnObj = new JSONObject();
                }

                // The tenants object must be present even when there is no tenant; in that case
                // its id reads as "".
                JSONObject guestObj = jsonObj.getJSONObject("tenants");
                tenantsId = guestObj.optString("id");
                id = guestObj.optString("id");

                // Used in the share title, for example "AreaX Road 5 3-2-1" for houseArea "AreaX",
                // propertyAdrr "Road 5" and houseDoor "3-2-1".
                houseArea = houseObj.optString("houseArea") + " " + houseObj.optString("propertyAdrr") + " " + houseObj.optString("houseDoor");
                hostMan = houseObj.getString("houseName");
                receiptid = earnObj.optString("receiptid");

                sendmail = earnObj.optString("sendemail");
                sendtime = earnObj.optString("sendtime");

                if ("1".equals(earnObj.optString("issend"))) {//判断收条是否发送
                    isSendTip = true;
                    send_dmoney.setText("查看收条");
                } else {
                    isSendTip = false;
                    send_dmoney.setText("发送收条");
                }
                if ("1".equals(earnObj.optString("signature"))) {//判断收条是否签名
                    isSignTip = true;
                } else {
                    isSignTip = false;
                }

                // An installsize of 0 means no contract template, so the contract button only
                // shows a toast. Otherwise the contract object must be present, and isFaceToFace
                // keeps its previous value when isupload_img is null.
                if (0 == jsonObj.getInt("installsize"))
                    isSetConstract = false;
                else {
                    isSetConstract = true;
                    JSONObject contractObj = jsonObj.getJSONObject("contract");
                    System.out.println("-contract------>" + contractObj.toString());
                    siginType = contractObj.getString("sigintype");
                    if (!contractObj.isNull("isupload_img")) {
                        isFaceToFace = contractObj.getString("isupload_img");
                    }
                }

                // The house audit badge follows the top-level ischeckbefore: status "0" is not yet
                // audited, "1" passed and "2" rejected. Any other status leaves both the badge
                // image and isPass unchanged from the previous load.
                ImageView img_check = (ImageView) view1.findViewById(R.id.img_check);
                id1 = houseObj.getString("checkbeforeid");
                if (jsonObj.getString("ischeckbefore").equals("true")) {
                    img_check.setVisibility(View.VISIBLE);
                    isCheck = true;
                    if (houseObj.getString("checkstatusbefore").equals("0")) {
                        img_check.setBackgroundResource(R.mipmap.img_notaduited);
                        isPass = false;
                    } else if (houseObj.getString("checkstatusbefore").equals("1")) {
                        img_check.setBackgroundResource(R.mipmap.img_pass);
                        isPass = true;
                    } else if (houseObj.getString("checkstatusbefore").equals("2")) {
                        img_check.setBackgroundResource(R.mipmap.img_turndown);
                        isPass = false;
                    }
                } else if (jsonObj.getString("ischeckbefore").equals("false")) {
                    img_check.setVisibility(View.GONE);
                    isCheck = false;
                    isPass = false;
                }

                // Tenant audit data exists only when ischeck2before is present on the tenants
                // object. If it is missing, the tenant audit link and badge are hidden and the
                // record counts as not passed.
                ImageView img_zuke_check = (ImageView) view2.findViewById(R.id.img_zuke_check);
                if (!guestObj.isNull("ischeck2before")) {
                    isRentOK = true;
                    isCheck1 = true;
                    id2 = guestObj.getString("checkbeforeid");
                    if (guestObj.getString("ischeck2before").equals("true")) {
                        ischeck2before = true;
                        img_zuke_check.setVisibility(View.VISIBLE);
                        if (guestObj.getString("checkstatusbefore").equals("0")) {
                            isPass1 = false;
                            checkstatusbefore2 = "0";
                            img_zuke_check.setBackgroundResource(R.mipmap.img_notaduited);
                        } else if (guestObj.getString("checkstatusbefore").equals("1")) {
                            checkstatusbefore2 = "1";
                            isPass1 = true;
                            img_zuke_check.setBackgroundResource(R.mipmap.img_pass);
                        } else if (guestObj.getString("checkstatusbefore").equals("2")) {
                            checkstatusbefore2 = "2";
                            isPass1 = false;
                            img_zuke_check.setBackgroundResource(R.mipmap.img_turndown);
                        }
                    } else if (guestObj.getString("ischeck2before").equals("false")) {
                        ischeck2before = false;
                        isCheck1 = false;
                        isPass1 = false;
                        img_zuke_check.setVisibility(View.GONE);
                    }

                } else {
                    isRentOK = false;
                    isCheck1 = false;
                    isPass1 = false;
                    img_zuke_check.setVisibility(View.GONE);
                }
                // This flag is read from the housing object, separately from the top-level one
                // that drives the badge. It and checkstatusbefore are sent with the house edit
                // permission request.
                if (!houseObj.isNull("ischeckbefore")) {
                    if ("true".equals(houseObj.getString("ischeckbefore"))) {
                        ischeckbefore = true;
                    } else {
                        ischeckbefore = false;
                    }
                    checkstatusbefore = houseObj.getString("checkstatusbefore");
                } else {
                    ischeckbefore = false;
                }
                ((TextView) view1.findViewById(R.id.code)).setText(houseObj.getString("houseCode"));
                ((TextView) view1.findViewById(R.id.houseName)).setText(jsonObj.getString("stewardname"));
                ((TextView) view1.findViewById(R.id.housePhone)).setText(jsonObj.getString("stewardPhone"));
                ((TextView) view1.findViewById(R.id.housePhone)).setOnClickListener(new MyClick(jsonObj.getString("stewardPhone")));
                ((TextView) view1.findViewById(R.id.clerkName)).setText(jsonObj.getString("hostingSalesmanname"));
                ((TextView) view1.findViewById(R.id.clerkPhone)).setText(jsonObj.getString("hostingSalesmanphone"));
                ((TextView) view1.findViewById(R.id.clerkPhone)).setOnClickListener(new MyClick(jsonObj.getString("hostingSalesmanphone")));
                ((TextView) view1.findViewById(R.id.hoseType)).setText(houseObj.getString("houseDoor"));
                // bundleResult keeps raw or rounded values so that the caller can refresh its row
                // when isChange is true.
                bundleResult.putString("houseDoor", houseObj.getString("houseDoor"));
                ((TextView) view1.findViewById(R.id.store)).setText(houseObj.getString("store"));
                ((TextView) view1.findViewById(R.id.group)).setText(houseObj.getString("grouping"));
                // The store id sent to the template request comes from the top level of the reply,
                // while the shown store name comes from the housing object.
                storeId = jsonObj.getString("store");
                bundleResult.putString("store", houseObj.getString("store"));

                ((TextView) view1.findViewById(R.id.houseStyle)).setText(houseObj.getString("decorateType"));
                ((TextView) view1.findViewById(R.id.licenseAddress)).setText(houseObj.getString("propertynum"));
                ((TextView) view1.findViewById(R.id.hostName)).setText(houseObj.getString("houseName"));
                ((TextView) view1.findViewById(R.id.adress)).setText(houseObj.getString("houseArea") + " " + houseObj.getString("propertyAdrr") + " " + houseObj.getString("houseNumber"));
                bundleResult.putString("houseArea", houseObj.getString("houseArea"));
                bundleResult.putString("propertyAdrr", houseObj.getString("propertyAdrr"));
                bundleResult.putString("houseNumber", houseObj.getString("houseNumber"));
                ((TextView) view1.findViewById(R.id.hostSize)).setText(CtransUtil.round(houseObj.getString("buildingArea")));
                ((TextView) view1.findViewById(R.id.water)).setText(CtransUtil.round(houseObj.getString("water")));
                ((TextView) view1.findViewById(R.id.elec)).setText(CtransUtil.round(houseObj.getString("electricity")));
                ((TextView) view1.findViewById(R.id.gas)).setText(CtransUtil.round(houseObj.getString("gas")));
                ((TextView) view1.findViewById(R.id.set)).setText(houseObj.getString("houseConfig"));

                // Passed as "priceId" to the fix-price screen.
                dpriceId = houseObj.optString("pricingid");

                dmoney = houseObj.optString("");
                remark4 = houseObj.optString("remark4");
                // The pricing amount; it prefills the share dialog's rent field and the deposit
                // edit form, and it is passed as "price" when adding a tenant.
                dprice = houseObj.optString("pricingmoney");
                earnestid = houseObj.optString("earnestid");
                // Price, deposit, rent increase, id card and landlord phone are only shown with
                // the showphone permission; otherwise each shows "***" and the bar label is
                // masked.
                if (Find_Auth_Utils.findAuthById("/housingController/showphone.action")) {
                    ((TextView) view1.findViewById(R.id.jeoPrice)).setText(CtransUtil.round(houseObj.getString("joePrice")));
                    ((TextView) view1.findViewById(R.id.jeoMoney)).setText(CtransUtil.round(houseObj.getString("hostingDepositMoney")));
                    ((TextView) view1.findViewById(R.id.hIncrease)).setText(houseObj.getString("addAppoint"));
                    ((TextView) view1.findViewById(R.id.hostId)).setText(houseObj.getString("idCard"));
                    ((TextView) view1.findViewById(R.id.hostPhone)).setText(houseObj.getString("housingPhone"));
                    housePhone = houseObj.getString("housingPhone") + "(房东)";
                } else {
                    housePhone = "***(房东)";
                    ((TextView) view1.findViewById(R.id.jeoPrice)).setText("***");
                    ((TextView) view1.findViewById(R.id.jeoMoney)).setText("***");
                    ((TextView) view1.findViewById(R.id.hostId)).setText("***");
                    ((TextView) view1.findViewById(R.id.hIncrease)).setText("***");
                    ((TextView) view1.findViewById(R.id.hostPhone)).setText("***");
                }
                bundleResult.putString("jeoPrice", CtransUtil.round(houseObj.getString("joePrice")));
                // The real number is kept for dialling even when masked on screen, so the call
                // button checks the permission again before dialling.
                hPhone = houseObj.getString("housingPhone");

                phone = houseObj.getString("housingPhone");
                // Page 0 is shown first, so the bar starts with the landlord label and phone holds
                // the landlord number.
                tvPhone.setText(housePhone);
                ((TextView) view1.findViewById(R.id.hStartTime)).setText(Ctime.getTimestampToString(houseObj.getString("hostingCreatetime")));
                ((TextView) view1.findViewById(R.id.hEndTime)).setText(Ctime.getTimestampToString(houseObj.getString("hostingEndtime")));
                ((TextView) view1.findViewById(R.id.hJeoDate)).setText(houseObj.getString("hostinglimitdate"));
                ((TextView) view1.findViewById(R.id.hSignTime)).setText(Ctime.getTimestampToString(houseObj.getString("signingTime")));
                ((TextView) view1.findViewById(R.id.noDate)).setText(houseObj.getString("vacancyTime").equals("") ? "" : houseObj.getString("vacancyTime") + "天");
                ((TextView) view1.findViewById(R.id.hContractType)).setText(houseObj.getString("hostingContractType"));
                ((TextView) view1.findViewById(R.id.hPayway)).setText(houseObj.getString("paymentMethod"));
                ((TextView) view1.findViewById(R.id.decorationDate)).setText(houseObj.getString("fitmentDate").equals("") ? "" : houseObj.getString("fitmentDate") + "天");
                ((TextView) view1.findViewById(R.id.moneyFrom)).setText(houseObj.getString("paragraphName"));
                ((TextView) view1.findViewById(R.id.hWriteMan)).setText(houseObj.getString("registerName"));
                ((TextView) view1.findViewById(R.id.hBusnessMan)).setText(houseObj.getString("hostingSalesmanName"));
                ((TextView) view1.findViewById(R.id.bankNumber)).setText(houseObj.getString("bankNumber"));
                ((TextView) view1.findViewById(R.id.bankName)).setText(houseObj.getString("bankType"));
                ((TextView) view1.findViewById(R.id.hRemark)).setText(houseObj.getString("houseNote"));


                // With no tenant and tag "1", the tenant page becomes either an add-deposit page
                // or a deposit page. For example, id "", tag "1" and earnestid "E1" give
                // hasDeposite true and isRent false, so view4 is used. With earnestid "", isRent
                // stays true and view2 is used.
                if ("".equals(guestObj.optString("id")) && "1".equals(houseObj.optString("tag"))) {//此处判断是出租还是定金
                    tenantsName = "";
                    tenantsphone = "";
                    view.findViewById(R.id.dLine).setVisibility(View.VISIBLE);
                    if ("".equals(earnestid)) {
                        hasDeposite = false;
                        isRent = true;
                        ((TextView) view.findViewById(R.id.dText)).setText("租客定金");
                    } else {
                        hasDeposite = true;
                        isRent = false;
                        ((TextView) view.findViewById(R.id.dText)).setText("租客已定");
                    }
                } else {
                    // With a tenant (or a tag other than "1"), the deposit button is hidden, and
                    // the tenant's name and phone must be present in the reply or parsing fails.
                    isRent = true;
                    deposite_ll.setVisibility(View.GONE);
                    view.findViewById(R.id.dLine).setVisibility(View.GONE);
                    tenantsName = guestObj.getString("name");
                    tenantsphone = guestObj.getString("phone");
                }
                if (isRent) {//租客信息

                    // The tenant page is only filled when a name is present; otherwise the bar
                    // label on page 1 reads as no tenant.
                    if (!guestObj.isNull("name")) {
                        ((TextView) view2.findViewById(R.id.rentName)).setText(guestObj.getString("name"));
                        if (Find_Auth_Utils.findAuthById("/housingController/showphone1.action")) {
                            ((TextView) view2.findViewById(R.id.rentId)).setText(guestObj.getString("tenantsIdcard"));
                            ((TextView) view2.findViewById(R.id.rentPrice)).setText(CtransUtil.round(guestObj.getString("rentsMoneyShow")));
                            ((TextView) view2.findViewById(R.id.deposit)).setText(CtransUtil.round(guestObj.getString("tenantsDepositMoney")));
                            ((TextView) view2.findViewById(R.id.rentPhone)).setText(guestObj.getString("phone"));
                            // Sensitive tenant fields need showphone1, a different permission from
                            // the landlord fields.
                            rentPhone = guestObj.getString("phone") + "(租客)";
                        } else {
                            ((TextView) view2.findViewById(R.id.rentId)).setText("***");
                            ((TextView) view2.findViewById(R.id.rentPrice)).setText("***");
                            ((TextView) view2.findViewById(R.id.deposit)).setText("***");
                            ((TextView) view2.findViewById(R.id.rentPhone)).setText("***");
                            rentPhone = "***(租客)";
                        }

                        // Stored in bundleResult whatever the permission, since it is for the
                        // caller and not for display.
                        bundleResult.putString("rentPrice", CtransUtil.round(guestObj.getString("rentsMoneyShow")));
                        rPhone = guestObj.getString("phone");
                        ((TextView) view2.findViewById(R.id.rElec)).setText(CtransUtil.round(guestObj.getString("tenantElectricity")));
                        ((TextView) view2.findViewById(R.id.rWater)).setText(CtransUtil.round(guestObj.getString("tenantWater")));
                        ((TextView) view2.findViewById(R.id.rGas)).setText(CtransUtil.round(guestObj.getString("tenantGas")));
                        ((TextView) view2.findViewById(R.id.key)).setText(guestObj.getString("keyCount"));
                        ((TextView) view2.findViewById(R.id.outsaler)).setText(guestObj.getString("tenantsSalesmanName"));
                        ((TextView) view2.findViewById(R.id.liveType)).setText(guestObj.getString("inNature"));
                        ((TextView) view2.findViewById(R.id.door)).setText(guestObj.getString("doorCard"));
                        ((TextView) view2.findViewById(R.id.rentTime)).setText(Ctime.getTimestampToString(guestObj.getString("leaseStarttime")));
                        ((TextView) view2.findViewById(R.id.rEndTime)).setText(Ctime.getTimestampToString(guestObj.getString("leaseEndtime")));
                        ((TextView) view2.findViewById(R.id.rSignTime)).setText(Ctime.getTimestampToString(guestObj.getString("signingTime")));
                        ((TextView) view2.findViewById(R.id.rContractType)).setText(guestObj.getString("tenantsContractNature"));
                        ((TextView) view2.findViewById(R.id.rIncrease)).setText(guestObj.getString("addAppoint"));
                        ((TextView) view2.findViewById(R.id.helpMan)).setText(guestObj.getString("assistName"));
                        ((TextView) view2.findViewById(R.id.rentWriteMan)).setText(guestObj.getString("registerName"));
                        ((TextView) view2.findViewById(R.id.writeTime)).setText(Ctime.getTimestampToString(guestObj.getString("createtime")));
                        ((TextView) view2.findViewById(R.id.rPayWay)).setText(guestObj.getString("paymentMethods"));
                        ((TextView) view2.findViewById(R.id.guestremark)).setText(guestObj.getString("tenantNote"));
                    } else {
                        rentPhone = "(无租客)";
                    }
                } else {//定金信息
                    ((TextView) view4.findViewById(R.id.guest)).setText(earnObj.getString("name") == null ? "" : earnObj.getString("name"));
                    // The deposit page uses the same showphone1 permission for the money and phone
                    // fields. The rent label shows the pricing amount with an "already reserved"
                    // suffix.
                    if (Find_Auth_Utils.findAuthById("/housingController/showphone1.action")) {
                        ((TextView) view4.findViewById(R.id.dmoney)).setText(CtransUtil.round(earnObj.getString("depositMoney")));
                        ((TextView) view4.findViewById(R.id.rentsMoney)).setText(houseObj.getString("pricingmoney") + "元/月【已定】");
                        rentPhone = earnObj.getString("phone") + "(租客)";
                        ((TextView) view4.findViewById(R.id.guestphone)).setText(earnObj.optString("phone"));
                        ((TextView) view4.findViewById(R.id.dprice)).setText(CtransUtil.round(earnObj.optString("earnestMoney")));
                    } else {

                        ((TextView) view4.findViewById(R.id.dmoney)).setText("***");
                        ((TextView) view4.findViewById(R.id.rentsMoney)).setText("***元/月【已定】");
                        rentPhone = "***(租客)";
                        ((TextView) view4.findViewById(R.id.guestphone)).setText("***");
                        ((TextView) view4.findViewById(R.id.dprice)).setText("***");
                    }
                    // The limit field is built from limitYear, limitMonth and limitDay with the
                    // year, month and day characters, so 1, 2 and 3 read as "1年2月3日".
                    bundleResult.putString("pricingmoney", houseObj.getString("pricingmoney"));
                    ((TextView) view4.findViewById(R.id.paytime)).setText(Ctime.getTimestampToString(earnObj.optString("earnestTime")));
                    ((TextView) view4.findViewById(R.id.limite)).setText(earnObj.optString("limitYear") + "年" + earnObj.optString("limitMonth") + "月" + earnObj.optString("limitDay") + "日");
                    ((TextView) view4.findViewById(R.id.startTime)).setText(Ctime.getTimestampToString(earnObj.optString("starttime")));
                    ((TextView) view4.findViewById(R.id.dlimite)).setText(Ctime.getTimestampToString(earnObj.optString("validTime")));
                    ((TextView) view4.findViewById(R.id.askmoney)).setText(earnObj.optString("rentsMoney"));
                    ((TextView) view4.findViewById(R.id.workman)).setText(earnObj.optString("salesmanName"));
                    ((TextView) view4.findViewById(R.id.payway)).setText(earnObj.optString("payMethod"));
                    ((TextView) view4.findViewById(R.id.remark)).setText(earnObj.optString("remark"));
                }

                //顶部照片地址
                JSONArray imgArr = jsonObj.getJSONArray("imgurl");
                // Starts the asynchronous photo requests for the top pager; the document pages
                // appear only after both of its nested requests return.
                initTopPager(imgArr);
                //循环遍历访问所有照片
                imgView.picUrlArr = new ArrayList<>();

                // Photos are capped at 14, so the add button disappears once 14 or more URLs are
                // returned.
                if (imgArr.length() < 14) {  // 不足14张时显示添加照片
                    addpic.setVisibility(View.VISIBLE);
                    picNum = 14 - imgArr.length();
                } else {
                    addpic.setVisibility(View.GONE);

                }
                // The gallery list is rebuilt on each load, and the first URL becomes the share
                // thumbnail.
                for (int i = 0; i < imgArr.length(); i++) {
                    Clog.log("---循环");
                    imgView.picUrlArr.add(imgArr.opt(i).toString());
                    if (i == 0) {
                        imgurl = imgArr.opt(i).toString();
                    }
                }
                imgView.init();
                // The adapter is rebuilt on each load because page 1 can switch between view2 and
                // view4 after a deposit or tenant change.
                viewPager.removeAllViews();
                viewlist.clear();
                viewlist.add(view1);
                if (isRent) {
                    viewlist.add(view2);
                } else {
                    viewlist.add(view4);

                }
                myPagerAdapter = new MyPagerAdapter(viewlist);
                viewPager.setAdapter(myPagerAdapter);
                // Only "0" and "1" select a page; any other non-empty value leaves the pager on
                // its default item.
                if (!TextUtils.isEmpty(indexxs)) {
                    // 按传入的页签定位页面
                    if ("0".equals(indexxs)) {
                        viewPager.setCurrentItem(0);
                    } else if ("1".equals(indexxs)) {
                        viewPager.setCurrentItem(1);
                    }

                }
                loadView.showCont();
                // The audit links are made invisible rather than gone so the page layout keeps its
                // space.
                if (isCheck) {
                    tv_zuqian.setVisibility(View.VISIBLE);
                } else {
                    tv_zuqian.setVisibility(View.INVISIBLE);
                }
                if (isCheck1) {
                    tv_zuqian_zuke.setVisibility(View.VISIBLE);
                } else {
                    tv_zuqian_zuke.setVisibility(View.INVISIBLE);
                }

                // Unlike the menu's audit item, this link always opens the house audit, whatever
                // page is showing.
                tv_zuqian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Find_Auth_Utils.findAuthById("/housingController/housingTenantsCheckBeFore.action")) {
                            checkid = id1;
                            indexs = "0";
                            type = "housing";
                            fkid = houseId;
                            boolean hasPass = isPass;

                            saleType = "housing";
                            Intent in = new Intent(getActivity(), Activity_Preleasereview.class);
                            in.putExtra("checkid", checkid);
                            in.putExtra("type", type);
                            in.putExtra("saleType", saleType);
                            in.putExtra("fkid", fkid);
                            in.putExtra("hasPass", hasPass);
                            in.putExtra("indexs", indexs);
                            startActivityForResult(in, 1001);
                            mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.nothing);
                        } else {
                            Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                        }
                    }
                });
                // checkid is overwritten with id2 before use, so the tenant audit always receives
                // the tenant's check record id.
                tv_zuqian_zuke.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Find_Auth_Utils.findAuthById("/housingController/housingTenantsCheckBeFore.action")) {
                            checkid = id1;
                            indexs = "1";
                            checkid = id2;
                            type = "tenants";
                            fkid = tenantsId;
                            boolean hasPass = isPass1;
                            saleType = "housing";
                            Intent in = new Intent(getActivity(), Activity_Preleasereview.class);
                            in.putExtra("checkid", checkid);
                            in.putExtra("type", type);
                            in.putExtra("saleType", saleType);
                            in.putExtra("fkid", fkid);
                            in.putExtra("hasPass", hasPass);
                            in.putExtra("indexs", indexs);
                            startActivityForResult(in, 1001);
                            mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.nothing);
                        } else {
                            Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                        }
                    }
                });

            } catch (JSONException e) {
                // Reached when a required key is missing or has the wrong type; the loading view
                // shows a retry message.
                loadView.showWrong("读取数据出错，请点击刷新。");
                Clog.log(e.getMessage());
                e.printStackTrace();
            }
        }

        // Network failure only shows a toast and logs; the loading view is left as it was.
        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.showNetWrong();
            Clog.log("error:" + strMsg + "," + errorNo);
        }
    };
    /**
     * Request parameters for the first photo query in initTopPager. The argument array is built
     * when send is called, so changing these afterwards only affects requests built later.
     */
    String photo_fkid = "", photo_saleType = "";

    /**
     * Opens the preview screen with every extra photo for the record on the current page: the
     * house on page 0 and the tenant's room on page 1. An error is ignored, a null reply shows a
     * "no pictures" toast, and a reply whose list is null does nothing.
     */
    private void getPhoto() {
        if (Find_Auth_Utils.findAuthById("/housingController/updateShowPic.action")) {
            String fkid;
            String saleType;
            if (viewPager.getCurrentItem() == 0) {
                fkid = houseId;
                saleType = "housing";
            } else {
                fkid = tenantsId;
                saleType = "room";
            }

            new BaseRequest<GetPhotoResult>()
                    .send(new TypeToken<GetPhotoResult>() {
                            }, Config.FINDMOREIMG
                            , "",
                            new BaseRequest.ResultCallback<GetPhotoResult>() {
                                @Override
                                public void onError(String e) {

                                }

                                @Override
                                public void onResult(GetPhotoResult result) {
                                    if (result != null) {
                                        if (result.result != null) {
                                            ArrayList<String> urls = new ArrayList<String>();
                                            for (int i = 0; i < result.result.size(); i++) {
                                                urls.add(result.result.get(i).url);
                                            }

                                            Intent intent = new Intent(mContext, Activity_PreviewPicture.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("selectpage", 0);
                                            bundle.putStringArrayList("urls", urls);
                                            intent.putExtras(bundle);
                                            mContext.startActivity(intent);
                                        }
                                    } else {
                                        Ctoast.show("暂无图片", Toast.LENGTH_SHORT);
                                    }
                                }
                            }

                            , new String[]{fkid, saleType, Find_User_Company_Utils.FindUser().getCompanyid()}, "fkid", "saletype", "companyid");
        } else {
            Ctoast.show("您无此权限", Toast.LENGTH_SHORT);
        }

    }

    /**
     * Set from the housing object on each load and used in the share title.
     */
    private String houseArea;

    /**
     * Builds the whole view tree once, with the application context, and binds all listeners.
     * onCreateView then returns the same LoadingView root each time the view is recreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.whole_detail_base_fragment, null);
        // A fresh nonce for the first contract creation; the create callbacks replace it after
        // each reply.
        radmomStr = RandomUtils.random32();
        mHandler = new Handler();
        addbtn = (ImageView) view.findViewById(R.id.addbtn);
        sharebtn = (ImageView) view.findViewById(R.id.share);
        loadView = new LoadingView(mContext, this, view);
        tvbasci = (TextView) view.findViewById(R.id.basicmsg);
        tvrenter = (TextView) view.findViewById(R.id.rentermsg);
        tvPhone = (TextView) view.findViewById(R.id.phone);
        curson1 = (TextView) view.findViewById(R.id.curson1);
        curson2 = (TextView) view.findViewById(R.id.curson2);

        sureLayout = (LinearLayout) view.findViewById(R.id.sureLayout);
        phone_num_whole = (LinearLayout) view.findViewById(R.id.phone_num_whole);
        tvsure = (TextView) view.findViewById(R.id.sure);
        SetButton.setView(tvsure, mContext, R.color.light_bule_backgroud, R.color.bottomTxtHighLight);
        sureLayout.setVisibility(View.GONE);
        // The placeholder at index 0 of the template list has the value "", so this blocks
        // confirming until a real template is chosen.
        tvsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(conSp.getValue())) {
                    Ctoast.show("请选择合同模板", Toast.LENGTH_SHORT);
                } else {
                    addNewCon();//选择模板后的确定按钮，生成合同
                }
            }
        });
        tvbasci.setOnClickListener(onclicked);
        tvrenter.setOnClickListener(onclicked);

        sharebtn.setOnClickListener(menuClick);
        // Page 0 is active at start, so only the second cursor is reset here.
        curson2.setBackgroundColor(getResources().getColor(R.color.white));
        addfollow_whole = (LinearLayout) view.findViewById(R.id.addfollow_whole);
        repairandclean_ll = (LinearLayout) view.findViewById(R.id.repairandclean_ll);
        addfollow_whole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                addFollow(bundle);
            }
        });
        repairandclean_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rentRepair();
            }
        });
        view1 = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.whole_detail_host_msg_view, null);
        view2 = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.whole_detail_renter_msg_view, null);
        view4 = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.whole_detail_deposite_layout, null);
        tv_zuqian = (TextView) view1.findViewById(R.id.tv_zuqian);
        tv_zuqian_zuke = (TextView) view2.findViewById(R.id.tv_zuqian_zuke);
        send_dmoney = (TextView) view4.findViewById(R.id.send_dmoney);
        edit_dmoney = (TextView) view4.findViewById(R.id.edit_dmoney);
        cancle_dmoney = (TextView) view4.findViewById(R.id.cancle_dmoney);
        send_extra = (TextView) view4.findViewById(R.id.send_extra);
        send_transfer = (TextView) view4.findViewById(R.id.send_transfer);
        tv_look = (TextView) view1.findViewById(R.id.tv_look);
        tv_look_zuke = (TextView) view2.findViewById(R.id.tv_look_zuke);
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPhoto();

            }
        });
        tv_look_zuke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPhoto();

            }
        });
        // On screens narrower than 320 pixels, the five deposit action labels use the smaller list
        // text size so they fit in one row.
        WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;

        if (width < 320) {
            float small = getResources().getDimension(R.dimen.list_smalltxt_size);
            send_dmoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, small);
            edit_dmoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, small);
            cancle_dmoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, small);
            send_extra.setTextSize(TypedValue.COMPLEX_UNIT_PX, small);
            send_transfer.setTextSize(TypedValue.COMPLEX_UNIT_PX, small);

        }
        // NoDoubleClickListener guards against repeated taps. When a receipt was already sent it
        // opens in view mode with mail and time; otherwise checked() first confirms that a receipt
        // template exists.
        send_dmoney.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                super.onNoDoubleClick(view);

                if (hasDeposite) {
                    if (isSendTip) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("type", "housing");
                        bundle1.putString("roomid", "");
                        bundle1.putString("houseId", houseId);
                        bundle1.putString("earnestId", earnestid);
                        bundle1.putBoolean("hasSignture", isSignTip);
                        bundle1.putString("id", receiptid);
                        bundle1.putString("sendmail", sendmail);
                        bundle1.putString("sendtime", sendtime);
                        bundle1.putBoolean("islook", true);
                        ActUtil.add_activity(mActivity, Deposite_Contract_Tip_Activity.class, bundle1, 1, true, 13);
                    } else {
                        checked();
                    }
                } else {
                    Ctoast.show("暂无定金数据，请先下定金后再操作！", Toast.LENGTH_SHORT);
                }

            }
        });
        // Once a receipt has been sent the deposit amount is locked; before that the deposit form
        // opens in edit mode.
        edit_dmoney.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                super.onNoDoubleClick(view);
                if (isSendTip) {
                    Ctoast.show("发送收条后不能修改定金", Toast.LENGTH_SHORT);
                } else {
                    Bundle bundled = new Bundle();
                    bundled.putString("houseId", houseId);
                    bundled.putString("type", "housing");
                    bundled.putString("earnestId", earnestid);
                    bundled.putString("price", dprice);
                    bundled.putBoolean("isEdit", true);
                    ActUtil.add_activity(mActivity, Whole_Deposite_Activity.class, bundled, 1, true, 8);
                }
            }
        });
        // Same permission and confirmation path as the menu's cancel-deposit item.
        cancle_dmoney.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                super.onNoDoubleClick(view);
                if (Find_Auth_Utils.findAuthById("/hostingController/earnestcancel.action")) {
                    isSureDeletedDialog();
                } else {
                    Ctoast.show("您无权限！", Toast.LENGTH_SHORT);
                }
            }
        });

        send_extra.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                super.onNoDoubleClick(view);

                Bundle bundled = new Bundle();
                bundled.putString("houseId", houseId);
                bundled.putString("type", "housing");
                bundled.putString("earnestId", earnestid);
                ActUtil.add_activity(mActivity, Activity_Whole_Deposite_Extra.class, bundled, 1, true, 8);
            }
        });

        send_transfer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                super.onNoDoubleClick(view);

                Bundle bundled = new Bundle();
                bundled.putString("houseId", houseId);
                bundled.putString("type", "housing");
                bundled.putString("earnestId", earnestid);
                ActUtil.add_activity(mActivity, Activity_Whole_Deposite_Transfor.class, bundled, 1, true, 8);
            }
        });

        // Holds three pages: house photos, house documents and tenant documents. The tab
        // backgrounds follow the selected page.
        imageViewpager = (ViewPager) view.findViewById(R.id.imageViewpager);

        tv_housing_room = (TextView) view.findViewById(R.id.tv_housing_room);
        tv_housing_document = (TextView) view.findViewById(R.id.tv_housing_document);
        tv_room_document = (TextView) view.findViewById(R.id.tv_room_document);

        // Page 0 is highlighted at start to match the pager's initial item.
        tv_housing_room.setBackgroundResource(R.drawable.corners_blue_30dp);
        tv_housing_document.setBackgroundResource(R.drawable.corners_black_30dp);
        tv_room_document.setBackgroundResource(R.drawable.corners_black_30dp);
        //房源照片
        view_housing_room = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.viewpager_housing_room_photo, null);
        view_housing_document = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.viewpager_housing_document_photo, null);
        view_room_document = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.viewpager_room_document_photo, null);

        // Hidden until initTopPager knows how many photos exist.
        addpic_housing_room = (ImageView) view_housing_room.findViewById(R.id.addpic_housing_room);
        addpic_housing_room.setVisibility(View.GONE);
        addpic_housing_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Clog.log("添加房源照片 事件");
                Bundle bundle1 = new Bundle();
                bundle1.putInt("num", picNum);
                bundle1.putString("from", "wholeDetail");
                bundle1.putString("housingid", houseId);
                bundle1.putString("roomid", "");
                ActUtil.add_activity(mActivity, Post_Pic_Common_Activity.class, bundle1, 1, true, 7);
            }
        });
        housing_room_image = (ImageView) view_housing_room.findViewById(R.id.img);
        housing_document_image = (ImageView) view_housing_document.findViewById(R.id.img);
        room_document_image = (ImageView) view_room_document.findViewById(R.id.img);
        // Bound to the activity so Glide pauses and clears its loads with the activity's
        // lifecycle.
        mGlideRequestManager = Glide.with(getActivity());
        // 内容容器
        viewPager = (ViewPager) view.findViewById(R.id.viewpage);
        // Only recolours the three tabs. Page 2 also warns when there is no tenant, but it still
        // switches to that page.
        imageViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        tv_housing_room.setBackgroundResource(R.drawable.corners_blue_30dp);
                        tv_housing_document.setBackgroundResource(R.drawable.corners_black_30dp);
                        tv_room_document.setBackgroundResource(R.drawable.corners_black_30dp);
                        break;
                    case 1:
                        tv_housing_room.setBackgroundResource(R.drawable.corners_black_30dp);
                        tv_housing_document.setBackgroundResource(R.drawable.corners_blue_30dp);
                        tv_room_document.setBackgroundResource(R.drawable.corners_black_30dp);
                        break;
                    case 2:
                        if (TextUtils.isEmpty(tenantsId)) {
                            Ctoast.show("尚未出租", Toast.LENGTH_SHORT);
                        }
                        tv_housing_room.setBackgroundResource(R.drawable.corners_black_30dp);
                        tv_housing_document.setBackgroundResource(R.drawable.corners_black_30dp);
                        tv_room_document.setBackgroundResource(R.drawable.corners_blue_30dp);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Switches the bottom bar to the landlord or tenant side. Page 0 shows call, more, repair
        // and follow, with the landlord number. Page 1 depends on id and hasDeposite, and swaps
        // the phone and label to the tenant's.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        curson1.setBackgroundColor(getResources().getColor(R.color.light_bule_backgroud));
                        curson2.setBackgroundColor(getResources().getColor(R.color.white));
                        // phone is what the call button dials, so it must follow the page and not
                        // the last reply.
                        phone = hPhone;
                        Clog.log("-----" + hPhone);
                        tvPhone.setText(housePhone);
                        edit_rent_whole.setVisibility(View.GONE);
                        contract_whole.setVisibility(View.GONE);
                        delivery_wholerenter.setVisibility(View.GONE);
                        pricing_wholerenter.setVisibility(View.GONE);
                        deposite_ll.setVisibility(View.GONE);
                        tvCallPhone.setVisibility(View.VISIBLE);
                        phone_num_whole.setVisibility(View.VISIBLE);
                        more_ll.setVisibility(View.VISIBLE);
                        repairandclean_ll.setVisibility(View.VISIBLE);
                        addfollow_whole.setVisibility(View.VISIBLE);
                        // The hidden buttons get a fixed width here so that a later switch to page
                        // 1 starts from known sizes.
                        deposite_ll.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.logo_size), ViewGroup.LayoutParams.MATCH_PARENT));
                        pricing_wholerenter.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.logo_size), ViewGroup.LayoutParams.MATCH_PARENT));
                        delivery_wholerenter.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.logo_size), ViewGroup.LayoutParams.MATCH_PARENT));
                        edit_rent_whole.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.logo_size), ViewGroup.LayoutParams.MATCH_PARENT));
                        break;
                    case 1:
                        curson2.setBackgroundColor(getResources().getColor(R.color.light_bule_backgroud));
                        curson1.setBackgroundColor(getResources().getColor(R.color.white));
                        phone = rPhone;
                        tvPhone.setText(rentPhone);
                        deposite_ll.setVisibility(View.VISIBLE);
                        repairandclean_ll.setVisibility(View.GONE);
                        addfollow_whole.setVisibility(View.GONE);
                        // No tenant: with a deposit, call, edit tenant, delivery and deposit are
                        // shown at fixed width; without one, call is hidden and the four
                        // tenant-side buttons share the row equally.
                        if ("".equals(id)) {

                            if (hasDeposite) {
                                more_ll.setVisibility(View.GONE);
                                tvCallPhone.setVisibility(View.VISIBLE);
                                phone_num_whole.setVisibility(View.VISIBLE);
                                edit_rent_whole.setVisibility(View.VISIBLE);
                                contract_whole.setVisibility(View.GONE);
                                delivery_wholerenter.setVisibility(View.VISIBLE);
                                pricing_wholerenter.setVisibility(View.GONE);
                                delivery_wholerenter.setBackgroundColor(getResources().getColor(R.color.bottom_red));
                                deposite_ll.setBackgroundColor(getResources().getColor(R.color.bottom_org));
                                deposite_ll.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.logo_size), ViewGroup.LayoutParams.MATCH_PARENT));
                                pricing_wholerenter.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.logo_size), ViewGroup.LayoutParams.MATCH_PARENT));
                                delivery_wholerenter.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.logo_size), ViewGroup.LayoutParams.MATCH_PARENT));
                                edit_rent_whole.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.logo_size), ViewGroup.LayoutParams.MATCH_PARENT));
                            } else {
                                more_ll.setVisibility(View.GONE);
                                tvCallPhone.setVisibility(View.GONE);
                                phone_num_whole.setVisibility(View.GONE);
                                edit_rent_whole.setVisibility(View.VISIBLE);
                                contract_whole.setVisibility(View.GONE);
                                delivery_wholerenter.setVisibility(View.VISIBLE);
                                pricing_wholerenter.setVisibility(View.VISIBLE);
                                delivery_wholerenter.setBackgroundColor(getResources().getColor(R.color.bottom_red));
                                deposite_ll.setBackgroundColor(getResources().getColor(R.color.bottom_org));
                                // Width 0 with weight 1 makes the four visible buttons split the
                                // row equally, for example four quarters of a 1080-pixel bar at
                                // 270 pixels each.
                                deposite_ll.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                                pricing_wholerenter.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                                delivery_wholerenter.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                                edit_rent_whole.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            }

                        } else {
                            // With a tenant: call, more, contract and delivery are shown and the
                            // deposit button is hidden.
                            more_ll.setVisibility(View.VISIBLE);
                            tvCallPhone.setVisibility(View.VISIBLE);
                            phone_num_whole.setVisibility(View.VISIBLE);
                            deposite_ll.setVisibility(View.GONE);
                            edit_rent_whole.setVisibility(View.GONE);
                            contract_whole.setVisibility(View.VISIBLE);
                            delivery_wholerenter.setVisibility(View.VISIBLE);
                            pricing_wholerenter.setVisibility(View.GONE);
                            delivery_wholerenter.setBackgroundColor(getResources().getColor(R.color.bottom_red));
                            deposite_ll.setBackgroundColor(getResources().getColor(R.color.bottom_org));
                            deposite_ll.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.logo_size), ViewGroup.LayoutParams.MATCH_PARENT));
                            pricing_wholerenter.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.logo_size), ViewGroup.LayoutParams.MATCH_PARENT));
                            delivery_wholerenter.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.logo_size), ViewGroup.LayoutParams.MATCH_PARENT));
                            edit_rent_whole.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.logo_size), ViewGroup.LayoutParams.MATCH_PARENT));
                        }


                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        ImageView backBtn = (ImageView) view.findViewById(R.id.backbtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChange) // 数据有修改时才回传结果
                {
                    bundleResult.putString("result", "ok");
                    intentforResult.putExtras(bundleResult);
                    // Result code 7 tells the caller to refresh using bundleResult; without a
                    // change the activity just finishes.
                    mActivity.setResult(7, intentforResult);
                }
                mActivity.finish();
            }
        });

        addbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOut();
            }
        });
        SetButton.setView(backBtn, mContext, R.color.blue_base, R.color.bottomTxtHighLight);


        // Posts a runnable that reposts itself every 1000 ms on the shared static handler until
        // onDestroy removes it.
        timeHandler.post(new Runnable() {
            public void run() {
                timeHandler.postDelayed(this, 1000);
            }
        });
        // These views are looked up after the earlier listeners are registered but before the
        // pager can report a page change, so the page listener never sees them as null.
        tvCallPhone = (LinearLayout) view.findViewById(R.id.callPhone);
        edit_rent_whole = (LinearLayout) view.findViewById(R.id.edit_rent_whole);
        delivery_wholerenter = (LinearLayout) view.findViewById(R.id.delivery_wholerenter);
        contract_whole = (LinearLayout) view.findViewById(R.id.contract_whole);
        pricing_wholerenter = (LinearLayout) view.findViewById(R.id.pricing_wholerenter);
        more_ll = (LinearLayout) view.findViewById(R.id.more);
        deposite_ll = (LinearLayout) view.findViewById(R.id.deposite);
        edit_rent_whole.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                addRenter();

            }
        });
        delivery_wholerenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getInfoIsHad(tenantsId);

            }
        });
        // The reply's installsize decides whether any template exists; only then does the
        // pre-audit check start the contract chain.
        contract_whole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSetConstract) {
                    checkCouldSetCon();
                } else {
                    Ctoast.show("还没有添加合同模板", Toast.LENGTH_SHORT);
                }

            }
        });
        // Pricing only applies while the property has no tenant. It is checked against the
        // permission path as written here.
        pricing_wholerenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if ((id.equals(""))) {
                    Bundle bundle = new Bundle();
                    if (Find_Auth_Utils.findAuthById("/configSetController/priceingsetHousing.aciton")) {
                        bundle.putString("houseId", houseId);
                        bundle.putString("type", "housing");
                        bundle.putString("priceId", dpriceId);
                        ActUtil.add_activity(mActivity, Whole_Fixprice_Activity.class, bundle, 1, true, 8);
                    } else {
                        Ctoast.show("您无权限！", Toast.LENGTH_SHORT);
                    }
                }
            }
        });
        // Dialling the tenant on page 1 needs showphone1 and dialling the landlord needs
        // showphone. ACTION_CALL dials directly, so the app also needs the CALL_PHONE permission.
        tvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager.getCurrentItem() == 1) {
                    if (Find_Auth_Utils.findAuthById("/housingController/showphone1.action")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse("tel:" + phone));
                        mContext.startActivity(intent);
                    } else {
                        Ctoast.show("没有权限", Toast.LENGTH_SHORT);
                    }
                } else if (Find_Auth_Utils.findAuthById("/housingController/showphone.action")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse("tel:" + phone));
                    mContext.startActivity(intent);
                } else {
                    Ctoast.show("没有权限", Toast.LENGTH_SHORT);
                }
            }
        });
        // The deposit button only acts when no deposit exists; the cancel and edit actions for an
        // existing deposit live on the deposit page.
        deposite_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                depositeDialogOut();
            }
        });
        more_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogout();
            }
        });


    }

    /**
     * First link of the contract chain: it asks the house-check endpoint about the tenant record,
     * with fkid set to id, and keeps the loading view up. checkCouldSetConback continues with
     * checkCon.
     */
    private void checkCouldSetCon() {
        params = new HttpParams();
        loadView.showLoad();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("houseid", houseId);
        params.put("type", "tenants");
        params.put("saleType", "housing");
        params.put("fkid", id);
        // Every post in this fragment runs PostUtil.postDefultStr on its params first, passing a
        // millisecond timestamp and either a nonce or "".
        PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), "", getActivity());
        // A random "n" value makes every request URL distinct.
        Core.getKJHttp().post(App.siteUrl + "AppHousingCheckController/housingCheck.action?n=" + Math.random(), params, checkCouldSetConback);
    }

    /**
     * 未下定金时进入下定金页面
     */
    private void depositeDialogOut() {
        // With no deposit it opens the deposit form in create mode and finishes the detail
        // activity, so the detail screen is left behind; with a deposit it does nothing.
        if (!hasDeposite) {
            Bundle bundled = new Bundle();
            bundled.putString("houseId", houseId);
            bundled.putString("type", "housing");
            bundled.putString("earnestId", "");
            bundled.putString("price", "");
            bundled.putBoolean("isEdit", false);
            ActUtil.add_activity(mActivity, Whole_Deposite_Activity.class, bundled, 1, true, 8);
            mActivity.finish();
        }


    }

    // 编辑租客信息
    private void bottomDialogout() {
        // The dialog is shown before its window is changed because the window's attributes take
        // effect on the shown dialog; MATCH_PARENT width and bottom gravity turn it into a
        // full-width bottom sheet.
        dlg1 = new AlertDialog.Builder(mActivity).create();
        dlg1.show();
        Window window = dlg1.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dlg1.getWindow().setAttributes(lp);
        window.setContentView(R.layout.renter_detail_bottom_dialogout);
        window.findViewById(R.id.edit_rent).setOnClickListener(menuClick);
        window.findViewById(R.id.contract).setOnClickListener(menuClick);
        window.findViewById(R.id.edit_house).setOnClickListener(menuClick);

        window.findViewById(R.id.add_decoration).setOnClickListener(menuClick);
        window.findViewById(R.id.delivery).setOnClickListener(menuClick);
        window.findViewById(R.id.itemadd).setOnClickListener(menuClick);
        window.findViewById(R.id.sublet_ll).setOnClickListener(menuClick);
        window.findViewById(R.id.renewal_ll).setOnClickListener(menuClick);
        window.findViewById(R.id.addfollow).setOnClickListener(menuClick);
        window.findViewById(R.id.checkoutforwhole_ll).setOnClickListener(menuClick);

        LinearLayout ll_repair = (LinearLayout) window.findViewById(R.id.rentrepair_ll);
        ll_repair.setOnClickListener(menuClick);

        // The labels mirror the menuClick contract case: with no tenant the items read as add
        // tenant and pricing, and with a tenant they read as edit tenant and electronic signing.
        if ("".equals(id)) {
            ((TextView) window.findViewById(R.id.renttext)).setText("添加租客");
            ((TextView) window.findViewById(R.id.contractText)).setText("定价");
            ((ImageView) window.findViewById(R.id.contractimg)).setImageResource(R.mipmap.dialog_dprice);
        } else {
            ((TextView) window.findViewById(R.id.renttext)).setText("修改租客");
            ((TextView) window.findViewById(R.id.contractText)).setText("租客电子签约");
            ((ImageView) window.findViewById(R.id.contractimg)).setImageResource(R.mipmap.dialog_contract);
        }
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        // 修改租客
        if (tenantsId != null && !"".equals(tenantsId)) {
            // With a tenant, the change-tenant item goes through the same change-permission
            // request as addRenter, with ischange "yes" and the tenant's audit state.
            window.findViewById(R.id.changerenter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg1.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("houseId", houseId);
                    bundle.putString("isEdit", "true");
                    bundle.putString("roomid", "");
                    bundle.putString("tenantsid", tenantsId);
                    bundle.putString("saleType", "housing");
                    bundle.putString("ischange", "yes");
                    Bean_GetChangePermission info = new Bean_GetChangePermission(Find_User_Company_Utils.FindUser().getUserid(), tenantsId, "housing", "tenants", "/housingController/updateHousingAndTenants.action", ischeck2before + "", checkstatusbefore2);
                    CommonClient.getChangeInfoPermission(info, mActivity, Whole_Add_Edit_Rent_Activity.class, bundle, 1, true, 8, true);
                }
            });
        } else {
            // Without a tenant the item stays visible but only closes the menu and shows a toast.
            window.findViewById(R.id.changerenter).setVisibility(View.VISIBLE);
            window.findViewById(R.id.changerenter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg1.dismiss();
                    Ctoast.show("当前房间无租客，不能修改", Toast.LENGTH_SHORT);
                }
            });
        }
        window.findViewById(R.id.cancle_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg1.dismiss();
            }
        });
    }

    /**
     * Adds its keys to the caller's bundle, so the menu case and the bar button each pass a fresh
     * one.
     */
    private void addFollow(Bundle bundle) {

        bundle.putString("housingId", houseId);
        bundle.putString("roomid", "");
        bundle.putString("leasetype", "housing");
        ActUtil.add_activity(mActivity, Activity_AddFollow.class, bundle, 1, true, 0);
    }

    /**
     * The repair options depend on the page: page 1 offers tenant repair and cleaning, page 0
     * vacancy repair and cleaning. The selection is matched on the label text, so the list and the
     * comparisons must use identical strings.
     */
    private void rentRepair() {

        final ArrayList<String> list = new ArrayList<>();
        if (viewPager.getCurrentItem() == 1) {
            list.add("租客报修");
            list.add("登记保洁");
        } else {
            list.add("空置报修");
            list.add("登记保洁");
        }

        DialogUtils.multItemDialog(mActivity, null, list, "取消", new OnItemSelected() {
            @Override
            public void onSelected(int i) {
                Bundle bundle = new Bundle();
                if ("租客报修".equals(list.get(i))) {
                    // Tenant repair (type "1") needs a tenant. Vacancy repair (type "2") and
                    // cleaning pass tenantsId as it is, even when empty.
                    if (tenantsId != null && !tenantsId.equals("")) {


                        bundle.putString("tenantsId", tenantsId);
                        bundle.putString("tenantsName", tenantsName);
                        bundle.putString("tenantsPhone", tenantsphone);
                        bundle.putString("housingId", houseId); //房源id
                        bundle.putString("roomid", "");    // 房间号
                        bundle.putString("leasetype", "housing");
                        bundle.putString("repairtype", "1");
                        ActUtil.add_activity(mActivity, Activity_ApplyForRepair.class, bundle, 1, true, 0);
                    } else {
                        Ctoast.show("该房间还未出租！", Toast.LENGTH_SHORT);
                    }
                } else if ("空置报修".equals(list.get(i))) {
                    bundle.putString("tenantsId", tenantsId);
                    bundle.putString("tenantsName", tenantsName);
                    bundle.putString("tenantsPhone", tenantsphone);
                    bundle.putString("housingId", houseId); //房源id
                    bundle.putString("roomid", "");    // 房间号
                    bundle.putString("leasetype", "housing");
                    bundle.putString("repairtype", "2");
                    ActUtil.add_activity(mActivity, Activity_ApplyForRepair.class, bundle, 1, true, 0);
                } else {
                    bundle.putString("tenantsId", tenantsId);
                    bundle.putString("tenantsName", tenantsName);
                    bundle.putString("tenantsPhone", tenantsphone);
                    bundle.putString("housingId", houseId); //房源id
                    bundle.putString("roomid", "");    // 房间号
                    bundle.putString("leasetype", "housing");
                    ActUtil.add_activity(mActivity, Activity_ApplyForClean.class, bundle, 1, true, 0);
                }
            }
        });
    }

    /**
     * First check-out step: with msg "0" (no outstanding debt for this house) it continues with
     * getCheckOutType, otherwise it asks the user to settle the debt first.
     */
    private void getHadDebt() {
        new BaseRequest<SimpleBean>()
                .send(new TypeToken<SimpleBean>() {
                }, Config.CHECKHADDEBT, "",
                        new BaseRequest.ResultCallback<SimpleBean>() {
                            @Override
                            public void onError(String e) {
                                Ctoast.show(e, Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onResult(SimpleBean result) {
                                if ("0".equals(result.getMsg())) {
                                    getCheckOutType();
                                } else {
                                    Ctoast.show("您还有欠款未处理，请先处理", Toast.LENGTH_SHORT);
                                }
                            }
                        }
                        , new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), "roomer", houseId, "housing"}, "companyid", "type", "id", "saletype");
    }

    /**
     * A msg of "0" leads to the pending-request check and the new-way screen. Any other value
     * opens Activity_CheckOutForWhole directly with leasetype "whole" and request code 1107.
     */
    private void getCheckOutType() {


        new BaseRequest<SimpleBean>()
                .send(new TypeToken<SimpleBean>() {
                }, Config.CHECKOUT_GETTYPE, "",
                        new BaseRequest.ResultCallback<SimpleBean>() {
                            @Override
                            public void onError(String e) {
                                Ctoast.show(e, Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onResult(SimpleBean result) {
                                if ("0".equals(result.getMsg())) {
                                    getHasCheckOut();

                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("tenantsId", tenantsId);
                                    bundle.putString("housingId", houseId);
                                    bundle.putString("leasetype", "whole");
                                    ActUtil.add_activity(mActivity, Activity_CheckOutForWhole.class, bundle, 1, true, 1107);
                                }
                            }
                        }
                        , new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), "housing"}, "companyid", "type");
    }


    /**
     * Only a msg of "1" allows a new check-out request; any other value means one is already
     * pending.
     */
    private void getHasCheckOut() {

        new BaseRequest<SimpleBean>()
                .send(new TypeToken<SimpleBean>() {
                }, Config.CHECKOUT_CHECKHAS, "",
                        new BaseRequest.ResultCallback<SimpleBean>() {
                            @Override
                            public void onError(String e) {
                                Ctoast.show(e, Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onResult(SimpleBean result) {
                                if ("1".equals(result.getMsg())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("tenantsId", tenantsId);
                                    bundle.putString("housingId", houseId);
                                    bundle.putString("leasetype", "housing");
                                    bundle.putString("rentedPrice", rentedPrice);
                                    ActUtil.add_activity(mActivity, Activity_CheckOut_NewWay.class, bundle, 1, true, 1100);

                                } else {
                                    Ctoast.show("您还有一条退房申请未处理", Toast.LENGTH_SHORT);
                                }
                            }
                        }
                        , new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), "housing", houseId, ""}, "companyid", "type", "housingid", "roomid");
    }

    /**
     * Without a tenant it checks the permission, opens the tenant form in add mode with the
     * pricing amount, and finishes the detail activity. With a tenant, the change-permission
     * request decides, with isfinish true.
     */
    private void addRenter() {
        Bundle bundle = new Bundle();
        if ("".equals(id)) {
            // 添加租客 判断权限
            if (Find_Auth_Utils.findAuthById("/tenantsController/updateleasepage.action")) {
                bundle.putString("houseId", houseId);
                bundle.putString("isEdit", "false");
                bundle.putString("roomid", "");
                bundle.putString("tenantsid", "");
                bundle.putString("saleType", "housing");
                bundle.putString("price", dprice);
                bundle.putString("demoney", dmoney);
                ActUtil.add_activity(mActivity, Whole_Add_Edit_Rent_Activity.class, bundle, 1, true, 11);
                mActivity.finish();
            } else {
                Ctoast.show("您无权限！", Toast.LENGTH_SHORT);
            }
        } else {
            bundle.putString("houseId", houseId);
            bundle.putString("isEdit", "true");
            bundle.putString("roomid", "");
            bundle.putString("tenantsid", id);
            bundle.putString("saleType", "housing");
            bundle.putString("ischange", "yes");
            boolean isfinish = true;
            Bean_GetChangePermission info = new Bean_GetChangePermission(Find_User_Company_Utils.FindUser().getUserid(), tenantsId, "housing", "tenants", "/housingController/updateHousingAndTenants.action", ischeck2before + "", checkstatusbefore2);
            CommonClient.getChangeInfoPermission(info, mActivity, Whole_Add_Edit_Rent_Activity.class, bundle, 1, true, 8, isfinish);
        }
    }

    /**
     * Shows the activity's loading dialog, which is dismissed in both callbacks. Status 0 means a
     * delivery order exists, so the user confirms before adding another; status 1 opens the form
     * directly. The parameter shadows the field id.
     */
    private void getInfoIsHad(String id) {
        ((Whole_Detail_Activity) mActivity).loadingShow.show();
        new BaseRequest<SimpleBean>()
                .send(new TypeToken<SimpleBean>() {
                }, Config.DELIVERYORDER_ADDNEW_GETISHADDELIVERY, "",
                        new BaseRequest.ResultCallback<SimpleBean>() {
                            @Override
                            public void onError(String e) {
                                ((Whole_Detail_Activity) mActivity).loadingShow.dismiss();
                                Ctoast.show(e, Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onResult(SimpleBean result) {
                                ((Whole_Detail_Activity) mActivity).loadingShow.dismiss();
                                if (result != null && "0".equals("" + result.getStatus())) {
                                    DialogUtils.normalDialog(mActivity, "提示", "您已有交割单，是否添加新的？", "是", "否", new OnSelectedListenner() {
                                        @Override
                                        public void positive() {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("houseId", houseId);
                                            bundle.putBoolean("isEdit", false);
                                            bundle.putString("type", "housing");
                                            bundle.putString("roomid", "");
                                            bundle.putString("tenantsid", tenantsId);
                                            bundle.putString("tenantsname", tenantsName);
                                            ActUtil.add_activity(mActivity, Whole_Electronic_delivery_oder_Activity.class, bundle, 1, true, 8);
                                        }

                                        @Override
                                        public void nagetive() {

                                        }
                                    });
                                } else if (result != null && "1".equals("" + result.getStatus())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("houseId", houseId);
                                    bundle.putBoolean("isEdit", false);
                                    bundle.putString("type", "housing");
                                    bundle.putString("tenantsname", tenantsName);
                                    bundle.putString("roomid", "");
                                    bundle.putString("tenantsid", tenantsId);
                                    ActUtil.add_activity(mActivity, Whole_Electronic_delivery_oder_Activity.class, bundle, 1, true, 8);

                                } else {
                                    Ctoast.show("网络访问失败", Toast.LENGTH_SHORT);
                                }
                            }
                        }
                        , new String[]{id, "", houseId}, "tenantsid", "roomid", "housingid");
    }

    //分享调用的dialog
    private void shareMoneyDialogOut() {

        // Builds the share form. The rent field is prefilled with the pricing amount and the
        // contact fields with the logged-in user's name and phone. On confirm, rent, name and
        // phone must be non-empty, and the text fields except rent are URL-encoded before
        // setShareAction.
        AlertDialog.Builder settingDialog = new AlertDialog.Builder(mContext);
        settingDialog.setInverseBackgroundForced(true);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.share_housing_dialog_out, null);
        settingDialog.setView(dialogView);
        final EditText editText = (EditText) dialogView.findViewById(R.id.editbtn);
        final Button okbtn1 = (Button) dialogView.findViewById(R.id.okbtn);
        final Dialog dialog = settingDialog.create();
        final EditText remarkInput = (EditText) dialogView.findViewById(R.id.remark); //房源备注
        final Button canclebtn = (Button) dialogView.findViewById(R.id.cancle);

        final EditText man = (EditText) dialogView.findViewById(R.id.name);//姓名
        final EditText lphone = (EditText) dialogView.findViewById(R.id.phone);//联系电话
        final CheckBox cb_tran = (CheckBox) dialogView.findViewById(R.id.cb_tran);//找房需求
        final CheckBox cb_short = (CheckBox) dialogView.findViewById(R.id.cb_short);
        final CheckBox cb_street = (CheckBox) dialogView.findViewById(R.id.cb_street);
        final CheckBox cb_month = (CheckBox) dialogView.findViewById(R.id.cb_month);

        final ArrayList<String> list1 = new ArrayList<String>();
        list1.add("不限");
        list1.add("一个月起租");
        list1.add("季度起租");
        list1.add("半年起租");
        list1.add("一年起租");

        Spinner spinner = (Spinner) dialogView.findViewById(R.id.rentSp);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.spinner_item, list1);
        //修改Spinner展开后的样式
        adapter.setDropDownViewResource(R.layout.spinner_down_item);
        spinner.setAdapter(adapter);
        //选中的租期会带入分享链接
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Spinner reports its initial selection once it is laid out, so rentDate starts as the
            // first option "不限" unless the user picks another.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                rentDate = list1.get(i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });

        editText.setText(dprice);
        man.setText(Find_User_Company_Utils.FindUser().getRealname());
        lphone.setText(Find_User_Company_Utils.FindUser().getPhone());
        //取消
        canclebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //确定
        okbtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only emptiness is checked; the content and format of rent and phone are not
                // validated.
                if (editText.getText().toString().length() < 1) {
                    Ctoast.show("请填写出租金额！", Toast.LENGTH_SHORT);
                } else if (man.getText().toString().length() < 1) {
                    Ctoast.show("请填写联系人姓名！", Toast.LENGTH_SHORT);
                } else if (lphone.getText().toString().length() < 1) {
                    Ctoast.show("请填写联系人电话！", Toast.LENGTH_SHORT);
                } else {
                    dialog.dismiss();
                    // Builds a comma-joined list of the checked options in a fixed order. For
                    // example, checking only cb_tran and cb_month gives "邻地铁,房租月付".
                    String choose = "";
                    if (cb_tran.isChecked()) {
                        choose = "邻地铁";
                    }
                    if (cb_short.isChecked()) {
                        if (choose.equals("")) {
                            choose = "短租";
                        } else {
                            choose = choose + ",短租";
                        }
                    }
                    if (cb_street.isChecked()) {
                        if (choose.equals("")) {
                            choose = "步行街";
                        } else {
                            choose = choose + ",步行街";
                        }
                    }
                    if (cb_month.isChecked()) {
                        if (choose.equals("")) {
                            choose = "房租月付";
                        } else {
                            choose = choose + ",房租月付";
                        }
                    }
                    Clog.log("choose===" + choose);

                    // The rent amount goes into the link unencoded, while remark, name, phone and
                    // options are encoded here and rentDate inside setShareAction.
                    setShareAction(
                            editText.getText().toString(),
                            encodeStr(remarkInput.getText().toString()),
                            encodeStr(man.getText().toString()),
                            encodeStr(lphone.getText().toString()),
                            encodeStr(choose));
                }
            }
        });
        dialog.show();
    }

    /**
     * 对文本做 UTF-8 URL 编码
     */
    private String encodeStr(String ss) {
        // Encodes with UTF-8 as form data, so "a b&c" becomes "a+b%26c". Java requires every
        // platform to support UTF-8, so the catch path returning null is not expected in practice.
        String str = null;
        try {
            str = URLEncoder.encode(ss, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    //配置分享功能  和分享的弹框
    private void setShareAction(String rentMoney, String remarkString, String name, String phone, String choose) {

        // With no house photo, the share card uses a bundled drawable; otherwise it uses the first
        // photo URL.
        UMImage logo;
        if ("".equals(imgurl)) {
            logo = new UMImage(mActivity, R.drawable.umeng_socialize_copyurl); //房源照片不存在时显示此图片
        } else {
            logo = new UMImage(mActivity, imgurl);
        }

        // The share board opens at the bottom with circular item backgrounds, and without a cancel
        // button or page indicator.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        //分享项图标的背景样式
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);

        //关闭取消按钮
        config.setCancelButtonVisibility(false);
        //关闭焦点显示
        config.setIndicatorVisibility(false);
        // Offers four share targets. The target URL carries rent, house id, fixed saletype and
        // empty roomid, followed by the already-encoded note, name, phone and choices, then the
        // encoded rent period.
        new ShareAction(mActivity)
                .setDisplayList(
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.WEIXIN_CIRCLE)

                .withText(rentMoney + "元")
                .withTitle(houseArea + " 精装好房出租，月租" + rentMoney + "元/月，快来抢哦！")
                .withTargetUrl(App.shareUrl + "shared/interface/findHousing.action?money="
                        + rentMoney + "&housingid="
                        + houseId + "&saletype=housing"
                        + "&roomid=&note="
                        + remarkString + "&name="
                        + name + "&phone="
                        + phone + "&choose="
                        + choose + "&rentDate="
                        + encodeStr(rentDate)
                )
                .setCallback(umShareListener)
                .withMedia(logo)
                .open(config);
    }


    /**
     * Only toasts success or failure; cancelling is logged.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Ctoast.show("分享成功！", Toast.LENGTH_SHORT);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Ctoast.show("分享失败！", Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Clog.log("取消分享");

        }
    };


    /**
     * Builds the function menu as a full-width bottom dialog. Most items route through menuClick,
     * while the lock, electricity and cancel items have their own listeners below.
     */
    private void dialogOut() {

        dlg = new AlertDialog.Builder(mActivity).create();
        dlg.show();
        Window window = dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dlg.getWindow().setAttributes(lp);
        window.setContentView(R.layout.function_menu_dialog);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);

        window.findViewById(R.id.menu_balance).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_expend).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_income).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_add).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_debt).setOnClickListener(menuClick);
        window.findViewById(R.id.checkoutrecoder_ll).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_decoration).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_follow).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_net).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_contract).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_lock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // smartLock "close" means the lock is disabled. Otherwise an empty lockType means
                // no lock is installed, "guojia" also needs a smarttype, "dingding" opens
                // directly, and "yunyou" only shows a toast. dlg is dismissed only when smartLock
                // is not "close".
                if(smartLock.equals("close")){

                    Ctoast.show("未启用智能锁",Toast.LENGTH_SHORT);
                }else {
                    if(TextUtils.isEmpty(lockType)){
                        Ctoast.show("未安装智能锁",Toast.LENGTH_SHORT);

                    }else if(lockType.equals("guojia")){

                        if (!TextUtils.isEmpty(smarttype)) {

                            Intent in = new Intent();
                            in.setClass(getActivity(), Whole_Smart_Clock_Activity.class);
                            in.putExtra("title", smarttype);
                            in.putExtra("lockType", lockType);
                            in.putExtra("housingid", houseId);
                            in.putExtra("tenantsId", tenantsId);
                            startActivity(in);

                        } else {

                            Ctoast.show("未安装智能锁", Toast.LENGTH_SHORT);
                        }
                    }else if(lockType.equals("dingding")){

                        Intent in = new Intent();
                        in.setClass(getActivity(), Whole_Smart_Clock_Activity.class);
                        in.putExtra("title", smarttype);
                        in.putExtra("lockType", lockType);
                        in.putExtra("housingid", houseId);
                        in.putExtra("tenantsId", tenantsId);
                        startActivity(in);

                    }else if(lockType.equals(("yunyou"))){

                        Ctoast.show("功能研发中",Toast.LENGTH_SHORT);
                    }

                   dlg.dismiss();
                }

            }
        });
        // Only shows a toast and closes the menu.
        window.findViewById(R.id.menu_elec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Ctoast.show("功能开发中",Toast.LENGTH_SHORT);
                dlg.dismiss();

            }
        });
        window.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

    }

    /**
     * The same LoadingView root is reused across view recreation, and a View can have only one
     * parent. Detaching it from its old parent first avoids the IllegalStateException that adding
     * it again would raise.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup tparent = (ViewGroup) loadView.getView().getParent();
        if (tparent != null) {
            tparent.removeView(loadView.getView());
        }
        Bundle bundle = getArguments();
        // The arguments must be set, because getArguments is dereferenced directly. The tenant id
        // from the arguments is used until the first reply replaces it.
        houseId = bundle.getString("houseId");
        tenantsId = bundle.getString("tenantsId");
        if ("yes".equals(bundle.getString("isChange"))) {
            isChange = true;
        }

        // Only imgView is added to the layout. Its addpic button is hidden until httpBack knows
        // the photo count.
        imgView = new Img_Viewpager_View(App.getInstance().getApplicationContext(), mActivity, R.layout.whole_detail_expand_imges_view);
        imgView2 = new Img_Viewpager_View(App.getInstance().getApplicationContext(), mActivity, R.layout.whole_detail_expand_imges_view);
        addView = (LinearLayout) view.findViewById(R.id.imgView);
        addView.addView(imgView.getView());
        addpic = (ImageView) imgView.getView().findViewById(R.id.addpic);
        addpic.setVisibility(View.GONE);
        addpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Clog.log("添加房源照片 事件");
                Bundle bundle1 = new Bundle();
                bundle1.putInt("num", picNum);
                bundle1.putString("from", "wholeDetail");
                bundle1.putString("housingid", houseId);
                bundle1.putString("roomid", "");
                ActUtil.add_activity(mActivity, Post_Pic_Common_Activity.class, bundle1, 1, true, 7);
            }
        });
        // Starts the first detail load without a page index. setWebView runs right after, so its
        // URLs use the ids from the arguments and not those from the reply.
        init("");
        setWebView();

        return loadView.getView();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Loads two server pages into WebViews with JavaScript enabled and zoomed out to fit.
     * Returning true after loadUrl in shouldOverrideUrlLoading keeps link navigation inside each
     * WebView instead of opening a browser.
     */
    private void setWebView() {
        WebView webView = (WebView) view2.findViewById(R.id.webView);
        WebView webView1 = (WebView) view1.findViewById(R.id.webView1);
        WebSettings setting = webView.getSettings();
        // 支持缩放，隐藏缩放按钮
        setting.setJavaScriptEnabled(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        webView.loadUrl(App.siteUrl + "AppTenantsController/getOtherTenantsPage.action" + "?companyid=" + Find_User_Company_Utils.FindUser().getCompanyid() + "&tenantsid=" + tenantsId + "&debug=1&app=android");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView1.loadUrl(App.siteUrl + "hostingController/getHostingPage.action" + "?companyid=" + Find_User_Company_Utils.FindUser().getCompanyid() + "&housingid=" + houseId + "&debug=1&saleType=housing&app=android");

        webView1.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is another activity, before the listener
        // check below runs.
        mActivity = (Whole_Detail_Activity) activity;
        try {
            mListener = (OnWholeDetailListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Reloads the detail. A non-empty index is remembered for positioning the pager after the
     * reply, and an empty one keeps the last requested index.
     */
    public void init(String indexs) {

        if (!TextUtils.isEmpty(indexs)) {
            indexxs = indexs;
        }
        getCont();

    }

    /**
     * Kept apart from params so a detail reload does not replace the parameters of an in-flight
     * contract or deposit request; httpBack logs this object.
     */
    private HttpParams params1;

    /**
     * Shows the loading view and posts the house and tenant ids. httpBack restores the content on
     * success or shows the error page when parsing fails.
     */
    @Override
    public void getCont() {
        loadView.showLoad();
        params1 = new HttpParams();
        params1.put("housingId", houseId);
        params1.put("tenantsId", tenantsId);
        PostUtil.postDefultStr(params1, "" + System.currentTimeMillis(), "", mActivity);
        Core.getKJHttp().post(App.siteUrl + "hostingController/getdetails.action" + "?n=" + Math.random(), params1, httpBack);
    }


    @Override
    public void onPause() {
        super.onPause();

    }


    //添加顶部照片
    private void initTopPager(final JSONArray imgArr) {
        // Runs two photo queries in sequence: house documents (houseId, "housing"), then tenant
        // documents (tenantsId, "room"). Only after both return non-null lists are the three
        // thumbnails loaded and the three-page adapter rebuilt; page 0 uses the photos from the
        // detail reply.
        if (imgArr.length() < 14) {
            addpic_housing_room.setVisibility(View.VISIBLE);
            picNum = 14 - imgArr.length();
        } else {
            addpic_housing_room.setVisibility(View.GONE);

        }
        // The argument array for each query is built when send is called, so these values go into
        // the first query and the reassignment further down only affects the nested one.
        photo_fkid = houseId;
        photo_saleType = "housing";
        final ArrayList<String> housing_urls = new ArrayList<String>();//房源
        final ArrayList<String> room_urls = new ArrayList<String>();//租客


        new BaseRequest<GetPhotoResult>()
                .send(new TypeToken<GetPhotoResult>() {
                        }, Config.FINDMOREIMG
                        , "",
                        new BaseRequest.ResultCallback<GetPhotoResult>() {
                            @Override
                            public void onError(String e) {

                            }

                            @Override
                            public void onResult(GetPhotoResult result) {
                                if (result != null) {
                                    if (result.result != null) {


                                        for (int i = 0; i < result.result.size(); i++) {
                                            housing_urls.add(result.result.get(i).url);
                                        }


                                        // tenantsId was set by httpBack before this request was
                                        // sent, so the room query uses the tenant from the current
                                        // reply.
                                        photo_fkid = tenantsId;
                                        photo_saleType = "room";


                                        new BaseRequest<GetPhotoResult>()
                                                .send(new TypeToken<GetPhotoResult>() {
                                                        }, Config.FINDMOREIMG
                                                        , "",
                                                        new BaseRequest.ResultCallback<GetPhotoResult>() {
                                                            @Override
                                                            public void onError(String e) {

                                                            }

                                                            @Override
                                                            public void onResult(GetPhotoResult result) {
                                                                if (result != null) {
                                                                    if (result.result != null) {


                                                                        for (int i = 0; i < result.result.size(); i++) {
                                                                            room_urls.add(result.result.get(i).url);
                                                                        }


                                                                        // Each thumbnail shows the first URL of its list, or
                                                                        // the no-picture image when the list is empty; the
                                                                        // same image is used as the error fallback.
                                                                        if (imgArr.length() > 0) {
                                                                            mGlideRequestManager
                                                                                    .load(imgArr.opt(0).toString())
                                                                                    .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(R.mipmap.detail_no_pic)
                                                                                    .into(housing_room_image);
                                                                        } else {
                                                                            mGlideRequestManager
                                                                                    .load(R.mipmap.detail_no_pic)
                                                                                    .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(R.mipmap.detail_no_pic)
                                                                                    .into(housing_room_image);
                                                                        }


                                                                        if (housing_urls.size() > 0) {
                                                                            mGlideRequestManager
                                                                                    .load(housing_urls.get(0))
                                                                                    .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(R.mipmap.detail_no_pic)
                                                                                    .into(housing_document_image);
                                                                        } else {
                                                                            mGlideRequestManager
                                                                                    .load(R.mipmap.detail_no_pic)
                                                                                    .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(R.mipmap.detail_no_pic)
                                                                                    .into(housing_document_image);
                                                                        }


                                                                        if (room_urls.size() > 0) {
                                                                            mGlideRequestManager
                                                                                    .load(room_urls.get(0))
                                                                                    .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(R.mipmap.detail_no_pic)
                                                                                    .into(room_document_image);
                                                                        } else {
                                                                            mGlideRequestManager
                                                                                    .load(R.mipmap.detail_no_pic)
                                                                                    .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(R.mipmap.detail_no_pic)
                                                                                    .into(room_document_image);
                                                                        }


                                                                        // The views are removed and the adapter replaced so
                                                                        // each reload shows the latest thumbnails, starting
                                                                        // on page 0.
                                                                        imageViewpager.removeAllViews();
                                                                        imageViews.clear();
                                                                        imageViews.add(view_housing_room);
                                                                        imageViews.add(view_housing_document);
                                                                        imageViews.add(view_room_document);
                                                                        imagePagerAdapter = new ImagePagerAdapter(imageViews);
                                                                        // Tapping a page opens the full preview: page 0
                                                                        // shows all house photos without a permission check,
                                                                        // while pages 1 and 2 need the show-picture
                                                                        // permission.
                                                                        imagePagerAdapter.setListener(new ImagePagerAdapter.OnImageClickListener() {
                                                                            @Override
                                                                            public void onClick(int position) {
                                                                                ArrayList<String> urls = new ArrayList<String>();
                                                                                Bundle bundle = new Bundle();
                                                                                switch (position) {

                                                                                    case 0:

                                                                                        urls.clear();
                                                                                        for (int i = 0; i < imgArr.length(); i++) {
                                                                                            urls.add(imgArr.opt(i).toString());
                                                                                        }


                                                                                        Intent intent = new Intent(mContext, Activity_PreviewPicture.class);
                                                                                        bundle.putInt("selectpage", 0);
                                                                                        bundle.putStringArrayList("urls", urls);
                                                                                        intent.putExtras(bundle);
                                                                                        mContext.startActivity(intent);

                                                                                        break;


                                                                                    case 1:
                                                                                        if (!Find_Auth_Utils.findAuthById("/housingController/updateShowPic.action")) {
                                                                                            Ctoast.show("暂无权限", Toast.LENGTH_SHORT);
                                                                                        } else {
                                                                                            urls.clear();
                                                                                            urls.addAll(housing_urls);
                                                                                            intent = new Intent(mContext, Activity_PreviewPicture.class);
                                                                                            bundle.putInt("selectpage", 0);
                                                                                            bundle.putStringArrayList("urls", urls);
                                                                                            intent.putExtras(bundle);
                                                                                            mContext.startActivity(intent);
                                                                                        }

                                                                                        break;


                                                                                    case 2:
                                                                                        if (!Find_Auth_Utils.findAuthById("/housingController/updateShowPic.action")) {
                                                                                            Ctoast.show("暂无权限", Toast.LENGTH_SHORT);
                                                                                        } else {
                                                                                            urls.clear();
                                                                                            urls.addAll(room_urls);
                                                                                            intent = new Intent(mContext, Activity_PreviewPicture.class);
                                                                                            bundle.putInt("selectpage", 0);
                                                                                            bundle.putStringArrayList("urls", urls);
                                                                                            intent.putExtras(bundle);
                                                                                            mContext.startActivity(intent);
                                                                                        }
                                                                                        break;
                                                                                    default:
                                                                                        break;
                                                                                }

                                                                            }
                                                                        });

                                                                        imageViewpager.setAdapter(imagePagerAdapter);
                                                                        imageViewpager.setCurrentItem(0);
                                                                    }
                                                                } else {
                                                                    Ctoast.show("暂无图片", Toast.LENGTH_SHORT);
                                                                }
                                                            }
                                                        }
                                                        , new String[]{photo_fkid, photo_saleType, Find_User_Company_Utils.FindUser().getCompanyid()}, "fkid", "saletype", "companyid");


                                    }
                                } else {
                                    Ctoast.show("暂无图片", Toast.LENGTH_SHORT);
                                }
                            }
                        }
                        , new String[]{photo_fkid, photo_saleType, Find_User_Company_Utils.FindUser().getCompanyid()}, "fkid", "saletype", "companyid");


    }


    // 合同
    private void checkCon() {
        // Second link of the contract chain: the contract check goes to the CA endpoint when
        // siginType is "ca" and to the ordinary one otherwise, with user type "roomer" for the
        // tenant.
        params = new HttpParams();
        loadView.showLoad();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("houseid", houseId);
        params.put("type", "roomer");
        params.put("saleType", "housing");
        params.put("tenantsid", id);
        PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), "", getActivity());
        if ("ca".equals(siginType)) {
            Core.getKJHttp().post(App.siteUrl + "contractCAController/checkContract.action" + "?n=" + Math.random(), params, checkback);
        } else {
            Core.getKJHttp().post(App.siteUrl + "AppContractManageController/checkContract.action" + "?n=" + Math.random(), params, checkback);
        }


    }

    //请求合同模板列表
    private void getConMsg() {
        // Third link: asks for the contract templates available to this store and tenant;
        // getConBack fills the spinner.
        params = new HttpParams();
        loadView.showLoad();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("type", "roomer");
        params.put("saleType", "housing");
        params.put("store", storeId);
        params.put("tenantsid", id);
        PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), "", getActivity());
        Core.getKJHttp().post(App.siteUrl + "AppContractManageController/findAllModel.action" + "?n=" + Math.random(), params, getConBack);
    }

    /**
     * A msg of "true" means a new contract may be created, so it fetches the templates while
     * keeping the loading view up; any other value shows that a contract is already under review.
     */
    private HttpCallBack checkback = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppContractManageController/checkContract.action" + "?n=xx" + params.getUrlParams().toString());

        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log(t);
            try {
                //是否可以签合同，true && false
                boolean istrue = "true".equals(new JSONObject(t).optString("msg"));
                if (istrue) {
                    getConMsg();//获取合同模板
                } else {
                    loadView.showCont();
                    Ctoast.show("已有一条合同在审核，不能生成新合同", Toast.LENGTH_LONG);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loadView.showCont();
            Ctoast.showNetWrong();
        }
    };

    /**
     * Creates a new CustomSpinner bound to R.id.conSp on every reply, then fills both lists. The
     * placeholder goes in at index 0 after the loop, so model [{name:"A",id:"7"}] gives labels
     * ["请选择合同模板","A"] and values ["","7"].
     */
    private HttpCallBack getConBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppContractManageController/findAllModel.action" + "?n=xx" + params.getUrlParams().toString());

        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            System.out.println(")))))))))>>>>>" + t);
            loadView.showCont();
            Clog.log(t);
            conArr.clear();
            conArrValue.clear();
            try {
                JSONObject obj = new JSONObject(t);
                JSONArray arr = obj.optJSONArray("model");
                conSp = new CustomSpinner(getActivity(), R.id.conSp, mContext, conArr, conArrValue, "sp");
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject object = arr.optJSONObject(i);
                    conArr.add(object.optString("name"));
                    conArrValue.add(object.optString("id"));
                }
                // Reveals the confirm row; creation then waits for the user to pick a template and
                // press confirm.
                sureLayout.setVisibility(View.VISIBLE);
                conArr.add(0, "请选择合同模板");
                conArrValue.add(0, "");
                conSp.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            System.out.println(")))))))))>onFailure>>>>" + strMsg);
            loadView.showCont();
            Ctoast.showNetWrong();
        }
    };

    //生成合同，CA 签约时先选择签约方式
    private void addNewCon() {
        // Final link of the contract chain. CA signing with isupload_img "0" goes straight to
        // face-to-face creation; CA signing otherwise first asks for face-to-face or remote
        // signing. Non-CA signing posts the chosen template to the ordinary create endpoint.
        params = new HttpParams();
        loadView.showLoad();

        if ("ca".equals(siginType)) {
            if ("0".equals(isFaceToFace)) {
                isFace = 0;
                CaContract();
            } else {
                isFace = 0;
                ArrayList<String> listName = new ArrayList<String>();
                listName.add("当面签约");
                listName.add("远程签约");
                DialogUtils.multItemDialog(mActivity, null, listName, "取消",
                        new OnItemSelected() {
                            @Override
                            public void onSelected(int i) {
                                if (i == 0) {
                                    isFace = 0; // 当面签约
                                    CaContract();
                                } else {
                                    isFace = 1; // 远程签约
                                    CaContract();
                                }
                            }
                        });
                // The confirm row is hidden as soon as the mode choice appears, so the same
                // template cannot be submitted twice from it.
                sureLayout.setVisibility(View.GONE);

            }

        } else {
            // The template id from the spinner is sent as "phoneModel", the key the create
            // endpoint expects.
            params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
            params.put("type", "roomer");
            params.put("saleType", "housing");
            params.put("tenantsid", id);
            params.put("phoneModel", conSp.getValue());
            PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), radmomStr, getActivity());
            Core.getKJHttp().post(App.siteUrl + "AppContractManageController/createContract.action" + "?n=" + Math.random(), params, newBack);
        }
    }

    //选定模板合同CA生成合同
    private void CaContract() {
        // Adds to the params object that addNewCon just created, so it must only be called from
        // addNewCon. isFace is sent as an int.
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("usertype", "roomer");
        params.put("leasetype", "housing");
        params.put("tenantsid", id);
        params.put("face", isFace);
        params.put("phoneModel", conSp.getValue());
        params.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        params.put("username", Find_User_Company_Utils.FindUser().getRealname());
        params.put("houseid", houseId);
        params.put("roomid", "");
        params.put("contracttype", "contract");
        PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), radmomStr, getActivity());
        Core.getKJHttp().post(App.siteUrl + CA_contract + "?n=" + Math.random(), params, newCABack);
    }

    /**
     * On status 0 it maps the result to a signing status. checkTag "0" gives "a" and "2" gives
     * "false"; with checkTag "1", signature "0" gives "b", imgFile "0" gives "c", and anything
     * else gives "d". For example checkTag "1", signature "1" and imgFile "x.png" give "d"; any
     * other checkTag leaves the status key unset.
     */
    private HttpCallBack newBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppContractManageController/createContract.action" + "?n=xx" + params.getUrlParams().toString());

        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            loadView.showCont();
            Clog.log(t);
            try {
                JSONObject obj = new JSONObject(t);
                if (obj.optInt("status") == 0) {
                    view.findViewById(R.id.phoneLayout).setVisibility(View.VISIBLE);
                    sureLayout.setVisibility(View.GONE);
                    Bundle bundle = new Bundle();
                    JSONObject resultObj = obj.optJSONObject("result");
                    bundle.putString("saleType", "housing");
                    bundle.putString("id", resultObj.optString("contractid"));
                    bundle.putString("fkid", resultObj.optString("fkId"));
                    bundle.putString("phoneModel", resultObj.optString("phoneModel"));
                    bundle.putString("financeMechanism", "");
                    bundle.putString("wbCodeUrl", "");
                    bundle.putString("imgFile", resultObj.optString("imgFile"));
                    if (resultObj.optString("checkTag").equals("0")) {
                        bundle.putString("status", "a");
                    } else if (resultObj.optString("checkTag").equals("2")) {
                        bundle.putString("status", "false");
                    } else if (resultObj.optString("checkTag").equals("1")) {
                        if (resultObj.optString("signature").equals("0")) {
                            bundle.putString("status", "b");
                        } else {
                            if (resultObj.optString("imgFile").equals("0")) {
                                bundle.putString("status", "c");
                            } else {
                                bundle.putString("status", "d");
                            }
                        }

                    }
                    ActUtil.add_activity(mActivity, Contract_Sign_ActivityBase.class, bundle, 1, false, 7);

                } else {
                    Ctoast.show("合同生成不成功", Toast.LENGTH_SHORT);
                    view.findViewById(R.id.phoneLayout).setVisibility(View.VISIBLE);
                    sureLayout.setVisibility(View.GONE);
                }

                // A new nonce after every reply means the next creation request never reuses the
                // previous one.
                radmomStr = RandomUtils.random32();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loadView.showCont();
            Ctoast.showNetWrong();
        }
    };

    /**
     * On status 0 it opens the CA signing screen with the tenant's phone and the signing mode.
     * When isuploadpapers is "0", it also passes isaudit "1" and iscompanysign "0". Any other
     * status shows the server's message in a dialog whose buttons take no action.
     */
    private HttpCallBack newCABack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppContractManageController/createContract.action" + "?n=xx" + params.getUrlParams().toString());

        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            loadView.showCont();
            Clog.log(t);
            try {
                JSONObject obj = new JSONObject(t);
                if (obj.optInt("status") == 0) {
                    Ctoast.show(obj.optString("msg"), Toast.LENGTH_LONG);
                    view.findViewById(R.id.phoneLayout).setVisibility(View.VISIBLE);
                    sureLayout.setVisibility(View.GONE);
                    Bundle bundle = new Bundle();
                    bundle.putString("contractid", obj.optString("contractid"));
                    bundle.putString("tenantsid", tenantsId);
                    bundle.putString("tenantsphone", tenantsphone);
                    bundle.putString("leasetype", "housing");
                    bundle.putString("isface", isFace + "");
                    bundle.putString("isuploadpapers", obj.optString("isuploadpapers"));
                    if ("0".equals(obj.optString("isuploadpapers"))) {
                        bundle.putString("isaudit", "1");
                        bundle.putString("iscompanysign", "0");
                    }
                    ActUtil.add_activity(mActivity, Activity_Contract_Sign_RRL.class, bundle, 1, false, 7);

                } else {
                    DialogUtils.normalDialog(mActivity, "提示", obj.optString("msg"),
                            "取消", "去设置", new OnSelectedListenner() {
                                @Override
                                public void positive() {

                                }

                                @Override
                                public void nagetive() {

                                }
                            });
                    view.findViewById(R.id.phoneLayout).setVisibility(View.VISIBLE);
                    sureLayout.setVisibility(View.GONE);
                }

                radmomStr = RandomUtils.random32();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loadView.showCont();
            Ctoast.showNetWrong();
        }
    };

    // 定金
    private HttpCallBack deleteBack = new HttpCallBack() {
        // On status "0" it marks the data as changed so the caller refreshes later, then reloads
        // the detail with init(""), which keeps the last page index.
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("取消定金开始：" + App.siteUrl + "AppEarnestController/earnestcancel.action" + "?n=xx" + params.getUrlParams().toString());

        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            loadView.showCont();
            Clog.log("取消结果：" + t);

            try {
                if ("0".equals(new JSONObject(t).optString("status"))) {
                    Ctoast.show("定金取消成功！", Toast.LENGTH_SHORT);

                    //重新加载详情
                    isChange = true;
                    init("");

                } else {
                    Ctoast.show("定金取消失败！", Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loadView.showCont();
            Ctoast.showNetWrong();
        }
    };

    /**
     * Asks for confirmation; only the positive button sends the cancel request.
     */
    private void isSureDeletedDialog() {
        DialogUtils.normalDialog(mActivity, "提示", "确认取消定金吗？", "确定", "取消",
                new OnSelectedListenner() {
                    @Override
                    public void positive() {
                        deleteDeposite();
                    }

                    @Override
                    public void nagetive() {

                    }
                });
    }

    /**
     * Sends the deposit id with type "housing"; deleteBack reloads the detail when the cancel
     * succeeds.
     */
    private void deleteDeposite() {
        loadView.showLoad();
        params = null;
        params = new HttpParams();
        params.put("id", earnestid);
        params.put("type", "housing");
        PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), "", mActivity);
        Core.getKJHttp().post(App.siteUrl + "AppEarnestController/earnestcancel.action" + "?n=" + Math.random(), params, deleteBack);
    }

    // 收条

    /**
     * 检查是否有收条模板
     */
    private HttpCallBack checkBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("检查是否有模板：" + App.siteUrl + "AppEarnestController/phoneShowHtml.action" + "?n=" + Math.random() + params.getUrlParams().toString());

        }

        // A msg of "0" means a receipt template exists, and the receipt screen opens in edit mode
        // (islook false). Otherwise the msg itself is shown as the toast text.
        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log(t);
            try {
                JSONObject obj = new JSONObject(t);
                if (obj.optString("msg").equals("0")) {    //0 表示有模板
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "housing");
                    bundle1.putString("roomid", "");
                    bundle1.putString("houseId", houseId);
                    bundle1.putString("earnestId", earnestid);
                    bundle1.putBoolean("hasSignture", isSignTip); //是否已签名
                    bundle1.putString("id", receiptid);
                    bundle1.putBoolean("islook", false);
                    ActUtil.add_activity(mActivity, Deposite_Contract_Tip_Activity.class, bundle1,
                            1, true,
                            13);
                } else {
                    Ctoast.show(obj.optString("msg"), Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.showNetWrong();
        }
    };

    /**
     * 检查是否有收条模板，有则进入收条页面
     */
    private void checked() {
        // Posts the deposit id for the template check; unlike the other posts, it passes null
        // instead of an activity to postDefultStr.
        params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("id", earnestid);
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", null);
        Core.getKJHttp().post(App.siteUrl + "AppEarnestController/checkModel.action" + "?n=" + Math.random(), params, checkBack);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Clog.log("fragment destory");
        // Removes every callback on the static handler, including any queued by another instance
        // of this fragment.
        timeHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        mListener = null;
        // imgView is torn down here and in onDestroyView, so its onDestoryView can run twice for
        // one fragment.
        if (imgView != null)
            imgView.onDestoryView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (imgView != null)
            imgView.onDestoryView();
    }

    //电话点击事件
    class MyClick implements View.OnClickListener {
        /**
         * The number is captured when the listener is created, so each reload attaches a new
         * listener with that reply's number. Empty numbers are ignored, and no permission check is
         * made.
         */
        private String mphone;

        public MyClick(String phone) {
            mphone = phone;
        }

        @Override
        public void onClick(View v) {
            //调用系统拨号
            if (TextUtils.isEmpty(mphone))
                return;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse("tel:" + mphone));
            mContext.startActivity(intent);
        }
    }

    /**
     * Must be implemented by the host activity; onAttach throws ClassCastException otherwise.
     */
    public interface OnWholeDetailListener {
        void onWholeDetailItemClick(String value);
    }
}
