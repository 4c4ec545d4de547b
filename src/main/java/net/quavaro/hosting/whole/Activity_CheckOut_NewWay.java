/*
 * Runs the whole-rent checkout form from loading to saving. onCreate reads the extras, links each
 * input to a server key in keys and starts load. In edit mode load fetches the saved checkout and
 * fill copies it into the inputs; in new mode it fetches the tenant's deposit and rent. Every
 * change to a linked input reruns recalc, which rewrites the computed fee labels and the final
 * refund. save collects the keyed inputs, the computed labels, the ids and the two photo lists
 * into parallel name and value lists, then posts them with the picked photo files.
 */
package net.quavaro.hosting.whole;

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

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.view.ObservableScrollView;

/**
 * 整租退房 (验房清单): the checkout form of a whole-rent tenant. New ({tenantsId, housingId, leasetype,
 * rentedPrice}) or edit ({checkId, leasetype, isEdit true}). Refund minus energy fees minus other
 * fees gives the final amount; meter and room photos go up with the form.
 */
public class Activity_CheckOut_NewWay extends Activity_CheckOutFormBase {
    /**
     * ButterKnife.bind in onCreate assigns these views, so none may be used before that call. The
     * fee TextViews (checkoutNewBackfee, the water, electricity, gas, manage and energy labels,
     * checkoutNewOvertimeFee, checkoutNewOtherfeetotal, checkoutNewBacktotal) are written only by
     * recalc.
     */
    ComHeader checkoutforwholeHeader;
    TextView checkoutforwholeCheckouttime;
    TextView checkoutforwholeDoman;
    LinearLayout checkoutforwholeDefaulttypeLl;
    CustomInput checkoutforwholeDefaultgetEt;
    LinearLayout checkoutforwholeDefaultgetLl;
    CustomInput checkoutNewCheckoutreason;
    CustomInput checkoutNewPaydeposit;
    CustomInput checkoutNewLeft;
    CustomInput checkoutNewTvfee;
    CustomInput checkoutNewForwaterfee;
    CustomInput checkoutNewForelecfee;
    CustomInput checkoutNewForgasfee;
    CustomInput checkoutNewFormanagerfee;
    TextView checkoutNewBackfee;
    TextView checkoutNewWaterfee;
    CustomInput checkoutNewWaterfeeLastnum;
    CustomInput checkoutNewWaterfeeThisnum;
    CustomInput checkoutNewWaterfeePrice;
    CustomInput checkoutNewWaterfeeOverduefine;
    TextView checkoutNewElecfee;
    CustomInput checkoutNewElecfeeLastnum;
    CustomInput checkoutNewElecfeeThisnum;
    CustomInput checkoutNewElecfeePrice;
    CustomInput checkoutNewElecfeeOverduefine;
    TextView checkoutNewGasfee;
    CustomInput checkoutNewGasfeeLastnum;
    CustomInput checkoutNewGasfeeThisnum;
    CustomInput checkoutNewGasfeePrice;
    CustomInput checkoutNewGasfeeOverduefine;
    TextView checkoutNewManage;
    TextView checkoutNewManageTime;
    CustomInput checkoutNewManagePrice;
    CustomInput checkoutNewManageOwemonth;
    CustomInput checkoutNewManageOweday;
    TextView checkoutNewEnergyfee;
    CustomInput checkoutNewDefault;
    CustomInput checkoutNewRubbish;
    CustomInput checkoutNewClean;
    CustomInput checkoutNewFix;
    CustomInput checkoutNewOtherfee;
    CustomInput checkoutNewOvertime;
    TextView checkoutNewOvertimeFee;
    TextView checkoutNewOtherfeetotal;
    CustomInput checkoutNewFixandreparation;
    TextView checkoutNewBacktotal;
    TextView deleteEnergypic;
    RecyclerView checkoutNewEnergypicRv;
    TextView deleteStatuspic;
    RecyclerView checkoutNewStatuspic;
    TextView checkoutforwholeSaveTv;
    /**
     * Each of the five tabs scrolls to one section: tab1 to backinfoLl, tab2 to backLl, tab3 to
     * energyLl, tab4 to otherLl and tab5 to picLl.
     */
    TextView tab1;
    TextView tab2;
    TextView tab3;
    TextView tab4;
    TextView tab5;
    LinearLayout backinfoLl;
    LinearLayout backinfoItemLl;
    LinearLayout backLl;
    LinearLayout backItemLl;
    LinearLayout energyLl;
    LinearLayout energyItemLl;
    LinearLayout otherLl;
    LinearLayout otherItemLl;
    LinearLayout picLl;
    ObservableScrollView scroll;
    ImageView backInfoIv;
    ImageView backIv;
    ImageView energyIv;
    ImageView otherIv;
    /**
     * property holds the text of the chosen TYPES entry and is posted as checkOutType.
     * freeSelection1 to freeSelection4 are the chips for TYPES indexes 0 to 3.
     */
    TextView property;
    TextView freeSelection1;
    TextView freeSelection2;
    TextView freeSelection3;
    TextView freeSelection4;

