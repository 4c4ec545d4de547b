package net.quavaro.hosting.popup;

/**
 * An item of a condition popup: the text it shows and whether it is the chosen one. The popup
 * keeps isChecked up to date, so the choice is shown again the next time.
 */
public abstract class ActionBean {

    public boolean isChecked;

    public abstract String getShow();
}
