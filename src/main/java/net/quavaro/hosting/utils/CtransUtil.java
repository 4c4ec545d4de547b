package net.quavaro.hosting.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number text for display. Text that is not a decimal number (empty, "null", "***") is returned
 * as it is.
 */
public class CtransUtil {

    /**
     * At most two decimals, without trailing zeros: "12.50" gives "12.5", "3000.0" gives "3000",
     * "1.005" gives "1.01". Whole numbers keep their text, so card numbers keep leading zeros.
     */
    public static String round(String num) {
        if (num == null || num.indexOf('.') < 0) {
            return num == null ? "" : num;
        }
        try {
            BigDecimal value = new BigDecimal(num.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
            return value.toPlainString();
        } catch (NumberFormatException e) {
            return num;
        }
    }

    /**
     * Rounded to a whole number: "2500.00" gives "2500", "2500.5" gives "2501".
     */
    public static String noPoint(String num) {
        if (num == null) {
            return "";
        }
        try {
            return new BigDecimal(num.trim()).setScale(0, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return num;
        }
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
