package net.quavaro.hosting.repair.Bean;

/**
 * 维修进展: one entry of a task's progress list.
 */
public class RepairProgressBean {
    private String content;
    private String name;
    private String time;

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
