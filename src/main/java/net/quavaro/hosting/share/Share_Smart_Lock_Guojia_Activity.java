package net.quavaro.hosting.share;

import net.quavaro.hosting.http.Config;

/**
 * 果加智能锁: the same lock and password list as Share_Smart_Lock_Activity, from the guojia path.
 */
public class Share_Smart_Lock_Guojia_Activity extends Share_Smart_Lock_Activity {

    @Override
    protected String getLockTitle() {
        return "果加智能锁";
    }

    @Override
    protected String getListUrl() {
        return Config.LOCK_GUOJIA_GETLIST;
    }
}
