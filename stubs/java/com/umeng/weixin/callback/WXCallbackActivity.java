// Stand-in for UMeng's WXCallbackActivity: WeChat sign-in and sharing are not rebuilt, so this
// screen, which would take WeChat's reply, closes as soon as it is created.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