    /**
     * Empty in new mode, so save posts an empty id. In edit mode it names the record that is
     * loaded and then updated.
     */
    private String checkId = "";
    /**
     * In new mode these two come from the extras. In edit mode fill replaces them with the ids in
     * the saved record.
     */
    private String tenantsId = "";
    private String housingId = "";
    private String leasetype = "";
    /**
     * The monthly rent. Overdue days are charged at rent / 30 each. It comes from the rentedPrice
     * extra, from the server's rentsMoney when that extra gives 0, and always from rentsMoney in
     * edit mode.
     */
    private double rent;
    /**
     * Maps each linked input to the key that fill reads it from and save posts it under. A HashMap
     * has no set iteration order, but save adds each name and its value in the same step, so the
     * two lists stay paired.
     */
    private Map<CustomInput, String> keys = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_newway);
        // The bind call must come before any of the view fields is used below.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        isEdit = bundle.getBoolean("isEdit", false);
        checkId = bundle.getString("checkId", "");
        tenantsId = bundle.getString("tenantsId", "");
        housingId = bundle.getString("housingId", "");
        // Defaults to "housing" when the extra is absent, and save posts it unchanged.
        leasetype = bundle.getString("leasetype", "housing");
        rent = num(bundle.getString("rentedPrice"));
        checkoutforwholeHeader.init(this, isEdit ? "修改退房" : "整租退房");
        checkoutforwholeDoman.setText(Find_User_Company_Utils.FindUser().getRealname());
        // The breach input stays hidden until chooseType picks index 1 or 2.
        checkoutforwholeDefaultgetLl.setVisibility(View.GONE);
        // Must run before load. fill and save both walk keys, and the inputs need their watcher
        // before load's setText calls so those calls trigger recalc.
        bindKeys();
        pictures(checkoutNewEnergypicRv, checkoutNewStatuspic);
        saveOnClick(checkoutforwholeSaveTv);
        load();
    }

    /**
     * The form's inputs and the keys they are posted and loaded under; every money input
     * recalculates the totals.
     */
    private void bindKeys() {
        // The entries alternate: each even index is a CustomInput and the next odd index is its
        // key. A new input needs both entries, in that order, or the casts below fail.
        Object[] pairs = {checkoutNewCheckoutreason, "whyCheck", checkoutNewFixandreparation, "compensationContent",
                checkoutforwholeDefaultgetEt, "defaultget",
                checkoutNewPaydeposit, "backdepositmoney", checkoutNewLeft, "surplusrent", checkoutNewTvfee, "licencefeemoney",
                checkoutNewForwaterfee, "beforewatermoney", checkoutNewForelecfee, "beforeelectricitymoney",
                checkoutNewForgasfee, "beforegasmoney", checkoutNewFormanagerfee, "beforecontentmoney",
                checkoutNewWaterfeeLastnum, "waterlastnum", checkoutNewWaterfeeThisnum, "waterthisnum",
                checkoutNewWaterfeePrice, "waterprice", checkoutNewWaterfeeOverduefine, "wateroverdue",
                checkoutNewElecfeeLastnum, "eleclastnum", checkoutNewElecfeeThisnum, "electhisnum",
                checkoutNewElecfeePrice, "elecprice", checkoutNewElecfeeOverduefine, "elecoverdue",
                checkoutNewGasfeeLastnum, "gaslastnum", checkoutNewGasfeeThisnum, "gasthisnum",
                checkoutNewGasfeePrice, "gasprice", checkoutNewGasfeeOverduefine, "gasoverdue",
                checkoutNewManagePrice, "manageprice", checkoutNewManageOwemonth, "manageowemonth",
                checkoutNewManageOweday, "manageoweday", checkoutNewDefault, "breakcontractmonye",
                checkoutNewRubbish, "wastemoney", checkoutNewClean, "cleanmoney", checkoutNewFix, "maintainmoney",
                checkoutNewOtherfee, "elsemoney", checkoutNewOvertime, "exceedday"};
        // All inputs share one watcher, so any edit reruns the whole of recalc.
        TextWatcher watcher = recalcWatcher();
        for (int i = 0; i < pairs.length; i += 2) {
            keys.put((CustomInput) pairs[i], (String) pairs[i + 1]);
            ((CustomInput) pairs[i]).addTextChangedListener(watcher);
        }
    }

    private void load() {
        loadingShow.show();
        BaseRequest.ResultCallback<HashMap<String, String>> back = new BaseRequest.ResultCallback<HashMap<String, String>>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(HashMap<String, String> r) {
                loadingShow.dismiss();
                // Any code other than "0000" shows the server's msg and leaves the form unfilled.
                if (!"0000".equals(r.get("code"))) {
                    Ctoast.show(r.get("msg"), Toast.LENGTH_SHORT);
                    return;
                }
                if (isEdit) {
                    fill(r);
                } else {
                    // In new mode only the deposit is prefilled. Its setText fires the watcher
                    // like a typed edit.
                    checkoutNewPaydeposit.setText(r.get("tenantsDepositMoney"));
                    // The rentedPrice extra takes priority; the server's rentsMoney is used only
                    // when the extra gave 0.
                    if (rent == 0) {
                        rent = num(r.get("rentsMoney"));
                    }
                }
                // rent is not an input, so a change to rent alone would not fire the watcher. This
                // call makes the overdue fee use the rent just loaded.
                recalc();
            }
        };
        TypeToken<HashMap<String, String>> type = new TypeToken<HashMap<String, String>>() {
        };
        // An edit is fetched by its checkout id alone. A new checkout is fetched by tenant, house
        // and company.
        if (isEdit) {
            new BaseRequest<HashMap<String, String>>().send(type, Config.CHECKOUT_EDIT_BASEINFO, "", back,
                    new String[]{checkId}, "id");
        } else {
            new BaseRequest<HashMap<String, String>>().send(type, Config.WHOLE_CHECKEOUT_GETINFO, "", back,
                    new String[]{tenantsId, housingId, Find_User_Company_Utils.FindUser().getCompanyid()},
                    "tenantsId", "housingId", "companyid");
        }
    }

    /**
     * Edit mode: the saved record back into the form.
     */
    private void fill(final Map<String, String> r) {
        // The response spells the house key "housingid", while save posts it back as "housingId".
        tenantsId = text(r.get("tenantsId"));
        housingId = text(r.get("housingid"));
        rent = num(r.get("rentsMoney"));
        // A key missing from the response clears its input to "", because text turns null into an
        // empty string.
        for (Map.Entry<CustomInput, String> e : keys.entrySet()) {
            e.getKey().setText(text(r.get(e.getValue())));
        }
        checkoutforwholeCheckouttime.setText(text(r.get("checkOutTime")));
        checkoutNewManageTime.setText(text(r.get("managetime")));
        String type = text(r.get("checkOutType"));
        // A saved type that matches no TYPES entry leaves the chips and property as they were.
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(type)) {
                chooseType(i);
            }
        }
        // fillPictures reads the stored photo fields through this lookup, which gives "" for any
        // missing key.
        fillPictures(new Values() {
            @Override
            public String get(String key) {
                return text(r.get(key));
            }
        });
    }

    /**
     * 应退 (deposit, rent left and prepaid fees) less energy fees (meter use times price plus
     * fines, management fee by months and days) less other fees (including overdue days at the
     * daily rent).
     */
    @Override
    protected void recalc() {
        // Example: deposit 2000 plus rent left 500 gives back 2500. Water going from 100 to 120 at
        // a price of 5 costs 100. A management price of 60 for 1 month and 15 days costs 90, so
        // energy is 190. Three overdue days at a rent of 3000 cost 300, which makes other 300. The
        // final refund is 2500 − 190 − 300 = 2010.
        double back = sum(checkoutNewPaydeposit, checkoutNewLeft, checkoutNewTvfee, checkoutNewForwaterfee,
                checkoutNewForelecfee, checkoutNewForgasfee, checkoutNewFormanagerfee);
        double water = meter(checkoutNewWaterfeeLastnum, checkoutNewWaterfeeThisnum, checkoutNewWaterfeePrice, checkoutNewWaterfeeOverduefine);
        double elec = meter(checkoutNewElecfeeLastnum, checkoutNewElecfeeThisnum, checkoutNewElecfeePrice, checkoutNewElecfeeOverduefine);
        double gas = meter(checkoutNewGasfeeLastnum, checkoutNewGasfeeThisnum, checkoutNewGasfeePrice, checkoutNewGasfeeOverduefine);
        // Owed days count as fractions of a 30-day month, so 15 days adds 0.5 to the month count.
        double manage = num(checkoutNewManagePrice) * (num(checkoutNewManageOwemonth) + num(checkoutNewManageOweday) / 30);
        double energy = water + elec + gas + manage;
        double overtime = num(checkoutNewOvertime) * rent / 30;
        double other = sum(checkoutNewDefault, checkoutNewRubbish, checkoutNewClean, checkoutNewFix, checkoutNewOtherfee) + overtime;
        checkoutNewBackfee.setText(money(back));
        checkoutNewWaterfee.setText(money(water));
        checkoutNewElecfee.setText(money(elec));
        checkoutNewGasfee.setText(money(gas));
        checkoutNewManage.setText(money(manage));
        checkoutNewEnergyfee.setText(money(energy));
        checkoutNewOvertimeFee.setText(money(overtime));
        checkoutNewOtherfeetotal.setText(money(other));
        // The final amount can be negative when the fees exceed what is owed back.
        checkoutNewBacktotal.setText(money(back - energy - other));
    }

    private static double meter(CustomInput last, CustomInput now, CustomInput price, CustomInput fine) {
        // A current reading below the last one counts as zero use, so only the fine is left: last
        // 120, current 100, price 5 and fine 10 give 10.
        return Math.max(0, num(now) - num(last)) * num(price) + num(fine);
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    /**
     * Marks one chip blue and the other three grey, then shows that type's text in property.
     */
    private void chooseType(int index) {
        TextView[] chips = {freeSelection1, freeSelection2, freeSelection3, freeSelection4};
        for (int i = 0; i < chips.length; i++) {
            chips[i].setBackgroundResource(i == index ? R.drawable.blue_small_round_blank : R.drawable.grey_small_round_blank);
            chips[i].setTextColor(getResources().getColor(i == index ? R.color.light_bule_backgroud : R.color.decoration_txt_grey));
        }
        property.setText(TYPES[index]);
        // 提前退房 and 违约退房 ask what the breach was.
        checkoutforwholeDefaultgetLl.setVisibility(index == 1 || index == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Views whose ids have no case here do nothing. The save button is wired separately by
     * saveOnClick.
     */
    public void onViewClicked(View view) {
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
            case R.id.back_iv:
                toggle(backItemLl);
                break;
            case R.id.energy_iv:
                toggle(energyItemLl);
                break;
            case R.id.other_iv:
                toggle(otherItemLl);
                break;
            case R.id.tab1:
                tab(tab1, backinfoLl);
                break;
            case R.id.tab2:
                tab(tab2, backLl);
                break;
            case R.id.tab3:
                tab(tab3, energyLl);
                break;
            case R.id.tab4:
                tab(tab4, otherLl);
                break;
            case R.id.tab5:
                tab(tab5, picLl);
                break;
        }
    }

    private void tab(TextView selected, LinearLayout section) {
        for (TextView t : new TextView[]{tab1, tab2, tab3, tab4, tab5}) {
            t.setTextColor(getResources().getColor(t == selected ? R.color.blue_base : R.color.decoration_txt_grey));
        }
        // Only the scroll position changes; every section stays on screen in the one scroll view.
        scroll.smoothScrollTo(0, section.getTop());
    }

    private void pickDate(final TextView target) {
        Calendar c = Calendar.getInstance();
        String shown = target.getText().toString();
        // If Ctime.toMill reads the shown text as a nonzero time, the dialog opens on that day;
        // otherwise it opens on today.
        if (Ctime.toMill(shown) != 0) {
            c.setTimeInMillis(Ctime.toMill(shown));
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months count from 0, so month index 2 with day 5 is written as month
                // 03 and day 05.
                target.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    protected void save() {
        // Stops without posting when ready rejects the checkout time or type view.
        if (!ready(checkoutforwholeCheckouttime, property)) {
            return;
        }
        // Refreshes the computed labels first, so the totals posted below match the current
        // inputs.
        recalc();
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        for (Map.Entry<CustomInput, String> e : keys.entrySet()) {
            names.add(e.getValue());
            values.add(e.getKey().getText().toString().trim());
        }
        // Pairs of a key and a view. The computed totals are posted exactly as recalc formatted
        // them with money.
        Object[] more = {"checkOutTime", checkoutforwholeCheckouttime, "checkOutType", property, "managetime", checkoutNewManageTime,
                "backmoney", checkoutNewBackfee, "watermoney", checkoutNewWaterfee, "electricitymoney", checkoutNewElecfee,
                "gasmoney", checkoutNewGasfee, "managementmoney", checkoutNewManage, "energymoney", checkoutNewEnergyfee,
                "exceedmoney", checkoutNewOvertimeFee, "othermoney", checkoutNewOtherfeetotal, "endbackmoney", checkoutNewBacktotal};
        for (int i = 0; i < more.length; i += 2) {
            names.add((String) more[i]);
            values.add(((TextView) more[i + 1]).getText().toString());
        }
        // These ids, together with the company and user of the signed-in account, go with every
        // save. In new mode id is an empty string.
        String[][] ids = {{"id", checkId}, {"tenantsId", tenantsId}, {"housingId", housingId}, {"leasetype", leasetype},
                {"companyid", Find_User_Company_Utils.FindUser().getCompanyid()}, {"userid", Find_User_Company_Utils.FindUser().getUserid()}};
        for (String[] p : ids) {
            names.add(p[0]);
            values.add(p[1]);
        }
        ArrayList<File> files = new ArrayList<>();
        ArrayList<String> fileKeys = new ArrayList<>();
        // Each photo list adds its local files to files under the part name "energy" or "status".
        // Its server urls are posted as one comma-separated string.
        names.add("energyUrls");
        values.add(split(energyPics, "energy", files, fileKeys));
        names.add("statusUrls");
        values.add(split(statusPics, "status", files, fileKeys));
        // Edit mode posts to the edit path, new mode to the save-detail path. A status of 0 counts
        // as success.
        submit(new TypeToken<SimpleBean>() {
        }, isEdit ? Config.CHECKOUT_EDIT_SAVE_WHOLE : Config.CHECKOUT_SAVEDETAIL_WHOLE, new Reply<SimpleBean>() {
            @Override
            public boolean succeeded(SimpleBean result) {
                return result.getStatus() == 0;
            }

            @Override
            public String msg(SimpleBean result) {
                return result.getMsg();
            }
        }, files, fileKeys, values, names);
    }

    /**
     * Picked photos (local files) become file parts under part; photos already on the server
     * are returned as a comma list of their urls.
     */
    private static String split(ArrayList<String> pics, String part, ArrayList<File> files, ArrayList<String> fileKeys) {
        // Example: a list holding one local file plus server urls u1 and u2 adds one file part and
        // returns "u1,u2". A list with no urls returns "".
        StringBuilder kept = new StringBuilder();
        for (String p : pics) {
            File f = new File(p);
            // A url is not a file on the device, so isFile is false for it and it goes to the kept
            // list.
            if (f.isFile()) {
                files.add(f);
                fileKeys.add(part);
            } else {
                kept.append(kept.length() == 0 ? "" : ",").append(p);
            }
        }
        return kept.toString();
    }
}
