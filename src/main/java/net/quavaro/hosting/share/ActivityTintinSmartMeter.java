package net.quavaro.hosting.share;

import net.quavaro.hosting.http.Config;

/**
 * 丁盯智能电表: the dingding meters of a shared house (extra houseid), listed as the peak ones are,
 * from SHARE_SMARTMETER_TINTIN.
 */
public class ActivityTintinSmartMeter extends ActivityBeesSmartMeter {

    @Override
    protected String title() {
        return "丁盯智能电表";
    }

    @Override
    protected String path() {
        return Config.SHARE_SMARTMETER_TINTIN;
    }
}
