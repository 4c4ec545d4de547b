package net.quavaro.hosting.home;

/**
 * One application of the list: what its row shows and what its detail screen is started with.
 * state is the overall result: "0" passed, "1" refused, "" in progress.
 */
public class LookApplicationInfo {
    public String id;
    public String type;
    public String menuname;
    public String applytype;
    public String appliyuserid;
    public String loginname;
    public String createtime;
    public String state;
}
