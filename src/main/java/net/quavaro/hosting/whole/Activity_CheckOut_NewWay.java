package net.quavaro.hosting.whole;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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
import net.quavaro.hosting.common.ActivityBase;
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
public class Activity_CheckOut_NewWay extends ActivityBase {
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
    TextView property;
    TextView freeSelection1;
    TextView freeSelection2;
    TextView freeSelection3;
    TextView freeSelection4;

    private static final int PICK_ENERGY = 1;
    private static final int PICK_STATUS = 2;
    private static final int MAX_ENERGY_PIC = 4;
    private static final int MAX_STATUS_PIC = 8;
    private static final String[] TYPES = {"正常退房", "提前退房", "违约退房", "协商退房"};
    private static final String[] ENERGY_IMGS = {"conditionImg", "gasImg", "waterImg", "electricityImg"};

    private boolean isEdit;
    private String checkId = "";
    private String tenantsId = "";
    private String housingId = "";
    private String leasetype = "";
    private double rent;
    private ArrayList<String> energyPics = new ArrayList<>();
    private ArrayList<String> statusPics = new ArrayList<>();
    private Adapter_CheckOut_NewWay energyAdapter;
    private Adapter_CheckOut_NewWay statusAdapter;
    private Map<CustomInput, String> keys = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_newway);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        isEdit = bundle.getBoolean("isEdit", false);
        checkId = bundle.getString("checkId", "");
        tenantsId = bundle.getString("tenantsId", "");
        housingId = bundle.getString("housingId", "");
        leasetype = bundle.getString("leasetype", "housing");
        rent = num(bundle.getString("rentedPrice"));
        checkoutforwholeHeader.init(this, isEdit ? "修改退房" : "整租退房");
        checkoutforwholeDoman.setText(Find_User_Company_Utils.FindUser().getRealname());
        checkoutforwholeDefaultgetLl.setVisibility(View.GONE);
        bindKeys();
        energyAdapter = pictures(checkoutNewEnergypicRv, energyPics, MAX_ENERGY_PIC, PICK_ENERGY);
        statusAdapter = pictures(checkoutNewStatuspic, statusPics, MAX_STATUS_PIC, PICK_STATUS);
        checkoutforwholeSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        load();
    }

    /**
     * The form's inputs and the keys they are posted and loaded under; every money input
     * recalculates the totals.
     */
    private void bindKeys() {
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
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                recalc();
            }
        };
        for (int i = 0; i < pairs.length; i += 2) {
            keys.put((CustomInput) pairs[i], (String) pairs[i + 1]);
            ((CustomInput) pairs[i]).addTextChangedListener(watcher);
        }
    }

    private Adapter_CheckOut_NewWay pictures(RecyclerView rv, final ArrayList<String> list, final int max, final int request) {
        int width = (getResources().getDisplayMetrics().widthPixels - (int) getResources().getDimension(R.dimen.padding5) * 10) / 4;
        Adapter_CheckOut_NewWay adapter = new Adapter_CheckOut_NewWay(this, list, false, true, (int) (width * 1.2), width, 4,
                R.mipmap.add_pic, new Adapter_CheckOut_NewWay.OnItemDelete() {
                    @Override
                    public void isDelete(boolean isDelete) {
                    }

                    @Override
                    public void addPic() {
                        if (list.size() >= max) {
                            Ctoast.show("最多上传" + max + "张照片", Toast.LENGTH_SHORT);
                            return;
                        }
                        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), request);
                    }

                    @Override
                    public void deleted(int position) {
                    }
                });
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setAdapter(adapter);
        return adapter;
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
                if (!"0000".equals(r.get("code"))) {
                    Ctoast.show(r.get("msg"), Toast.LENGTH_SHORT);
                    return;
                }
                if (isEdit) {
                    fill(r);
                } else {
                    checkoutNewPaydeposit.setText(r.get("tenantsDepositMoney"));
                    if (rent == 0) {
                        rent = num(r.get("rentsMoney"));
                    }
                }
                recalc();
            }
        };
        TypeToken<HashMap<String, String>> type = new TypeToken<HashMap<String, String>>() {
        };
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
    private void fill(Map<String, String> r) {
        tenantsId = text(r.get("tenantsId"));
        housingId = text(r.get("housingid"));
        rent = num(r.get("rentsMoney"));
        for (Map.Entry<CustomInput, String> e : keys.entrySet()) {
            e.getKey().setText(text(r.get(e.getValue())));
        }
        checkoutforwholeCheckouttime.setText(text(r.get("checkOutTime")));
        checkoutNewManageTime.setText(text(r.get("managetime")));
        String type = text(r.get("checkOutType"));
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(type)) {
                chooseType(i);
            }
        }
        energyPics.clear();
        for (String k : ENERGY_IMGS) {
            if (!text(r.get(k)).isEmpty()) {
                energyPics.add(r.get(k));
            }
        }
        statusPics.clear();
        for (int i = 1; i <= MAX_STATUS_PIC; i++) {
            if (!text(r.get("checkouts" + i)).isEmpty()) {
                statusPics.add(r.get("checkouts" + i));
            }
        }
        energyAdapter.notifyDataSetChanged();
        statusAdapter.notifyDataSetChanged();
    }

    /**
     * 应退 (deposit, rent left and prepaid fees) less energy fees (meter use times price plus
     * fines, management fee by months and days) less other fees (including overdue days at the
     * daily rent).
     */
    private void recalc() {
        double back = sum(checkoutNewPaydeposit, checkoutNewLeft, checkoutNewTvfee, checkoutNewForwaterfee,
                checkoutNewForelecfee, checkoutNewForgasfee, checkoutNewFormanagerfee);
        double water = meter(checkoutNewWaterfeeLastnum, checkoutNewWaterfeeThisnum, checkoutNewWaterfeePrice, checkoutNewWaterfeeOverduefine);
        double elec = meter(checkoutNewElecfeeLastnum, checkoutNewElecfeeThisnum, checkoutNewElecfeePrice, checkoutNewElecfeeOverduefine);
        double gas = meter(checkoutNewGasfeeLastnum, checkoutNewGasfeeThisnum, checkoutNewGasfeePrice, checkoutNewGasfeeOverduefine);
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
        checkoutNewBacktotal.setText(money(back - energy - other));
    }

    private static double meter(CustomInput last, CustomInput now, CustomInput price, CustomInput fine) {
        return Math.max(0, num(now) - num(last)) * num(price) + num(fine);
    }

    private static double sum(CustomInput... inputs) {
        double s = 0;
        for (CustomInput i : inputs) {
            s += num(i);
        }
        return s;
    }

    private static double num(TextView v) {
        return num(v.getText().toString());
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String money(double v) {
        return String.format(Locale.CHINA, "%.2f", v);
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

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

    private void toggle(LinearLayout items) {
        items.setVisibility(items.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void toggleDelete(Adapter_CheckOut_NewWay adapter, TextView button) {
        adapter.setDelete(!adapter.isDelete());
        button.setText(adapter.isDelete() ? "完成" : "删除");
    }

    private void tab(TextView selected, LinearLayout section) {
        for (TextView t : new TextView[]{tab1, tab2, tab3, tab4, tab5}) {
            t.setTextColor(getResources().getColor(t == selected ? R.color.blue_base : R.color.decoration_txt_grey));
        }
        scroll.smoothScrollTo(0, section.getTop());
    }

    private void pickDate(final TextView target) {
        Calendar c = Calendar.getInstance();
        String shown = target.getText().toString();
        if (Ctime.toMill(shown) != 0) {
            c.setTimeInMillis(Ctime.toMill(shown));
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                target.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void save() {
        if (checkoutforwholeCheckouttime.getText().length() == 0) {
            Ctoast.show("请选择退房时间", Toast.LENGTH_SHORT);
            return;
        }
        if (property.getText().length() == 0) {
            Ctoast.show("请选择退房性质", Toast.LENGTH_SHORT);
            return;
        }
        recalc();
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        for (Map.Entry<CustomInput, String> e : keys.entrySet()) {
            names.add(e.getValue());
            values.add(e.getKey().getText().toString().trim());
        }
        Object[] more = {"checkOutTime", checkoutforwholeCheckouttime, "checkOutType", property, "managetime", checkoutNewManageTime,
                "backmoney", checkoutNewBackfee, "watermoney", checkoutNewWaterfee, "electricitymoney", checkoutNewElecfee,
                "gasmoney", checkoutNewGasfee, "managementmoney", checkoutNewManage, "energymoney", checkoutNewEnergyfee,
                "exceedmoney", checkoutNewOvertimeFee, "othermoney", checkoutNewOtherfeetotal, "endbackmoney", checkoutNewBacktotal};
        for (int i = 0; i < more.length; i += 2) {
            names.add((String) more[i]);
            values.add(((TextView) more[i + 1]).getText().toString());
        }
        String[][] ids = {{"id", checkId}, {"tenantsId", tenantsId}, {"housingId", housingId}, {"leasetype", leasetype},
                {"companyid", Find_User_Company_Utils.FindUser().getCompanyid()}, {"userid", Find_User_Company_Utils.FindUser().getUserid()}};
        for (String[] p : ids) {
            names.add(p[0]);
            values.add(p[1]);
        }
        ArrayList<File> files = new ArrayList<>();
        ArrayList<String> fileKeys = new ArrayList<>();
        names.add("energyUrls");
        values.add(split(energyPics, "energy", files, fileKeys));
        names.add("statusUrls");
        values.add(split(statusPics, "status", files, fileKeys));
        loadingShow.show();
        new BaseRequest<SimpleBean>().sendFile(new TypeToken<SimpleBean>() {
                }, isEdit ? Config.CHECKOUT_EDIT_SAVE_WHOLE : Config.CHECKOUT_SAVEDETAIL_WHOLE, "",
                new BaseRequest.ResultCallback<SimpleBean>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(SimpleBean result) {
                        loadingShow.dismiss();
                        if (result.getStatus() == 0) {
                            Ctoast.show(isEdit ? "修改成功" : "退房申请已提交", Toast.LENGTH_SHORT);
                            setResult(1100, new Intent().putExtra("result", "ok"));
                            finish();
                        } else {
                            Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                }, files.toArray(new File[0]), fileKeys.toArray(new String[0]), values.toArray(new String[0]),
                names.toArray(new String[0]));
    }

    /**
     * Picked photos (local files) become file parts under part; photos already on the server
     * are returned as a comma list of their urls.
     */
    private static String split(ArrayList<String> pics, String part, ArrayList<File> files, ArrayList<String> fileKeys) {
        StringBuilder kept = new StringBuilder();
        for (String p : pics) {
            File f = new File(p);
            if (f.isFile()) {
                files.add(f);
                fileKeys.add(part);
            } else {
                kept.append(kept.length() == 0 ? "" : ",").append(p);
            }
        }
        return kept.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = PickedFile.copy(this, data.getData());
        if (file == null) {
            Ctoast.show("读取照片失败", Toast.LENGTH_SHORT);
        } else if (requestCode == PICK_ENERGY) {
            energyPics.add(file.getPath());
            energyAdapter.notifyDataSetChanged();
        } else if (requestCode == PICK_STATUS) {
            statusPics.add(file.getPath());
            statusAdapter.notifyDataSetChanged();
        }
    }
}
