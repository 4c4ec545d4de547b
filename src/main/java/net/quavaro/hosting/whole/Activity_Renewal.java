/*
 * Runs the tenant lease-renewal form for three lease kinds, chosen by the "leasetype" extra:
 * whole-house ("housing", the default), shared-room ("cotenant") and "focus". onCreate reads the
 * tenant, house and room ids. initView then builds every spinner and fills its option lists.
 * initData fetches the current lease from the kind's endpoint to prefill dates, rent, deposit,
 * payway, salesman and the allowed start-date window. Spinner picks come back through
 * onSpinnerClick, which recomputes the end date from the start date and the contract period.
 * saveData validates the form, save maps it to request keys, and savaRenewalData posts it and may
 * continue to the irregular-payment screen.
 */
package net.quavaro.hosting.whole;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.Rent_Irregular_Payment_Activity;
import net.quavaro.hosting.common.custom.CustomInnerSpinner;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.common.custom.CustomSpinner;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.task.Task_Man_Choose_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.whole.Bean.Bean_Renewal_Info;
import net.quavaro.hosting.whole.Bean.Bean_Renewal_Info_Focus;
import net.quavaro.hosting.whole.Bean.Bean_Renewal_Info_cotenant;

/**
 * Implements both spinner listener interfaces, so every CustomSpinner built here reports to
 * onSpinnerClick with the kind string it was given at construction.
 */
public class Activity_Renewal extends ActivityBase implements CustomSpinner.onSpinnerListener, CustomInnerSpinner.onSpinnerListener {


    @BindView(R.id.activity_renewal_type)
    TextView activityRenewalType;
    @BindView(R.id.activity_renewal_header)
    ComHeader activity_renewal_header;
    /**
     * The spinners are not bound by ButterKnife: initView constructs them from their view ids, so
     * they stay null until initView has run.
     */
    CustomSpinner activity_renewal_contractperiod_year_sp;
    CustomSpinner activity_renewal_contractperiod_month_sp;
    CustomSpinner activity_renewal_contractperiod_day_sp;
    @BindView(R.id.activity_renewal_starttime)
    TextView activity_renewal_starttime;
    @BindView(R.id.activity_renewal_endtime)
    TextView activity_renewal_endtime;
    @BindView(R.id.activity_renewal_signprice)
    CustomInput activity_renewal_signprice;
    CustomSpinner activity_renewal_payway_sp;
    CustomSpinner activity_renewal_paytime;
    CustomSpinner activity_renewal_cooperation;
    CustomSpinner activity_renewal_wayofcooperation_sp;
    CustomSpinner activity_renewal_managementfee_sp;
    @BindView(R.id.activity_renewal_managementfee_et)
    CustomInput activity_renewal_managementfee_et;
    CustomSpinner activity_renewal_serverfee_sp;
    @BindView(R.id.activity_renewal_serverfee_et)
    CustomInput activity_renewal_serverfee_et;
    CustomSpinner activity_renewal_prestorefee_sp;
    @BindView(R.id.activity_renewal_prestorefee_et)
    CustomInput activity_renewal_prestorefee_et;
    CustomSpinner activity_renewal_otherfee_sp1;
    CustomSpinner activity_renewal_otherfee_sp2;
    @BindView(R.id.activity_renewal_otherfee_et)
    CustomInput activity_renewal_otherfee_et;
    @BindView(R.id.activity_renewal_remark)
    CustomInput activity_renewal_remark;
    @BindView(R.id.activity_renewal_recordtime)
    TextView activity_renewal_recordtime;
    @BindView(R.id.activity_renewal_save_tv)
    TextView activity_renewal_save_tv;


    /**
     * Each spinner has a pair of parallel lists: labels shown to the user and the values sent on
     * save, matched by index. The reset methods refill these same list objects in place and then
     * call notifyDataSetChanged on the spinner that was built with them.
     */
    private ArrayList<String> spArrContractperiodYear = new ArrayList<String>();
    private ArrayList<String> spValueArrContractperiodYear = new ArrayList<String>();
    private ArrayList<String> spArrContractperiodMonth = new ArrayList<String>();
    private ArrayList<String> spValueArrContractperiodMonth = new ArrayList<String>();
    private ArrayList<String> spArrContractperiodDay = new ArrayList<String>();
    private ArrayList<String> spValueArrContractperiodDay = new ArrayList<String>();

    private ArrayList<String> spArrPayway = new ArrayList<String>();
    private ArrayList<String> spValueArrPayway = new ArrayList<String>();

    private ArrayList<String> spArrPaytime = new ArrayList<String>();
    private ArrayList<String> spValueArrPaytime = new ArrayList<String>();

    private ArrayList<String> spArrCooperation = new ArrayList<String>();
    private ArrayList<String> spValueArrCooperation = new ArrayList<String>();

    private ArrayList<String> spArrManagementFee = new ArrayList<String>();
    private ArrayList<String> spValueArrManagementFee = new ArrayList<String>();

    private ArrayList<String> spArrWayOfCooperation = new ArrayList<String>();
    private ArrayList<String> spValueArrWayOfCooperation = new ArrayList<String>();

    private ArrayList<String> spArrServerFee = new ArrayList<String>();
    private ArrayList<String> spValueArrServerFee = new ArrayList<String>();

    private ArrayList<String> spArrPrestoreFee = new ArrayList<String>();
    private ArrayList<String> spValueArrPrestoreFee = new ArrayList<String>();

    private ArrayList<String> spArrOtherFee1 = new ArrayList<String>();
    private ArrayList<String> spValueArrOtherFee1 = new ArrayList<String>();

    private ArrayList<String> spArrOtherFee2 = new ArrayList<String>();
    private ArrayList<String> spValueArrOtherFee2 = new ArrayList<String>();

    private ArrayList<String> spArrsexsp = new ArrayList<String>();
    private ArrayList<String> spValueArrsexsp = new ArrayList<String>();

    private ArrayList<String> spArrincreasing = new ArrayList<String>();
    private ArrayList<String> spValueArrincreasing = new ArrayList<String>();

    private ArrayList<String> spArrWay = new ArrayList<String>();
    private ArrayList<String> spValueArrWay = new ArrayList<String>();
    /**
     * Quick-pick buttons for contract periods; selectPeriod maps them to 1 year, 6 months, 3
     * months and 1 month, and setSelection highlights the one matching the spinners.
     */
    @BindView(R.id.constract_selection_1)
    TextView constract_selection_1;
    @BindView(R.id.constract_selection_2)
    TextView constract_selection_2;
    @BindView(R.id.constract_selection_3)
    TextView constract_selection_3;
    @BindView(R.id.constract_selection_4)
    TextView constract_selection_4;
    /**
     * Quick-pick payway buttons. paywayChanged matches their text against the payway labels,
     * except the fourth button, which always looks up the irregular-payment label.
     */
    @BindView(R.id.payway_selection_1)
    TextView payway_selection_1;
    @BindView(R.id.payway_selection_2)
    TextView payway_selection_2;
    @BindView(R.id.payway_selection_3)
    TextView payway_selection_3;
    /**
     * Holds the date parsed by the last showDateDialog call; each call resets it to null first.
     */
    private Date date;


    /**
     * The start date, either as yyyy-MM-dd from a load or as the unpadded string from the date
     * picker. It is empty until a load succeeds, and while it is empty the period spinners do not
     * recompute the end date.
     */
    private String startTime = "";
    /**
     * The end date as last computed by countTime or picked in the dialog; it is also used to seed
     * the end-date dialog.
     */
    private String endTime = "";

    @BindView(R.id.saleer_tv)
    TextView saleerTv;

