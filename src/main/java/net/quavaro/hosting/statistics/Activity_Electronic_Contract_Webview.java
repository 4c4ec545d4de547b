/*
 * Shows an electronic contract page from the url extra in a WebView under a fixed title, and the
 * back button finishes the screen.
 */
package net.quavaro.hosting.statistics;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;

/**
 * 电子合同：在页面里打开 url。
 */
public class Activity_Electronic_Contract_Webview extends ActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statistics_webview_activity);
        ((TextView) findViewById(R.id.report_title)).setText("电子合同");
        findViewById(R.id.report_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.contract_webview);
        // Setting a WebViewClient keeps links opening inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
