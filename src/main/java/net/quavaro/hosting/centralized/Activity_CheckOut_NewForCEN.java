/*
 * Drives one checkout form through loading, live totals and saving. onCreate reads the ids and the
 * mode from the intent extras. bindKeys fills the keys map, which links each view to its server
 * key, and attaches the watcher from recalcWatcher to the numeric inputs. load then asks the
 * server for either the tenant's starting data or a saved record. recalc rewrites the fee and
 * total views from the inputs and the loaded rent, and save turns the keys map, the ids and the
 * photo slots into parallel name and value lists plus file parts, then submits them to the new or
 * the edit endpoint.
 */
package net.quavaro.hosting.centralized;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.view.ObservableScrollView;
import net.quavaro.hosting.whole.Activity_CheckOutFormBase;

/**
 * 集中退房: a centralized tenant's checkout form. New (tenantsId, housingId, roomid, leasetype from
 * the room detail) starts from the tenant's data and saves a checkout to be reviewed; edit (checkId,
 * leasetype, isEdit from the record detail) loads that record and saves the change. Fees are
 * summed into 扣款合计, the refund rows into 应退, and 实退 is the difference.
 */
public class Activity_CheckOut_NewForCEN extends Activity_CheckOutFormBase {
    /**
     * None of these views is assigned in this class; onCreate uses them right after
     * ButterKnife.bind(this), so that call must have set them by then.
     */
    ComHeader checkoutforwholeHeader;
    TextView tab1;
    TextView tab2;
    TextView tab3;
    ImageView backInfoIv;
    TextView checkoutforwholeCheckouttime;
    TextView checkoutforwholeDoman;
    TextView property;
    LinearLayout checkoutforwholeDefaulttypeLl;
    CustomInput checkoutforwholeDefaultgetEt;
    LinearLayout checkoutforwholeDefaultgetLl;
    CustomInput checkoutNewWaterend;
    CustomInput checkoutNewElecend;
    CustomInput checkoutNewGasend;
    TextView checkoutNewManageTime;
    LinearLayout backinfoItemLl;
    LinearLayout backinfoLl;
    ImageView otherIv;
    CustomInput checkoutNewWater;
    CustomInput checkoutNewElec;
    CustomInput checkoutNewGas;
    CustomInput checkoutNewManage;
    CustomInput checkoutNewDefault;
    CustomInput checkoutNewRubbish;
    CustomInput checkoutNewFix;
    CustomInput checkoutNewClean;
    CustomInput checkoutNewOvertime;
    TextView checkoutNewOvertimeFee;
    LinearLayout otherItemLl;
    LinearLayout otherLl;
    ImageView totalIv;
    TextView totalBack;
    TextView totalTakeout;
    TextView totalBackTruely;
    CustomInput totalReason;
    CustomInput totalRemark;
    LinearLayout totalItemLl;
    LinearLayout totalLl;
    ObservableScrollView scroll;
    TextView checkoutforwholeSaveTv;
    TextView deleteEnergypic;
    RecyclerView checkoutNewEnergypicRv;
    LinearLayout picLl;
    TextView deleteStatuspic;
    RecyclerView checkoutNewStatuspic;
    TextView tab4;
    ImageView backIv;
    TextView checkoutNewBackfee;
    CustomInput checkoutNewPaydeposit;
    CustomInput checkoutNewLeft;
    CustomInput checkoutNewFormanagerfee;
    CustomInput checkoutNewBackotherfee;
    LinearLayout backItemLl;
    LinearLayout backLl;
    TextView freeSelection1;
    TextView freeSelection2;
    TextView freeSelection3;
    TextView freeSelection4;

