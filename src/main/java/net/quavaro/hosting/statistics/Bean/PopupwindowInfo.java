package net.quavaro.hosting.statistics.Bean;

/**
 * One row of a popup list: txt is the key sent on, value the label shown, checked the row chosen.
 */
public class PopupwindowInfo {

    public String txt;
    public boolean checked;
    public String value;

    public PopupwindowInfo(String txt, boolean checked, String value) {
        this.txt = txt;
        this.checked = checked;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
