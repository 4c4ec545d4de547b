package net.quavaro.hosting.http.response;

/**
 * A reply that carries only {"status": String, "msg": String}; status "0" is success.
 */
public class SimpleBean_ForSongJie {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