    /**
     * Each id defaults to "" when its extra is absent, and is then posted as an empty value.
     */
    private String checkId = "";
    private String tenantsId = "";
    private String housingId = "";
    private String roomid = "";
    private String leasetype = "";
    /**
     * Read from rentsMoneyShow in load and 0 until then; recalc charges rent / 30 for each overdue
     * day.
     */
    private double rent;
    /** The inputs and the keys they are loaded and posted under. */
    private Map<TextView, String> keys = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_newforcen);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        isEdit = bundle.getBoolean("isEdit", false);
        checkId = bundle.getString("checkId", "");
        tenantsId = bundle.getString("tenantsId", "");
        housingId = bundle.getString("housingId", "");
        roomid = bundle.getString("roomid", "");
        // leasetype falls back to "focus" when no extra is given; load and save both send it as
        // type.
        leasetype = bundle.getString("leasetype", "focus");
        checkoutforwholeHeader.init(this, isEdit ? "修改退房" : "集中退房");
        checkoutforwholeDoman.setText(Find_User_Company_Utils.FindUser().getRealname());
        // bindKeys must run before load, because fill and save only visit the views listed in
        // keys.
        bindKeys();
        pictures(checkoutNewEnergypicRv, checkoutNewStatuspic);
        saveOnClick(checkoutforwholeSaveTv);
        load();
    }

    private void bindKeys() {
        Object[] pairs = {checkoutforwholeCheckouttime, "checkOutTime", property, "checkOutType", checkoutforwholeDefaultgetEt, "defaultget",
                checkoutNewWaterend, "water", checkoutNewElecend, "electricity", checkoutNewGasend, "gas", checkoutNewManageTime, "contentfeetime",
                checkoutNewWater, "watermoney", checkoutNewElec, "electricitymoney", checkoutNewGas, "gasmoney", checkoutNewManage, "managementmoney",
                checkoutNewDefault, "violateprofitmoney", checkoutNewRubbish, "wastemoney", checkoutNewFix, "compensation", checkoutNewClean, "cleanmoney",
                checkoutNewOvertime, "exceedday", checkoutNewOvertimeFee, "exceedmoney", checkoutNewPaydeposit, "depositMoney",
                checkoutNewLeft, "surplusrent", checkoutNewFormanagerfee, "beforecontentmoney", checkoutNewBackotherfee, "backother",
                totalBack, "backmoney", totalTakeout, "othermoney", totalBackTruely, "truebackmoney", totalReason, "whyCheck", totalRemark, "checkoutremark"};
        TextWatcher watcher = recalcWatcher();
        // The array alternates view and key, so i steps by 2. The LinkedHashMap keeps this order,
        // which is the order in which fields are filled and posted.
        for (int i = 0; i < pairs.length; i += 2) {
            keys.put((TextView) pairs[i], (String) pairs[i + 1]);
            // Only CustomInput views get the watcher, and the reason and remark texts are
            // excluded, so edits to those two or to plain views such as the dates and totals do
            // not go through it.
            if (pairs[i] instanceof CustomInput && pairs[i] != totalReason && pairs[i] != totalRemark) {
                ((CustomInput) pairs[i]).addTextChangedListener(watcher);
            }
        }
    }

    private void load() {
        loadingShow.show();
        BaseRequest.ResultCallback<JsonObject> back = new BaseRequest.ResultCallback<JsonObject>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(JsonObject r) {
                loadingShow.dismiss();
                // A code other than "0000", or a missing result, shows the server's msg and leaves
                // the form as it is.
                if (!"0000".equals(text(r, "code")) || !r.has("result")) {
                    Ctoast.show(text(r, "msg"), Toast.LENGTH_SHORT);
                    return;
                }
                JsonObject result = r.getAsJsonObject("result");
                if (isEdit) {
                    fill(result);
                } else {
                    // For a new checkout the deposit is filled in, while the tenant's water,
                    // electricity and gas values appear only as hints, so the end readings stay
                    // empty until typed.
                    checkoutNewPaydeposit.setText(text(result, "depositMoney"));
                    checkoutNewWaterend.setHint(text(result, "tenantWater"));
                    checkoutNewElecend.setHint(text(result, "tenantElectricity"));
                    checkoutNewGasend.setHint(text(result, "tenantGas"));
                }
                // rent is set only after the fields are filled, so recalc runs once more here to
                // use it.
                rent = num(text(result, "rentsMoneyShow"));
                recalc();
            }
        };
        TypeToken<JsonObject> type = new TypeToken<JsonObject>() {
        };
        if (isEdit) {
            // The params array lines up by position with the names that follow: checkId goes as id
            // and leasetype as type.
            new BaseRequest<JsonObject>().send(type, Config.CHECKOUT_EDIT_BASEINFO, "", back, new String[]{checkId, leasetype}, "id", "type");
        } else {
            new BaseRequest<JsonObject>().send(type, Config.CHECKOUT_GETDETAIL, "", back,
                    new String[]{tenantsId, housingId, roomid, leasetype}, "tenantsid", "housingid", "roomid", "type");
        }
    }

    /** Edit: the saved record back into the form. */
    private void fill(final JsonObject r) {
        // Edit mode takes tenantsid from the record, replacing the extra, while housingId and
        // roomid keep their extra values.
        tenantsId = text(r, "tenantsid");
        for (Map.Entry<TextView, String> e : keys.entrySet()) {
            String v = text(r, e.getValue());
            // Keys ending in "time" in any case, such as checkOutTime and contentfeetime, are
            // shown through Ctime. Every other key is shown as its raw text, or "" when absent.
            e.getKey().setText(e.getValue().toLowerCase().endsWith("time") ? Ctime.getTimestampToString(v) : v);
        }
        // The stored type is matched against TYPES to mark its chip and show or hide the breach
        // row. A type not in TYPES leaves no chip marked, and property keeps the raw text set
        // above.
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(text(r, "checkOutType"))) {
                chooseType(i);
            }
        }
        // Photos are read through the same text lookup, so a missing photo key reads as "".
        fillPictures(new Values() {
            @Override
            public String get(String key) {
                return text(r, key);
            }
        });
    }

    /** 应退 (deposit, rent left, prepaid fees, other refunds) less the fees and the overdue days at the daily rent. */
    @Override
    protected void recalc() {
        // For example, a deposit of 1000 and rent left of 500 with no prepaid or other refunds
        // give back 1500. With 3 overdue days at a rent of 1500, 3 × 1500 / 30 = 150 is added to
        // the fees. If water 50 is the only other fee, takeout is 200 and 实退 is 1300; the
        // difference is shown as is, and is negative when the fees are larger.
        double back = sum(checkoutNewPaydeposit, checkoutNewLeft, checkoutNewFormanagerfee, checkoutNewBackotherfee);
        double overtime = num(checkoutNewOvertime) * rent / 30;
        double takeout = sum(checkoutNewWater, checkoutNewElec, checkoutNewGas, checkoutNewManage, checkoutNewDefault,
                checkoutNewRubbish, checkoutNewFix, checkoutNewClean) + overtime;
        checkoutNewOvertimeFee.setText(money(overtime));
        // The same refund total is shown both in the refund section and in the summary.
        checkoutNewBackfee.setText(money(back));
        totalBack.setText(money(back));
        totalTakeout.setText(money(takeout));
        totalBackTruely.setText(money(back - takeout));
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // Gives "" for a missing key, a JSON null, an object or an array; a number comes back in
        // its string form, so 0 becomes "0".
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    /** 提前退房 and 违约退房 ask what the breach was. */
    private void chooseType(int index) {
        TextView[] chips = {freeSelection1, freeSelection2, freeSelection3, freeSelection4};
        for (int i = 0; i < chips.length; i++) {
            // The chosen chip gets the highlight colours and the other three get the plain ones,
            // so exactly one chip is marked after each call.
            chips[i].setBackgroundColor(i == index ? 0xFF42A5F5 : 0xFFEEEEEE);
            chips[i].setTextColor(i == index ? 0xFFFFFFFF : 0xFF333333);
        }
        // property holds the chosen type, which save posts as checkOutType.
        property.setText(TYPES[index]);
        checkoutforwholeDefaultgetLl.setVisibility(index == 1 || index == 2 ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        // Clicks on any id not listed here are ignored.
        switch (view.getId()) {
            case R.id.checkoutforwhole_checkouttime:
                pickDate(checkoutforwholeCheckouttime);
                break;
            case R.id.checkout_new_manage_time:
                pickDate(checkoutNewManageTime);
                break;
            case R.id.free_selection_1:
                chooseType(0);
                break;
            case R.id.free_selection_2:
                chooseType(1);
                break;
            case R.id.free_selection_3:
                chooseType(2);
                break;
            case R.id.free_selection_4:
                chooseType(3);
                break;
            case R.id.delete_energypic:
                toggleDelete(energyAdapter, deleteEnergypic);
                break;
            case R.id.delete_statuspic:
                toggleDelete(statusAdapter, deleteStatuspic);
                break;
            case R.id.back_info_iv:
                toggle(backinfoItemLl);
                break;
            case R.id.other_iv:
                toggle(otherItemLl);
                break;
            case R.id.back_iv:
                toggle(backItemLl);
                break;
            case R.id.total_iv:
                toggle(totalItemLl);
                break;
            case R.id.tab1:
                tab(tab1, backinfoLl);
                break;
            case R.id.tab2:
                tab(tab2, otherLl);
                break;
            case R.id.tab3:
                tab(tab3, totalLl);
                break;
            case R.id.tab4:
                tab(tab4, backLl);
                break;
        }
    }

    private void tab(TextView selected, LinearLayout section) {
        for (TextView t : new TextView[]{tab1, tab2, tab3, tab4}) {
            // All four tabs are recoloured with the selected one highlighted, and then the scroll
            // moves to the section's top.
            t.setTextColor(getResources().getColor(t == selected ? R.color.light_bule_backgroud : R.color.core_text));
        }
        scroll.smoothScrollTo(0, section.getTop());
    }

    private void pickDate(final TextView target) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months start at 0, so 1 is added; a picked month index of 2 and a day
                // of 5 are written as -03-05 after the year.
                target.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    protected void save() {
        // ready is given the checkout time and type views, and a false result stops the save.
        if (!ready(checkoutforwholeCheckouttime, property)) {
            return;
        }
        // Totals are recomputed before the fields are read, so the posted sums match the current
        // inputs.
        recalc();
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        for (Map.Entry<TextView, String> e : keys.entrySet()) {
            names.add(e.getValue());
            values.add(e.getKey().getText().toString().trim());
        }
        // After the form fields come the record ids and the current user's company and user ids,
        // appended to the same parallel lists.
        String[][] ids = {{"id", checkId}, {"tenantsid", tenantsId}, {"housingid", housingId}, {"roomid", roomid}, {"type", leasetype},
                {"companyid", Find_User_Company_Utils.FindUser().getCompanyid()}, {"userid", Find_User_Company_Utils.FindUser().getUserid()}};
        for (String[] p : ids) {
            names.add(p[0]);
            values.add(p[1]);
        }
        ArrayList<File> files = new ArrayList<>();
        ArrayList<String> fileKeys = new ArrayList<>();
        // Energy photos use ENERGY_IMGS as their keys, while status photos get checkouts1 up to
        // checkouts followed by MAX_STATUS_PIC.
        pictureKeys(energyPics, ENERGY_IMGS, names, values, files, fileKeys);
        String[] status = new String[MAX_STATUS_PIC];
        for (int i = 0; i < MAX_STATUS_PIC; i++) {
            status[i] = "checkouts" + (i + 1);
        }
        pictureKeys(statusPics, status, names, values, files, fileKeys);
        submit(new TypeToken<JsonObject>() {
        }, isEdit ? Config.CHECKOUT_EDIT_SAVE_FOCUS : Config.CHECKOUT_SAVEDETAIL_CEN, new Reply<JsonObject>() {
            @Override
            public boolean succeeded(JsonObject result) {
                // Success is a status of "0"; the text helper makes a number 0 and a string "0"
                // compare the same.
                return "0".equals(text(result, "status"));
            }

            @Override
            public String msg(JsonObject result) {
                return text(result, "msg");
            }
        }, files, fileKeys, values, names);
    }

    /** The photos in order under the given keys: a picked photo (a local file) as a file part, one already saved as its url. */
    private static void pictureKeys(ArrayList<String> pics, String[] keys, ArrayList<String> names, ArrayList<String> values,
                                    ArrayList<File> files, ArrayList<String> fileKeys) {
        // Every key is emitted even when it has no photo. With three slots and one picked local
        // file, slot 1 goes as a file part, while slots 2 and 3 are posted as "" values; a saved
        // url is also posted as text.
        for (int i = 0; i < keys.length; i++) {
            String p = i < pics.size() ? pics.get(i) : "";
            if (new File(p).isFile()) {
                files.add(new File(p));
                fileKeys.add(keys[i]);
            } else {
                names.add(keys[i]);
                values.add(p);
            }
        }
    }
}
