// Stand-in for UMeng's ShareAction: a sharing service is not rebuilt. No share board is shown: open()
// shares to the first platform offered, keeps the share (platform, title, text, link) in SHARED,
// where a run can read it, and reports it through the listener's onResult.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {
    /** The shares opened in this process, oldest first. */
    public static final List<Share> SHARED = Collections.synchronizedList(new ArrayList<Share>());

    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private String text, title, url;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = platforms;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shares to the first platform offered and reports the result. */
    public void open(ShareBoardConfig config) {
        SHARE_MEDIA platform = displayList.length > 0 ? displayList[0] : null;
        SHARED.add(new Share(platform, title, text, url));
        if (listener != null) {
            listener.onResult(platform);
        }
    }

    /** One share as the app handed it over. */
    public static class Share {
        public final SHARE_MEDIA platform;
        public final String title, text, url;

        Share(SHARE_MEDIA platform, String title, String text, String url) {
            this.platform = platform;
            this.title = title;
            this.text = text;
            this.url = url;
        }
    }
}
