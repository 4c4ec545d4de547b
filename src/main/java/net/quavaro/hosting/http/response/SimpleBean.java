package net.quavaro.hosting.http.response;

/**
 * A reply that carries only {"status": int, "msg": String}.
 */
public class SimpleBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
