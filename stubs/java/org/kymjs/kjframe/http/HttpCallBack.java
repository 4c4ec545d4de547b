// Stand-in for kjframe's HttpCallBack: the callbacks of the KJHttp replacement in this folder.
package org.kymjs.kjframe.http;

/**
 * Receives the outcome of one request. Every method does nothing here, so a caller overrides
 * only those it needs (and may call super). All of them run on the Android main thread.
 */
public abstract class HttpCallBack {

    /** Called before the request goes out. */
    public void onPreStart() {
    }

    /** The body of a successful get or post, read as UTF-8. */
    public void onSuccess(String t) {
    }

    /**
     * A finished download. The body has been written to the file named in the call, so this
     * array is empty.
     */
    public void onSuccess(byte[] t) {
    }

    /**
     * The request failed: errorNo is the HTTP status, or -1 when no response came (strMsg then
     * holds the exception's message).
     */
    public void onFailure(int errorNo, String strMsg) {
    }

    /** Download progress: count is the whole length in bytes, current the bytes stored so far. */
    public void onLoading(long count, long current) {
    }
}
