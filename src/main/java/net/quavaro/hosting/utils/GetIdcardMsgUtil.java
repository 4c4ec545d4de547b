package net.quavaro.hosting.utils;

import java.util.Calendar;

/**
 * Reads what a Chinese ID card number tells (18 digits, the birth date at 7-14).
 */
public class GetIdcardMsgUtil {

    /** The age in whole years today; -1 when the number holds no valid birth date. */
    public static int getAge(String idcard) {
        if (idcard == null || !idcard.trim().matches("\\d{17}[\\dXx]")) {
            return -1;
        }
        String id = idcard.trim();
        int year = Integer.parseInt(id.substring(6, 10));
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        Calendar now = Calendar.getInstance();
        if (month < 1 || month > 12 || day < 1 || day > 31 || year > now.get(Calendar.YEAR)) {
            return -1;
        }
        int age = now.get(Calendar.YEAR) - year;
        int m = now.get(Calendar.MONTH) + 1;
        if (m < month || (m == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return age;
    }
}
