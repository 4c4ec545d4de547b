/*
 * Holds the home screen's unread counts, read from the server as strings, together with the
 * response code, exposed through getters only.
 */
package net.quavaro.hosting.home;

/**
 * 首页未读数量：待办 tasknum，工作日志 dialogNum
 */
public class Bean_HomeNotice {
    private String code;
    private String tasknum;
    private String dialogNum;

    public String getCode() {
        return code;
    }

    public String getTasknum() {
        return tasknum;
    }

    public String getDialogNum() {
        return dialogNum;
    }
}
