package net.quavaro.hosting.common.custom;

/**
 * Holds the listener type of the spinners placed inside a form section; it reports like
 * CustomSpinner's.
 */
public class CustomInnerSpinner {

    public interface onSpinnerListener {
        void onSpinnerClick(String skind, String svalue);
    }
}
