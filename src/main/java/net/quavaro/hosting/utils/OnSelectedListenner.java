package net.quavaro.hosting.utils;

/**
 * The two buttons of DialogUtils.normalDialog.
 */
public interface OnSelectedListenner {
    void positive();

    void nagetive();
}
