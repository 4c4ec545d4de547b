package net.quavaro.hosting.workdialog.bean;

/**
 * A reply that carries {"status": int, "msg": String}; status 0 is success.
 */
public class CommonBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return status == 0;
    }
}
