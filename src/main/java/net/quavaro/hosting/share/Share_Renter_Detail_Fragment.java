/*
 * Displays one room of a shared lease with its current tenant, and starts that room's follow-up
 * work: sharing a rent listing, delivery orders, contracts, check-out, sublet, renewal, repair or
 * cleaning, tenant edits and the smart meter. onCreateView reads roomId and tenantsId from the
 * arguments and calls getCont. The detail response then fills the screen and the fields that later
 * actions send (tid, houseId, price, dmoney, siginType, store, tenantsName, tenantsphone), so
 * those actions post empty or null values until it has arrived. Multi-step actions are chains of
 * server calls in which each callback starts the next request.
 */
package net.quavaro.hosting.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import net.quavaro.hosting.centralized.Activity_Smart_Electrict_Meter;
import net.quavaro.hosting.common.Contract_Sign_ActivityBase;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.Img_Viewpager_View;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.common.custom.CustomSpinner;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.common.Bean_GetChangePermission;
import net.quavaro.hosting.http.common.CommonClient;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.repair.Activity_ApplyForClean;
import net.quavaro.hosting.repair.Activity_ApplyForRepair;
import net.quavaro.hosting.share.Bean.Bean_Electrict_Meter_Type;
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
import net.quavaro.hosting.whole.Activity_CheckOutForWhole;
import net.quavaro.hosting.whole.Activity_Renewal;
import net.quavaro.hosting.whole.Activity_Sublet;
import net.quavaro.hosting.whole.Bean.GetPhotoResult;
import net.quavaro.hosting.whole.ImagePagerAdapter;
import net.quavaro.hosting.whole.Post_Pic_Common_Activity;
import net.quavaro.hosting.whole.Whole_Electronic_delivery_oder_Activity;
import net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * The host activity must implement OnShareRenterDitailListener, because onAttach casts the
 * activity to that interface; any other host makes onAttach throw ClassCastException.
 */
public class Share_Renter_Detail_Fragment extends FragmentBase {

    /**
     * Root layout, inflated once in onCreate. Every findViewById in this class searches this tree,
     * including the ones in network callbacks that run after a request has finished.
     */
    private View view;

    private LinearLayout addcontrct;
    private LinearLayout more;
    private LinearLayout sureLayout;
    private LinearLayout phoneLayout;
    private TextView tvsure;
    /**
     * Contract template picker, recreated by getConBack each time templates load. Its backing
     * value list holds "" at index 0 for the prompt entry, and the confirm button treats an empty
     * value as no template chosen.
     */
    public CustomSpinner conSp;
    /**
     * Copied from the detail response's store field and sent to findAllModel when templates are
     * listed.
     */
    private String store = "";
    /**
     * Tenant id from the tenants object of the detail response, as distinct from guestid, which
     * comes from the arguments. Renewal, repair, the contract checks, the CA request and the
     * review screen use this value. When it is empty, selecting the document page shows a
     * not-rented toast.
     */
    private String tid = "";
    private ImageView imgback;
    private ImageView img_check;
    private ImageView sharebtn;
    private ImageView addpic;
    /**
     * Becomes true only when the arguments carry isChange "yes". The back button then returns
     * result "ok" instead of "no".
     */
    public boolean isBack = false;
    /**
     * Taken from the tenantsId argument and left "" when that argument is absent. Check-out and
     * sublet refuse to start while it is empty or null.
     */
    public String guestid = "";
    public String roomid = "";
    /**
     * Shared by every KJHttp request in this class. Each request method except CaContract builds a
     * new HttpParams here, and the matching onPreStart logs this field's URL parameters.
     */
    private HttpParams params;
    public Img_Viewpager_View imgView;
    private TextView tv_zuqian_zuke;
    private TextView tv_look_zuke;
    private Bundle bundle;

    private LoadingView loadingView;

    private OnShareRenterDitailListener mListener;


    /**
     * Photo slots still free, computed as 14 minus the number of room photos returned, for example
     * 9 photos leave 5. Both add-photo buttons pass it to the upload screen as "num".
     */
    private int picNum = 0;

    /**
     * Parallel lists behind conSp: names are shown and ids are sent as phoneModel. getConBack
     * clears both and inserts a prompt entry with id "" at index 0.
     */
    private ArrayList<String> conArr = new ArrayList<>();
    private ArrayList<String> conArrValue = new ArrayList<>();

    /**
     * Housing id from the tenants object of the detail response. It stays "" until that response
     * is parsed, and most requests and screens started here send it.
     */
    private String houseId = "";

    public String activityFrom = "";

    /**
     * URL of the first room photo, used as the share thumbnail. While it is "", setShareAction
     * uses a bundled drawable instead.
     */
    private String imgurl = "";

    /**
     * The contract object's sigintype. The value "ca" sends both the contract check and contract
     * creation to the contractCAController endpoints.
     */
    private String siginType = "";

    /**
     * Deposit and room pricing from the detail response. Both go to the tenant edit screen, and
     * price is the default rent in the share dialog when nothing has been saved yet.
     */
    private String dmoney;
    private String price;
    /**
     * Minimum-term label last reported by the share dialog's spinner. It is saved to preferences
     * and appended, URL-encoded, to the share link.
     */
    private String rentDate = "";

    /**
     * Pre-lease review state from the detail response. hasPass is true only for checkstatusbefore
     * "1". checkid names the review record for the review screen. ischeck2before and
     * checkstatusbefore are copied into the edit-permission request, and isCheck decides whether
     * the review entry is shown.
     */
    private boolean hasPass = false;
    private String checkid = "";
    private boolean ischeck2before = false;
    private boolean isCheck = false;
    private String checkstatusbefore = "";

    /**
     * Callback type the host activity must implement. onDetach and onDestroy both clear the stored
     * reference.
     */
    public interface OnShareRenterDitailListener {
        public void onShareRenterDetailListener(String msg);
    }

    /**
     * Set by the detail response: false when installsize is 0, true otherwise. While false, the
     * contract button only shows a toast and sends no request.
     */
    private boolean isSetConstract = false;

    /**
     * Signing mode sent by CaContract as "face": 0 for in-person and 1 for remote. The signing
     * screen receives it as the string "isface".
     */
    private int isFace;
    /**
     * Path relative to App.siteUrl. CaContract appends a random n query parameter before posting.
     */
    private String CA_contract = "contractCAController/createContractNew.action";


    /**
     * Two-page photo pager: page 0 shows the room photos' cover and page 1 the tenant documents'
     * cover. Both page views are inflated once in onCreate, and initTopPager puts the same
     * instances into each new adapter it builds.
     */
    private ViewPager imageViewpager;
    private ImagePagerAdapter imagePagerAdapter;
    private View view_housing_room, view_room_document;
    private TextView tv_housing_room, tv_room_document;
    private ArrayList<View> imageViews = new ArrayList<>();
    private ImageView addpic_housing_room;
    private ImageView housing_room_image, room_document_image;


    /**
     * Reopened by each share dialog. It keeps the last submitted rent, contact, remark, checkbox
     * states and spinner position, so the next dialog starts from them.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Location text placed at the start of the share title. getback builds it from the housing
     * area, address and door plus the room type.
     */
    private String houseAre;

    /**
     * Glide manager obtained from the host activity, so its image loads follow that activity's
     * lifecycle. initTopPager uses it for both cover images.
     */
    private RequestManager mGlideRequestManager;

