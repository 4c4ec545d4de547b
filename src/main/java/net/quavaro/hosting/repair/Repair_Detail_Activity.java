/*
 * Shows one task's details by hosting Repair_Detail_Fragment in a FrameLayout built in code,
 * passing the "id" and "eventtype" extras as the fragment's arguments. Whenever a child screen
 * returns RESULT_OK, it marks the fragment as changed and reloads it. On back it hands the
 * fragment "ok" or "" through putMsgBack, depending on whether any such reload happened.
 */
package net.quavaro.hosting.repair;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import net.quavaro.hosting.common.ActivityBase;

/**
 * Hosts Repair_Detail_Fragment for the task in the extras "id" and "eventtype". A saved return
 * visit or progress entry reloads the task; leaving reports whether anything changed.
 */
public class Repair_Detail_Activity extends ActivityBase {
    /**
     * This is the fragment found or created in onCreate. The other two methods reach into its
     * ischange flag and methods.
     */
    private Repair_Detail_Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The id is fixed, not generated, so after the activity is recreated findFragmentById can
        // find the fragment the manager restored into this container.
        container.setId(android.R.id.content + 1);
        setContentView(container);
        // After recreation the restored fragment is reused. Adding a new one would stack a second
        // copy and reset ischange.
        fragment = (Repair_Detail_Fragment) getSupportFragmentManager().findFragmentById(container.getId());
        if (fragment == null) {
            fragment = new Repair_Detail_Fragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", getIntent().getStringExtra("id"));
            bundle.putString("eventtype", getIntent().getStringExtra("eventtype"));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted, so a saved visit or progress entry, or any other child
        // returning RESULT_OK, triggers a reload.
        if (resultCode == RESULT_OK) {
            fragment.ischange = true;
            fragment.getCont();
        }
    }

    @Override
    public void onBackPressed() {
        // This runs before super, so the fragment reports its result while the activity is still
        // open.
        fragment.putMsgBack(fragment.ischange ? "ok" : "");
        super.onBackPressed();
    }
}
