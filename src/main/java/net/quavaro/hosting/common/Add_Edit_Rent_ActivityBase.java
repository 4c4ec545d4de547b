package net.quavaro.hosting.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomDate;
import net.quavaro.hosting.common.custom.CustomDateInputForTextView;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.common.custom.CustomSpinner;
import net.quavaro.hosting.entity.AlbumEntity;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.entity.IdAuthResult;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.getalbum.GetAlbumActivity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.share.Share_Renter_Detail_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.BitmapUtil;
import net.quavaro.hosting.utils.CheckPhoneUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.CtransUtil;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.GetIdcardMsgUtil;
import net.quavaro.hosting.utils.ProcessProfilePhotoTask;
import net.quavaro.hosting.utils.SetButton;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;
import net.quavaro.hosting.whole.Bean.Bean_AlignTime;
import net.quavaro.hosting.whole.Whole_Detail_Activity;
import net.quavaro.hosting.workdialog.ChoosePeopleActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * Every CustomSpinner built here passes this activity as its listener, so all spinner changes
 * arrive in onSpinnerClick, told apart by the kind string given at construction ("year",
 * "payCost", "property" and so on).
 */
public class Add_Edit_Rent_ActivityBase extends ActivityBase implements CustomSpinner.onSpinnerListener {
    /**
     * Request codes passed to ChoosePeopleActivity.launch; onActivityResult handles both in one
     * branch and then uses the code to decide whether the chosen person goes to assistantTv or
     * salesmanTv.
     */
    private static final int REQUEST_CODE_CHOOSE_ASSISTANT = 2;
    private static final int REQUEST_CODE_CHOOSE_SALSESMAN = 1;

    public LinearLayout companyAddressLayout; //公司地址布局
    public LinearLayout agencyfeeLayout;//代理费用布局
    public LinearLayout serviceLayout;//客户需求服务费
    public LinearLayout savepayLayout;//预存费用支付方式
    public LinearLayout everyElecLayout;
    public LinearLayout everyWaterNumLayout;
    @BindView(R.id.payway_selection_1)
    TextView payway_selection_1;
    @BindView(R.id.payway_selection_2)
    TextView payway_selection_2;
    @BindView(R.id.payway_selection_3)
    TextView payway_selection_3;
    @BindView(R.id.payway_selection_4)
    TextView payway_selection_4;
    @BindView(R.id.constract_selection_1)
    TextView constract_selection_1;
    @BindView(R.id.constract_selection_2)
    TextView constract_selection_2;
    @BindView(R.id.constract_selection_3)
    TextView constract_selection_3;
    @BindView(R.id.constract_selection_4)
    TextView constract_selection_4;
    @BindView(R.id.starttime_selection_1)
    TextView starttime_selection_1;
    @BindView(R.id.starttime_selection_2)
    TextView starttime_selection_2;
    @BindView(R.id.starttime_selection_3)
    TextView starttime_selection_3;
    @BindView(R.id.starttime_selection_4)
    TextView starttime_selection_4;
    @BindView(R.id.saosao_iv)
    ImageView saosaoiv;
    @BindView(R.id.sesame)
    ImageView sesame;
    /**
     * The submit button; its background switches to the highlight colour on press and back to the
     * light blue colour whenever validation fails or a save attempt ends.
     */
    public ImageView okBtn;
    public TextView roomTitle;
    public ScrollView scrollView;
    public LinearLayout tvcostMonthLayout;
    public LinearLayout propertyWayLayout;
    public LinearLayout servicepayLayout;//客户需求服务费支付方式
    public LinearLayout resoureLayout;

    //租客基础信息
    public CustomInput rentName;
    public CustomInput rentPhone;
    public CustomInput rentOtherPhone;
    public CustomInput rentIdcard;

    //房间基础信息
    public LinearLayout roomInpropertyLayout;
    public LinearLayout keyLayout;
    public CustomInput roomWater;
    public CustomInput roomElec;
    public CustomInput roomGas;
    public CustomInput roomKeys;
    public CustomInput roomCard;

    //财务信息
    public LinearLayout financeLayout;
    public CustomInput rentMoney;
    public CustomInput rentDeposit;
    public TextView rentRecordMan;
    public TextView salesmanTv;
    public TextView assistantTv;
    public CustomInput rentHelpMan;
    public CustomInput rentRemark;
    public CustomDateInputForTextView signTime;
    public CustomDateInputForTextView rentTime;
    public CustomDate endTime;
    public LinearLayout other_paylayout;
    public LinearLayout propertyLayout;
    public ImageView addpic;
    public ImageView mianImg;
    public LinearLayout tvcostLayout;
    public CustomInput rentPropertyCost, rentQQnumber, rentProfession, rentAgencyFee, rentTvcostMonth,
            rentAge, rentSex, rentSave, rentService, rentEveryElec, input_rent_everyWater;
    public LinearLayout qqNumLayout, professionLayout, ageLayout, sexLayout, saveLayout;
    public LinearLayout manage;
    public LinearLayout service;
    public LinearLayout other;
    public LinearLayout peopleLayout;//入住人数布局
    public LinearLayout pre;
    public CustomInput companyAddressInput;
    public CustomInput peopleInput;
    public CustomSpinner resoureSp;//来源选择
    public TextView advancepayTextview;//预存费用
    public TextView savepaywau;//预存费用支付方式
    public TextView servicepayTextview;//客户需求服务费
    public TextView servicepayway;//客户需求服务费支付方式
    public TextView propertypayway;//物业费用支付方式
    /**
     * Scratch calendar shared by pickDate, setEndTime, the date picker callback and the quick
     * start-date buttons. formatTime formats whatever cal holds at that moment, so each caller
     * sets cal before formatting it.
     */
    public Calendar cal;

    public CustomSpinner advanceDaysSp;//预定时长 天数
    public CustomSpinner roomInPropertySpinner;
    public CustomSpinner rentContractPropertySpinner;
    public CustomSpinner rentPayCostSpinner;
    public CustomSpinner rentYearSpinner;
    public CustomSpinner rentMonthSpinner;
    public CustomSpinner rentDaySpinner;
    public CustomSpinner rentPartnarSpinner;
    public CustomSpinner rentCooperationSpinner;
    public CustomSpinner rentTvcostSpinner;
    public CustomSpinner propertySpinner;
    public CustomSpinner otherSpinner;
    public CustomSpinner saveSp, serviceSp;
    public TextView tvText;
    private TextView rentTime_Year;
    private TextView rentTime_Month;
    private TextView rentTime_Day;


    /**
     * Rebuilt on every pickDate call; the onDatePickerClick callback reads the chosen year, month
     * and day back from this field, so it must point at the dialog that was shown.
     */
    public DatePickerDialog datePickerDialog;
    /**
     * Which date field the picker edits: 1 is the lease start (rentTime), 2 the end (endTime), 3
     * the signing date (signTime). Click listeners set it before calling pickDate, and both
     * pickDate and onDatePickerClick switch on it.
     */
    public int nowChooseTime = 0;

    /**
     * Each spinner is backed by a label list and a value list that must stay index-aligned: the
     * reset methods clear both, refill them from one dictionary and insert the same placeholder at
     * index 0 into both before notifying the spinner.
     */
    public ArrayList<String> inProArr = new ArrayList<>();
    public ArrayList<String> inProValueArr = new ArrayList<>();//入住类型Value
    public ArrayList<String> contractProArr = new ArrayList<>();
    public ArrayList<String> contractProValueArr = new ArrayList<>();//合同性质Value
    public ArrayList<String> payCostArr = new ArrayList<>();
    public ArrayList<String> payCostValueArr = new ArrayList<>();//支付方式Value
    public ArrayList<String> increaseArr = new ArrayList<>();
    public ArrayList<String> increaseValueArr = new ArrayList<>();
    public ArrayList<String> rentYearArr = new ArrayList<>();
    public ArrayList<String> rentYearValueArr = new ArrayList<>();
    public ArrayList<String> rentMonthArr = new ArrayList<>();
    public ArrayList<String> rentMonthValue = new ArrayList<>();
    public ArrayList<String> rentDayArr = new ArrayList<>();
    public ArrayList<String> rentDayValueArr = new ArrayList<>();
    public ArrayList<String> increaseWayArr = new ArrayList<>();
    public ArrayList<String> increaseWayValueArr = new ArrayList<>();
    public ArrayList<String> partnarArr = new ArrayList<>();
    public ArrayList<String> partnarValueArr = new ArrayList<>();
    public ArrayList<String> cooperationArr = new ArrayList<>();
    public ArrayList<String> cooperationValueArr = new ArrayList<>();
    public ArrayList<String> tvcostArr = new ArrayList<>();
    public ArrayList<String> tvcostValueArr = new ArrayList<>();
    public ArrayList<String> propertyArr = new ArrayList<>();
    public ArrayList<String> propertyValueArr = new ArrayList<>();
    public ArrayList<String> otherArr = new ArrayList<>();
    public ArrayList<String> otherArrValue = new ArrayList<>();
    public ArrayList<String> saveArr = new ArrayList<>();
    public ArrayList<String> saveArrValue = new ArrayList<>();
    public ArrayList<String> serviceArr = new ArrayList<>();
    public ArrayList<String> serviceArrValue = new ArrayList<>();
    public ArrayList<String> channelArr = new ArrayList<>();
    public ArrayList<String> channelArrValue = new ArrayList<>();

    /**
     * Views that failed validation in the current post call; it is cleared at the start of each
     * post, and only the first entry is used to scroll the form.
     */
    public ArrayList<View> errorArr = new ArrayList<>();//判断必填信息

    /**
     * postParams is reassigned by the blacklist check, checkIrregular and saveIrregular, and it is
     * also the field the postBack log reads; every onPreStart logs whatever instance postParams
     * holds at that moment.
     */
    public HttpParams fullParams;
    public HttpParams editParams;
    public HttpParams postParams;
    /**
     * Set from the "isEdit" extra in onCreate; isInit is always its opposite. type becomes
     * "update" or "insert" to match.
     */
    public boolean isEdit = false;
    public boolean isInit = false;

    public UserEntity user;
    /**
     * Guards against a second submit while one is outstanding: post only proceeds when it is false
     * and sets it to true. postBack clears it on a failure status, on a JSON error and on a
     * network failure.
     */
    public boolean ispost = false;
    public String houseId = "";
    /**
     * A 32-character value from RandomUtils.random32, created in onCreate and replaced after the
     * server reports a failed save, so a retry carries a new value.
     */
    public String random = "";
    /**
     * Restored into advanceDaysSp whenever the payment method changes to anything but
     * "irregularpay", and compared in compareDate to detect an edit.
     */
    private String advanceDay = "";//暂存提前预定时间的天数
    public String roomid = "";
    public String tenantsid = "";
    public String type = "";
    public String saleType = "";
    public String isUpdate = "0";//0 不检查重新生成任务单  1检查是否重新生成任务单
    public String isReset = "0";//0 不重新生成任务单  1重新生成任务单
    /**
     * Set to 1 only by compareDate; post shows the regenerate-income dialog only when it is 1.
     */
    public int flag = 0;//判断是否进行重新生成任务单

    /**
     * Snapshot of the loaded lease terms, written by getFullBack and compared field by field in
     * compareDate. alignTime also overwrites endtime with the server's end date.
     */
    private String starttime = "";//比较的日期
    private String limityear = "";
    private String limitmonth = "";
    private String limitday = "";
    private String endtime = "";
    private String rentmoney = "";
    private String depositemoney = "";
    private String payway = "";
    private String advmoney = "";
    private String tvway = "";
    private String tvmoney = "";
    private String conway = "";
    private String conmoney = "";
    private String otherpayway = "";
    private String saveway = "";
    private String savemoeney = "";
    private String serviceway = "";
    private String servicemoney = "";

    public String mprice;
    public String mdmoney;

    /**
     * postImgArr1 holds one AlbumEntity per downloaded image from addBitmapFromUrl; imgUrlArr
     * holds the remote URLs. Both lists are handed to the photo editing screen when the main image
     * is tapped.
     */
    public ArrayList<AlbumEntity> postImgArr1 = new ArrayList<>();
    public ArrayList<String> imgUrlArr = new ArrayList<>();
    public int dflag = 0;
    /**
     * Set in the "payCost" spinner branch when the chosen value is "irregularpay"; after a
     * successful save postBack uses it to choose between the irregular payment flow and the detail
     * screen.
     */
    private boolean isIrregular = false;

    public Dialog loadingShow;//加载框
    /**
     * True when the server's "depositSet" is "true"; while true, every edit of the rent amount is
     * copied into the deposit field.
     */
    public Boolean depositeSet = false;

    /**
     * Holds 1 to 4 for the quick payment button that triggered the change, and 0 otherwise; the
     * "payCost" spinner branch reads it and resets it to 0.
     */
    private int selectionNum = 0; //标记是否通过快捷按钮选择了支付方式
    private int selectionYear = 0;

    /**
     * True for an edited "cotenant" lease from 200 ms after loading until the next alignTime
     * result. While it is true, setEndTime leaves endTime untouched, and a start-date change
     * triggers alignTime even when isdefualt is 1.
     */
    private boolean isFirstTime = false;//标识租赁时间
    /**
     * The raw "hidden" flag of the "channel" column from the settings response; when it is "true",
     * post treats an empty channel spinner as a validation error.
     */
    private String isShowChannel = "";

