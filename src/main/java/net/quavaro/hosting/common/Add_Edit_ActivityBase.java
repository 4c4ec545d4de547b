/*
 * Drives a long Android form that either adds a hosting record or edits an existing one, chosen by
 * the "isEdit" extra read in onCreate. onCreate sets up the date fields, finds the views and
 * attaches listeners, then calls getSet in add mode or getFullCont in edit mode; both are empty
 * hooks here. The getSetBack and getFullBack callbacks parse the configuration JSON, fill the
 * dictionary lists through fillCont and show the optional rows; in edit mode getFullBack also
 * loads the saved record and keeps copies of it for compare. The isInit flag keeps spinner
 * callbacks, text-watcher totals and picker buttons inactive until loading finishes, and the
 * Calendar cal is shared by the pickers, formatTime and setEndTime. Tapping OK runs compare in
 * edit mode, then postCont validates the form and calls the initParam and postAction hooks, and
 * postBack reports the outcome.
 */
package net.quavaro.hosting.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomDate;
import net.quavaro.hosting.common.custom.CustomDateInput;
import net.quavaro.hosting.common.custom.CustomInnerSpinner;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.common.custom.CustomSpinner;
import net.quavaro.hosting.entity.AlbumEntity;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.CheckPhoneUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.CtransUtil;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.SetButton;
import net.quavaro.hosting.utils.SharePreferenceUtils;
import net.quavaro.hosting.utils.StringUtils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;
import net.quavaro.hosting.whole.GroupingInfo;
import net.quavaro.hosting.whole.LoginResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 添加和编辑类的基类
 */
public class Add_Edit_ActivityBase extends ActivityBase implements CustomSpinner.onSpinnerListener, CustomInnerSpinner.onSpinnerListener {

    public EditText payNameInput, bankNumberInput, repairFeeInput;
    public EditText decorationTimeInput;
    public TextView whoDidLabel;
    public ImageView okBtn;
    /**
     * One shared picker serves both the start-date and signing-date buttons; nowChooseTime tells
     * onDatePickerClick which field the confirmed date is written to.
     */
    public DatePickerDialog datePickerDialog;
    public MenuDialog addeMenu;
    public MultipleDialog deployDialog;
    /**
     * storeSpinner, groupSpinner and the other form spinners are built in fillCont, and
     * advanceDaysSp is built in onCreate. The name string given to each constructor matches a case
     * label in onSpinnerClick, such as "store" or "contractYear".
     */
    public CustomSpinner storeSpinner, groupSpinner, hxSpinner, decorationSpinner, areaSpinner, addrSpinner, whichSp,
            contractYearSpinner, contractMonthSpinner, contractDaySpinner, contractPropertySpinner, payWaySpinner,
            bankSpinner, fixSpinner, advanceDaysSp;
    /**
     * beginTime and contractTime are date inputs split into year, month and day views; endTime is
     * written here only by setEndTime and by getFullBack.
     */
    public CustomDateInput beginTime, contractTime;
    public CustomDate endTime;
    /**
     * checkBlackList and postCont each rebuild postParams, so whichever of them ran last decides
     * what postBack.onPreStart logs. numberParams, fullParams and setParams are read here only by
     * the matching onPreStart log lines.
     */
    public HttpParams postParams, fullParams, numberParams, setParams;
    public EditText remarkInput;
    /**
     * The working calendar starts at the current moment. Each confirmed pick is written into it,
     * and setEndTime moves it to the computed end date, so formatTime and pickDate reflect the
     * last date written into it.
     */
    public Calendar cal = null;
    /**
     * Shown by postCont just before the submit hooks run, hidden by the response callbacks, and
     * dismissed in onDestroy.
     */
    public Dialog loadingShow;
    /**
     * The logged-in user is read once in onCreate; its real name fills the salesman labels in add
     * mode. The blacklist dialog calls FindUser again at tap time instead of using this field.
     */
    public UserEntity user;
    public boolean isEdit = false;                                                                      //是添加还是编辑 true 编辑  false 添加
    /**
     * A value of 1 sends a picked date to beginTime and recomputes the end date, and 2 sends it to
     * contractTime; with any other value the picked date still goes into cal but no field changes.
     */
    public int nowChooseTime = 0;
    /**
     * Holds the building value. The address menu callback in onCreate stores whichValueArr at the
     * reported position, but postCont overwrites it with whichSp.getValue() on every submit.
     */
    public String whichStr = "";
    /**
     * Guards against double submission. postCont sets it before calling the hooks and only
     * postBack clears it, so a valid tap made while a request is pending sends nothing.
     */
    public boolean ispost = false;
    /**
     * Parallel label and value lists: entry i of an ...Arr is the text the user sees, and entry i
     * of the matching ...ValueArr is the value handed to the same spinner. The reset methods clear
     * and refill these same list objects and then call notifyDataSetChanged on the spinner built
     * from them, rather than assigning new lists. deployCheckedArr holds "true" or "false" strings
     * aligned by index with deployArr.
     */
    public ArrayList<String> storeArr = new ArrayList<>(), storeValueArr = new ArrayList<>(), groupArr = new ArrayList<>(), groupValueArr = new ArrayList<>(),
            hxArr = new ArrayList<>(), hxValueArr = new ArrayList<>(), decorationArr = new ArrayList<>(), decorationValueArr = new ArrayList<>(),
            areaArr = new ArrayList<>(), areaValueArr = new ArrayList<>(), addrArr = new ArrayList<>(),
            addrValueArr = new ArrayList<>(), whichArr = new ArrayList<>(), whichValueArr = new ArrayList<>(),
            deployArr = new ArrayList<>(), deployValueArr = new ArrayList<>(),
            deployCheckedArr = new ArrayList<>(), contractYearArr = new ArrayList<>(),
            contractYearValueArr = new ArrayList<>(), contractMonthArr = new ArrayList<>(), contractMonthValueArr = new ArrayList<>(),
            contractDayArr = new ArrayList<>(), contractDayValueArr = new ArrayList<>(), contractPropertyArr = new ArrayList<>(),
            contractPropertyValueArr = new ArrayList<>(), payWayArr = new ArrayList<>(), payWayValueArr = new ArrayList<>(),
            bankArr = new ArrayList<>(), bankValueArr = new ArrayList<>(), increaseArr = new ArrayList<>(), increaseValueArr = new ArrayList<>(),
            increaseWayArr = new ArrayList<>(), increaseWayValueArr = new ArrayList<>(), fixArr = new ArrayList<>(), fixValueArr = new ArrayList<>();
    public List<String> listName = new ArrayList<>();
    public List<String> listValue = new ArrayList<>();
    /**
     * Collects the views that failed the last postCont check. Each one gets the red background,
     * and the first one decides where the form scrolls.
     */
    public ArrayList<View> errorArr = new ArrayList<>();
    /**
     * Gates every onSpinnerClick branch, the price totals in the watchers and the picker buttons.
     * It is true from the start in add mode, and getSetBack sets it again. In edit mode it turns
     * true one second after getFullBack has filled the form, so the setText and showValue calls
     * made while filling cause no recomputation.
     */
    public boolean isInit = false;
    /**
     * ButterKnife.bind in onCreate binds these to the same view IDs that beginTime is constructed
     * with. The watchers in initAction use them to clear the start-date preset highlight when the
     * text changes while a field has focus.
     */
    @BindView(R.id.beginYear)
    EditText beginYear;
    @BindView(R.id.beginMonth)
    EditText beginMonth;
    @BindView(R.id.beginDay)
    EditText beginDay;
    /**
     * Used only to post the delayed isInit switch at the end of getFullBack.
     */
    private Handler mHandler = new Handler();
    /**
     * The digit count of the editable number part, taken from the "places" field of a code
     * response. It sets the LengthFilter on numberInput and the minimum length checked in
     * postCont. It stays 0 until a response supplies a non-empty value, and the number callback
     * sets it to 1 when the store has no prefix.
     */
    private int maxNumber = 0;
    /**
     * codeid comes from the "code" object of the configuration and number responses. houseId is
     * the record id read from the intent in edit mode.
     */
    public String codeid = "", houseId = "";
    /**
     * Also selects which endpoint the onPreStart logs name, whether postBack returns result code 9
     * instead of 8, and which deposit field getFullBack reads.
     */
    public boolean isShare = false;                                                                              //是否是合作房源
    @BindView(R.id.starttime_selection_1)
    TextView starttime_selection_1;
    @BindView(R.id.starttime_selection_2)
    TextView starttime_selection_2;
    @BindView(R.id.starttime_selection_3)
    TextView starttime_selection_3;
    @BindView(R.id.starttime_selection_4)
    TextView starttime_selection_4;
    /**
     * Set to "1" or "0" by the regenerate-expense dialog on the OK button. It stays empty if that
     * dialog never appears.
     */
    public String isReset = "";
    /**
     * compare sets this to 1 whenever a tracked field differs from the loaded originals. No code
     * here lowers it again, so once it is raised the prompt appears on every later OK tap.
     */
    private int flag = 0;
    /**
     * compare moves this from "0" to "1" together with flag; like flag, it is never lowered here.
     */
    public String isUpdate = "0";
    /**
     * Generated once in onCreate by RandomUtils.random32 and kept for the whole life of the
     * activity.
     */
    public String randomStr = "";
    private String advanceDay = "";
    /**
     * ll_tiqian_day holds the advance-day spinner and is toggled by isFixedDay in both
     * configuration callbacks. ll_group is assigned in fillCont and toggled by resetGroup and
     * showGroupValue.
     */
    public LinearLayout ll_tiqian_day, ll_group;
    public ScrollView scrollView;
    /**
     * Filled by addBitmapFromUrl, one AlbumEntity per accepted URL.
     */
    public ArrayList<AlbumEntity> postImgArr1 = new ArrayList<>();
    public ArrayList<String> imgUrlArr = new ArrayList<>();
    private DatePickerDialog paytimePick;
    //是否固定天数
    private String isFixedDay;

    //编辑时加载的原始数据
    private String hostingDepositMoney, depositMoney, vacancyTime, joePrice, fitmentDate, fitmentMoney, custodyMoney, hostingCreatetime, contractYear, contractMonth,
            contractDay, hostingEndtime, signingTime, hostingContractType, paymentMethod, paragraphName, bankType, bankNumber, addAppoint, addType, addMoney, paytimeStr;
    /**
     * Mirrors whether the settings show the repairOption row. While it is true, setEndTime reads
     * fixSpinner to choose its day arithmetic.
     */
    private boolean isFix = false;

    @BindView(R.id.constract_selection_1)
    TextView constract_selection_1;
    @BindView(R.id.constract_selection_2)
    TextView constract_selection_2;
    @BindView(R.id.constract_selection_3)
    TextView constract_selection_3;
    @BindView(R.id.constract_selection_4)
    TextView constract_selection_4;
    @BindView(R.id.vacancy_selection_1)
    TextView vacancy_selection_1;
    @BindView(R.id.vacancy_selection_2)
    TextView vacancy_selection_2;
    @BindView(R.id.vacancy_selection_3)
    TextView vacancy_selection_3;
    @BindView(R.id.vacancy_selection_4)
    TextView vacancy_selection_4;
    @BindView(R.id.payway_selection_1)
    TextView payway_selection_1;
    @BindView(R.id.payway_selection_2)
    TextView payway_selection_2;
    @BindView(R.id.payway_selection_3)
    TextView payway_selection_3;
    @BindView(R.id.payway_selection_4)
    TextView payway_selection_4;
    @BindView(R.id.free_selection_1)
    TextView free_selection_1;
    @BindView(R.id.free_selection_2)
    TextView free_selection_2;
    @BindView(R.id.free_selection_3)
    TextView free_selection_3;
    @BindView(R.id.free_selection_4)
    TextView free_selection_4;
    /**
     * Records which pay-way preset button (1 to 4) started the latest pay-way change, or 0 for
     * none. The "payWay" branch of onSpinnerClick reads it to highlight that button and then
     * resets it.
     */
    private int selectionNum = 0;
    /**
     * Works the same way for the four contract-length presets, and is read and reset by the
     * "contractYear" branch.
     */
    private int selectionYear = 0;
    /**
     * The store value from the add-mode configuration, under the key "stroeid"; fillCont
     * preselects it in storeSpinner. It stays empty in edit mode, where the saved store is shown
     * instead.
     */
    private String stroeid = "";


