/*
 * Switches between two achievement pages in one container, creating a new fragment each time a tab
 * is tapped and handing it the shared switch. After the first showPage call, exactly one of
 * rentFragment and focusFragment is non-null. The switch listener forwards its choice, "ctime" or
 * an empty string, to whichever page is showing. The first page is placed in onStart.
 */
package net.quavaro.hosting.statistics;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.SwitchView;

/**
 * 业绩统计：分散式和集中式两个业绩页，顶上的开关选按录入时间（ctime）还是按签约时间统计。
 */
public class Statistics_Total_Activity extends ActivityBase {

    private SwitchView switchView;
    private TextView dispersal, focus;
    private Statistics_Total_For_Rent_Achievement_Fragment rentFragment;
    private Statistics_Total_Focus_For_Achievement_Fragment focusFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statistics_total_activity);
        ((TextView) findViewById(R.id.report_title)).setText("业绩统计");
        findViewById(R.id.report_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        switchView = (SwitchView) findViewById(R.id.total_switch);
        switchView.setString("按录入时间算", "按签约时间算");
        // Starts at the unchecked position.
        switchView.setChecked(false);
        switchView.setmOnSwitchListener(new SwitchView.onSwitchListener() {
            @Override
            public void onSwitch(int position, String elsect_name) {
                // Position 1 sends "ctime" to the page; any other position sends an empty string.
                String query = position == 1 ? "ctime" : "";
                // Forwards to whichever page showPage created last. focusFragment is non-null only
                // while the focus tab is active.
                if (focusFragment != null) {
                    focusFragment.setRemindChange(query);
                } else {
                    rentFragment.setRemindChange(query);
                }
            }
        });
        dispersal = (TextView) findViewById(R.id.total_dispersal);
        focus = (TextView) findViewById(R.id.total_focus);
        dispersal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(false);
            }
        });
        focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(true);
            }
        });
    }

    /** 页面的视图在页面启动后才有，所以第一页在这里放 */
    @Override
    protected void onStart() {
        super.onStart();
        // Both fields being null means no page has been placed yet. Later onStart calls, such as
        // after returning from another screen, keep the existing page.
        if (rentFragment == null && focusFragment == null) {
            showPage(false);
        }
    }

    /** 换一页时新建那一页，先给它开关 */
    private void showPage(boolean isFocus) {
        // The selected state marks the active tab and clears the other one.
        dispersal.setSelected(!isFocus);
        focus.setSelected(isFocus);
        FragmentBase page;
        if (isFocus) {
            // Clearing the other reference keeps the switch listener from forwarding to a page
            // that is no longer shown.
            rentFragment = null;
            page = focusFragment = new Statistics_Total_Focus_For_Achievement_Fragment();
            // The switch is handed over before the transaction, so it is in place when the page's
            // lifecycle runs.
            focusFragment.switchView = switchView;
        } else {
            focusFragment = null;
            page = rentFragment = new Statistics_Total_For_Rent_Achievement_Fragment();
            rentFragment.switchView = switchView;
        }
        // commitNow runs the replacement synchronously, so the new page is attached before
        // showPage returns. replace removes the previous page from the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.total_content, page, "page").commitNow();
    }
}
