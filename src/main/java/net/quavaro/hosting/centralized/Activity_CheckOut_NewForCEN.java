package net.quavaro.hosting.centralized;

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
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.view.ObservableScrollView;
import net.quavaro.hosting.whole.Adapter_CheckOut_NewWay;
import net.quavaro.hosting.whole.PickedFile;

/**
 * 集中退房: a centralized tenant's checkout form. New (tenantsId, housingId, roomid, leasetype from
 * the room detail) starts from the tenant's data and saves a checkout to be reviewed; edit (checkId,
 * leasetype, isEdit from the record detail) loads that record and saves the change. Fees are
 * summed into 扣款合计, the refund rows into 应退, and 实退 is the difference.
 */
public class Activity_CheckOut_NewForCEN extends ActivityBase {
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
    private String roomid = "";
    private String leasetype = "";
    private double rent;
    private ArrayList<String> energyPics = new ArrayList<>();
    private ArrayList<String> statusPics = new ArrayList<>();
    private Adapter_CheckOut_NewWay energyAdapter;
    private Adapter_CheckOut_NewWay statusAdapter;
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
        leasetype = bundle.getString("leasetype", "focus");
        checkoutforwholeHeader.init(this, isEdit ? "修改退房" : "集中退房");
        checkoutforwholeDoman.setText(Find_User_Company_Utils.FindUser().getRealname());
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