    /**
     * Requires an "isEdit" extra; in edit mode a "houseId" extra is needed too. The order matters:
     * the date fields and intGroup come before the main views are looked up, initAction attaches
     * watchers to those views, and only then does the load hook run, so that its response finds
     * every view already in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whole_add_edit_activity);
        ButterKnife.bind(this);
        user = Find_User_Company_Utils.FindUser();
        Bundle bundle = getIntent().getExtras();
        // getExtras() and getString("isEdit") are used without null checks, so starting the
        // activity without that extra throws. The comparison is exact, so only the string "true"
        // selects edit mode.
        if (bundle.getString("isEdit").equals("true")) {
            isEdit = true;
            isInit = false;
            // Without an id no record can be loaded, so the activity shows a toast and closes. The
            // return stops the rest of onCreate from running after finish.
            if (bundle.getString("houseId") == null) {
                Ctoast.show("读取ID信息出错，请刷新重试", Toast.LENGTH_LONG);
                finish();
                return;
            }
            houseId = bundle.getString("houseId");
        } else {
            isEdit = false;
            // Add mode has nothing to load first, so the listeners work right away.
            isInit = true;
        }
        randomStr = RandomUtils.random32();
        // cal starts at the current moment: setformatTime derives tomorrow from it and
        // contractTime takes today's date from it through formatTime.
        cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        loadingShow = new Loading(this, R.style.MyDialog);
        ImageView backBtn = (ImageView) findViewById(R.id.backbtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SetButton.setView(backBtn, this, R.color.light_bule_backgroud, R.color.bottomTxtHighLight);
        okBtn = (ImageView) findViewById(R.id.okbtn);
        //确定
        okBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the button while the tap is handled. The validation-error path in
                // postCont and each postBack outcome set it back to blue_base.
                okBtn.setBackgroundColor(getResources().getColor(R.color.bottomTxtHighLight));
                if (isEdit) {
                    Clog.log("编辑");
                    // compare has to run before flag is tested, because it is the only code that
                    // raises flag.
                    compare();
                    if (flag == 1) {

                        // Asks whether the expense data should be regenerated. Both buttons
                        // submit: confirm records isReset "1" and cancel records "0" before
                        // postCont. Closing the dialog any other way submits nothing.
                        AlertDialog.Builder builder = new AlertDialog.Builder(Add_Edit_ActivityBase.this);
                        builder.setTitle("提示");
                        builder.setMessage("您修改了托管信息 是否重新生成支出数据");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                isReset = "1";
                                postCont();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                isReset = "0";
                                postCont();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } else {
                        postCont();
                    }

                } else {
                    postCont();
                }
            }
        });
        // The start date defaults to tomorrow and the signing date to today. The end date shows
        // the " - - " placeholder until setEndTime or getFullBack fills it.
        beginTime = new CustomDateInput(this, this, R.id.beginYear, R.id.beginMonth, R.id.beginDay);
        beginTime.setDate(setformatTime());
        //结束时间默认前面空着
        endTime = new CustomDate(this, this, R.id.endYear, R.id.endMonth, R.id.endDay);
        endTime.setDate(" - - ");
        contractTime = new CustomDateInput(this, this, R.id.signYear, R.id.signMonth, R.id.signDay);
        contractTime.setDate(formatTime());
        //配置提前日下拉
        ArrayList<String> arr1 = new ArrayList<>();
        ArrayList<String> arr2 = new ArrayList<>();
        //设置下拉提前日
        for (int i = 0; i < 31; i++) {
            // Entries run from 0 to 30, with the same text as label and value.
            // advanceDaysSp.showValue later selects one by the "hostingTime" or "remark3" string.
            arr1.add(String.valueOf(i));
            arr2.add(String.valueOf(i));
        }
        advanceDaysSp = new CustomSpinner(this, R.id.advanceDaysSpinner, this, arr1, arr2, "advanceday");
        // intGroup has to run here: it creates payTime and the optional layouts that both
        // configuration callbacks toggle.
        intGroup();
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        numberLabel = (TextView) findViewById(R.id.numberLabel);
        numberInput = (CustomInput) findViewById(R.id.numberInput);

        ll_tiqian_day = (LinearLayout) findViewById(R.id.ll_tiqian_day);
        salesManLabel = (TextView) findViewById(R.id.salesmanLabel);
        landlordInput = (CustomInput) findViewById(R.id.landlordInput);
        phoneInput = (CustomInput) findViewById(R.id.main_phone);
        phoneInput_other = (CustomInput) findViewById(R.id.other_phone);
        otherPhoneInput = (EditText) findViewById(R.id.otherPhoneInput);
        qqInput = (EditText) findViewById(R.id.qqInput);
        repairFeeInput = (EditText) findViewById(R.id.maintenanceFund);
        idCardInput = (CustomInput) findViewById(R.id.idCardInput);
        houseNumberInput = (CustomInput) findViewById(R.id.houseNumberInput);
        measureInput = (CustomInput) findViewById(R.id.measureInput);
        waterInput = (EditText) findViewById(R.id.waterInput);
        gasInput = (EditText) findViewById(R.id.gasInput);
        electInput = (EditText) findViewById(R.id.electInput);
        depositInput = (CustomInput) findViewById(R.id.depositInput);
        tPriceInput = (CustomInput) findViewById(R.id.tvInputJoePrice);


        forRentTimeInput = (CustomInput) findViewById(R.id.forRentTimeInput);

        totalTPriceLabel = (TextView) findViewById(R.id.totalTPriceLabel);
        decorationTimeInput = (EditText) findViewById(R.id.decorationTimeInput);
        totalDecorationPriceLabel = (TextView) findViewById(R.id.totalDecorationPriceLabel);
        payNameInput = (EditText) findViewById(R.id.payNameInput);
        bankNumberInput = (EditText) findViewById(R.id.bankNumberInput);
        whoDidLabel = (TextView) findViewById(R.id.whoDidLabel);
        // The menu reports a position that is looked up in whichValueArr; the callback sets only
        // whichStr.
        addeMenu = new MenuDialog(this, R.style.HoloNotice, new MenuDialog.menuDialogInterface() {
            @Override
            public void onMenuClick(String keyword, int position) {
                whichStr = whichValueArr.get(position);
            }
        });
        remarkInput = (EditText) findViewById(R.id.remarkInput);
        deployLabel = (TextView) findViewById(R.id.deployLabel);
        // The multiple-choice and date dialogs are created once and reused; onMultipleClick and
        // onDatePickerClick read their state after each confirmation.
        deployDialog = new MultipleDialog(this, R.style.HoloNotice, onMultipleClick);
        datePickerDialog = new DatePickerDialog(this, R.style.HoloNotice, onDatePickerClick);

        //自己页面的设置
        initUISelf();
        // initAction has to follow the view lookups above, because it attaches watchers and click
        // listeners to tPriceInput, forRentTimeInput, decorationTimeInput and deployLabel.
        initAction();
        // Only one load path runs; each is an empty hook here, and its response is handled by
        // getFullBack or getSetBack.
        if (isEdit) {
            getFullCont();
        } else {
            getSet();
        }
        //监听身份证输入 输入完成后 检查是否有黑名单
        idCardInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The check runs only when focus leaves the field. An empty field gets a warning
                // toast instead of a request.
                if (!hasFocus) {
                    Clog.log("失去焦点  开始检查是否为黑名单");
                    if (!"".equals(idCardInput.getText().toString())) {
                        checkBlackList("idcard");
                    } else {
                        Ctoast.show("身份证输入有误！", Toast.LENGTH_SHORT);
                    }

                }
            }
        });
        //检查手机号
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A number that fails CheckPhoneUtil.isMobileNO gets a toast and no request; a
                // valid one starts a blacklist check of type "phone".
                if (!hasFocus) {
                    //验证 手机号 输入完成后，输入框失去焦点的时候，判断输入的手机号是否合法
                    if (!CheckPhoneUtil.isMobileNO(phoneInput.getText().toString())) {
                        Ctoast.show("手机号码格式不正确，请重新输入！", Toast.LENGTH_SHORT);
                    } else {
                        checkBlackList("phone");
                    }
                }
            }
        });
    }

    //黑名单检查结果
    private HttpCallBack checkBlackBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            // Logs the parameters that checkBlackList has just rebuilt into the shared postParams.
            Clog.log("start:" + App.siteUrl + "hostingController/getBlackOrder.action" + postParams.getUrlParams().toString());
        }

        @Override
        public void onSuccess(final String t) {
            super.onSuccess(t);
            Clog.log("黑名单：" + t);
            try {
                // A "msg" of exactly "1" marks a blacklist hit. Any other value, or a missing key
                // (optString returns an empty string), leaves the form alone, and an unparseable
                // response is only printed.
                if ("1".equals(new JSONObject(t).optString("msg"))) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Add_Edit_ActivityBase.this);
                    builder.setTitle("提示");
                    builder.setMessage("此人为黑名单，确定继续吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            //只有管理员可以继续录入
                            if (!Find_User_Company_Utils.FindUser().getLoginname().equals("admin")) {
                                // The login name is read again through FindUser at tap time. Any
                                // name other than "admin" gets this toast, and finish discards the
                                // unsaved form.
                                Ctoast.show("您不能继续录入该黑名单客户的信息，只有管理员账号才可以继续录入,请联系管理员。", Toast.LENGTH_SHORT);
                                finish();
                            }
                        }
                    });
                    builder.setNegativeButton("查看详情", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // The raw response string is passed whole under "data" to
                            // Blacklist_Detail_Activity. A non-admin user also loses this form,
                            // because finish runs after the detail screen is launched.
                            Bundle bundle = new Bundle();
                            bundle.putString("data", t);
                            ActUtil.add_activity(Add_Edit_ActivityBase.this, Blacklist_Detail_Activity.class, bundle, 1, false, 7);
                            if (!Find_User_Company_Utils.FindUser().getLoginname().equals("admin")) {
                                finish();
                            }
                        }
                    });
                    builder.create().show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // A network failure only shows the generic toast; the form stays open and usable.
            Ctoast.showNetWrong();
        }
    };

    /**
     * Sends the ID card text when type is "idcard" and the phone text otherwise, both under the
     * same "idcard" parameter. The guard passes when either field has text, so one field may be
     * empty while the other is checked. The random "n" query value makes every request URL
     * different.
     */
    public void checkBlackList(String type) {
        if (!"".equals(idCardInput.getText().toString()) || !"".equals(phoneInput.getText().toString())) {
            postParams = new HttpParams();
            Clog.log("idcard:" + idCardInput.getText().toString());
            postParams.put("idcard", type.equals("idcard") ? idCardInput.getText().toString() : phoneInput.getText().toString());
            // The parameters, the current time in milliseconds and a fresh RandomUtils.random32
            // string go to PostUtil.postDefultStr before the request is sent.
            PostUtil.postDefultStr(postParams, System.currentTimeMillis() + "", RandomUtils.random32(), this);
            Core.getKJHttp().post(App.siteUrl + "hostingController/getBlackOrder.action?n=" + Math.random(), postParams, checkBlackBack);
        }
    }

    /**
     * Empty hook, called in onCreate after all views are found and before initAction, for
     * screen-specific setup.
     */
    public void initUISelf() {

    }

