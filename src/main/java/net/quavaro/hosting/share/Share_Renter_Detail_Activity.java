package net.quavaro.hosting.share;

import android.content.Intent;
import android.os.Bundle;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;

/**
 * A room of a shared house and its tenant (extras tenantsId, roomId, houseId, activityfrom,
 * isChange): hosts Share_Renter_Detail_Fragment and reloads it when a screen it started returns.
 * Going back reports to the starter as the fragment's back button does.
 */
public class Share_Renter_Detail_Activity extends ActivityBase implements Share_Renter_Detail_Fragment.OnShareRenterDitailListener {

    private Share_Renter_Detail_Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_detail_activity);
        if (savedInstanceState != null) {
            fragment = (Share_Renter_Detail_Fragment) getSupportFragmentManager().findFragmentById(R.id.share_detail_container);
            return;
        }
        fragment = new Share_Renter_Detail_Fragment();
        fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras()));
        getSupportFragmentManager().beginTransaction().add(R.id.share_detail_container, fragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.getCont();
    }

    @Override
    public void onBackPressed() {
        fragment.putMsgBack(fragment.isBack ? "ok" : "no");
        super.onBackPressed();
    }

    @Override
    public void onShareRenterDetailListener(String msg) {
    }
}