    /**
     * Modal loading dialog used around BaseRequest calls. It is separate from loadingView, which
     * switches the whole fragment between its loading and content states.
     */
    private Dialog loadingShow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated here rather than in onCreateView, so the same tree and its fields survive the
        // fragment view being recreated. onCreateView only detaches this tree and returns it.
        view = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.renter_ditail_fragment, null);
        // A restored state bundle takes precedence over the arguments for this field. onCreateView
        // reads getArguments() directly, however.
        if (savedInstanceState != null) {
            bundle = savedInstanceState.getBundle("bundle");
        } else {
            bundle = this.getArguments();
        }

        // Wraps the inflated layout. Its getView() is what onCreateView returns, and showLoad or
        // showCont switch its display around each KJHttp request.
        loadingView = new LoadingView(mContext, this, view);


        imgback = (ImageView) view.findViewById(R.id.backbtn);
        img_check = view.findViewById(R.id.img_check);
        sharebtn = (ImageView) view.findViewById(R.id.share);
        tv_look_zuke = view.findViewById(R.id.tv_look_zuke);
        tv_zuqian_zuke = view.findViewById(R.id.tv_zuqian_zuke);
        // Opens a full-screen preview of the tenant's document photos through getPhoto, which
        // checks the user's permission first.
        tv_look_zuke.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getPhoto();
            }
        });

        addcontrct = (LinearLayout) view.findViewById(R.id.contract);
        more = (LinearLayout) view.findViewById(R.id.more);
        phoneLayout = (LinearLayout) view.findViewById(R.id.phoneLayout);

        // The share, delivery, contract and "more" buttons all go through bottomClicked, which
        // dispatches on the tapped view's id.
        addcontrct.setOnClickListener(bottomClicked);
        view.findViewById(R.id.delivery).setOnClickListener(bottomClicked);
        more.setOnClickListener(bottomClicked);

        sureLayout = (LinearLayout) view.findViewById(R.id.sureLayout);
        tvsure = (TextView) view.findViewById(R.id.sure);
        SetButton.setView(tvsure, mContext, R.color.light_bule_backgroud, R.color.bottomTxtHighLight);
        // The template confirm row stays hidden until getConBack has loaded templates; it then
        // replaces phoneLayout in the bottom area.
        sureLayout.setVisibility(View.GONE);
        tvsure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt entry at index 0 carries the value "", so choosing it shows a toast
                // and sends no request; any real template goes on to addNewCon.
                if ("".equals(conSp.getValue())) {
                    Ctoast.show("请选择合同模板", Toast.LENGTH_SHORT);
                } else {
                    addNewCon();
                }
            }
        });

        imgback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result sent back depends only on isBack. putMsgBack calls setResult before
                // finish(), so the host receives it.
                if (isBack) {
                    Clog.log("----1");
                    putMsgBack("ok");
                } else {
                    Clog.log("----2");
                    putMsgBack("no");
                }
                mActivity.finish();
            }
        });
        sharebtn.setOnClickListener(bottomClicked);

        // Created once and reused by getPhoto, getHadDebt and getCheckOutType; each of them
        // dismisses it in both the error and the result callback.
        loadingShow = new Loading(getActivity(), R.style.MyDialog);

        imageViewpager = view.findViewById(R.id.imageViewpager);
        tv_housing_room = (TextView) view.findViewById(R.id.tv_housing_room);
        tv_room_document = (TextView) view.findViewById(R.id.tv_room_document);
        // Page 0 starts highlighted to match the pager's first page. onPageSelected swaps the two
        // backgrounds afterwards.
        tv_housing_room.setBackgroundResource(R.drawable.corners_blue_30dp);
        tv_room_document.setBackgroundResource(R.drawable.corners_black_30dp);

        // Page views inflated with the application context, apart from the fragment's root. They
        // are rebuilt into a new adapter but never inflated again.
        view_housing_room = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.viewpager_housing_room_photo, null);
        view_room_document = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.viewpager_room_document_photo, null);

        addpic_housing_room = view_housing_room.findViewById(R.id.addpic_housing_room);
        // Stays hidden until initTopPager finds fewer than 14 room photos.
        addpic_housing_room.setVisibility(View.GONE);
        addpic_housing_room.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Clog.log("添加房源照片 事件");
                // Same bundle as the strip's add button. housingid is left empty for a room, and
                // num limits how many photos the upload screen may add.
                Bundle bundle = new Bundle();
                bundle.putInt("num", picNum);
                bundle.putString("from", "shareRoom");
                bundle.putString("roomid", roomid);
                bundle.putString("housingid", "");
                ActUtil.add_activity(mActivity, Post_Pic_Common_Activity.class, bundle, 1, true, 7);
            }
        });

        housing_room_image = view_housing_room.findViewById(R.id.img);
        room_document_image = view_room_document.findViewById(R.id.img);

        mGlideRequestManager = Glide.with(getActivity());

        // Only page selection matters here. Scroll progress and scroll-state callbacks are left
        // empty.
        imageViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                switch (position) {
                    case 0:
                        tv_housing_room.setBackgroundResource(R.drawable.corners_blue_30dp);
                        tv_room_document.setBackgroundResource(R.drawable.corners_black_30dp);
                        break;
                    case 1:
                        if (TextUtils.isEmpty(tid)) {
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

    }

    /**
     * Copies of the fkid and saletype that initTopPager sends for the document photos.
     */
    String photo_fkid = "";
    String photo_saleType = "";

    /**
     * Checks the document-photo permission locally first. It then asks FINDMOREIMG for photos with
     * fkid set to guestid, saletype "room" and the user's company. A non-null list opens the
     * preview at page 0, even if the list is empty. A null result shows a no-photos toast, and a
     * result whose list is null does nothing.
     */
    private void getPhoto() {

        String fkid = guestid;
        String saleType = "room";

        if (!Find_Auth_Utils.findAuthById("/cotenantController/updateShowPic.action")) {
            Ctoast.show("您无此权限", Toast.LENGTH_SHORT);
        } else {

            // Shown only once the permission check has passed, and dismissed in both onError and
            // onResult, so a failed request does not leave it on screen.
            loadingShow.show();

            BaseRequest<GetPhotoResult> baseRequest = new BaseRequest<>();
            baseRequest.send(new TypeToken<GetPhotoResult>() {
                    }, Config.FINDMOREIMG
                    , "",
                    new BaseRequest.ResultCallback<GetPhotoResult>() {
                        @Override
                        public void onError(String e) {
                            loadingShow.dismiss();
                        }

                        @Override
                        public void onResult(GetPhotoResult result) {
                            loadingShow.dismiss();
                            if (result != null) {
                                if (result.result != null) {
                                    ArrayList<String> urls = new ArrayList<>();
                                    // Collects only the url of each returned item, in the server's
                                    // order, which becomes the preview's page order.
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
                    , new String[]{fkid, saleType, Find_User_Company_Utils.FindUser().getCompanyid()}
                    , "fkid", "saletype", "companyid");


        }


    }


    /**
     * Share-listing dialog. Fields are prefilled from saved preferences. Pressing OK checks that
     * three required fields are filled, builds a comma-joined tag list, saves every field and
     * hands the values to setShareAction. Cancel closes the dialog and saves nothing.
     */
    private void shareMoneyDialogOut() {

        sharedPreferences = mContext.getSharedPreferences("sharedSPforshare.xml", Context.MODE_PRIVATE);
        final AlertDialog.Builder settingDialog = new AlertDialog.Builder(mContext);
        settingDialog.setInverseBackgroundForced(true);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.share_housing_dialog_out_for_room, null);
        settingDialog.setView(dialogView);

        final EditText editText = (EditText) dialogView.findViewById(R.id.editbtn);
        final Button okbtn1 = (Button) dialogView.findViewById(R.id.okbtn);
        final Dialog dialog = settingDialog.create();
        final EditText remarkInput = (EditText) dialogView.findViewById(R.id.remark);
        final Button canclebtn = (Button) dialogView.findViewById(R.id.cancle);
        final EditText man = (EditText) dialogView
                .findViewById(R.id.name);
        final EditText lphone = (EditText) dialogView
                .findViewById(R.id.phone);
        final CheckBox cb_toilet = (CheckBox) dialogView
                .findViewById(R.id.cb_toiltet);
        final CheckBox cb_tran = (CheckBox) dialogView.findViewById(R.id.cb_tran);
        final CheckBox cb_balcony = (CheckBox) dialogView.findViewById(R.id.cb_balcony);
        final CheckBox cb_short = (CheckBox) dialogView.findViewById(R.id.cb_short);
        final CheckBox cb_lock = (CheckBox) dialogView.findViewById(R.id.cb_lock);
        final CheckBox cb_month = (CheckBox) dialogView.findViewById(R.id.cb_month);


        editText.setText(price);

        man.setText(Find_User_Company_Utils.FindUser().getRealname());
        lphone.setText(Find_User_Company_Utils.FindUser().getPhone());

        // Saved values take precedence. An empty saved value falls back to the room price or to
        // the current user's own name and phone, so the first share uses those defaults.
        editText.setText(sharedPreferences.getString("priceMoney", "").equals("") ? price : sharedPreferences.getString("priceMoney", ""));
        man.setText(sharedPreferences.getString("man", "").equals("") ? Find_User_Company_Utils.FindUser().getRealname() : sharedPreferences.getString("man", ""));
        lphone.setText(sharedPreferences.getString("lphone", "").equals("") ? Find_User_Company_Utils.FindUser().getPhone() : sharedPreferences.getString("lphone", ""));
        remarkInput.setText(sharedPreferences.getString("cen_share_remark", ""));
        cb_toilet.setChecked(sharedPreferences.getBoolean("cb_toilet", false));
        cb_tran.setChecked(sharedPreferences.getBoolean("cb_tran", false));
        cb_balcony.setChecked(sharedPreferences.getBoolean("cb_balcony", false));
        cb_short.setChecked(sharedPreferences.getBoolean("cb_short", false));
        cb_lock.setChecked(sharedPreferences.getBoolean("cb_lock", false));
        cb_month.setChecked(sharedPreferences.getBoolean("cb_month", false));

        // The option order must stay fixed, because the saved selection is stored and restored as
        // a position in this list.
        final ArrayList<String> list1 = new ArrayList<>();
        list1.add("不限");
        list1.add("一个月起租");
        list1.add("季度起租");
        list1.add("半年起租");
        list1.add("一年起租");


        Spinner spinner = (Spinner) dialogView.findViewById(R.id.rentSp);
        ArrayAdapter adapter = new ArrayAdapter(mContext, R.layout.spinner_item, list1);
        adapter.setDropDownViewResource(R.layout.spinner_down_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
                // rentDate is taken from list1 by position, so it changes only when the spinner
                // reports a selection and stays at its previous value until then.
                rentDate = list1.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Restores the position saved by the last OK. The saved value is the index, not the label.
        spinner.setSelection(sharedPreferences.getInt("spinner", 0));
        canclebtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okbtn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rent, contact name and phone are checked in that order. The first empty one
                // shows its toast, and the dialog stays open.
                if (editText.getText().toString().length() < 1) {
                    Ctoast.show("请填写出租金额！", Toast.LENGTH_SHORT);
                } else if (man.getText().toString().length() < 1) {
                    Ctoast.show("请填写联系人姓名！", Toast.LENGTH_SHORT);
                } else if (lphone.getText().toString().length() < 1) {
                    Ctoast.show("请填写联系人电话！", Toast.LENGTH_SHORT);
                } else {
                    dialog.dismiss();
                    // Checked boxes are joined with commas in a fixed order: toilet, subway,
                    // balcony, short-term, smart lock, monthly rent. For example, checking toilet
                    // and monthly rent gives "独卫,房租月付", and checking none gives "".
                    String choose = "";
                    if (cb_toilet.isChecked()) {
                        if (choose.equals("")) {
                            choose = "独卫";
                        } else {
                            choose = choose + ",独卫";
                        }
                    }
                    if (cb_tran.isChecked()) {
                        if (choose.equals("")) {
                            choose = "邻地铁";
                        } else {
                            choose = choose + ",邻地铁";
                        }
                    }
                    if (cb_balcony.isChecked()) {
                        if (choose.equals("")) {
                            choose = "独立阳台";
                        } else {
                            choose = choose + ",独立阳台";
                        }
                    }
                    if (cb_short.isChecked()) {
                        if (choose.equals("")) {
                            choose = "短租";
                        } else {
                            choose = choose + ",短租";
                        }
                    }
                    if (cb_lock.isChecked()) {
                        if (choose.equals("")) {
                            choose = "智能锁";
                        } else {
                            choose = choose + ",智能锁";
                        }
                    }
                    if (cb_month.isChecked()) {
                        if (choose.equals("")) {
                            choose = "房租月付";
                        } else {
                            choose = choose + ",房租月付";
                        }
                    }
                    dialog.dismiss();
                    Clog.log("choose===" + choose);
                    // commit() writes synchronously, so the next dialog opened reads these values.
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("priceMoney", editText.getText().toString());
                    edit.putString("man", man.getText().toString());
                    edit.putString("lphone", lphone.getText().toString());
                    edit.putString("rentDate", rentDate);
                    edit.putString("cen_share_remark", remarkInput.getText().toString());
                    edit.putBoolean("cb_month", cb_month.isChecked());
                    edit.putBoolean("cb_lock", cb_lock.isChecked());
                    edit.putBoolean("cb_short", cb_short.isChecked());
                    edit.putBoolean("cb_balcony", cb_balcony.isChecked());
                    edit.putBoolean("cb_tran", cb_tran.isChecked());
                    edit.putBoolean("cb_toilet", cb_toilet.isChecked());
                    edit.putInt("spinner", spinner.getSelectedItemPosition());
                    edit.commit();

                    // Rent is passed unencoded and the other four values URL-encoded.
                    // setShareAction concatenates them straight into the share link.
                    setShareAction(editText.getText().toString(), encodeStr(remarkInput.getText().toString()), encodeStr(man.getText().toString()), encodeStr(lphone.getText().toString()), encodeStr(choose));

                }
            }
        });
        dialog.show();
    }

    /**
     * Encodes with URLEncoder's form encoding in UTF-8: spaces become '+' and other non-ASCII
     * bytes become %XX escapes. UTF-8 is a charset the platform must support, so the catch branch
     * does not normally run.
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

    /**
     * Opens the Umeng share board at the bottom, with circular icons, no cancel button and no
     * indicator, for QQ, WeChat, QZone and WeChat Moments. The text is the rent plus the currency
     * word, and the title starts with houseAre. The link carries money, housingid,
     * saletype=cotenant, roomid, note, name, phone, choose and the encoded rentDate.
     */
    private void setShareAction(String rentMoney, String remarkString, String name, String phone, String choose) {
        UMImage logo;
        // An empty imgurl means the detail response had no room photos, so a bundled drawable
        // serves as the thumbnail.
        if ("".equals(imgurl)) {
            logo = new UMImage(mActivity, R.drawable.umeng_socialize_copyurl);
        } else {
            logo = new UMImage(mActivity, imgurl);
        }
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonVisibility(false).setIndicatorVisibility(false);
        new ShareAction(mActivity).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText(rentMoney + "元")
                .withTitle(houseAre + "【合租】 精装好房出租，月租" + rentMoney + "元/月，快来抢哦！")
                .withTargetUrl(App.shareUrl + "shared/interface/findHousing.action?money=" + rentMoney + "&housingid=" + houseId + "&saletype=cotenant&roomid=" + roomid + "&note=" + remarkString + "&name=" + name + "&phone=" + phone + "&choose=" + choose + "&rentDate=" + encodeStr(rentDate))
                .setCallback(umShareListener).withMedia(logo).open(config);
    }

    /**
     * Shared handler for the bottom bar and the share icon. Each case dispatches on the tapped
     * view's id and starts that action's first step.
     */
    private View.OnClickListener bottomClicked = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            int vid = v.getId();
            switch (vid) {
                case R.id.share: {
                    shareMoneyDialogOut();
                    break;
                }
                case R.id.delivery: {
                    getInfoIsHad(guestid);
                    break;
                }
                case R.id.contract: {
                    // isSetConstract is true only after a detail response with a non-zero
                    // installsize. Until then, tapping here only shows a toast.
                    if (isSetConstract == true) {
                        checkCouldSetCon();
                    } else {
                        Ctoast.show("还没有添加合同模板", Toast.LENGTH_SHORT);
                    }
                    break;
                }
                case R.id.more: {
                    dialogout();
                    break;
                }
            }
        }
    };

    /**
     * Reports the outcome of the share board: success and failure each show a toast, and cancel is
     * only logged.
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
     * Returns the tree built in onCreate. It re-reads the ids from the arguments, adds the photo
     * strip, creates a fresh random string for contract requests and starts the detail load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tree outlives the fragment's view. Android throws IllegalStateException when a view
        // that still has a parent is added again, so the tree is detached from its old container
        // first.
        ViewGroup tparent = (ViewGroup) loadingView.getView().getParent();
        if (tparent != null) {
            tparent.removeView(loadingView.getView());
        }
        // getArguments() must not be null here, because the next line calls getString on it
        // without a check.
        Bundle bundle = this.getArguments();
        if (bundle.getString("tenantsId") != null) {
            guestid = bundle.getString("tenantsId");
        }
        roomid = bundle.getString("roomId");

        activityFrom = bundle.getString("activityfrom");

        // A new photo strip is built each time this runs and appended to the imgView container.
        // Its add button stays hidden until getback has counted the photos.
        imgView = new Img_Viewpager_View(App.getInstance().getApplicationContext(), mActivity, R.layout.whole_detail_expand_imges_view);
        ((LinearLayout) view.findViewById(R.id.imgView)).addView(imgView.getView());
        addpic = (ImageView) imgView.getView().findViewById(R.id.addpic);
        addpic.setVisibility(View.GONE);
        addpic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Clog.log("添加房源照片 事件");
                Bundle bundle = new Bundle();
                bundle.putInt("num", picNum);
                bundle.putString("from", "shareRoom");
                bundle.putString("roomid", roomid);
                bundle.putString("housingid", "");
                ActUtil.add_activity(mActivity, Post_Pic_Common_Activity.class, bundle, 1, true, 7);
            }
        });
        // New 32-character random string for each view creation. It is passed to PostUtil for
        // createContract and CA requests, and newCABack replaces it after each parsed response.
        radmomStr = RandomUtils.random32();

        // Starts the detail request. Almost every other field used by the actions is filled in by
        // that response.
        getCont();

        Clog.log("isChange" + bundle.getString("isChange"));
        // Only the exact string "yes" sets isBack; any other value or absence leaves it false.
        if ("yes".equals(bundle.getString("isChange"))) {
            isBack = true;
        }
        return loadingView.getView();
    }

    /**
     * Bottom-sheet menu of tenant actions. Every item dismisses the sheet before it checks
     * anything, so a refused action leaves only its toast on screen.
     */
    private void dialogout() {
        AlertDialog dlg = new AlertDialog.Builder(mActivity).create();
        dlg.show();
        Window window = dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width sheet sized to its
        // content.
        lp.width = -1;
        lp.height = -2;
        dlg.getWindow().setAttributes(lp);
        // Set after show(), so it replaces the content the AlertDialog installed while showing.
        window.setContentView(R.layout.share_renter_detail_fragment_dialogout);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);

        window.findViewById(R.id.checkoutforshare_ll).setOnClickListener(
                new OnClickListener() {
                    public void onClick(View view) {
                        dlg.dismiss();
                        // First gate of the check-out chain: the room needs a tenant id and the
                        // user needs the sublease-and-check-out permission. getHadDebt then runs
                        // the server-side checks.
                        if (guestid == null || "".equals(guestid)) {
                            Ctoast.show("该房间还未出租，不能退房", Toast.LENGTH_SHORT);
                        } else {
                            if (!Find_Auth_Utils.findAuthById("/cotenantHousingController/subleaseAndcheckout.action")) {
                                Ctoast.show("您无权限！", Toast.LENGTH_SHORT);
                            } else {
                                getHadDebt();
                            }
                        }
                    }
                });

        window.findViewById(R.id.share_sublet_ll).setOnClickListener(
                new OnClickListener() {
                    public void onClick(View view) {
                        dlg.dismiss();
                        if (guestid == null || "".equals(guestid)) {
                            Ctoast.show("该房间还未出租，不能转租", Toast.LENGTH_SHORT);
                        } else {
                            // Sublet uses the same permission as check-out and requires a
                            // non-empty guestid. It passes leasetype "share", while most other
                            // screens here get "cotenant".
                            if (!Find_Auth_Utils.findAuthById("/cotenantHousingController/subleaseAndcheckout.action")) {
                                Ctoast.show("您无权限！", Toast.LENGTH_SHORT);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("tenantsId", guestid);
                                bundle.putString("housingId", houseId);
                                bundle.putString("roomid", roomid);
                                bundle.putString("leasetype", "share");
                                ActUtil.add_activity(mActivity, Activity_Sublet.class, bundle, 1, true, 1101);
                            }
                        }
                    }
                });


        window.findViewById(R.id.share_renewal_ll).setOnClickListener(
                new OnClickListener() {
                    public void onClick(View view) {
                        dlg.dismiss();
                        // Renewal checks only the permission, not whether the room is rented, and
                        // sends tid rather than guestid.
                        if (!Find_Auth_Utils.findAuthById("/cotenantHousingController/lanlordAndtenantsContinue.action")) {
                            Ctoast.show("您无权限！", Toast.LENGTH_SHORT);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("tenantsId", tid);
                            bundle.putString("housingId", houseId);
                            bundle.putString("roomId", roomid);
                            bundle.putString("leasetype", "cotenant");
                            ActUtil.add_activity(mActivity, Activity_Renewal.class, bundle, 1, true, 0);
                        }
                    }
                });

        window.findViewById(R.id.cancle_btn).setOnClickListener(
                new OnClickListener() {
                    public void onClick(View v) {
                        dlg.dismiss();
                    }
                });
        window.findViewById(R.id.rentrepair_ll).setOnClickListener(
                new OnClickListener() {
                    public void onClick(View v) {
                        dlg.dismiss();

                        // Index 0 and 1 open the repair screen with repairtype "1" and "2". Any
                        // other index opens the cleaning screen, which gets no repairtype.
                        ArrayList<String> list = new ArrayList<String>();
                        list.add("租客报修");
                        list.add("空置报修");
                        list.add("登记保洁");
                        DialogUtils.multItemDialog(mActivity, null, list, "取消", new OnItemSelected() {

                            @Override
                            public void onSelected(int index) {
                                Bundle bundle = new Bundle();
                                if (index == 0) {
                                    bundle.putString("tenantsId", tid);
                                    bundle.putString("tenantsName", tenantsName);
                                    bundle.putString("tenantsPhone", tenantsphone);
                                    bundle.putString("housingId", houseId);
                                    bundle.putString("roomid", roomid);
                                    bundle.putString("leasetype", "cotenant");
                                    bundle.putString("repairtype", "1");
                                    ActUtil.add_activity(mActivity, Activity_ApplyForRepair.class, bundle, 1, true, 0);
                                } else if (index == 1) {
                                    bundle.putString("tenantsId", tid);
                                    bundle.putString("tenantsName", tenantsName);
                                    bundle.putString("tenantsPhone", tenantsphone);
                                    bundle.putString("housingId", houseId);
                                    bundle.putString("roomid", roomid);
                                    bundle.putString("leasetype", "cotenant");
                                    bundle.putString("repairtype", "2");
                                    ActUtil.add_activity(mActivity, Activity_ApplyForRepair.class, bundle, 1, true, 0);
                                } else {
                                    bundle.putString("tenantsId", tid);
                                    bundle.putString("tenantsName", tenantsName);
                                    bundle.putString("tenantsPhone", tenantsphone);
                                    bundle.putString("housingId", houseId);
                                    bundle.putString("roomid", roomid);
                                    bundle.putString("leasetype", "cotenant");
                                    ActUtil.add_activity(mActivity, Activity_ApplyForClean.class, bundle, 1, true, 0);
                                }
                            }
                        });
                    }
                });
        window.findViewById(R.id.edit_renter).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("houseId", houseId);
                        bundle.putString("roomid", roomid);
                        bundle.putString("tenantsid", guestid);
                        bundle.putString("price", price);
                        bundle.putString("dmoney", dmoney);
                        bundle.putString("saleType", "cotenant");
                        bundle.putString("ischange", "yes");
                        bundle.putString("isEdit", "true");
                        // The permission bean carries the current user id, tid, the sale and user
                        // types, the edit endpoint, and the review flag and status from the detail
                        // response. CommonClient.getChangeInfoPermission receives it along with
                        // the edit screen and its bundle.
                        Bean_GetChangePermission info = new Bean_GetChangePermission(Find_User_Company_Utils.FindUser().getUserid(), tid, "cotenant", "tenants", "/cotenantHousingController/updateHousingAndTenants.action", ischeck2before + "", checkstatusbefore);
                        CommonClient.getChangeInfoPermission(info, mActivity,
                                Share_Add_Edit_Rent_Activity.class, bundle,
                                1, true, 9, true);
                    }
                });
        window.findViewById(R.id.electrict_meter).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.dismiss();
                        // The meter entry is gated on this permission path; with it,
                        // getElecMeterType asks the server which meter type applies.
                        String auth = "/cotenanthouseDingDingController/manage.action";
                        if (Find_Auth_Utils.findAuthById(auth)) {
                            getElecMeterType();
                        } else {
                            Ctoast.show("无权限", Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * Asks the server for the room's smart meter type. Status "0" opens the meter screen with the
     * returned lock type, a null result or error shows a generic data error, and any other status
     * shows the server's message.
     */
    private void getElecMeterType() {
        BaseRequest<Bean_Electrict_Meter_Type> baseRequest = new BaseRequest<>();
        baseRequest.send(new TypeToken<Bean_Electrict_Meter_Type>() {
                }, Config.GET_SMART_ELECTRICTMETER_TYPE
                , "",
                new BaseRequest.ResultCallback<Bean_Electrict_Meter_Type>() {
                    @Override
                    public void onError(String msg) {
                        Ctoast.show("数据错误，请稍后重试", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(Bean_Electrict_Meter_Type result) {
                        if (result == null) {
                            Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                        } else if ("0".equals(result.getStatus() + "")) {
                            Intent intent = new Intent(mActivity, Activity_Smart_Electrict_Meter.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("houseId", houseId);
                            bundle.putString("roomid", roomid);
                            bundle.putString("tenantsid", guestid);
                            // This screen receives saleType "sharer" and isroom "room", unlike the
                            // "cotenant" value the other screens get.
                            bundle.putString("saleType", "sharer");
                            bundle.putString("isroom", "room");

                            bundle.putString("type", result.getLocktype());
                            intent.putExtras(bundle);
                            mActivity.startActivity(intent);
                        } else {
                            Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                }
                , new String[]{"room", Find_User_Company_Utils.FindUser().getCompanyid(), houseId, roomid}
                , "type", "companyid", "houseid", "roomid");
    }

    /**
     * Second step of check-out: asks whether the room has unpaid debt. A msg of exactly "0"
     * continues to getCheckOutType, and any other msg stops the chain with a debt toast.
     */
    private void getHadDebt() {
        loadingShow.show();
        BaseRequest<SimpleBean> baseRequest = new BaseRequest<>();
        baseRequest.send(new TypeToken<SimpleBean>() {
                }, Config.CHECKHADDEBT
                , "",
                new BaseRequest.ResultCallback<SimpleBean>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        Ctoast.show(e, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(SimpleBean result) {
                        loadingShow.dismiss();
                        if ("0".equals(result.getMsg())) {
                            getCheckOutType();
                        } else {
                            Ctoast.show("您还有欠款未处理，请先处理", Toast.LENGTH_SHORT);
                        }
                    }
                }
                , new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), "roomer", roomid, "cotenant"}
                , "companyid", "type", "id", "saletype");
    }

    /**
     * Third step: asks which check-out type the company uses for cotenant leases. msg "0"
     * continues to getHasCheckOut. Anything else opens Activity_CheckOutForWhole with leasetype
     * "share".
     */
    private void getCheckOutType() {
        loadingShow.show();
        BaseRequest<SimpleBean> baseRequest = new BaseRequest<>();
        baseRequest.send(new TypeToken<SimpleBean>() {
                }, Config.CHECKOUT_GETTYPE
                , "",
                new BaseRequest.ResultCallback<SimpleBean>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        Ctoast.show(e, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(SimpleBean result) {
                        loadingShow.dismiss();
                        if ("0".equals(result.getMsg())) {
                            getHasCheckOut();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("tenantsId", guestid);
                            bundle.putString("housingId", houseId);
                            bundle.putString("roomId", roomid);
                            bundle.putString("leasetype", "share");
                            ActUtil.add_activity(mActivity, Activity_CheckOutForWhole.class, bundle, 1, true, 1107);
                        }
                    }
                }
                , new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), "cotenant"}
                , "companyid", "type");
    }

    /**
     * Last step: msg "1" opens the shared-lease check-out screen. Any other msg reports a
     * check-out application still waiting. No loading dialog is shown around this request.
     */
    private void getHasCheckOut() {
        BaseRequest<SimpleBean> baseRequest = new BaseRequest<>();
        baseRequest.send(new TypeToken<SimpleBean>() {
                }, Config.CHECKOUT_CHECKHAS
                , "",
                new BaseRequest.ResultCallback<SimpleBean>() {
                    @Override
                    public void onError(String e) {
                        Ctoast.show(e, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(SimpleBean result) {
                        if ("1".equals(result.getMsg())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("tenantsId", guestid);
                            bundle.putString("housingId", houseId);
                            bundle.putString("roomId", roomid);
                            bundle.putString("leasetype", "cotenant");
                            ActUtil.add_activity(mActivity, Activity_CheckOut_NewForShare.class, bundle, 1, true, 1100);
                        } else {
                            Ctoast.show("您还有一条退房申请未处理", Toast.LENGTH_SHORT);
                        }
                    }
                }
                , new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), "cotenant", houseId, roomid}
                , "companyid", "type", "housingid", "roomid");
    }


    /**
     * First step of the contract chain: a housing check for this tenant. checkCouldSetConback
     * continues to checkCon only on status "0".
     */
    private void checkCouldSetCon() {
        params = new HttpParams();
        loadingView.showLoad();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("houseid", houseId);
        params.put("type", "tenants");
        params.put("saleType", "cotenant");
        params.put("fkid", tid);
        // Called after every key is in params, with the current time in milliseconds and an empty
        // string.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", getActivity());

        // The random n value makes each request URL unique; the same pattern is used on every
        // KJHttp post in this class.
        Core.getKJHttp().post(App.siteUrl + "AppHousingCheckController/housingCheck.action?n=" + Math.random(),
                params, checkCouldSetConback);
    }


    /**
     * Clears the listener reference. onDetach does the same, so it is dropped whichever runs
     * first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Clog.log("-----room----destory");
        if (mListener != null) {
            mListener = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * Reload hook from FragmentBase; here it re-requests the room details.
     */
    @Override
    public void getCont() {
        getDetail();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Posts the tenant id, room id and company for the room details. getback parses the answer and
     * then loads the photo pager and the tenant web page.
     */
    private void getDetail() {
        loadingView.showLoad();
        params = new HttpParams();
        Clog.log("租客id" + guestid);
        params.put("tenantsid", guestid);
        params.put("roomid", roomid);
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", getActivity());
        Core.getKJHttp().post(App.siteUrl + "AppCotenantController/getRoomDetails.action?n=" + Math.random()
                , params, getback);
    }

    /**
     * Parses the detail response into the views and fields. Steward and salesman rows are set
     * before resultType is checked. resultType "1" closes the activity, "0" fills everything else,
     * and any other value skips that block but still updates the review entry, shows the content
     * and loads the web page.
     */
    private HttpCallBack getback = new HttpCallBack() {


        @Override
        public void onPreStart() {
            super.onPreStart();
            // The log shows "xx" in place of the real random n value.
            Clog.log("start:" + App.siteUrl + "AppCotenantController/getRoomDetails.action?n=xx" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("详情房间：" + t);
            try {
                JSONObject jsonObject = new JSONObject(t);

                ((TextView) view.findViewById(R.id.houseName)).setText(jsonObject.getString("stewardname"));
                ((TextView) view.findViewById(R.id.housePhone)).setText(jsonObject.getString("stewardPhone"));
                ((TextView) view.findViewById(R.id.housePhone)).setOnClickListener(new MyClick(jsonObject.getString("stewardPhone")));
                ((TextView) view.findViewById(R.id.clerkName)).setText(jsonObject.getString("hostingSalesmanname"));
                ((TextView) view.findViewById(R.id.clerkPhone)).setText(jsonObject.getString("hostingSalesmanphone"));
                ((TextView) view.findViewById(R.id.clerkPhone)).setOnClickListener(new MyClick(jsonObject.getString("hostingSalesmanphone")));

                // resultType "1" means the room is gone; the host activity is finished after the
                // toast.
                if ("1".equals(jsonObject.getString("resultType"))) {
                    Ctoast.show("该房间不存在", Toast.LENGTH_SHORT);
                    getActivity().finish();
                } else if ("0".equals(jsonObject.getString("resultType"))) {
                    // optJSONObject and optJSONArray return null for missing keys. The lines below
                    // read these objects directly, so a missing one aborts parsing through an
                    // exception.
                    JSONObject guestObj = jsonObject.optJSONObject("tenants");
                    JSONObject houseObj = jsonObject.optJSONObject("room");
                    JSONObject homeObj = jsonObject.optJSONObject("housing");
                    JSONArray individualityObj = jsonObject.optJSONArray("individuality");

                    // tid comes from the tenants object, while guestid keeps the argument value;
                    // the two are kept separately and used by different actions.
                    tid = guestObj.optString("id");
                    tenantsName = guestObj.optString("name");
                    tenantsphone = guestObj.getString("phone");

                    store = jsonObject.optString("store");

                    // ischeck2before "true" shows the review badge and enables the review entry.
                    // "false" hides both. Any other value leaves the previous state unchanged.
                    if (jsonObject.getString("ischeck2before").equals("true")) {
                        ischeck2before = true;
                        isCheck = true;
                        img_check.setVisibility(View.VISIBLE);
                        checkid = guestObj.getString("checkbeforeid");
                        // Status mapping: "0" pending, "1" passed and the only one setting
                        // hasPass, "2" rejected. Other codes keep the badge's previous image.
                        if (guestObj.getString("checkstatusbefore").equals("0")) {
                            checkstatusbefore = "0";
                            hasPass = false;
                            img_check.setBackgroundResource(R.mipmap.img_notaduited);
                        } else if (guestObj.getString("checkstatusbefore").equals("1")) {
                            checkstatusbefore = "1";
                            hasPass = true;
                            img_check.setBackgroundResource(R.mipmap.img_pass);
                        } else if (guestObj.getString("checkstatusbefore").equals("2")) {
                            checkstatusbefore = "2";
                            hasPass = false;
                            img_check.setBackgroundResource(R.mipmap.img_turndown);
                        }
                    } else if (jsonObject.getString("ischeck2before").equals("false")) {
                        ischeck2before = false;
                        isCheck = false;
                        hasPass = false;
                        img_check.setVisibility(View.GONE);
                    }

                    // installsize 0 means the company has no contract template set up. Otherwise,
                    // the contract object supplies the signing type and upload flag.
                    if (jsonObject.getInt("installsize") == 0) {
                        isSetConstract = false;
                    } else {
                        isSetConstract = true;
                        JSONObject contractObj = jsonObject.getJSONObject("contract");
                        siginType = contractObj.getString("sigintype");
                        // When isupload_img is null, isFaceToFace keeps its earlier value, null on
                        // the first load, and the CA path in addNewCon then offers the in-person
                        // or remote choice.
                        if (!contractObj.isNull("isupload_img")) {
                            isFaceToFace = contractObj.getString("isupload_img");
                        }
                    }

                    // Parsed photo list, passed to initTopPager for the cover images and reused
                    // below for the strip, the upload limit and the share thumbnail.
                    JSONArray imgArr = jsonObject.getJSONArray("imgurl");
                    initTopPager(imgArr);

                    // Example: area "East", address "Park Rd", door "5" and type "2R" give "East
                    // Park Rd 52R"; no separator is placed between door and type.
                    houseAre = homeObj.optString("houseArea") + " " + homeObj.optString("propertyAdrr") + " " + homeObj.optString("houseDoor") + houseObj.optString("housertype");
                    imgView.picUrlArr = new ArrayList<>();
                    // At most 14 photos per room; the rest can still be added
                    if (imgArr.length() < 14) {
                        // Example: 9 photos show the add button with 5 slots left. 14 or more hide
                        // it, and picNum then keeps its previous value.
                        addpic.setVisibility(View.VISIBLE);
                        picNum = 14 - imgArr.length();
                    } else {
                        addpic.setVisibility(View.GONE);
                    }
                    // Every URL goes into the strip in order, and the first becomes the share
                    // thumbnail. With no photos, imgurl keeps its earlier value.
                    for (int i = 0; i < imgArr.length(); i++) {
                        imgView.picUrlArr.add(imgArr.optString(i));
                        if (i == 0) {
                            imgurl = imgArr.optString(i);
                        }
                    }

                    // init() runs only after picUrlArr has been replaced and filled, so the strip
                    // shows this response's photos.
                    imgView.init();

                    // For toilet, balcony and air conditioning, an empty value is shown as the
                    // word for "none" rather than left blank.
                    if ("".equals(houseObj.getString("toilet"))) {
                        ((TextView) view.findViewById(R.id.tolite)).setText("无");
                    } else {
                        ((TextView) view.findViewById(R.id.tolite)).setText(houseObj.getString("toilet"));
                    }
                    if ("".equals(houseObj.getString("balcony"))) {
                        ((TextView) view.findViewById(R.id.balcony)).setText("无");
                    } else {
                        ((TextView) view.findViewById(R.id.balcony)).setText(houseObj.getString("balcony"));
                    }
                    if ("".equals(houseObj.getString("air"))) {
                        ((TextView) view.findViewById(R.id.air)).setText("无");
                    } else {
                        ((TextView) view.findViewById(R.id.air)).setText(houseObj.getString("air"));
                    }
                    ((TextView) view.findViewById(R.id.toward)).setText(houseObj.getString("orientation"));
                    // Room size is set only when non-empty, with a square-metre suffix, for
                    // example "12" shows "12m²".
                    if (!"".equals(houseObj.getString("insideSpace"))) {
                        ((TextView) view.findViewById(R.id.roomsize)).setText(houseObj.getString("insideSpace") + "m\u00B2");
                    }
                    ((TextView) view.findViewById(R.id.houseLook)).setText(houseObj.getString("housertype"));
                    ((TextView) view.findViewById(R.id.aera)).setText(homeObj.getString("houseArea"));
                    ((TextView) view.findViewById(R.id.roomset)).setText(houseObj.getString("roomConfig"));
                    ((TextView) view.findViewById(R.id.adress)).setText(homeObj.getString("propertyAdrr")
                            + "  " + homeObj.optString("houseNumber") + "【" + houseObj.optString("roomNumber") + "】"
                            + "号房  " + guestObj.optString("name"));
                    // An empty tenant name is treated as an unrented room, and the phone and rent
                    // rows are hidden.
                    if (!"".equals(guestObj.optString("name"))) {
                        // Without the show-phone permission, phone, ID card, rent and deposit are
                        // masked as "***" and no call listener is attached to the phone row.
                        if (Find_Auth_Utils.findAuthById("/CotenantsController/showphone1.action")) {
                            ((TextView) view.findViewById(R.id.phone)).setText(guestObj.getString("phone"));
                            ((LinearLayout) view.findViewById(R.id.callPhone)).setOnClickListener(
                                    new OnClickListener() {
                                        public void onClick(View v) {
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_CALL);
                                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                                            // Dials whatever the phone TextView holds when tapped,
                                            // directly through ACTION_CALL.
                                            intent.setData(Uri
                                                    .parse("tel:"
                                                            + ((TextView) view
                                                            .findViewById(R.id.phone))
                                                            .getText().toString()));
                                            mContext.startActivity(intent);
                                        }
                                    });
                            ((TextView) view.findViewById(R.id.tenantsIdcard)).setText(guestObj.getString("tenantsIdcard"));
                            ((TextView) view.findViewById(R.id.rentsMoney)).setText(CtransUtil
                                    .round(guestObj.getString("rentsMoneyShow")));
                            ((TextView) view.findViewById(R.id.tenantsDepositMoney)).setText(CtransUtil
                                    .round(guestObj.getString("depositMoney")));
                        } else {
                            ((TextView) view.findViewById(R.id.phone)).setText("***");
                            ((TextView) view.findViewById(R.id.tenantsIdcard)).setText("***");
                            ((TextView) view.findViewById(R.id.rentsMoney)).setText("***");
                            ((TextView) view.findViewById(R.id.tenantsDepositMoney)).setText("***");
                        }

                    } else {
                        ((LinearLayout) view.findViewById(R.id.phoneLayout)).setVisibility(View.GONE);
                        ((LinearLayout) view.findViewById(R.id.rentmoneyLayout)).setVisibility(View.GONE);
                    }

                    // Saved only after the tenant rows are filled, so an exception earlier in
                    // parsing leaves dmoney, price and houseId at their previous values.
                    dmoney = guestObj.getString("depositMoney");
                    price = houseObj.optString("pricingmoney");
                    houseId = guestObj.optString("houseId");


                    ((TextView) view.findViewById(R.id.workUnits)).setText(guestObj.getString("workUnits"));
                    Clog.log("水电气：" + CtransUtil.round(guestObj.getString("tenantElectricity")) + "   " + CtransUtil.round(guestObj.getString("tenantWater")) + "  " + CtransUtil.round(guestObj.getString("tenantGas")));
                    ((TextView) view.findViewById(R.id.tenantElectricity)).setText(CtransUtil.round(guestObj.getString("tenantElectricity")));
                    ((TextView) view.findViewById(R.id.tenantWater)).setText(CtransUtil.round(guestObj.getString("tenantWater")));
                    ((TextView) view.findViewById(R.id.tenantGas)).setText(CtransUtil.round(guestObj.getString("tenantGas")));
                    ((TextView) view.findViewById(R.id.tenantslimitdate)).setText(guestObj.getString("tenantslimitdate"));
                    ((TextView) view.findViewById(R.id.leaseStarttime)).setText(Ctime.getTimestampToString(guestObj.getString("leaseStarttime")));
                    ((TextView) view.findViewById(R.id.leaseEndtime)).setText(Ctime.getTimestampToString(guestObj.getString("leaseEndtime")));
                    ((TextView) view.findViewById(R.id.signingTime)).setText(Ctime.getTimestampToString(guestObj.getString("signingTime")));
                    ((TextView) view.findViewById(R.id.tenantsContractNature)).setText(guestObj.getString("tenantsContractNature"));
                    Clog.log("业务员：" + guestObj.getString("salesmanName"));
                    ((TextView) view.findViewById(R.id.tenantsSalesmanName)).setText(guestObj.getString("salesmanName"));
                    ((TextView) view.findViewById(R.id.paymentMethods)).setText(guestObj.getString("paymentMethods"));
                    ((TextView) view.findViewById(R.id.tenantNote)).setText(guestObj.getString("tenantNote"));
                    ((TextView) view.findViewById(R.id.assistman)).setText(guestObj.getString("assistName"));
                    Clog.log("租客信息" + guestObj.toString());
                    ((TextView) view.findViewById(R.id.other)).setText(guestObj.getString("other1"));
                    ((TextView) view.findViewById(R.id.otherway)).setText(guestObj.getString("licenceFee"));
                    ((TextView) view.findViewById(R.id.feeway)).setText(guestObj.optString("contentTypeFee"));
                    ((TextView) view.findViewById(R.id.saveway)).setText(guestObj.optString("advanceFee"));
                    ((TextView) view.findViewById(R.id.serviceway)).setText(guestObj.optString("cleanFee"));
                    ((TextView) view.findViewById(R.id.partnar)).setText(guestObj.optString("financeMechanism"));
                    ((TextView) view.findViewById(R.id.way)).setText(guestObj.optString("financeWay"));
                    ((TextView) view.findViewById(R.id.otherMoney)).setText(guestObj.getString("licenceFeeMoney"));
                    ((TextView) view.findViewById(R.id.save)).setText(guestObj.getString("advancemoney"));
                    ((TextView) view.findViewById(R.id.service)).setText(guestObj.getString("cleanMoney"));
                    ((TextView) view.findViewById(R.id.fee)).setText(guestObj.getString("contentFee"));

                    // Row-visibility settings from the response. Only columnEn values other1,
                    // contentFee, advancemoney and cleanMoney change anything.
                    int len = individualityObj.length();

                    // Per-company field settings decide which optional rows are shown
                    for (int i = 0; i < len; i++) {
                        JSONObject itemObj = individualityObj.optJSONObject(i);

                        // A row is shown when its entry's hidden value is the string "true" and
                        // removed otherwise. "other1" controls two rows at once.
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

                }
                // isCheck is set only inside the "0" branch, so for other result types this block
                // uses the value from an earlier load.
                if (isCheck) {
                    tv_zuqian_zuke.setVisibility(View.VISIBLE);
                    tv_zuqian_zuke.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // The review screen opens only with the pre-lease review permission.
                            // It receives checkid, the tenant id and hasPass, and slides in from
                            // the left.
                            if (!Find_Auth_Utils.findAuthById("/CotenantHousingController/housingTenantsCheckBeFore.action")) {
                                Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                            } else {
                                Intent in = new Intent(getActivity(), Activity_Preleasereview.class);
                                in.putExtra("checkid", checkid);
                                in.putExtra("type", "tenants");
                                in.putExtra("saleType", "cotenant");
                                in.putExtra("fkid", tid);
                                in.putExtra("hasPass", hasPass);
                                startActivity(in);
                                mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.nothing);
                            }
                        }
                    });
                } else {
                    tv_zuqian_zuke.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadingView.showCont();

            // The tenant web page is reloaded after every successful detail response, using the
            // current guestid.
            setWebView();
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loadingView.showCont();
            Ctoast.showNetWrong();
        }
    };

    /**
     * The contract's isupload_img. "0" makes CA signing go straight to the in-person mode without
     * asking.
     */
    private String isFaceToFace;


    // Fills the two-page pager: room photos and the tenant's document photos
    private void initTopPager(JSONArray imgArr) {

        // Same 14-photo rule as getback, applied to the pager's add button. Both compute the same
        // picNum from the same array.
        if (imgArr.length() < 14) {
            addpic_housing_room.setVisibility(View.VISIBLE);
            picNum = 14 - imgArr.length();
        } else {
            addpic_housing_room.setVisibility(View.GONE);
        }


        // Document photos are keyed by guestid with saletype "room", the same request getPhoto
        // sends.
        photo_fkid = guestid;
        photo_saleType = "room";

        // Filled once per response and captured by the page-1 click handler, so the preview shows
        // the documents found at load time.
        final ArrayList<String> room_urls = new ArrayList<>();

        BaseRequest<GetPhotoResult> baseRequest = new BaseRequest<>();
        baseRequest.send(new TypeToken<GetPhotoResult>() {
                }, Config.FINDMOREIMG
                , "",
                new BaseRequest.ResultCallback<GetPhotoResult>() {
                    // Errors are ignored, so the pager keeps its previous adapter, or stays empty
                    // on the first load.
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

                                // Page 0's cover is the first room photo from the detail response,
                                // or the no-picture image when there are none. The error image
                                // covers failed loads.
                                if (imgArr.length() > 0) {
                                    mGlideRequestManager.load(imgArr.opt(0).toString()).crossFade()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL).
                                                    thumbnail(0.5f)
                                            .error(R.mipmap.detail_no_pic)
                                            .into(housing_room_image);
                                } else {
                                    mGlideRequestManager.load(R.mipmap.detail_no_pic).crossFade()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL).
                                                    thumbnail(0.5f)
                                            .error(R.mipmap.detail_no_pic)
                                            .into(housing_room_image);
                                }
                                // Page 1's cover is the first document photo, with the same
                                // no-picture fallback.
                                if (room_urls.size() > 0) {
                                    mGlideRequestManager.load(room_urls.get(0)).crossFade()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL).
                                                    thumbnail(0.5f)
                                            .error(R.mipmap.detail_no_pic)
                                            .into(room_document_image);
                                } else {
                                    mGlideRequestManager.load(R.mipmap.detail_no_pic)
                                            .crossFade()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL).
                                                    thumbnail(0.5f)
                                            .error(R.mipmap.detail_no_pic)
                                            .into(room_document_image);
                                }

                                // The adapter is rebuilt on every successful response. The pager
                                // is emptied and the list refilled with the same two view
                                // instances in fixed order.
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
                                        Intent intent;
                                        // Tapping page 0 previews every room photo with no
                                        // permission check. Page 1 needs the document-photo
                                        // permission and previews room_urls.
                                        switch (position) {
                                            case 0:
                                                urls.clear();
                                                for (int i = 0; i < imgArr.length(); i++) {
                                                    urls.add(imgArr.opt(i).toString());
                                                }
                                                intent = new Intent(mContext, Activity_PreviewPicture.class);
                                                bundle.putInt("selectpage", 0);
                                                bundle.putStringArrayList("urls", urls);
                                                intent.putExtras(bundle);
                                                mContext.startActivity(intent);
                                                break;
                                            case 1:
                                                if (!Find_Auth_Utils.findAuthById("/cotenantController/updateShowPic.action")) {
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
                                        }
                                    }
                                });

                                imageViewpager.setAdapter(imagePagerAdapter);
                                imageViewpager.setCurrentItem(0);

                            }
                        } else {
                            // A null result shows a no-photos toast. A result with a null list
                            // changes nothing.
                            Ctoast.show("暂无图片", Toast.LENGTH_SHORT);
                        }
                    }
                }
                , new String[]{photo_fkid, photo_saleType, Find_User_Company_Utils.FindUser().getCompanyid()}
                , "fkid", "saletype", "companyid");


    }

    /**
     * Second contract step: asks whether a new contract may be created for this tenant. The
     * endpoint depends on siginType, and both answers go to checkback.
     */
    private void checkCon() {
        params = new HttpParams();
        loadingView.showLoad();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("type", "roomer");
        params.put("saleType", "cotenant");
        params.put("tenantsid", guestid);
        params.put("houseid", houseId);
        params.put("roomid", roomid);
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", getActivity());
        if ("ca".equals(siginType)) {
            Core.getKJHttp().post(App.siteUrl + "contractCAController/checkContract.action?n=" + Math.random(),
                    params, checkback);
        } else {
            Core.getKJHttp().post(App.siteUrl + "AppContractManageController/checkContract.action?n=" + Math.random(),
                    params, checkback);
        }
    }

    /**
     * Third contract step: lists the company's templates for this tenant and store. getConBack
     * fills the picker and shows the confirm row.
     */
    private void getConMsg() {
        params = new HttpParams();
        loadingView.showLoad();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("type", "roomer");
        params.put("saleType", "cotenant");
        params.put("tenantsid", guestid);
        params.put("store", store);
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", getActivity());
        Core.getKJHttp().post(App.siteUrl + "AppContractManageController/findAllModel.action?n=" + Math.random(),
                params, getConBack);
    }

    /**
     * Random string sent with contract-creation requests, created in onCreateView and renewed
     * after each CA response.
     */
    private String radmomStr;

    /**
     * Creates the contract from the chosen template. CA signing with isFaceToFace "0" goes
     * straight to CaContract in person. Other CA cases first ask for in-person (index 0) or remote
     * (otherwise). Non-CA signing posts createContract and is handled by newBack.
     */
    private void addNewCon() {
        if ("ca".equals(siginType)) {
            if ("0".equals(isFaceToFace)) {
                isFace = 0;
                CaContract();
            } else {
                isFace = 0;
                ArrayList<String> listName = new ArrayList<>();
                listName.add("当面签约");
                listName.add("远程签约");
                DialogUtils.multItemDialog(mActivity, null, listName, "取消", new OnItemSelected() {
                    @Override
                    public void onSelected(int index) {
                        if (index == 0) {
                            isFace = 0;
                            CaContract();
                        } else {
                            isFace = 1;
                            CaContract();
                        }
                    }
                });
            }
        } else {
            // The template's id is sent as phoneModel. radmomStr goes to PostUtil here, where the
            // earlier chain steps pass an empty string.
            params = new HttpParams();
            loadingView.showLoad();
            params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
            params.put("type", "roomer");
            params.put("saleType", "cotenant");
            params.put("tenantsid", guestid);
            params.put("phoneModel", conSp.getValue());
            PostUtil.postDefultStr(params, System.currentTimeMillis() + "", radmomStr, getActivity());
            Core.getKJHttp().post(App.siteUrl + "AppContractManageController/createContract.action?n=" + Math.random(),
                    params, newBack);
        }
    }

    /**
     * Posts the CA contract request with the tenant, room, house, user and chosen signing mode.
     * isFace must already be set, since it is read here. newCABack handles the answer.
     */
    private void CaContract() {
        // Adds to the existing params field instead of building a new HttpParams, so the request
        // also carries any other keys already in that object.
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("usertype", "roomer");
        params.put("leasetype", "cotenant");
        params.put("tenantsid", tid);
        params.put("face", isFace);
        params.put("phoneModel", conSp.getValue());
        params.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        params.put("username", Find_User_Company_Utils.FindUser().getRealname());
        params.put("houseid", houseId);
        params.put("roomid", roomid);
        params.put("contracttype", "contract");
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", radmomStr, getActivity());
        Core.getKJHttp().post(App.siteUrl + CA_contract + "?n=" + Math.random(),
                params, newCABack);
    }

    /**
     * Handles the housing check. Status "0" moves on to checkCon and keeps the loading state.
     * Anything else, or unparsable JSON, restores the content and shows a message.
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
            JSONObject object;
            try {
                object = new JSONObject(t);
                if ("0".equals(object.optString("status"))) {
                    checkCon();
                } else {
                    loadingView.showCont();
                    Ctoast.show(object.optString("msg"), Toast.LENGTH_LONG);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                loadingView.showCont();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loadingView.showCont();
            Ctoast.showNetWrong();
        }
    };


    /**
     * Handles the contract check. msg "true" moves on to loading templates. Any other value means
     * a contract is already under review and stops the chain.
     */
    private HttpCallBack checkback = new HttpCallBack() {

        @Override
        public void onPreStart() {
            super.onPreStart();
            // The log always names the AppContractManageController path, even when checkCon posted
            // to the CA endpoint.
            Clog.log("start:" + App.siteUrl + "AppContractManageController/checkContract.action?n=xx" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log(t);
            JSONObject object;
            try {
                object = new JSONObject(t);
                if ("true".equals(object.optString("msg"))) {
                    getConMsg();
                } else {
                    loadingView.showCont();
                    Ctoast.show("已有一条合同在审核，不能生成新合同", Toast.LENGTH_LONG);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                loadingView.showCont();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loadingView.showCont();
            Ctoast.showNetWrong();
        }
    };

    private String tenantsphone;
    private String tenantsName;

    /**
     * Rebuilds the template picker from the "model" array. It swaps the bottom bar from
     * phoneLayout to the confirm row and puts the prompt entry in front.
     */
    private HttpCallBack getConBack = new HttpCallBack() {

        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppContractManageController/findAllModel.action?n=xx" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            // Content is shown before parsing, so a JSON error leaves the screen usable but
            // without the confirm row.
            loadingView.showCont();
            Clog.log(t);
            conArr.clear();
            conArrValue.clear();
            try {
                JSONArray model = new JSONObject(t).optJSONArray("model");
                // When mContext is null, the activity's application context is passed to the
                // spinner instead.
                if (mContext == null && getActivity().getApplicationContext() != null) {
                    conSp = new CustomSpinner(getActivity(), R.id.conSp, getActivity().getApplicationContext(), conArr, conArrValue, "sp");
                } else {
                    conSp = new CustomSpinner(getActivity(), R.id.conSp, mContext, conArr, conArrValue, "sp");
                }
                for (int i = 0; i < model.length(); i++) {
                    JSONObject object = model.optJSONObject(i);
                    conArr.add(object.optString("name"));
                    conArrValue.add(object.optString("id"));
                }
                sureLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.GONE);
                // The prompt is inserted after the loop, so template i ends up at index i+1. Two
                // templates A and B give the entries [prompt, A, B] and the ids ["", idA, idB].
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
            loadingView.showCont();
            Ctoast.showNetWrong();
        }
    };

    /**
     * Handles the non-CA createContract answer. Status 0 opens the signing screen with the
     * returned contract fields and a status letter derived from checkTag. Any other status shows a
     * failure toast.
     */
    private HttpCallBack newBack = new HttpCallBack() {


        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "AppContractManageController/createContract.action?n=xx" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            loadingView.showCont();
            Clog.log(t);
            try {
                JSONObject object = new JSONObject(t);
                if (object.optInt("status") == 0) {
                    Bundle bundle = new Bundle();
                    JSONObject result = object.optJSONObject("result");
                    bundle.putString("saleType", "cotenant");
                    bundle.putString("id", result.optString("contractid"));
                    bundle.putString("fkid", result.optString("fkId"));
                    bundle.putString("phoneModel", result.optString("phoneModel"));
                    bundle.putString("financeMechanism", "");
                    bundle.putString("wbCodeUrl", "");
                    bundle.putString("imgFile", result.optString("imgFile"));

                    // checkTag "0" maps to "a" and "2" to "false". For "1", signature "0" gives
                    // "b", otherwise imgFile "0" gives "c", otherwise "d". Any other checkTag puts
                    // no status key.
                    if (result.optString("checkTag").equals("0")) {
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
                }
                // The bottom bar returns to phoneLayout after both success and failure, so another
                // template must be loaded before the next attempt.
                sureLayout.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loadingView.showCont();
            Ctoast.showNetWrong();
        }
    };

    /**
     * Handles the CA creation answer. Status 0 shows the server message and opens the CA signing
     * screen with the new contract id. Any other status shows the message in a dialog whose
     * buttons do nothing further.
     */
    private HttpCallBack newCABack = new HttpCallBack() {


        @Override
        public void onPreStart() {
            super.onPreStart();
            // The log names the createContract path although the request went to the CA endpoint.
            Clog.log("start:" + App.siteUrl + "AppContractManageController/createContract.action?n=xx" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log(t);
            try {
                JSONObject object = new JSONObject(t);
                if (object.optInt("status") == 0) {
                    Ctoast.show(object.optString("msg"), Toast.LENGTH_LONG);
                    view.findViewById(R.id.phoneLayout).setVisibility(View.VISIBLE);
                    sureLayout.setVisibility(View.GONE);
                    Bundle bundle = new Bundle();
                    bundle.putString("contractid", object.optString("contractid"));
                    bundle.putString("tenantsid", tid);
                    bundle.putString("roomid", roomid);
                    bundle.putString("houseid", houseId);
                    bundle.putString("tenantsphone", tenantsphone);
                    bundle.putString("leasetype", "cotenant");
                    bundle.putString("isface", isFace + "");
                    bundle.putString("isuploadpapers", object.optString("isuploadpapers"));
                    // isuploadpapers "0" adds isaudit "1" and iscompanysign "0". Any other value
                    // passes only isuploadpapers itself.
                    if ("0".equals(object.optString("isuploadpapers"))) {
                        bundle.putString("isaudit", "1");
                        bundle.putString("iscompanysign", "0");
                    }
                    ActUtil.add_activity(mActivity, Activity_Contract_Sign_RRL.class, bundle, 1, false, 7);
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
                // A new random string is generated after every parsed CA response, successful or
                // not, so the next creation request sends a different one.
                radmomStr = RandomUtils.random32();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // The CA request never calls showLoad, so on failure only the network toast appears.
        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.showNetWrong();
        }
    };


    /**
     * Sets mActivity before any other callback uses it, and requires the activity to implement the
     * listener interface.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mListener = (OnShareRenterDitailListener) activity;
    }

    /**
     * Sets result code 10086 with a "result" extra on the host activity, then tears down the photo
     * strip if it was created.
     */
    public void putMsgBack(String t) {
        Intent intent = new Intent();
        intent.putExtra("result", t);
        mActivity.setResult(10086, intent);
        if (imgView != null) {
            imgView.onDestoryView();
        }
    }

    /**
     * Loads the other-tenants page for the current company and guestid, with JavaScript on, wide
     * viewport and built-in zoom without on-screen controls.
     */
    private void setWebView() {
        WebView webView1 = (WebView) view.findViewById(R.id.webView_shareroom);
        WebSettings setting = webView1.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        webView1.loadUrl(App.siteUrl + "AppCotenantTenantsController/getOtherTenantsPage.action?companyid=" + Find_User_Company_Utils.FindUser().getCompanyid()
                + "&tenantsid=" + guestid + "&debug=1&saleType=cotenant&app=android");

        Clog.log("网页：" + App.siteUrl + "AppCotenantTenantsController/getOtherTenantsPage.action?companyid=" + Find_User_Company_Utils.FindUser().getCompanyid()
                + "&tenantsid=" + guestid + "&debug=1&saleType=cotenant&app=android");

        // Returning true after loadUrl keeps every link inside this WebView rather than handing it
        // to another app.
        webView1.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Tap listener that dials a phone number captured when it was attached; the detail response
     * attaches one to the steward phone and one to the salesman phone.
     */
    class MyClick implements OnClickListener {

        private String mphone;

        public MyClick(String phone) {
            this.mphone = phone;
        }

        @Override
        public void onClick(View view) {
            // An empty or null number does nothing. Otherwise the number is dialled directly with
            // ACTION_CALL.
            if (!TextUtils.isEmpty(mphone)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri
                        .parse("tel:"
                                + mphone));
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Checks whether a delivery order already exists for this tenant, room and housing. Status 0
     * asks before opening a new order, status 1 opens one directly, and any other answer shows a
     * failure toast.
     */
    private void getInfoIsHad(String id) {
        // Each call creates its own loading dialog, dismissed in both the error and the result
        // callback.
        final Dialog loading = new Loading(mActivity, R.style.MyDialog);
        loading.show();
        BaseRequest<SimpleBean> request = new BaseRequest<>();
        request.send(new TypeToken<SimpleBean>() {
                }, Config.DELIVERYORDER_ADDNEW_GETISHADDELIVERY
                , "",
                new BaseRequest.ResultCallback<SimpleBean>() {
                    @Override
                    public void onError(String e) {
                        loading.dismiss();
                        Ctoast.show(e, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(SimpleBean result) {
                        loading.dismiss();
                        // Status is compared as a string, so the check works whatever type
                        // getStatus returns; a null result falls through to the failure toast.
                        if (result != null && "0".equals(result.getStatus() + "")) {
                            DialogUtils.normalDialog(mActivity, "提示", "您已有交割单，是否添加新的？", "是", "否", new OnSelectedListenner() {
                                @Override
                                public void positive() {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isEdit", false);
                                    bundle.putString("type", "cotenant");
                                    bundle.putString("roomid", roomid);
                                    bundle.putString("houseId", houseId);
                                    bundle.putString("tenantsid", guestid);
                                    bundle.putString("tenantsname", tenantsName);
                                    ActUtil.add_activity(mActivity, Whole_Electronic_delivery_oder_Activity.class, bundle, 1, true, 9);
                                }

                                @Override
                                public void nagetive() {

                                }
                            });
                        } else if (result != null && "1".equals(result.getStatus() + "")) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isEdit", false);
                            bundle.putString("type", "cotenant");
                            bundle.putString("roomid", roomid);
                            bundle.putString("houseId", houseId);
                            bundle.putString("tenantsid", guestid);
                            bundle.putString("tenantsname", tenantsName);
                            ActUtil.add_activity(mActivity, Whole_Electronic_delivery_oder_Activity.class, bundle, 1, true, 9);
                        } else {
                            Ctoast.show("网络访问失败", Toast.LENGTH_SHORT);
                        }
                    }
                }
                , new String[]{id, roomid, houseId}
                , "tenantsid", "roomid", "housingid");
    }
}
