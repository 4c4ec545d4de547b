/*
 * Loads rent records for the current user's company from RENT_LIST, filtered by leasetype. It
 * flattens them into thisCont and inserts a header entity before each new signing-month key. The
 * load runs once when the view is created and then tells the adapter to redraw. Tapping a row
 * copies that record's ids and contract fields, the company id and the leasetype into extras, then
 * opens the detail screen.
 */
package net.quavaro.hosting.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.entity.StatisticsRentEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * 出房记录列表，按签约月份分组（分组栏 id 为 "-1"），点一条看详情。参数 leasetype 为 "focus" 时只看集中式。
 */
public class Statistics_Rent_List_Fragment extends FragmentBase {

    /** 出房记录，与 ReportAllController/rent_all_page.action 权限对应的页面 */
    static final String RENT_LIST = "ReportAllController/rent_all_page.action";

    /**
     * The click handler indexes this list by the clicked list position, and the positions include
     * the inserted month headers.
     */
    ArrayList<StatisticsRentEntity> thisCont = new ArrayList<>();
    private Statistics_Rent_List_Adapter adapter;
    private String leasetype = "";

    /**
     * Holds the response. A null result list is treated as a failure, and msg is shown as a toast.
     */
    static class RentResult {
        String code;
        String msg;
        ArrayList<StatisticsRentEntity> result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.statistics_rent_list_fragment, container, false);
        if (getArguments() != null) {
            // The empty-string default keeps both the request parameter and the detail extra
            // non-null when no leasetype argument is given.
            leasetype = getArguments().getString("leasetype", "");
        }
        ListView listView = (ListView) view.findViewById(R.id.rent_list);
        adapter = new Statistics_Rent_List_Adapter(mContext, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                StatisticsRentEntity entity = thisCont.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("tenantsId", entity.getTenantsId());
                bundle.putString("housingId", entity.getHousingId());
                bundle.putString("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
                bundle.putString("contract", entity.getContract());
                bundle.putString("delivery", entity.getDelivery());
                bundle.putString("deliveryid", entity.getDeliveryid());
                bundle.putString("contractid", entity.getContractid());
                bundle.putString("contract_type", entity.getContract_type());
                bundle.putString("leasetype", leasetype);
                // The whole record also travels as a Parcelable alongside the separate string
                // extras.
                bundle.putParcelable("entity", entity);
                Intent intent = new Intent(mActivity, Statistics_Rent_Detail_Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        getCont();
        return view;
    }

    @Override
    protected void getCont() {
        UserEntity user = Find_User_Company_Utils.FindUser();
        new BaseRequest<RentResult>().send(new TypeToken<RentResult>() {
        }, RENT_LIST, "", new BaseRequest.ResultCallback<RentResult>() {
            @Override
            public void onResult(RentResult result) {
                // A null list shows the server message and leaves the rows already on screen
                // untouched.
                if (result.result == null) {
                    Ctoast.show(result.msg, Toast.LENGTH_SHORT);
                    return;
                }
                thisCont.clear();
                String month = null;
                for (StatisticsRentEntity entity : result.result) {
                    // Formats the signing timestamp and keeps only its first 8 characters as the
                    // month key. For example, a 10-character string keeps characters 0 to 7, and a
                    // string of 8 or fewer characters is kept whole.
                    String m = Ctime.getTimestampToStringAotherType(entity.getSigningTime());
                    m = m.length() > 8 ? m.substring(0, 8) : m;
                    // Adds a header only when the key differs from the previous record's key. The
                    // grouping therefore relies on the server's order: if one month's records are
                    // split by another month, that month gets a second header.
                    if (!m.equals(month)) {
                        month = m;
                        // Builds the header row from the month key alone.
                        thisCont.add(new StatisticsRentEntity(m));
                    }
                    thisCont.add(entity);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                Ctoast.showNetWrong();
            }
        }, new String[]{user.getCompanyid(), user.getUserid(), leasetype}, "companyid", "userid", "leasetype");
    }
}
