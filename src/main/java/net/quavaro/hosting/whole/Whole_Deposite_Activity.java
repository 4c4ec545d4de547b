/*
 * Android form for creating or editing a deposit record for a whole unit or a shared room, then
 * sending it to the server in two steps. onCreate wires the inputs, fills the spinners from local
 * dictionaries, and then either loads a stored record through getSet, locks the amount for an
 * edit, or, for a "cotenant" record, asks alignTime for a server-suggested lease term. Quick-pick
 * chips, spinners and the date picker all write into the same date fields and term spinners, and
 * the one Calendar cal is shared by the picker callback, formatTime and calculate. Submitting runs
 * postCont validation, then calculate for the end date, then checkDpriceSetting for a server price
 * check, and only an approval there calls postAction to save or update. The ispost flag blocks a
 * second submit until a callback clears it.
 */
package net.quavaro.hosting.whole;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.DatePickerDialog;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.common.custom.CustomDateInput;
import net.quavaro.hosting.common.custom.CustomDateInputForTextView;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.common.custom.CustomSpinner;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.CheckPhoneUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.SetButton;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;
import net.quavaro.hosting.whole.Bean.Bean_AlignTime;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 定金
 */
public class Whole_Deposite_Activity extends ActivityBase implements CustomSpinner.onSpinnerListener {

    /**
     * Its queued callbacks are removed in onDestroy; the delayed flag updates elsewhere in this
     * class are posted through their own new Handler instances.
     */
    private Handler mHandler = new Handler();
    public EditText earnestMoneyInput;//定金
    public CustomInput rentsMoneyInput;
    public CustomInput depositMoneyInput;//押金
    public Calendar cal = null;
    public Dialog loadingShow;// 加载中...
    public boolean isEdit = false;
    public ImageView okBtn;// 提交
    public CustomDateInput earnestTime;// 交定时间
    public CustomSpinner payMethodSpinner;//缴费方式
    public CustomSpinner limitYearSpinner;//租赁期限年
    public CustomSpinner limitMonthSpinner;//租赁期限月
    public CustomSpinner limitDaySpinner;//租赁期限天
    public CustomDateInputForTextView starttime;// 合同起算日;合同开始时间
    public CustomDateInputForTextView validTime;// 定金有效期
    public CustomInput nameInput;// 新房客名字
    public CustomInput phoneInput;// 电话
    public CustomInput idcardInput;// 身份证
    public EditText remarkInput;// 备注
    /**
     * Tells onDatePickerClick which field receives the picked date: 1 the deposit date, 2 the
     * contract start, 3 the validity date. Every tap handler sets it right before calling
     * pickDate.
     */
    public int nowChooseTime = 0;// 当前所选的时间

    /**
     * Lease end as a millisecond string, or empty; written by calculate and by alignTime and sent
     * unchanged by postAction.
     */
    public String endtime;// 到期时间

    /**
     * Parallel label and value lists: position i of a label list is shown for the entry whose
     * posted value sits at position i of its value list. The spinners receive these same list
     * objects, so the reset methods refill them in place and then call notifyDataSetChanged.
     */
    public ArrayList<String> contractYearArr = new ArrayList<>();
    public ArrayList<String> contractYearValueArr = new ArrayList<>();
    public ArrayList<String> contractMonthArr = new ArrayList<>();
    public ArrayList<String> contractMonthValueArr = new ArrayList<>();
    private ArrayList<String> contractDayArr = new ArrayList<>();
    private ArrayList<String> contractDayValueArr = new ArrayList<>();

    public ArrayList<String> payWayArr = new ArrayList<>();//缴费方式
    public ArrayList<String> payWayValueArr = new ArrayList<>();
    public DatePickerDialog datePickerDialog;
    /**
     * Set by postCont before the price check starts and cleared on every failure path of checkBack
     * and postBack, so a second tap on the submit button does nothing while a request chain is
     * running.
     */
    public boolean ispost = false;
    /**
     * Rebuilt by checkDpriceSetting and then extended by postAction, so one object carries both
     * the price check and the later save.
     */
    public HttpParams postParams;
    public HttpParams setParams;
    private ScrollView scrollView;
    /**
     * Filled together by postCont. An empty lease term adds two spinner views with a single
     * message, so the lists can differ in length; only index 0 of each is paired when shown.
     */
    public ArrayList<View> errorArr = new ArrayList<>();
    public ArrayList<String> errorMsgArr = new ArrayList<>();
    /**
     * Passed with a timestamp to PostUtil.postDefultStr when saving, and replaced with a new
     * RandomUtils.random32 value after each refused or failed save so a retry does not reuse it.
     * The price check and getSet pass an empty string instead.
     */
    private String ramdom;
    private int maxNumber = 0;
    public String fkId = "";
    public String houseId = "";
    /**
     * True when type is anything other than "housing"; decides whether a successful save returns
     * result code 7 or 8.
     */
    public boolean isShare = false;// 是否是共享
    private UserEntity user;
    public String earnestId = "";
    /**
     * Only "housing" and "cotenant" are compared against; the value is also posted as-is in both
     * the price check and the save.
     */
    private String type = "";//整租:housing;合租:cotenant