    /**
     * Output pattern for countTime; the other methods build their formatters with the same
     * literal.
     */
    private final String typeForTime = "yyyy-MM-dd";

    /**
     * The lease kind from the extras. It selects view visibility, loader, management-fee
     * dictionary, request keys and save URL, and each of those methods tests the value on its own.
     */
    private String saleType = "housing";
    /**
     * Required: an empty id makes onCreate finish before anything is built or loaded.
     */
    private String tenantsid = "";


    /**
     * The payway quick-pick button number (1 to 4) that paywayChanged sets just before it moves
     * the spinner, otherwise 0. The payway handler clears the button highlight only while this is
     * 0, and then resets it to 0.
     */
    private int selectionNum = 0;
    private int selectionYear = 0;
    /**
     * The pay-ahead day count from the loaded lease, kept as a string so that the payway handler
     * can restore the paytime spinner to it when a non-monthly payway is picked.
     */
    private String advanceDay = "";
    @BindView(R.id.payway_selection_4)
    TextView payway_selection_4;
    /**
     * Set by the payway handler when the chosen value is "irregularpay", and cleared on every
     * other payway pick.
     */
    private boolean isIrregular;
    @BindView(R.id.renewal_whole_ll)
    LinearLayout renewalWholeLl;
    private String housingId = "";

    /**
     * Sent as roomId on non-housing saves and passed on to the irregular-payment screen.
     */
    private String roomid = "";
    /**
     * The salesman sent with the save. A load seeds it and onActivityResult replaces it; saveData
     * refuses to save while it is null or its id is empty.
     */
    private TaskManEntity taskManEntity;