    /**
     * Starts at 1; getFullBack and alignTime overwrite it from the server. When it is 0 for a
     * "cotenant" lease, every start-date change calls alignTime.
     */
    private int isdefualt = 1; //是否是默认租期

    /**
     * Handles the blacklist lookup sent by checkBlackList. A "msg" of "1" shows a confirm dialog;
     * any other reply does nothing, and a JSON error is only printed.
     */
    private HttpCallBack checkBlackBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "hostingController/getBlackOrder.action" + postParams.getUrlParams().toString());
        }

        @Override
        public void onSuccess(final String t) {
            super.onSuccess(t);
            Clog.log("黑名单：" + t);
            try {
                JSONObject obj = new JSONObject(t);
                String msg = obj.optString("msg");
                //为黑名单时提示
                if ("1".equals(msg)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Add_Edit_Rent_ActivityBase.this);
                    builder.setTitle("提示");
                    builder.setMessage("此人为黑名单，确定继续吗？");
                    // The confirm button lets only the "admin" login carry on; any other user gets
                    // a toast and the activity finishes.
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            UserEntity user = Find_User_Company_Utils.FindUser();
                            if (!user.getLoginname().equals("admin")) {
                                Ctoast.show("您不能继续录入该黑名单客户的信息，只有管理员账号才可以继续录入,请联系管理员。", Toast.LENGTH_SHORT);
                                finish();
                            }
                        }
                    });
                    // The details button passes the raw response string to the blacklist detail
                    // screen, then closes this activity unless the user is "admin", so non-admin
                    // users cannot return to the form.
                    builder.setNegativeButton("查看详情", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Bundle b = new Bundle();
                            b.putString("data", t);
                            ActUtil.add_activity(Add_Edit_Rent_ActivityBase.this, Blacklist_Detail_Activity.class, b, 1, false, 7);
                            UserEntity user = Find_User_Company_Utils.FindUser();
                            if (!user.getLoginname().equals("admin")) {
                                finish();
                            }
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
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
     * Handles the save request sent by postAction. The log in onPreStart picks the cotenant or
     * tenants endpoint by saleType only for display.
     */
    public HttpCallBack postBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("测试上传 " + App.siteUrl
                    + (saleType.equals("cotenant") ? "AppCotenantTenantsController/addTenants.action" : "AppTenantsController/saveTenants.action")
                    + postParams.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("测试是否成功" + t);
            // Runs for every parsed response, before the status check, so the loading dialog and
            // button colour are reset whether or not the save succeeded.
            loadingShow.hide();
            okBtn.setBackgroundResource(R.color.light_bule_backgroud);
            try {
                JSONObject obj = new JSONObject(t);
                // A status of 1 means the server rejected the save. A fresh random value and
                // clearing ispost let the user correct the form and submit again; the activity
                // stays open.
                if (obj.getInt("status") == 1) {
                    Ctoast.show("保存失败：" + obj.getString("msg"), Toast.LENGTH_SHORT);
                    random = RandomUtils.random32();
                    ispost = false;
                } else if (isEdit) {
                    Ctoast.show("修改成功", Toast.LENGTH_LONG);
                    if (!isIrregular) {
                        Bundle b = new Bundle();
                        b.putString("tenantsId", tenantsid);
                        b.putString("houseId", houseId);
                        b.putString("roomId", roomid);
                        b.putString("type", saleType);
                        b.putString("isChange", "yes");
                        b.putString("activityfrom", "irregular");
                        // Only "housing" and "cotenant" open a detail screen; for any other
                        // saleType the activity just finishes.
                        if (saleType.equals("housing")) {
                            ActUtil.add_activity(Add_Edit_Rent_ActivityBase.this, Whole_Detail_Activity.class, b, 1, false, 7);
                        } else if (saleType.equals("cotenant")) {
                            ActUtil.add_activity(Add_Edit_Rent_ActivityBase.this, Share_Renter_Detail_Activity.class, b, 1, false, 7);
                        }
                        finish();
                    } else {
                        checkIrregular(tenantsid);
                    }
                } else {
                    Ctoast.show("添加成功", Toast.LENGTH_LONG);
                    // An insert only learns its new tenant id from the response; this value is put
                    // into the bundle for the irregular payment screen or the detail screen.
                    tenantsid = obj.optString("tenantsId");
                    if (isIrregular) {
                        Bundle bundle = new Bundle();
                        bundle.putString("roomid", roomid);
                        bundle.putString("tenantsid", tenantsid);
                        bundle.putString("housingid", houseId);
                        bundle.putString("saleType", saleType);
                        ActUtil.add_activity(Add_Edit_Rent_ActivityBase.this, Rent_Irregular_Payment_Activity.class, bundle, 1, false, 13);
                        finish();
                    } else {
                        Bundle b = new Bundle();
                        b.putString("tenantsId", tenantsid);
                        b.putString("roomId", roomid);
                        b.putString("type", saleType);
                        b.putString("isChange", "yes");
                        b.putString("activityfrom", "irregular");
                        b.putString("houseId", houseId);
                        if (saleType.equals("housing")) {
                            ActUtil.add_activity(Add_Edit_Rent_ActivityBase.this, Whole_Detail_Activity.class, b, 1, false, 7);
                        } else if (saleType.equals("cotenant")) {
                            ActUtil.add_activity(Add_Edit_Rent_ActivityBase.this, Share_Renter_Detail_Activity.class, b, 1, false, 7);
                        }
                        finish();
                    }
                }
            } catch (JSONException e) {
                // The body did not parse, so the same recovery as a network failure runs: ispost
                // is cleared, loading is hidden and the button colour is reset, allowing another
                // attempt.
                ispost = false;
                loadingShow.hide();
                okBtn.setBackgroundColor(getResources().getColor(R.color.light_bule_backgroud));
                Ctoast.show("读取数据出错，请重试。", Toast.LENGTH_LONG);
                Clog.log(e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            ispost = false;
            okBtn.setBackgroundColor(getResources().getColor(R.color.light_bule_backgroud));
            super.onFailure(errorNo, strMsg);
            Ctoast.show("网络连接失败，请重试。", Toast.LENGTH_LONG);
            Clog.log("error:" + strMsg + "," + errorNo);
            loadingShow.hide();
        }
    };

    /**
     * Handles the settings and tenant data request, which the getFullCont or getSet hooks are
     * expected to send. It applies column visibility, fills the fields, snapshots values for
     * compareDate, loads images for housing edits and, for cotenant, sets up lease alignment. Any
     * JSON error or network failure finishes the activity.
     */
    public HttpCallBack getFullBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("测试数据 " + t);
            try {
                JSONObject obj = new JSONObject(t);
                depositeSet = obj.optString("depositSet").equals("true");
                //根据个性化设置显示栏目
                JSONArray hideArr = obj.optJSONArray("individuality");
                // The "individuality" array lists configurable columns, each with "columnEn"
                // naming the column and a "hidden" flag.
                int len = hideArr.length();
                int falseNum = 0;
                // falseNum counts columns whose "hidden" is not "true"; those are the columns that
                // end up GONE.
                for (int i = 0; i < len; i++) {
                    JSONObject itemObj = hideArr.optJSONObject(i);
                    if (!itemObj.optString("hidden").equals("true")) {
                        falseNum++;
                    }
                    // A column whose "hidden" value is the string "true" is made VISIBLE; any
                    // other value, including a missing one, makes it GONE.
                    int visibility = itemObj.optString("hidden").equals("true") ? View.VISIBLE : View.GONE;
                    switch (itemObj.optString("columnEn")) {
                        case "other1":
                            other.setVisibility(visibility);
                            other_paylayout.setVisibility(visibility);
                            tvcostLayout.setVisibility(visibility);
                            // The monthly TV fee row always starts hidden here; only the "tvcost"
                            // spinner branch in onSpinnerClick shows it again.
                            tvcostMonthLayout.setVisibility(View.GONE);
                            findViewById(R.id.text1).setVisibility(visibility);
                            break;
                        // Both keys drive the same views, and "advancemoney" also sets the shared
                        // "pre" layout, so whichever of these entries comes last in the array
                        // decides the visibility of "pre".
                        case "contentMoney":
                        case "contentFee":
                            pre.setVisibility(visibility);
                            propertyLayout.setVisibility(visibility);
                            propertyWayLayout.setVisibility(visibility);
                            findViewById(R.id.text2).setVisibility(visibility);
                            break;
                        case "qqnumber":
                            qqNumLayout.setVisibility(visibility);
                            break;
                        case "profession":
                            professionLayout.setVisibility(visibility);
                            break;
                        case "agencyFee":
                            agencyfeeLayout.setVisibility(visibility);
                            break;
                        case "age":
                            ageLayout.setVisibility(visibility);
                            break;
                        case "sex":
                            sexLayout.setVisibility(visibility);
                            break;
                        case "advancemoney":
                            pre.setVisibility(visibility);
                            saveLayout.setVisibility(visibility);
                            savepayLayout.setVisibility(visibility);
                            advancepayTextview.setVisibility(visibility);
                            break;
                        case "cleanMoney":
                            service.setVisibility(visibility);
                            serviceLayout.setVisibility(visibility);
                            servicepayLayout.setVisibility(visibility);
                            servicepayTextview.setVisibility(visibility);
                            break;
                        case "electricity":
                            everyElecLayout.setVisibility(visibility);
                            break;
                        case "water":
                            everyWaterNumLayout.setVisibility(visibility);
                            break;
                        case "companyAddress":
                            companyAddressLayout.setVisibility(visibility);
                            break;
                        case "checkinNumber":
                            peopleLayout.setVisibility(visibility);
                            break;
                        case "channel":
                            resoureLayout.setVisibility(visibility);
                            // Keeps the raw flag so that post can require a channel only when this
                            // column is shown.
                            isShowChannel = itemObj.optString("hidden");
                            break;
                        case "doorCard":
                            findViewById(R.id.doorLayout).setVisibility(visibility);
                            break;
                        default:
                            break;
                    }
                    // Evaluated after each item, so the state after the last item wins: when every
                    // column is hidden (falseNum equals the array length) the whole "other"
                    // section and its title are hidden too. For example, with 3 entries all not
                    // "true", falseNum reaches 3 and the section is hidden.
                    if (falseNum == hideArr.length()) {
                        findViewById(R.id.otherLayout).setVisibility(View.GONE);
                        findViewById(R.id.otherTitle).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.otherLayout).setVisibility(View.VISIBLE);
                        findViewById(R.id.otherTitle).setVisibility(View.VISIBLE);
                    }
                }
                // The tenant record; for an insert the same keys are read, and optString returns
                // an empty string for any key that is missing.
                final JSONObject tenantsObj = obj.optJSONObject("tenants");
                rentName.setText(tenantsObj.optString("name"));
                rentPhone.setText(tenantsObj.optString("phone"));
                rentIdcard.setText(tenantsObj.optString("tenantsIdcard"));
                roomWater.setText(tenantsObj.optString("tenantWater"));
                roomElec.setText(tenantsObj.optString("tenantElectricity"));
                roomGas.setText(tenantsObj.optString("tenantGas"));
                roomKeys.setText(tenantsObj.optString("keyCount"));
                roomCard.setText(tenantsObj.optString("doorCard"));
                roomInPropertySpinner.showValue(tenantsObj.optString("inNature"));
                rentMoney.setText(tenantsObj.optString("rentsMoney"));
                // "housing" uses different key names from the other kinds: the deposit is
                // "tenantsDepositMoney" instead of "depositMoney", and the property fee amount and
                // method come from "contentMoney"/"contentFee" instead of
                // "contentFee"/"contentTypeFee". The service fee snapshot is blanked for housing.
                if (saleType.equals("housing")) {
                    rentOtherPhone.setText(tenantsObj.optString("otherphone"));
                    rentDeposit.setText(tenantsObj.optString("tenantsDepositMoney"));
                    depositemoney = tenantsObj.optString("tenantsDepositMoney");
                    rentPropertyCost.setText(tenantsObj.optString("contentMoney"));
                    conway = tenantsObj.optString("contentFee");
                    conmoney = tenantsObj.optString("contentMoney");
                    propertySpinner.showValue(tenantsObj.optString("contentFee"));
                    servicemoney = "";
                    serviceway = "";
                } else {
                    rentOtherPhone.setText(tenantsObj.optString("otherPhone"));
                    rentDeposit.setText(tenantsObj.optString("depositMoney"));
                    depositemoney = tenantsObj.optString("depositMoney");
                    rentSex.setText(tenantsObj.optString("sex"));
                    rentService.setText(tenantsObj.optString("cleanMoney"));
                    servicemoney = tenantsObj.optString("cleanMoney");
                    rentAge.setText(tenantsObj.optString("age"));
                    rentEveryElec.setText(tenantsObj.optString("electricity"));
                    input_rent_everyWater.setText(tenantsObj.optString("water"));
                    rentPropertyCost.setText(tenantsObj.optString("contentFee"));
                    conmoney = tenantsObj.optString("contentFee");
                    conway = tenantsObj.optString("contentTypeFee");
                    propertySpinner.showValue(tenantsObj.optString("contentTypeFee"));
                    serviceway = tenantsObj.optString("cleanFee");
                    Clog.log("服务费：" + tenantsObj.optString("cleanFee") + "物管费：" + tenantsObj.optString("contentTypeFee"));
                }
                rentContractPropertySpinner.showValue(tenantsObj.optString("tenantsContractNature"));
                rentPayCostSpinner.showValue(tenantsObj.optString("paymentMethods"));
                rentTime.setDate(Ctime.getTimestampToString(tenantsObj.optString("leaseStarttime")));
                Clog.log("开始时间：" + Ctime.getTimestampToString(tenantsObj.optString("leaseStarttime")));
                signTime.setDate(Ctime.getTimestampToString(tenantsObj.optString("signingTime")));
                rentYearSpinner.showValue(tenantsObj.optString("limitYear"));
                rentMonthSpinner.showValue(tenantsObj.optString("limitMonth"));
                rentDaySpinner.showValue(tenantsObj.optString("limitDay"));
                //等待租期下拉框刷新结束时间后再设置结束时间
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        endTime.setDate(Ctime.getTimestampToString(tenantsObj.optString("leaseEndtime")));
                    }
                }, 200);
                // A salesman is only restored when both the name and the id are present; otherwise
                // salesmanTv keeps the current user, which fillcont set as the default.
                if (!TextUtils.isEmpty(tenantsObj.optString("salesmanName")) && !TextUtils.isEmpty(tenantsObj.optString("salesmanId"))) {
                    TaskManEntity entity = new TaskManEntity();
                    entity.setId(tenantsObj.optString("salesmanId"));
                    entity.setRealname(tenantsObj.optString("salesmanName"));
                    salesmanTv.setTag(entity);
                    salesmanTv.setText(entity.getRealname());
                }
                if (!TextUtils.isEmpty(tenantsObj.optString("assistName")) && !TextUtils.isEmpty(tenantsObj.optString("assistId"))) {
                    TaskManEntity entity1 = new TaskManEntity();
                    entity1.setId(tenantsObj.optString("assistId"));
                    entity1.setRealname(tenantsObj.optString("assistName"));
                    assistantTv.setTag(entity1);
                    assistantTv.setText(entity1.getRealname());
                }
                // In edit mode the advance-day value comes from the tenant's "remark2"; for an
                // insert the company default "tenantsTime" at the top level is used.
                if (isEdit) {
                    rentRecordMan.setText(tenantsObj.optString("registerName"));
                    advanceDaysSp.show(tenantsObj.optString("remark2"));
                    advanceDay = tenantsObj.optString("remark2");
                } else {
                    advanceDaysSp.show(obj.optString("tenantsTime"));
                    advanceDay = obj.optString("tenantsTime");
                }
                rentHelpMan.setText(tenantsObj.optString("assistName"));
                rentRemark.setText(tenantsObj.optString("tenantNote"));
                //保存原始数据，提交时用于比较是否修改
                starttime = rentTime.getDate();
                limityear = tenantsObj.optString("limitYear");
                limitmonth = tenantsObj.optString("limitMonth");
                limitday = tenantsObj.optString("limitDay");
                // Read immediately, before the 200 ms delayed post writes the loaded end date, so
                // this snapshot holds whatever endTime showed at this moment.
                endtime = endTime.getDate();
                rentmoney = tenantsObj.optString("rentsMoney");
                payway = tenantsObj.optString("paymentMethods");
                rentPartnarSpinner.showValue(tenantsObj.optString("financeMechanism"));
                rentCooperationSpinner.showValue(tenantsObj.optString("financeWay"));
                rentTvcostSpinner.showValue(tenantsObj.optString("licenceFee"));
                rentTvcostMonth.setText(tenantsObj.optString("licenceFeeMoney"));
                otherSpinner.showValue(tenantsObj.optString("other1"));
                peopleInput.setText(tenantsObj.optString("checkinNumber"));
                resoureSp.showValue(tenantsObj.optString("channel"));
                companyAddressInput.setText(tenantsObj.optString("companyAddress"));
                rentAgencyFee.setText(tenantsObj.optString("agencyFee"));
                rentQQnumber.setText(tenantsObj.optString("qqnumber"));
                rentProfession.setText(tenantsObj.optString("profession"));
                rentSave.setText(tenantsObj.optString("advancemoney"));
                saveSp.showValue(tenantsObj.optString("advanceFee"));
                Clog.log("预存费 ：" + tenantsObj.optString("advanceFee"));
                saveway = tenantsObj.optString("advanceFee");
                serviceSp.showValue(tenantsObj.optString("cleanFee"));
                tvway = tenantsObj.optString("licenceFee");
                tvmoney = tenantsObj.optString("licenceFeeMoney");
                advmoney = tenantsObj.optString("advancemoney");
                otherpayway = tenantsObj.optString("other1");
                savemoeney = tenantsObj.optString("advancemoney");
                // Images are only loaded for an edited "housing" lease. Each entry supplies a
                // "file"+n key, with n running from 1, for the download and a "file" key for
                // imgUrlArr and the main image.
                if ("housing".equals(saleType) && isEdit) {
                    JSONArray urlArr = obj.optJSONArray("imgurl");
                    imgUrlArr.clear();
                    String url1 = "";
                    addpic.setVisibility(View.GONE);
                    // The main image button is hidden here; the first non-empty "file" URL is
                    // shown in mianImg, and tapping it opens the photo editor.
                    for (int i = 0; i < urlArr.length(); i++) {
                        JSONObject object = urlArr.optJSONObject(i);
                        int n = i + 1;
                        addBitmapFromUrl(object.optString("file" + n), i);
                        if (i == 0) {
                            url1 = object.optString("file");
                        }
                        imgUrlArr.add(object.optString("file"));
                    }
                    Clog.log("加载图片1:" + url1);
                    if (!url1.equals("")) {
                        Core.getKJBitmap().display(mianImg, url1);
                    }
                }
                // Only "cotenant" reads "isdefualt", defaulting to 1 when the key is not an int;
                // an explicit null leaves the field unchanged.
                if ("cotenant".equals(saleType) && !obj.isNull("isdefualt")) {
                    isdefualt = obj.optInt("isdefualt", 1);
                }
                // For a cotenant edit, isFirstTime turns on after the same 200 ms delay used for
                // the end date, so setEndTime calls triggered while the loaded values settle still
                // run. A cotenant insert asks the server to align the term immediately, passing an
                // empty start time.
                if (isEdit) {
                    if ("cotenant".equals(saleType)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isFirstTime = true;
                            }
                        }, 200);
                    }
                } else if ("cotenant".equals(saleType)) {
                    alignTime("");
                }
                loadingShow.hide();
            } catch (JSONException e) {
                Ctoast.show("读取配置信息出错，请重试。", Toast.LENGTH_LONG);
                finish();
                Clog.log(e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.show("网络连接失败，请重试。", Toast.LENGTH_LONG);
            finish();
            Clog.log("getSetBackError:" + strMsg + "," + errorNo);
            loadingShow.hide();
        }
    };

    /**
     * Setup order matters: the "isEdit" extra must be present (its value is compared with equals),
     * intView must create the date widgets before the watchers below use them, and saleType must
     * be read before fillcont, because resetProperty picks its dictionary by saleType.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_edit_rent_activitybase);
        ButterKnife.bind(this);


        loadingShow = new Loading(this, R.style.MyDialog);

        Bundle bundle = getIntent().getExtras();
        if (bundle.getString("isEdit").equals("true")) {
            isEdit = true;
            isInit = false;
            type = "update";
            // An edit without a "houseId" extra cannot load the tenant, so the activity finishes
            // and returns before any view setup.
            if (bundle.getString("houseId") == null) {
                Ctoast.show("读取ID信息出错，请刷新重试", Toast.LENGTH_LONG);
                finish();
                return;
            }
            Clog.log("修改");
        } else {
            isEdit = false;
            isInit = true;
            type = "insert";
        }
        user = Find_User_Company_Utils.FindUser();
        random = RandomUtils.random32();
        houseId = bundle.getString("houseId");
        Clog.log("房源id:" + houseId);
        roomid = bundle.getString("roomid");
        tenantsid = bundle.getString("tenantsid");
        saleType = bundle.getString("saleType");
        mprice = bundle.getString("price");
        mdmoney = bundle.getString("dmoney");

        ImageView backBtn = (ImageView) findViewById(R.id.backbtn);
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SetButton.setView(backBtn, this, R.color.blue_base,
                R.color.bottomTxtHighLight);
        okBtn = (ImageView) findViewById(R.id.okbtn);
        // Submits only when no partner institution is chosen, or when a cooperation mode is also
        // chosen; a partner without a cooperation mode gets a toast instead, and the button stays
        // in its pressed colour.
        okBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                okBtn.setBackgroundColor(getResources().getColor(R.color.bottomTxtHighLight));
                if (rentPartnarSpinner.getValue().equals("") || !rentCooperationSpinner.getValue().equals("")) {
                    post();
                } else {
                    Ctoast.show("请选择合作方式", Toast.LENGTH_SHORT);
                }
            }
        });


        // cal starts at the current time; intView uses it for the default start date (the next
        // day) and the signing date (today).
        cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        datePickerDialog = new DatePickerDialog(this, R.style.HoloNotice, onDatePickerClick);

        // Both the labels and the values of the advance-day spinner are "0" to "30", 31 entries,
        // so the values equal the labels.
        ArrayList<String> arr1 = new ArrayList<>();
        ArrayList<String> arr2 = new ArrayList<>();
        for (int i = 0; i < 31; i++) {
            arr1.add(String.valueOf(i));
            arr2.add(String.valueOf(i));
        }
        advanceDaysSp = new CustomSpinner(this, R.id.advanceDaysSpinner, this, arr1, arr2, "advanceday");
        // initAction only attaches click listeners that read fields when clicked, so it can run
        // before intView creates rentTime, endTime and signTime.
        initAction();
        //设置UI

        mianImg = (ImageView) findViewById(R.id.mianImg);
        addpic = (ImageView) findViewById(R.id.add_pic);
        intView();

        //初始化栏目
        initUISelf();
        // fillcont needs the views from intView and the user from above; it also makes the current
        // user the default recorder and salesman.
        fillcont();

        // Both hooks do nothing in this class; the loading request and the getFullBack handling
        // depend on what they are given.
        getFullCont();

        getSet();

        //判断黑名单
        rentIdcard.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the ID field loses focus with text, three things run in order: a blacklist
                // lookup by ID, sex from the ID number and age from the ID number. An empty field
                // only shows an error toast.
                if (!hasFocus) {
                    Clog.log("失去焦点  开始检查是否为黑名单");
                    if (!"".equals(rentIdcard.getText().toString())) {
                        checkBlackList("idcard");
                        //判断性别
                        checkSexByIdcard();
                        //判断年龄
                        checkAgeByIdcard();
                    } else {
                        Ctoast.show("身份证输入有误！", Toast.LENGTH_SHORT);
                    }

                }
            }
        });
        rentPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // A phone number that fails CheckPhoneUtil.isMobileNO gets a toast; only a
                    // valid one is checked against the blacklist, sent under the same "idcard"
                    // parameter.
                    if (!CheckPhoneUtil.isMobileNO(rentPhone.getText().toString())) {
                        Ctoast.show("手机号码不正确，请重新输入！", Toast.LENGTH_SHORT);
                    } else {
                        checkBlackList("phone");
                    }
                }
            }
        });
        rentMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // While the company setting depositSet is on, the deposit always mirrors the rent,
                // overwriting any manual deposit entry.
                if (depositeSet) {
                    rentDeposit.setText(rentMoney.getText().toString());
                }
            }
        });
        //手动修改起租日期时取消快捷日期的选中状态
        rentTime_Day.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only typing into a focused date field clears the quick start-date highlight;
                // programmatic setDate calls while the field is unfocused keep the highlight that
                // a quick button just set.
                if (rentTime_Day.isFocused()) {
                    setSelection(null, starttime_selection_1, starttime_selection_2, starttime_selection_3, starttime_selection_4);
                }
            }
        });
        rentTime_Month.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (rentTime_Month.isFocused()) {
                    setSelection(null, starttime_selection_1, starttime_selection_2, starttime_selection_3, starttime_selection_4);
                }
            }
        });
        rentTime_Year.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                if (rentTime_Year.isFocused()) {
                    setSelection(null, starttime_selection_1, starttime_selection_2, starttime_selection_3, starttime_selection_4);
                }
            }
        });

        //图片上传
        addpic.setVisibility(View.GONE);
        // The photo editor gets the current local and remote image lists with a limit of 8, and
        // returns request code 7.
        mianImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putSerializable("imgUrlArr", imgUrlArr);
                b.putSerializable("passdata", postImgArr1);
                b.putInt("num", 8);
                ActUtil.add_activity(Add_Edit_Rent_ActivityBase.this, Add_Edit_Photo_Activity.class, b, 1, true, 7);
            }
        });

        //扫描身份证功能
        saosaoiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addPicLoc();
            }
        });
        // Only for an insert: any edit of the name or ID number resets the deposit to
        // depositemoney, the value loaded in getFullBack. This also undoes a 0 deposit set earlier
        // by checkSesame.
        if (!isEdit) {
            rentName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    rentDeposit.setText(depositemoney);
                }
            });
            rentIdcard.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    rentDeposit.setText(depositemoney);
                }
            });
        }
        // The lookup button is shown only for an insert and needs both the name and the ID number
        // before it sends anything.
        sesame.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        sesame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(rentName.getText().toString())) {
                    Ctoast.show("请填写租客姓名", Toast.LENGTH_SHORT);
                } else if (TextUtils.isEmpty(rentIdcard.getText().toString())) {
                    Ctoast.show("请填写租客身份证号码", Toast.LENGTH_SHORT);
                } else {
                    checkSesame(rentName.getText().toString(), rentIdcard.getText().toString());
                }
            }
        });
    }

    //芝麻信用
    private void checkSesame(String name, String idcard) {
        // Sends the name and ID number as "name" and "idcard" to Config.SESAME. A "true" msg sets
        // the deposit to "0", any other msg is shown as a toast, and a null result dismisses the
        // loading dialog without any message.
        loadingShow.show();
        BaseRequest request = new BaseRequest<>();
        request.send(new TypeToken<SimpleBean>() {
                     },
                Config.SESAME, "", new BaseRequest.ResultCallback<SimpleBean>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(SimpleBean result) {
                        loadingShow.dismiss();
                        if (result != null) {
                            if ("true".equals(result.getMsg())) {
                                rentDeposit.setText("0");
                            } else {
                                Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                }, new String[]{name, idcard}, "name", "idcard");
    }

    //根据身份证计算性别
    public void checkSexByIdcard() {
        // Derives sex from the second-to-last character of a 15- or 18-character ID number. Any
        // other length, or an empty field, writes an empty sex.
        String value = rentIdcard.getText().toString();
        String sexvalue = "";
        Clog.log("--------判断性别");
        if (!"".equals(value)) {
            if (value.length() == 15 || value.length() == 18) { //15位身份证或者18位身份证
                // Takes the second-to-last character; for example, a value ending in "37" gives
                // "3".
                String lastValue = value.substring(value.length() - 2, value.length() - 1); //身份证的倒数第二位
                // An "x" or "e" in that position (in either case) is taken as male without
                // parsing.
                if (lastValue.trim().toLowerCase().equals("x") || lastValue.trim().toLowerCase().equals("e")) { //该位为x或e时默认为男
                    sexvalue = "男";
                } else {
                    Clog.log("判断性别 位数：" + lastValue);
                    // Parity decides: "3" gives 3 % 2 = 1, which is male; "4" gives 0, which is
                    // female.
                    int sex = Integer.parseInt(lastValue) % 2;  //奇数为男，偶数为女
                    if (sex == 0) {
                        sexvalue = "女";
                    } else {
                        sexvalue = "男";
                    }
                }
            }
            Clog.log("判断性别：" + sexvalue);
        }
        rentSex.setText(sexvalue);
    }

    //根据身份证 计算年龄
    private void checkAgeByIdcard() {
        // GetIdcardMsgUtil.getAge signals an unusable number with a negative age; that clears the
        // age field instead of showing a negative number.
        int age = GetIdcardMsgUtil.getAge(rentIdcard.getText().toString());
        if (age < 0) {
            rentAge.setText("");
        } else {
            rentAge.setText(age + "");
        }
    }

    //检查是否为黑名单
    public void checkBlackList(String type) {

        // Runs when either field has text. The server parameter is always named "idcard", but it
        // carries the phone number when type is not "idcard".
        if (!"".equals(rentIdcard.getText().toString()) || !"".equals(rentPhone.getText().toString())) {
            postParams = new HttpParams();
            Clog.log("idcard:" + rentIdcard.getText().toString());
            postParams.put("idcard", type.equals("idcard") ? rentIdcard.getText().toString() : rentPhone.getText().toString());
            // The request is signed by PostUtil.postDefultStr with the current time and a fresh
            // random32 value, not the form's random field.
            PostUtil.postDefultStr(postParams, System.currentTimeMillis() + "", RandomUtils.random32(), this);
            // The random "n" query value makes each request URL differ.
            Core.getKJHttp().post(App.siteUrl + "hostingController/getBlackOrder.action?n=" + Math.random(), postParams, checkBlackBack);
        }
    }

    /**
     * Empty here; onCreate calls it after intView and before fillcont, so an override can adjust
     * views before the spinners are filled.
     */
    public void initUISelf() {

    }

    /**
     * Binds the form views by id and creates the three date widgets; it must run before fillcont,
     * which writes rentRecordMan and salesmanTv.
     */
    private void intView() {
        roomTitle = (TextView) findViewById(R.id.roomTitle);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        //租客基础信息
        rentName = (CustomInput) findViewById(R.id.input_rent_name);
        rentPhone = (CustomInput) findViewById(R.id.input_rent_phone);
        rentOtherPhone = (CustomInput) findViewById(R.id.input_rent_otherphone);
        rentIdcard = (CustomInput) findViewById(R.id.input_rent_id);

        //房间基础信息
        roomWater = (CustomInput) findViewById(R.id.input_rent_water);
        roomElec = (CustomInput) findViewById(R.id.input_rent_electrtic);
        roomGas = (CustomInput) findViewById(R.id.input_rent_gas);
        roomKeys = (CustomInput) findViewById(R.id.input_rent_key);
        roomCard = (CustomInput) findViewById(R.id.input_rent_doorcard);
        roomInpropertyLayout = (LinearLayout) findViewById(R.id.inPropertyLayout);


        keyLayout = (LinearLayout) findViewById(R.id.keyLayout);


        //财务信息设置
        rentMoney = (CustomInput) findViewById(R.id.input_rent_rentmoney);
        rentDeposit = (CustomInput) findViewById(R.id.input_rent_deposit);
        rentRecordMan = (TextView) findViewById(R.id.input_rent_recordman);
        salesmanTv = (TextView) findViewById(R.id.salesman_tv);
        assistantTv = (TextView) findViewById(R.id.assist_tv);
        rentHelpMan = (CustomInput) findViewById(R.id.input_rent_helpdman);
        rentRemark = (CustomInput) findViewById(R.id.input_rent_remark);
        financeLayout = (LinearLayout) findViewById(R.id.financeLayout);
        other_paylayout = (LinearLayout) findViewById(R.id.other_pay_Layout);
        everyWaterNumLayout = (LinearLayout) findViewById(R.id.everyWaterNumLayout);

        rentPropertyCost = (CustomInput) findViewById(R.id.input_rent_property_cost);
        rentQQnumber = (CustomInput) findViewById(R.id.input_rent_qq);
        rentProfession = (CustomInput) findViewById(R.id.input_rent_profession);
        rentAgencyFee = (CustomInput) findViewById(R.id.input_rent_agencyfee);
        rentTvcostMonth = (CustomInput) findViewById(R.id.input_rent_tvcostMonth);
        rentAge = (CustomInput) findViewById(R.id.input_rent_age);
        rentSex = (CustomInput) findViewById(R.id.input_rent_sex);
        rentSave = (CustomInput) findViewById(R.id.input_rent_property_save);
        rentService = (CustomInput) findViewById(R.id.input_rent_property_service);
        rentEveryElec = (CustomInput) findViewById(R.id.input_rent_everyElec);
        input_rent_everyWater = (CustomInput) findViewById(R.id.input_rent_everyWater);

        tvcostMonthLayout = (LinearLayout) findViewById(R.id.tvcost_month_layout);
        tvcostLayout = (LinearLayout) findViewById(R.id.tvcostLayout);

        propertyWayLayout = (LinearLayout) findViewById(R.id.propertyWayLayout);
        propertyLayout = (LinearLayout) findViewById(R.id.rentPropertyLayout);

        agencyfeeLayout = (LinearLayout) findViewById(R.id.agencyfeeLayout);
        qqNumLayout = (LinearLayout) findViewById(R.id.qqNumLayout);
        professionLayout = (LinearLayout) findViewById(R.id.professionLayout);
        ageLayout = (LinearLayout) findViewById(R.id.ageLayout);
        sexLayout = (LinearLayout) findViewById(R.id.sexLayout);
        saveLayout = (LinearLayout) findViewById(R.id.rentSaveMoneyLayout);
        serviceLayout = (LinearLayout) findViewById(R.id.rentServiceMoneyLayout);
        everyElecLayout = (LinearLayout) findViewById(R.id.everyElecNumLayout);
        tvText = (TextView) findViewById(R.id.tvText);
        savepayLayout = (LinearLayout) findViewById(R.id.advancepayLayout);
        advancepayTextview = (TextView) findViewById(R.id.advancepayTextview);
        savepaywau = (TextView) findViewById(R.id.advancepayway);
        other = (LinearLayout) findViewById(R.id.other);

        manage = (LinearLayout) findViewById(R.id.manage);
        service = (LinearLayout) findViewById(R.id.service);
        pre = (LinearLayout) findViewById(R.id.pre);

        servicepayLayout = (LinearLayout) findViewById(R.id.servicepayLayout);
        servicepayTextview = (TextView) findViewById(R.id.servicepayTextview);
        servicepayway = (TextView) findViewById(R.id.servicepayway);

        propertypayway = (TextView) findViewById(R.id.propertypayway);


        companyAddressLayout = (LinearLayout) findViewById(R.id.other_companyAdress_Layout);
        companyAddressInput = (CustomInput) findViewById(R.id.companyAddress);
        peopleLayout = (LinearLayout) findViewById(R.id.other_people_Layout);
        peopleInput = (CustomInput) findViewById(R.id.people);
        resoureLayout = (LinearLayout) findViewById(R.id.other_resoure_Layput);


        rentTime_Year = (TextView) findViewById(R.id.rentYear);
        rentTime_Month = (TextView) findViewById(R.id.rentMonth);
        rentTime_Day = (TextView) findViewById(R.id.rentDay);
        rentTime = new CustomDateInputForTextView(this, this, R.id.rentYear, R.id.rentMonth, R.id.rentDay);
        // setformatTime adds one to the day, so a new lease starts by default on the day after
        // cal's date.
        rentTime.setDate(setformatTime());
        //默认结止时间

        endTime = new CustomDate(this, this, R.id.endYear, R.id.endMonth, R.id.endDay);
        // The placeholder " - - " leaves the end date blank until a term is chosen; setEndTime
        // writes it back when the year, month and day spinner values are all empty.
        endTime.setDate(" - - ");
        //默认签合同时的时间
        signTime = new CustomDateInputForTextView(this, this, R.id.signYear, R.id.signMonth, R.id.signDay);
        signTime.setDate(formatTime());
    }

    /**
     * Seeds cal from the field selected by nowChooseTime (the current time for any other value)
     * and opens a new picker on that date; the result arrives in onDatePickerClick.
     */
    private void pickDate() {
        switch (nowChooseTime) {
            case 1:
                cal.setTime(ConverToDate(rentTime.getYear() + "-" + rentTime.getMonth() + "-" + rentTime.getDay()));
                break;
            case 2:
                // An end date with no year, or one that does not parse, so that ConverToDate
                // returns null and Calendar.setTime throws, makes the method return without
                // opening the picker.
                if (TextUtils.isEmpty(endTime.getYear()) || TextUtils.isEmpty(endTime.getYear()) || TextUtils.isEmpty(endTime.getYear())) {
                    return;
                }
                try {
                    cal.setTime(ConverToDate(endTime.getYear() + "-" + endTime.getMonth() + "-" + endTime.getDay()));
                } catch (Exception e) {
                    return;
                }
                break;
            case 3:
                cal.setTime(ConverToDate(signTime.getYear() + "-" + signTime.getMonth() + "-" + signTime.getDay()));
                break;
            default:
                cal.setTimeInMillis(System.currentTimeMillis());
        }

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // The dialog is recreated on each call so that the onDatePickerClick callback reads the
        // values from the instance just shown.
        datePickerDialog = new DatePickerDialog(this, R.style.HoloNotice, onDatePickerClick);
        datePickerDialog.init(year, month, day, true);
        datePickerDialog.show();
    }


    /**
     * Formats cal as yyyy-MM-dd with a zero-padded month and day; hour and minute are not part of
     * the result.
     */
    public String formatTime() {
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(year);
        // Calendar.MONTH is zero-based, so a month index of 2 becomes "03" and a day of 5 becomes
        // "05".
        month++;
        if (month < 10) {
            stringBuilder.append("-0").append(month);
        } else {
            stringBuilder.append("-").append(month);
        }
        if (day < 10) {
            stringBuilder.append("-0").append(day);
        } else {
            stringBuilder.append("-").append(day);
        }
        return stringBuilder.toString();

    }

    /**
     * Same format as formatTime, but the day number is the calendar's day of month plus one, added
     * as a plain int.
     */
    public String setformatTime() {
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH) + 1;
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(year);
        month++;
        if (month < 10) {
            stringBuilder.append("-0").append(month);
        } else {
            stringBuilder.append("-").append(month);
        }
        if (day < 10) {
            stringBuilder.append("-0").append(day);
        } else {
            stringBuilder.append("-").append(day);
        }
        return stringBuilder.toString();

    }

    /**
     * Computes the end date as start plus term minus one day, by mutating cal and formatting it.
     */
    private void setEndTime() {

        // Only when all three term values are empty strings is the end date reset to the blank
        // placeholder; "0" counts as a chosen value here.
        if (rentYearSpinner.getValue().equals("") && rentMonthSpinner.getValue().equals("") && rentDaySpinner.getValue().equals("")) {
            endTime.setDate(" - - ");
        } else {
            Long rentTimes = Ctime.toMill(rentTime.getDate());
            //算出增加了多少时间
            int calYear = Integer.parseInt(rentYearSpinner.getValue().equals("") ? "0" : rentYearSpinner.getValue());
            int calMonth = Integer.parseInt(rentMonthSpinner.getValue().equals("") ? "0" : rentMonthSpinner.getValue());
            int calDay = Integer.parseInt(rentDaySpinner.getValue().equals("") ? "0" : rentDaySpinner.getValue());
            // cal is reset from the current start date, so the previous contents of cal do not
            // leak into the result.
            cal.setTime(ConverToDate(rentTime.getYear() + "-" + rentTime.getMonth() + "-" + rentTime.getDay()));

            //结束日期为起始日期加租期后再减一天
            cal.add(Calendar.YEAR, calYear);
            cal.add(Calendar.MONTH, calMonth);
            // A start on the 15th with a term of 0 years, 1 month and 0 days adds one month and
            // then -1 day, ending on the 14th of the following month.
            cal.add(Calendar.DAY_OF_MONTH, calDay - 1);

            Clog.log("日子：" + rentDaySpinner.getValue() + "  rentTime.getDay " + Integer.parseInt(rentTime.getDay()));


            // While isFirstTime is set for an edited cotenant lease, cal is still updated but
            // endTime keeps the loaded or server-aligned value.
            if (!isFirstTime) {
                endTime.setDate(formatTime());
            }
        }
    }


    /**
     * Returns null when the text is not yyyy-MM-dd; the caller then passes null to
     * Calendar.setTime.
     */
    private Date ConverToDate(String strDate) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = df.parse(strDate);
        } catch (ParseException e) {
        }
        return date;
    }


    /**
     * Creates every dictionary-backed spinner, then fills it with its reset method, which notifies
     * the spinner after refilling the lists it was built with.
     */
    private void fillcont() {
        //初始化下拉框数据
        roomInPropertySpinner = new CustomSpinner(this, R.id.inPropertySpinner, this, inProArr,
                inProValueArr, "inProperty");
        resetInproperty();
        rentContractPropertySpinner = new CustomSpinner(this, R.id.contractPropertySpinner, this, contractProArr,
                contractProValueArr, "contrPro");
        resetContractPro();


        rentPayCostSpinner = new CustomSpinner(this, R.id.payCostSpinner, this, payCostArr,
                payCostValueArr, "payCost");
        resetPayCost();


        rentYearSpinner = new CustomSpinner(this, R.id.rentAllottedYear, this, rentYearArr,
                rentYearValueArr, "year");
        resetRentYear();
        rentMonthSpinner = new CustomSpinner(this, R.id.rentAllottedMonth, this, rentMonthArr,
                rentMonthValue, "month");
        resetRentMonth();
        rentDaySpinner = new CustomSpinner(this, R.id.rentAllottedDay, this, rentDayArr,
                rentDayValueArr, "day");
        resetRentDay();

        rentPartnarSpinner = new CustomSpinner(this, R.id.partnarSpinner, this, partnarArr,
                partnarValueArr, "partnar");//合作机构
        resetPartnar();
        rentCooperationSpinner = new CustomSpinner(this, R.id.cooprationSpinner, this, cooperationArr,
                cooperationValueArr, "cooperation");//合作方式
        resetCooperation();
        otherSpinner = new CustomSpinner(this, R.id.otherSpinner, this, otherArr, otherArrValue, "otherpay");//其他支付方式
        resetotherpay();
        rentTvcostSpinner = new CustomSpinner(this, R.id.tvcostSpinner, this, tvcostArr,
                tvcostValueArr, "tvcost");//广电费用
        resetTvcost();
        propertySpinner = new CustomSpinner(this, R.id.propertySpinner, this, propertyArr,
                propertyValueArr, "property");//物业费用
        resetProperty();
        saveSp = new CustomSpinner(this, R.id.advancepaySpinner, this, saveArr, saveArrValue, "save");//预存费用方式
        resetSave();
        serviceSp = new CustomSpinner(this, R.id.servicepaySpinner, this, serviceArr, serviceArrValue, "service");//服务费用方式
        resetService();

        resoureSp = new CustomSpinner(this, R.id.otherResoureSp, this, channelArr,
                channelArrValue, "channel");
        resetChannel();

        // The recorder and salesman default to the logged-in user; the salesman TextView carries a
        // TaskManEntity tag with the user's id.
        rentRecordMan.setText(user.getRealname());

        TaskManEntity entity = new TaskManEntity();
        entity.setId(user.getUserid());
        entity.setRealname(user.getRealname());
        salesmanTv.setTag(entity);
        salesmanTv.setText(user.getRealname());
    }


    /**
     * Taps on the start date icon or its year, month or day fields clear the quick start-date
     * highlight before opening the picker with nowChooseTime 1; the end layout uses 2, and the
     * signing date icon and fields use 3.
     */
    private void initAction() {

        findViewById(R.id.rentImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelection(null, starttime_selection_1, starttime_selection_2, starttime_selection_3, starttime_selection_4);
                nowChooseTime = 1;
                pickDate();
            }
        });
        findViewById(R.id.endTimeLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nowChooseTime = 2;
                pickDate();
            }
        });
        findViewById(R.id.signImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nowChooseTime = 3;
                pickDate();
            }
        });

        findViewById(R.id.rentYear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelection(null, starttime_selection_1, starttime_selection_2, starttime_selection_3, starttime_selection_4);
                nowChooseTime = 1;
                pickDate();
            }
        });

        findViewById(R.id.rentMonth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelection(null, starttime_selection_1, starttime_selection_2, starttime_selection_3, starttime_selection_4);
                nowChooseTime = 1;
                pickDate();
            }
        });

        findViewById(R.id.rentDay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelection(null, starttime_selection_1, starttime_selection_2, starttime_selection_3, starttime_selection_4);
                nowChooseTime = 1;
                pickDate();
            }
        });

        findViewById(R.id.signYear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nowChooseTime = 3;
                pickDate();
            }
        });

        findViewById(R.id.signMonth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nowChooseTime = 3;
                pickDate();
            }
        });

        findViewById(R.id.signDay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nowChooseTime = 3;
                pickDate();
            }
        });
    }

    /**
     * Runs when the picker closes; only a confirmation (later true) copies the chosen date into
     * cal and then into the field selected by nowChooseTime.
     */
    private DatePickerDialog.datePickerDialogInterface onDatePickerClick = new DatePickerDialog.datePickerDialogInterface() {
        @Override
        public void onDatePickerClick(boolean later) {
            if (later) {
                cal.set(Calendar.YEAR, datePickerDialog.getYear());
                cal.set(Calendar.MONTH, datePickerDialog.getMonth());
                cal.set(Calendar.DAY_OF_MONTH, datePickerDialog.getDay());
                switch (nowChooseTime) {
                    case 1:
                        // For the start date the end date is recomputed from the new start, and a
                        // cotenant lease with isdefualt 0 or isFirstTime asks the server to
                        // realign its term from that start.
                        rentTime.setDate(formatTime());
                        setEndTime();
                        //选择起始时间后 自动匹配租期
                        if ((isdefualt == 0 || isFirstTime) && "cotenant".equals(saleType)) {
                            alignTime(rentTime.getDate());
                        }
                        break;
                    case 2:
                        endTime.setDate(formatTime());
                        break;
                    case 3:
                        signTime.setDate(formatTime());
                        break;
                    default:
                        break;
                }
            }
        }
    };


    /**
     * Fills the move-in type spinner from the "check_in" dictionary, adding "请选择" with an empty
     * value as the default entry at index 0.
     */
    private void resetInproperty() {
        inProArr.clear();
        inProValueArr.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("check_in");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tmpEntity = tmpDicArr.get(i);
            inProArr.add(tmpEntity.getDiname());
            inProValueArr.add(tmpEntity.getDivalue());
        }
        inProArr.add(0, "请选择");
        inProValueArr.add(0, "");//默认选项

        roomInPropertySpinner.notifyDataSetChanged();
    }

    private void resetContractPro() {
        contractProArr.clear();
        contractProValueArr.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("contract_character");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tempEntity = tmpDicArr.get(i);
            // The contract nature list gets no placeholder; the entry named "新签合同" is moved to the
            // front, so it is the first and default entry whenever the dictionary contains it.
            if (tempEntity.getDiname().equals("新签合同")) {
                contractProArr.add(0, tempEntity.getDiname());
                contractProValueArr.add(0, tempEntity.getDivalue());
            } else {
                contractProArr.add(tempEntity.getDiname());
                contractProValueArr.add(tempEntity.getDivalue());
            }
        }
        rentContractPropertySpinner.notifyDataSetChanged();
    }

    private void resetChannel() {
        channelArr.clear();
        channelArrValue.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("channelType");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tempEntity = tmpDicArr.get(i);
            channelArr.add(tempEntity.getDiname());
            channelArrValue.add(tempEntity.getDivalue());
        }
        // The channel list starts with an empty label and value; post reports an empty channel as
        // an error only when the channel column is visible.
        channelArr.add(0, "");
        channelArrValue.add(0, "");
        resoureSp.notifyDataSetChanged();
    }


    private void resetPayCost() {
        payCostArr.clear();
        payCostValueArr.clear();

        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("Tenantspayment");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tmpEntity = tmpDicArr.get(i);
            payCostArr.add(tmpEntity.getDiname());
            payCostValueArr.add(tmpEntity.getDivalue());
        }
        payCostArr.add(0, "请选择");
        payCostValueArr.add(0, "");
        rentPayCostSpinner.notifyDataSetChanged();
    }

    private void resetRentYear() {
        rentYearArr.clear();
        rentYearValueArr.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("year");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tmpEntity = tmpDicArr.get(i);
            rentYearArr.add(tmpEntity.getDiname());
            rentYearValueArr.add(tmpEntity.getDivalue());
        }
        // The term year and month lists start with "0". post rejects a term whose year, month and
        // day values are all "0".
        rentYearArr.add(0, "0");
        rentYearValueArr.add(0, "0");
        rentYearSpinner.notifyDataSetChanged();
    }

    private void resetRentMonth() {
        rentMonthArr.clear();
        rentMonthValue.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("month");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tmpEntity = tmpDicArr.get(i);
            rentMonthArr.add(tmpEntity.getDiname());
            rentMonthValue.add(tmpEntity.getDivalue());
        }
        rentMonthArr.add(0, "0");
        rentMonthValue.add(0, "0");

        rentMonthSpinner.notifyDataSetChanged();
    }

    /**
     * Unlike year and month, the day list gets no inserted "0", so its first entry comes straight
     * from the "day" dictionary.
     */
    private void resetRentDay() {
        rentDayArr.clear();
        rentDayValueArr.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("day");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tmpEntity = tmpDicArr.get(i);
            rentDayArr.add(tmpEntity.getDiname());
            rentDayValueArr.add(tmpEntity.getDivalue());
        }

        rentDaySpinner.notifyDataSetChanged();
    }

    private void resetPartnar() {
        partnarArr.clear();
        partnarValueArr.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("mechanism");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tmpEntity = tmpDicArr.get(i);
            partnarArr.add(tmpEntity.getDiname());
            partnarValueArr.add(tmpEntity.getDivalue());
        }
        partnarArr.add(0, "请选择");
        partnarValueArr.add(0, "");
        rentPartnarSpinner.notifyDataSetChanged();
    }

    private void resetCooperation() {
        cooperationArr.clear();
        cooperationValueArr.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("finance_date");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tmpEntity = tmpDicArr.get(i);
            cooperationArr.add(tmpEntity.getDiname());
            cooperationValueArr.add(tmpEntity.getDivalue());
        }
        cooperationArr.add(0, "请选择");
        cooperationValueArr.add(0, "");
        rentCooperationSpinner.notifyDataSetChanged();
    }

    private void resetotherpay() {
        otherArr.clear();
        otherArrValue.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("otherfee");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tmpEntity = tmpDicArr.get(i);
            otherArr.add(tmpEntity.getDiname());
            otherArrValue.add(tmpEntity.getDivalue());
        }
        otherArr.add(0, "请选择");
        otherArrValue.add(0, "");
        otherSpinner.notifyDataSetChanged();
    }

    private void resetTvcost() {
        tvcostArr.clear();
        tvcostValueArr.clear();
        // Here the placeholder is added before filling, with the same result as inserting it at
        // index 0 afterwards.
        tvcostArr.add(0, "请选择");
        tvcostValueArr.add(0, "");

        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("tv_license");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tmpEntity = tmpDicArr.get(i);
            tvcostArr.add(tmpEntity.getDiname());
            tvcostValueArr.add(tmpEntity.getDivalue());
        }
        rentTvcostSpinner.notifyDataSetChanged();
    }

    /**
     * Picks the dictionary by saleType: "tv_license" for "cotenant" and "focus", "wg_pay_type" for
     * "housing". It must run after onCreate has read the saleType extra.
     */
    public void resetProperty() {
        this.propertyArr.clear();
        this.propertyValueArr.clear();
        ArrayList<DictEntity> tmpDicArr = null;
        if (this.saleType.equals("cotenant") || this.saleType.equals("focus")) {
            tmpDicArr = Find_Dic_Utils.findAll("tv_license");
        } else if (this.saleType.equals("housing")) {
            tmpDicArr = Find_Dic_Utils.findAll("wg_pay_type");
        }
        for (int i = 0; i < tmpDicArr.size(); ++i) {
            DictEntity tmpEntity = (DictEntity) tmpDicArr.get(i);
            this.propertyArr.add(tmpEntity.getDiname());
            this.propertyValueArr.add(tmpEntity.getDivalue());
        }
        this.propertyArr.add(0, "请选择");
        this.propertyValueArr.add(0, "");
        this.propertySpinner.notifyDataSetChanged();
    }

    /**
     * The prepaid fee and service fee spinners share the "tv_license" dictionary with the TV fee
     * spinner, which is why onSpinnerClick checks the same value codes for them.
     */
    private void resetSave() {
        saveArr.clear();
        saveArrValue.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("tv_license");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tmpEntity = tmpDicArr.get(i);
            saveArr.add(tmpEntity.getDiname());
            saveArrValue.add(tmpEntity.getDivalue());
        }
        saveArr.add(0, "请选择");
        saveArrValue.add(0, "");
        saveSp.notifyDataSetChanged();
    }

    private void resetService() {
        serviceArr.clear();
        serviceArrValue.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("tv_license");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tmpEntity = tmpDicArr.get(i);
            serviceArr.add(tmpEntity.getDiname());
            serviceArrValue.add(tmpEntity.getDivalue());
        }
        serviceArr.add(0, "请选择");
        serviceArrValue.add(0, "");
        serviceSp.notifyDataSetChanged();
    }

    /**
     * Dispatches by the kind string given to each spinner. The fee kinds only relabel a unit
     * suffix, "payCost" and "partnar" control irregular payment, and the three term kinds refresh
     * the quick-term highlight and the end date.
     */
    @Override
    public void onSpinnerClick(String skind, String svalue) {
        switch (skind) {
            case "property":
                // Each listed payment value sets the property fee suffix to per-month "元/月" or to
                // a lump "元"; any other value keeps the previous suffix.
                switch (propertySpinner.getValue()) {
                    case "sfz_out":
                        propertypayway.setText("元/月");
                        break;
                    case "license_ff":
                        propertypayway.setText("元");
                        break;

                    case "license_bff":
                        propertypayway.setText("元/月");
                        break;

                    case "sfz_pay":
                        propertypayway.setText("元/月");
                        break;
                    case "zx_pay":
                        propertypayway.setText("元/月");
                        break;
                    case "all_pay":
                        propertypayway.setText("元");
                        break;
                }
                break;
            case "tvcost":
                // Only "license_ff" and "sfz_out" show the amount row, with a total or monthly
                // caption; "license_bff" and the empty placeholder hide it, and other values leave
                // it as it is.
                switch (rentTvcostSpinner.getValue()) {
                    case "license_ff":
                        tvText.setText("总  收  费  ");
                        tvcostMonthLayout.setVisibility(View.VISIBLE);
                        break;
                    case "license_bff":
                        tvcostMonthLayout.setVisibility(View.GONE);
                        break;

                    case "sfz_out":
                        tvcostMonthLayout.setVisibility(View.VISIBLE);
                        tvText.setText("月  收  费  ");
                        break;
                    case "":
                        tvcostMonthLayout.setVisibility(View.GONE);
                        break;
                }
                break;
            case "save":
                switch (saveSp.getValue()) {
                    case "sfz_out":
                        savepaywau.setText("元/月");
                        break;
                    case "license_ff":
                        savepaywau.setText("元");
                        break;

                    case "license_bff":
                        savepaywau.setText("元/月");
                        break;
                }
                break;
            //客户需求服务费
            case "service":
                switch (serviceSp.getValue()) {
                    case "sfz_out":
                        servicepayway.setText("元/月");
                        break;
                    case "license_ff":
                        servicepayway.setText("元");
                        break;

                    case "license_bff":
                        servicepayway.setText("元/月");
                        break;
                }
                break;
            case "payCost":
                //切换支付方式
                if (svalue == null) {
                    return;
                }
                isIrregular = false;
                // Switching to any method other than "irregularpay" restores advanceDay into
                // advanceDaysSp; "irregularpay" only sets the flag that postBack uses to route.
                if (!rentPayCostSpinner.getValue().equals("irregularpay")) {
                    advanceDaysSp.show(advanceDay);
                } else {
                    isIrregular = true;
                }
                // A change that did not come from a quick payment button clears their highlight. A
                // quick button sets selectionNum before selecting the spinner entry, so its own
                // highlight survives if the change arrives here; the counter is then reset.
                if (selectionNum == 0) {
                    setSelection(null, payway_selection_1, payway_selection_2, payway_selection_3, payway_selection_4);
                }
                selectionNum = 0;
                break;
            case "partnar":
                //选择了合作机构时，支付方式选中“不规则缴费”
                if (!"".equals(rentPartnarSpinner.getValue())) {
                    rentPayCostSpinner.showValue("irregularpay");
                }
                break;

            case "year":
                // Highlights the quick-term button matching the term labels: 1/0/0 selects the
                // first button, 0/6/0 the second, 0/3/0 the third, 0/1/0 the fourth, and any other
                // combination clears all four.
                if ((rentYearSpinner.getStr().toString().equals("1") && rentMonthSpinner.getStr().toString().equals("0") && rentDaySpinner.getStr().toString().equals("0")))
                    setSelection(constract_selection_1, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                else if ((rentYearSpinner.getStr().toString().equals("0") && rentMonthSpinner.getStr().toString().equals("6") && rentDaySpinner.getStr().toString().equals("0")))
                    setSelection(constract_selection_2, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                else if ((rentYearSpinner.getStr().toString().equals("0") && rentMonthSpinner.getStr().toString().equals("3") && rentDaySpinner.getStr().toString().equals("0")))
                    setSelection(constract_selection_3, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                else if ((rentYearSpinner.getStr().toString().equals("0") && rentMonthSpinner.getStr().toString().equals("1") && rentDaySpinner.getStr().toString().equals("0")))
                    setSelection(constract_selection_4, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                else
                    setSelection(null, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);

                // Recomputed after the highlight; for "month" the order is reversed, with the same
                // result.
                setEndTime();
                break;

            case "month":

                setEndTime();

                if ((rentYearSpinner.getStr().toString().equals("1") && rentMonthSpinner.getStr().toString().equals("0") && rentDaySpinner.getStr().toString().equals("0")))
                    setSelection(constract_selection_1, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                else if ((rentYearSpinner.getStr().toString().equals("0") && rentMonthSpinner.getStr().toString().equals("6") && rentDaySpinner.getStr().toString().equals("0")))
                    setSelection(constract_selection_2, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                else if ((rentYearSpinner.getStr().toString().equals("0") && rentMonthSpinner.getStr().toString().equals("3") && rentDaySpinner.getStr().toString().equals("0")))
                    setSelection(constract_selection_3, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                else if ((rentYearSpinner.getStr().toString().equals("0") && rentMonthSpinner.getStr().toString().equals("1") && rentDaySpinner.getStr().toString().equals("0")))
                    setSelection(constract_selection_4, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                else
                    setSelection(null, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);

                break;
            case "day":
                if ((rentYearSpinner.getStr().toString().equals("1") && rentMonthSpinner.getStr().toString().equals("0") && rentDaySpinner.getStr().toString().equals("0")))
                    setSelection(constract_selection_1, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                else if ((rentYearSpinner.getStr().toString().equals("0") && rentMonthSpinner.getStr().toString().equals("6") && rentDaySpinner.getStr().toString().equals("0")))
                    setSelection(constract_selection_2, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                else if ((rentYearSpinner.getStr().toString().equals("0") && rentMonthSpinner.getStr().toString().equals("3") && rentDaySpinner.getStr().toString().equals("0")))
                    setSelection(constract_selection_3, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                else if ((rentYearSpinner.getStr().toString().equals("0") && rentMonthSpinner.getStr().toString().equals("1") && rentDaySpinner.getStr().toString().equals("0")))
                    setSelection(constract_selection_4, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                else
                    setSelection(null, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);

                setEndTime();
                break;
        }
    }

    /**
     * 提交
     */
    public void post() {
        // Clearing focus fires the ID card focus listener if the ID field was focused, so its
        // blacklist lookup and sex and age derivation also run on submit.
        rentIdcard.clearFocus();//清除光标
        postParams = new HttpParams();
        errorArr.clear();
        if (rentName.getText().toString().equals("")) {
            errorArr.add(rentName);
        }
        // The phone must be exactly 11 characters here; the mobile pattern check only runs on
        // focus loss.
        if (rentPhone.getText().length() != 11) {
            errorArr.add(rentPhone);
        }
        if (rentIdcard.getText().toString().equals("")) {
            errorArr.add(rentIdcard);
        }

        if (saleType.equals("housing")) {
            // Move-in type is required only for "housing".
            if (roomInPropertySpinner.getValue().equals("")) {
                errorArr.add(roomInPropertySpinner.getSpinner());
            }
        }
        if (rentMoney.getText().toString().equals("")) {
            errorArr.add(rentMoney);
        }
        if (rentDeposit.getText().toString().equals("")) {
            errorArr.add(rentDeposit);
        }
        if (rentContractPropertySpinner.getValue().equals("")) {
            errorArr.add(rentContractPropertySpinner.getSpinner());
        }
        if (resoureSp.getValue().equals("") && isShowChannel.equals("true")) {
            errorArr.add(resoureSp.getSpinner());
        }
        if (rentPayCostSpinner.getValue().equals("")) {
            errorArr.add(rentPayCostSpinner.getSpinner());
        }

        // Each date part must have its full width, 4 digits for the year and 2 each for month and
        // day, so the blank end-date style " - - " would fail; the end date itself is not
        // validated.
        if (rentTime.getYear().length() < 4 || rentTime.getMonth().length() < 2 || rentTime.getDay().length() < 2) {
            errorArr.add(findViewById(R.id.rentTimeLayout));
        }
        if (signTime.getYear().length() < 4 || signTime.getMonth().length() < 2 || signTime.getDay().length() < 2) {
            errorArr.add(findViewById(R.id.signTimeLayout));
        }
        // A term whose year, month and day values are all "0" marks all three spinners, but an
        // empty day value passes this check.
        if (rentYearSpinner.getValue().equals("0") && rentMonthSpinner.getValue().equals("0") && rentDaySpinner.getValue().equals("0")) {
            errorArr.add(rentYearSpinner.getSpinner());
            errorArr.add(rentMonthSpinner.getSpinner());
            errorArr.add(rentDaySpinner.getSpinner());
        }
        if(TextUtils.isEmpty(salesmanTv.getText().toString())) {
            errorArr.add(salesmanTv);
        }
        // The list order matters: the first failing field, in the order checked above, is the one
        // scrolled to.
        if (errorArr.size() > 0) {
            Ctoast.show("必填信息未完成，请检查", Toast.LENGTH_LONG);
            okBtn.setBackgroundColor(getResources().getColor(R.color.light_bule_backgroud));
            scrollView.scrollTo(0, 0);
            int[] position = new int[2];
            errorArr.get(0).getLocationInWindow(position);
            // scrollTo(0, 0) first makes getLocationInWindow measure from the top of the content;
            // the offset then subtracts the status bar height and twice the title bar height so
            // the field lands below the header.
            scrollView.smoothScrollTo(0, position[1] - App.getInstance().statusBarHeight
                    - (int) getResources().getDimension(
                    R.dimen.title_height) * 2);
        } else if (!ispost) {
            // ispost stays true while the regenerate dialog is open, so further taps on submit are
            // ignored until a response or failure clears it.
            ispost = true;
            if (isEdit) {
                // In edit mode compareDate sets flag and isUpdate when any lease term differs from
                // the loaded snapshot; only then is the user asked.
                compareDate();
                if (flag == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("您修改了租赁信息 是否重新生成收入数据");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Both answers go on to save; they differ only in isReset, "1" to
                            // regenerate the income data and "0" to keep it, which the initParam
                            // hook can read.
                            isReset = "1";
                            loadingShow.show();
                            initParam();
                            postAction();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            isReset = "0";
                            loadingShow.show();
                            initParam();
                            postAction();
                        }
                    });
                    builder.create().show();
                } else {
                    loadingShow.show();
                    initParam();
                    postAction();
                }
            } else {
                loadingShow.show();
                initParam();
                postAction();
            }
        }
    }


    /**
     * Compares each current lease and fee value with the snapshot from getFullBack; any difference
     * sets isUpdate to "1" and flag to 1. It never sets them back to 0.
     */
    public void compareDate() {
        if (!rentTime.getDate().equals(starttime)) {
            Clog.log("---1");
            isUpdate = "1";
            flag = 1;
        }
        if (!rentYearSpinner.getValue().equals(limityear)) {
            isUpdate = "1";
            flag = 1;
            Clog.log("---2");
        }
        if (!rentMonthSpinner.getValue().equals(limitmonth)) {
            isUpdate = "1";
            flag = 1;
            Clog.log("---3");
        }
        if (!rentDaySpinner.getValue().equals(limitday)) {
            isUpdate = "1";
            flag = 1;
            Clog.log("---4");
        }
        if (!endTime.getDate().equals(endtime)) {
            isUpdate = "1";
            flag = 1;
            Clog.log("---5");
        }
        if (!rentMoney.getText().toString().equals(rentmoney)) {
            isUpdate = "1";
            flag = 1;
            Clog.log("---6");
        }
        if (!rentDeposit.getText().toString().equals(depositemoney)) {
            isUpdate = "1";
            flag = 1;
            Clog.log("---7");
        }
        if (!otherpayway.equals(otherSpinner.getValue())) {
            flag = 1;
            isUpdate = "1";
            Clog.log("---8");
        }
        if (!rentPayCostSpinner.getValue().equals(payway)) {
            flag = 1;
            isUpdate = "1";
            Clog.log("---9");
        }
        if (!advanceDaysSp.getValue().equals(advanceDay)) {
            isUpdate = "1";
            flag = 1;
            Clog.log("---10");
        }
        if (!rentTvcostSpinner.getValue().equals(tvway)) {
            flag = 1;
            isUpdate = "1";
            Clog.log("---11");
        }
        if (!rentTvcostMonth.getText().toString().equals(tvmoney)) {
            flag = 1;
            isUpdate = "1";
            Clog.log("---12");
        }
        if (!propertySpinner.getValue().equals(conway)) {
            flag = 1;
            isUpdate = "1";
            Clog.log("---13");
        }
        if (!rentPropertyCost.getText().toString().equals(conmoney)) {
            flag = 1;
            isUpdate = "1";
            Clog.log("---14");
        }
        if (!saveSp.getValue().equals(saveway)) {
            flag = 1;
            isUpdate = "1";
            Clog.log("---15  " + saveway + "savesp.value:" + saveSp.getValue());
        }
        if (!rentSave.getText().toString().equals(savemoeney)) {
            flag = 1;
            isUpdate = "1";
            Clog.log("---15.5  " + saveway + "rentSave.getText().toString():" + rentSave.getText().toString());
        }
        // For "cotenant" and "focus" the prepaid amount is compared once more against the
        // separately stored advmoney.
        if (saleType.equals("cotenant") || saleType.equals("focus")) {
            if (!rentSave.getText().toString().equals(advmoney)) {
                flag = 1;
                isUpdate = "1";
            }
        }
        if (!serviceSp.getValue().equals(serviceway)) {
            flag = 1;
            isUpdate = "1";
            Clog.log("---16");
        }
        if (!rentService.getText().toString().equals(servicemoney)) {
            flag = 1;
            isUpdate = "1";
            Clog.log("---17");
        }
    }

    /**
     * 初始化参数
     */
    public void initParam() {
    }


    /**
     * Empty here; post calls it right after initParam, and postBack expects the save response.
     */
    public void postAction() {
    }

    /**
     * Empty here; onCreate calls it once the form is built.
     */
    public void getFullCont() {
    }

    /**
     * Empty here; onCreate calls it last.
     */
    public void getSet() {
    }


    /**
     * After an irregular-payment lease is edited, asks the server for this tenant, room and
     * housing whether an existing irregular payment setup applies; the answer arrives in
     * checkIrregularBack.
     */
    private void checkIrregular(String tid) {
        loadingShow.show();
        postParams = null;
        postParams = new HttpParams();
        PostUtil.postDefultStr(postParams, System.currentTimeMillis() + "", "", this);
        postParams.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        postParams.put("tenantsid", tid);
        postParams.put("roomid", roomid);
        postParams.put("housingid", houseId);
        postParams.put("saleType", saleType);

        Core.getKJHttp().post(App.siteUrl + "AppTenantsIrregularController/checkirregularpay.action?n=" + Math.random(), postParams, checkIrregularBack);
    }

    /**
     * Receives the checkirregularpay response. A "true" msg asks whether to edit the irregular
     * payment: confirming opens the irregular payment screen, cancelling calls saveIrregular. Any
     * other msg opens the irregular payment screen directly.
     */
    private HttpCallBack checkIrregularBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log(App.siteUrl + "AppTenantsIrregularController/checkirregularpay.action?n=" + Math.random() + postParams.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            loadingShow.dismiss();
            super.onSuccess(t);
            Clog.log("检查不规则" + t);
            try {
                JSONObject object = new JSONObject(t);
                final Bundle bundle = new Bundle();
                bundle.putString("roomid", roomid);
                bundle.putString("tenantsid", tenantsid);
                bundle.putString("housingid", houseId);
                bundle.putString("saleType", saleType);
                if ("true".equals(object.optString("msg"))) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Add_Edit_Rent_ActivityBase.this);
                    builder.setTitle("提示");
                    builder.setMessage("您要修改不规则支付吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ActUtil.add_activity(Add_Edit_Rent_ActivityBase.this, Rent_Irregular_Payment_Activity.class, bundle, 1, false, 13);
                            finish();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            saveIrregular();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    ActUtil.add_activity(Add_Edit_Rent_ActivityBase.this, Rent_Irregular_Payment_Activity.class, bundle, 1, false, 13);
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loadingShow.dismiss();
            Ctoast.showNetWrong();
        }
    };

    /**
     * Posts the housing, room, sale type, tenant, user and company as one JSON string under
     * "jsonstr" to saveirregular2; the result arrives in the saveIrregular callback.
     */
    private void saveIrregular() {
        JSONObject object = new JSONObject();
        loadingShow.show();
        postParams = new HttpParams();
        try {
            object.put("housingid", houseId);
            object.put("roomid", roomid);
            object.put("saleType", saleType);
            object.put("tenantsid", tenantsid);

            object.put("userid", Find_User_Company_Utils.FindUser().getUserid());

            object.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postParams.put("jsonstr", object.toString());
        PostUtil.postDefultStr(postParams, System.currentTimeMillis() + "", "", this);


        Core.getKJHttp().post(App.siteUrl + "AppTenantsIrregularController/saveirregular2.action?n=" + Math.random(), postParams, saveIrregular);
    }

    /**
     * On status 0 it opens the detail screen matching saleType: "housing" opens the whole-house
     * detail screen, "focus" only finishes, and any other type opens the shared renter detail
     * screen. Any other status only hides the loading dialog.
     */
    private HttpCallBack saveIrregular = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("保存不规则 开始：" + App.siteUrl + "AppTenantsIrregularController/saveirregular2.action?n=" + Math.random() + postParams.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            loadingShow.dismiss();
            Clog.log("保存空白 不规则");
            try {
                JSONObject object = new JSONObject(t);
                if (object.optInt("status") == 0) {
                    Ctoast.show("保存成功！", Toast.LENGTH_SHORT);
                    Bundle b = new Bundle();
                    // The tenant id for the detail screen comes from this response's "tenantsid",
                    // not from the field.
                    b.putString("tenantsId", object.optString("tenantsid"));
                    b.putString("houseId", houseId);
                    b.putString("roomId", roomid);
                    b.putString("type", saleType);
                    b.putString("isChange", "yes");
                    if (saleType.equals("housing")) {
                        ActUtil.add_activity(Add_Edit_Rent_ActivityBase.this, Whole_Detail_Activity.class, b, 1, false, 7);
                        finish();
                    } else if (saleType.equals("focus")) {
                        finish();
                    } else {
                        ActUtil.add_activity(Add_Edit_Rent_ActivityBase.this, Share_Renter_Detail_Activity.class, b, 1, false, 7);
                        finish();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loadingShow.dismiss();
            Ctoast.showNetWrong();
        }
    };


    /**
     * Request codes for the album picker and the camera; onActivityResult handles them in the same
     * switch as the people chooser.
     */
    public final int PHOTO_REQUEST_GALLERY = 91;
    public final int PHOTO_REQUEST_CAMERA = 92;


    /**
     * Registers a new AlbumEntity marked as loading, with a timestamped cache path, and downloads
     * the URL into that path. The success callback only calls super, so the entity stays marked as
     * loading.
     */
    public void addBitmapFromUrl(final String url, final int position) {
        // URLs of 3 characters or fewer, including the empty string that optString returns for a
        // missing key, are skipped with no entry added.
        if (url.length() > 3) {
            this.postImgArr1.add(new AlbumEntity());
            String tmpTime = System.currentTimeMillis() + "";
            String path = App.CACHE + "takephoto/" + tmpTime + ".jpg";
            // get(position) addresses the entry just added only when the list held exactly
            // position entries before the add, so callers pass consecutive indexes that start at
            // the current size.
            postImgArr1.get(position).setLoading(true);
            postImgArr1.get(position).setPath(path);
            Clog.log("photo download begin " + position + ":" + url + " local:" + path);
            Core.getKJHttp().download(path, url, new HttpCallBack() {
                @Override
                public void onSuccess(byte[] t) {
                    super.onSuccess(t);
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    Clog.log("bitmap download err:" + errorNo + "|" + strMsg);
                }
            });
        }
    }


    /**
     * Sets result code 7 before finishing, so a caller that started this screen for a result
     * receives 7 on back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        setResult(7, intent);
        finish();
    }


    /**
     * Handles three kinds of results: a person chosen for salesman or assistant, an album pick and
     * a camera shot; both photo paths end in setIdFile and ID card recognition.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_SALSESMAN:
            case REQUEST_CODE_CHOOSE_ASSISTANT:
                // A cancelled or empty chooser result changes nothing, so the previous salesman or
                // assistant stays.
                if (data == null || data.getParcelableExtra("extra_result") == null) {
                    break;
                }
                TaskManEntity entity = data.getParcelableExtra("extra_result");
                switch (requestCode) {
                    case REQUEST_CODE_CHOOSE_ASSISTANT:
                        assistantTv.setText(entity.getRealname());
                        assistantTv.setTag(entity);
                        break;
                    case REQUEST_CODE_CHOOSE_SALSESMAN:
                        salesmanTv.setText(entity.getRealname());
                        salesmanTv.setTag(entity);
                        break;
                }
                break;
            case PHOTO_REQUEST_GALLERY:
                Clog.log("gallery return");
                if (data != null) {
                    Bundle extras = data.getExtras();

                    // Only the first selected image is used, matching the max of 1 that gallery
                    // passes to the album screen.
                    ArrayList<AlbumEntity> resultArr = (ArrayList) extras
                            .getSerializable("imgResult");
                    if (resultArr.size() > 0) {
                        AlbumEntity tmpEntity = resultArr.get(0);
                        File tmpF = new File(tmpEntity.getPath());
                        setIdFile(tmpF);
                    }
                }
                break;
            case PHOTO_REQUEST_CAMERA:
                // tempFile is the file that camera told the camera app to write to; setIdFile
                // checks that it exists before processing.
                setIdFile(tempFile);
                break;
        }
    }

    /**
     * Handles the quick buttons and the person choosers; each start-date button writes the offset
     * date, syncs cal, recomputes the end date, realigns a cotenant term when due, then highlights
     * itself.
     */
    @OnClick({R.id.starttime_selection_1, R.id.starttime_selection_2, R.id.starttime_selection_3, R.id.starttime_selection_4
            , R.id.constract_selection_1, R.id.constract_selection_2, R.id.constract_selection_3, R.id.constract_selection_4
            , R.id.payway_selection_1, R.id.payway_selection_2, R.id.payway_selection_3, R.id.payway_selection_4
            , R.id.salesman_tv, R.id.assist_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.starttime_selection_1:
                //明天
                rentTime.setDate(setDateTime(1));
                // rentTime is written first and then parsed back into cal so that setEndTime and
                // later picker openings start from the same date.
                cal.setTime(ConverToDate(rentTime.getYear() + "-" + rentTime.getMonth() + "-" + rentTime.getDay()));
                setEndTime();
                //选择起始时间后 自动匹配租期
                if ((isdefualt == 0 || isFirstTime) && "cotenant".equals(saleType)) {
                    alignTime(rentTime.getDate());
                }
                setSelection(starttime_selection_1, starttime_selection_1, starttime_selection_2, starttime_selection_3, starttime_selection_4);
                break;
            case R.id.starttime_selection_2:
                //后天
                rentTime.setDate(setDateTime(2));
                cal.setTime(ConverToDate(rentTime.getYear() + "-" + rentTime.getMonth() + "-" + rentTime.getDay()));
                setEndTime();
                //选择起始时间后 自动匹配租期
                if ((isdefualt == 0 || isFirstTime) && "cotenant".equals(saleType)) {
                    alignTime(rentTime.getDate());
                }
                setSelection(starttime_selection_2, starttime_selection_1, starttime_selection_2, starttime_selection_3, starttime_selection_4);
                break;
            case R.id.starttime_selection_3:
                //三天后
                rentTime.setDate(setDateTime(3));
                cal.setTime(ConverToDate(rentTime.getYear() + "-" + rentTime.getMonth() + "-" + rentTime.getDay()));
                setEndTime();
                //选择起始时间后 自动匹配租期
                if ((isdefualt == 0 || isFirstTime) && "cotenant".equals(saleType)) {
                    alignTime(rentTime.getDate());
                }
                setSelection(starttime_selection_3, starttime_selection_1, starttime_selection_2, starttime_selection_3, starttime_selection_4);
                break;
            case R.id.starttime_selection_4:
                //今天
                rentTime.setDate(setDateTime(0));
                cal.setTime(ConverToDate(rentTime.getYear() + "-" + rentTime.getMonth() + "-" + rentTime.getDay()));
                setEndTime();
                //选择起始时间后 自动匹配租期
                if ((isdefualt == 0 || isFirstTime) && "cotenant".equals(saleType)) {
                    alignTime(rentTime.getDate());
                }
                setSelection(starttime_selection_4, starttime_selection_1, starttime_selection_2, starttime_selection_3, starttime_selection_4);
                break;
            //满一年
            case R.id.constract_selection_1:
                // Term presets select spinner positions, not values: year position 1 is the first
                // dictionary entry after the inserted "0", and month positions 6, 3 and 1 count
                // from the "0" at position 0.
                selectionYear = 1;
                rentYearSpinner.setSelection(1);
                rentMonthSpinner.setSelection(0);
                rentDaySpinner.setSelection(0);
                selectionYear = 0;
                break;
            //满六个月
            case R.id.constract_selection_2:
                selectionYear = 2;
                rentYearSpinner.setSelection(0);
                rentMonthSpinner.setSelection(6);
                rentDaySpinner.setSelection(0);
                break;
            //满三个月
            case R.id.constract_selection_3:
                selectionYear = 3;
                rentYearSpinner.setSelection(0);
                rentMonthSpinner.setSelection(3);
                rentDaySpinner.setSelection(0);
                selectionYear = 0;
                break;
            //满一个月
            case R.id.constract_selection_4:
                selectionYear = 4;
                rentYearSpinner.setSelection(0);
                rentMonthSpinner.setSelection(1);
                rentDaySpinner.setSelection(0);
                selectionYear = 0;
                break;
            case R.id.payway_selection_1:
                // Finds the spinner position whose label equals this button's text; a label not in
                // the list gives -1, leaving the spinner unchanged while the button is still
                // highlighted.
                int i1 = getItemSlected(payway_selection_1.getText().toString().trim());
                if (i1 >= 0) {
                    selectionNum = 1;
                    rentPayCostSpinner.setSelection(i1);
                }
                setSelection(payway_selection_1, payway_selection_1, payway_selection_2, payway_selection_3, payway_selection_4);

                break;
            case R.id.payway_selection_2:
                int i2 = getItemSlected(payway_selection_2.getText().toString().trim());
                if (i2 >= 0) {
                    selectionNum = 2;
                    rentPayCostSpinner.setSelection(i2);
                }
                setSelection(payway_selection_2, payway_selection_1, payway_selection_2, payway_selection_3, payway_selection_4);

                break;
            case R.id.payway_selection_3:
                int i3 = getItemSlected(payway_selection_3.getText().toString().trim());
                if (i3 >= 0) {
                    selectionNum = 3;
                    rentPayCostSpinner.setSelection(i3);
                }
                setSelection(payway_selection_3, payway_selection_1, payway_selection_2, payway_selection_3, payway_selection_4);
                break;
            case R.id.payway_selection_4:
                // The fourth button looks up the fixed label "不规则缴费" instead of its own text.
                int i4 = getItemSlected("不规则缴费");
                if (i4 >= 0) {
                    selectionNum = 4;
                    rentPayCostSpinner.setSelection(i4);
                }
                setSelection(payway_selection_4, payway_selection_1, payway_selection_2, payway_selection_3, payway_selection_4);
                break;
            case R.id.salesman_tv:
                // Opens the people chooser; the choice returns through onActivityResult with
                // REQUEST_CODE_CHOOSE_SALSESMAN.
                ChoosePeopleActivity.launch(Add_Edit_Rent_ActivityBase.this, false,
                        "选择业务员", REQUEST_CODE_CHOOSE_SALSESMAN);

                break;
            case R.id.assist_tv:
                ChoosePeopleActivity.launch(Add_Edit_Rent_ActivityBase.this, false,
                        "选择协助人员", REQUEST_CODE_CHOOSE_ASSISTANT);
                break;
        }
    }


    /**
     * Returns today's date plus i days as yyyy-MM-dd; 0 gives today, and Calendar.add rolls over
     * month and year ends.
     */
    private String setDateTime(int i) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        Date dateY = new Date();
        //创建日历对象
        Calendar calendar3 = new GregorianCalendar();
        int day = calendar3.get(Calendar.DAY_OF_WEEK);
        calendar3.setTime(dateY);
        //在今天的基础上增加i天
        calendar3.add(Calendar.DATE, i);

        // The date is taken from calendar3 after the add, so the offset is applied before
        // formatting.
        dateY = calendar3.getTime();
        //将日期格式转为字符串,格式为"yyyy-MM-dd"
        return format.format(dateY);

    }


    /**
     * 得到下个月的第一天
     *
     * @return
     */
    private String getPerFirstDayOfMonth() {

        // Returns the first day of the month after the current one as yyyy-MM-dd.
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        // getActualMinimum gives day 1, so the month added above is not changed by this step.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        return dft.format(calendar.getTime());
    }

    /**
     * Returns the position of str in payCostArr, or -1 for null, empty or unknown labels; position
     * 0 is the "请选择" placeholder.
     */
    private int getItemSlected(String str) {
        if (str == null || str.equals("")) {
            return -1;
        } else {
            for (int i = 0; i < payCostArr.size(); i++) {
                if (str.equals(payCostArr.get(i)))
                    return i;
            }
            return -1;
        }
    }

    /**
     * Resets all four buttons to the grey style, then highlights clickTextView when it is not
     * null; passing null clears the whole group.
     */
    private void setSelection(TextView clickTextView, TextView tv1, TextView tv2, TextView tv3, TextView tv4) {
        tv1.setBackgroundResource(R.drawable.grey_small_round_blank);
        tv1.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
        tv2.setBackgroundResource(R.drawable.grey_small_round_blank);
        tv2.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
        tv3.setBackgroundResource(R.drawable.grey_small_round_blank);
        tv3.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
        tv4.setBackgroundResource(R.drawable.grey_small_round_blank);
        tv4.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
        if (clickTextView != null) {
            clickTextView.setBackgroundResource(R.drawable.blue_small_round_blank);
            clickTextView.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
        }
    }


    //从相机相册中获取bitmap
    private void addPicLoc() {
        // Shows a picture dialog with the album button hidden and the camera button relabelled
        // "扫描", so only the camera path is reachable; cancel just dismisses.
        final AlertDialog dlg = new AlertDialog.Builder(this)
                .create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.layout_take_pic_dialog);
        window.setWindowAnimations(R.style.mystyle);
        Button albumButton = (Button) window.findViewById(R.id.select_photo_btn);
        albumButton.setVisibility(View.GONE);//隐藏相册选择照片
        Button takephoto = (Button) window.findViewById(R.id.take_photo_btn);//拍照按钮
        takephoto.setText("扫描");//拍照按钮
        Button cancelButton = (Button) window.findViewById(R.id.cancel_btn);
        View line = window.findViewById(R.id.line);
        albumButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                gallery();
            }
        });
        takephoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                camera();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * Opens the album picker limited to one image; the result returns with PHOTO_REQUEST_GALLERY.
     */
    public void gallery() {
        Bundle b = new Bundle();
        b.putInt("max", 1);
        ActUtil.add_activity(this, GetAlbumActivity.class, b, 6, true, PHOTO_REQUEST_GALLERY);


    }

    private File photoDir; // 照片根目录
    private File tempFile;// 照相后图片临时存放的文件
    private String photo_file_name;

    /**
     * Creates a timestamp-named file in the cache "taskphoto" folder and asks the camera app to
     * write the shot there; onActivityResult reads tempFile back.
     */
    public void camera() {
        photoDir = new File(App.CACHE + "taskphoto/");
        if (!photoDir.exists()) {
            // mkdir creates only the last folder, so App.CACHE itself has to exist already.
            photoDir.mkdir();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        photo_file_name = System.currentTimeMillis() + "";
        tempFile = new File(photoDir, photo_file_name + ".jpg");
        Clog.log("测试拍照储存文件位置" + App.CACHE + "taskphoto/图片名字" + photo_file_name
                + ".jpg");
        Uri uri = Uri.fromFile(tempFile);

        //设置系统相机拍摄照片完成后图片文件的存放地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
        Clog.log("startActivityForResult92");
    }

    private String idFilePath;

    /**
     * A missing file is only logged; otherwise a loading AlbumEntity is created for it and
     * processPhoto runs the recognition chain.
     */
    public void setIdFile(File file) {

        if (!file.exists()) {
            Clog.log("----------------测试文件不存在");
        } else {
            AlbumEntity aEntity = new AlbumEntity();
            aEntity.setPath(file.getAbsolutePath());
            aEntity.setImgLoaded(false);
            aEntity.setLoading(true);
            processPhoto(file, aEntity);
        }
    }

    /**
     * Processes the photo in a ProcessProfilePhotoTask; onPostExecute saves the bitmap, recycles
     * the original, points the entity at the saved file and starts ID recognition. A null bitmap
     * ends the chain with no message.
     */
    public void processPhoto(File fileName, final AlbumEntity cont) {

        ProcessProfilePhotoTask task = new ProcessProfilePhotoTask(true) {
            @Override
            protected void onPostExecute(Bitmap result) {
                if (result != null) {
                    synchronized (this) {
                        // The bitmap is recycled only after BitmapUtil.saveBitmap has used it, and
                        // the entity's path then switches to the saved file that authId uploads.
                        File tmpf = BitmapUtil.saveBitmap(result, 20);

                        if (!result.isRecycled()) {
                            result.recycle();
                            Clog.log("回收原图");
                        }
                        cont.setPath(tmpf.getAbsolutePath());
                        try {
                            BitmapUtil.createThumbnailBitmap(Uri.fromFile(tmpf),
                                    CtransUtil.dp2px(Add_Edit_Rent_ActivityBase.this, 100),
                                    Add_Edit_Rent_ActivityBase.this);
                        } catch (NullPointerException e) {
                            Clog.log("bitmap format error");
                        }
                    }

                    cont.setImgLoaded(true);
                    cont.setLoading(false);
                    // authId reads the file path from idFilePath, so it is set before the call.
                    idFilePath = cont.getPath();
                    authId();
                }
            }
        };
        task.execute(new File[]{fileName});
    }

    /**
     * Uploads the image at idFilePath under the field name "file" to Config.RECOGNITION; a
     * successful result writes the ID number and name into the form.
     */
    private void authId() {
        File[] files = new File[1];
        String[] filestrs = new String[1];
        files[0] = new File(idFilePath);
        filestrs[0] = "file";
        loadingShow.show();
        BaseRequest<IdAuthResult> request = new BaseRequest<>();
        request.sendFile(new TypeToken<IdAuthResult>() {
                         }, Config.RECOGNITION,
                "", new BaseRequest.ResultCallback<IdAuthResult>() {
                    @Override
                    public void onError(String msg) {
                        loadingShow.hide();
                        Ctoast.show("数据错误，请稍后再试", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(IdAuthResult result) {
                        loadingShow.hide();
                        // Setting the ID number and name fires their text watchers, so for an
                        // insert the deposit is reset to the loaded value as well.
                        if (result.isSuccess()) {
                            rentIdcard.setText(result.getResult().getId_card_number());
                            rentName.setText(result.getResult().getName());
                        } else {
                            Ctoast.show(result.getMsg(), Toast.LENGTH_LONG);
                        }
                    }
                }, files, filestrs, new String[]{"dd", "dd"});
    }

    /**
     * Sends the start time, housing id and company id to Config.DEPOSITE_ALIGN. On a result it
     * clears isFirstTime and stores isdefualt; when that is not 1, it fills the term spinners and
     * the start date from the result, then sets the end date after a delay.
     */
    private void alignTime(String time) {
        loadingShow.show();
        BaseRequest<Bean_AlignTime> request = new BaseRequest<>();
        request.send(new TypeToken<Bean_AlignTime>() {
                     }, Config.DEPOSITE_ALIGN,
                "", new BaseRequest.ResultCallback<Bean_AlignTime>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(Bean_AlignTime result) {
                        loadingShow.dismiss();
                        // Cleared on any result, so later start-date changes realign only when the
                        // server returns isdefualt 0.
                        isFirstTime = false;
                        isdefualt = result.getIsdefualt();
                        if (isdefualt != 1) {
                            rentYearSpinner.show(result.getYear() + "");
                            rentMonthSpinner.show(result.getMonth() + "");
                            rentDaySpinner.show(result.getLimitDay() + "");
                            // endtime doubles as the compareDate snapshot, so it now holds the
                            // server end date; the 200 ms delayed write lets any end date
                            // recomputed from the term spinners settle first, and the server value
                            // then replaces it.
                            endtime = result.getEndtime();
                            //设置开始时间
                            rentTime.setDate(result.getStarttime());
                            //设置结束时间
                            new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            endTime.setDate(endtime);
                                        }
                                    },
                                    200);


                        }

                    }
                }, new String[]{time, houseId, Find_User_Company_Utils.FindUser().getCompanyid()}, "starttime", "housingid", "companyid");
    }

}
