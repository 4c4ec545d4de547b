/*
 * Shows one room's detail page: its photos, its tenant, its deposit and its contract data, plus
 * the actions that depend on that state, such as registering a tenant, pricing, deposits,
 * contracts, check-out, repairs, locks and sharing. getMsg posts the house and room taken from the
 * arguments. The getback callback fills the layout and sets the shared state fields that every
 * click handler reads to choose a branch, above all tid, hasDeposite and isSendTip. Most actions
 * are chains of server calls in which each callback starts the next call or opens another screen
 * with a bundle of ids. All requests share the single params field, and many handlers write ids
 * straight into the argument bundle before passing it on.
 */
package net.quavaro.hosting.centralized;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import net.quavaro.hosting.common.Contract_Sign_ActivityBase;
import net.quavaro.hosting.common.Deposite_Contract_Tip_Activity;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.Img_Viewpager_View;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.common.NoDoubleClickListener;
import net.quavaro.hosting.common.custom.CustomSpinner;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.common.Bean_GetChangePermission;
import net.quavaro.hosting.http.common.CommonClient;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.repair.Activity_ApplyForClean;
import net.quavaro.hosting.repair.Activity_ApplyForRepair;
import net.quavaro.hosting.share.Activity_Contract_Sign_CA;
import net.quavaro.hosting.share.Bean.Bean_Electrict_Meter_Type;
import net.quavaro.hosting.share.Share_Contract_CA_List_Activity;
import net.quavaro.hosting.share.Share_Smart_Lock_Activity;
import net.quavaro.hosting.share.Share_Smart_Lock_Guojia_Activity;
import net.quavaro.hosting.share.Share_Smart_Lock_Yunyou_Activity;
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
import net.quavaro.hosting.whole.Activity_AddFollow;
import net.quavaro.hosting.whole.Activity_CheckOutForWhole;
import net.quavaro.hosting.whole.Activity_CheckOutRecoderList;
import net.quavaro.hosting.whole.Activity_Renewal;
import net.quavaro.hosting.whole.Activity_Sublet;
import net.quavaro.hosting.whole.Activity_Whole_Deposite_Extra;
import net.quavaro.hosting.whole.Activity_Whole_Deposite_Transfor;
import net.quavaro.hosting.whole.Bean.GetPhotoResult;
import net.quavaro.hosting.whole.ImagePagerAdapter;
import net.quavaro.hosting.whole.Post_Pic_Common_Activity;
import net.quavaro.hosting.whole.Whole_Deposite_Activity;
import net.quavaro.hosting.whole.Whole_Electronic_delivery_oder_Activity;
import net.quavaro.hosting.whole.Whole_Fixprice_Activity;
import net.quavaro.hosting.whole.Whole_Follow_List_Activity;
import net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 集中式房间详情页
 */
public class Cen_Room_Detail_Fragment extends FragmentBase {


    /**
     * Root of the inflated layout. getback and the contract callbacks look up most widgets through
     * it when a reply arrives, so it must be set before the first getMsg call, which onCreateView
     * guarantees by inflating first and loading last.
     */
    private View view;

    private ImageView shareBtn, backbtn, addpic, moreBtn,addpic_housing_room;//添加房源照片

    private ImageView img_zuke_check;

    private TextView tv_look_zuke, tv_zuqian_zuke;
    private TextView send_dmoney;//定金收条
    private TextView edit_dmoney;//修改定金
    private TextView cancle_dmoney;//取消定金
    private TextView send_extra;
    private TextView send_transfer;
    private LinearLayout addRentLayout;//添加租客
    private LinearLayout depositeLayout;//添加订金
    private LinearLayout bottomeMore;//合同，收条等
    private LinearLayout phoneLayout;//拨打电话或是定价
    private LinearLayout delivery_cenrenter;//中介的交割
    private LinearLayout sureLayout;//设置合同栏

    private LinearLayout deposite_info;//定金信息
    private AlertDialog dialog;
    private AlertDialog dlg, dlg1;
    /**
     * Number of photos that may still be added, computed in getback and initTopPager as 8 minus
     * the photos already present. For example, 3 photos give 5. It is passed to
     * Post_Pic_Common_Activity as "num". When 8 or more photos exist it keeps its previous value
     * and the add buttons are hidden.
     */
    private int picNum = 0;
    /**
     * Empty while the room has no tenant. getback sets it from tenants.id. The edit button
     * registers a tenant when tid is empty and starts contract signing otherwise, and the phone
     * button opens pricing or places a call by the same test.
     */
    private String tid = "";//租客ID
    private String dpriceId = "";//定价ID
    private String priceMoney = "";//定价金额
    private TextView adress;//房源片区地址
    public boolean isChanged = false;
    /**
     * Used by setShareAction as the share image. getback sets it to the first entry of the "img"
     * array whenever that array is non-empty. While it is empty, a bundled placeholder drawable is
     * shared instead.
     */
    private String imgurl = "";    //第一张缩略图
    private String houseArea = "";    //小区名
    private String dprice = "";    //定金价
    private String store = "";    //门店ID
    private String rentDate = "";
    private String houseId = "";    //房源ID
    private String roomId = "";    //房间ID
    /**
     * True when the reply has a non-empty earnest id and no tenant. getback assigns it only in the
     * branch where no tenant exists. It gates the receipt button, the deposit editor, the deposit
     * dialog button and the visibility of deposite_info.
     */
    private boolean hasDeposite;//是否已定
    /**
     * True when earnest.issend is "1". The receipt button then opens the existing receipt in view
     * mode, and the deposit edit button refuses to open the editor.
     */
    private boolean isSendTip = false;//是否发送定金条
    private boolean isSignTip = false;//是否有电子签名
    private String earnestid = "";//定金ID
    private String sendmail = "";//发送邮箱
    private String sendtime = "";//发送时间
    private String roomNum = "";
    private boolean isRent = true;//是否是租客信息框
    private int currentpage = 1;

    /**
     * Request parameters shared by every KJHttp post in this class. Each request method replaces
     * the object before posting, and each onPreStart logger prints it. A log line therefore shows
     * whichever request was built last, and CaContract relies on addNewCon having created a fresh
     * instance just before.
     */
    private HttpParams params;
    private String phoneNumber = "";//电话

    private ArrayList<String> conArr = new ArrayList<>();//合同模板
    private ArrayList<String> conArrValue = new ArrayList<>();//合同模板值
    /**
     * Passed to PostUtil.postDefultStr by both contract-creation requests. It is replaced with
     * RandomUtils.random32 after each creation reply is parsed, so the next creation attempt sends
     * a new value.
     */
    private String radmomStr = ""; //32位随机数
    /**
     * Filled in getback with area, address, door type, room number and rent. putMsgBack attaches
     * it to the activity result so the calling screen receives these values when this page closes.
     */
    private Bundle bundleResult = new Bundle();
    /**
     * Read from contract.sigintype when the reply's installsize is non-zero. The value "ca" routes
     * contract checking and creation to the contractCAController endpoints; any other value uses
     * AppContractManageController.
     */
    private String siginType = "";//签约方式
    private String grouping = "";//所属分组名

    /**
     * True when the reply's installsize is non-zero, which is also the only case in which the
     * contract object and siginType are read.
     */
    private boolean isSetConstract;//是否已经设置合同

    /**
     * 0 for face-to-face signing and 1 for remote signing. CaContract sends it as "face", and
     * newCABack passes it to the signing screen as "isface".
     */
    private int isFace = 0;//是否当面签约
    /**
     * Read from contract.isupload_img. When it is "0", addNewCon creates a CA contract at once as
     * face-to-face. Any other value, including null before the first contract reply, shows the
     * face-to-face or remote choice instead.
     */
    private String isFaceToFace;    //设置合同模板的时候是否需要当面签约

    private ImageView room_document_image, housing_room_image;//房间图片

    private ViewPager imageViewpager;
    private ImagePagerAdapter imagePagerAdapter;     //图片轮播

    /**
     * Holds exactly two pages, the house photo page and then the room document page. initTopPager
     * clears and refills it each time the room photo reply arrives, and page index 0 or 1 in the
     * pager's click listener refers to this order.
     */
    private ArrayList<View> imageViews = new ArrayList<>();    //存放图片轮播的图片

    private TextView tv_housing_room ,tv_room_document;

    private View view_housing_room, view_room_document;    //引用视图

    private LoadingView loadingView;
    /**
     * Modal loading dialog shown during the house check before contract signing and during the
     * delivery-order check. onDestroy dismisses it so it cannot outlive the fragment.
     */
    private Dialog loadingShow;

    /**
     * Receives the outcome of the share opened by setShareAction: a toast on success or failure,
     * and only a log line when the user cancels.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Ctoast.show("分享成功！", Toast.LENGTH_SHORT);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Ctoast.show("分享失败！", Toast.LENGTH_SHORT);
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Clog.log("取消分享");
        }
    };

    /**
     * 存放图片的集合
     */
    private Img_Viewpager_View imgView;

    /**
     * True only when the tenant's pre-lease review status is "1". getback sets it, and it is
     * passed to the review screen as "hasPass".
     */
    private boolean hasPass = false;

    /**
     * Lock vendor key from the reply. menu_lock opens one of three lock screens for the values
     * "dingding", "guojia" and "yunyou", and shows the no-lock toast for anything else.
     */
    private String lockType = "";
    private String tenantsName = "";
    private String tenantsphone = "";