    /**
     * Wires the date buttons, the configuration label and the text watchers; the button handlers
     * do nothing until isInit is true.
     */
    private void initAction() {
        findViewById(R.id.beginBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking a date by hand clears the start-date preset highlight, since the new
                // date may match no preset.
                if (isInit) {
                    setSelection(null, starttime_selection_1, starttime_selection_2, starttime_selection_3, starttime_selection_4);
                    nowChooseTime = 1;
                    pickDate();
                }
            }
        });
        findViewById(R.id.contractBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isInit) {
                    nowChooseTime = 2;
                    pickDate();
                }
            }
        });
        // The dialog is rebuilt from the current deploy lists each time, so deployCheckedArr
        // decides which items appear ticked. In edit mode that includes the flags set from the
        // saved houseConfigId.
        deployLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isInit) {
                    deployDialog.init(deployArr, deployValueArr, deployCheckedArr, false);
                    deployDialog.show();
                }
            }
        });

        beginDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The isFocused check limits clearing to edits made while this field has focus, so
                // dates written by the preset buttons do not always clear their own highlight.
                if (beginDay.isFocused()) {
                    //把按钮清空
                    setSelection(null, starttime_selection_1, starttime_selection_2, starttime_selection_3, starttime_selection_4);
                }
            }
        });
        beginMonth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (beginMonth.isFocused()) {
                    //把按钮清空
                    setSelection(null, starttime_selection_1, starttime_selection_2, starttime_selection_3, starttime_selection_4);
                }
            }
        });
        beginYear.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (beginYear.isFocused()) {
                    //把按钮清空
                    setSelection(null, starttime_selection_1, starttime_selection_2, starttime_selection_3, starttime_selection_4);
                }
            }
        });
        // Two totals depend on the price: totalTPriceLabel = price × forRentTimeInput / 30, and
        // totalDecorationPriceLabel = price × decorationTimeInput / 30, each rounded by
        // CtransUtil.round. For example, a price of 3000 and 15 days give 3000 × 15 / 30 = 1500. A
        // total changes only when both texts pass StringUtils.isNumber; otherwise the old value
        // stays.
        tPriceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text removes the red error background that postCont set.
                if (tPriceInput.getText().length() > 0) {
                    tPriceInput.setBackgroundResource(R.drawable.post_input);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // isInit is false while getFullBack fills the form, so the totals loaded from the
                // record are shown as saved instead of being recomputed.
                if (isInit) {
                    if (StringUtils.isNumber(s.toString()) && StringUtils.isNumber(forRentTimeInput.getText().toString())) {
                        Float result = Float.parseFloat((s.toString())) * Float.parseFloat(forRentTimeInput.getText().toString()) / 30;
                        totalTPriceLabel.setText(CtransUtil.round("" + result));
                    }
                    if (StringUtils.isNumber(s.toString()) && StringUtils.isNumber(decorationTimeInput.getText().toString())) {
                        Float result = Float.parseFloat((s.toString())) * Float.parseFloat(decorationTimeInput.getText().toString()) / 30;
                        totalDecorationPriceLabel.setText(CtransUtil.round("" + result));
                    }
                }
            }
        });
        forRentTimeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (forRentTimeInput.getText().length() > 0) {
                    forRentTimeInput.setBackgroundResource(R.drawable.post_input);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //手动输入时去掉按钮选定状态
                if (forRentTimeInput.isFocused()) {
                    setSelection(null, free_selection_1, free_selection_2, free_selection_3, free_selection_4);
                }

                // Mirrors the price watcher for the free-period days; only totalTPriceLabel
                // depends on this field. For example, 45 days at a price of 2000 give 2000 × 45 /
                // 30 = 3000.
                if (isInit && StringUtils.isNumber(s.toString()) && StringUtils.isNumber(tPriceInput.getText().toString())) {
                    Float result = Float.parseFloat((s.toString())) * Float.parseFloat(tPriceInput.getText().toString()) / 30;
                    totalTPriceLabel.setText(CtransUtil.round("" + result));
                }

            }
        });
        decorationTimeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //自动去掉按钮选定状态
                if (decorationTimeInput.isFocused()) {
                    setSelection(null, vacancy_selection_1, vacancy_selection_2, vacancy_selection_3, vacancy_selection_4);
                }
                if (decorationTimeInput.getText().length() > 0) {
                    decorationTimeInput.setBackgroundResource(R.drawable.post_input);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the price watcher for the decoration days; for example, 60 days at a
                // price of 1500 put 1500 × 60 / 30 = 3000 into totalDecorationPriceLabel.
                if (isInit && StringUtils.isNumber(s.toString()) && StringUtils.isNumber(tPriceInput.getText().toString())) {
                    Float result = Float.parseFloat((s.toString())) * Float.parseFloat(tPriceInput.getText().toString()) / 30;
                    totalDecorationPriceLabel.setText(CtransUtil.round("" + result));
                }
            }
        });
    }


    //获取添加时的配置信息，由子类实现
    public void getSet() {
    }

    //获取编辑时的完整信息，由子类实现
    public void getFullCont() {
    }

    /**
     * The dialogs are dismissed as the activity is destroyed, so that Android does not report a
     * leaked window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingShow != null) {
            loadingShow.dismiss();
        }
        if (datePickerDialog != null) {
            datePickerDialog.dismiss();
        }
        if (addeMenu != null) {
            addeMenu.dismiss();
        }
        if (deployDialog != null) {
            deployDialog.dismiss();
        }
    }

    /**
     * //自动算入合同结束时间
     */
    private void setEndTime() {
        //年 月 日都为空时不计算
        if (contractYearSpinner.getValue().equals("") && contractMonthSpinner.getValue().equals("") && contractDaySpinner.getValue().equals("")) {
            endTime.setDate(" - - ");
        } else {
            // Adds the contract length to the start date inside cal and writes the result to
            // endTime through formatTime. As a side effect cal keeps the end date, so the next
            // pickDate opens on it.
            Long millTime = Long.valueOf(Ctime.toMill(beginTime.getDate()));
            int calYear = Integer.parseInt(contractYearSpinner.getValue().equals("") ? "0" : contractYearSpinner.getValue());
            int calMonth = Integer.parseInt(contractMonthSpinner.getValue().equals("") ? "0" : contractMonthSpinner.getValue());
            Clog.log("选择的天数：" + contractDaySpinner.getValue());
            int calday = Integer.parseInt(contractDaySpinner.getValue().equals("") ? "0" : contractDaySpinner.getValue());
            // The start date is rebuilt from its three parts and parsed. If parsing fails, the
            // placeholder is shown and cal is left unchanged.
            Date beginDate = ConverToDate(beginTime.getYear() + "-" + beginTime.getMonth() + "-" + beginTime.getDay());
            if (beginDate == null) {
                endTime.setDate(" - - ");
                return;
            }
            // Years and months are added before days, so any month-end clamping happens first: a
            // start on the 31st plus one month lands on the last day of a shorter month, and the
            // days are then added from there.
            cal.setTime(beginDate);
            cal.add(Calendar.YEAR, calYear);
            cal.add(Calendar.MONTH, calMonth);
            Clog.log("calday:" + calday + "开始：" + beginTime.getDay());
            // The −1 makes the end the day before the anniversary: a start on the 15th with 1
            // year, 0 months and 0 days ends on the 14th of the same month a year later. With
            // isFix set and fix value "2", the day step becomes calYear × 10 + days − 1 instead;
            // for example, 2 years and 5 days add 2 × 10 + 5 − 1 = 24 days after the year and
            // month step.
            if (isFix) {
                if (fixSpinner.getValue().equals("2")) {
                    cal.add(Calendar.DAY_OF_YEAR, calYear * 10 + calday - 1);
                } else {
                    cal.add(Calendar.DATE, calday - 1);
                }
            } else {
                cal.add(Calendar.DATE, calday - 1);
            }
            Clog.log("-----cal---day:" + cal.get(Calendar.DAY_OF_MONTH));
            endTime.setDate(formatTime());
        }
    }

    /**
     * Parses yyyy-MM-dd with a new SimpleDateFormat on each call and returns null when a
     * ParseException occurs. Default lenient parsing also accepts unpadded parts such as "3" for
     * the month.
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
     * Two strings that parse to the same day count as equal. If either does not parse, or b is
     * null, it falls back to a.equals(b), so a null b is unequal. a must not be null.
     */
    private boolean isSameDate(String a, String b) {
        Date dateA = ConverToDate(a);
        Date dateB = b == null ? null : ConverToDate(b);
        if (dateA != null && dateB != null) {
            return dateA.equals(dateB);
        }
        return a.equals(b);
    }

    /**
     * Every report is ignored until isInit is true. Names with no branch, as well as "group",
     * "advanceday", "increase" and "increaseWay", do nothing here.
     */
    @Override
    public void onSpinnerClick(String sname, String svalue) {
        if (isInit) {
            switch (sname) {
                case "store":
                    //选择新的店后  重置当前店下的号码
                    if (!svalue.equals("")) {
                        getNumber();
                        //重置分组
                        resetGroup();
                    } else {
                        Ctoast.show("您还没有设置店面，请设置后再操作。", Toast.LENGTH_SHORT);
                    }
                    break;
                case "area":
                    // A new area means a new set of addresses, so resetAddr rebuilds the address
                    // list from the area spinner's position.
                    resetAddr();
                    break;
                case "contractYear":
                    // selectionYear is non-zero only when a contract preset button caused this
                    // change, and then that button is highlighted; a manual pick clears all four.
                    // Resetting it to 0 keeps the next manual pick from being taken for a preset.
                    // Either way the end date is recomputed.
                    if (selectionYear == 1) {
                        //设置下方按钮为选中状态
                        setSelection(constract_selection_1, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                    } else if (selectionYear == 2) {
                        setSelection(constract_selection_2, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                    } else if (selectionYear == 3) {
                        setSelection(constract_selection_3, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                    } else if (selectionYear == 4) {
                        setSelection(constract_selection_4, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                    } else {
                        setSelection(null, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                    }
                    selectionYear = 0;
                    setEndTime();
                    break;
                case "contractMonth":
                    //选择年和月后 + 天 自动推算合同结束时间
                    setSelection(null, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                    //自动算入合同结束时间
                    setEndTime();
                    break;
                case "contractDay":
                    //选择年和月的天后重新计算
                    setSelection(null, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                    setEndTime();
                    break;
                case "payWay":
                    // Same pattern as the contract presets: selectionNum picks which pay-way
                    // button to highlight, and is then reset.
                    if (selectionNum == 1) {
                        //设置下方按钮为选中状态
                        setSelection(payway_selection_1, payway_selection_1, payway_selection_2, payway_selection_3, payway_selection_4);
                    } else if (selectionNum == 2) {
                        setSelection(payway_selection_2, payway_selection_1, payway_selection_2, payway_selection_3, payway_selection_4);
                    } else if (selectionNum == 3) {
                        setSelection(payway_selection_3, payway_selection_1, payway_selection_2, payway_selection_3, payway_selection_4);
                    } else if (selectionNum == 4) {
                        setSelection(payway_selection_4, payway_selection_1, payway_selection_2, payway_selection_3, payway_selection_4);
                    } else {
                        setSelection(null, payway_selection_1, payway_selection_2, payway_selection_3, payway_selection_4);
                    }
                    selectionNum = 0;
                    break;
                case "fix":
                    // The fix value changes setEndTime's day arithmetic when isFix is set, so the
                    // end date is recomputed.
                    setEndTime();
                    break;
                case "group":
                    break;
                case "advanceday":
                    break;
                case "increase":
                    break;
                case "increaseWay":
                    break;
            }
        }

    }

    /**
     * 重置分组
     */
    private void resetGroup() {
        // Rebuilds the groups from the LoginResult stored through SharePreferenceUtils, keeping
        // only groupings whose storeid equals the selected store value. If no group is found, the
        // row is hidden and the spinner value is cleared. The stored result must exist, while its
        // grouping list may be null or empty. ll_group and groupSpinner are assigned in fillCont,
        // so this only works after fillCont has run.
        groupArr.clear();
        groupValueArr.clear();
        LoginResult result = SharePreferenceUtils.getObject(this, LoginResult.class);
        ArrayList<GroupingInfo> groupingInfoArrayList = (ArrayList<GroupingInfo>) result.grouping;
        //有分组数据才设置
        if (groupingInfoArrayList != null && groupingInfoArrayList.size() > 0) {
            for (int i = 0; i < groupingInfoArrayList.size(); i++) {
                if (storeSpinner.getValue().equals(groupingInfoArrayList.get(i).storeid)) {
                    for (int k = 0; k < groupingInfoArrayList.get(i).groupinglist.size(); k++) {
                        groupArr.add(groupingInfoArrayList.get(i).groupinglist.get(k).groupingname);
                        groupValueArr.add(groupingInfoArrayList.get(i).groupinglist.get(k).groupingid);
                    }
                }
            }
        }
        if (groupArr.size() > 0) {
            //显示
            ll_group.setVisibility(View.VISIBLE);
        } else {
            groupSpinner.setValue("");
            //隐藏
            ll_group.setVisibility(View.GONE);
        }
        groupSpinner.notifyDataSetChanged();
    }

    //显示分组的值
    private void showGroupValue(String value) {
        // value is a group name, not an id. The first pass keeps the id and store of the last
        // grouping whose name equals it. The second pass lists every group of that store, and the
        // id is then selected. If no name matches, the lists stay empty but the row is still
        // shown. An empty value hides the row. Unlike resetGroup, this reads the grouping list
        // without a null check.
        if (!TextUtils.isEmpty(value)) {
            String groupid = "";
            String storeid = "";
            groupArr.clear();
            groupValueArr.clear();
            LoginResult result = SharePreferenceUtils.getObject(this, LoginResult.class);
            ArrayList<GroupingInfo> groupingInfoArrayList = (ArrayList<GroupingInfo>) result.grouping;
            for (int i = 0; i < groupingInfoArrayList.size(); i++) {
                for (int k = 0; k < groupingInfoArrayList.get(i).groupinglist.size(); k++) {
                    if (value.equals(groupingInfoArrayList.get(i).groupinglist.get(k).groupingname)) {
                        groupid = groupingInfoArrayList.get(i).groupinglist.get(k).groupingid;
                        storeid = groupingInfoArrayList.get(i).storeid;
                    }
                }
            }
            //拿到选中项的店面ID后   去渲染这个店面下的配置
            if (!TextUtils.isEmpty(storeid)) {
                for (int i = 0; i < groupingInfoArrayList.size(); i++) {
                    if (storeid.equals(groupingInfoArrayList.get(i).storeid)) {
                        for (int k = 0; k < groupingInfoArrayList.get(i).groupinglist.size(); k++) {
                            groupArr.add(groupingInfoArrayList.get(i).groupinglist.get(k).groupingname);
                            groupValueArr.add(groupingInfoArrayList.get(i).groupinglist.get(k).groupingid);
                        }
                    }
                }
            }
            //显示
            ll_group.setVisibility(View.VISIBLE);
            groupSpinner.notifyDataSetChanged();
            groupSpinner.showValue(groupid);
        } else {
            ll_group.setVisibility(View.GONE);
        }
    }

    private void fillCont() {
        // Builds every form spinner over the shared lists and fills it. Each spinner has to exist
        // before its reset runs, because the reset calls notifyDataSetChanged on it. Both
        // configuration callbacks call this, so each response creates new spinner objects.
        storeSpinner = new CustomSpinner(this, R.id.storeSpinner, this, storeArr, storeValueArr, "store");
        groupSpinner = new CustomSpinner(this, R.id.groupSpinner, this, groupArr, groupValueArr, "group");
        ll_group = (LinearLayout) findViewById(R.id.ll_group);
        // resetStore runs before showValue so the value lookup has a filled list. stroeid is empty
        // unless the add-mode configuration supplied one.
        resetStore();
        if (stroeid != null) {
            storeSpinner.showValue(stroeid);
        }
        hxSpinner = new CustomSpinner(this, R.id.hxSpinner, this, hxArr, hxValueArr, "hx");
        resetHx();
        decorationSpinner = new CustomSpinner(this, R.id.decorationSpinner, this, decorationArr, decorationValueArr, "decoration");
        resetDecoration();
        // The area spinner has to be built and filled before the address spinner, because
        // resetAddr reads areaSpinner's position.
        areaSpinner = new CustomSpinner(this, R.id.areaSpinner, this, areaArr, areaValueArr, "area");
        resetArea();
        addrSpinner = new CustomSpinner(this, R.id.addrSpinner, this, addrArr, addrValueArr, "addr");
        resetAddr();
        whichSp = new CustomSpinner(this, R.id.whichSpinner, this, whichArr, whichValueArr, "which");
        resetWhich();
        contractYearSpinner = new CustomSpinner(this, R.id.contractYear, this, contractYearArr, contractYearValueArr, "contractYear");
        resetContractYear();
        contractMonthSpinner = new CustomSpinner(this, R.id.contractMonth, this, contractMonthArr, contractMonthValueArr, "contractMonth");
        resetContractMonth();
        contractDaySpinner = new CustomSpinner(this, R.id.contractDay, this, contractDayArr, contractDayValueArr, "contractDay");
        resetContractDay();
        contractPropertySpinner = new CustomSpinner(this, R.id.contractPropertySpinner, this, contractPropertyArr, contractPropertyValueArr, "contractProperty");
        resetContractProperty();
        payWaySpinner = new CustomSpinner(this, R.id.payWaySpinner, this, payWayArr, payWayValueArr, "payWay");
        resetPayWay();
        bankSpinner = new CustomSpinner(this, R.id.bankSpinner, this, bankArr, bankValueArr, "bank");
        resetBank();
        fixSpinner = new CustomSpinner(this, R.id.fixSpinner, this, fixArr, fixValueArr, "fix");
        resetFix();
        // In add mode the current user is shown as salesman. In edit mode isInit is still false at
        // this point, and getFullBack fills both labels from the record.
        if (isInit) {
            salesManLabel.setText(user.getRealname());
            whoDidLabel.setText(user.getRealname());
        }
    }

    /**
     * 重置店面
     */
    private void resetStore() {
        // No blank entry is added, so the first store from the dictionary is the default.
        storeArr.clear();
        storeValueArr.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("store");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity storeEntity = tmpDicArr.get(i);
            storeArr.add(storeEntity.getDiname());
            storeValueArr.add(storeEntity.getDivalue());
        }
        storeSpinner.notifyDataSetChanged();
    }

    /**
     * The blank first entry lets postCont treat an empty value as "nothing chosen".
     */
    private void resetHx() {
        hxArr.clear();
        hxValueArr.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("houseType");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tmpEntity = tmpDicArr.get(i);
            hxArr.add(tmpEntity.getDiname());
            hxValueArr.add(tmpEntity.getDivalue());
        }
        hxArr.add(0, "");
        hxValueArr.add(0, "");
        hxSpinner.notifyDataSetChanged();
    }

    /**
     * Moves the "装修房" (decorated house) entry to position 0 so it becomes the default; the others
     * keep dictionary order. If several entries share that label, each is inserted at 0, so the
     * last one ends up first.
     */
    private void resetDecoration() {
        decorationArr.clear();
        decorationValueArr.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("decorate_type");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tmpEntity = tmpDicArr.get(i);
            if (tmpEntity.getDiname().equals("装修房")) {
                //默认装修房
                decorationArr.add(0, tmpEntity.getDiname());
                decorationValueArr.add(0, tmpEntity.getDivalue());
            } else {
                decorationArr.add(tmpEntity.getDiname());
                decorationValueArr.add(tmpEntity.getDivalue());
            }
        }
        decorationSpinner.notifyDataSetChanged();
    }

    /**
     * The blank first entry is the reason resetAddr subtracts one from the area position.
     */
    private void resetArea() {
        areaArr.clear();
        areaValueArr.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("area");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity areaEntity = tmpDicArr.get(i);
            areaArr.add(areaEntity.getDiname());
            areaValueArr.add(areaEntity.getDivalue());
        }
        areaArr.add(0, "");
        areaValueArr.add(0, "");
        areaSpinner.notifyDataSetChanged();
    }

    /**
     * Position 0 of areaSpinner is the blank entry from resetArea, so position p maps to
     * dictionary area p − 1; for example, position 3 reads findAll("area").get(2). Children whose
     * getParentId equals that area's getId are listed after a blank first entry. With the blank
     * area chosen, only the blank entry remains.
     */
    private void resetAddr() {
        addrArr.clear();
        addrValueArr.clear();
        listName.clear();
        listValue.clear();
        int parentSelect = areaSpinner.getSelection();
        if (areaSpinner.getSelection() != 0) {
            parentSelect--;
            DictEntity tmpDict = Find_Dic_Utils.findAll("area").get(parentSelect);
            String addrparentId = tmpDict.getId();
            ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findChildAll("area");
            for (int i = 0; i < tmpDicArr.size(); i++) {
                DictEntity addrEntity = tmpDicArr.get(i);
                if (addrEntity.getParentId().equals(addrparentId)) {
                    addrArr.add(addrEntity.getDiname());
                    addrValueArr.add(addrEntity.getDivalue());
                }
            }
        }
        addrArr.add(0, "");
        addrValueArr.add(0, "");
        addrSpinner.notifyDataSetChanged();
    }

    private void setAddeMenu(String keyword) {
        addrArr.clear();
        addrValueArr.clear();
        for (int n = 0; n < listName.size(); n++) {
            if (listName.get(n).indexOf(keyword) > -1) {
                addrArr.add(listName.get(n));
                addrValueArr.add(listValue.get(n));
            }
        }
        if (addrArr.size() < 1) {
            Ctoast.show("没有该地址，请重新输入", Toast.LENGTH_SHORT);
        }
    }


    private void resetWhich() {
    }

    /**
     * Position 0 holds "0", so dictionary year k sits at position k + 1. The contract preset
     * buttons select by position against this layout, and postCont treats "0" in all three length
     * spinners as missing.
     */
    private void resetContractYear() {
        contractYearArr.clear();
        contractYearValueArr.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("year");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tmpEntity = tmpDicArr.get(i);
            contractYearArr.add(tmpEntity.getDiname());
            contractYearValueArr.add(tmpEntity.getDivalue());
        }
        contractYearArr.add(0, "0");
        contractYearValueArr.add(0, "0");
        contractYearSpinner.notifyDataSetChanged();
    }

    /**
     * Same layout as the years: "0" first, then the dictionary months from position 1.
     */
    private void resetContractMonth() {
        contractMonthArr.clear();
        contractMonthValueArr.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("month");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tmpEntity = tmpDicArr.get(i);
            contractMonthArr.add(tmpEntity.getDiname());
            contractMonthValueArr.add(tmpEntity.getDivalue());
        }
        contractMonthArr.add(0, "0");
        contractMonthValueArr.add(0, "0");
        contractMonthSpinner.notifyDataSetChanged();
    }

    /**
     * Days 0 through 30, with the same text as label and value and no blank entry, so 0 is the
     * default.
     */
    private void resetContractDay() {
        contractDayArr.clear();
        contractDayValueArr.clear();
        for (int i = 0; i < 31; i++) {
            contractDayArr.add(i + "");
            contractDayValueArr.add(i + "");
        }
        contractDaySpinner.notifyDataSetChanged();
    }

    /**
     * The "新签合同" (new contract) entry moves to position 0 so it becomes the default.
     */
    private void resetContractProperty() {
        contractPropertyArr.clear();
        contractPropertyValueArr.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("contract_character");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tmpEntity = tmpDicArr.get(i);
            if (tmpEntity.getDiname().equals("新签合同")) {
                //默认新签
                contractPropertyArr.add(0, tmpEntity.getDiname());
                contractPropertyValueArr.add(0, tmpEntity.getDivalue());
            } else {
                contractPropertyArr.add(tmpEntity.getDiname());
                contractPropertyValueArr.add(tmpEntity.getDivalue());
            }
        }
        contractPropertySpinner.notifyDataSetChanged();
    }

    /**
     * The "季付" (quarterly payment) entry moves to position 0 so it becomes the default; the
     * pay-way preset buttons later match against these labels.
     */
    private void resetPayWay() {
        payWayArr.clear();
        payWayValueArr.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("fz_payment_methods");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tmpEntity = tmpDicArr.get(i);
            if (tmpEntity.getDiname().equals("季付")) {
                //默认季付
                payWayArr.add(0, tmpEntity.getDiname());
                payWayValueArr.add(0, tmpEntity.getDivalue());
            } else {
                payWayArr.add(tmpEntity.getDiname());
                payWayValueArr.add(tmpEntity.getDivalue());
            }
        }
        payWaySpinner.notifyDataSetChanged();
    }

    /**
     * The blank first entry lets the bank remain unselected.
     */
    private void resetBank() {
        bankArr.clear();
        bankValueArr.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("bank");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tmpEntity = tmpDicArr.get(i);
            bankArr.add(tmpEntity.getDiname());
            bankValueArr.add(tmpEntity.getDivalue());
        }
        bankArr.add(0, "");
        bankValueArr.add(0, "");
        bankSpinner.notifyDataSetChanged();
    }

    private void resetIncrease() {
        increaseArr.clear();
        increaseValueArr.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("add_appoint");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tmpEntity = tmpDicArr.get(i);
            increaseArr.add(tmpEntity.getDiname());
            increaseValueArr.add(tmpEntity.getDivalue());
        }
        increaseArr.add(0, "");
        increaseValueArr.add(0, "");
    }

    private void resetIncreaseWay() {
        increaseWayArr.clear();
        increaseWayValueArr.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("add_type");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tmpEntity = tmpDicArr.get(i);
            if (!tmpEntity.getDiname().equals("不规则递增")) {
                increaseWayArr.add(tmpEntity.getDiname());
                increaseWayValueArr.add(tmpEntity.getDivalue());
            }
        }
    }

    /**
     * Three fixed options: "" (blank), "第一条" with value "1" and "第二条" with value "2". getFullBack
     * selects by position, mapping "" to 0, "1" to 1 and any other value to 2.
     */
    private void resetFix() {
        fixArr.clear();
        fixValueArr.clear();
        fixArr.add("");
        fixArr.add("第一条");
        fixArr.add("第二条");
        fixValueArr.add("");
        fixValueArr.add("1");
        fixValueArr.add("2");
        fixSpinner.notifyDataSetChanged();
    }

    /**
     * 选择日期
     */
    private void pickDate() {
        // Opens at cal's date: today at first, later the last picked date or the last computed end
        // date. The month passed is Calendar's zero-based value.
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        datePickerDialog.init(year, month, day, true);
        datePickerDialog.show();
    }

    private DatePickerDialog.datePickerDialogInterface onDatePickerClick = new DatePickerDialog.datePickerDialogInterface() {
        @Override
        public void onDatePickerClick(boolean isChoose) {
            // A cancelled pick leaves cal unchanged. The chosen year, month and day go into cal
            // before formatting, because formatTime reads them from there.
            if (isChoose) {
                cal.set(Calendar.YEAR, datePickerDialog.getYear());
                cal.set(Calendar.MONTH, datePickerDialog.getMonth());
                cal.set(Calendar.DAY_OF_MONTH, datePickerDialog.getDay());
                switch (nowChooseTime) {
                    case 1:
                        // A new start date means a new end date; setEndTime then moves cal on to
                        // that end date.
                        beginTime.setDate(formatTime());
                        setEndTime();
                        break;
                    case 2:
                        contractTime.setDate(formatTime());
                        break;
                }
            }
        }
    };

    /**
     * Formats cal's date as yyyy-MM-dd with month and day zero-padded. Calendar.MONTH is
     * zero-based, so MONTH 2 with day 5 gives "-03-05".
     */
    public String formatTime() {
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        Clog.log("---格式化 日期：" + year + "-" + month + "-" + day);

        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(year);
        if (month + 1 < 10) {
            stringBuilder.append("-0").append(month + 1);
        } else {
            stringBuilder.append("-").append(month + 1);
        }
        if (day < 10) {
            stringBuilder.append("-0").append(day);
        } else {
            stringBuilder.append("-").append(day);
        }
        return stringBuilder.toString();
    }

   //默认开始时间为明天
   public String setformatTime() {
        // Works on a clone so that cal itself is not moved. Adding a day rolls over the end of a
        // month or year, so the last day of a month gives the 1st of the next.
        Calendar tomorrow = (Calendar) cal.clone();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        int year = tomorrow.get(Calendar.YEAR);
        int month = tomorrow.get(Calendar.MONTH);
        int day = tomorrow.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(year);
        if (month + 1 < 10) {
            stringBuilder.append("-0").append(month + 1);
        } else {
            stringBuilder.append("-").append(month + 1);
        }
        if (day < 10) {
            stringBuilder.append("-0").append(day);
        } else {
            stringBuilder.append("-").append(day);
        }
        return stringBuilder.toString();
    }


    private MultipleDialog.multipleDialogInterface onMultipleClick = new MultipleDialog.multipleDialogInterface() {
        @Override
        public void onMultipleClick() {
            // Takes the dialog's flag list as the new deployCheckedArr and shows each ticked label
            // followed by a comma. For example, ticking A and C out of A, B, C gives "A,C,".
            deployCheckedArr = deployDialog.itemsChecked;
            String txt = "";
            for (int i = 0; i < deployArr.size(); i++) {
                if (deployCheckedArr.get(i).equals("true")) {
                    txt += deployArr.get(i) + ",";
                }
            }
            deployLabel.setText(txt);
        }
    };

    /**
     * 检查必填项，未填的标红，全部填好后提交
     */
    public void postCont() {
        // whichStr is taken from whichSp here, replacing any menu choice, and a fresh postParams
        // replaces whatever the last blacklist check left in it.
        whichStr = whichSp.getValue();
        postParams = new HttpParams();
        errorArr.clear();
        if (storeSpinner.getValue().equals("")) {
            errorArr.add(storeSpinner.getSpinner());
        }
        // The number part needs at least maxNumber − 1 characters and at least 4. With places 6, a
        // 5-character number passes and a 4-character one fails; with maxNumber 0 or 1 only the
        // 4-character minimum applies.
        if (numberInput.getText().toString().length() < maxNumber - 1 || numberInput.getText().toString().length() < 4) {
            errorArr.add(numberInput);
        }
        if (hxSpinner.getValue().equals("")) {
            errorArr.add(hxSpinner.getSpinner());
        }
        if (decorationSpinner.getValue().equals("")) {
            errorArr.add(decorationSpinner.getSpinner());
        }
        if (landlordInput.getText().toString().length() < 1) {
            errorArr.add(landlordInput);
        }
        //判断手机号是否合法
        if (phoneInput.getText().toString().length() != 11) {
            // Only the length of exactly 11 is checked here; the format is checked when focus
            // leaves the field.
            errorArr.add(phoneInput);
        }
        // The ID card needs at least 5 characters.
        if (idCardInput.getText().toString().length() < 5) {
            errorArr.add(idCardInput);
        }
        if (areaSpinner.getValue().equals("")) {
            errorArr.add(areaSpinner.getSpinner());
        }
        if (addrSpinner.getValue().equals("")) {
            errorArr.add(addrSpinner.getSpinner());
        }
        if (houseNumberInput.getText().toString().length() < 1) {
            errorArr.add(houseNumberInput);
        }
        // The date parts are checked by length only: 4 characters for the year and 2 each for the
        // month and day, so an unpadded "3" fails.
        if (beginTime.getYear().length() < 4 || beginTime.getDay().length() < 2 || beginTime.getMonth().length() < 2) {
            errorArr.add(findViewById(R.id.beginTimeLayout));
        }
        if (contractTime.getYear().length() < 4 || contractTime.getDay().length() < 2 || contractTime.getMonth().length() < 2) {
            errorArr.add(findViewById(R.id.contractTimeLayout));
        }
        // A contract length of 0 years, 0 months and 0 days marks all three spinners.
        if (contractYearSpinner.getValue().equals("0") && contractMonthSpinner.getValue().equals("0") && contractDaySpinner.getValue()
                .equals("0")) {
            errorArr.add(contractYearSpinner.getSpinner());
            errorArr.add(contractMonthSpinner.getSpinner());
            errorArr.add(contractDaySpinner.getSpinner());
        }

        if (depositInput.getText().toString().length() < 1) {
            errorArr.add(depositInput);
        }
        if (tPriceInput.getText().toString().length() < 1) {
            errorArr.add(tPriceInput);
        }
        if (forRentTimeInput.getText().toString().length() < 1) {
            errorArr.add(forRentTimeInput);
        }
        if (contractPropertySpinner.getValue().equals("")) {
            errorArr.add(contractPropertySpinner.getSpinner());
        }
        if (payWaySpinner.getValue().equals("")) {
            errorArr.add(payWaySpinner.getSpinner());
        }
        for (int i = 0; i < errorArr.size(); i++) {
            errorArr.get(i).setBackgroundResource(R.drawable.post_input_red);
        }
        // On errors the button goes back to blue and the form scrolls to the first failed view.
        // scrollTo(0, 0) runs first so that getLocationInWindow measures from the top of the
        // content. The target y is that window position minus the status-bar height and twice the
        // title height.
        if (errorArr.size() > 0) {
            Ctoast.show("必填信息未完成，请检查", Toast.LENGTH_LONG);
            okBtn.setBackgroundColor(getResources().getColor(R.color.blue_base));
            scrollView.scrollTo(0, 0);
            int position[] = new int[2];
            errorArr.get(0).getLocationInWindow(position);
            int y = position[1] - App.getInstance().statusBarHeight - (int) getResources().getDimension(R.dimen.title_height) * 2;
            scrollView.smoothScrollTo(0, y);
        } else if (!ispost) {
            ispost = true;
            loadingShow.show();
            //由子类实现
            initParam();
            // initParam runs before postAction; both are empty hooks here.
            postAction();

        }
    }

