package net.quavaro.hosting.view;

/**
 * Told when a SelectHeadButton opens (isdown false) or closes (isdown true) its drop-down.
 */
public interface OnSelectHeadButtonListener {
    void onDismiss(boolean isdown);
}
