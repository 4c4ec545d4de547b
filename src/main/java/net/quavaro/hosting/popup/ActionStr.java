package net.quavaro.hosting.popup;

/**
 * A popup item that is just a text.
 */
public class ActionStr extends ActionBean {

    private String show;

    public ActionStr(String show) {
        this.show = show;
    }

    @Override
    public String getShow() {
        return show;
    }
}
