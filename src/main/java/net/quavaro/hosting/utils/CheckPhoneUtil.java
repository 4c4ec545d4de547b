package net.quavaro.hosting.utils;

/**
 * Phone number checks of the forms.
 */
public class CheckPhoneUtil {

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNO(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