    private void bindKeys() {
        Object[] pairs = {checkoutforwholeCheckouttime, "checkOutTime", property, "checkOutType", checkoutforwholeDefaultgetEt, "defaultget",
                checkoutNewWaterend, "water", checkoutNewElecend, "electricity", checkoutNewGasend, "gas", checkoutNewManageTime, "contentfeetime",
                checkoutNewWater, "watermoney", checkoutNewElec, "electricitymoney", checkoutNewGas, "gasmoney", checkoutNewManage, "managementmoney",
                checkoutNewDefault, "violateprofitmoney", checkoutNewRubbish, "wastemoney", checkoutNewFix, "compensation", checkoutNewClean, "cleanmoney",
                checkoutNewOvertime, "exceedday", checkoutNewOvertimeFee, "exceedmoney", checkoutNewPaydeposit, "depositMoney",
                checkoutNewLeft, "surplusrent", checkoutNewFormanagerfee, "beforecontentmoney", checkoutNewBackotherfee, "backother",
                totalBack, "backmoney", totalTakeout, "othermoney", totalBackTruely, "truebackmoney", totalReason, "whyCheck", totalRemark, "checkoutremark"};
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
            keys.put((TextView) pairs[i], (String) pairs[i + 1]);
            if (pairs[i] instanceof CustomInput && pairs[i] != totalReason && pairs[i] != totalRemark) {
                ((CustomInput) pairs[i]).addTextChangedListener(watcher);
            }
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
        BaseRequest.ResultCallback<JsonObject> back = new BaseRequest.ResultCallback<JsonObject>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(JsonObject r) {
                loadingShow.dismiss();
                if (!"0000".equals(text(r, "code")) || !r.has("result")) {
                    Ctoast.show(text(r, "msg"), Toast.LENGTH_SHORT);
                    return;
                }
                JsonObject result = r.getAsJsonObject("result");
                if (isEdit) {
                    fill(result);
                } else {
                    checkoutNewPaydeposit.setText(text(result, "depositMoney"));
                    checkoutNewWaterend.setHint(text(result, "tenantWater"));
                    checkoutNewElecend.setHint(text(result, "tenantElectricity"));
                    checkoutNewGasend.setHint(text(result, "tenantGas"));
                }
                rent = num(text(result, "rentsMoneyShow"));
                recalc();
            }
        };
        TypeToken<JsonObject> type = new TypeToken<JsonObject>() {
        };
        if (isEdit) {
            new BaseRequest<JsonObject>().send(type, Config.CHECKOUT_EDIT_BASEINFO, "", back, new String[]{checkId, leasetype}, "id", "type");
        } else {
            new BaseRequest<JsonObject>().send(type, Config.CHECKOUT_GETDETAIL, "", back,
                    new String[]{tenantsId, housingId, roomid, leasetype}, "tenantsid", "housingid", "roomid", "type");
        }
    }

    /** Edit: the saved record back into the form. */
    private void fill(JsonObject r) {
        tenantsId = text(r, "tenantsid");
        for (Map.Entry<TextView, String> e : keys.entrySet()) {
            String v = text(r, e.getValue());
            e.getKey().setText(e.getValue().toLowerCase().endsWith("time") ? Ctime.getTimestampToString(v) : v);
        }
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(text(r, "checkOutType"))) {
                chooseType(i);
            }
        }
        energyPics.clear();
        for (String k : ENERGY_IMGS) {
            if (!text(r, k).isEmpty()) {
                energyPics.add(text(r, k));
            }
        }
        statusPics.clear();
        for (int i = 1; i <= MAX_STATUS_PIC; i++) {
            if (!text(r, "checkouts" + i).isEmpty()) {
                statusPics.add(text(r, "checkouts" + i));
            }
        }
        energyAdapter.notifyDataSetChanged();
        statusAdapter.notifyDataSetChanged();
    }

    /** 应退 (deposit, rent left, prepaid fees, other refunds) less the fees and the overdue days at the daily rent. */
    private void recalc() {
        double back = sum(checkoutNewPaydeposit, checkoutNewLeft, checkoutNewFormanagerfee, checkoutNewBackotherfee);
        double overtime = num(checkoutNewOvertime.getText().toString()) * rent / 30;
        double takeout = sum(checkoutNewWater, checkoutNewElec, checkoutNewGas, checkoutNewManage, checkoutNewDefault,
                checkoutNewRubbish, checkoutNewFix, checkoutNewClean) + overtime;
        checkoutNewOvertimeFee.setText(money(overtime));
        checkoutNewBackfee.setText(money(back));
        totalBack.setText(money(back));
        totalTakeout.setText(money(takeout));
        totalBackTruely.setText(money(back - takeout));
    }

    private static double sum(TextView... inputs) {
        double s = 0;
        for (TextView i : inputs) {
            s += num(i.getText().toString());
        }
        return s;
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

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    /** 提前退房 and 违约退房 ask what the breach was. */
    private void chooseType(int index) {
        TextView[] chips = {freeSelection1, freeSelection2, freeSelection3, freeSelection4};
        for (int i = 0; i < chips.length; i++) {
            chips[i].setBackgroundColor(i == index ? 0xFF42A5F5 : 0xFFEEEEEE);
            chips[i].setTextColor(i == index ? 0xFFFFFFFF : 0xFF333333);
        }
        property.setText(TYPES[index]);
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

    private void toggle(LinearLayout items) {
        items.setVisibility(items.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void toggleDelete(Adapter_CheckOut_NewWay adapter, TextView button) {
        adapter.setDelete(!adapter.isDelete());
        button.setText(adapter.isDelete() ? "完成" : "删除");
    }

    private void tab(TextView selected, LinearLayout section) {
        for (TextView t : new TextView[]{tab1, tab2, tab3, tab4}) {
            t.setTextColor(getResources().getColor(t == selected ? R.color.light_bule_backgroud : R.color.core_text));
        }
        scroll.smoothScrollTo(0, section.getTop());
    }

    private void pickDate(final TextView target) {
        Calendar c = Calendar.getInstance();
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
        for (Map.Entry<TextView, String> e : keys.entrySet()) {
            names.add(e.getValue());
            values.add(e.getKey().getText().toString().trim());
        }
        String[][] ids = {{"id", checkId}, {"tenantsid", tenantsId}, {"housingid", housingId}, {"roomid", roomid}, {"type", leasetype},
                {"companyid", Find_User_Company_Utils.FindUser().getCompanyid()}, {"userid", Find_User_Company_Utils.FindUser().getUserid()}};
        for (String[] p : ids) {
            names.add(p[0]);
            values.add(p[1]);
        }
        ArrayList<File> files = new ArrayList<>();
        ArrayList<String> fileKeys = new ArrayList<>();
        pictureKeys(energyPics, ENERGY_IMGS, names, values, files, fileKeys);
        String[] status = new String[MAX_STATUS_PIC];
        for (int i = 0; i < MAX_STATUS_PIC; i++) {
            status[i] = "checkouts" + (i + 1);
        }
        pictureKeys(statusPics, status, names, values, files, fileKeys);
        loadingShow.show();
        new BaseRequest<JsonObject>().sendFile(new TypeToken<JsonObject>() {
                }, isEdit ? Config.CHECKOUT_EDIT_SAVE_FOCUS : Config.CHECKOUT_SAVEDETAIL_CEN, "",
                new BaseRequest.ResultCallback<JsonObject>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(JsonObject result) {
                        loadingShow.dismiss();
                        if ("0".equals(text(result, "status"))) {
                            Ctoast.show(isEdit ? "修改成功" : "退房申请已提交", Toast.LENGTH_SHORT);
                            setResult(1100, new Intent().putExtra("result", "ok"));
                            finish();
                        } else {
                            Ctoast.show(text(result, "msg"), Toast.LENGTH_SHORT);
                        }
                    }
                }, files.toArray(new File[0]), fileKeys.toArray(new String[0]), values.toArray(new String[0]),
                names.toArray(new String[0]));
    }

    /** The photos in order under the given keys: a picked photo (a local file) as a file part, one already saved as its url. */
    private static void pictureKeys(ArrayList<String> pics, String[] keys, ArrayList<String> names, ArrayList<String> values,
                                    ArrayList<File> files, ArrayList<String> fileKeys) {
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
