package net.quavaro.hosting.common.custom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.share.Share_Renter_Detail_Activity;
import net.quavaro.hosting.utils.ActUtil;

/**
 * One room row of a shared house: the room and its tenant, the rent or the asking price with the
 * lease, and the room's facts. A tap opens the room's detail (Share_Renter_Detail_Activity).
 */
public class CustomSkipGroup {

    private final View view;
    private final View bottom;
    private final TextView title, gold, data;

    public CustomSkipGroup(Context context, final Activity activity, String titleText, final String houseId, final String tenantsId, final String roomId) {
        view = LayoutInflater.from(context).inflate(R.layout.custom_skip_group, null);
        ((TextView) view.findViewById(R.id.skip_group_label)).setText(titleText);
        title = (TextView) view.findViewById(R.id.skip_group_title);
        gold = (TextView) view.findViewById(R.id.skip_group_gold);
        data = (TextView) view.findViewById(R.id.skip_group_data);
        bottom = view.findViewById(R.id.skip_group_bottom);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("houseId", houseId);
                bundle.putString("tenantsId", tenantsId);
                bundle.putString("roomId", roomId);
                bundle.putString("type", "cotenant");
                ActUtil.add_activity(activity, Share_Renter_Detail_Activity.class, bundle, 1, true, 0);
            }
        });
    }

    public View getView() {
        return view;
    }

    public void setVisable(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBottomVisable(boolean visible) {
        bottom.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** name "" is a room without a tenant. */
    public void setTitle(String roomNumber, String name) {
        title.setText("房间(" + roomNumber + ")  " + ("".equals(name) ? "空置" : name));
    }

    /** rented: the tenant's rent and lease; otherwise the room's asking price. */
    public void setGoldTxt(String money, boolean rented, String leaseStart, String leaseEnd, String limitDate) {
        if (rented) {
            gold.setText("租金 " + money + " 元/月  " + leaseStart + " 至 " + leaseEnd + ("".equals(limitDate) ? "" : "（" + limitDate + "）"));
        } else {
            gold.setText("定价 " + money + " 元/月");
        }
    }

    /** stateOrAge is 未租/已定 for an empty room (daysOrSex its vacant days), else the tenant's age (daysOrSex the sex). */
    public void setBottomData(String insideSpace, String toilet, String stateOrAge, String daysOrSex, String housertype) {
        boolean vacant = "未租".equals(stateOrAge) || "已定".equals(stateOrAge);
        data.setText(insideSpace + "㎡  " + toilet + "  " + stateOrAge + "  " + (vacant ? "空置" + daysOrSex + "天" : daysOrSex) + "  " + housertype);
    }
}