//编辑对比变化  统计

    public void compare() {
        // Compares each tracked field with the copy stored by getFullBack, and any mismatch raises
        // flag and isUpdate. The three dates are compared as strings in the form the date fields
        // return, and the amounts in the CtransUtil.round form.
        if (!beginTime.getDate().equals(hostingCreatetime)) {
            flag = 1;
            isUpdate = "1";
        }
        // paytimeStr is the raw server text. A date picked in intGroup is written without zero
        // padding, so both are compared as dates when they parse.
        if (!isSameDate(payTime.getText().toString(), paytimeStr)) {
            flag = 1;
            isUpdate = "1";
        }
        if (!endTime.getDate().equals(hostingEndtime)) {
            flag = 1;
            isUpdate = "1";
        }
        if (!contractTime.getDate().equals(signingTime)) {
            isUpdate = "1";
            flag = 1;
        }
        if (!contractYearSpinner.getValue().equals(contractYear)) {
            flag = 1;
            isUpdate = "1";
        }
        if (!contractMonthSpinner.getValue().equals(contractMonth)) {
            flag = 1;
            isUpdate = "1";
        }
        if (!contractDaySpinner.getValue().equals(contractDay)) {
            flag = 1;
            isUpdate = "1";
        }
        // The deposit counts as changed only when the text differs from both stored deposits. Only
        // one of them is loaded per record, chosen by isShare, and the other stays null.
        if (!depositInput.getText().toString().equals(depositMoney) & !depositInput.getText().toString().equals(hostingDepositMoney)) {
            flag = 1;
            isUpdate = "1";
        }
        if (!tPriceInput.getText().toString().equals(joePrice)) {
            flag = 1;
            isUpdate = "1";
        }
        if (!forRentTimeInput.getText().toString().equals(vacancyTime)) {
            flag = 1;
            isUpdate = "1";
        }
        // The computed totals are compared too, so changing only a price also registers through
        // its total.
        if (!totalTPriceLabel.getText().toString().equals(custodyMoney)) {
            flag = 1;
            isUpdate = "1";
        }
        if (!decorationTimeInput.getText().toString().equals(fitmentDate)) {
            flag = 1;
            isUpdate = "1";
        }
        if (!totalDecorationPriceLabel.getText().toString().equals(fitmentMoney)) {
            flag = 1;
            isUpdate = "1";
        }
        if (!contractPropertySpinner.getValue().equals(hostingContractType)) {
            isUpdate = "1";
            flag = 1;
        }
        if (!payWaySpinner.getValue().equals(paymentMethod)) {
            isUpdate = "1";
            flag = 1;
        }
    }


    /**
     * Handles the submit response. onPreStart only logs the endpoint that matches isShare and
     * isEdit.
     */
    public HttpCallBack postBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            if (!isShare) {
                if (isEdit) {
                    Clog.log("start:add " + App.siteUrl + "hostingController/updatehosting.action" + postParams.getUrlParams()
                            .toString());
                } else {
                    Clog.log("start:add " + App.siteUrl + "hostingController/addhosting.action" + postParams.getUrlParams().toString());
                }
            } else {
                if (isEdit) {
                    Clog.log(App.siteUrl + "AppCotenantController/updatecotenant.action" + postParams.getUrlParams().toString());
                } else {
                    Clog.log(App.siteUrl + "AppCotenantController/addcotenant.action" + postParams.getUrlParams().toString());
                }
            }
        }

        @Override
        public void onSuccess(String s) {
            // ispost is cleared first so the user can submit again after any outcome.
            ispost = false;
            super.onSuccess(s);
            Clog.log("添加 修改 返回的数据" + s);
            loadingShow.hide();
            okBtn.setBackgroundColor(getResources().getColor(R.color.blue_base));
            try {
                JSONObject jsonObj = new JSONObject(s);
                Intent data = new Intent();
                // A status of 1 means the server refused; its msg is shown and the form stays
                // open. Any other status counts as success: edit mode adds the display texts of
                // store, area, address and house type to the result intent, and the result code is
                // 8, or 9 when isShare is set.
                if (jsonObj.getInt("status") == 1) {
                    Ctoast.show("保存失败：" + jsonObj.getString("msg") + "，请联系管理员。", Toast
                            .LENGTH_SHORT);
                } else {
                    if (isEdit) {
                        Ctoast.show("修改成功", Toast.LENGTH_LONG);
                        data.putExtra("store", storeSpinner.getStr());
                        data.putExtra("area", areaSpinner.getStr());
                        data.putExtra("address", addrSpinner.getStr());
                        data.putExtra("style", hxSpinner.getStr());
                    } else {
                        Ctoast.show("添加成功", Toast.LENGTH_LONG);
                    }
                    data.putExtra("result", "ok");
                    if (!isShare) {
                        setResult(8, data);
                    } else {
                        setResult(9, data);
                    }
                    finish();
                }
            } catch (JSONException e) {
                // A response that is not valid JSON resets the same state as a network failure.
                ispost = false;
                loadingShow.hide();
                okBtn.setBackgroundColor(getResources().getColor(R.color.blue_base));
                Ctoast.show("读取数据出错，请重试。", Toast.LENGTH_LONG);
                Clog.log(e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            // Resets ispost and the button color and shows a toast; the form keeps everything the
            // user entered.
            ispost = false;
            okBtn.setBackgroundColor(getResources().getColor(R.color.blue_base));
            super.onFailure(errorNo, strMsg);
            Ctoast.show("网络连接失败，请重试。", Toast.LENGTH_LONG);
            Clog.log("error:" + strMsg + "," + errorNo);
            loadingShow.hide();
        }
    };

    /**
     * Empty hooks: postCont calls initParam and then postAction once validation passes.
     */
    public void initParam() {
    }

    public void postAction() {

    }

    /**
     * Empty hook that onSpinnerClick calls after a non-empty store is chosen.
     */
    public void getNumber() {
    }

    /**
     * Handles the number-format response for a store; onPreStart logs the endpoint that matches
     * isShare.
     */
    public HttpCallBack getNumberBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            if (!isShare) {
                Clog.log("getNumberStart:" + App.siteUrl + "hostingController/storechangecode.action" + numberParams.getUrlParams()
                        .toString());
            } else {
                Clog.log("getNumberStart:" + App.siteUrl + "AppCotenantController/storechangecode.action" + numberParams.getUrlParams()
                        .toString());
            }
        }

        @Override
        public void onSuccess(String s) {
            super.onSuccess(s);
            s = new String(s);
            Clog.log(s);
            loadingShow.hide();
            try {
                JSONObject jsonObj = new JSONObject(s);
                JSONObject codeObj = jsonObj.getJSONObject("code");
                // A store without a prefix gets an empty number and codeid, and maxNumber 1, so
                // postCont applies only the 4-character minimum.
                if (codeObj.isNull("prefix")) {
                    Ctoast.show("该店面编号格式未设置，请设置后再操作。", Toast.LENGTH_LONG);
                    numberLabel.setText("");
                    numberInput.setText("");
                    codeid = "";
                    maxNumber = 1;
                } else {
                    numberLabel.setText(codeObj.getString("prefix"));
                    codeid = codeObj.getString("codeid");
                    // An empty places value keeps the previous maxNumber. The LengthFilter is set
                    // before setText here, and TextView applies its filters on setText, so the
                    // server value is also cut to maxNumber characters.
                    if (!"".equals(codeObj.getString("places"))) {
                        maxNumber = Integer.parseInt(codeObj.getString("places"));
                    }
                    numberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNumber)});
                    numberInput.setText(codeObj.getString("value"));
                }
            } catch (JSONException e) {
                Ctoast.show("读取数据出错，请重试。", Toast.LENGTH_LONG);
                Clog.log(e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.show("网络连接失败，请重试。", Toast.LENGTH_LONG);
            Clog.log("getSetBackError:" + strMsg + "," + errorNo);
            loadingShow.hide();
        }
    };

    /**
     * Handles the add-mode configuration. It sets up the advance-day row, the number prefix and
     * length, the optional rows, and the building and configuration lists, then calls fillCont and
     * sets isInit.
     */
    public HttpCallBack getSetBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            if (!isShare) {
                Clog.log("getSetStart:" + App.siteUrl + "hostingController/getAddHousingSet.action" + setParams.getUrlParams()
                        .toString());
            } else {
                Clog.log("getSetStart:" + App.siteUrl + "AppCotenantController/getAddCotenantSet.action" + setParams.getUrlParams()
                        .toString());
            }
        }

        @Override
        public void onSuccess(String s) {
            super.onSuccess(s);
            Clog.log(s);
            loadingShow.hide();
            try {
                JSONObject jsonObj = new JSONObject(s);
                //固定天数标识
                isFixedDay = jsonObj.getString("isFixedDay");
                // "true" hides the advance-day row; any other value shows it and preselects the
                // "hostingTime" value.
                if ("true".equals(isFixedDay)) {
                    //隐藏
                    ll_tiqian_day.setVisibility(View.GONE);
                } else {
                    //显示
                    ll_tiqian_day.setVisibility(View.VISIBLE);
                    //设置默认选中值
                    advanceDaysSp.showValue(jsonObj.getString("hostingTime"));
                }
                // Here setText runs before setFilters, and setting a filter does not re-filter
                // existing text, so the first value is not cut.
                JSONObject codeObj = jsonObj.getJSONObject("code");
                if (codeObj.isNull("prefix")) {
                    Ctoast.show("该店面编号格式未设置，请设置后再操作。", Toast.LENGTH_LONG);
                } else {
                    codeid = codeObj.getString("codeid");
                    stroeid = codeObj.getString("stroeid");
                    numberLabel.setText(codeObj.getString("prefix"));
                    numberInput.setText(codeObj.getString("value"));
                    if (!"".equals(codeObj.getString("places"))) {
                        maxNumber = Integer.parseInt(codeObj.getString("places"));
                    }
                    numberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNumber)});
                }
                // For each "indiv" entry, the row named by columnEn is VISIBLE when "hidden" is
                // "true" and GONE otherwise; names with no case are skipped. falseNum counts the
                // rows left GONE, so when it equals the array length (3 of 3, or an empty array)
                // the whole other section and its title are hidden. A missing "hidden" or
                // "columnEn" key throws and ends in the error branch.
                if (!jsonObj.isNull("indiv")) {
                    JSONArray indivArr = jsonObj.getJSONArray("indiv");
                    int falseNum = 0;
                    for (int i = 0; i < indivArr.length(); i++) {
                        JSONObject indivObj = indivArr.optJSONObject(i);
                        if (!indivObj.getString("hidden").equals("true")) {
                            falseNum++;
                        }
                        switch (indivObj.getString("columnEn")) {
                            case "tvNumber":
                                tvCardLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "waterNumber":
                                waterCardLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "gasNumber":
                                gasCardLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "electricityNumber":
                                electCardLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "keyNumber":
                                keyNumberLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "contentMoney":
                                managementFeeLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "toward":
                                orientationLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "heating":
                                warmLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "repairOption":
                                //固定条数的条数选择
                                fixChooseLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                // isFix follows the same rule, so setEndTime consults fixSpinner
                                // only while the fix row is shown.
                                if ("true".equals(indivObj.optString("hidden"))) {
                                    isFix = true;
                                } else {
                                    isFix = false;
                                }
                                break;

                            case "payTime":
                                payTimeLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "houseCard":
                                doorNumberLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "remark5":
                                //其他联系人电话
                                otherPhoneLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "branch":
                                //开户支行
                                bankLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "qqnumber":
                                //QQ
                                qqLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "maintenanceFund":
                                //维修基金
                                maintenanceFundLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "propertynum":
                                //产证地址
                                other_licenseAdress_Layout.setVisibility(indivObj.optString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                        }

                    }
                    if (falseNum == indivArr.length()) {
                        findViewById(R.id.otherLayout).setVisibility(View.GONE);
                        findViewById(R.id.otherTitle).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.otherLayout).setVisibility(View.VISIBLE);
                        findViewById(R.id.otherTitle).setVisibility(View.VISIBLE);
                    }

                } else {
                    findViewById(R.id.otherLayout).setVisibility(View.GONE);
                    findViewById(R.id.otherTitle).setVisibility(View.GONE);
                }
                // Each building value from "ridge" is used as both label and value, after a blank
                // first entry. Each "config" entry appends one "false" flag to deployCheckedArr.
                JSONArray ridgeArr = jsonObj.getJSONArray("ridge");
                whichArr.clear();
                whichValueArr.clear();
                for (int i = 0; i < ridgeArr.length(); i++) {
                    JSONObject ridgeObj = ridgeArr.optJSONObject(i);
                    whichArr.add(ridgeObj.getString("value"));
                    whichValueArr.add(ridgeObj.getString("value"));
                }
                whichArr.add(0, "");
                whichValueArr.add(0, "");
                JSONArray configArr = jsonObj.getJSONArray("config");
                deployArr.clear();
                deployValueArr.clear();
                for (int i = 0; i < configArr.length(); i++) {
                    JSONObject configObj = configArr.optJSONObject(i);
                    deployArr.add(configObj.getString("configname"));
                    deployValueArr.add(configObj.getString("cogfigid"));
                    deployCheckedArr.add("false");
                }
                // fillCont runs after the lists are filled, because its resets and showValue read
                // them. whichSp only exists once fillCont has run, which is why it is notified
                // afterwards.
                fillCont();
                whichSp.notifyDataSetChanged();
                isInit = true;
            } catch (JSONException e) {
                // Any JSON error closes the form with a toast.
                Ctoast.show("读取配置信息出错，请重试。", Toast.LENGTH_LONG);
                finish();
                Clog.log(e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            // A network failure also closes the form.
            super.onFailure(errorNo, strMsg);
            Ctoast.show("网络连接失败，请重试。", Toast.LENGTH_LONG);
            finish();
            Clog.log("getSetBackError:" + strMsg + "," + errorNo);
            loadingShow.hide();
        }
    };
    /**
     * Handles the edit-mode load. It repeats the getSetBack setup, then fills every field from
     * "housing" and stores the originals that compare checks.
     */
    public HttpCallBack getFullBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            if (!isShare) {
                Clog.log("getFullContStart:" + App.siteUrl + "hostingController/getupdate.action" + fullParams.getUrlParams()
                        .toString());
            } else {
                Clog.log("getFullContStart:" + App.siteUrl + "AppCotenantController/getupdate.action" + fullParams.getUrlParams()
                        .toString());
            }
        }

        @Override
        public void onSuccess(String s) {
            super.onSuccess(s);
            s = new String(s);
            Clog.log(s);
            try {
                JSONObject jsonObj = new JSONObject(s);
                //固定天数标识
                isFixedDay = jsonObj.getString("isFixedDay");
                if ("true".equals(isFixedDay)) {
                    //隐藏
                    ll_tiqian_day.setVisibility(View.GONE);
                } else {
                    //显示
                    ll_tiqian_day.setVisibility(View.VISIBLE);
                    //设置默认选中值
                    advanceDaysSp.showValue(jsonObj.getString("hostingTime"));
                }
                JSONObject codeObj = jsonObj.getJSONObject("code");
                if (codeObj.isNull("prefix")) {
                    Ctoast.show("该店面编号格式未设置，请设置后再操作。", Toast.LENGTH_LONG);
                } else {
                    codeid = codeObj.getString("codeid");
                    numberLabel.setText(codeObj.getString("prefix"));
                    // As in the add-mode response, an empty places value keeps the previous maxNumber.
                    if (!"".equals(codeObj.getString("places"))) {
                        maxNumber = Integer.parseInt(codeObj.getString("places"));
                    }
                    numberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNumber)});
                }
                // Unlike add mode, only otherLayout is hidden when every row stays GONE, the title
                // is left alone, and a missing "indiv" shows otherLayout.
                if (!jsonObj.isNull("indiv")) {
                    JSONArray indivArr = jsonObj.getJSONArray("indiv");
                    int falseNum = 0;
                    for (int i = 0; i < indivArr.length(); i++) {
                        JSONObject indivObj = indivArr.optJSONObject(i);
                        if (!indivObj.getString("hidden").equals("true")) {
                            falseNum++;
                        }
                        switch (indivObj.getString("columnEn")) {
                            case "tvNumber":
                                tvCardLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "waterNumber":
                                waterCardLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "gasNumber":
                                gasCardLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "electricityNumber":
                                electCardLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "keyNumber":
                                keyNumberLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "contentMoney":
                                managementFeeLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "toward":
                                orientationLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "heating":
                                warmLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "repairOption":
                                //固定条数的条数选择
                                fixChooseLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                if ("true".equals(indivObj.optString("hidden"))) {
                                    isFix = true;
                                } else {
                                    isFix = false;
                                }
                                break;
                            case "payTime":
                                payTimeLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "houseCard":
                                doorNumberLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "remark5":
                                //其他联系人电话
                                otherPhoneLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "branch":
                                //开户支行
                                bankLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "qqnumber":
                                //QQ
                                qqLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "maintenanceFund":
                                //维修基金
                                maintenanceFundLayout.setVisibility(indivObj.getString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                            case "propertynum":
                                //产证地址
                                other_licenseAdress_Layout.setVisibility(indivObj.optString("hidden").equals("true") ? View.VISIBLE : View.GONE);
                                break;
                        }

                    }
                    if (falseNum == indivArr.length()) {
                        findViewById(R.id.otherLayout).setVisibility(View.GONE);
                    }
                } else {
                    findViewById(R.id.otherLayout).setVisibility(View.VISIBLE);
                }
                JSONArray ridgeArr = jsonObj.getJSONArray("ridge");
                whichArr.clear();
                whichValueArr.clear();
                for (int i = 0; i < ridgeArr.length(); i++) {
                    JSONObject ridgeObj = ridgeArr.optJSONObject(i);
                    whichArr.add(ridgeObj.getString("value"));
                    whichValueArr.add(ridgeObj.getString("value"));
                }
                whichArr.add(0, "");
                whichValueArr.add(0, "");
                JSONArray configArr = jsonObj.getJSONArray("config");
                deployArr.clear();
                deployValueArr.clear();
                for (int i = 0; i < configArr.length(); i++) {
                    JSONObject configObj = configArr.optJSONObject(i);
                    deployArr.add(configObj.getString("configname"));
                    deployValueArr.add(configObj.getString("cogfigid"));
                    deployCheckedArr.add("false");
                }
                // fillCont runs first, so that the showValue calls below act on the rebuilt
                // spinners.
                fillCont();
                whichSp.notifyDataSetChanged();
                //传递的值
                JSONObject houseObj = jsonObj.getJSONObject("housing");
                storeSpinner.showValue(houseObj.getString("store"));
                // The stored grouping is a name, and showGroupValue turns it into that store's
                // group list plus the matching id.
                showGroupValue(houseObj.getString("grouping"));
                advanceDaysSp.showValue(houseObj.getString("remark3"));
                numberInput.setText(houseObj.getString("houseCode"));
                hxSpinner.showValue(houseObj.getString("houseDoor"));
                decorationSpinner.showValue(houseObj.getString("decorateType"));
                landlordInput.setText(houseObj.getString("houseName"));
                phoneInput.setText(houseObj.getString("housingPhone"));
                phoneInput_other.setText(houseObj.getString("otherphone"));
                qqInput.setText(houseObj.getString("qqnumber"));
                repairFeeInput.setText(houseObj.optString("maintenanceFund"));
                idCardInput.setText(houseObj.getString("idCard"));
                // The area is set first, then resetAddr, then the address: the address list
                // depends on the area position, and the "area" spinner callback does not rebuild
                // it because isInit is still false.
                areaSpinner.showValue(houseObj.getString("houseArea"));
                resetAddr();
                addrSpinner.showValue(houseObj.getString("propertyAdrr"));
                whichSp.showValue(houseObj.getString("building"));
                houseNumberInput.setText(houseObj.getString("floorbuilding"));
                measureInput.setText(CtransUtil.round(houseObj.getString("buildingArea")));
                waterInput.setText(houseObj.getString("water"));
                electInput.setText(houseObj.getString("electricity"));
                gasInput.setText(houseObj.getString("gas"));
                deployLabel.setText(houseObj.getString("houseConfig"));
                // Ticks each configuration whose value appears in the comma-separated
                // houseConfigId; for example, "3,7" ticks the entries whose values are "3" and
                // "7".
                for (int i = 0; i < deployArr.size(); i++) {
                    String[] strSplit = houseObj.getString("houseConfigId").split(",");
                    for (int m = 0; m < strSplit.length; m++) {
                        if (strSplit[m].equals(deployValueArr.get(i))) {
                            deployCheckedArr.set(i, "true");
                        }
                    }
                }
                tvCardInput.setText(CtransUtil.round(houseObj.getString("tvNumber")));
                waterCardInput.setText(CtransUtil.round(houseObj.getString("waterNumber")));
                gasCardInput.setText(CtransUtil.round(houseObj.getString("gasNumber")));
                electCardInput.setText(CtransUtil.round(houseObj.getString("electricityNumber")));
                keyNumberInput.setText(CtransUtil.round(houseObj.getString("keyNumber")));
                managementFeeInput.setText(CtransUtil.round(houseObj.optString("contentMoney")));
                orientationInput.setText(houseObj.getString("toward"));
                warmInput.setText(houseObj.getString("heating"));
                // The raw pay-time text is also kept in paytimeStr, so that compare can match it
                // against a picker date by day.
                payTime.setText(houseObj.optString("payTime"));
                paytimeStr = houseObj.optString("payTime");
                otherPhoneInput.setText(houseObj.optString("remark5"));
                qqInput.setText(houseObj.optString("qqnumber"));
                repairFeeInput.setText(houseObj.optString("maintenanceFund"));
                bankInput.setText(houseObj.optString("branch"));
                doorNumberInput.setText(houseObj.optString("houseCard"));
                // The originals are kept in the same converted form (Ctime.getTimestampToString
                // for dates, CtransUtil.round for amounts) in which they are written into the
                // fields below, so a field the user never touches compares equal.
                hostingCreatetime = Ctime.getTimestampToString(houseObj.getString("hostingCreatetime"));
                contractYear = houseObj.getString("contractYear");
                contractMonth = houseObj.getString("contractMonth");
                contractDay = houseObj.optString("contractDay");

                hostingEndtime = Ctime.getTimestampToString(houseObj.getString("hostingEndtime"));
                signingTime = Ctime.getTimestampToString(houseObj.getString("signingTime"));
                joePrice = CtransUtil.round(houseObj.getString("joePrice"));
                vacancyTime = CtransUtil.round(houseObj.getString("vacancyTime"));
                custodyMoney = CtransUtil.round(houseObj.getString("custodyMoney"));
                fitmentDate = CtransUtil.round(houseObj.getString("fitmentDate"));
                fitmentMoney = CtransUtil.round(houseObj.getString("fitmentMoney"));

                hostingContractType = houseObj.getString("hostingContractType");
                paymentMethod = houseObj.getString("paymentMethod");
                paragraphName = houseObj.getString("paragraphName");
                bankType = houseObj.getString("bankType");
                bankNumber = houseObj.getString("bankNumber");
                addAppoint = houseObj.getString("addAppoint");
                addType = houseObj.getString("addType");
                addMoney = houseObj.getString("addMoney");
                // The contract spinners and dates are set from the stored copies, and endTime
                // takes the server end date rather than a recomputed one.
                beginTime.setDate(hostingCreatetime);
                contractYearSpinner.showValue(contractYear);
                contractMonthSpinner.showValue(contractMonth);
                contractDaySpinner.showValue(contractDay);
                Clog.log("--------结束时间：" + Ctime.getTimestampToString(houseObj.optString("hostingEndtime")));
                endTime.setDate(hostingEndtime);
                contractTime.setDate(signingTime);
                // Which deposit field is read depends on isShare; the other original stays null,
                // which compare allows for.
                if (!isShare) {
                    hostingDepositMoney = CtransUtil.round(houseObj.getString("hostingDepositMoney"));
                    depositInput.setText(hostingDepositMoney);
                } else {
                    depositMoney = CtransUtil.round(houseObj.getString("depositMoney"));
                    depositInput.setText(depositMoney);
                }
                tPriceInput.setText(joePrice);

                forRentTimeInput.setText(vacancyTime);

                totalTPriceLabel.setText(custodyMoney);
                decorationTimeInput.setText(fitmentDate);
                totalDecorationPriceLabel.setText(fitmentMoney);

                contractPropertySpinner.showValue(hostingContractType);
                payWaySpinner.showValue(paymentMethod);
                payNameInput.setText(paragraphName);
                bankSpinner.showValue(bankType);
                bankNumberInput.setText(bankNumber);
                //产证地址
                licenseAdress.setText(houseObj.optString("propertynum"));
                if (!isShare) {
                    whoDidLabel.setText(houseObj.getString("hostingSalesmanName"));
                    salesManLabel.setText(houseObj.getString("hostingSalesmanName"));
                } else {
                    whoDidLabel.setText(houseObj.getString("salesmanName"));
                    salesManLabel.setText(houseObj.getString("salesmanName"));
                }
                // A repairOption of "" selects the blank fix entry, "1" the first option, and any
                // other value the second.
                if (houseObj.getString("repairOption").equals("")) {
                    fixSpinner.setSelection(0);
                } else {
                    fixSpinner.setSelection(houseObj.getString("repairOption").equals("1") ? 1 : 2);
                }
                remarkInput.setText(houseObj.getString("houseNote"));
                // isInit turns true one second after this handler has finished. Until then the
                // spinner callbacks, watcher totals and date buttons ignore both the fills above
                // and any user input made during that second.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isInit = true;
                    }
                }, 1000);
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
     * Creates the pay-time picker and looks up the optional rows that both configuration callbacks
     * toggle, so it has to run before either response arrives.
     */
    public void intGroup() {
        paytimePick = new DatePickerDialog(this, R.style.HoloNotice, new DatePickerDialog.datePickerDialogInterface() {
            @Override
            public void onDatePickerClick(boolean isChoose) {
                if (isChoose) {
                    payTime.setText("");
                    Clog.log("" + paytimePick.getMonth());
                    // The month index from the picker is zero-based and is written unpadded, so
                    // index 2 becomes "-3-".
                    payTime.setText(
                            paytimePick.getYear() + "-" + (paytimePick.getMonth() + 1) + "-" + paytimePick.getDay());
                }
            }
        });
        // The pay-time picker is initialised once here, at the date cal holds when intGroup runs.
        paytimePick.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), true);

        Clog.log("" + (cal.get(Calendar.MONTH) + 1));

        //电视卡
        tvCardInput = (EditText) findViewById(R.id.tvCardInput);
        //水卡
        waterCardInput = (EditText) findViewById(R.id.waterCardInput);
        //气卡
        gasCardInput = (EditText) findViewById(R.id.gasCardInput);
        //电卡
        electCardInput = (EditText) findViewById(R.id.electCardInput);
        keyNumberInput = (EditText) findViewById(R.id.keyNumberInput);
        managementFeeInput = (EditText) findViewById(R.id.managementFeeInput);
        orientationInput = (EditText) findViewById(R.id.orientationInput);
        warmInput = (EditText) findViewById(R.id.warmInput);
        doorNumberInput = (EditText) findViewById(R.id.doorNumberInput);
        bankInput = (EditText) findViewById(R.id.bankInput);
        fixChooseLayout = (LinearLayout) findViewById(R.id.fixChooseLayout);
        tvCardLayout = (LinearLayout) findViewById(R.id.tvCardLayout);
        waterCardLayout = (LinearLayout) findViewById(R.id.waterCardLayout);
        gasCardLayout = (LinearLayout) findViewById(R.id.gasCardLayout);
        electCardLayout = (LinearLayout) findViewById(R.id.electCardLayout);
        keyNumberLayout = (LinearLayout) findViewById(R.id.keyNumberLayout);
        managementFeeLayout = (LinearLayout) findViewById(R.id.managementFeeLayout);
        orientationLayout = (LinearLayout) findViewById(R.id.orientationLayout);
        warmLayout = (LinearLayout) findViewById(R.id.warmLayout);
        payTimeLayout = (LinearLayout) findViewById(R.id.PaytimeLayout);
        doorNumberLayout = (LinearLayout) findViewById(R.id.doorNumberLayout);
        bankLayout = (LinearLayout) findViewById(R.id.bankLayout);
        otherPhoneLayout = (LinearLayout) findViewById(R.id.linearLayout5);
        qqLayout = (LinearLayout) findViewById(R.id.linearLayout6);
        maintenanceFundLayout = (LinearLayout) findViewById(R.id.linearLayout7);
        other_licenseAdress_Layout = (LinearLayout) findViewById(R.id.other_licenseAdress_Layout);
        //产证地址
        licenseAdress = (CustomInput) findViewById(R.id.licenseAddress);
        // Every optional row except other_licenseAdress_Layout starts GONE until an "indiv"
        // setting shows it.
        fixChooseLayout.setVisibility(View.GONE);
        tvCardLayout.setVisibility(View.GONE);
        waterCardLayout.setVisibility(View.GONE);
        gasCardLayout.setVisibility(View.GONE);
        electCardLayout.setVisibility(View.GONE);
        keyNumberLayout.setVisibility(View.GONE);
        managementFeeLayout.setVisibility(View.GONE);
        orientationLayout.setVisibility(View.GONE);
        warmLayout.setVisibility(View.GONE);
        payTimeLayout.setVisibility(View.GONE);
        doorNumberLayout.setVisibility(View.GONE);
        bankLayout.setVisibility(View.GONE);
        otherPhoneLayout.setVisibility(View.GONE);
        qqLayout.setVisibility(View.GONE);
        maintenanceFundLayout.setVisibility(View.GONE);

        payTime = (TextView) findViewById(R.id.paytime);
        // Opens the pay-time picker without checking isInit, unlike the start and signing date
        // buttons.
        payTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paytimePick.show();
            }
        });
    }

    /**
     * URLs of 3 characters or fewer are ignored. Otherwise one AlbumEntity is appended, and the
     * entry at position gets loading set to true and a cache path under App.CACHE plus
     * "takephoto/", named by the current millisecond. position therefore has to index an existing
     * entry, normally the list size before the call. The save callbacks only log.
     */
    public void addBitmapFromUrl(String url, int position) {

        if (url.length() > 3) {
            postImgArr1.add(new AlbumEntity());
            String tmpTime = System.currentTimeMillis() + "";
            final String path = App.CACHE + "takephoto/" + tmpTime + ".jpg";
            postImgArr1.get(position).setLoading(true);
            postImgArr1.get(position).setPath(path);
            Core.getKJBitmap().saveImage(this, url, path, false, new HttpCallBack() {

                            @Override
                            public void onPreStart() {
                                super.onPreStart();
                                Clog.log("开始保存");
                            }

                            @Override
                            public void onSuccess(byte[] t) {
                                super.onSuccess(t);
                                Clog.log("保存成功");
                            }

                            @Override
                            public void onFailure(int errorNo, String strMsg) {
                                super.onFailure(errorNo, strMsg);
                            }
                        }
            );
        }
    }

    /**
     * ButterKnife routes all twenty preset buttons here, in four groups; every branch that
     * highlights a button does so through setSelection.
     */
    @OnClick({R.id.free_selection_1, R.id.free_selection_2, R.id.free_selection_3, R.id.free_selection_4, R.id.starttime_selection_1, R
            .id.starttime_selection_2, R.id.starttime_selection_3, R.id.starttime_selection_4, R.id.constract_selection_1, R.id
            .constract_selection_2, R.id.constract_selection_3, R.id.constract_selection_4, R.id.payway_selection_1, R.id
            .payway_selection_2, R.id.payway_selection_3, R.id.payway_selection_4, R.id.vacancy_selection_1, R.id.vacancy_selection_2, R
            .id.vacancy_selection_3, R.id.vacancy_selection_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The free-period presets write 30, 45, 15 or 60 days into forRentTimeInput.
            // setSelection runs after setText, so the clicked button ends up highlighted even if
            // the watcher cleared the group.
            case R.id.free_selection_1:
                //选中当前按钮 其余按钮变为灰色
                forRentTimeInput.setText("30");
                setSelection(free_selection_1, free_selection_1, free_selection_2, free_selection_3, free_selection_4);
                break;
            case R.id.free_selection_2:
                forRentTimeInput.setText("45");
                setSelection(free_selection_2, free_selection_1, free_selection_2, free_selection_3, free_selection_4);
                break;
            case R.id.free_selection_3:
                forRentTimeInput.setText("15");
                setSelection(free_selection_3, free_selection_1, free_selection_2, free_selection_3, free_selection_4);
                break;
            case R.id.free_selection_4:
                forRentTimeInput.setText("60");
                setSelection(free_selection_4, free_selection_1, free_selection_2, free_selection_3, free_selection_4);
                break;
            // The first three start presets count 1, 2 or 3 days from the real current time
            // through setDateTime rather than from cal; the fourth uses the 1st of next month.
            case R.id.starttime_selection_1:
                //计算下时间
                beginTime.setDate(setDateTime(1));
                setSelection(starttime_selection_1, starttime_selection_1, starttime_selection_2, starttime_selection_3,
                             starttime_selection_4);
                break;
            case R.id.starttime_selection_2:
                //计算下时间
                beginTime.setDate(setDateTime(2));
                setSelection(starttime_selection_2, starttime_selection_1, starttime_selection_2, starttime_selection_3,
                             starttime_selection_4);
                break;
            case R.id.starttime_selection_3:
                beginTime.setDate(setDateTime(3));
                setSelection(starttime_selection_3, starttime_selection_1, starttime_selection_2, starttime_selection_3,
                             starttime_selection_4);
                break;
            case R.id.starttime_selection_4:
                beginTime.setDate(getPerFirstDayOfMonth());
                setSelection(starttime_selection_4, starttime_selection_1, starttime_selection_2, starttime_selection_3,
                             starttime_selection_4);
                break;
            // The contract presets select year positions 3, 5, 6 and 2, which are dictionary year
            // items 2, 4, 5 and 1 after the leading "0", and set months and days to position 0.
            // selectionYear is set first so that the "contractYear" callback can highlight the
            // button.
            case R.id.constract_selection_1:
                selectionYear = 1;
                contractYearSpinner.setSelection(3);
                contractMonthSpinner.setSelection(0);
                contractDaySpinner.setSelection(0);

                break;
            case R.id.constract_selection_2:
                selectionYear = 2;
                contractYearSpinner.setSelection(5);
                contractMonthSpinner.setSelection(0);
                contractDaySpinner.setSelection(0);

                break;
            case R.id.constract_selection_3:
                selectionYear = 3;
                contractYearSpinner.setSelection(6);
                contractMonthSpinner.setSelection(0);
                contractDaySpinner.setSelection(0);

                break;
            case R.id.constract_selection_4:
                selectionYear = 4;
                contractYearSpinner.setSelection(2);
                contractMonthSpinner.setSelection(0);
                contractDaySpinner.setSelection(0);

                break;
            case R.id.payway_selection_1:
                //判断按钮上的付款方式是否存在 如果存在得到这个下标 让他选中 同时设置变量
                int index1 = getItemSlected(payway_selection_1.getText().toString().trim());
                // The button label must match a payWayArr label exactly after trimming; otherwise
                // nothing changes and selectionNum stays 0.
                if (index1 >= 0) {
                    selectionNum = 1;
                    payWaySpinner.setSelection(index1);
                }
                break;
            case R.id.payway_selection_2:
                int index2 = getItemSlected(payway_selection_2.getText().toString().trim());
                if (index2 >= 0) {
                    selectionNum = 2;
                    payWaySpinner.setSelection(index2);
                }
                break;
            case R.id.payway_selection_3:
                int index3 = getItemSlected(payway_selection_3.getText().toString().trim());
                if (index3 >= 0) {
                    selectionNum = 3;
                    payWaySpinner.setSelection(index3);
                }
                break;
            case R.id.payway_selection_4:
                int index4 = getItemSlected(payway_selection_4.getText().toString().trim());
                if (index4 >= 0) {
                    selectionNum = 4;
                    payWaySpinner.setSelection(index4);
                }
                break;
            // The vacancy presets write days into decorationTimeInput, whose watcher recomputes
            // totalDecorationPriceLabel while isInit holds.
            case R.id.vacancy_selection_1:
                //空置期 30天
                decorationTimeInput.setText("30");
                setSelection(vacancy_selection_1, vacancy_selection_1, vacancy_selection_2, vacancy_selection_3,
                             vacancy_selection_4);
                break;
            case R.id.vacancy_selection_2:
                //45天
                decorationTimeInput.setText("45");
                setSelection(vacancy_selection_2, vacancy_selection_1, vacancy_selection_2, vacancy_selection_3,
                             vacancy_selection_4);
                break;
            case R.id.vacancy_selection_3:
                //60天
                decorationTimeInput.setText("60");
                setSelection(vacancy_selection_3, vacancy_selection_1, vacancy_selection_2, vacancy_selection_3,
                             vacancy_selection_4);
                break;
            case R.id.vacancy_selection_4:
                //90天
                decorationTimeInput.setText("90");
                setSelection(vacancy_selection_4, vacancy_selection_1, vacancy_selection_2, vacancy_selection_3,
                             vacancy_selection_4);
                break;


        }
    }

    /**
     * 计算今天往后 type 天的日期，转为字符串
     */
    private String setDateTime(int type) {
        // Adding type days rolls over the end of a month or year; for example, the last day of a
        // month plus 1 gives the 1st of the next month.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date dateY = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.get(Calendar.DAY_OF_WEEK);
        calendar.setTime(dateY);
        calendar.add(Calendar.DAY_OF_MONTH, type);
        dateY = calendar.getTime();
        return format.format(dateY);
    }

    /**
     * 获取下个月的1日
     */
    private String getPerFirstDayOfMonth() {
        // Adding one month first may clamp the day, so the 31st becomes the last day of a shorter
        // next month. Setting the day to its actual minimum, 1, then gives the 1st of that month
        // in every case.
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DATE, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        return dft.format(calendar.getTime());

    }

    /**
     * Searches payWayArr labels in order and returns the first match. Null, empty or unknown text
     * returns −1.
     */
    private int getItemSlected(String itemStr) {
        //查找付款方式存不存在 如果存在得到下标 不存在 返回 -1
        int index = -1;
        if (itemStr != null && !itemStr.equals("")) {
            for (int i = 0; i < payWayArr.size(); i++) {
                if (itemStr.equals(payWayArr.get(i))) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Greys all four buttons of a group, then highlights view1 when it is non-null; passing null
     * clears the group. view1 is expected to be one of the four buttons that follow it.
     */
    private void setSelection(TextView view1, TextView view2, TextView view3, TextView view4,
                              TextView view5) {
        view2.setBackgroundResource(R.drawable.grey_small_round_blank);
        view2.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
        view3.setBackgroundResource(R.drawable.grey_small_round_blank);
        view3.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
        view4.setBackgroundResource(R.drawable.grey_small_round_blank);
        view4.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
        view5.setBackgroundResource(R.drawable.grey_small_round_blank);
        view5.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
        if (view1 != null) {
            view1.setBackgroundResource(R.drawable.blue_small_round_blank);
            view1.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
        }

    }

    /**
     * numberLabel shows the prefix from the code response; the editable number part goes in
     * numberInput, limited by maxNumber.
     */
    public TextView numberLabel;                                                 //编号
    public TextView salesManLabel;                                               //业务员

    public EditText qqInput, otherPhoneInput;
    public EditText tvCardInput, waterCardInput, gasCardInput, electCardInput, keyNumberInput, managementFeeInput, orientationInput,
            warmInput, doorNumberInput, bankInput;
    public LinearLayout qqLayout, otherPhoneLayout, tvCardLayout, waterCardLayout, gasCardLayout, electCardLayout, keyNumberLayout,
            managementFeeLayout, orientationLayout, warmLayout, fixChooseLayout, payTimeLayout, doorNumberLayout, bankLayout, maintenanceFundLayout,
            other_licenseAdress_Layout;
    public CustomInput numberInput, landlordInput, phoneInput, phoneInput_other, idCardInput, houseNumberInput, measureInput, depositInput,
            tPriceInput, forRentTimeInput;
    public EditText waterInput, gasInput, electInput;

    /**
     * payTime holds either the saved server text or a "Y-M-D" string from the pay-time picker. The
     * two total labels are written by the watchers in initAction and, in edit mode, by
     * getFullBack.
     */
    public TextView totalTPriceLabel, payTime;
    public TextView totalDecorationPriceLabel, deployLabel;

    /**
     * 产证地址
     */
    public CustomInput licenseAdress;

}
