package net.quavaro.hosting.utils;

/**
 * The buttons of DialogUtils.emailDialog (the address typed) and adDialog (the download address).
 */
public interface OnEmailDialogListenner {
    void positive(String text);

    void nagetive();
}
