package net.quavaro.hosting.share.Bean;

/**
 * The reply of GET_SMART_ELECTRICTMETER_TYPE: status "0" when the room has a smart meter, with
 * its type (locktype); otherwise msg says why not.
 */
public class Bean_Electrict_Meter_Type {
    private String status;
    private String msg;
    private String locktype;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getLocktype() {
        return locktype;
    }
}
