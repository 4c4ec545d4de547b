package net.quavaro.hosting.utils;

/**
 * Told the path of a finished download.
 */
public interface OnDownLoadCompleteListener {
    void onComplete(String path);
}
