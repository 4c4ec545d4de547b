package net.quavaro.hosting.repair.Bean;

/**
 * 回访记录: who visited, the result and when (milliseconds as text).
 */
public class VisitBean {
    private String visitname;
    private String visitresult;
    private String visittime;

    public String getVisitname() {
        return visitname;
    }

    public String getVisitresult() {
        return visitresult;
    }

    public String getVisittime() {
        return visittime;
    }
}
