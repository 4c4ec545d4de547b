package net.quavaro.hosting.centralized;

import android.os.Bundle;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;

/**
 * 房间详情: hosts Cen_Room_Detail_Fragment with the extras the room list passes (houseId, roomId,
 * tenantsId, area, store, adress, grouping) as its arguments. The fragment sets this screen's result.
 */
public class Cen_Room_Detail_Activity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cen_room_detail_activity);
        if (savedInstanceState == null) {
            Cen_Room_Detail_Fragment fragment = new Cen_Room_Detail_Fragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.cen_room_detail_container, fragment).commit();
        }
    }
}