    /**
     * Either the fragment arguments or the copy restored from saved state. It carries area,
     * adress, houseId, roomId, store and grouping. Many handlers also write ids into this same
     * object before passing it to a launched screen, and onSaveInstanceState stores it. Keys
     * written that way therefore stay present for later launches and across recreation.
     */
    private Bundle bundle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prefers the saved copy so that keys written by click handlers survive recreation. On
        // first creation the arguments are used, so the caller must supply them; with neither
        // source, bundle stays null and the following getString calls throw.
        if (savedInstanceState != null) {
            bundle = savedInstanceState.getBundle("bundle");
        } else {
            bundle = getArguments();
        }
        houseArea = bundle.getString("area");
        houseId = bundle.getString("houseId");
        grouping = bundle.getString("grouping", "");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the whole working bundle under "bundle", the key onCreate reads back.
        outState.putBundle("bundle", bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The method then wires every widget and listener and ends with
        // getMsg, so the widgets exist before any reply tries to fill them.
        view = inflater.inflate(R.layout.cen_room_detail_fragment, null);

        ((TextView) view.findViewById(R.id.area)).setText(bundle.getString("area"));

        adress = (TextView) view.findViewById(R.id.addr);
        String str = bundle.getString("adress");
        adress.setText(str);

        // Switches the page between its loading and content states. getMsg calls showLoad before
        // posting, and getback calls showCont after parsing.
        loadingView = new LoadingView(App.getInstance().getApplicationContext(), this, view);

        backbtn = (ImageView) view.findViewById(R.id.backbtn);

        tv_look_zuke = (TextView) view.findViewById(R.id.tv_look_zuke);
        tv_zuqian_zuke = (TextView) view.findViewById(R.id.tv_zuqian_zuke);
        // Hidden at start. When it is shown, a click runs getPhoto, which needs the tenant id that
        // getback stores in tid.
        tv_look_zuke.setVisibility(View.GONE);
        tv_look_zuke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPhoto();
            }
        });
        img_zuke_check = (ImageView) view.findViewById(R.id.img_zuke_check);
        backbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sets the activity result before finishing, so the caller receives bundleResult
                // even when the user leaves through the back button.
                putMsgBack("ok");
                mActivity.finish();
            }
        });
        // Photo strip inflated from its own layout and added into the imgView container. Its add
        // button is looked up inside that inflated view, not inside the page layout.
        imgView = new Img_Viewpager_View(App.getInstance().getApplicationContext(), mActivity, R.layout.whole_detail_expand_imges_view);
        ((LinearLayout) view.findViewById(R.id.imgView)).addView(imgView.getView());
        addpic = (ImageView) imgView.getView().findViewById(R.id.addpic);

        moreBtn = (ImageView) view.findViewById(R.id.addbtn);
        shareBtn = (ImageView) view.findViewById(R.id.share);

        depositeLayout = (LinearLayout) view.findViewById(R.id.deposit);
        bottomeMore = (LinearLayout) view.findViewById(R.id.bottom_more);
        addRentLayout = (LinearLayout) view.findViewById(R.id.editbtn);//添加租客
        phoneLayout = (LinearLayout) view.findViewById(R.id.callPhone);//电话或定价
        delivery_cenrenter = (LinearLayout) view.findViewById(R.id.delivery_cenrenter);//中介交割
        sureLayout = (LinearLayout) view.findViewById(R.id.sureLayout);//设置合同模板
        deposite_info = (LinearLayout) view.findViewById(R.id.deposite_info);

        tvsure = (TextView) view.findViewById(R.id.sure);
        SetButton.setView(tvsure, mContext, R.color.light_bule_backgroud, R.color.bottomTxtHighLight);
        // Stays hidden until getConBack has loaded the template list and built conSp. That ensures
        // conSp exists before this confirm button can be used.
        sureLayout.setVisibility(View.GONE);

        tvsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // conSp's first entry is the placeholder with value "", so leaving the spinner on
                // it only shows a toast, and addNewCon is reached only after a real template is
                // picked.
                if ("".equals(conSp.getValue())) {
                    Ctoast.show("请选择合同模板", Toast.LENGTH_SHORT);
                } else {
                    addNewCon();
                }
            }
        });
        // Phone or pricing and the agent delivery order both go through the shared menuClick
        // dispatcher, which chooses the action by view id.
        phoneLayout.setOnClickListener(menuClick);
        delivery_cenrenter.setOnClickListener(menuClick);

        send_dmoney = (TextView) view.findViewById(R.id.send_dmoney);//定金收条
        edit_dmoney = (TextView) view.findViewById(R.id.edit_dmoney);//定金修改
        cancle_dmoney = (TextView) view.findViewById(R.id.cancle_dmoney);//定金取消
        send_extra = (TextView) view.findViewById(R.id.send_extra);
        send_transfer = (TextView) view.findViewById(R.id.send_transfer);

        //获取屏幕的宽度和高度
        WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        //获取手机的分辨率,当前的手机分辨率
        manager.getDefaultDisplay().getMetrics(outMetrics);

        //如果屏幕的宽度小于320，修改控件字体大小
        if (outMetrics.widthPixels < 320) {
            // On displays narrower than 320 pixels, the five deposit action buttons use the
            // smaller list text size. getDimension returns pixels, so COMPLEX_UNIT_PX applies the
            // value without scaling it again.
            float small = getResources().getDimension(R.dimen.list_smalltxt_size);
            send_dmoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, small);
            edit_dmoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, small);
            cancle_dmoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, small);
            send_extra.setTextSize(TypedValue.COMPLEX_UNIT_PX, small);
            send_transfer.setTextSize(TypedValue.COMPLEX_UNIT_PX, small);
        }

        send_dmoney.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // Three outcomes: no deposit gives a toast; a deposit whose receipt has already
                // been sent opens that receipt in view mode; a deposit without a sent receipt
                // first asks the server through checked() whether a receipt template exists.
                if (hasDeposite) { //如果有定金
                    if (isSendTip) {    //如果已经发送过收条
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "focus");
                        bundle.putString("roomid", roomId);//房间ID
                        bundle.putString("houseId", houseId);//houseId
                        bundle.putString("earnestId", earnestid);
                        bundle.putBoolean("hasSignture", isSignTip);
                        bundle.putString("id", receiptid);
                        bundle.putString("sendmail", sendmail);
                        bundle.putString("sendtime", sendtime);
                        bundle.putBoolean("islook", true);
                        // islook true opens the receipt screen for viewing. The receipt id, mail
                        // address and send time come from the earnest object parsed in getback.
                        ActUtil.add_activity(mActivity, Deposite_Contract_Tip_Activity.class, bundle, 1, false, 14);
                    } else {
                        checked();//检查是否有模板
                    }
                } else { //如果没有定金
                    Ctoast.show("暂无定金数据，请先下定金后再操作！", Toast.LENGTH_SHORT);
                }
            }
        });
        edit_dmoney.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // After a receipt has been sent, the deposit can no longer be edited, so only a
                // toast is shown. Otherwise the deposit editor opens in edit mode with the current
                // earnest id and price.
                if (isSendTip) {
                    Ctoast.show("发送收条后不能修改定金", Toast.LENGTH_SHORT);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("houseId", houseId);
                    bundle.putString("type", "focus");
                    bundle.putString("earnestId", earnestid);
                    bundle.putString("price", dprice);
                    bundle.putString("roomid", roomId);//房间ID
                    bundle.putBoolean("isEdit", true);
                    ActUtil.add_activity(mActivity, Whole_Deposite_Activity.class, bundle, 1, true, 8);
                }
            }
        });
        cancle_dmoney.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // Cancelling a deposit needs the earnestcancel permission. The confirm dialog then
                // calls deleteDeposite, and its callback reloads the page.
                if (Find_Auth_Utils.findAuthById("/hostingController/earnestcancel.action")) {
                    isSureDeletedDialog();
                } else {
                    Ctoast.show("您无权限！", Toast.LENGTH_SHORT);
                }
            }
        });
        send_extra.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // Opens the extra-deposit screen for this house and earnest id. The bundle holds
                // no room id.
                Bundle bundle = new Bundle();
                bundle.putString("houseId", houseId);
                bundle.putString("type", "focus");
                bundle.putString("earnestId", earnestid);
                ActUtil.add_activity(mActivity, Activity_Whole_Deposite_Extra.class, bundle, 1, true, 8);
            }
        });
        send_transfer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // Opens the deposit transfer screen with the same house and earnest ids as the
                // extra-deposit button.
                Bundle bundle = new Bundle();
                bundle.putString("houseId", houseId);
                bundle.putString("type", "focus");
                bundle.putString("earnestId", earnestid);
                ActUtil.add_activity(mActivity, Activity_Whole_Deposite_Transfor.class, bundle, 1, true, 8);
            }
        });

        bottomeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the bottom sheet with renewal, check-out, sublet, delivery, repair and
                // follow-up actions.
                bottomDialogout();
            }
        });

        moreBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the centre sheet with contract list, lock, meter, follow list and
                // check-out record actions.
                dialogOut();
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the share form. Its saved inputs are reused from the previous share.
                shareMoneyDialogOut();
            }
        });

        addRentLayout.setOnClickListener(menuClick);
        depositeLayout.setOnClickListener(menuClick);
        addpic.setOnClickListener(new View.OnClickListener() {//添加照片
            @Override
            public void onClick(View v) {
                // Both add buttons, this one in the photo strip and addpic_housing_room on the
                // pager, open the same upload screen with the remaining photo count and the ids
                // from the argument bundle.
                Clog.log("添加房源照片 事件");
                Bundle bundle = new Bundle();
                bundle.putInt("num", picNum);
                bundle.putString("from", "focus");
                bundle.putString("housingid", Cen_Room_Detail_Fragment.this.bundle.getString("houseId"));
                bundle.putString("roomid", Cen_Room_Detail_Fragment.this.bundle.getString("roomId"));
                ActUtil.add_activity(mActivity, Post_Pic_Common_Activity.class, bundle, 1, true, 11);
            }
        });
        loadingShow = new Loading(mActivity, R.style.MyDialog);
        // Two-page pager: page 0 shows the house photos and page 1 shows the room documents. Its
        // pages and adapter are built later by initTopPager.
        imageViewpager = (ViewPager) view.findViewById(R.id.imageViewpager);
        tv_housing_room = (TextView) view.findViewById(R.id.tv_housing_room);
        tv_room_document = (TextView) view.findViewById(R.id.tv_room_document);
        // Initial tab state with the house photo tab highlighted, matching page 0 before any page
        // change is reported.
        tv_housing_room.setBackgroundResource(R.drawable.corners_blue_30dp);
        tv_room_document.setBackgroundResource(R.drawable.corners_black_30dp);

        // Pager pages are inflated once here and reused. initTopPager only reloads their images
        // and rebuilds the adapter.
        view_housing_room = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.viewpager_housing_room_photo, null);
        view_room_document = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.viewpager_room_document_photo, null);

        addpic_housing_room = (ImageView) view_housing_room.findViewById(R.id.addpic_housing_room);
        // Hidden until initTopPager finds fewer than 8 house photos.
        addpic_housing_room.setVisibility(View.GONE);
        addpic_housing_room.setOnClickListener(new View.OnClickListener() {//添加照片
            @Override
            public void onClick(View v) {
                Clog.log("添加房源照片 事件");
                Bundle bundle = new Bundle();
                bundle.putInt("num", picNum);
                bundle.putString("from", "focus");
                bundle.putString("housingid", Cen_Room_Detail_Fragment.this.bundle.getString("houseId"));
                bundle.putString("roomid", Cen_Room_Detail_Fragment.this.bundle.getString("roomId"));
                ActUtil.add_activity(mActivity, Post_Pic_Common_Activity.class, bundle, 1, true, 11);
            }
        });
        housing_room_image = (ImageView) view_housing_room.findViewById(R.id.img);
        room_document_image = (ImageView) view_room_document.findViewById(R.id.img);
        // Glide request manager tied to the host activity. initTopPager uses it to load the first
        // image of each page.
        mGlideRequestManager = Glide.with(getActivity());

        imageViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swaps which tab label is highlighted. Selecting page 1 while no tenant id is
                // known also shows a not-rented toast, but the page still changes.
                switch (position) {
                    case 0:
                        tv_housing_room.setBackgroundResource(R.drawable.corners_blue_30dp);
                        tv_room_document.setBackgroundResource(R.drawable.corners_black_30dp);
                        break;
                    case 1:
                        if (TextUtils.isEmpty(guestid)) {
                            Ctoast.show("尚未出租", Toast.LENGTH_SHORT);
                        }
                        tv_housing_room.setBackgroundResource(R.drawable.corners_black_30dp);
                        tv_room_document.setBackgroundResource(R.drawable.corners_blue_30dp);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // First load of the room data. onResume calls getMsg as well.
        getMsg();

        return view;
    }

    /**
     * Loads the room, its tenant and its deposit (focusController/findFocusTenants.action) by the
     * room and house of the arguments; getback shows them.
     */
    private void getMsg() {
        // roomid is read from the argument bundle, not from the roomId field, because that field
        // is only filled from the reply. The company id comes from the logged-in user.
        loadingView.showLoad();
        params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("houseid", houseId);
        params.put("roomid", bundle.getString("roomId"));
        PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), "", getActivity());
        // The random "n" value makes each request URL distinct. getback parses the reply and fills
        // the page.
        Core.getKJHttp().post(App.siteUrl + "focusController/findFocusTenants.action?n=" + Math.random(), params, getback);
    }

    private void getPhoto() {
        final String fkid = tid;//fkid
        String saleType = "focusroom";
        // Checks the permission before any request is made. The fkid sent is the tenant id
        // captured above and the saletype is "focusroom".
        if (!Find_Auth_Utils.findAuthById("/focusController/updateShowPic.action")) {
            Ctoast.show("您无此权限", Toast.LENGTH_SHORT);
            return;
        }
        new BaseRequest<GetPhotoResult>()
                .send(new TypeToken<GetPhotoResult>() {
                }, Config.FINDMOREIMG, "", new BaseRequest.ResultCallback<GetPhotoResult>() {
                    @Override
                    public void onError(String e) {
                    }
                    @Override
                    public void onResult(GetPhotoResult result) {
                        // A null result shows a toast; a result whose list is null does nothing.
                        // Otherwise all returned urls open in the picture preview starting at page
                        // 0. onError is silent.
                        if (result != null) {
                            if (result.result != null) {
                                ArrayList<String> urls = new ArrayList<>();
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
                }, new String[]{fkid, saleType, Find_User_Company_Utils.FindUser().getCompanyid()}, "fkid", "saletype", "companyid");
    }

    private SharedPreferences sharedPreferences;

    private void shareMoneyDialogOut() {//分享房源弹窗
        // Share inputs are persisted in this preferences file so that the next share form opens
        // with the previous values.
        sharedPreferences = mContext.getSharedPreferences("sharedSP.xml", Context.MODE_PRIVATE);
        AlertDialog.Builder settingDialog = new AlertDialog.Builder(mContext);
        settingDialog.setInverseBackgroundForced(true);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.cen_room_share, null);
        settingDialog.setView(dialogView);
        final EditText editText = (EditText) dialogView.findViewById(R.id.editbtn);
        Button okbtn1 = (Button) dialogView.findViewById(R.id.okbtn);
        final Dialog dialog = settingDialog.create();
        final EditText remarkInput = (EditText) dialogView.findViewById(R.id.remark);
        Button canclebtn = (Button) dialogView.findViewById(R.id.cancle);
        final EditText man = (EditText) dialogView.findViewById(R.id.name);//联系人
        final EditText lphone = (EditText) dialogView.findViewById(R.id.phone);//联系人电话
        final CheckBox cb_baywindow = (CheckBox) dialogView.findViewById(R.id.cb_baywindow);//飘窗
        final CheckBox cb_tran = (CheckBox) dialogView.findViewById(R.id.cb_tran);//邻地铁
        final CheckBox cb_balcony = (CheckBox) dialogView.findViewById(R.id.cb_balcony);//外阳台
        final CheckBox cb_short = (CheckBox) dialogView.findViewById(R.id.cb_short);//可短租
        final CheckBox cb_lock = (CheckBox) dialogView.findViewById(R.id.cb_lock);//智能锁
        final CheckBox cb_month = (CheckBox) dialogView.findViewById(R.id.cb_month);//房租月付

        // Each text field prefers its saved value. An empty saved value falls back to the room's
        // pricing money for the price, and to the logged-in user's real name and phone for the
        // contact.
        editText.setText(sharedPreferences.getString("priceMoney", "").equals("") ? priceMoney : sharedPreferences.getString("priceMoney", ""));
        man.setText(sharedPreferences.getString("man", "").equals("") ? Find_User_Company_Utils.FindUser().getRealname() : sharedPreferences.getString("man", ""));
        lphone.setText(sharedPreferences.getString("lphone", "").equals("") ? Find_User_Company_Utils.FindUser().getPhone() : sharedPreferences.getString("lphone", ""));
        remarkInput.setText(sharedPreferences.getString("cen_share_remark",""));
        cb_baywindow.setChecked(sharedPreferences.getBoolean("cb_baywindow", false));
        cb_tran.setChecked(sharedPreferences.getBoolean("cb_tran", false));
        cb_balcony.setChecked(sharedPreferences.getBoolean("cb_balcony", false));
        cb_short.setChecked(sharedPreferences.getBoolean("cb_short", false));
        cb_lock.setChecked(sharedPreferences.getBoolean("cb_lock", false));
        cb_month.setChecked(sharedPreferences.getBoolean("cb_month", false));

        // Five minimum-lease options. The listener copies the chosen label into rentDate, which
        // setShareAction encodes into the link, and the chosen index is saved under "spinner".
        final ArrayList<String> list = new ArrayList<>();
        list.add("不限");
        list.add("一个月起租");
        list.add("季度起租");
        list.add("半年起租");
        list.add("一年起租");
        final Spinner spinner = (Spinner) dialogView.findViewById(R.id.rentSp);

        ArrayAdapter adapter = new ArrayAdapter<>(mContext, R.layout.spinner_item, list);
        adapter.setDropDownViewResource(R.layout.spinner_down_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                rentDate = list.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Restores the saved index, or 0 when none is stored. rentDate is filled from the list by
        // the selection listener above.
        spinner.setSelection(sharedPreferences.getInt("spinner", 0));

        canclebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okbtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Price, contact name and contact phone are required and checked in that order.
                // The first empty one shows a toast and the dialog stays open.
                if (editText.getText().toString().length() < 1) {
                    Ctoast.show("请填写出租金额！", Toast.LENGTH_SHORT);
                } else if (man.getText().toString().length() < 1) {
                    Ctoast.show("请填写联系人姓名！", Toast.LENGTH_SHORT);
                } else if (lphone.getText().toString().length() < 1) {
                    Ctoast.show("请填写联系人电话！", Toast.LENGTH_SHORT);
                } else {
                    dialog.dismiss();
                    // Builds a comma-separated list of the checked features in a fixed order. For
                    // example, checking the bay window and monthly-rent boxes gives "飘窗,房租月付",
                    // with the comma added only from the second feature on.
                    String choose = "";
                    if (cb_baywindow.isChecked()) {
                        if (choose.equals("")) {
                            choose = "飘窗";
                        } else {
                            choose += ",飘窗";
                        }
                    }
                    if (cb_tran.isChecked()) {
                        if (choose.equals("")) {
                            choose = "邻地铁";
                        } else {
                            choose += ",邻地铁";
                        }
                    }
                    if (cb_balcony.isChecked()) {
                        if (choose.equals("")) {
                            choose = "外阳台";
                        } else {
                            choose += ",外阳台";
                        }
                    }
                    if (cb_short.isChecked()) {
                        if (choose.equals("")) {
                            choose = "可短租";
                        } else {
                            choose += ",可短租";
                        }
                    }
                    if (cb_lock.isChecked()) {
                        if (choose.equals("")) {
                            choose = "智能锁";
                        } else {
                            choose += ",智能锁";
                        }
                    }
                    if (cb_month.isChecked()) {
                        if (choose.equals("")) {
                            choose = "房租月付";
                        } else {
                            choose += ",房租月付";
                        }
                    }

                    dialog.dismiss();
                    Clog.log("choose===" + choose);
                    // Saves every input, the feature boxes and the spinner index. commit writes
                    // synchronously before the share opens.
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("priceMoney", editText.getText().toString());
                    edit.putString("man", man.getText().toString());
                    edit.putString("lphone", lphone.getText().toString());
                    edit.putString("rentDate", rentDate);
                    edit.putString("cen_share_remark",remarkInput.getText().toString());
                    edit.putBoolean("cb_month", cb_month.isChecked());
                    edit.putBoolean("cb_lock", cb_lock.isChecked());
                    edit.putBoolean("cb_short", cb_short.isChecked());
                    edit.putBoolean("cb_balcony", cb_balcony.isChecked());
                    edit.putBoolean("cb_tran", cb_tran.isChecked());
                    edit.putBoolean("cb_baywindow", cb_baywindow.isChecked());
                    edit.putInt("spinner", spinner.getSelectedItemPosition());
                    edit.commit();

                    // Remark, name, phone and features are URL-encoded here before being placed in
                    // the share link; the price is passed as typed.
                    setShareAction(editText.getText().toString(), encodeStr(remarkInput.getText().toString()),
                            encodeStr(man.getText().toString()), encodeStr(lphone.getText().toString()), encodeStr(choose));
                }
            }
        });
        dialog.show();
    }

    /**
     * Encodes with UTF-8, a charset every Java platform must support. The catch branch, which
     * would leave the result null, is therefore not reached in practice.
     */
    private String encodeStr(String ss) {
        String str = null;
        try {
            str = URLEncoder.encode(ss, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return str;
    }

    //设置分享操作
    private void setShareAction(String rentMoney, String remarkString, String name, String phone, String choose) {
        // rentDate is the spinner label, encoded separately because it reaches this method through
        // the field rather than as an argument.
        String str = "";
        try {
            str = URLEncoder.encode(rentDate, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        UMImage logo;
        Clog.log(imgurl + "*-**************************");
        // With no first photo url, the share uses a bundled drawable as its image.
        if ("".equals(imgurl)) {
            logo = new UMImage(mActivity, R.drawable.umeng_socialize_copyurl);
        } else {
            logo = new UMImage(mActivity, imgurl);
        }
        // The share board sits at the bottom, uses circular item backgrounds, and has neither a
        // cancel button nor an indicator.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(false).setIndicatorVisibility(false);
        // Offers four share targets. The text is the price with "元". The title joins area,
        // address, room number and price. The link points to findHousing.action with the house and
        // room ids, saletype focus and the encoded fields, and umShareListener reports the
        // outcome.
        new ShareAction(mActivity).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText(rentMoney + "元")
                .withTitle(houseArea + " " + bundle.getString("adress") + roomNum + " 精装好房出租，月租" + rentMoney + "元，快来抢哦！")
                .withTargetUrl(App.shareUrl + "shared/interface/findHousing.action?money="+ rentMoney +
                        "&housingid=" + bundle.getString("houseId") + "&roomid=" + roomId + "&saletype=focus" +
                        "&note=" + remarkString +
                        "&name=" + name +
                        "&phone=" + phone +
                        "&choose=" +choose +
                        "&rentDate=" + str)
                .setCallback(umShareListener)
                .withMedia(logo)
                .open(config);

    }

    /**
     * @function 底部更多操作
     */
    private void bottomDialogout() {
        // The bottom sheet is stored in dialog, which menuClick dismisses for the rows wired
        // below. show() is called before the window is styled so the sizing, content, gravity and
        // animation apply to the live window.
        dialog = new AlertDialog.Builder(mActivity).create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        window.setContentView(R.layout.cen_room_detail_bottom_more_dialog);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);

        // The edit-tenant row is shown only when a tenant id is known.
        if (!tid.equals("") && tid != null) {
            window.findViewById(R.id.edit_house).setVisibility(View.VISIBLE);
        } else {
            window.findViewById(R.id.edit_house).setVisibility(View.GONE);
        }
        window.findViewById(R.id.cen_renewal_ll).setOnClickListener(menuClick);
        window.findViewById(R.id.cen_checkout_ll).setOnClickListener(menuClick);
        window.findViewById(R.id.cen_sublet_ll).setOnClickListener(menuClick);
        window.findViewById(R.id.delivery).setOnClickListener(menuClick);
        window.findViewById(R.id.rentrepair_ll).setOnClickListener(menuClick);
        window.findViewById(R.id.edit_house).setOnClickListener(menuClick);
        window.findViewById(R.id.add_decoration).setOnClickListener(menuClick);
        window.findViewById(R.id.itemadd).setOnClickListener(menuClick);
        // Writes the room id as housingId, an empty roomid and leasetype "focus" into the
        // fragment's own bundle before opening the follow-up form. Those keys remain in bundle
        // afterwards.
        window.findViewById(R.id.add_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                bundle.putString("housingId", roomId);
                bundle.putString("roomid", "");
                bundle.putString("leasetype", "focus");
                ActUtil.add_activity(mActivity, Activity_AddFollow.class, bundle, 1, true, 0);
            }
        });
        window.findViewById(R.id.cancle_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * @function 中间更多操作
     */
    private void dialogOut() {
        // The centre sheet is stored in dlg1, which menuClick dismisses for the contract, lock and
        // check-out record rows.
        dlg1 = new AlertDialog.Builder(mActivity).create();
        dlg1.show();
        Window window = dlg1.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dlg1.getWindow().setAttributes(lp);
        window.setContentView(R.layout.cen_room_detail_center_dialog);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        window.findViewById(R.id.cen_checkoutrecoder_ll).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_add).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_debt).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_follow).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dlg1.dismiss();
                // The follow list reads "houseId", so the room id is put there for this launch and
                // the house id is written back afterwards. Later readers of bundle, such as the
                // photo upload buttons, then see the house id again.
                bundle.putString("houseId", roomId);
                bundle.putString("type", "focus");
                ActUtil.add_activity(mActivity, Whole_Follow_List_Activity.class, bundle, 1, true, 0);
                bundle.putString("houseId", houseId);
            }
        });
        window.findViewById(R.id.menu_contract).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_lock).setOnClickListener(menuClick);
        window.findViewById(R.id.menu_elec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg1.dismiss();
                // "close" from the reply means no smart meter is installed. In that case no
                // request is sent.
                if (electricity.equals("close")) {
                    Ctoast.show("该房间没有安装智能电表", Toast.LENGTH_SHORT);
                    return;
                }
                // Asks which meter type this room has. Status 0 opens the meter screen with house,
                // room and tenant ids and the returned type. Any other status shows the server
                // message, and a null result or an error shows a data error toast.
                new BaseRequest<Bean_Electrict_Meter_Type>().send(new TypeToken<Bean_Electrict_Meter_Type>() {
                }, Config.GET_SMART_ELECTRICTMETER_TYPE, "", new BaseRequest.ResultCallback<Bean_Electrict_Meter_Type>() {
                    @Override
                    public void onError(String msg) {
                        Ctoast.show("数据错误，请稍后重试", Toast.LENGTH_SHORT);
                    }
                    @Override
                    public void onResult(Bean_Electrict_Meter_Type result) {
                        if (result == null) {
                            Ctoast.show("数据错误",Toast.LENGTH_SHORT);
                        } else if ("0".equals("" + result.getStatus())) {
                            Intent intent = new Intent(mContext, Activity_Smart_Electrict_Meter.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("houseId", houseId);
                            bundle.putString("roomid", roomId);
                            bundle.putString("tenantsid", tid);
                            bundle.putString("saleType", "focus");
                            bundle.putString("isroom", "room");
                            bundle.putString("type", result.getLocktype());
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else {
                            Ctoast.show(result.getMsg(),Toast.LENGTH_SHORT);
                        }
                    }
                }, new String[]{"room", Find_User_Company_Utils.FindUser().getCompanyid(), houseId, roomId}, "type", "companyid", "houseid", "roomid");

            }
        });
        window.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg1.dismiss();
            }
        });

    }

    /**
     * First step of the check-out chain. A msg of "0" means no unpaid debt and moves on to
     * getCheckOutType; any other value stops with a toast asking to settle the debt first.
     */
    private void getHadDebt() {
        new BaseRequest<SimpleBean>().send(new TypeToken<SimpleBean>() {
        }, Config.CHECKHADDEBT, "", new BaseRequest.ResultCallback<SimpleBean>() {
            @Override
            public void onError(String e) {
                Ctoast.show(e,Toast.LENGTH_SHORT);
            }
            @Override
            public void onResult(SimpleBean result) {
                if ("0".equals(result.getMsg())) {
                    getCheckOutType();
                } else {
                    Ctoast.show("您还有欠款未处理，请先处理", Toast.LENGTH_SHORT);
                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), "roomer", roomId, "focus"}, "companyid", "type", "id", "saletype");

    }

    /**
     * Second step. A msg of "0" goes on to check for a pending request in getHasCheckOut. Any
     * other value opens the older Activity_CheckOutForWhole form directly, with the tenant, house
     * and room ids written into bundle.
     */
    private void getCheckOutType() {
        new BaseRequest<SimpleBean>().send(new TypeToken<SimpleBean>() {
        }, Config.CHECKOUT_GETTYPE, "", new BaseRequest.ResultCallback<SimpleBean>() {
            @Override
            public void onError(String e) {
                Ctoast.show(e,Toast.LENGTH_SHORT);
            }
            @Override
            public void onResult(SimpleBean result) {
                if ("0".equals(result.getMsg())) {
                    getHasCheckOut();
                } else {
                    bundle.putString("tenantsId", tid);
                    bundle.putString("housingId", houseId);
                    bundle.putString("roomid", roomId);
                    bundle.putString("leasetype", "focus");
                    ActUtil.add_activity(mActivity, Activity_CheckOutForWhole.class, bundle, 1, true, 1107);
                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), "focus"}, "companyid", "type");
    }

    /**
     * Last step. A msg of "1" opens the new check-out form. Any other value means a check-out
     * request is still pending, and only a toast is shown.
     */
    private void getHasCheckOut() {
        new BaseRequest<SimpleBean>().send(new TypeToken<SimpleBean>() {
        }, Config.CHECKOUT_CHECKHAS, "", new BaseRequest.ResultCallback<SimpleBean>() {
            @Override
            public void onError(String e) {
                Ctoast.show(e,Toast.LENGTH_SHORT);
            }
            @Override
            public void onResult(SimpleBean result) {
                if ("1".equals(result.getMsg())) {
                    bundle.putString("tenantsId", tid);
                    bundle.putString("housingId", houseId);
                    bundle.putString("roomid", roomId);
                    bundle.putString("leasetype", "focus");
                    ActUtil.add_activity(mActivity, Activity_CheckOut_NewForCEN.class, bundle, 1, true, 1100);
                } else {
                    Ctoast.show("您还有一条退房申请未处理", Toast.LENGTH_SHORT);
                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), "focus", houseId, roomId}, "companyid", "type", "housingid", "roomid");
    }

    /**
     * Single dispatcher for the page buttons and the sheet rows. Each sheet case dismisses the
     * dialog field its row belongs to, so every such case assumes that dialog has been created.
     * Ids without a case fall through to a placeholder toast.
     */
    private View.OnClickListener menuClick = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            int vid = v.getId();
            switch (vid) {
                case R.id.clean_ll://登记保洁
                    // Dismisses the bottom sheet, then opens the cleaning form with the tenant's
                    // name and phone as set by getback. For a vacant room these values are empty.
                    dialog.dismiss();
                    bundle.putString("tenantsId", tid);
                    bundle.putString("tenantsName", tenantsName);
                    bundle.putString("tenantsPhone", tenantsphone);
                    bundle.putString("housingId", houseId);
                    bundle.putString("roomid", roomId);
                    bundle.putString("leasetype", "focus");
                    ActUtil.add_activity(mActivity, Activity_ApplyForClean.class, bundle, 1, true, 0);
                    break;

                case R.id.cen_sublet_ll: {//转租
                    dialog.dismiss();
                    // Subletting needs a tenant and the subleasepage permission. The tenant, house
                    // and room ids go into bundle before the sublet screen opens.
                    if (tid == null || "".equals(tid)) {
                        Ctoast.show("该房间还未出租，不能转租", Toast.LENGTH_SHORT);
                    } else {
                        if (!Find_Auth_Utils.findAuthById("/focusHousingController/subleasepage.action")) {
                            Ctoast.show("您无权限！", Toast.LENGTH_SHORT);
                            return;
                        }

                        bundle.putString("tenantsId", tid);
                        bundle.putString("housingId", houseId);
                        bundle.putString("roomid", roomId);
                        bundle.putString("leasetype", "focus");
                        ActUtil.add_activity(mActivity, Activity_Sublet.class, bundle, 1, true, 1101);
                    }
                    break;
                }
                case R.id.editbtn: {//无租客时登记租客，有租客时电子签约
                    // Without a tenant this opens tenant registration and finishes this screen.
                    // With a tenant it starts the contract chain: house check, then
                    // pending-contract check, then template list.
                    if (tid.equals("")) {
                        if (!Find_Auth_Utils.findAuthById("/focusTenantsController/addRoompage.action")) {
                            Ctoast.show("无权限!", Toast.LENGTH_SHORT);
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("houseId", Cen_Room_Detail_Fragment.this.bundle.getString("houseId"));
                        bundle.putString("roomid", Cen_Room_Detail_Fragment.this.bundle.getString("roomId"));
                        bundle.putString("tenantsid", tid);
                        bundle.putString("price", "");
                        bundle.putString("dmoney", "");
                        bundle.putString("saleType", "focus");
                        bundle.putString("isEdit", "false");
                        ActUtil.add_activity(mActivity, Cen_Add_Edit_Renter_Activity.class, bundle, 1, true, 9);
                        mActivity.finish();
                    } else {
                        checkCouldSetCon();
                    }
                    break;
                }
                case R.id.callPhone: {
                    // Without a tenant this opens pricing with the current pricing id, sets the
                    // result and finishes. With a tenant it places a call to the stored tenant
                    // phone, which ACTION_CALL performs directly and so needs the CALL_PHONE
                    // permission.
                    if (tid.equals("")) {
                        if (!Find_Auth_Utils.findAuthById("/focusPricingController/pricingpage.action")) {
                            Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                            return;
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("type", "focus");
                        bundle.putString("roomid", Cen_Room_Detail_Fragment.this.bundle.getString("roomId"));
                        bundle.putString("houseId", Cen_Room_Detail_Fragment.this.bundle.getString("houseId"));
                        bundle.putString("priceId", dpriceId);
                        Clog.log("定价id:" + dpriceId);
                        ActUtil.add_activity(mActivity, Whole_Fixprice_Activity.class, bundle, 1, true, 9);
                        putMsgBack("change");//退到上一层页面
                        mActivity.finish();
                    } else {
                        if (!Find_Auth_Utils.findAuthById("/FocusController/showphone1.action")) {
                            Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                        } else {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse("tel:" + phoneNumber));
                            mContext.startActivity(intent);
                        }
                    }
                    break;
                }

                case R.id.deposit: //下定金
                    // depositeDialogOut acts only when no deposit exists.
                    depositeDialogOut();
                    break;
                case R.id.d_btn:// 定金 对话框按钮
                    // Deposit dialog button: with a deposit it offers cancellation, subject to the
                    // permission; without one it opens the deposit editor in create mode with an
                    // empty earnest id and price.
                    dlg.dismiss();
                    if (hasDeposite) { //有定金
                        if (Find_Auth_Utils.findAuthById("/hostingController/earnestcancel.action")) {
                            isSureDeletedDialog();
                        } else {
                            Ctoast.show("您无权限！", Toast.LENGTH_SHORT);
                        }
                    } else {
                        bundle.putString("houseId", houseId);
                        bundle.putString("type", "focus");
                        bundle.putString("earnestId", "");
                        bundle.putString("price", "");
                        bundle.putString("roomid", roomId);//房间ID
                        bundle.putBoolean("isEdit", false);
                        ActUtil.add_activity(mActivity, Whole_Deposite_Activity.class, bundle, 1, true, 8);
                    }

                    break;
                case R.id.edit_btn:
                    // Opens the deposit editor in edit mode with the current earnest id and price.
                    dlg.dismiss();
                    bundle.putString("houseId", houseId);
                    bundle.putString("type", "focus");
                    bundle.putString("earnestId", earnestid);
                    bundle.putString("price", dprice);
                    bundle.putString("roomid", roomId);//房间ID
                    bundle.putBoolean("isEdit", true);
                    ActUtil.add_activity(mActivity, Whole_Deposite_Activity.class, bundle, 1, true, 8);
                    break;
                case R.id.edit_house: {//修改租客
                    // The tenant edit screen gets a fresh bundle1 with ids read from the argument
                    // bundle. "ischange" is written into the fragment bundle itself.
                    dialog.dismiss();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("houseId", bundle.getString("houseId"));
                    bundle1.putString("roomid", bundle.getString("roomId"));
                    bundle1.putString("tenantsid", tid);
                    bundle1.putString("price", "");
                    bundle1.putString("dmoney", "");
                    bundle1.putString("saleType", "focus");
                    bundle1.putString("isEdit", "true");
                    bundle.putString("ischange", "yes");
                    // The permission request carries the user id, the tenant id and the pre-lease
                    // review flags parsed in getback. CommonClient.getChangeInfoPermission
                    // receives the edit screen and bundle1 to open.
                    Bean_GetChangePermission info = new Bean_GetChangePermission(Find_User_Company_Utils.FindUser().getUserid(),
                            tid, "focus", "tenants", "/focusTenantsController/updateRoomMenu.action",
                            "" + ischeck2before, checkstatusbefore);
                    CommonClient.getChangeInfoPermission(info, mActivity, Cen_Add_Edit_Renter_Activity.class, bundle1, 1, true, 9, false);
                    break;
                }
                case R.id.delivery://交割
                    dialog.dismiss();
                    // Both delivery entries ask getInfoIsHad whether a delivery order already
                    // exists for this tenant before opening the form.
                    getInfoIsHad(tid);

                    break;

                case R.id.delivery_cenrenter:
                    getInfoIsHad(tid);

                    break;
                case R.id.rentrepair_ll: {//报修/保洁
                    dialog.dismiss();
                    // Three choices. 0 is a tenant repair, which needs a tenant and sends
                    // repairtype "1". 1 is a vacancy repair with repairtype "2". Any other choice
                    // opens cleaning. Each writes its ids into the fragment bundle.
                    ArrayList<String> list = new ArrayList<>();
                    list.add("租客报修");
                    list.add("空置报修");
                    list.add("登记保洁");
                    DialogUtils.multItemDialog(mActivity, null, list, "取消", new OnItemSelected() {
                        @Override
                        public void onSelected(int which) {
                            if (which == 0) {//租客报修
                                if (tid == null || tid.equals("")) {
                                    Ctoast.show("该房间还未出租！", Toast.LENGTH_SHORT);
                                } else {
                                    bundle.putString("tenantsId", tid);
                                    bundle.putString("tenantsName", tenantsName);
                                    bundle.putString("tenantsPhone", tenantsphone);
                                    bundle.putString("housingId", houseId);
                                    bundle.putString("roomid", roomId);
                                    bundle.putString("leasetype", "focus");
                                    bundle.putString("repairtype", "1");
                                    ActUtil.add_activity(mActivity, Activity_ApplyForRepair.class, bundle, 1, true, 0);
                                }
                            } else if (which == 1) {// 空置报修
                                bundle.putString("tenantsId", tid);
                                bundle.putString("tenantsName", tenantsName);
                                bundle.putString("tenantsPhone", tenantsphone);
                                bundle.putString("housingId", houseId);
                                bundle.putString("roomid", roomId);
                                bundle.putString("leasetype", "focus");
                                bundle.putString("repairtype", "2");
                                ActUtil.add_activity(mActivity, Activity_ApplyForRepair.class, bundle, 1, true, 0);
                            } else {// 保洁
                                bundle.putString("tenantsId", tid);
                                bundle.putString("tenantsName", tenantsName);
                                bundle.putString("tenantsPhone", tenantsphone);
                                bundle.putString("housingId", houseId);
                                bundle.putString("roomid", roomId);
                                bundle.putString("leasetype", "focus");
                                ActUtil.add_activity(mActivity, Activity_ApplyForClean.class, bundle, 1, true, 0);
                            }
                        }
                    });
                    break;
                }
                case R.id.vacancyrepair_ll:// 空置报修
                    dialog.dismiss();
                    // A vacancy repair is refused once the room has a tenant. Otherwise the repair
                    // form opens with repairtype "2".
                    if (!tid.equals("")) {
                        Ctoast.show("该房间已经出租！", Toast.LENGTH_SHORT);
                    } else {
                        bundle.putString("tenantsId", tid);
                        bundle.putString("tenantsName", tenantsName);
                        bundle.putString("tenantsPhone", tenantsphone);
                        bundle.putString("housingId", houseId);
                        bundle.putString("roomid", roomId);
                        bundle.putString("leasetype", "focus");
                        bundle.putString("repairtype", "2");
                        ActUtil.add_activity(mActivity, Activity_ApplyForRepair.class, bundle, 1, true, 0);

                    }
                    break;
                case R.id.cen_checkout_ll://退租申请
                    dialog.dismiss();
                    // Check-out needs a tenant and the tenantscheckoutpage permission, then runs
                    // the getHadDebt chain.
                    if (tid == null || "".equals(tid)) {
                        Ctoast.show("该房间还未出租，不能退房", Toast.LENGTH_SHORT);
                    } else {
                        if (!Find_Auth_Utils.findAuthById("/focusTenantsCheckOutController/tenantscheckoutpage.action")) { //权限

                            Ctoast.show("您无权限！", Toast.LENGTH_SHORT);
                            return;
                        }

                        getHadDebt(); //点击退房
                    }
                    break;
                case R.id.cen_renewal_ll: //续约
                    // Renewal needs a tenant and the continuetenantspage permission. The bottom
                    // sheet is dismissed on every path.
                    if (tid == null || "".equals(tid)) {
                        Ctoast.show("该房间还未出租，不能续约！", Toast.LENGTH_SHORT);
                        dialog.dismiss();
                    } else {
                        if (!Find_Auth_Utils.findAuthById("/focusTenantsContinueController/continuetenantspage.action")) {
                            dialog.dismiss();
                            Ctoast.show("您无权限！", Toast.LENGTH_SHORT);
                            return;
                        }
                        bundle.putString("tenantsId", tid);
                        bundle.putString("housingId", houseId);
                        bundle.putString("roomId", roomId);
                        bundle.putString("leasetype", "focus");
                        ActUtil.add_activity(mActivity, Activity_Renewal.class, bundle, 1, true, 0);
                        dialog.dismiss();
                    }
                    break;
                case R.id.menu_contract://合同列表
                    // Opens the contract list with the signing type from the last reply, so the
                    // list can tell CA contracts apart.
                    dlg1.dismiss();
                    bundle.putString("houseId", houseId);
                    bundle.putString("roomId", roomId);
                    bundle.putString("type", "focus");
                    bundle.putString("siginType", siginType);
                    bundle.putString("tenantsid", tid);

                    ActUtil.add_activity(mActivity, Share_Contract_CA_List_Activity.class, bundle, 1, false, 0);
                    break;
                case R.id.menu_lock:
                    dlg1.dismiss();
                    // smartLock "close" means no lock. Otherwise lockType picks one of three lock
                    // screens, and the room id is passed as housingid.
                    if (smartLock.equals("close")) {
                        Ctoast.show("该房间还没有添加智能锁", Toast.LENGTH_SHORT);
                    } else {// 需要跳转到选择智能锁的界面
                        bundle.putString("housingid", bundle.getString("roomId"));
                        bundle.putString("leasetype", "focus");
                        bundle.putString("tid", tid); //租客ID
                        if ("dingding".equals(lockType)) {
                            ActUtil.add_activity(mActivity, Share_Smart_Lock_Activity.class, bundle, 1, true, 0);
                        } else if ("guojia".equals(lockType)) {
                            ActUtil.add_activity(mActivity, Share_Smart_Lock_Guojia_Activity.class, bundle, 1, true, 0);
                        } else if ("yunyou".equals(lockType)) {
                            ActUtil.add_activity(mActivity, Share_Smart_Lock_Yunyou_Activity.class, bundle, 1, true, 0);
                        } else {
                            Ctoast.show("该房间还没有添加智能锁", Toast.LENGTH_SHORT);
                        }
                    }
                    break;
                case R.id.cen_checkoutrecoder_ll:// 退房记录
                    // Opens the check-out record list for this house and room.
                    dlg1.dismiss();
                    bundle.putString("houseId", houseId);
                    bundle.putString("roomId", roomId);
                    bundle.putString("saletype", "focus");
                    ActUtil.add_activity(mActivity, Activity_CheckOutRecoderList.class, bundle, 1, true, 1107);
                    break;
                default:
                    Ctoast.show("功能开发中...", Toast.LENGTH_SHORT);
                    break;
            }

        }
    };


    private HttpCallBack checkBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            // Logs the URL with the current params. The request itself is posted by checked() to
            // checkModel.action.
            Clog.log("检查是否有模板：" + App.siteUrl + "AppEarnestController/phoneShowHtml.action?n=" + Math.random() + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log(t);
            try {
                JSONObject object = new JSONObject(t);
                // msg "0" means a receipt template exists, so the receipt editor opens in edit
                // mode (islook false) with an empty room id. Any other msg is shown as a toast.
                if (object.optString("msg").equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "focus");
                    bundle.putString("roomid", "");
                    bundle.putString("houseId", houseId);
                    bundle.putString("earnestId", earnestid);
                    bundle.putBoolean("hasSignture", isSignTip);
                    bundle.putString("id", receiptid);
                    bundle.putBoolean("islook", false);
                    ActUtil.add_activity(mActivity, Deposite_Contract_Tip_Activity.class, bundle, 1, true, 13);
                } else {
                    Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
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


    private HttpCallBack checkCouldSetConback = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppHousingCheckController/housingCheck.action?n=xx" + params.getUrlParams().toString());
            // The loading dialog covers the house check. Both onSuccess and onFailure hide it.
            loadingShow.show();
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            loadingShow.hide();
            Clog.log(t);
            try {
                JSONObject object = new JSONObject(t);
                // status "0" means the house check passed and the next step, checkCon, runs;
                // otherwise the server message is shown for longer.
                if ("0".equals(object.optString("status"))) {
                    checkCon();//检查合同

                } else {
                    Ctoast.show(object.optString("msg"), Toast.LENGTH_LONG);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loadingShow.hide();
            Ctoast.showNetWrong();
        }
    };


    private void isSureDeletedDialog() {// 删除定金确认
        DialogUtils.normalDialog(mActivity, "提示", "确认取消定金吗？", "确定", "取消", new OnSelectedListenner() {
            @Override
            public void positive() {
                // Only the positive button cancels the deposit; the negative one closes the dialog
                // without a request.
                deleteDeposite();
            }

            @Override
            public void nagetive() {
            }
        });
    }

    private HttpCallBack deleteBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("取消定金开始：" + App.siteUrl + "AppEarnestController/earnestcancel.action?n=xx" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("取消结果：" + t);
            try {
                JSONObject object = new JSONObject(t);
                // On success, getMsg reloads the page so hasDeposite, earnestid and the deposit
                // layout reflect the cancellation.
                if ("0".equals(object.optString("status"))) {
                    Ctoast.show("定金取消成功！", Toast.LENGTH_SHORT);
                    getMsg();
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
            Ctoast.showNetWrong();
        }
    };

    private void deleteDeposite() {
        // Replaces the shared params with just the earnest id and type "focus" before posting to
        // earnestcancel.action.
        params = null;
        params = new HttpParams();
        params.put("id", earnestid);
        params.put("type", "focus");
        PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), "", mActivity);
        Core.getKJHttp().post(App.siteUrl + "AppEarnestController/earnestcancel.action?n=" + Math.random(), params, deleteBack);
    }

    private void depositeDialogOut() {// 添加定金

        // With an existing deposit this method does nothing. Cancel and edit are offered by the
        // deposit buttons instead.
        if (!hasDeposite) {
            bundle.putString("houseId", houseId);
            bundle.putString("type", "focus");
            bundle.putString("earnestId", "");
            bundle.putString("price", "");
            bundle.putString("roomid", roomId);//房间ID
            bundle.putBoolean("isEdit", false);
            ActUtil.add_activity(mActivity, Whole_Deposite_Activity.class, bundle, 1, true, 8);
        }
    }

    /**
     * Template spinner, created by getConBack only after the template list arrives. addNewCon and
     * CaContract read its value, so they must not run before that reply.
     */
    public CustomSpinner conSp;
    private TextView tvsure;


    private boolean isCheck = false;
    /**
     * Both hold "close" when the device is not installed. The lock and meter menus test for that
     * value before going further.
     */
    private String smartLock = "";
    private String electricity = "";

    /**
     * Pre-lease review id, read from checkbeforeid when ischeck2before is "true" and passed to the
     * review screen as "checkid".
     */
    private String fkid = "";
    private boolean isRentOk = false;
    /**
     * Review status "0", "1" or "2" and the ischeck2before flag, as parsed in getback. The
     * edit-tenant permission request sends both.
     */
    private String checkstatusbefore = "";
    private boolean ischeck2before = false;
    private boolean ischeckbefore = false;


    /**
     * Tenant id from the latest reply. The pager's page listener reads it to warn on the room
     * document page.
     */
    String guestid = "";
    /**
     * Parses the findFocusTenants reply: photos, room, tenant, earnest, custom rows and contract
     * settings. It sets the shared state fields, then builds the page. getInt, getString and
     * getJSONObject throw on missing keys, which jumps to the catch and leaves the remaining
     * widgets as they were before showCont runs.
     */
    private HttpCallBack getback = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "focusController/findFocusTenants.action?n=xx" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("房间详情：" + t);
            try {
                JSONObject object = new JSONObject(t);

                // Kept for the lock and meter menus, which test for "close".
                smartLock = object.optString("smartLock");
                electricity = object.optString("electricity");

                lockType = object.optString("lockType");
                store = object.optString("store");
                // Replaces the strip's url list. With fewer than 8 photos the add button shows and
                // picNum becomes the remaining count, e.g. 5 photos give 3.
                JSONArray imgArr = object.optJSONArray("img");
                imgView.picUrlArr = new ArrayList<>();
                imgView.picUrlArr.clear();
                if (imgArr.length() < 8) {
                    addpic.setVisibility(View.VISIBLE);
                    picNum = 8 - imgArr.length();
                } else {
                    addpic.setVisibility(View.GONE);
                }
                // imgurl is taken from index 0 on every pass, so after the loop it holds the first
                // photo whenever the array is non-empty.
                for (int i = 0; i < imgArr.length(); i++) {
                    Clog.log("图片几张：" + i);
                    imgurl = imgArr.optString(0);
                    imgView.picUrlArr.add(imgArr.optString(i));
                }
                Clog.log("-----imgview");
                // init runs after the url list is complete, so the strip is built from the full
                // list.
                imgView.init();
                JSONObject roomObj = object.optJSONObject("room");
                JSONObject guestObj = object.optJSONObject("tenants");
                guestid = guestObj.optString("id");
                // initTopPager reads tid, so it is taken from this reply before the room photo
                // request is made.
                tid = guestid;
                initTopPager(imgArr);
                JSONObject earnestObj = object.optJSONObject("earnest");
                JSONArray individualityObj = object.optJSONArray("individuality");
                // A present checkstatusbefore means a pre-lease review record exists. When
                // ischeck2before is "true", the badge shows the status: "0" pending, "1" passed
                // (the only case where hasPass is true), "2" rejected.
                if (!guestObj.isNull("checkstatusbefore")) {
                    isRentOk = true;
                    isCheck = true;
                    if (guestObj.getString("ischeck2before").equals("true")) {
                        img_zuke_check.setVisibility(View.VISIBLE);
                        fkid = guestObj.getString("checkbeforeid");
                        ischeck2before = true;
                        if (guestObj.getString("checkstatusbefore").equals("0")) {
                            checkstatusbefore = "0";
                            hasPass = false;
                            img_zuke_check.setBackgroundResource(R.mipmap.img_notaduited);
                        } else if (guestObj.getString("checkstatusbefore").equals("1")) {
                            img_zuke_check.setBackgroundResource(R.mipmap.img_pass);
                            hasPass = true;
                            checkstatusbefore = "1";
                        } else if (guestObj.getString("checkstatusbefore").equals("2")) {
                            img_zuke_check.setBackgroundResource(R.mipmap.img_turndown);
                            hasPass = false;
                            checkstatusbefore = "2";
                        }
                    } else {
                        ischeck2before = false;
                        hasPass = false;
                        img_zuke_check.setVisibility(View.GONE);
                        isCheck = false;
                    }
                } else {
                    isRentOk = false;
                    isCheck = false;
                    hasPass = false;
                    img_zuke_check.setVisibility(View.GONE);
                }
                // The review entry is shown only when a review record exists and ischeck2before
                // was "true". Its click also needs the housingTenantsCheckBeFore permission.
                if (isRentOk && isCheck) {
                    tv_zuqian_zuke.setVisibility(View.VISIBLE);
                    tv_zuqian_zuke.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!Find_Auth_Utils.findAuthById("/focusController/housingTenantsCheckBeFore.action")) {
                                Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                                return;
                            }
                            Intent in = new Intent(getActivity(), Activity_Preleasereview.class);
                            in.putExtra("checkid", fkid);
                            in.putExtra("type", "tenants");
                            in.putExtra("saleType", "focus");
                            in.putExtra("fkid", tid);
                            in.putExtra("hasPass", hasPass);
                            startActivity(in);
                            mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.nothing);
                        }
                    });
                } else {
                    tv_zuqian_zuke.setVisibility(View.GONE);
                }
                // A missing or non-"true" ischeckbefore sets the flag to false.
                if (!guestObj.isNull("ischeckbefore")) {
                    if ("true".equals(guestObj.getString("ischeckbefore"))) {
                        ischeckbefore = true;
                    } else {
                        ischeckbefore = false;
                    }
                } else {
                    ischeckbefore = false;
                }

                earnestid = earnestObj.optString("id") == null ? "" : earnestObj.optString("id");
                // roomId is taken from the reply here, so handlers that use the field only have a
                // value after the first reply.
                roomId = roomObj.optString("id");
                roomNum = roomObj.optString("roomNumber");
                receiptid = earnestObj.optString("receiptid");
                sendmail = earnestObj.optString("sendemail");
                sendtime = earnestObj.optString("sendtime");
                // issend "1" switches the receipt button to view mode and locks deposit editing.
                if ("1".equals(earnestObj.optString("issend"))) {//收条
                    isSendTip = true;
                    send_dmoney.setText("查看收条");
                } else {
                    isSendTip = false;
                    send_dmoney.setText("发送收条");
                }
                if ("1".equals(earnestObj.optString("signature"))) {//电子签名
                    isSignTip = true;
                } else {
                    isSignTip = false;
                }
                // installsize 0 means no contract settings. Otherwise contract.sigintype must be
                // present; isupload_img is read only when not null, so isFaceToFace keeps its last
                // value otherwise.
                if (object.getInt("installsize") == 0) {
                    isSetConstract = false;
                } else {
                    isSetConstract = true;
                    JSONObject contractObj = object.getJSONObject("contract");
                    siginType = contractObj.getString("sigintype");

                    if (!contractObj.isNull("isupload_img")) {
                        isFaceToFace = contractObj.getString("isupload_img");
                    }
                }

                // A tenant takes precedence. Without one, an empty earnest id means no deposit,
                // and a non-empty id sets hasDeposite.
                if (guestObj != null && guestid != null && !"".equals(guestid)) {//租客不为空，有租客
                    isRent = true;
                } else if ("".equals(earnestid)) { //如果不存在定金id
                    Clog.log(earnestid + "*********");
                    hasDeposite = false;
                    isRent = true;
                } else {
                    hasDeposite = true;
                    isRent = false;
                }
                //自定义的条目
                int len = individualityObj.length();
                // Custom fee rows: each columnEn toggles its layout rows, visible when "hidden" is
                // the string "true" and gone otherwise. For example, other1 toggles both the
                // other1 and other2 rows; unknown columns are ignored.
                for (int i = 0; i < len; i++) {
                    JSONObject itemObj = individualityObj.optJSONObject(i);
                    switch (itemObj.optString("columnEn")) {
                        case "other1":
                            view.findViewById(R.id.other1_ll).setVisibility(itemObj.optString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                            view.findViewById(R.id.other2_ll).setVisibility(itemObj.optString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                            break;
                        case "contentFee":
                            view.findViewById(R.id.contentFee_ll).setVisibility(itemObj.optString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                            break;
                        case "advancemoney":
                            view.findViewById(R.id.advancemoney_ll).setVisibility(itemObj.optString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                            break;
                        case "cleanMoney":
                            view.findViewById(R.id.cleanMoney_ll).setVisibility(itemObj.optString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                            break;
                    }
                }

                ((TextView) view.findViewById(R.id.roomNumber)).setText(roomObj.optString("roomNumber"));//房间号
                ((TextView) view.findViewById(R.id.housetype)).setText(roomObj.optString("houseDoor"));//户型
                ((TextView) view.findViewById(R.id.size)).setText(roomObj.optString("insideSpace"));//面积
                ((TextView) view.findViewById(R.id.toward)).setText(roomObj.optString("orientation"));//朝向
                ((TextView) view.findViewById(R.id.cen_lift)).setText(object.optString("isLift"));//是否有电梯
                // Without a group the store label is the store name alone; with one it becomes the
                // store name followed by the group in 【】, e.g. store "A" and group "B" give
                // "A【B】".
                if ("".equals(grouping)) {
                    ((TextView) view.findViewById(R.id.cen_store)).setText(bundle.getString("store", ""));
                } else {
                    ((TextView) view.findViewById(R.id.cen_store)).setText((bundle.getString("store", "")) + "【" + grouping + "】");
                }
                // bundleResult is updated on every reply, so putMsgBack always returns the latest
                // room values.
                bundleResult.putString("area", bundle.getString("area"));
                bundleResult.putString("adress", bundle.getString("adress"));
                bundleResult.putString("houseDoor", roomObj.optString("houseDoor"));
                bundleResult.putString("roomNumber", roomObj.optString("roomNumber"));
                bundleResult.putString("rentsMoneyShow", CtransUtil.noPoint(guestObj.optString("rentsMoneyShow")));
                // customer
                ((TextView) view.findViewById(R.id.name)).setText(guestObj.optString("name"));//客户名
                ((TextView) view.findViewById(R.id.starttime)).setText(Ctime.getTimestampToString(guestObj.optString("leaseStarttime")));
                ((TextView) view.findViewById(R.id.endtime)).setText(Ctime.getTimestampToString(guestObj.optString("leaseEndtime")));
                ((TextView) view.findViewById(R.id.date)).setText(guestObj.optString("contract"));//合同期限
                ((TextView) view.findViewById(R.id.pay_way)).setText(guestObj.optString("paymentMethods"));//付款方式
                ((TextView) view.findViewById(R.id.water)).setText(guestObj.optString("tenantWater"));// 水费
                ((TextView) view.findViewById(R.id.elc)).setText(guestObj.optString("tenantElectricity"));//电费
                ((TextView) view.findViewById(R.id.gas)).setText(guestObj.optString("tenantGas"));//气费
                ((TextView) view.findViewById(R.id.contract)).setText(guestObj.optString("tenantsContractNature"));
                ((TextView) view.findViewById(R.id.remark)).setText(guestObj.optString("tenantNote"));//租客备注
                Clog.log("-----11111");
                ((TextView) view.findViewById(R.id.fee)).setText(guestObj.optString("contentFee"));
                ((TextView) view.findViewById(R.id.feeway)).setText(guestObj.optString("contentTypeFee"));
                ((TextView) view.findViewById(R.id.service)).setText(guestObj.optString("cleanMoney"));//服务费
                ((TextView) view.findViewById(R.id.serviceway)).setText(guestObj.optString("cleanFee"));//服务费方式
                ((TextView) view.findViewById(R.id.save)).setText(guestObj.optString("advancemoney"));
                ((TextView) view.findViewById(R.id.saveway)).setText(guestObj.optString("advanceFee"));
                ((TextView) view.findViewById(R.id.other)).setText(guestObj.optString("other1"));//其他
                ((TextView) view.findViewById(R.id.otherway)).setText(guestObj.optString("licenceFee"));//其他方式
                ((TextView) view.findViewById(R.id.otherMoney)).setText(guestObj.optString("licenceFeeMoney"));//其他费用
                ((TextView) view.findViewById(R.id.outsaler)).setText(guestObj.optString("salesmanName"));
                ((TextView) view.findViewById(R.id.assist_man)).setText(guestObj.optString("assistName"));

                ((TextView) view.findViewById(R.id.partnar)).setText(guestObj.optString("financeMechanism"));//合作公司
                ((TextView) view.findViewById(R.id.way)).setText(guestObj.optString("financeWay"));//合作方式

                // tid is set again here, before the bottom bar is chosen. Most
                // click handlers branch on it being empty.
                tid = guestObj.optString("id");
                // Kept for the pricing screen and as the default price in the share form.
                dpriceId = roomObj.optString("pricingid");
                priceMoney = roomObj.optString("pricingmoney");

                // Without the showphone1 permission, phone, id card, rent and deposit are shown as
                // asterisks.
                if (Find_Auth_Utils.findAuthById("/FocusController/showphone1.action")) {

                    ((TextView) view.findViewById(R.id.phone)).setText(guestObj.optString("phone"));//电话
                    ((TextView) view.findViewById(R.id.id)).setText(guestObj.optString("tenantsIdcard"));//身份证
                    ((TextView) view.findViewById(R.id.rentmoney)).setText(CtransUtil.noPoint(guestObj.optString("rentsMoneyShow")));
                    ((TextView) view.findViewById(R.id.deposite_Money)).setText(guestObj.optString("depositMoney"));//押金
                } else {
                    ((TextView) view.findViewById(R.id.phone)).setText("******");//电话
                    ((TextView) view.findViewById(R.id.id)).setText("******");//身份证
                    ((TextView) view.findViewById(R.id.rentmoney)).setText("******");
                    ((TextView) view.findViewById(R.id.deposite_Money)).setText("******");//押金
                }
                // The phone is stored regardless of that permission; the call action checks it
                // again before dialling.
                phoneNumber = guestObj.optString("phone");

                // No tenant: the edit button becomes registration, the phone button becomes
                // pricing and the deposit button shows. The deposit layout replaces the tenant
                // layout when an earnest id exists.
                if (tid.equals("") || tid == null) {//无租客
                    tenantsName = "";
                    tenantsphone = "";
                    ((ImageView) view.findViewById(R.id.editImg)).setImageResource(R.mipmap.bottom_add_rent);
                    ((TextView) view.findViewById(R.id.editText)).setText("登记租客");
                    depositeLayout.setVisibility(View.VISIBLE);//定金按钮显示
                    view.findViewById(R.id.numberLayout).setVisibility(View.GONE);
                    if (!earnestObj.isNull("id") && !earnestObj.optString("id").equals("")) {//有定金
                        ((TextView) view.findViewById(R.id.depositeText)).setText("租客已定");
                        view.findViewById(R.id.depositeLayout).setVisibility(View.VISIBLE);//定金布局显示
                        view.findViewById(R.id.renterLayout).setVisibility(View.GONE);//租客布局隐藏
                    } else {
                        view.findViewById(R.id.depositeLayout).setVisibility(View.GONE);//定金布局隐藏
                        view.findViewById(R.id.renterLayout).setVisibility(View.VISIBLE);//租客布局显示
                        ((TextView) view.findViewById(R.id.depositeText)).setText("租客定金");//租客定金
                    }
                    ((ImageView) view.findViewById(R.id.phoneLogo)).setImageResource(R.mipmap.bottom_dprice);
                    ((TextView) view.findViewById(R.id.phoneText)).setText("定价");
                } else {//有租客
                    // With a tenant: the edit button becomes e-signing, the phone button dials,
                    // the deposit button hides and the tenant layout shows.
                    tenantsName = guestObj.optString("name");
                    tenantsphone = guestObj.optString("phone");
                    view.findViewById(R.id.numberLayout).setVisibility(View.VISIBLE);
                    depositeLayout.setVisibility(View.GONE);//定金按钮隐藏
                    ((ImageView) view.findViewById(R.id.phoneLogo)).setImageResource(R.mipmap.bottom_phone);
                    ((TextView) view.findViewById(R.id.phoneText)).setText("电话");
                    ((ImageView) view.findViewById(R.id.editImg)).setImageResource(R.mipmap.bottom_contract);
                    ((TextView) view.findViewById(R.id.editText)).setText("电子签约");
                    view.findViewById(R.id.depositeLayout).setVisibility(View.GONE);//租客定金布局隐藏
                    view.findViewById(R.id.renterLayout).setVisibility(View.VISIBLE);//租客基本布局显示
                }
                ((TextView) view.findViewById(R.id.dprice)).setText(CtransUtil.round(earnestObj.optString("earnestMoney")));//定金价格

                ((TextView) view.findViewById(R.id.adress)).setText(bundle.getString("adress") + " " + roomObj.optString("roomNumber") + "号房间");
                // An empty pricing amount is displayed as 0; otherwise the amount is rounded by
                // CtransUtil.round.
                if (roomObj.optString("pricingmoney") == null || "".equals(roomObj.optString("pricingmoney"))) {
                    ((TextView) view.findViewById(R.id.rentsMoney)).setText("0" + "元/月【已定】");
                } else {
                    ((TextView) view.findViewById(R.id.rentsMoney)).setText(CtransUtil.round(roomObj.optString("pricingmoney")) + "元/月【已定】");//租金
                }

                ((TextView) view.findViewById(R.id.paytime)).setText(Ctime.getTimestampToString(earnestObj.optString("earnestTime")));//下定时间
                ((TextView) view.findViewById(R.id.limite)).setText(earnestObj.optString("limitYear") + "年"
                        + earnestObj.optString("limitMonth") + "月"
                        + earnestObj.optString("limitDay") + "日");//有效期
                ((TextView) view.findViewById(R.id.startTime)).setText(Ctime.getTimestampToString(earnestObj.optString("starttime")));//有效期
                ((TextView) view.findViewById(R.id.dlimite)).setText(Ctime.getTimestampToString(earnestObj.optString("validTime")));//有效期
                ((TextView) view.findViewById(R.id.askmoney)).setText(earnestObj.optString("rentsMoney"));
                // depositMoney is filled only when present, otherwise the field keeps its previous
                // text.
                if (!earnestObj.isNull("depositMoney")) {
                    ((TextView) view.findViewById(R.id.dmoney)).setText(CtransUtil.round(earnestObj.getString("depositMoney")));
                }
                ((TextView) view.findViewById(R.id.guest)).setText(earnestObj.getString("name"));//客户姓名
                ((TextView) view.findViewById(R.id.guestphone)).setText(earnestObj.optString("phone"));//客户电话
                ((TextView) view.findViewById(R.id.workman)).setText(earnestObj.optString("salesmanName"));//业务员
                ((TextView) view.findViewById(R.id.payway)).setText(earnestObj.optString("payMethod"));//付款方式


            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even after a parse exception, so the content replaces the loading view in every
            // success case.
            loadingView.showCont();

            // The co-tenant page loads only with a tenant. The deposit block shows only without a
            // tenant and with a deposit.
            setWebView();
            if (tid != null && !tid.equals("")) {
                deposite_info.setVisibility(View.GONE);//隐藏定金信息
            } else {

                if (hasDeposite) {// 如果hasDeposite 为true  则有定金
                    deposite_info.setVisibility(View.VISIBLE);

                } else {
                    deposite_info.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // A failed load shows the network toast only. The loading view is not switched to
            // content in this case.
            Ctoast.showNetWrong();
        }
    };

    /**
     * Ids used by initTopPager's room photo request: the tenant id and "focusroom".
     */
    String photo_fkid = "";
    String photo_saleType = "";
    private HttpCallBack checkback = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppContractManageController/checkContract.action?n=xx" + params.getUrlParams().toString());

        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log(t);
            try {
                JSONObject object = new JSONObject(t);
                // msg "true" means no contract is under review and the template list is fetched
                // next; any other value stops with a toast.
                if ("true".equals(object.optString("msg"))) {
                    getConMsg();//获取合同模板
                } else {
                    Ctoast.show("已有一条合同在审核，不能生成新合同", Toast.LENGTH_LONG);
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

    private HttpCallBack getConBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppContractManageController/findAllModel.action?n=xx" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log(t);
            // Both lists are cleared and refilled in place, and conSp is rebuilt on them. The
            // placeholder is inserted at index 0 with value "", so index i+1 holds template i.
            conArr.clear();
            conArrValue.clear();
            try {
                JSONObject object = new JSONObject(t);
                JSONArray model = object.optJSONArray("model");
                conSp = new CustomSpinner(getActivity(), R.id.conSp, mContext, conArr, conArrValue, "sp");
                for (int i = 0; i < model.length(); i++) {
                    JSONObject obj = model.optJSONObject(i);
                    conArr.add(obj.optString("name"));
                    conArrValue.add(obj.optString("id"));
                }
                // Showing sureLayout lets the user pick a template and confirm through addNewCon.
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
            Ctoast.showNetWrong();
        }
    };

    /**
     * Relative path used by CaContract, appended to App.siteUrl.
     */
    private String CA_contract = "contractCAController/createContractNew.action";

    private HttpCallBack newCABack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppContractManageController/createContract.action?n=xx" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log(t);
            try {
                JSONObject object = new JSONObject(t);
                // status 0: shows the message, swaps back to the phone bar and opens CA signing.
                // When isuploadpapers is "0", isaudit "1" and iscompanysign "0" are added.
                // Otherwise a dialog shows the server message and its buttons only close it.
                if (object.optInt("status") == 0) {
                    Ctoast.show(object.optString("msg"), Toast.LENGTH_LONG);
                    view.findViewById(R.id.phoneLayout).setVisibility(View.VISIBLE);
                    sureLayout.setVisibility(View.GONE);
                    Bundle bundle = new Bundle();
                    bundle.putString("contractid", object.optString("contractid"));
                    bundle.putString("tenantsid", tid);
                    bundle.putString("tenantsphone", tenantsphone);
                    bundle.putString("leasetype", "focus");
                    bundle.putString("isface", isFace + "");
                    bundle.putString("isuploadpapers", object.optString("isuploadpapers"));
                    if ("0".equals(object.optString("isuploadpapers"))) {
                        bundle.putString("isaudit", "1");
                        bundle.putString("iscompanysign", "0");
                    }
                    ActUtil.add_activity(mActivity, Activity_Contract_Sign_CA.class, bundle, 1, false, 7);
                } else {
                    DialogUtils.normalDialog(mActivity, "提示", object.optString("msg"), "取消", "去设置", new OnSelectedListenner() {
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
                // A new value is generated after every parsed reply, success or not.
                radmomStr = RandomUtils.random32();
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


    private HttpCallBack newBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppContractManageController/createContract.action?n=xx" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log(t);
            try {
                JSONObject object = new JSONObject(t);
                // status 0 opens the signing screen with the contract id, fkId, template and image
                // fields from result; otherwise a failure toast is shown. In both cases the
                // template bar is replaced by the phone bar.
                if (object.optInt("status") == 0) {
                    view.findViewById(R.id.phoneLayout).setVisibility(View.VISIBLE);
                    sureLayout.setVisibility(View.GONE);
                    Bundle bundle = new Bundle();
                    JSONObject result = object.optJSONObject("result");
                    bundle.putString("saleType", "focus");
                    bundle.putString("id", result.optString("contractid"));


                    bundle.putString("fkid", result.optString("fkId"));
                    bundle.putString("phoneModel", result.optString("phoneModel"));

                    bundle.putString("financeMechanism", "");
                    bundle.putString("wbCodeUrl", "");
                    bundle.putString("imgFile", result.optString("imgFile"));

                    // 按审核状态和签名、上传情况确定合同状态
                    if (result.optString("checkTag").equals("0")) {
                        // checkTag "0" gives "a" and "2" gives "false". For "1", signature "0"
                        // gives "b", then imgFile "0" gives "c", else "d"; e.g. checkTag "1",
                        // signature "1", imgFile "0" give "c". Other checkTag values leave status
                        // unset.
                        bundle.putString("status", "a");
                    } else if (result.optString("checkTag").equals("2")) {
                        bundle.putString("status", "false");
                    } else if (result.optString("checkTag").equals("1")) {
                        if (result.optString("signature").equals("0")) {
                            bundle.putString("status", "b");
                        } else if (result.optString("imgFile").equals("0")) {
                            bundle.putString("status", "c");
                        } else {
                            bundle.putString("status", "d");
                        }
                    }
                    ActUtil.add_activity(mActivity, Contract_Sign_ActivityBase.class, bundle, 1, false, 7);

                } else {
                    Ctoast.show("合同生成不成功", Toast.LENGTH_SHORT);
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
            Ctoast.showNetWrong();
        }
    };


    @Override
    public void onResume() {


        // Reloads every time the page returns to the front, so changes made in launched screens
        // appear without further calls.
        getMsg();
        super.onResume();
    }


    private void setWebView() {

        // Runs only with a tenant id. JavaScript is enabled and the page is fitted to the width,
        // with zoom gestures but no zoom buttons.
        if (tid != null && !"".equals(tid)) {
            WebView webView = (WebView) view.findViewById(R.id.webView_cenroom);

            WebSettings setting = webView.getSettings();
            setting.setJavaScriptEnabled(true);
            setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            setting.setUseWideViewPort(true);
            setting.setLoadWithOverviewMode(true);
            setting.setBuiltInZoomControls(true);
            setting.setDisplayZoomControls(false);

            // Loads the co-tenant page for this tenant and company, with saleType cotenant.
            webView.loadUrl(App.siteUrl + "AppFocusTenantsController/getOtherTenantsPage.action?companyid=" + Find_User_Company_Utils.FindUser().getCompanyid() + "&tenantsid=" + tid + "&debug=1&saleType=cotenant&app=android");
            Clog.log("网页：" + App.siteUrl + "AppFocusTenantsController/getOtherTenantsPage.action?companyid=" + Find_User_Company_Utils.FindUser().getCompanyid() + "&tenantsid=" + tid + "&debug=1&saleType=cotenant&app=android");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading each clicked url in the same WebView keeps navigation inside the
                    // page instead of opening a browser.
                    view.loadUrl(url);
                    return true;
                }
            });
        }
    }


    /**
     * 检查是否有模板
     */
    private void checked() {
        // Posts the company and earnest ids to checkModel.action. checkBack opens the receipt
        // editor when a template exists.
        params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("id", earnestid);
        PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), "", null);
        Core.getKJHttp().post(App.siteUrl + "AppEarnestController/checkModel.action?n=" + Math.random(), params, checkBack);
    }

    /**
     * 房源检查，通过后再检查合同
     */
    private void checkCouldSetCon() {
        // First step of contract signing: a house check for this tenant. checkCouldSetConback
        // continues with checkCon when status is "0".
        params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("houseid", houseId);
        params.put("type", "tenants");
        params.put("saleType", "focus");
        params.put("fkid", tid);
        PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), "", getActivity());
        Core.getKJHttp().post(App.siteUrl + "AppHousingCheckController/housingCheck.action?n=" + Math.random(), params, checkCouldSetConback);
    }

    /**
     * Receipt id from the earnest object, passed to the receipt screens as "id".
     */
    private String receiptid;

    /**
     * 检查是否已有合同在审核
     */
    private void checkCon() {
        // Second step: the CA endpoint is used when siginType is "ca", otherwise the regular one;
        // both replies go to checkback.
        params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("type", "roomer");
        params.put("saleType", "focus");
        params.put("tenantsid", tid);
        params.put("houseid", houseId);
        params.put("roomid", roomId);
        PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), "", getActivity());
        if ("ca".equals(siginType)) {
            Core.getKJHttp().post(App.siteUrl + "contractCAController/checkContract.action?n=" + Math.random(), params, checkback);//检查合同
        } else {
            Core.getKJHttp().post(App.siteUrl + "AppContractManageController/checkContract.action?n=" + Math.random(), params, checkback);//检查合同
        }
    }

    /**
     * 获取模板
     */
    private void getConMsg() {
        // Third step: the template list for this tenant and store, handled by getConBack.
        params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("type", "roomer");
        params.put("saleType", "focus");
        params.put("tenantsid", tid);
        params.put("store", store);
        PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), "", getActivity());
        Core.getKJHttp().post(App.siteUrl + "AppContractManageController/findAllModel.action?n=" + Math.random(), params, getConBack);
    }

    /**
     * 填写模板
     */
    private void addNewCon() {
        // Creates a fresh params object; the CA branch fills it in CaContract, the other branch
        // right here.
        params = new HttpParams();
        if ("ca".equals(siginType)) { //ca
            // With isupload_img "0" the contract is made face-to-face at once. Otherwise the user
            // chooses: index 0 face-to-face (0), index 1 remote (1), then CaContract runs.
            if ("0".equals(isFaceToFace)) {
                isFace = 0;
                CaContract();
            } else {
                isFace = 0;
                // 对话框
                ArrayList<String> listName = new ArrayList<>();
                listName.add("当面签约");
                listName.add("远程签约");
                DialogUtils.multItemDialog(mActivity, null, listName, "取消", new OnItemSelected() {
                    @Override
                    public void onSelected(int which) {
                        if (which == 0) {
                            isFace = 0;
                        } else {
                            isFace = 1;
                        }
                        CaContract();
                    }
                });

                // The template bar is hidden as soon as the choice dialog opens.
                sureLayout.setVisibility(View.GONE);

            }
        } else { //普通合同，设置phoneModel
            // Regular contracts post the chosen template as phoneModel to createContract.action,
            // answered by newBack.
            params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
            params.put("type", "roomer");
            params.put("saleType", "focus");
            params.put("leasetype", "focus");
            params.put("tenantsid", tid);
            params.put("phoneModel", conSp.getValue());
            PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), radmomStr, getActivity());
            Core.getKJHttp().post(App.siteUrl + "AppContractManageController/createContract.action?n=" + Math.random(), params, newBack);//创建新合同
        }
    }

    private void CaContract() {
        // Adds to the params created by addNewCon, so it must only be called from there. It sends
        // the template, the face flag, user data and ids.
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("usertype", "roomer"); //type 为 usertype
        params.put("leasetype", "focus");
        params.put("tenantsid", tid);
        params.put("face", isFace); //当面签约为 0,远程为1
        params.put("phoneModel", conSp.getValue());
        params.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        params.put("username", Find_User_Company_Utils.FindUser().getRealname());
        params.put("houseid", houseId);
        params.put("roomid", roomId);
        params.put("contracttype", "contract");
        PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), radmomStr, getActivity());
        Core.getKJHttp().post(App.siteUrl + CA_contract + "?n=" + Math.random(), params, newCABack);
    }

    private void initTopPager(final JSONArray imgArr) {
        // Same photo limit as the strip: under 8 photos shows the pager's add button and
        // recomputes picNum.
        if (imgArr.length() < 8) {
            addpic_housing_room.setVisibility(View.VISIBLE);
            picNum = 8 - imgArr.length();
        } else {
            addpic_housing_room.setVisibility(View.GONE);
        }
        photo_fkid = tid;
        photo_saleType = "focusroom";
        // Collects the room document urls once the reply arrives. The pager's click listener reads
        // this list later.
        final ArrayList<String> room_urls = new ArrayList<>();
        new BaseRequest<GetPhotoResult>()
                .send(new TypeToken<GetPhotoResult>() {
                }, Config.FINDMOREIMG, "", new BaseRequest.ResultCallback<GetPhotoResult>() {
                    @Override
                    public void onError(String e) {
                    }
                    @Override
                    public void onResult(GetPhotoResult result) {
                        // A null result gives a toast; a null list leaves the pager unchanged;
                        // errors are silent.
                        if (result != null) {
                            if (result.result != null) {
                                for (int i = 0; i < result.result.size(); i++) {
                                    room_urls.add(result.result.get(i).url);
                                }
                                // Each page shows its first image, or the no-photo image when its
                                // list is empty.
                                if (imgArr.length() > 0) {
                                    mGlideRequestManager.load(imgArr.opt(0).toString()).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(R.mipmap.detail_no_pic).into(housing_room_image);
                                } else {
                                    mGlideRequestManager.load(R.mipmap.detail_no_pic).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(R.mipmap.detail_no_pic).into(housing_room_image);
                                }
                                if (room_urls.size() > 0) {
                                    mGlideRequestManager.load(room_urls.get(0)).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(R.mipmap.detail_no_pic).into(room_document_image);
                                } else {
                                    mGlideRequestManager.load(R.mipmap.detail_no_pic).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(R.mipmap.detail_no_pic).into(room_document_image);
                                }

                                // Rebuilds the adapter on each reply with the two fixed pages and
                                // returns to page 0.
                                imageViewpager.removeAllViews();
                                imageViews.clear();
                                imageViews.add(view_housing_room);
                                imageViews.add(view_room_document);
                                imagePagerAdapter = new ImagePagerAdapter(imageViews);
                                imagePagerAdapter.setListener(new ImagePagerAdapter.OnImageClickListener() {
                                    @Override
                                    public void onClick(int position) {
                                        ArrayList<String> urls = new ArrayList<>();
                                        Bundle bundle = new Bundle();
                                        // Page 0 previews all house photos. Page 1 needs the
                                        // updateShowPic permission and at least one room url
                                        // before opening the preview.
                                        switch (position) {
                                            case 0://房源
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
                                            case 1://房间
                                                if (!Find_Auth_Utils.findAuthById("/focusController/updateShowPic.action")) {
                                                    Ctoast.show("暂无权限", Toast.LENGTH_SHORT);
                                                    return;
                                                }
                                                urls.clear();
                                                urls.addAll(room_urls);
                                                if (urls.size() <= 0) {
                                                    Ctoast.show("没有大图", Toast.LENGTH_SHORT);
                                                    return;
                                                }
                                                Intent intent1 = new Intent(mContext, Activity_PreviewPicture.class);
                                                bundle.putInt("selectpage", 0);
                                                bundle.putStringArrayList("urls", urls);
                                                intent1.putExtras(bundle);
                                                mContext.startActivity(intent1);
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
                }, new String[]{photo_fkid, photo_saleType, Find_User_Company_Utils.FindUser().getCompanyid()}, "fkid", "saletype", "companyid");
    }

    /**
     * Created in onCreateView from the host activity and used only by initTopPager.
     */
    private RequestManager mGlideRequestManager;

    /**
     * Returns bundleResult with result code 10086 and leaves finishing to the caller of this
     * method.
     */
    public void putMsgBack(String result) {
        Intent intent = new Intent();
        intent.putExtras(bundleResult);
        mActivity.setResult(10086, intent);
    }

    /**
     * 判断当前交割单是否已经存在
     */
    private void getInfoIsHad(String id) {
        // The loading dialog is shown before the request and hidden in both callbacks.
        loadingShow.show();
        new BaseRequest<SimpleBean>()
                .send(new TypeToken<SimpleBean>() {
                }, Config.DELIVERYORDER_ADDNEW_GETISHADDELIVERY, "", new BaseRequest.ResultCallback<SimpleBean>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.hide();
                        Ctoast.show(e,Toast.LENGTH_SHORT);
                    }
                    @Override
                    public void onResult(SimpleBean result) {
                        loadingShow.hide();
                        // Status "0" means a delivery order exists, and the user confirms before a
                        // new one opens. Status "1" opens the form directly. Anything else,
                        // including a null result, shows a network toast.
                        if (result != null && "0".equals("" + result.getStatus())) {

                            DialogUtils.normalDialog(mActivity, "提示", "您已有交割单，是否添加新的？", "是", "否", new OnSelectedListenner() {
                                @Override
                                public void positive() {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("houseId", houseId);
                                    bundle.putBoolean("isEdit", false);
                                    bundle.putString("type", "focus");
                                    bundle.putString("roomid", roomId);
                                    bundle.putString("tenantsid", tid);
                                    bundle.putString("tenantsname", tenantsName);
                                    ActUtil.add_activity(mActivity, Whole_Electronic_delivery_oder_Activity.class, bundle, 1, true, 8);

                                }

                                @Override
                                public void nagetive() {

                                }
                            });

                        } else if (result != null && "1".equals("" + result.getStatus())) {// 1表示没有
                            Bundle bundle = new Bundle();
                            bundle.putString("houseId", houseId);
                            bundle.putBoolean("isEdit", false);
                            bundle.putString("type", "focus");
                            bundle.putString("roomid", roomId);
                            bundle.putString("tenantsid", tid);
                            bundle.putString("tenantsname", tenantsName);
                            ActUtil.add_activity(mActivity, Whole_Electronic_delivery_oder_Activity.class, bundle, 1, true, 8);
                        } else {
                            Ctoast.show("网络访问失败",Toast.LENGTH_SHORT);

                        }

                    }
                }, new String[]{id, roomId, houseId}, "tenantsid", "roomid", "housingid");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the photo strip and dismisses the loading dialog, so neither outlives the
        // fragment.
        if (imgView != null) {
            imgView.onDestoryView();
        }
        if (loadingShow != null) {
            loadingShow.dismiss();
        }

    }
}
