/*
 * Lists whole-rent houses through the shared record-list base, which loads the records from path()
 * and lays out each row with line1 and line2. This class adds a header button that opens the house
 * form in add mode, and a row tap that opens the house's detail.
 */
package net.quavaro.hosting.whole;

import android.os.Bundle;
import android.view.View;

import org.json.JSONObject;

import net.quavaro.hosting.common.Record_List_ActivityBase;
import net.quavaro.hosting.utils.ActUtil;

/**
 * The company's whole-rent houses (home menu "Menu_whole"), each with its landlord and tenant; a tap
 * opens the house's detail, 登记 registers a landlord and house (Whole_Add_Edit_Activity in add mode).
 */
public class Whole_List_Activity extends Record_List_ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate so that header is already set up by the base class. This
        // call replaces the header that the base drew.
        header.init(this, title(), "登记", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The form reads isEdit as the string "false", not as a boolean.
                bundle.putString("isEdit", "false");
                ActUtil.add_activity(Whole_List_Activity.this, Whole_Add_Edit_Activity.class, bundle, 1, true, 8);
            }
        });
    }

    @Override
    protected String title() {
        return "整租房源";
    }

    @Override
    protected String path() {
        return "hostingController/housingList.action";
    }

    @Override
    protected String line1(JSONObject r) {
        return r.optString("houseCode") + "  " + r.optString("propertyAdrr") + " " + r.optString("houseDoor");
    }

    @Override
    protected String line2(JSONObject r) {
        // A row with no tenantsName shows 空置 in place of a tenant, for example "房东 Li  空置".
        return "房东 " + r.optString("houseName") + "  " + (r.optString("tenantsName").isEmpty() ? "空置" : "租客 " + r.optString("tenantsName"));
    }

    @Override
    protected void onRecordClick(JSONObject r) {
        Bundle bundle = new Bundle();
        // optString gives "" for a missing id, so the detail screen still opens with empty ids.
        bundle.putString("houseId", r.optString("id"));
        bundle.putString("tenantsId", r.optString("tenantsId"));
        ActUtil.add_activity(this, Whole_Detail_Activity.class, bundle, 1, true, 0);
    }
}
