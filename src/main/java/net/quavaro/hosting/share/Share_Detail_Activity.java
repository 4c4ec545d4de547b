/*
 * Creates the detail fragment once with the house id, then forwards every returning result to the
 * fragment's init call.
 */
package net.quavaro.hosting.share;

import android.content.Intent;
import android.os.Bundle;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;

/**
 * A shared-rent house (extra houseId): hosts Share_Detail_Fragment, and reloads it when a screen
 * it started returns (a pre-lease review, 1001, reopens the landlord page).
 */
public class Share_Detail_Activity extends ActivityBase implements Share_Detail_Fragment.OnWholeDetailListener {

    private Share_Detail_Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_detail_activity);
        fragment = (Share_Detail_Fragment) getSupportFragmentManager().findFragmentById(R.id.share_detail_container);
        // After recreation the fragment manager restores the earlier fragment into the container,
        // so a new one is added only on first creation. Adding one unconditionally would stack two
        // copies.
        if (fragment == null) {
            fragment = new Share_Detail_Fragment();
            Bundle args = new Bundle();
            args.putString("houseId", getIntent().getStringExtra("houseId"));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.share_detail_container, fragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request and result code, cancel included; only request code 1001 sets the
        // second flag.
        fragment.init(true, requestCode == 1001);
    }

    @Override
    public void onWholeDetailItemClick(String msg) {
    }
}
