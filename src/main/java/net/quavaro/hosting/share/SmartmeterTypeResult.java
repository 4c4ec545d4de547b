package net.quavaro.hosting.share;

/**
 * The reply of SHARE_SMARTMETER_TYPE: status "1" when the house has no smart meter (msg says
 * why), else the meter's type (locktype "peak" or "dingding").
 */
public class SmartmeterTypeResult {
    public String status;
    public String msg;
    public String locktype;
}
