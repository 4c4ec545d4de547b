/*
 * Mutable holder of public String fields that are read and written directly, with no methods and
 * no validation.
 */
package net.quavaro.hosting.whole;

public class WholeSmartlockPWDInfo {
    public String id;
    public String lockno;
    public String pwdid;
    public String roomnum;
    public String usertype;
    public String start;
    public String end;
    public String name;
    public String status;
    public String dbid;
    public String phone;
    public String begin;
    public String state;
}
