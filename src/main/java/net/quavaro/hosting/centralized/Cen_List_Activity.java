package net.quavaro.hosting.centralized;

import android.content.Intent;
import android.os.Bundle;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.view.ComHeader;

/**
 * 集中式: hosts Cen_List_Fragment2 and hands it the room detail's result (10086 with the changed
 * room), after which the page of that room is loaded again.
 */
public class Cen_List_Activity extends ActivityBase {

    private Cen_List_Fragment2 fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cen_list_activity);
        ((ComHeader) findViewById(R.id.cen_header)).init(this, "集中式");
        fragment = new Cen_List_Fragment2();
        getSupportFragmentManager().beginTransaction().add(R.id.cen_container, fragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10086 && data != null && data.getExtras() != null) {
            fragment.refreshByResult(data.getExtras());
            fragment.onBackRefresh();
        }
    }
}
