/*
 * Hosts a two-tab list screen. Each tab tap builds a new Weixin_Fix_List_Fragment and swaps it
 * into service_container; its "eventtype" argument is empty for repairs and "clean" for cleaning.
 * The field keeps the latest fragment, so a result of "ok" reloads whichever list is showing.
 * addTabs is static and needs only an activity whose layout has service_tabs.
 */
package net.quavaro.hosting.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.view.ComHeader;

/**
 * 维修保洁: the repair list and the cleaning list (Weixin_Fix_List_Fragment) under two tabs. A
 * task screen that returns "ok" makes the list reload.
 */
public class Weixin_Fix_List_Activity extends ActivityBase {
    private Weixin_Fix_List_Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_list_activity);
        ((ComHeader) findViewById(R.id.service_header)).init(this, "维修保洁");
        addTabs(this, new String[]{"维修", "保洁"}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the index that addTabs set: 0 maps to "" and 1 to "clean".
                showList((Integer) v.getTag() == 0 ? "" : "clean");
            }
        });
        // The first tab starts selected, so the repair list is loaded to match it.
        showList("");
    }

    private void showList(String eventtype) {
        // A fresh fragment each time; replace removes the previous one from the container.
        fragment = new Weixin_Fix_List_Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("eventtype", eventtype);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.service_container, fragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only the "result" extra decides whether to reload.
        if (data != null && "ok".equals(data.getStringExtra("result"))) {
            // showList already set fragment in onCreate, before any result can come back.
            fragment.getCont();
        }
    }

    /**
     * Puts one tab per name into service_tabs; the tapped tab (its index is the tag) is selected
     * before the listener runs. The first tab starts selected.
     */
    static void addTabs(Activity activity, String[] names, final View.OnClickListener listener) {
        final LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.service_tabs);
        for (int i = 0; i < names.length; i++) {
            TextView tab = new TextView(activity);
            tab.setText(names[i]);
            tab.setTag(i);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setBackgroundResource(R.drawable.service_tab);
            tab.setSelected(i == 0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int n = 0; n < tabs.getChildCount(); n++) {
                        // Compares by identity, so exactly the tapped tab ends up selected and the
                        // rest are cleared.
                        tabs.getChildAt(n).setSelected(tabs.getChildAt(n) == v);
                    }
                    listener.onClick(v);
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the row.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
