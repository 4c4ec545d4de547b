/*
 * Builds the checkout form for one tenant of a shared room and keeps its money totals current.
 * onCreate reads the ids and the mode from the intent extras and attaches one watcher to the money
 * and overdue-days inputs. It then calls load, which fetches the lease or the saved record, fills
 * the form and ends with recalc. recalc splits the thirteen money inputs into refunds and
 * deductions by position and adds an overdue fee based on rentsMoney, which only load sets. save
 * checks the date and the nature, posts the money inputs under MONEY_FIELDS with the readings and
 * ids, and closes the screen with RESULT_OK when the server answers status 0.
 */
package net.quavaro.hosting.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.DatePickerDialog;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean_ForSongJie;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.view.ObservableScrollView;
import net.quavaro.hosting.whole.Activity_CheckOutFormBase;

/**
 * 合租退房: the checkout form of a shared room's tenant. New (extras tenantsId, housingId, roomId,
 * leasetype) it starts from the tenant's lease (CHECKOUT_GETDETAIL) and saves with
 * CHECKOUT_SAVEDETAIL_SHARE; editing (extras checkId, leasetype, isEdit) it starts from the record
 * (CHECKOUT_EDIT_BASEINFO) and saves with CHECKOUT_EDIT_SAVE_SHARE. The refunds, the deductions
 * (with the overdue days at the daily rent) and what is paid back are summed as they are typed.
 */
public class Activity_CheckOut_NewForShare extends Activity_CheckOutFormBase {

    ComHeader checkoutforwholeHeader;
    TextView tab1;
    TextView tab2;
    TextView tab3;
    TextView tab4;
    TextView tab5;
    ImageView backInfoIv;
    TextView checkoutforwholeCheckouttime;
    TextView checkoutforwholeDoman;
    TextView property;
    LinearLayout checkoutforwholeDefaulttypeLl;
    CustomInput checkoutforwholeDefaultgetEt;
    LinearLayout checkoutforwholeDefaultgetLl;
    LinearLayout backinfoItemLl;
    LinearLayout backinfoLl;
    ImageView energyIv;
    /**
     * End meter readings. load fills them from the lease's tenantWater, tenantElectricity and
     * tenantGas, or from the record's water, electricity and gas. save posts them as water,
     * electricity and gas.
     */
    CustomInput checkoutNewWaterend;
    CustomInput checkoutNewElecend;
    CustomInput checkoutNewGasend;
    LinearLayout energyItemLl;
    LinearLayout energyLl;
    ImageView backIv;
    TextView checkoutNewBackfee;
    CustomInput checkoutNewPaydeposit;
    CustomInput checkoutNewLeft;
    CustomInput checkoutNewFormanagerfee;
    CustomInput checkoutNewBackotherfee;
    LinearLayout backItemLl;
    LinearLayout backLl;
    ImageView otherIv;
    TextView checkoutNewOtherfeetotal;
    CustomInput checkoutNewWater;
    CustomInput checkoutNewElec;
    CustomInput checkoutNewGas;
    CustomInput checkoutNewManage;
    CustomInput checkoutNewRubbish;
    CustomInput checkoutNewFix;
    CustomInput checkoutNewClean;
    CustomInput checkoutNewDefault;
    CustomInput checkoutNewOtherfee;
    /**
     * Overdue days. This input is not one of the money inputs: save posts it as exceedday, and
     * recalc turns it into a fee shown in checkoutNewOvertimeFee.
     */
    CustomInput checkoutNewOvertime;
    TextView checkoutNewOvertimeFee;
    LinearLayout otherItemLl;
    LinearLayout otherLl;
    ImageView totalIv;
    TextView totalBack;
    TextView totalTakeout;
    /**
     * Refund total minus deduction total. recalc does not clamp it, so it is negative when the
     * deductions exceed the refunds.
     */
    TextView totalBackTruely;
    CustomInput totalReason;
    LinearLayout totalItemLl;
    LinearLayout totalLl;
    ObservableScrollView scroll;
    TextView checkoutforwholeSaveTv;
    TextView deleteEnergypic;
    RecyclerView checkoutNewEnergypicRv;
    LinearLayout picLl;
    TextView deleteStatuspic;
    RecyclerView checkoutNewStatuspic;
    TextView freeSelection1;
    TextView freeSelection2;
    TextView freeSelection3;
    TextView freeSelection4;

