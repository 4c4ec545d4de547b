/*
 * Inherits all WeChat callback handling from Umeng's WXCallbackActivity base.
 */
package net.quavaro.hosting.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
