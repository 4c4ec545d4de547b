/*
 * Shows the details of one rental record, taken from the starting intent's extras and a parcelable
 * StatisticsRentEntity, with no request needed to fill the fields. Two links, for the delivery
 * order and the electronic contract, are shown only when the matching delivery or contract extra
 * is the string "0". The delivery link opens a detail activity and passes the ids along. For the
 * contract link, contract_type decides the path: "ca" asks the server for a preview URL in getCA,
 * and "normal" builds a signed URL on the device. Both paths open the same web-view activity.
 */
package net.quavaro.hosting.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.entity.StatisticsRentEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.MapUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;
import net.quavaro.hosting.utils.sign.Signature;

public class Statistics_Rent_Detail_Activity extends ActivityBase {

    private ImageView backbtn;
    private TextView tv_delivery, tv_electronic;//交割单，电子合同
    String companyid;
    String contract;
    String delivery;
    String tenantsId;
    String housingId;
    String deliveryid;
    String contractid;
    String contract_type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statistics_rent_detail_activity);
        // Every value comes from the extras. A missing string extra gives null, which the
        // visibility checks treat as hidden and the intents forward unchanged.
        Bundle bundle = getIntent().getExtras();

        tenantsId = bundle.getString("tenantsId");
        housingId = bundle.getString("housingId");
        companyid = bundle.getString("companyid");
        contract = bundle.getString("contract");
        delivery = bundle.getString("delivery");
        deliveryid = bundle.getString("deliveryid");
        contractid = bundle.getString("contractid");
        contract_type = bundle.getString("contract_type");


        loadingShow.show();

        backbtn = (ImageView) findViewById(R.id.backbtn);


        tv_delivery = (TextView) findViewById(R.id.tv_delivery);
        tv_electronic = (TextView) findViewById(R.id.tv_electronic);

        // Only the exact string "0" shows the link. Null, an empty string or any other value, such
        // as "1", hides it.
        if (!TextUtils.isEmpty(contract) && "0".equals(contract)) {
            tv_electronic.setVisibility(View.VISIBLE);
        } else {
            tv_electronic.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(delivery) && "0".equals(delivery)) {
            tv_delivery.setVisibility(View.VISIBLE);
        } else {
            tv_delivery.setVisibility(View.GONE);
        }

        tv_delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Statistics_Rent_Detail_Activity.this, Activity_Statictis_DeliveryOrderDetail.class);
                // The receiving activity is given the keys tenantsid, housingid and companyId,
                // whose letter case differs from the keys this activity reads. Those exact
                // spellings are what the receiver has to use.
                in.putExtra("deliveryid", deliveryid);
                in.putExtra("tenantsid", tenantsId);
                in.putExtra("housingid", housingId);
                in.putExtra("companyId", companyid);
                startActivity(in);
            }
        });
        tv_electronic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty contract_type, or a value other than "ca" or "normal", makes the tap do
                // nothing.
                if (!TextUtils.isEmpty(contract_type)) {
                    if (contract_type.equals("ca")) {
                        getCA();
                    } else if (contract_type.equals("normal")) {
                        String reqNo = System.currentTimeMillis() + "";
                        String math = RandomUtils.random32();
                        UserEntity user = Find_User_Company_Utils.FindUser();
                        // The request time in milliseconds and a value from RandomUtils go into a
                        // map, and the signature is computed over that map. The URL then takes
                        // timeStamp and nonceStr back out of the same map, so the values it sends
                        // are the ones that were signed.
                        Map<String, Object> map = MapUtil.putStrToMap(reqNo, math);
                        String sign = Signature.getSign(map);
                        Intent in = new Intent(Statistics_Rent_Detail_Activity.this, Activity_Electronic_Contract_Webview.class);
                        // The URL is built on App.siteUrl. It carries the contract id,
                        // app=android, the signed fields and the current user's id.
                        in.putExtra("url", App.siteUrl + "AppHostingReportControllerNew/findContract.action?contractid=" + contractid + "&app=android&timeStamp=" + map.get("timeStamp") + "&nonceStr=" + map.get("nonceStr") + "&user_id=" + user.getUserid() + "&sign=" + sign);
                        startActivity(in);
                    }
                }
            }
        });


        // The parcelable entity supplies every displayed field except the centralized-lease label
        // and the leasetype choice below.
        final StatisticsRentEntity entity = bundle.getParcelable("entity");
        ((TextView) findViewById(R.id.code)).setText(entity.getHouseCode());
        ((TextView) findViewById(R.id.store)).setText(entity.getStore());
        ((TextView) findViewById(R.id.group)).setText(entity.getGroup());
        ((TextView) findViewById(R.id.tuoPrice)).setText(entity.getJoePrice());
        ((TextView) findViewById(R.id.adress)).setText(entity.getPropertyAdrr());

        ((TextView) findViewById(R.id.name)).setText(entity.getName());
        ((TextView) findViewById(R.id.phone)).setText(entity.getPhone());

        ((TextView) findViewById(R.id.rentTime)).setText(Ctime.getTimestampToString(entity.getLeaseStarttime()) + "—" + Ctime.getTimestampToString(entity.getLeaseEndtime()));
        ((TextView) findViewById(R.id.rentDate)).setText(entity.getLimitYear());
        ((TextView) findViewById(R.id.payMethod)).setText(entity.getPaymethod());
        ((TextView) findViewById(R.id.rentMoney)).setText(entity.getRentsMoney());
        ((TextView) findViewById(R.id.dmoney)).setText(entity.getDmoney());
        ((TextView) findViewById(R.id.contractType)).setText(entity.getTenantsContractNature());

        // A leasetype of "focus" shows the fixed label 集中 in place of entity.getType1(). Any other
        // value, null included, shows the entity's type.
        if ("focus".equals(bundle.getString("leasetype"))) {
            ((TextView) findViewById(R.id.kind)).setText("集中");
        } else {
            ((TextView) findViewById(R.id.kind)).setText(entity.getType1());

        }

        ((TextView) findViewById(R.id.yewuyuan)).setText(entity.getTenantsSalesmanName());
        ((TextView) findViewById(R.id.finance)).setText(entity.getFinanceMechanism());
        ((TextView) findViewById(R.id.introduceMoney)).setText(entity.getAgencyFee());
        ((TextView) findViewById(R.id.emptydays)).setText(entity.getDays() + "天");


        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All setup above runs on the calling thread, so the dialog shown at the start is
        // dismissed here once every field is filled.
        loadingShow.dismiss();
    }

    /**
     * Sends companyid and contractid to the CA preview endpoint while the loading dialog is shown.
     * Either callback dismisses the dialog first. A status of "0" opens the returned URL in the
     * contract web view, any other status shows the server's msg, and a failed request shows the
     * generic network toast.
     */
    private void getCA() {
        loadingShow.show();

        new BaseRequest<CAResult>().send(new TypeToken<CAResult>() {
                }, Config.CONSTRACT_CA_PREVIEW, "",
                new BaseRequest.ResultCallback<CAResult>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(CAResult result) {
                        loadingShow.dismiss();
                        if (result.status.equals("0")) {
                            Intent in = new Intent(Statistics_Rent_Detail_Activity.this, Activity_Electronic_Contract_Webview.class);
                            in.putExtra("url", result.url);
                            startActivity(in);
                        } else {
                            Ctoast.show(result.msg, Toast.LENGTH_SHORT);
                        }
                    }
                }, new String[]{companyid, contractid}, "companyid", "contractid");
    }
}
