/*
 * Shows the whole-rent house detail by placing a Whole_Detail_Fragment in its container and
 * passing only houseId, tenantsId and isChange, each "" when absent. Whenever any activity started
 * from here returns, the fragment is told to reload.
 */
package net.quavaro.hosting.whole;

import android.content.Intent;
import android.os.Bundle;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;

/**
 * Hosts the whole-rent house detail (Whole_Detail_Fragment): extras houseId, tenantsId, and from the
 * tenant form isChange "yes" (with roomId, type, activityfrom). A screen the detail started reloads it
 * when it returns.
 */
public class Whole_Detail_Activity extends ActivityBase implements Whole_Detail_Fragment.OnWholeDetailListener {

    private Whole_Detail_Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whole_detail_activity);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        Bundle args = new Bundle();
        args.putString("houseId", extras.getString("houseId", ""));
        args.putString("tenantsId", extras.getString("tenantsId", ""));
        args.putString("isChange", extras.getString("isChange", ""));
        // After recreation the FragmentManager restores the old fragment, which keeps its original
        // arguments. The args built above are then unused.
        fragment = (Whole_Detail_Fragment) getSupportFragmentManager().findFragmentById(R.id.whole_detail_container);
        if (fragment == null) {
            fragment = new Whole_Detail_Fragment();
            fragment.setArguments(args);
            // commitNow attaches the fragment before onCreate returns, so fragment is set and
            // added before any result can arrive.
            getSupportFragmentManager().beginTransaction().add(R.id.whole_detail_container, fragment).commitNow();
        }
    }

    /**
     * Required by the fragment's listener interface; item clicks are ignored here.
     */
    @Override
    public void onWholeDetailItemClick(String value) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request code and result code, cancellations included, so any return
        // reloads the detail.
        fragment.init("");
    }
}
