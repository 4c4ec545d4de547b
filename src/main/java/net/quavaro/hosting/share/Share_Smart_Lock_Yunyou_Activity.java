package net.quavaro.hosting.share;

import net.quavaro.hosting.http.Config;

/**
 * 云柚智能锁: the same lock and password list as Share_Smart_Lock_Activity, from the yunyou path.
 */
public class Share_Smart_Lock_Yunyou_Activity extends Share_Smart_Lock_Activity {

    @Override
    protected String getLockTitle() {
        return "云柚智能锁";
    }

    @Override
    protected String getListUrl() {
        return Config.LOCK_YUNYOU_GETLIST;
    }
}
