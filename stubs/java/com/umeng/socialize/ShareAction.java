// Stand-in for UMeng's ShareAction: a sharing service is not rebuilt. The share's content is
// accepted and dropped, and open() reports through the listener's onError (or a Toast when there is
// no listener) that sharing is not available here.
package com.umeng.socialize;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = platforms;
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Reports that sharing is not available, naming the first platform offered. */
    public void open(ShareBoardConfig config) {
        UnsupportedOperationException reason =
                new UnsupportedOperationException("Sharing is not available here");
        if (listener != null) {
            listener.onError(displayList.length > 0 ? displayList[0] : null, reason);
        } else {
            Toast.makeText(activity, reason.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