    /**
     * Request code used both to launch the salesman chooser and to filter onActivityResult.
     */
    private final int GETSALEER = 1001;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_whole_renewal);
        ButterKnife.bind(this);
        activity_renewal_header.init(this, "租客续租");
        // getExtras() is dereferenced directly, so the launcher must supply extras; only missing
        // keys fall back to the defaults given here.
        saleType = getIntent().getExtras().getString("leasetype", "housing");
        housingId = getIntent().getExtras().getString("housingId", "");
        roomid = getIntent().getExtras().getString("roomId", "");
        tenantsid = getIntent().getExtras().getString("tenantsId", "");
        // No tenant id means nothing can be loaded or saved, so the screen toasts and finishes,
        // and the return stops initView and initData from running.
        if ("".equals(tenantsid)) {
            Ctoast.show("没有获取到租客", Toast.LENGTH_SHORT);
            finish();
            return;
        }
        // initView has to come before initData, because the load callbacks call setSelection on
        // spinners that initView creates.
        initView();
        initData();
    }

    /**
     * Dispatches to exactly one loader: focus and cotenant have their own methods, and every other
     * kind, including housing, uses the inline request below.
     */
    private void initData() {
        if ("focus".equals(saleType)) {
            initFocusData();
        } else if ("cotenant".equals(saleType)) {
            initCotenantData();
        } else {
            // The loading indicator shown here is hidden in both callbacks, so an error or a null
            // result still releases it.
            loadingShow.show();
            // Sends tenantsid and companyid; the parameter names follow the value array in the
            // same order.
            new BaseRequest<Bean_Renewal_Info>().send(new TypeToken<Bean_Renewal_Info>() {
            }, Config.RENEWAL_GETINFO, "", new BaseRequest.ResultCallback<Bean_Renewal_Info>() {
                @Override
                public void onError(String msg) {
                    loadingShow.hide();
                    Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                }

                @Override
                public void onResult(Bean_Renewal_Info result) {
                    loadingShow.hide();
                    if (result == null) {
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                        return;
                    }

                    // advanceDay is stored before paytime is set. Paytime options are the numbers
                    // 0 to 45 with index equal to value, so setSelection(n) picks n days.
                    advanceDay = result.getTenantsTime() + "";
                    activity_renewal_paytime.setSelection(result.getTenantsTime());
                    activity_renewal_recordtime.setText(result.getNowtime());
                    // signing_time is later sent as signingTime1; the same value is shown as the
                    // record time.
                    signing_time = result.getNowtime();
                    // The old deposit is both shown as the editable default and kept in
                    // filldepositmoney as the floor that saveData enforces.
                    depositEt.setText(result.getDepositMoney() + "");
                    filldepositmoney = result.getDepositMoney() + "";

                    // On this path oldTime comes from getOldTime; the other two loaders take the
                    // old lease end instead.
                    oldTime = Ctime.getTimestampToString(result.getOldTime());
                    // The deposit row is shown only when generationModelSet is exactly "0"; null
                    // or any other value hides it.
                    if (result.getGenerationModelSet() != null && result.getGenerationModelSet().equals("0")) {
                        depositLl.setVisibility(View.VISIBLE);
                    } else {
                        depositLl.setVisibility(View.GONE);
                    }


                    // startTime and defaultTime both take the old lease start. The end date stays
                    // empty until a period spinner or quick-pick button sets a period.
                    startTime = Ctime.getTimestampToString(result.getLeaseStarttime());
                    defaultTime = Ctime.getTimestampToString(result.getLeaseStarttime());
                    activity_renewal_starttime.setText(startTime);

                    // Each individuality entry whose hidden flag is the string "false" hides the
                    // row named by its column label; labels that hideItem does not handle change
                    // nothing.
                    for (int i = 0; i < result.getIndividuality().size(); i++) {
                        if (result.getIndividuality().get(i).getHidden().equals("false")) {
                            hideItem(result.getIndividuality().get(i).getColumnCh());
                        }
                    }


                    // Prefills the salesman from the lease so a save can go through without
                    // opening the chooser.
                    taskManEntity = new TaskManEntity();
                    taskManEntity.setId(result.getTenantsSalesmanId());

                    taskManEntity.setRealname(result.getTenantsSalesmanName());
                    saleerTv.setText(taskManEntity.getRealname());

                    activity_renewal_signprice.setText(result.getRentsMoney() + "");

                    // The payway is matched by stored value; a null or unknown value selects index
                    // 0, the placeholder, which saveData then rejects.
                    activity_renewal_payway_sp.setSelection(getItemSlectedByValue(result.getPaymentMethods()));
                    // These bounds limit which start dates showCountTime accepts.
                    maxDate = result.getMaxDate();
                    minDate = result.getMinDate();
                }
            }, new String[]{tenantsid, Find_User_Company_Utils.FindUser().getCompanyid()}, "tenantsid", "companyid");
        }
    }

    /**
     * Loads a shared-room lease from RENEWAL_GETINFO_COTENANTE with id, companyid and userid,
     * reading most fields from getCotenantTenants(); the filling steps match the housing path.
     */
    private void initCotenantData() {
        loadingShow.show();
        new BaseRequest<Bean_Renewal_Info_cotenant>().send(new TypeToken<Bean_Renewal_Info_cotenant>() {
        }, Config.RENEWAL_GETINFO_COTENANTE, "", new BaseRequest.ResultCallback<Bean_Renewal_Info_cotenant>() {
            @Override
            public void onError(String msg) {
                loadingShow.hide();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(Bean_Renewal_Info_cotenant result) {
                loadingShow.hide();
                if (result == null) {
                    Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    return;
                }
                advanceDay = result.getCotenantTenants().getRemark2() + "";
                // remark2 is parsed as an int for the paytime index, so a non-numeric value throws
                // NumberFormatException inside the callback, after the indicator has been hidden.
                activity_renewal_paytime.setSelection(Integer.parseInt(result.getCotenantTenants().getRemark2()));
                activity_renewal_recordtime.setText(result.getNewtime());
                signing_time = result.getNewtime();
                depositEt.setText(result.getCotenantTenants().getDepositMoney() + "");
                filldepositmoney = result.getCotenantTenants().getDepositMoney() + "";
                // Here oldTime is the old lease end (leaseEndtime1), not a separate old-time
                // field.
                oldTime = Ctime.getTimestampToString(result.getCotenantTenants().getLeaseEndtime1());
                if (result.getGenerationModelSet() != null && result.getGenerationModelSet().equals("0")) {
                    depositLl.setVisibility(View.VISIBLE);
                } else {
                    depositLl.setVisibility(View.GONE);
                }
                startTime = Ctime.getTimestampToString(result.getCotenantTenants().getLeaseStarttime());
                defaultTime = Ctime.getTimestampToString(result.getCotenantTenants().getLeaseStarttime());
                activity_renewal_starttime.setText(startTime);

                for (int i = 0; i < result.getIndividuality().size(); i++) {
                    if (result.getIndividuality().get(i).getHidden().equals("false")) {
                        hideItem(result.getIndividuality().get(i).getColumnCh());
                    }
                }


                taskManEntity = new TaskManEntity();
                taskManEntity.setId(result.getCotenantTenants().getSalesmanId());
                taskManEntity.setRealname(result.getCotenantTenants().getSalesmanName());
                saleerTv.setText(taskManEntity.getRealname());
                activity_renewal_signprice.setText(result.getCotenantTenants().getRentsMoney() + "");
                activity_renewal_payway_sp.setSelection(getItemSlectedByValue(result.getCotenantTenants().getPaymentMethods()));
                maxDate = result.getMaxDate();
                minDate = result.getMinDate();
            }
        }, new String[]{tenantsid, Find_User_Company_Utils.FindUser().getCompanyid(), Find_User_Company_Utils.FindUser().getUserid()}, "id", "companyid", "userid");
    }

    /**
     * Loads a focus lease from RENEWAL_GETINFO_FOCUS with id, companyid and userid, reading most
     * fields from getFocusTenants(); the steps mirror the cotenant loader.
     */
    private void initFocusData() {
        loadingShow.show();
        new BaseRequest<Bean_Renewal_Info_Focus>().send(new TypeToken<Bean_Renewal_Info_Focus>() {
        }, Config.RENEWAL_GETINFO_FOCUS, "", new BaseRequest.ResultCallback<Bean_Renewal_Info_Focus>() {
            @Override
            public void onError(String msg) {
                loadingShow.hide();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(Bean_Renewal_Info_Focus result) {
                loadingShow.hide();
                if (result == null) {
                    Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    return;
                }
                advanceDay = result.getFocusTenants().getRemark2() + "";
                // Same int parse of remark2 as the cotenant loader, with the same outcome on a
                // non-numeric value.
                activity_renewal_paytime.setSelection(Integer.parseInt(result.getFocusTenants().getRemark2()));
                activity_renewal_recordtime.setText(result.getNowtime());
                signing_time = result.getNowtime();
                depositEt.setText(result.getFocusTenants().getDepositMoney() + "");
                filldepositmoney = result.getFocusTenants().getDepositMoney() + "";
                // oldTime again comes from the old lease end.
                oldTime = Ctime.getTimestampToString(result.getFocusTenants().getLeaseEndtime1());
                if (result.getGenerationModelSet() != null && result.getGenerationModelSet().equals("0")) {
                    depositLl.setVisibility(View.VISIBLE);
                } else {
                    depositLl.setVisibility(View.GONE);
                }
                startTime = Ctime.getTimestampToString(result.getFocusTenants().getLeaseStarttime());
                defaultTime = Ctime.getTimestampToString(result.getFocusTenants().getLeaseStarttime());
                activity_renewal_starttime.setText(startTime);

                for (int i = 0; i < result.getIndividuality().size(); i++) {
                    if (result.getIndividuality().get(i).getHidden().equals("false")) {
                        hideItem(result.getIndividuality().get(i).getColumnCh());
                    }
                }

                taskManEntity = new TaskManEntity();
                taskManEntity.setId(result.getFocusTenants().getSalesmanId());
                taskManEntity.setRealname(result.getFocusTenants().getSalesmanName());
                saleerTv.setText(taskManEntity.getRealname());

                activity_renewal_signprice.setText(result.getFocusTenants().getRentsMoney() + "");
                activity_renewal_payway_sp.setSelection(getItemSlectedByValue(result.getFocusTenants().getPaymentMethods()));
                maxDate = result.getMaxDate();
                minDate = result.getMinDate();
            }
        }, new String[]{tenantsid, Find_User_Company_Utils.FindUser().getCompanyid(), Find_User_Company_Utils.FindUser().getUserid()}, "id", "companyid", "userid");
    }

    /**
     * Maps a column label from the server's individuality list to the form row it hides. Labels
     * outside the switch do nothing, and rows are only ever hidden here, never shown again.
     */
    private void hideItem(String columnCh) {
        switch (columnCh) {
            case "物管费":
                renewal_managementfee_ll.setVisibility(View.GONE);
                break;
            case "预存费":
                renewal_prestorefee_ll.setVisibility(View.GONE);
                break;
            case "其他费":
                renewal_otherfee_ll.setVisibility(View.GONE);
                break;
            case "年龄":
                renewalAgeLl.setVisibility(View.GONE);
                break;
            case "性别":
                renewalSexLl.setVisibility(View.GONE);
                break;
            case "分电表底数":
                renewalElecLl.setVisibility(View.GONE);
                break;
            case "门卡":
                renewal_gate_ll.setVisibility(View.GONE);
                break;
            case "入住人数":
                renewal_person_ll.setVisibility(View.GONE);
                break;
            case "公司地址":
                renewal_coaddress_ll.setVisibility(View.GONE);
                break;
            case "渠道来源":
                renewal_way_ll.setVisibility(View.GONE);
                break;
            case "QQ/微信":
                renewal_qq_ll.setVisibility(View.GONE);
                break;
            case "职业":
                renewal_job_ll.setVisibility(View.GONE);
                break;
            case "中介费":
                renewal_third_ll.setVisibility(View.GONE);
                break;
        }
    }

    private void initView() {
        // Housing shows the whole-house section and hides the shared section and the server-fee
        // row. Cotenant shows the shared section. Every other kind hides both sections plus the
        // job and QQ rows.
        if ("housing".equals(saleType)) {
            renewalWholeLl.setVisibility(View.VISIBLE);
            renewalShareLl.setVisibility(View.GONE);
            renewal_serverfee_ll.setVisibility(View.GONE);
        } else if ("cotenant".equals(saleType)) {//合租
            renewalShareLl.setVisibility(View.VISIBLE);
            renewalWholeLl.setVisibility(View.GONE);

        } else {
            renewalShareLl.setVisibility(View.GONE);
            renewalWholeLl.setVisibility(View.GONE);
            renewal_job_ll.setVisibility(View.GONE);
            renewal_qq_ll.setVisibility(View.GONE);
        }
        // Each spinner is created before its reset method runs, because the reset ends with
        // notifyDataSetChanged on that spinner. The last argument is the kind string that
        // onSpinnerClick receives.
        activity_renewal_contractperiod_year_sp = new CustomSpinner(this, R.id.activity_renewal_contractperiod_year_sp, Activity_Renewal.this, spArrContractperiodYear, spValueArrContractperiodYear, "contractperiodyear");
        resetContractperiodYear();
        activity_renewal_contractperiod_month_sp = new CustomSpinner(this, R.id.activity_renewal_contractperiod_month_sp, Activity_Renewal.this, spArrContractperiodMonth, spValueArrContractperiodMonth, "contractperiodmonth");
        resetContractperiodMonth();
        activity_renewal_contractperiod_day_sp = new CustomSpinner(this, R.id.activity_renewal_contractperiod_day_sp, Activity_Renewal.this, spArrContractperiodDay, spValueArrContractperiodDay, "contractperiodday");
        resetContractperiodDay();
        activity_renewal_payway_sp = new CustomSpinner(this, R.id.activity_renewal_payway_sp, Activity_Renewal.this, spArrPayway, spValueArrPayway, "payway");
        resetPayway();
        activity_renewal_paytime = new CustomSpinner(this, R.id.activity_renewal_paytime, Activity_Renewal.this, spArrPaytime, spValueArrPaytime, "paytime");
        resetPaytime();
        activity_renewal_cooperation = new CustomSpinner(this, R.id.activity_renewal_cooperation, Activity_Renewal.this, spArrCooperation, spValueArrCooperation, "cooperation");
        resetCooperation();
        activity_renewal_wayofcooperation_sp = new CustomSpinner(this, R.id.activity_renewal_wayofcooperation_sp, Activity_Renewal.this, spArrWayOfCooperation, spValueArrWayOfCooperation, "wayofcooperation");
        resetWayOfCooperation();
        activity_renewal_managementfee_sp = new CustomSpinner(this, R.id.activity_renewal_managementfee_sp, Activity_Renewal.this, spArrManagementFee, spValueArrManagementFee, "managementfee");
        resetManagementFee();
        activity_renewal_serverfee_sp = new CustomSpinner(this, R.id.activity_renewal_serverfee_sp, Activity_Renewal.this, spArrServerFee, spValueArrServerFee, "serverfee");
        resetServerFee();
        activity_renewal_prestorefee_sp = new CustomSpinner(this, R.id.activity_renewal_prestorefee_sp, Activity_Renewal.this, spArrPrestoreFee, spValueArrPrestoreFee, "prestorefee");
        resetPrestoreFee();
        activity_renewal_otherfee_sp1 = new CustomSpinner(this, R.id.activity_renewal_otherfee_sp1, Activity_Renewal.this, spArrOtherFee1, spValueArrOtherFee1, "otherfee1");
        resetOtherFee1();
        activity_renewal_otherfee_sp2 = new CustomSpinner(this, R.id.activity_renewal_otherfee_sp2, Activity_Renewal.this, spArrOtherFee2, spValueArrOtherFee2, "otherfee2");
        resetOtherFee2();
        sex_sp = new CustomSpinner(this, R.id.sex_sp, Activity_Renewal.this, spArrsexsp, spValueArrsexsp, "sex");
        resetsexsp();
        increasing = new CustomSpinner(this, R.id.increasing, Activity_Renewal.this, spArrincreasing, spValueArrincreasing, "increasway");
        resetincreasing();
        way_sp = new CustomSpinner(this, R.id.way_sp, Activity_Renewal.this, spArrWay, spValueArrWay, "channelType");
        resetWay();
    }

    /**
     * The increasing spinner draws on the same tv_license dictionary as several of the fee
     * spinners.
     */
    private void resetincreasing() {
        commonSet(spArrincreasing, spValueArrincreasing, "tv_license", increasing);
    }

    private void resetWay() {
        commonSet(spArrWay, spValueArrWay, "channelType", way_sp);
    }

    /**
     * Fixed list rather than a dictionary: a placeholder with value "" at index 0, then two
     * entries whose values equal their labels.
     */
    private void resetsexsp() {
        spArrsexsp.clear();
        spValueArrsexsp.clear();
        spArrsexsp.add(0, "请选择");
        spArrsexsp.add(1, "男");
        spArrsexsp.add(2, "女");
        spValueArrsexsp.add(0, "");
        spValueArrsexsp.add(1, "男");
        spValueArrsexsp.add(2, "女");
        sex_sp.notifyDataSetChanged();
    }

    private void resetOtherFee2() {
        commonSet(spArrOtherFee2, spValueArrOtherFee2, "tv_license", activity_renewal_otherfee_sp2);
    }

    private void resetOtherFee1() {
        commonSet(spArrOtherFee1, spValueArrOtherFee1, "otherfee", activity_renewal_otherfee_sp1);
    }

    private void resetPrestoreFee() {
        commonSet(spArrPrestoreFee, spValueArrPrestoreFee, "tv_license", activity_renewal_prestorefee_sp);
    }

    private void resetServerFee() {
        commonSet(spArrServerFee, spValueArrServerFee, "tv_license", activity_renewal_serverfee_sp);
    }

    /**
     * The management-fee options depend on the kind. Any kind other than these three leaves both
     * lists empty and skips the notify.
     */
    private void resetManagementFee() {
        if (saleType.equals("cotenant") || saleType.equals("focus")) {
            commonSet(spArrManagementFee, spValueArrManagementFee, "tv_license", activity_renewal_managementfee_sp);
        } else if (saleType.equals("housing")) {
            commonSet(spArrManagementFee, spValueArrManagementFee, "wg_pay_type", activity_renewal_managementfee_sp);
        }
    }

    private void resetWayOfCooperation() {
        commonSet(spArrWayOfCooperation, spValueArrWayOfCooperation, "finance_date", activity_renewal_wayofcooperation_sp);
    }


    private void resetCooperation() {
        commonSet(spArrCooperation, spValueArrCooperation, "mechanism", activity_renewal_cooperation);
    }

    /**
     * Pay-ahead days 0 to 45; the index equals the number, which the loaders rely on when they
     * select by day count.
     */
    private void resetPaytime() {
        commonNumSet(spArrPaytime, spValueArrPaytime, 46, activity_renewal_paytime);
    }

    private void resetPayway() {
        commonSet(spArrPayway, spValueArrPayway, "Tenantspayment", activity_renewal_payway_sp);
    }

    /**
     * Contract-period spinners: days 0 to 30, months 0 to 11 and years 0 to 14, each with index
     * equal to value, as selectPeriod assumes.
     */
    private void resetContractperiodDay() {
        commonNumSet(spArrContractperiodDay, spValueArrContractperiodDay, 31, activity_renewal_contractperiod_day_sp);
    }

    private void resetContractperiodMonth() {
        commonNumSet(spArrContractperiodMonth, spValueArrContractperiodMonth, 12, activity_renewal_contractperiod_month_sp);
    }

    private void resetContractperiodYear() {
        commonNumSet(spArrContractperiodYear, spValueArrContractperiodYear, 15, activity_renewal_contractperiod_year_sp);
    }


    /**
     * Fills labels from diname and values from divalue, then inserts a placeholder at index 0 with
     * value "", shifting every dictionary entry up by one. For example, a two-entry dictionary
     * gives three options, with dictionary entry 0 at spinner index 1. An empty dictionary leaves
     * only the placeholder.
     */
    private void commonSet(ArrayList spArr, ArrayList spArrValue, String dicName, CustomSpinner v) {
        spArr.clear();
        spArrValue.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll(dicName);
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity tmpEntity = tmpDicArr.get(i);
            spArr.add(tmpEntity.getDiname());
            spArrValue.add(tmpEntity.getDivalue());
        }
        spArr.add(0, "请选择");
        spArrValue.add(0, "");
        v.notifyDataSetChanged();
    }

    /**
     * Fills labels and values with the strings "0" to "num-1" with no placeholder; for example num
     * 12 gives twelve options 0 to 11, where index 0 is a real choice of zero.
     */
    private void commonNumSet(ArrayList spArr, ArrayList spArrValue, int num, CustomSpinner v) {
        spArr.clear();
        spArrValue.clear();
        for (int i = 0; i < num; i++) {
            spArr.add(i + "");
            spArrValue.add(i + "");
        }
        v.notifyDataSetChanged();
    }


    /**
     * Builds the request map from validated inputs. recordtime, increasingValue and the other
     * parameters are mapped only where the branches below use them.
     */
    private void save(String starttime,
                      String[] contractperiod,
                      String endtime,
                      String signprice,
                      String payway,
                      String paytime,
                      String cooperation,
                      String wayofcooperation,

                      String managementfee_way,
                      String managementfeenum,
                      String prestorefee_way,
                      String prestorefeenum,
                      String serverfee_way,
                      String serverfeenum,
                      String otherfee_type,
                      String otherfee_way,
                      String otherfeenum,
                      String remark, String recordtime,
                      String increasingValue,
                      String sexValue
                    , String age
                    , String dianbiao
                    , String job
                    , String qqorchat
                    , String way
                    , String thirdfee
                    , String personnum
                    , String address
                    , String gate
                    , String deposit) {
        // Keys shared by every kind: ids, the old end time and deposit from the load, the new
        // period, rent, payway, fees, user, company, signing time and salesman.
        Map<String, String> pagram = new HashMap<String, String>();
        pagram.put("tenantsId", tenantsid);
        pagram.put("houseId", housingId);
        pagram.put("oldTime", oldTime);
        pagram.put("filldepositmoney", filldepositmoney);
        pagram.put("leaseStarttime1", starttime);
        pagram.put("limitYear", contractperiod[0]);
        pagram.put("limitMonth", contractperiod[1]);
        pagram.put("limitDay", contractperiod[2]);
        pagram.put("rentsMoney", signprice);
        pagram.put("leaseEndtime1", endtime);
        pagram.put("PaymentMethods", payway);
        // tenantsContractNature is sent as the fixed value extension_ht for every kind.
        pagram.put("tenantsContractNature", "extension_ht");
        pagram.put("tenantsDepositMoney", deposit);
        pagram.put("remark2", paytime);
        pagram.put("financeMechanism", cooperation);
        pagram.put("financeWay", wayofcooperation);
        pagram.put("other1", otherfee_type);
        pagram.put("licenceFee", otherfee_way);
        pagram.put("licenceFeeMoney", otherfeenum);
        pagram.put("advanceFee", prestorefee_way);
        pagram.put("advancemoney", prestorefeenum);
        // For housing, contentFee carries the management-fee way and contentMoney the amount. The
        // other kinds overwrite contentFee below with the amount and send the way as
        // contentTypeFee.
        pagram.put("contentFee", managementfee_way);
        pagram.put("contentMoney", managementfeenum);
        pagram.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        pagram.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        // signing_time and oldTime come from the load callback. saveData's deposit check cannot
        // pass until a load has set filldepositmoney, so these are set by the time a save gets
        // here.
        pagram.put("signingTime1", signing_time);
        // taskManEntity is non-null here because saveData checks it first.
        pagram.put("salesmanName", taskManEntity.getRealname());
        pagram.put("salesmanId", taskManEntity.getId());
        pagram.put("tenantNote", remark);
        // Housing adds tenant detail fields, cotenant adds room, personal and cleaning fields, and
        // every other kind adds room and cleaning fields.
        if (saleType.equals("housing")) {
            pagram.put("agencyFee", thirdfee);
            pagram.put("checkinNumber", personnum);
            pagram.put("channel", way);
            pagram.put("companyAddress", address);
            pagram.put("profession", job);
            pagram.put("qqnumber", qqorchat);
            pagram.put("doorCard", gate);
        } else if (saleType.equals("cotenant")) {
            // For non-housing kinds the deposit goes out under both tenantsDepositMoney and
            // depositMoney.
            pagram.put("depositMoney", deposit);
            pagram.put("roomId", roomid);
            pagram.put("age", age);
            pagram.put("sex", sexValue);
            pagram.put("electricity", dianbiao);
            pagram.put("cleanFee", serverfee_way);
            pagram.put("cleanMoney", serverfeenum);
            pagram.put("profession", job);
            pagram.put("qqnumber", qqorchat);
            pagram.put("contentTypeFee", managementfee_way);
            pagram.put("contentFee", managementfeenum);
        } else {
            pagram.put("depositMoney", deposit);
            pagram.put("roomId", roomid);
            pagram.put("cleanFee", serverfee_way);
            pagram.put("cleanMoney", serverfeenum);
            pagram.put("contentTypeFee", managementfee_way);
            pagram.put("contentFee", managementfeenum);
        }
        savaRenewalData(pagram);
    }

    /**
     * Chooses the URL by kind (housing, focus, anything else uses the cotenant URL) and posts the
     * map as form parameters with no files.
     */
    private void savaRenewalData(Map<String, String> pagram) {
        String url = "";
        if ("housing".equals(saleType)) {
            url = Config.RENEWAL_SAVE;
        } else if ("focus".equals(saleType)) {
            url = Config.RENEWAL_SAVE_FOCUS;
        } else {
            url = Config.RENEWAL_SAVE_COTENANTE;
        }
        loadingShow.show();
        new BaseRequest<SimpleBean>().sendParam(new TypeToken<SimpleBean>() {
        }, url, "", new BaseRequest.ResultCallback<SimpleBean>() {
            @Override
            public void onError(String msg) {
                Ctoast.show("数据错误或者操作过于频繁，请稍后重试", Toast.LENGTH_SHORT);
                loadingShow.hide();
            }

            @Override
            public void onResult(SimpleBean result) {
                loadingShow.hide();
                // Status 0 means success. Any other status only toasts, keeping the screen open so
                // the user can retry.
                if (result.getStatus() == 0) {
                    // The payway label is read at response time. The irregular choice opens the
                    // irregular-payment screen with the ids, the kind and iscontinue "0" under
                    // request code 13, and finishes without the success toast.
                    if (activity_renewal_payway_sp.getStr().equals("不规则缴费")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("roomid", roomid);
                        bundle.putString("tenantsid", tenantsid);
                        bundle.putString("housingid", housingId);
                        bundle.putString("saleType", saleType);
                        bundle.putString("iscontinue", "0");
                        ActUtil.add_activity(Activity_Renewal.this, Rent_Irregular_Payment_Activity.class, bundle, 1, false, 13);
                        finish();
                    } else {
                        Ctoast.show("续租成功", Toast.LENGTH_SHORT);
                        finish();
                    }
                } else {
                    Ctoast.show("数据错误或者操作过于频繁，请稍后重试", Toast.LENGTH_SHORT);
                }
            }
        }, new File[0], new String[0], pagram);
    }

    @Override
    public void onSpinnerClick(String skind, String svalue) {
        switch (skind) {
            // The year, month and day cases are identical. With a known start date, each one
            // recomputes the end date via countTime, then highlights the quick-pick button whose
            // period matches all three spinners exactly (1/0/0, 0/6/0, 0/3/0, 0/1/0) or clears
            // them all; for example 1 year 6 months highlights none.
            case "contractperiodyear":
                if (startTime.length() != 0) {
                    Date date = null;
                    // If the start date fails to parse, date stays null and countTime returns "",
                    // so the end date is cleared.
                    try {
                        date = (Date) new SimpleDateFormat("yyyy-MM-dd").parse(startTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    activity_renewal_endtime.setText(countTime(date));
                    endTime = countTime(date);

                    if (activity_renewal_contractperiod_year_sp.getStr().toString().equals("1") && activity_renewal_contractperiod_month_sp.getStr().toString().equals("0") && activity_renewal_contractperiod_day_sp.getStr().toString().equals("0")) {
                        setSelection(constract_selection_1, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                    } else if (activity_renewal_contractperiod_year_sp.getStr().toString().equals("0") && activity_renewal_contractperiod_month_sp.getStr().toString().equals("6") && activity_renewal_contractperiod_day_sp.getStr().toString().equals("0")) {
                        setSelection(constract_selection_2, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                    } else if (activity_renewal_contractperiod_year_sp.getStr().toString().equals("0") && activity_renewal_contractperiod_month_sp.getStr().toString().equals("3") && activity_renewal_contractperiod_day_sp.getStr().toString().equals("0")) {
                        setSelection(constract_selection_3, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                    } else if (activity_renewal_contractperiod_year_sp.getStr().toString().equals("0") && activity_renewal_contractperiod_month_sp.getStr().toString().equals("1") && activity_renewal_contractperiod_day_sp.getStr().toString().equals("0")) {
                        setSelection(constract_selection_4, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                    } else {
                        setSelection(null, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                    }
                }
                break;
            case "contractperiodmonth":
                if (startTime.length() != 0) {
                    Date date = null;
                    try {
                        date = (Date) new SimpleDateFormat("yyyy-MM-dd").parse(startTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    activity_renewal_endtime.setText(countTime(date));
                    endTime = countTime(date);

                    if (activity_renewal_contractperiod_year_sp.getStr().toString().equals("1") && activity_renewal_contractperiod_month_sp.getStr().toString().equals("0") && activity_renewal_contractperiod_day_sp.getStr().toString().equals("0")) {
                        setSelection(constract_selection_1, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                    } else if (activity_renewal_contractperiod_year_sp.getStr().toString().equals("0") && activity_renewal_contractperiod_month_sp.getStr().toString().equals("6") && activity_renewal_contractperiod_day_sp.getStr().toString().equals("0")) {
                        setSelection(constract_selection_2, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                    } else if (activity_renewal_contractperiod_year_sp.getStr().toString().equals("0") && activity_renewal_contractperiod_month_sp.getStr().toString().equals("3") && activity_renewal_contractperiod_day_sp.getStr().toString().equals("0")) {
                        setSelection(constract_selection_3, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                    } else if (activity_renewal_contractperiod_year_sp.getStr().toString().equals("0") && activity_renewal_contractperiod_month_sp.getStr().toString().equals("1") && activity_renewal_contractperiod_day_sp.getStr().toString().equals("0")) {
                        setSelection(constract_selection_4, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                    } else {
                        setSelection(null, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                    }

                }
                break;
            case "contractperiodday":
                if (startTime.length() != 0) {
                    Date date = null;
                    try {
                        date = (Date) new SimpleDateFormat("yyyy-MM-dd").parse(startTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    activity_renewal_endtime.setText(countTime(date));
                    endTime = countTime(date);

                    if (activity_renewal_contractperiod_year_sp.getStr().toString().equals("1") && activity_renewal_contractperiod_month_sp.getStr().toString().equals("0") && activity_renewal_contractperiod_day_sp.getStr().toString().equals("0")) {
                        setSelection(constract_selection_1, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                    } else if (activity_renewal_contractperiod_year_sp.getStr().toString().equals("0") && activity_renewal_contractperiod_month_sp.getStr().toString().equals("6") && activity_renewal_contractperiod_day_sp.getStr().toString().equals("0")) {
                        setSelection(constract_selection_2, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                    } else if (activity_renewal_contractperiod_year_sp.getStr().toString().equals("0") && activity_renewal_contractperiod_month_sp.getStr().toString().equals("3") && activity_renewal_contractperiod_day_sp.getStr().toString().equals("0")) {
                        setSelection(constract_selection_3, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                    } else if (activity_renewal_contractperiod_year_sp.getStr().toString().equals("0") && activity_renewal_contractperiod_month_sp.getStr().toString().equals("1") && activity_renewal_contractperiod_day_sp.getStr().toString().equals("0")) {
                        setSelection(constract_selection_4, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                    } else {
                        setSelection(null, constract_selection_1, constract_selection_2, constract_selection_3, constract_selection_4);
                    }

                }
                break;
            case "payway":
                // Acts only when a value is reported, and resets isIrregular on every payway pick.
                if (svalue != null) {
                    isIrregular = false;
                    // The monthly label sets paytime to index 0, which is 0 days. The value
                    // irregularpay only sets the flag and leaves paytime alone. Any other payway
                    // restores the loaded advanceDay.
                    if (activity_renewal_payway_sp.getStr().equals("月付")) {
                        activity_renewal_paytime.setSelection(0);
                    } else if (activity_renewal_payway_sp.getValue().equals("irregularpay")) {
                        isIrregular = true;
                    } else {
                        activity_renewal_paytime.show(advanceDay);
                    }
                    // A direct spinner pick arrives with selectionNum 0 and clears the quick-pick
                    // highlight; paywayChanged sets selectionNum first so its own button stays
                    // lit. The reset makes the next direct pick clear it again.
                    if (selectionNum == 0) {
                        setSelection(null, payway_selection_1, payway_selection_2, payway_selection_3, payway_selection_4);
                    }
                    selectionNum = 0;
                }
                break;
        }

    }

    @OnClick({R.id.activity_renewal_starttime, R.id.activity_renewal_endtime, R.id.constract_selection_1, R.id.constract_selection_2, R.id.constract_selection_3,
            R.id.payway_selection_1, R.id.payway_selection_2, R.id.payway_selection_3, R.id.saleer_tv,
            R.id.activity_renewal_save_tv, R.id.constract_selection_4, R.id.payway_selection_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_renewal_starttime:
                // Both date dialogs are seeded with the current value, or with today's date when
                // it is empty.
                showDateDialog(startTime, true);
                break;
            case R.id.constract_selection_1:
                // Each period button passes its number and the years, months and days it stands
                // for.
                selectPeriod(1, 1, 0, 0);
                break;
            case R.id.constract_selection_2:
                selectPeriod(2, 0, 6, 0);
                break;
            case R.id.constract_selection_3:
                selectPeriod(3, 0, 3, 0);
                break;
            case R.id.constract_selection_4:
                selectPeriod(4, 0, 1, 0);
                break;
            case R.id.activity_renewal_endtime:
                showDateDialog(endTime, false);
                break;
            case R.id.payway_selection_1:
                paywayChanged(payway_selection_1, 1);
                break;
            case R.id.payway_selection_2:
                paywayChanged(payway_selection_2, 2);
                break;
            case R.id.payway_selection_3:
                paywayChanged(payway_selection_3, 3);
                break;
            case R.id.payway_selection_4:
                paywayChanged(payway_selection_4, 4);
                break;
            case R.id.saleer_tv:
                // Opens the salesman chooser; the pick comes back through onActivityResult under
                // GETSALEER.
                ActUtil.add_activity(this, Task_Man_Choose_Activity.class, null, 1, true, GETSALEER);
                break;
            case R.id.activity_renewal_save_tv:
                saveData();
                break;
        }
    }

    /**
     * Finds the spinner index whose label equals the button's trimmed text; button 4 looks up the
     * fixed irregular label instead, so its text does not matter. If no label matches, the spinner
     * keeps its value but the button is still highlighted.
     */
    private void paywayChanged(TextView selectedTv, int selectedNum) {
        String s = selectedTv.getText().toString().trim();
        int i1 = getItemSlected(selectedNum == 4 ? "不规则缴费" : s);
        if (i1 >= 0) {
            // selectionNum is set before the spinner moves so that the payway handler keeps this
            // button highlighted.
            selectionNum = selectedNum;
            activity_renewal_payway_sp.setSelection(i1);
        }
        setSelection(selectedTv, payway_selection_1, payway_selection_2, payway_selection_3, payway_selection_4);
    }

    /**
     * The period lists hold numbers equal to their index, so setSelection(1), (0), (0) means 1
     * year, 0 months, 0 days. This method sets only the spinners; the end date and the highlight
     * are updated in onSpinnerClick's period cases.
     */
    private void selectPeriod(int selectedNum, int selectedYear, int selectedMonth, int selectedDay) {
        selectionYear = selectedNum;
        activity_renewal_contractperiod_year_sp.setSelection(selectedYear);
        activity_renewal_contractperiod_month_sp.setSelection(selectedMonth);
        activity_renewal_contractperiod_day_sp.setSelection(selectedDay);
        selectionYear = 0;
    }

    /**
     * Set by the load callbacks and null until one succeeds; filldepositmoney being null makes
     * saveData report a deposit format error.
     */
    private String oldTime, filldepositmoney, signing_time;
    /**
     * minDate and maxDate bound the start date in showCountTime; defaultTime is only written to
     * the log there.
     */
    private String defaultTime = "0", minDate = "0", maxDate = "0";
    /**
     * Validates in a fixed order and stops at the first failure with a toast: start date, the
     * three period values, end date, rent, a period that is not all zeros, salesman, payway, then
     * deposit.
     */
    private void saveData() {
        String starttime = activity_renewal_starttime.getText().toString().trim();
        if (starttime == null || starttime.equals("")) {
            Ctoast.show("请选择租赁时间", Toast.LENGTH_SHORT);
            return;
        }
        String[] contractperiod = {activity_renewal_contractperiod_year_sp.getStr(), activity_renewal_contractperiod_month_sp.getStr(), activity_renewal_contractperiod_day_sp.getStr()};
        if (contractperiod[0] == null || contractperiod[0].equals("") || contractperiod[1] == null || contractperiod[1].equals("") || contractperiod[2] == null || contractperiod[2].equals("")) {
            Ctoast.show("请选择合同期限", Toast.LENGTH_SHORT);
            return;
        }
        String endtime = activity_renewal_endtime.getText().toString().trim();
        if (endtime == null || endtime.equals("")) {
            Ctoast.show("请选择到期时间", Toast.LENGTH_SHORT);
            return;
        }
        String signprice = activity_renewal_signprice.getText().toString().trim();
        if (signprice == null || signprice.equals("")) {
            Ctoast.show("请选择出房价格", Toast.LENGTH_SHORT);
            return;
        }
        // For example 0 years, 0 months, 0 days is rejected, while 0 years, 0 months, 1 day
        // passes.
        if ("0".equals(activity_renewal_contractperiod_year_sp.getStr()) && "0".equals(activity_renewal_contractperiod_month_sp.getStr()) && "0".equals(activity_renewal_contractperiod_day_sp.getStr())) {
            Ctoast.show("请选择合同期限", Toast.LENGTH_SHORT);
            return;
        }
        if (taskManEntity == null || taskManEntity.getId().equals("")) {
            Ctoast.show("请选择业务员", Toast.LENGTH_SHORT);
            return;
        }

        // The payway placeholder has value "", so leaving the spinner on it is rejected here.
        String payway = activity_renewal_payway_sp.getValue();
        if (payway == null || payway.equals("")) {
            Ctoast.show("请选择缴费方式", Toast.LENGTH_SHORT);
            return;
        }
        String paytime = activity_renewal_paytime.getValue();

        String deposit = depositEt.getText().toString().trim();
        // The deposit must parse and be at least the old one. With an old deposit of 1000, an
        // entry of 800 is rejected and 1000 or 1200 passes. Empty or non-numeric text, or a null
        // old deposit, throws and is reported as a format error.
        try {
            if (Float.parseFloat(filldepositmoney) > Float.parseFloat(deposit)) {
                Ctoast.show("押金低于原有押金，请重新选择", Toast.LENGTH_SHORT);
                return;
            }
        } catch (Exception e) {
            Ctoast.show("押金格式不正确", Toast.LENGTH_SHORT);
            return;
        }

        // The remaining fields are optional and read without checks; spinners left on their
        // placeholder give "".
        String cooperation = activity_renewal_cooperation.getValue();
        String wayofcooperation = activity_renewal_wayofcooperation_sp.getValue();

        String managementfee_way = activity_renewal_managementfee_sp.getValue();
        String managementfeenum = activity_renewal_managementfee_et.getText().toString().trim();
        String prestorefee_way = activity_renewal_prestorefee_sp.getValue();
        String prestorefeenum = activity_renewal_prestorefee_et.getText().toString().trim();
        String serverfee_way = activity_renewal_serverfee_sp.getValue();
        String serverfeenum = activity_renewal_serverfee_et.getText().toString().trim();
        String otherfee_type = activity_renewal_otherfee_sp1.getValue();
        String otherfee_way = activity_renewal_otherfee_sp2.getValue();
        String otherfeenum = activity_renewal_otherfee_et.getText().toString().trim();
        String remark = activity_renewal_remark.getText().toString().trim();
        String recordtime = activity_renewal_recordtime.getText().toString().trim();
        String increasingValue = increasing.getValue();
        String sexValue = sex_sp.getValue();
        String way = way_sp.getValue();
        String age = ageEt.getText().toString().trim();
        String thirdfee = third_et.getText().toString().trim();
        String personnum = personnum_et.getText().toString().trim();
        String dianbiao = dianbiaoEt.getText().toString().trim();
        String address = address_et.getText().toString().trim();
        String job = jobEt.getText().toString().trim();
        String qqorchat = qqOrChatEt.getText().toString().trim();
        String gate = gate_et.getText().toString().trim();
        save(starttime, contractperiod, endtime, signprice, payway, paytime, cooperation, wayofcooperation, managementfee_way, managementfeenum, prestorefee_way, prestorefeenum, serverfee_way, serverfeenum, otherfee_type, otherfee_way, otherfeenum, remark, recordtime, increasingValue, sexValue, age, dianbiao, job, qqorchat, way, thirdfee, personnum, address, gate,deposit);
    }

    private void showDateDialog(String time, boolean isChangeStartTime) {
        date = null;
        // With no time yet, it formats today and calls itself once with that string, so the dialog
        // always opens on a concrete date.
        if (time.length() == 0) {
            date = new Date();
            showDateDialog(new SimpleDateFormat("yyyy-MM-dd").format(date), isChangeStartTime);
        } else {
            try {
                date = (Date) new SimpleDateFormat("yyyy-MM-dd").parse(time);
            } catch (ParseException e1) {
                Clog.log(e1.getMessage());
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            // Calendar months are zero-based, the same base DatePickerDialog expects, so the month
            // is passed on unchanged.
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    // The listener adds 1 to the zero-based month and builds an unpadded string,
                    // for example month index 2 and day 5 give "-3-5" after the year.
                    // SimpleDateFormat accepts these fields when showCountTime parses them.
                    String selectedTime = year + "-" + (month + 1) + "-" + dayOfMonth;
                    showCountTime(selectedTime, isChangeStartTime);
                }

            };
            DatePickerDialog datePicker = new DatePickerDialog(this, dateListener, year, month, day);
            datePicker.show();
        }
    }

    private void showCountTime(String selectedTime, boolean isChangeStartTime) {
        Date date = null;
        try {
            date = (Date) new SimpleDateFormat("yyyy-MM-dd").parse(selectedTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A start change is accepted only if its Ctime.toMill value lies within the minDate to
        // maxDate range, both ends included; otherwise it toasts and changes nothing.
        if (isChangeStartTime) {
            Clog.log(Ctime.toMill(defaultTime)+"");
            Clog.log(Ctime.toMill(selectedTime)+"");
            Clog.log((Ctime.toMill(defaultTime)-Ctime.toMill(selectedTime))+"");
            Clog.log("-259200000");
            if (Ctime.toMill(maxDate)-Ctime.toMill(selectedTime)>=0&&Ctime.toMill(selectedTime)-Ctime.toMill(minDate)>=0) {
                // startTime keeps the picker's string, while the view shows it reformatted as
                // yyyy-MM-dd, and the end date is recomputed from the current period.
                startTime = selectedTime;
                activity_renewal_starttime.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                activity_renewal_endtime.setText(countTime(date));
                endTime = countTime(date);
            }else{
                Ctoast.show("新租赁时间不能超出原租赁时间3天",Toast.LENGTH_SHORT);
            }


        } else {
            // An end-date pick replaces only the end date; the period spinners stay as they are,
            // and a later period change recomputes the end from the start and overwrites this
            // pick.
            endTime = selectedTime;
            activity_renewal_endtime.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
        }
    }

    /**
     * Adds the spinner years, months and days to the start date, then subtracts one day so the end
     * is the last day covered. For example, a start on the 10th with 0 years, 1 month, 0 days ends
     * on the 9th of the next month. An empty spinner string counts as 0, and a null date gives "".
     */
    private String countTime(Date date) {
        String s;

        if (date == null) {
            s = "";
        } else {
            SimpleDateFormat df = new SimpleDateFormat(typeForTime);
            Calendar gc = new GregorianCalendar();
            gc.setTime(date);
            gc.add(Calendar.YEAR, activity_renewal_contractperiod_year_sp.getStr().equals("") ? 0 : Integer.parseInt(activity_renewal_contractperiod_year_sp.getStr()));
            // GregorianCalendar clamps a month add to the target month's length: adding 1 month to
            // the 31st lands on the last day of a shorter month, and the day is then subtracted
            // from that.
            gc.add(Calendar.MONTH, activity_renewal_contractperiod_month_sp.getStr().equals("") ? 0 : Integer.parseInt(activity_renewal_contractperiod_month_sp.getStr()));
            gc.add(Calendar.DAY_OF_MONTH, !activity_renewal_contractperiod_day_sp.getStr().equals("") ? Integer.parseInt(activity_renewal_contractperiod_day_sp.getStr()) : 0);
            gc.add(Calendar.DATE, -1);
            Date dateY = gc.getTime();
            s = df.format(dateY);
        }
        return s;
    }


    /**
     * Returns the index of a payway label, or -1 for null, empty or absent input; paywayChanged
     * skips moving the spinner on -1.
     */
    private int getItemSlected(String str) {
        if (str == null || str.equals("")) {
            return -1;
        } else {
            for (int i = 0; i < spArrPayway.size(); i++) {
                if (str.equals(spArrPayway.get(i))) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Returns the index of a payway value, or 0 (the placeholder) for null or absent input, so a
     * load never fails here but leaves the payway to be chosen again.
     */
    private int getItemSlectedByValue(String str) {
        if (str == null) {
            return 0;
        } else {
            for (int i = 0; i < spValueArrPayway.size(); i++) {
                if (str.equals(spValueArrPayway.get(i))) {
                    return i;
                }
            }
            return 0;
        }
    }

    /**
     * The last four arguments are always reset to the grey style, and dt, if non-null, gets the
     * blue style. Callers pass the four buttons of one group, and null clears that group.
     */
    private void setSelection(TextView dt, TextView dt2, TextView dt3, TextView ds, TextView ds2) {
        dt2.setBackgroundResource(R.drawable.grey_small_round_blank);
        dt2.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
        dt3.setBackgroundResource(R.drawable.grey_small_round_blank);
        dt3.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
        ds.setBackgroundResource(R.drawable.grey_small_round_blank);
        ds.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
        ds2.setBackgroundResource(R.drawable.grey_small_round_blank);
        ds2.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
        if (dt != null) {
            dt.setBackgroundResource(R.drawable.blue_small_round_blank);
            dt.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the salesman chooser's result is handled; other request codes and empty results
        // return at once.
        if (data == null || requestCode != GETSALEER)
            return;

        // A missing result string or the value "no" keeps the current salesman.
        if (data.getExtras() != null && data.getExtras().getString("result") != null) {
            Bundle bundles = data.getExtras();
            if (bundles != null && !bundles.getString("result").equals("no")) {
                // Replaces the salesman from the load with a new entity built from the chooser's
                // extras; save sends its name and id.
                taskManEntity = new TaskManEntity();
                taskManEntity.setApartment(bundles.getString("apartment"));
                taskManEntity.setRealname(bundles.getString("realname"));
                taskManEntity.setRolename(bundles.getString("rolename"));
                taskManEntity.setId(bundles.getString("id"));
                saleerTv.setText(taskManEntity.getRealname());
            }
        }
    }

    /**
     * Built in initView like the other spinners; saveData reads its value, which no request key
     * carries.
     */
    CustomSpinner increasing;
    @BindView(R.id.age_et)
    EditText ageEt;
    @BindView(R.id.renewal_age_ll)
    LinearLayout renewalAgeLl;
    CustomSpinner sex_sp;
    @BindView(R.id.renewal_sex_ll)
    LinearLayout renewalSexLl;
    @BindView(R.id.dianbiao_et)
    EditText dianbiaoEt;
    @BindView(R.id.renewal_elec_ll)
    LinearLayout renewalElecLl;
    /**
     * Shown only for cotenant in initView; the housing and other kinds hide it.
     */
    @BindView(R.id.renewal_share_ll)
    LinearLayout renewalShareLl;
    /**
     * Made visible by the load callbacks only when generationModelSet is "0".
     */
    @BindView(R.id.deposit_ll)
    LinearLayout depositLl;


    CustomSpinner way_sp;
    @BindView(R.id.qq_or_chat_et)
    EditText qqOrChatEt;
    @BindView(R.id.renewal_qq_ll)
    LinearLayout renewal_qq_ll;
    @BindView(R.id.address_et)
    EditText address_et;
    @BindView(R.id.renewal_coaddress_ll)
    LinearLayout renewal_coaddress_ll;
    @BindView(R.id.job_et)
    EditText jobEt;
    @BindView(R.id.renewal_job_ll)
    LinearLayout renewal_job_ll;
    @BindView(R.id.renewal_way_ll)
    LinearLayout renewal_way_ll;
    @BindView(R.id.third_et)
    EditText third_et;
    @BindView(R.id.renewal_third_ll)
    LinearLayout renewal_third_ll;
    @BindView(R.id.personnum_et)
    EditText personnum_et;
    @BindView(R.id.renewal_person_ll)
    LinearLayout renewal_person_ll;
    @BindView(R.id.gate_et)
    EditText gate_et;
    @BindView(R.id.renewal_gate_ll)
    LinearLayout renewal_gate_ll;
    /**
     * Prefilled with the old deposit; saveData rejects any value below that amount.
     */
    @BindView(R.id.deposit_et)
    EditText depositEt;

    /**
     * These fee rows can be hidden by hideItem; initView also hides the server-fee row for
     * housing.
     */
    @BindView(R.id.renewal_prestorefee_ll)
    LinearLayout renewal_prestorefee_ll;
    @BindView(R.id.renewal_managementfee_ll)
    LinearLayout renewal_managementfee_ll;
    @BindView(R.id.renewal_serverfee_ll)
    LinearLayout renewal_serverfee_ll;
    @BindView(R.id.renewal_otherfee_ll)
    LinearLayout renewal_otherfee_ll;
}
