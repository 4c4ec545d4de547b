/*
 * Shows the company's reserved houses by placing Reserve_List_Fragment in service_container under
 * a titled header.
 */
package net.quavaro.hosting.reserve;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.view.ComHeader;

/**
 * 预定房源: hosts Reserve_List_Fragment.
 */
public class Reserve_List_Activity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_list_activity);
        ((ComHeader) findViewById(R.id.service_header)).init(this, "预定房源");
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.service_container, new Reserve_List_Fragment()).commit();
        }
    }
}
