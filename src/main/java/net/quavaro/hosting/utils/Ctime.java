package net.quavaro.hosting.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for the millisecond timestamps the server sends as text. A timestamp that is
 * empty or not a number gives "".
 */
public class Ctime {

    /** 例如 2018-03-05 */
    public static String getTimestampToString(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /** 例如 2018年03月05日 */
    public static String getTimestampToStringAotherType(String time) {
        return format(time, "yyyy年MM月dd日");
    }

    /** 例如 2018-03-05 14:30 */
    public static String getDetailTimeToString(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /** 例如 2018-03-05 14:30:08 */
    public static String getAllDetailTimeToString(String time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** 例如 2018-03-05 14:30 */
    public static String getDateToString3(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /** 今天的日期，例如 2018-03-05 */
    public static String getCurrentDateplus() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * Midnight of a "yyyy-MM-dd" date in milliseconds. Text that is no such date gives 0.
     */
    public static long toMill(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    private static String format(String time, String pattern) {
        if (time == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(time.trim())));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