    /** The checkout natures offered by the four chips; the second takes a penalty. */
    private static final String[] PROPERTIES = {"正常退房", "违约退房", "转租退房", "协商退房"};
    /**
     * The nature that shows the penalty input row. setProperty compares the chosen or loaded
     * nature against it by exact string.
     */
    private static final String DEFAULT_PROPERTY = PROPERTIES[1];

    /**
     * These start as empty strings, so every value that load and save post is non-null. In edit
     * mode housingId and roomId stay empty unless the extras carry them, while tenantsId is
     * replaced from the record.
     */
    private String tenantsId = "", housingId = "", roomId = "", leasetype = "", checkId = "";
    /**
     * Rent read by load from the lease or the record. It stays 0 until a load succeeds, so the
     * overdue fee is 0 before that.
     */
    private double rentsMoney;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_newforshare);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        tenantsId = extras.getString("tenantsId", "");
        housingId = extras.getString("housingId", "");
        roomId = extras.getString("roomId", "");
        leasetype = extras.getString("leasetype", "");
        checkId = extras.getString("checkId", "");
        // isEdit chooses the endpoints and the parameter sets in load and save, so it must be set
        // before load runs.
        isEdit = extras.getBoolean("isEdit", false);
        checkoutforwholeHeader.init(this, isEdit ? "修改退房" : "合租退房");
        // The chip labels are the PROPERTIES strings, and onViewClicked passes a chip's text
        // straight to setProperty, so the label text is what save posts as checkOutType.
        TextView[] chips = {freeSelection1, freeSelection2, freeSelection3, freeSelection4};
        for (int i = 0; i < chips.length; i++) {
            chips[i].setText(PROPERTIES[i]);
        }
        // The penalty row starts hidden. setProperty shows it only for the penalty nature,
        // including when an edited record comes back with that nature.
        checkoutforwholeDefaultgetLl.setVisibility(View.GONE);
        // One watcher serves all thirteen money inputs and the overdue-days input. The meter
        // readings, the penalty input and the reason are not among them.
        TextWatcher sum = recalcWatcher();
        for (EditText e : money()) {
            e.addTextChangedListener(sum);
        }
        checkoutNewOvertime.addTextChangedListener(sum);
        saveOnClick(checkoutforwholeSaveTv);
        // Runs last, after the views and watchers are set up, so the recalc that load ends with
        // sees a filled form.
        load();
    }

    /** The refunds, then the deductions, each posted under its record field. */
    private CustomInput[] money() {
        return new CustomInput[]{checkoutNewPaydeposit, checkoutNewLeft, checkoutNewFormanagerfee, checkoutNewBackotherfee,
                checkoutNewWater, checkoutNewElec, checkoutNewGas, checkoutNewManage, checkoutNewRubbish, checkoutNewFix,
                checkoutNewClean, checkoutNewDefault, checkoutNewOtherfee};
    }

    private static final String[] MONEY_FIELDS = {"backDepositMoney", "backRentsMoney", "backAdvanceMoney", "backOther",
            "watermoney", "electricitymoney", "gasmoney", "managementmoney", "wastemoney", "compensation",
            "cleanmoney", "defaultmoney", "deductionsother"};
    /**
     * Boundary between refunds and deductions in money(). Indexes 0 to 3 are the deposit, rent,
     * advance and other refunds; indexes 4 to 12 are deductions.
     */
    private static final int REFUNDS = 4;

    @Override
    protected void recalc() {
        CustomInput[] inputs = money();
        double back = 0, take = 0;
        for (int i = 0; i < inputs.length; i++) {
            if (i < REFUNDS) {
                back += num(inputs[i]);
            } else {
                take += num(inputs[i]);
            }
        }
        // The daily rent is rentsMoney/30, and the fee is rounded to cents with Math.round.
        // Example: 7 days at 1000 gives 233.333…; times 100 that is 23333.33, which rounds to
        // 23333, so the fee is 233.33.
        double overtime = Math.round(num(checkoutNewOvertime) * rentsMoney / 30 * 100) / 100.0;
        take += overtime;
        checkoutNewOvertimeFee.setText(money(overtime));
        checkoutNewBackfee.setText(money(back));
        checkoutNewOtherfeetotal.setText(money(take));
        totalBack.setText(money(back));
        totalTakeout.setText(money(take));
        totalBackTruely.setText(money(back - take));
    }

    /**
     * Returns an empty string when the object is null, the key is absent or the value is JSON
     * null, so callers can pass the result straight to setText or num.
     */
    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private void load() {
        loadingShow.show();
        // values and keys are parallel arrays. Edit mode asks by record id; new mode asks by
        // tenant, house and room. In both modes the leasetype extra is sent under the key type.
        String[] values = isEdit ? new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), checkId, leasetype}
                : new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), tenantsId, housingId, roomId, leasetype};
        String[] keys = isEdit ? new String[]{"companyid", "id", "type"} : new String[]{"companyid", "tenantsid", "housingid", "roomid", "type"};
        new BaseRequest<JsonObject>().send(new TypeToken<JsonObject>() {
        }, isEdit ? Config.CHECKOUT_EDIT_BASEINFO : Config.CHECKOUT_GETDETAIL, "", new BaseRequest.ResultCallback<JsonObject>() {
            @Override
            public void onError(String msg) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(JsonObject result) {
                loadingShow.dismiss();
                // The load reply carries code and msg at its top level. Any code other than
                // Config.CODE_SUCCESS shows msg and leaves the form unchanged.
                if (!Config.CODE_SUCCESS.equals(text(result, "code"))) {
                    Ctoast.show(text(result, "msg"), Toast.LENGTH_SHORT);
                    return;
                }
                // Edit replies hold the record fields at the top level, while new-mode replies
                // nest them under result. If result is absent, getAsJsonObject gives null and text
                // then returns empty strings.
                JsonObject r = isEdit ? result : result.getAsJsonObject("result");
                // The rent is read before any field is filled, so the recalc at the end uses the
                // loaded rent.
                rentsMoney = num(text(r, "rentsMoney"));
                if (isEdit) {
                    // The record's tenant replaces the extra, so save posts the tenant stored with
                    // the record.
                    tenantsId = text(r, "tenantsId");
                    checkoutforwholeDoman.setText(text(r, "tenantsName"));
                    checkoutforwholeCheckouttime.setText(text(r, "checkOutTime"));
                    setProperty(text(r, "checkOutType"));
                    checkoutforwholeDefaultgetEt.setText(text(r, "defaultget"));
                    checkoutNewWaterend.setText(text(r, "water"));
                    checkoutNewElecend.setText(text(r, "electricity"));
                    checkoutNewGasend.setText(text(r, "gas"));
                    checkoutNewOvertime.setText(text(r, "exceedday"));
                    totalReason.setText(text(r, "whyCheck"));
                    // Fills the money inputs with the same index pairing that save uses, so an
                    // unchanged record posts back the same values.
                    CustomInput[] inputs = money();
                    for (int i = 0; i < inputs.length; i++) {
                        inputs[i].setText(text(r, MONEY_FIELDS[i]));
                    }
                } else {
                    // A new checkout starts with the tenant's deposit as the deposit refund and
                    // with the tenant's meter readings; the other money inputs stay empty.
                    checkoutforwholeDoman.setText(text(r, "name"));
                    checkoutNewPaydeposit.setText(text(r, "depositMoney"));
                    checkoutNewWaterend.setText(text(r, "tenantWater"));
                    checkoutNewElecend.setText(text(r, "tenantElectricity"));
                    checkoutNewGasend.setText(text(r, "tenantGas"));
                }
                // Refreshes every total once, with rentsMoney now in place.
                recalc();
            }
        }, values, keys);
    }

    /**
     * Shows the nature as given, even one that is not among the chips, and toggles the penalty
     * row. A hidden penalty value stays in its input and save still posts it.
     */
    private void setProperty(String value) {
        property.setText(value);
        checkoutforwholeDefaultgetLl.setVisibility(DEFAULT_PROPERTY.equals(value) ? View.VISIBLE : View.GONE);
    }

    /**
     * The tabs scroll to the top of their section, the arrow icons fold a section through toggle,
     * the date row opens the picker and a chip sets the nature. Both photo delete buttons only
     * show a toast.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab1:
                scroll.smoothScrollTo(0, backinfoLl.getTop());
                break;
            case R.id.tab2:
                scroll.smoothScrollTo(0, energyLl.getTop());
                break;
            case R.id.tab3:
                scroll.smoothScrollTo(0, backLl.getTop());
                break;
            case R.id.tab4:
                scroll.smoothScrollTo(0, otherLl.getTop());
                break;
            case R.id.tab5:
                scroll.smoothScrollTo(0, totalLl.getTop());
                break;
            case R.id.back_info_iv:
                toggle(backinfoItemLl);
                break;
            case R.id.energy_iv:
                toggle(energyItemLl);
                break;
            case R.id.back_iv:
                toggle(backItemLl);
                break;
            case R.id.other_iv:
                toggle(otherItemLl);
                break;
            case R.id.total_iv:
                toggle(totalItemLl);
                break;
            case R.id.checkoutforwhole_checkouttime:
                pickDate();
                break;
            case R.id.delete_energypic:
            case R.id.delete_statuspic:
                Ctoast.show("没有可删除的照片", Toast.LENGTH_SHORT);
                break;
            case R.id.free_selection_1:
            case R.id.free_selection_2:
            case R.id.free_selection_3:
            case R.id.free_selection_4:
                setProperty(((TextView) view).getText().toString());
                break;
        }
    }

    private void pickDate() {
        Calendar now = Calendar.getInstance();
        // A one-element array lets the callback reach the dialog created in the same statement; a
        // plain local variable is not yet assigned inside its own initializer.
        final DatePickerDialog[] picker = new DatePickerDialog[1];
        picker[0] = new DatePickerDialog(this, R.style.HoloNotice, new DatePickerDialog.datePickerDialogInterface() {
            @Override
            public void onDatePickerClick(boolean isChoose) {
                if (isChoose) {
                    // Writes yyyy-MM-dd with zero padding. The picker starts from Calendar.MONTH,
                    // which counts from 0, and the +1 makes the month 1-based. Locale.US keeps the
                    // digits ASCII.
                    checkoutforwholeCheckouttime.setText(String.format(Locale.US, "%04d-%02d-%02d",
                            picker[0].getYear(), picker[0].getMonth() + 1, picker[0].getDay()));
                }
            }
        });
        // Opens the picker on today's date.
        picker[0].init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), true);
        picker[0].show();
    }

    @Override
    protected void save() {
        if (checkoutforwholeCheckouttime.getText().toString().isEmpty()) {
            Ctoast.show("请选择退房时间！", Toast.LENGTH_SHORT);
            return;
        }
        if (property.getText().toString().isEmpty()) {
            Ctoast.show("请选择退房性质！", Toast.LENGTH_SHORT);
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        CustomInput[] inputs = money();
        // The money inputs go first, trimmed and posted under MONEY_FIELDS.
        for (int i = 0; i < inputs.length; i++) {
            names.add(MONEY_FIELDS[i]);
            values.add(inputs[i].getText().toString().trim());
        }
        // The fixed fields follow. id is the checkId extra, which is empty for a new checkout. The
        // leasetype extra is posted as leasetype here but as type in load.
        String[][] rest = {{"companyid", Find_User_Company_Utils.FindUser().getCompanyid()},
                {"userid", Find_User_Company_Utils.FindUser().getUserid()}, {"id", checkId}, {"tenantsId", tenantsId},
                {"housingId", housingId}, {"roomId", roomId}, {"leasetype", leasetype},
                {"checkOutTime", checkoutforwholeCheckouttime.getText().toString()}, {"checkOutType", property.getText().toString()},
                {"defaultget", checkoutforwholeDefaultgetEt.getText().toString().trim()},
                {"water", checkoutNewWaterend.getText().toString().trim()}, {"electricity", checkoutNewElecend.getText().toString().trim()},
                {"gas", checkoutNewGasend.getText().toString().trim()}, {"exceedday", checkoutNewOvertime.getText().toString().trim()},
                {"whyCheck", totalReason.getText().toString().trim()}};
        for (String[] r : rest) {
            names.add(r[0]);
            values.add(r[1]);
        }
        loadingShow.show();
        new BaseRequest<SimpleBean_ForSongJie>().send(new TypeToken<SimpleBean_ForSongJie>() {
        }, isEdit ? Config.CHECKOUT_EDIT_SAVE_SHARE : Config.CHECKOUT_SAVEDETAIL_SHARE, "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
            @Override
            public void onError(String msg) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(SimpleBean_ForSongJie result) {
                loadingShow.dismiss();
                // Success here means status "0" on the reply bean, unlike the code check in load.
                // On success the caller gets RESULT_OK with result=ok and the form closes;
                // otherwise the server's msg is shown and the form stays open.
                if ("0".equals(result.getStatus())) {
                    Ctoast.show("提交成功", Toast.LENGTH_SHORT);
                    setResult(RESULT_OK, new Intent().putExtra("result", "ok"));
                    finish();
                } else {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, values.toArray(new String[0]), names.toArray(new String[0]));
    }
}
