/*
 * Hosts the rent record list fragment under a title chosen by the leasetype extra. It passes its
 * own extras on as the fragment's arguments, so the fragment sees the same leasetype.
 */
package net.quavaro.hosting.statistics;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;

/**
 * 出房业绩：装着出房记录列表。leasetype 为 "focus" 时是集中式的新租业绩。
 */
public class Statistics_Rent_Activity extends ActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statistics_report_activity);
        // Falls back to an empty Bundle, so a launch without extras still shows the title 出房业绩 and
        // gives the fragment non-null arguments.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        ((TextView) findViewById(R.id.report_title)).setText("focus".equals(extras.getString("leasetype")) ? "新租业绩" : "出房业绩");
        findViewById(R.id.report_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Adds the fragment only on first creation. After a restore the fragment manager re-adds
        // the existing fragment, so adding it again would stack two lists.
        if (savedInstanceState == null) {
            Statistics_Rent_List_Fragment fragment = new Statistics_Rent_List_Fragment();
            fragment.setArguments(extras);
            getSupportFragmentManager().beginTransaction().add(R.id.report_content, fragment).commit();
        }
    }
}
