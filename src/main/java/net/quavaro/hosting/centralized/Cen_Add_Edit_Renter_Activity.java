/*
 * Adds or edits a tenant of a centralized room. The FIELDS table ties each input view to a request
 * key and drives both directions: load copies the server's tenant into the inputs, and save copies
 * the trimmed inputs into the post. onCreate picks the mode from isEdit. It then either loads the
 * tenant or fills in the default rent and deposit. A successful save returns RESULT_OK and closes
 * the screen.
 */
package net.quavaro.hosting.centralized;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.view.ComHeader;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 租客登记 / 租客编辑 of a centralized room. Extras: houseId, roomid, tenantsid, price, dmoney,
 * saleType and isEdit ("true" loads the tenant tenantsid and saves the change; otherwise the rent
 * and deposit start from price and dmoney and a new tenant of the room is saved).
 */
public class Cen_Add_Edit_Renter_Activity extends ActivityBase {

    /** The inputs and the keys they are loaded and posted under. */
    private static final Object[][] FIELDS = {{R.id.renter_name, "name"}, {R.id.renter_phone, "phone"},
            {R.id.renter_idcard, "tenantsIdcard"}, {R.id.renter_start, "leaseStarttime"}, {R.id.renter_end, "leaseEndtime"},
            {R.id.renter_contract, "contract"}, {R.id.renter_pay, "paymentMethods"}, {R.id.renter_rent, "rentsMoneyShow"},
            {R.id.renter_deposit, "depositMoney"}, {R.id.renter_water, "tenantWater"}, {R.id.renter_elec, "tenantElectricity"},
            {R.id.renter_gas, "tenantGas"}, {R.id.renter_remark, "tenantNote"}};

    /**
     * Set once in onCreate. It decides both whether load runs and which endpoint save posts to.
     */
    private boolean isEdit;
    private String houseId;
    private String roomid;
    /**
     * Empty when not editing, yet it is still sent with every save, so a new tenant is posted with
     * an empty tenantsid.
     */
    private String tenantsid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cen_add_edit_renter);
        Bundle bundle = getIntent().getExtras();
        // Only the exact string "true" turns on edit mode. A missing extra, or a boolean stored
        // under isEdit, leaves it off, because getString returns null for both.
        isEdit = "true".equals(bundle.getString("isEdit"));
        houseId = bundle.getString("houseId", "");
        roomid = bundle.getString("roomid", "");
        tenantsid = bundle.getString("tenantsid", "");
        ((ComHeader) findViewById(R.id.cen_renter_header)).init(this, isEdit ? "租客编辑" : "租客登记");
        findViewById(R.id.renter_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        if (isEdit) {
            load();
        } else {
            // These are only starting values: save posts whatever the inputs hold at the time.
            input(R.id.renter_rent).setText(bundle.getString("price", ""));
            input(R.id.renter_deposit).setText(bundle.getString("dmoney", ""));
        }
    }

    /**
     * Every id in FIELDS must name a TextView, or a subclass of it, in this layout, or the cast
     * here fails.
     */
    private TextView input(int id) {
        return (TextView) findViewById(id);
    }

    private void load() {
        loadingShow.show();
        HttpParams params = new HttpParams();
        params.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        params.put("tenantsid", tenantsid);
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", this);
        // Math.random() in the query makes the URL differ on every call.
        Core.getKJHttp().post(App.siteUrl + "AppFocusTenantsController/getUpdateTenantsPage.action?n=" + Math.random(), params, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                loadingShow.dismiss();
                try {
                    JSONObject object = new JSONObject(t);
                    JSONObject tenant = object.optJSONObject("result");
                    // A reply without a result object shows its msg and leaves the inputs
                    // unchanged.
                    if (tenant == null) {
                        Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                        return;
                    }
                    for (Object[] f : FIELDS) {
                        String v = tenant.optString((String) f[1]);
                        // Keys ending in "time" (leaseStarttime, leaseEndtime) hold timestamps
                        // that Ctime turns into display text. Every other key is shown as sent,
                        // and an absent key yields an empty string from optString.
                        input((Integer) f[0]).setText(((String) f[1]).endsWith("time") ? Ctime.getTimestampToString(v) : v);
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed is only logged. The dialog is already
                    // dismissed and the inputs stay as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }
        });
    }

    private void save() {
        // Only name and phone are required; every other input may be posted empty.
        if (input(R.id.renter_name).getText().toString().trim().length() == 0) {
            Ctoast.show("请填写租客姓名", Toast.LENGTH_SHORT);
            return;
        }
        if (input(R.id.renter_phone).getText().toString().trim().length() == 0) {
            Ctoast.show("请填写租客电话", Toast.LENGTH_SHORT);
            return;
        }
        HttpParams params = new HttpParams();
        for (Object[] f : FIELDS) {
            // The keys are the same as in load, and no conversion happens here, so the dates are
            // posted as the text in the inputs, not as timestamps.
            params.put((String) f[1], input((Integer) f[0]).getText().toString().trim());
        }
        params.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        params.put("houseId", houseId);
        params.put("roomid", roomid);
        // The room and tenant identifiers are added after the inputs. None of the FIELDS keys
        // clash with them.
        params.put("tenantsid", tenantsid);
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", this);
        loadingShow.show();
        // isEdit picks updateTenants or saveTenants; both receive the same parameters.
        Core.getKJHttp().post(App.siteUrl + "AppFocusTenantsController/" + (isEdit ? "updateTenants" : "saveTenants") + ".action?n=" + Math.random(),
                params, new HttpCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        loadingShow.dismiss();
                        try {
                            JSONObject object = new JSONObject(t);
                            // The server's msg is shown whatever the status. Only status "0" sets
                            // RESULT_OK and finishes, so with any other status the form stays open
                            // with its input.
                            Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                            if ("0".equals(object.optString("status"))) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        // On a network failure the dialog closes and the form is kept for another
                        // try.
                        loadingShow.dismiss();
                        Ctoast.showNetWrong();
                    }
                });
    }
}
