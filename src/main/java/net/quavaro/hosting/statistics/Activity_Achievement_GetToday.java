/*
 * Chooses the server list for today's achievement detail from the type and pageType extras and
 * takes the title from activityName. Loading and showing the list are left to the base class.
 */
package net.quavaro.hosting.statistics;

import net.quavaro.hosting.http.Config;

/**
 * 今日业绩明细（新出房、新收房、新收定、续约，type 为 "0" 到 "3"）。pageType 为 "focus" 是集中式，
 * 其他值（分散式页面传的是 "houting"）都是分散式。
 */
public class Activity_Achievement_GetToday extends Statistics_Report_List_Activity {

    @Override
    String path() {
        String type = getIntent().getStringExtra("type");
        if ("focus".equals(getIntent().getStringExtra("pageType"))) {
            // In focus mode, type "1" and any unknown type fall through to the out-today URL.
            return "2".equals(type) ? Config.STATISTICS_BOOKTODAY_FOCUS
                    : "3".equals(type) ? Config.STATISTICS_RENEWALTODAY_FOCUS : Config.STATISTICS_OUTTODAY_FOCUS;
        }
        return "1".equals(type) ? Config.STATISTICS_INTODAY : "2".equals(type) ? Config.STATISTICS_BOOKTODAY
                : "3".equals(type) ? Config.STATISTICS_RENEWALTODAY : Config.STATISTICS_OUTTODAY;
    }

    @Override
    String title() {
        return getIntent().getStringExtra("activityName");
    }
}