    /**
     * Four quick-pick chips per group, bound by ButterKnife: lease term, start date, payment
     * method and validity date. setSelection keeps at most one chip per group highlighted.
     */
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
    @BindView(R.id.payway_selection_1)
    TextView payway_selection_1;
    @BindView(R.id.payway_selection_2)
    TextView payway_selection_2;
    @BindView(R.id.payway_selection_3)
    TextView payway_selection_3;
    @BindView(R.id.payway_selection_4)
    TextView payway_selection_4;
    @BindView(R.id.validity_selection_1)
    TextView validity_selection_1;
    @BindView(R.id.validity_selection_2)
    TextView validity_selection_2;
    @BindView(R.id.validity_selection_3)
    TextView validity_selection_3;
    @BindView(R.id.validity_selection_4)
    TextView validity_selection_4;
    /**
     * Non-zero only between a payment chip tap and the next "payWay" spinner callback, which reads
     * it to keep the chip highlighted and then resets it to 0.
     */
    private int selectionNum = 0;
    private int selectionYear = 0;
    private boolean isSelectedTime = true;
    /**
     * Starts as the inverse of isEdit, is cleared when an alignTime result arrives, and is set 200
     * ms after an edit or a loaded record is shown. While it is true, or while isdefualt is 0,
     * changing the start date of a cotenant record calls alignTime again.
     */
    private boolean isFirstTime = false;
    /**
     * Last flag returned by alignTime. It starts at 1, and only a result other than 1 makes
     * alignTime overwrite the term spinners, endtime and the start date.
     */
    private int isdefualt = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_edit_deposite);
        ButterKnife.bind(Whole_Deposite_Activity.this);
        // First value for the save signature; postBack replaces it after each refused or failed
        // save.
        ramdom = RandomUtils.random32();
        loadingShow = new Loading(this, R.style.MyDialog);
        Bundle bundle = getIntent().getExtras();
        // Both extras must be present even when adding. earnestId may be empty but not missing,
        // because an empty earnestId is what selects the add paths further down.
        if (bundle.getString("earnestId") == null || bundle.getString("houseId") == null) {
            Ctoast.show("读取ID信息出错，请刷新重试", Toast.LENGTH_LONG);
            this.finish();
        } else {
            isEdit = bundle.getBoolean("isEdit");
            user = Find_User_Company_Utils.FindUser();
            type = bundle.getString("type");
            housingid = bundle.getString("houseId", "");
            // Read again with a false default to seed isFirstTime: true for a new record, false
            // for an edit.
            isFirstTime = !bundle.getBoolean("isEdit", false);
            // A whole unit uses the house id as the foreign key; any other type takes the "roomid"
            // extra instead and marks the record as shared.
            if(type.equals("housing")){
               fkId  = bundle.getString("houseId");
            }else {
                fkId = bundle.getString("roomid");
                isShare = true;
            }
            earnestId = bundle.getString("earnestId");
            price = bundle.getString("price");
            // cal starts at the current time, so the three date fields set below all show today
            // through formatTime.
            cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());


            //返回
            ImageView backBtn = (ImageView) findViewById(R.id.backbtn);
            backBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    ActUtil.close_Activity(Whole_Deposite_Activity.this, 5);

                }
            });
            SetButton.setView(backBtn, Whole_Deposite_Activity.this,
                    R.color.blue_base, R.color.bottomTxtHighLight);

            okBtn = (ImageView) findViewById(R.id.okbtn);
            okBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The pressed colour stays until validation fails or a callback restores
                    // blue_base.
                    okBtn.setBackgroundColor(getResources().getColor(
                            R.color.bottomTxtHighLight));
                    postCont();
                }
            });

            scrollView = (ScrollView) findViewById(R.id.scrollView);

            earnestTime = new CustomDateInput(Whole_Deposite_Activity.this,
                    Whole_Deposite_Activity.this, R.id.earnestTimeYear,
                    R.id.earnestTimeMonth, R.id.earnestTimeDay);
            earnestTime.setDate(formatTime());

            earnestMoneyInput = (EditText) findViewById(R.id.earnestMoneyInput);
            rentsMoneyInput = (CustomInput) findViewById(R.id.rentsMoneyInput);
            depositMoneyInput = (CustomInput) findViewById(R.id.depositMoneyInput);

            // Each spinner reports changes to onSpinnerClick together with the kind string given
            // here, and that string picks the switch branch there.
            payMethodSpinner = new CustomSpinner(
                    Whole_Deposite_Activity.this, R.id.payMethodSpinner,
                    Whole_Deposite_Activity.this, payWayArr, payWayValueArr,
                    "payWay");

            limitYearSpinner = new CustomSpinner(
                    Whole_Deposite_Activity.this, R.id.limitYearSpinner,
                    Whole_Deposite_Activity.this, contractYearArr,
                    contractYearValueArr, "contractYear");

            limitMonthSpinner = new CustomSpinner(
                    Whole_Deposite_Activity.this, R.id.limitMonthSpinner,
                    Whole_Deposite_Activity.this, contractMonthArr,
                    contractMonthValueArr, "contractMonth");

            limitDaySpinner = new CustomSpinner(
                    Whole_Deposite_Activity.this, R.id.limitDaySpinner,
                    Whole_Deposite_Activity.this, contractDayArr,
                    contractDayValueArr, "contractDay");

            // The lists are filled after the spinners exist because each reset method ends with
            // notifyDataSetChanged on its own spinner.
            resetLimitYear();
            resetLimitMonth();
            resetMethod();
            resetLimitDay();

            starttime = new CustomDateInputForTextView(
                    Whole_Deposite_Activity.this,
                    Whole_Deposite_Activity.this, R.id.starttimeYear,
                    R.id.starttimeMonth, R.id.starttimeDay);
            starttime.setDate(formatTime());
            validTime = new CustomDateInputForTextView(
                    Whole_Deposite_Activity.this,
                    Whole_Deposite_Activity.this, R.id.validTimeYear,
                    R.id.validTimeMonth, R.id.validTimeDay);
            validTime.setDate(formatTime());

            nameInput = (CustomInput) findViewById(R.id.nameInput);
            phoneInput = (CustomInput) findViewById(R.id.phoneInput);
            idcardInput = (CustomInput) findViewById(R.id.idcardInput);
            remarkInput = (EditText) findViewById(R.id.remarkInput);


            // pickDate replaces this instance on every open; the shared callback reads whichever
            // instance is in the field at that moment.
            datePickerDialog = new DatePickerDialog(
                    Whole_Deposite_Activity.this, R.style.HoloNotice,
                    onDatePickerClick);

            // Every tap target of a date group sets nowChooseTime before opening the picker, so
            // the single callback knows which field to fill.
            findViewById(R.id.earnestTimeBtn).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            nowChooseTime = 1;
                            pickDate();
                        }
                    });
            findViewById(R.id.starttimeBtn).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            nowChooseTime = 2;
                            pickDate();
                        }
                    });
            findViewById(R.id.startdate).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            nowChooseTime = 2;
                            pickDate();
                        }
                    });
            findViewById(R.id.starttimeYear).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            nowChooseTime = 2;
                            pickDate();
                        }
                    });
            findViewById(R.id.starttimeMonth).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            nowChooseTime = 2;
                            pickDate();
                        }
                    });
            findViewById(R.id.starttimeDay).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            nowChooseTime = 2;
                            pickDate();
                        }
                    });

            findViewById(R.id.validTimeBtn).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            nowChooseTime = 3;
                            pickDate();
                        }
                    });
            findViewById(R.id.validTimeLayout_ll).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            nowChooseTime = 3;
                            pickDate();
                        }
                    });
            findViewById(R.id.validTimeMonth).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            nowChooseTime = 3;
                            pickDate();
                        }
                    });
            findViewById(R.id.validTimeDay).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            nowChooseTime = 3;
                            pickDate();
                        }
                    });
            findViewById(R.id.validTimeYear).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            nowChooseTime = 3;
                            pickDate();
                        }
                    });

            // Three start paths: a non-empty earnestId loads the stored record; otherwise an edit
            // only locks the deposit amount; a new record keeps the amount editable and, for a
            // cotenant, asks alignTime for a default term with an empty start time.
            if (!earnestId.isEmpty()) {
                getSet();
            } else if (isEdit) {
                earnestMoneyInput.setBackgroundResource(R.drawable.grey_bg);
                earnestMoneyInput.setEnabled(false);
                // The flag is raised 200 ms later rather than at once, so only events handled
                // after that delay see it as true.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isFirstTime = true;
                    }
                }, 200);
            } else {
                if ("cotenant".equals(type)) {
                    alignTime("");
                }
                earnestMoneyInput.setEnabled(true);
                earnestMoneyInput.setBackgroundResource(R.drawable.post_input);
            }

            // Warns as soon as the field loses focus but blocks nothing; postCont separately
            // requires exactly 11 characters.
            phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus && !CheckPhoneUtil.isMobileNO(phoneInput.getText().toString())){
                        Ctoast.show("手机号码不正确，请重新输入！", Toast.LENGTH_SHORT);
                    }

                }
            });

            Clog.log("isEdit:" + isEdit);


        }
    }

    /**
     * Always the houseId extra, including for cotenant records; alignTime sends it under the key
     * "housingid".
     */
    private String housingid;

    /**
     * Asks the server for a default lease for the given start time. The key names passed last
     * match the value array position by position: starttime, housingid, companyid. On error the
     * form is left unchanged. On a result isFirstTime is cleared and isdefualt stored; when it is
     * not 1, the term spinners are set by label, endtime comes from the server rather than
     * calculate, and the start date field is replaced.
     */
    private void alignTime(final String time) {
        loadingShow.show();
        BaseRequest<Bean_AlignTime> exe = new BaseRequest<>();
        // This local TypeToken shadows the type field inside this method; the field is not read
        // here.
        TypeToken<Bean_AlignTime> type = new TypeToken<Bean_AlignTime>() {
        };
        exe.send(type, Config.DEPOSITE_ALIGN, "", new BaseRequest.ResultCallback<Bean_AlignTime>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(Bean_AlignTime result) {
                loadingShow.dismiss();
                isFirstTime = false;
                isdefualt = result.getIsdefualt();
                if (isdefualt != 1) {
                    limitYearSpinner.show(result.getYear() + "");// 租赁期年
                    limitMonthSpinner.show(result.getMonth() + "");// 租赁期月
                    limitDaySpinner.show(result.getLimitDay() + "");// 租赁期天
                    // Converted to milliseconds so it has the same form that calculate writes and
                    // postAction sends.
                    endtime = Ctime.toMill(result.getEndtime()) + "";// 到期时间
                    starttime.setDate(result.getStarttime());
                }


            }
        }, new String[]{time, housingid, Find_User_Company_Utils.FindUser().getCompanyid()}, "starttime", "housingid", "companyid");
    }

    // 设置年限
    private void resetLimitYear() {
        // Fills the year spinner from the "year" dictionary and puts "0" at position 0, so
        // position n (n ≥ 1) is the n-th dictionary entry. The lease presets in onViewClicked
        // select by these positions, and the leading "0" keeps the default parseable as an integer
        // in postCont.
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

        limitYearSpinner.notifyDataSetChanged();
    }

    // 设置月限
    private void resetLimitMonth() {
        // Same layout as the year list: "0" first, then the "month" dictionary entries, so the
        // preset that selects position 6 picks the sixth dictionary entry.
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

        limitMonthSpinner.notifyDataSetChanged();
    }

    // 天数 0-30
    private void resetLimitDay() {
        // Labels and values are the same numbers, so position i means i days, from 0 up to 30.
        contractDayArr.clear();
        contractDayValueArr.clear();
        for (int i = 0; i < 31; i++) {
            contractDayArr.add(i + "");
            contractDayValueArr.add(i + "");
        }

        limitDaySpinner.notifyDataSetChanged();

    }

    /**
     * Always opens on today's date rather than the field's current value, with a fresh dialog each
     * time.
     */
    private void pickDate() {
        datePickerDialog = new DatePickerDialog(Whole_Deposite_Activity.this, R.style.HoloNotice, onDatePickerClick);
        Calendar calen = Calendar.getInstance();
        int year = calen.get(Calendar.YEAR);// 获取当前年份
        int month = calen.get(Calendar.MONTH);// 获取当前月份
        int day = calen.get(Calendar.DAY_OF_MONTH);// 获取当前日
        datePickerDialog.init(year, month, day, true);
        datePickerDialog.show();
    }

    // 缴费方式
    private void resetMethod() {
        // The empty entry at position 0 stands for no method chosen; postCont rejects it because
        // its value has length 0, and positions returned by getItemSlected already count it.
        payWayArr.clear();
        payWayValueArr.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("Tenantspayment");// 缴费方式
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tmpEntity = tmpDicArr.get(i);
            payWayArr.add(tmpEntity.getDiname());
            payWayValueArr.add(tmpEntity.getDivalue());
        }
        payWayArr.add(0, "");
        payWayValueArr.add(0, "");
        payMethodSpinner.notifyDataSetChanged();
    }

    /**
     * Handles the save or update response; every branch except success restores the button colour
     * and clears ispost so the form can be submitted again.
     */
    public HttpCallBack postBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            if (isEdit) {
                Clog.log("start:add " + App.siteUrl
                        + "AppEarnestController/updateEarnest.action"
                        + postParams.getUrlParams().toString());
            } else {
                Clog.log("start:add " + App.siteUrl
                        + "AppEarnestController/SaveEarnest.action"
                        + postParams.getUrlParams().toString());
            }
        }

        @Override
        public void onSuccess(String result) {
            ispost = false;
            super.onSuccess(result);
            String responseStr = new String(result);
            Clog.log(responseStr);
            loadingShow.hide();
            okBtn.setBackgroundColor(getResources().getColor(R.color.blue_base));
            try {
                JSONObject jsonObj = new JSONObject(responseStr);
                // Status 1 means the server refused the save: the form stays open with a new
                // ramdom for the retry. Any other status counts as success and returns an intent
                // with result "ok", code 8 for a whole unit or 7 for a shared room, then closes
                // the screen.
                if (jsonObj.getInt("status") == 1) {
                    Ctoast.show("保存失败：" + jsonObj.getString("msg") + "，请联系管理员。", Toast.LENGTH_SHORT);

                    ramdom = RandomUtils.random32();

                } else {

                    if (isEdit) {
                        Ctoast.show("修改成功", Toast.LENGTH_LONG);
                    } else {
                        Ctoast.show("添加成功", Toast.LENGTH_LONG);
                    }

                    Intent intent = new Intent();
                    intent.putExtra("result", "ok");

                    if (!isShare) {
                        setResult(8, intent);
                    } else {
                        setResult(7, intent);
                    }
                    finish();
                }

            } catch (JSONException e) {
                // A response that is not JSON gets the same recovery as a refused save.
                ramdom = RandomUtils.random32();
                ispost = false;
                loadingShow.hide();
                okBtn.setBackgroundColor(getResources()
                        .getColor(R.color.blue_base));
                Ctoast.show("读取数据出错，请重试。", Toast.LENGTH_LONG);
                Clog.log(e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            // A network failure leaves every field as entered and only resets the submit state and
            // the ramdom value.
            ispost = false;
            okBtn.setBackgroundColor(getResources()
                    .getColor(R.color.blue_base));
            super.onFailure(errorNo, strMsg);
            ramdom = RandomUtils.random32();
            Ctoast.show("网络连接失败，请重试。", Toast.LENGTH_LONG);
            Clog.log("error:" + strMsg + "," + errorNo);
            loadingShow.hide();
        }
    };

    /**
     * Fills every field from the stored record. Each getString throws if its key is missing, which
     * lands in the catch block, shows an error and closes the screen. Timestamps pass through
     * Ctime.getTimestampToString into the date inputs, and the spinners are matched by value with
     * showValue.
     */
    public HttpCallBack getSetBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("getSetStart:" + App.siteUrl
                    + "AppEarnestController/getEarnest.action"
                    + setParams.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String result) {
            super.onSuccess(result);
            String responseStr = new String(result);
            Clog.log(responseStr);
            loadingShow.hide();
            try {
                JSONObject jsonObj = new JSONObject(responseStr);

                earnestTime.setDate(Ctime.getTimestampToString(jsonObj.getString("earnestTime")));
                earnestMoneyInput.setText(jsonObj.getString("earnestMoney"));
                rentsMoneyInput.setText(jsonObj.getString("rentsMoney"));
                depositMoneyInput.setText(jsonObj.getString("depositMoney"));
                payMethodSpinner.showValue(jsonObj.getString("payMethod"));
                limitYearSpinner.showValue(jsonObj.getString("limitYear"));// 租赁期年
                limitMonthSpinner.showValue(jsonObj.getString("limitMonth"));// 租赁期月
                limitDaySpinner.showValue(jsonObj.getString("limitDay"));// 租赁期天
                starttime.setDate(Ctime.getTimestampToString(jsonObj.getString("starttime")));
                validTime.setDate(Ctime.getTimestampToString(jsonObj.getString("validTime")));
                nameInput.setText(jsonObj.getString("name"));
                phoneInput.setText(jsonObj.getString("phone"));
                idcardInput.setText(jsonObj.getString("idcard"));
                remarkInput.setText(jsonObj.getString("remark"));

                // When editing, the deposit amount can be seen but not changed.
                if (isEdit) {
                    earnestMoneyInput.setBackgroundResource(R.drawable.grey_bg);
                    earnestMoneyInput.setEnabled(false);
                } else {
                    earnestMoneyInput.setEnabled(true);
                    earnestMoneyInput.setBackgroundResource(R.drawable.post_input);
                }

                // As in onCreate, isFirstTime only turns true 200 ms after the fields have been
                // filled.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isFirstTime = true;
                    }
                }, 200);
            } catch (JSONException e) {
                Ctoast.show("读取配置信息出错，请重试。", Toast.LENGTH_LONG);
                Whole_Deposite_Activity.this.finish();
                Clog.log(e.getMessage());
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.show("网络连接失败，请重试。", Toast.LENGTH_LONG);
            // Without the stored record there is nothing to edit, so a failed load closes the
            // screen as well.
            Whole_Deposite_Activity.this.finish();
            Clog.log("getSetBackError:" + strMsg + "," + errorNo);
            loadingShow.hide();
        }
    };

    /**
     * Validates every field, marks all failing views red and reports only the first problem; with
     * no errors and no request running it starts the calculate, price check and save chain.
     */
    public void postCont() {
        errorArr.clear();
        errorMsgArr.clear();

        // Date text must be zero-padded: at least 4 characters of year and 2 of month and day, so
        // a month stored as "3" rather than "03" fails.
        if (earnestTime.getYear().length() < 4
                || earnestTime.getDay().length() < 2
                || earnestTime.getMonth().length() < 2) {
            errorArr.add(findViewById(R.id.earnestTimeLayout));
            errorMsgArr.add("请正确输入或选择交定时间");
        }
        if (earnestMoneyInput.getText().toString().length() == 0) {
            errorArr.add(earnestMoneyInput);
            errorMsgArr.add("请输入定金金额");
        }
        if (rentsMoneyInput.getText().toString().length() == 0) {
            errorArr.add(rentsMoneyInput);
            errorMsgArr.add("请输入约定房租");
        }
        if (depositMoneyInput.getText().toString().length() == 0) {
            errorArr.add(depositMoneyInput);
            errorMsgArr.add("请输入押金");
        }
        if (payMethodSpinner.getValue().length() == 0) {
            errorArr.add(payMethodSpinner.getSpinner());
            errorMsgArr.add("请选择缴费方式");
        }
        // Days alone do not count towards the term: 0 years, 0 months and 10 days gives months = 0
        // and is rejected, while 2 years and 3 months gives 2 × 12 + 3 = 27.
        int months = Integer.parseInt(limitYearSpinner.getValue()) * 12
                + Integer.parseInt(limitMonthSpinner.getValue());
        if (months == 0) {
            errorArr.add(limitYearSpinner.getSpinner());
            errorArr.add(limitMonthSpinner.getSpinner());
            errorMsgArr.add("请选择租赁期限");
        }
        if (starttime.getYear().length() < 4
                || starttime.getDay().length() < 2
                || starttime.getMonth().length() < 2) {
            errorArr.add(findViewById(R.id.starttimeLayout));
            errorMsgArr.add("请正确输入或选择合同起算时间");
        }
        if (validTime.getYear().length() < 4
                || validTime.getDay().length() < 2
                || validTime.getMonth().length() < 2) {
            errorArr.add(findViewById(R.id.validTimeLayout));
            errorMsgArr.add("请正确输入或选择定金有效期");
        }
        if (nameInput.getText().toString().length() == 0) {
            errorArr.add(nameInput);
            errorMsgArr.add("请输入客户姓名");
        }
        // Only the length is checked here, not the digits themselves.
        if (phoneInput.getText().toString().length() != 11) {
            errorArr.add(phoneInput);
            errorMsgArr.add("请输入电话");
        }
        if (idcardInput.getText().toString().length() == 0) {
            errorArr.add(idcardInput);
            errorMsgArr.add("请输入身份证");
        }

        if (errorArr.size() > 0) {
            for (int i = 0; i < errorArr.size(); i++) {
                errorArr.get(i).setBackgroundResource(R.drawable.post_input_red);
            }
            okBtn.setBackgroundColor(getResources().getColor(
                    R.color.blue_base));
            // Scrolling to the top first makes getLocationInWindow of the first failing view give
            // its offset within the content; the target then leaves room for the status bar and
            // two title heights. For example, a view at y 900 with a status bar of 60 and a title
            // height of 100 scrolls to 900 − 60 − 200 = 640.
            scrollView.scrollTo(0, 0);
            int[] position = new int[2];
            errorArr.get(0).getLocationInWindow(position);
            scrollView.smoothScrollTo(0, position[1] - App.getInstance().statusBarHeight - ((int) getResources().getDimension(R.dimen.title_height)) * 2);
            Ctoast.show(errorMsgArr.get(0), Toast.LENGTH_LONG);
        } else {
            // Order matters: calculate fills endtime before anything is posted, and the save only
            // runs once checkBack approves. The object made by initParam is replaced at once by
            // checkDpriceSetting.
            if (!ispost) {
                ispost = true;
                calculate();
                loadingShow.show();
                initParam();
                checkDpriceSetting();
            }
        }
    }

    /**
     * Derives endtime from the start date plus the chosen years, months and days. Empty spinner
     * values count as 0, but empty year and month together leave endtime empty even when days are
     * set. The work is done on the shared cal, so afterwards cal holds the end date. Adding months
     * clamps the day: a start on the 31st plus 1 month lands on the last day of a 30-day month.
     */
    public void calculate() {
        Long earnestTimeLong = null;

        if (limitYearSpinner.getValue().equals("") && limitMonthSpinner.getValue().equals("")) {
            endtime = "";
        } else {
            earnestTimeLong = Long.valueOf(Ctime.toMill(starttime.getDate()));

            int calYear = Integer.parseInt(limitYearSpinner.getValue()
                    .equals("") ? "0" : limitYearSpinner.getValue());
            int calMonth = Integer.parseInt(limitMonthSpinner.getValue()
                    .equals("") ? "0" : limitMonthSpinner.getValue());
            int calDay = Integer.parseInt(limitDaySpinner.getValue()
                    .equals("") ? "0" : limitDaySpinner.getValue());

            // The start month is parsed from the 1-based "MM" text; Calendar's MONTH is 0-based.
            cal.set(Integer.parseInt(starttime.getYear()), Integer.parseInt(starttime.getMonth()) - 1, Integer.parseInt(starttime.getDay()));
            cal.add(Calendar.YEAR, calYear);
            // For example, start month 3, day 15, with 1 year, 0 months and 10 days gives day 25 of
            // month 3 in the following year.
            cal.add(Calendar.MONTH, calMonth);
            // Day addition rolls into the next month or year as needed: 30 days from the 20th of a
            // 31-day month gives the 19th of the next month.
            cal.add(Calendar.DAY_OF_YEAR, calDay);
            // formatTime reads cal, so this converts the end date just computed; the yyyy-MM-dd
            // text drops the time of day.
            endtime = Ctime.toMill(formatTime()) + "";
        }
    }

    /**
     * Gives postCont a parameter object before the chain starts; checkDpriceSetting replaces it
     * straight afterwards.
     */
    public void initParam() {
        postParams = new HttpParams();
    }

    /**
     * Adds the full record to the postParams object that checkDpriceSetting built, rather than to
     * a fresh one, and posts it to the update action when isEdit is set or the save action
     * otherwise. All dates are sent as millisecond strings from Ctime.toMill, and the reply goes
     * to postBack.
     */
    public void postAction() {
        postParams.put("id", earnestId);
        postParams.put("type", type);
        postParams.put("fkId", fkId);
        postParams.put("userid", user.getUserid());
        postParams.put("companyid", user.getCompanyid());
        postParams.put("earnestMoney", earnestMoneyInput.getText().toString());
        postParams.put("rentsMoney", rentsMoneyInput.getText().toString());
        postParams.put("depositMoney", depositMoneyInput.getText().toString());
        postParams.put("payMethod", payMethodSpinner.getValue());
        postParams.put("limitYear", limitYearSpinner.getValue());
        postParams.put("limitMonth", limitMonthSpinner.getValue());
        postParams.put("limitDay", limitDaySpinner.getValue());
        postParams.put("endtime", endtime);
        postParams.put("starttime", Ctime.toMill(starttime.getDate()) + "");
        postParams.put("validTime", Ctime.toMill(validTime.getDate()) + "");
        postParams.put("name", nameInput.getText().toString());// 新房客名字
        postParams.put("phone", phoneInput.getText().toString());// 电话
        postParams.put("idcard", idcardInput.getText().toString());
        postParams.put("remark", remarkInput.getText().toString());
        postParams.put("earnestTime", Ctime.toMill(earnestTime.getDate()) + "");

        PostUtil.postDefultStr(postParams, System.currentTimeMillis() + "",
                ramdom, Whole_Deposite_Activity.this);

        // Added after PostUtil.postDefultStr has already run on these parameters.
        postParams.put("roleUrl",
                "/hostingController/earnestRegister.action");
        if (isEdit) {
            // The random n query value makes every request URL different.
            Core.getKJHttp().post(
                    App.siteUrl
                            + "AppEarnestController/updateEarnest.action?n="
                            + Math.random(), postParams, postBack);
        } else {
            Core.getKJHttp().post(
                    App.siteUrl
                            + "AppEarnestController/SaveEarnest.action?n="
                            + Math.random(), postParams, postBack);
        }

    }

    /**
     * Requests the stored record by earnestId, showing the loading dialog until getSetBack hides
     * it; an empty string is passed where the save passes ramdom.
     */
    public void getSet() {
        loadingShow.show();
        setParams = new HttpParams();
        setParams.put("earnestId", earnestId);

        PostUtil.postDefultStr(setParams, System.currentTimeMillis() + "", "",
                Whole_Deposite_Activity.this);
        Core.getKJHttp().post(
                App.siteUrl + "AppEarnestController/getEarnest.action?n="
                        + Math.random(), setParams, getSetBack);
    }

    /**
     * Formats cal as yyyy-MM-dd, adding 1 to the 0-based month and zero-padding month and day:
     * month index 2 and day 5 give the suffix "-03-05". The result depends on whatever last wrote
     * to cal: the picker, calculate or the starting time.
     */
    public String formatTime() {
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int mintue = cal.get(Calendar.MINUTE);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(year);
        if ((month + 1) < 10) {
            stringBuilder.append("-0").append((month + 1));
        } else {
            stringBuilder.append("-").append((month + 1));
        }
        if (day < 10) {
            stringBuilder.append("-0").append(day);
        } else {
            stringBuilder.append("-").append(day);
        }
        return stringBuilder.toString();
    }

    /**
     * Reacts to spinner changes by kind. Any term change recomputes endtime at once and highlights
     * the preset chip whose term matches; the payment change clears its red mark and, unless a
     * chip started the change, the chip highlight.
     */
    @Override
    public void onSpinnerClick(String kind, String value) {
        switch (kind) {
            case "contractYear":
                calculate();
                // Comparisons use the displayed labels, so a preset lights up only when the labels
                // read exactly 1 year, 0 months, 0 days (chip 1), or 6, 3 or 1 months with 0 years
                // and 0 days (chips 2 to 4); any other combination clears all four.
                if (limitYearSpinner.getStr().toString().equals("1") && limitMonthSpinner.getStr().toString().equals("0") && limitDaySpinner.getStr().toString().equals("0")) {
                    setSelection(constract_selection_1, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                } else if (limitYearSpinner.getStr().toString().equals("0") && limitMonthSpinner.getStr().toString().equals("6") && limitDaySpinner.getStr().toString().equals("0")) {
                    setSelection(constract_selection_2, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                } else if (limitYearSpinner.getStr().toString().equals("0") && limitMonthSpinner.getStr().toString().equals("3") && limitDaySpinner.getStr().toString().equals("0")) {
                    setSelection(constract_selection_3, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                } else if (limitYearSpinner.getStr().toString().equals("0") && limitMonthSpinner.getStr().toString().equals("1") && limitDaySpinner.getStr().toString().equals("0")) {
                    setSelection(constract_selection_4, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                } else {
                    setSelection(null, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                }
                break;
            case "contractMonth":
                calculate();
                if (limitYearSpinner.getStr().toString().equals("1") && limitMonthSpinner.getStr().toString().equals("0") && limitDaySpinner.getStr().toString().equals("0")) {
                    setSelection(constract_selection_1, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                } else if (limitYearSpinner.getStr().toString().equals("0") && limitMonthSpinner.getStr().toString().equals("6") && limitDaySpinner.getStr().toString().equals("0")) {
                    setSelection(constract_selection_2, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                } else if (limitYearSpinner.getStr().toString().equals("0") && limitMonthSpinner.getStr().toString().equals("3") && limitDaySpinner.getStr().toString().equals("0")) {
                    setSelection(constract_selection_3, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                } else if (limitYearSpinner.getStr().toString().equals("0") && limitMonthSpinner.getStr().toString().equals("1") && limitDaySpinner.getStr().toString().equals("0")) {
                    setSelection(constract_selection_4, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                } else {
                    setSelection(null, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                }
                break;
            case "contractDay":
                calculate();
                if (limitYearSpinner.getStr().toString().equals("1") && limitMonthSpinner.getStr().toString().equals("0") && limitDaySpinner.getStr().toString().equals("0")) {
                    setSelection(constract_selection_1, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                } else if (limitYearSpinner.getStr().toString().equals("0") && limitMonthSpinner.getStr().toString().equals("6") && limitDaySpinner.getStr().toString().equals("0")) {
                    setSelection(constract_selection_2, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                } else if (limitYearSpinner.getStr().toString().equals("0") && limitMonthSpinner.getStr().toString().equals("3") && limitDaySpinner.getStr().toString().equals("0")) {
                    setSelection(constract_selection_3, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                } else if (limitYearSpinner.getStr().toString().equals("0") && limitMonthSpinner.getStr().toString().equals("1") && limitDaySpinner.getStr().toString().equals("0")) {
                    setSelection(constract_selection_4, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                } else {
                    setSelection(null, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                }
                // Only a day change clears the red error marks on all three term spinners.
                limitMonthSpinner.getSpinner().setBackgroundResource(R.drawable.post_input);// 租赁期月
                limitYearSpinner.getSpinner().setBackgroundResource(R.drawable.post_input);// 租赁期年
                limitDaySpinner.getSpinner().setBackgroundResource(R.drawable.post_input);// 租赁期天
                break;
            case "payWay":
                payMethodSpinner.getSpinner().setBackgroundResource(R.drawable.post_input);
                // A direct pick from the spinner arrives with selectionNum 0 and clears the chip
                // highlight; a chip tap set it beforehand, so its highlight survives this
                // callback.
                if (selectionNum == 0) {
                    setSelection(null, payway_selection_1, payway_selection_2, payway_selection_3, payway_selection_4);
                }
                selectionNum = 0;
                break;
        }
    }

    /**
     * Copies the picked year, month and day into cal, keeping the time of day, formats it, and
     * writes it into the field chosen by nowChooseTime, clearing that field's red mark.
     */
    private DatePickerDialog.datePickerDialogInterface onDatePickerClick = new DatePickerDialog.datePickerDialogInterface() {
        @Override
        public void onDatePickerClick(boolean choose) {
            if (choose) {
                cal.set(Calendar.YEAR, datePickerDialog.getYear());
                cal.set(Calendar.MONTH, datePickerDialog.getMonth());
                cal.set(Calendar.DATE, datePickerDialog.getDay());
                switch (nowChooseTime) {
                    case 1:
                        earnestTime.setDate(formatTime());
                        findViewById(R.id.earnestTimeLayout).setBackgroundResource(
                                R.drawable.post_input);
                        break;
                    case 2:
                        starttime.setDate(formatTime());
                        // For a cotenant record a new start date asks alignTime again, with the
                        // formatted date, while isdefualt is 0 or isFirstTime is true.
                        if (isdefualt == 0||isFirstTime) {
                            if ("cotenant".equals(type))
                                alignTime(formatTime());
                        }
                        // A date from the picker clears the chip highlight in its group; the
                        // deposit date has no chips.
                        setSelection(null, starttime_selection_1, starttime_selection_2, starttime_selection_3, starttime_selection_4);
                        findViewById(R.id.starttimeLayout).setBackgroundResource(
                                R.drawable.post_input);
                        break;
                    case 3:
                        validTime.setDate(formatTime());
                        setSelection(null, validity_selection_1, validity_selection_2, validity_selection_3, validity_selection_4);
                        findViewById(R.id.validTimeLayout).setBackgroundResource(
                                R.drawable.post_input);
                        break;
                }
            }
        }
    };

    /**
     * First day of the month after the current one as yyyy-MM-dd: add one month, then set the day
     * to its actual minimum, which is 1.
     */
    private String getPerFirstDayOfMonth() {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(calendar.MONTH, 1);
        calendar.set(calendar.DATE, calendar.getActualMinimum(calendar.DATE));
        return dft.format(calendar.getTime());
    }

    /**
     * Returns the position of name in payWayArr, which already counts the empty entry at position
     * 0, so the result can go straight to the spinner; null, empty or unknown names give -1.
     */
    private int getItemSlected(String name) {
        if (name == null || name.equals("")) {
            return -1;
        }
        for (int i = 0; i < payWayArr.size(); i++) {
            if (name.equals(payWayArr.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Read from the extras in onCreate.
     */
    private String price;

    /**
     * Sends the type, foreign key, company, rent and deposit to the server's pricing check; only
     * its approval in checkBack continues to postAction.
     */
    private void checkDpriceSetting() {
        postParams = null;
        postParams = new HttpParams();
        postParams.put("type", type);
        postParams.put("fkId", fkId);
        postParams.put("companyid", user.getCompanyid());
        postParams.put("rentsMoney", rentsMoneyInput.getText().toString());
        postParams.put("depositMoney", depositMoneyInput.getText().toString());

        PostUtil.postDefultStr(postParams, System.currentTimeMillis() + "",
                "", Whole_Deposite_Activity.this);

        Core.getKJHttp().post(App.siteUrl + "AppEarnestController/checkpricingSet.action?n="
                + Math.random(), postParams,
                checkBack);
    }

    /**
     * The check passes only when msg is the string "true". Anything else shows the server's data
     * text; both that and an unreadable reply reset the submit state so the form can be sent
     * again.
     */
    private HttpCallBack checkBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("检查开始：" + App.siteUrl
                    + "AppEarnestController/checkpricingSet.action?n="
                    + postParams.getUrlParams());
        }

        @Override
        public void onSuccess(String result) {
            super.onSuccess(result);
            Clog.log("检查结果" + result);
            JSONObject object;
            try {
                object = new JSONObject(result);
                if ("true".equals(object.getString("msg"))) {
                    postAction();
                } else {
                    Ctoast.show(object.optString("data"), Toast.LENGTH_SHORT);
                    loadingShow.hide();
                    ispost = false;
                    okBtn.setBackgroundColor(getResources().getColor(R.color.blue_base));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                loadingShow.hide();
                ispost = false;
                okBtn.setBackgroundColor(getResources().getColor(R.color.blue_base));
                Ctoast.show("读取数据出错，请重试。", Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // A network failure shows a toast and leaves the form ready to be sent again.
            Ctoast.showNetWrong();
            loadingShow.hide();
            ispost = false;
            okBtn.setBackgroundColor(getResources().getColor(R.color.blue_base));
        }
    };

    /**
     * Drops anything still queued on mHandler and closes the loading dialog so it is not left
     * attached to a destroyed window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        loadingShow.dismiss();
    }

    /**
     * Handles all sixteen chips. Start and validity chips 1 to 3 set today plus 1 to 3 days and
     * chip 4 sets today; term chips move the spinners by position; payment chips move the payment
     * spinner by label.
     */
    @OnClick({R.id.starttime_selection_1, R.id.starttime_selection_2, R.id.starttime_selection_3, R.id.starttime_selection_4, R.id.constract_selection_1, R.id.constract_selection_2, R.id.constract_selection_3, R.id.constract_selection_4
            , R.id.payway_selection_1, R.id.payway_selection_2, R.id.payway_selection_3, R.id.payway_selection_4, R.id.validity_selection_1, R.id.validity_selection_2, R.id.validity_selection_3, R.id.validity_selection_4})
    public void onViewClicked(View view) {
        int payWayIndex = 0;
        switch (view.getId()) {
            case R.id.starttime_selection_1:
                starttime.setDate(setDateTime(1));
                // As with the picker, a cotenant start date chosen by chip asks alignTime again
                // while isdefualt is 0 or isFirstTime is true.
                if(isdefualt == 0||isFirstTime){
                    if("cotenant".equals(type))
                        alignTime(starttime.getDate());
                }
                setSelection(starttime_selection_1, starttime_selection_1, starttime_selection_2, starttime_selection_3, starttime_selection_4);
                break;
            case R.id.starttime_selection_2:
                starttime.setDate(setDateTime(2));
                if(isdefualt == 0||isFirstTime ){
                    if("cotenant".equals(type))
                        alignTime(starttime.getDate());
                }
                setSelection(starttime_selection_2, starttime_selection_1, starttime_selection_2, starttime_selection_3, starttime_selection_4);
                break;
            case R.id.starttime_selection_3:
                starttime.setDate(setDateTime(3));
                if(isdefualt == 0||isFirstTime ){
                    if("cotenant".equals(type))
                        alignTime(starttime.getDate());
                }
                setSelection(starttime_selection_3, starttime_selection_1, starttime_selection_2, starttime_selection_3, starttime_selection_4);
                break;
            case R.id.starttime_selection_4:
                starttime.setDate(setDateTime(0));
                if(isdefualt == 0||isFirstTime ){
                    if("cotenant".equals(type))
                        alignTime(starttime.getDate());
                }
                setSelection(starttime_selection_4, starttime_selection_1, starttime_selection_2, starttime_selection_3, starttime_selection_4);
                break;

            // This branch highlights no chip itself; the highlight comes from onSpinnerClick when
            // it sees matching labels after the spinners move.
            case R.id.constract_selection_1:
                isSelectedTime = false;
                selectionYear = 1;
                limitYearSpinner.setSelection(1);
                limitMonthSpinner.setSelection(0);
                limitDaySpinner.setSelection(0);
                selectionYear = 0;
                break;
            case R.id.constract_selection_2:
                isSelectedTime = false;
                selectionYear = 2;
                limitYearSpinner.setSelection(0);
                limitMonthSpinner.setSelection(6);
                limitDaySpinner.setSelection(0);
                selectionYear = 0;
                break;
            case R.id.constract_selection_3:
                isSelectedTime = false;
                selectionYear = 3;
                limitYearSpinner.setSelection(0);
                limitMonthSpinner.setSelection(3);
                limitDaySpinner.setSelection(0);
                selectionYear = 0;
                break;
            case R.id.constract_selection_4:
                isSelectedTime = false;
                selectionYear = 4;
                limitYearSpinner.setSelection(0);
                limitMonthSpinner.setSelection(1);
                limitDaySpinner.setSelection(0);
                selectionYear = 0;
                break;

            // Chips 1 to 3 look up their own text in payWayArr. An unmatched text leaves the
            // spinner unchanged but the chip is still highlighted. selectionNum is set before the
            // spinner moves so its callback keeps this highlight.
            case R.id.payway_selection_1:
                payWayIndex = getItemSlected(payway_selection_1.getText().toString().trim());
                if (payWayIndex >= 0) {
                    selectionNum = 1;
                    payMethodSpinner.setSelection(payWayIndex);
                }
                setSelection(payway_selection_1, payway_selection_1, payway_selection_2, payway_selection_3, payway_selection_4);
                break;
            case R.id.payway_selection_2:
                payWayIndex = getItemSlected(payway_selection_2.getText().toString().trim());
                if (payWayIndex >= 0) {
                    selectionNum = 2;
                    payMethodSpinner.setSelection(payWayIndex);
                }
                setSelection(payway_selection_2, payway_selection_1, payway_selection_2, payway_selection_3, payway_selection_4);
                break;
            case R.id.payway_selection_3:
                payWayIndex = getItemSlected(payway_selection_3.getText().toString().trim());
                if (payWayIndex >= 0) {
                    selectionNum = 3;
                    payMethodSpinner.setSelection(payWayIndex);
                }
                setSelection(payway_selection_3, payway_selection_1, payway_selection_2, payway_selection_3, payway_selection_4);
                break;
            case R.id.payway_selection_4:
                // Chip 4 looks up a fixed label instead of its own text.
                payWayIndex = getItemSlected("不规则缴费");
                if (payWayIndex >= 0) {
                    selectionNum = 4;
                    payMethodSpinner.setSelection(payWayIndex);
                }
                setSelection(payway_selection_4, payway_selection_1, payway_selection_2, payway_selection_3, payway_selection_4);
                break;

            // Validity chips use the same day offsets as the start chips but never call alignTime.
            case R.id.validity_selection_1:
                validTime.setDate(setDateTime(1));
                setSelection(validity_selection_1, validity_selection_1, validity_selection_2, validity_selection_3, validity_selection_4);
                break;
            case R.id.validity_selection_2:
                validTime.setDate(setDateTime(2));
                setSelection(validity_selection_2, validity_selection_1, validity_selection_2, validity_selection_3, validity_selection_4);
                break;
            case R.id.validity_selection_3:
                validTime.setDate(setDateTime(3));
                setSelection(validity_selection_3, validity_selection_1, validity_selection_2, validity_selection_3, validity_selection_4);
                break;
            case R.id.validity_selection_4:
                validTime.setDate(setDateTime(0));
                setSelection(validity_selection_4, validity_selection_1, validity_selection_2, validity_selection_3, validity_selection_4);
                break;
        }
    }

    /**
     * Resets all four chips of a group to the grey style, then marks the selected one blue;
     * passing null just clears the group.
     */
    private void setSelection(TextView selected, TextView selection1, TextView selection2, TextView selection3, TextView selection4) {
        selection1.setBackgroundResource(R.drawable.grey_small_round_blank);
        selection1.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
        selection2.setBackgroundResource(R.drawable.grey_small_round_blank);
        selection2.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
        selection3.setBackgroundResource(R.drawable.grey_small_round_blank);
        selection3.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
        selection4.setBackgroundResource(R.drawable.grey_small_round_blank);
        selection4.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
        if (selected != null) {
            selected.setBackgroundResource(R.drawable.blue_small_round_blank);
            selected.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
        }
    }


    /**
     * Today plus the given number of days as yyyy-MM-dd; calendar addition rolls over month ends,
     * so one day after the last day of a month gives the first of the next.
     */
    private String setDateTime(int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar calendar = new GregorianCalendar();

        @SuppressLint("WrongConstant")
        int xingqi = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        calendar.setTime(date);
        calendar.add(calendar.DATE, days);
        date = calendar.getTime();
        String cordate = format.format(date);
        return cordate;
    }

}
