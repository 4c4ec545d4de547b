/*
 * Base for the detail screens. onCreate reuses the service list layout, turns its tab strip into a
 * vertical column and adds one text view. Subclasses call super.onCreate first, because showTitle,
 * showDetail and addButton rely on those views.
 */
package net.quavaro.hosting.weixin;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.view.ComHeader;

/**
 * A plain detail screen of the WeChat lists: a title, the record's lines and optional buttons.
 */
public class Weixin_Detail_ActivityBase extends ActivityBase {
    private LinearLayout body;
    private TextView detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_list_activity);
        body = (LinearLayout) findViewById(R.id.service_tabs);
        // service_tabs serves as the body here, so it is made vertical to stack the text above any
        // buttons.
        body.setOrientation(LinearLayout.VERTICAL);
        detail = new TextView(this);
        detail.setPadding(24, 24, 24, 24);
        body.addView(detail);
    }

    void showTitle(String title) {
        ((ComHeader) findViewById(R.id.service_header)).init(this, title);
    }

    void showDetail(String... lines) {
        // Each argument becomes one line and replaces any earlier text; showDetail("a", "b") shows
        // a and b on two lines.
        detail.setText(TextUtils.join("\n", lines));
    }

    Button addButton(String text) {
        Button button = new Button(this);
        button.setText(text);
        body.addView(button);
        return button;
    }
}
