// Stand-in for UMeng's UMImage: the picture of a share (a drawable resource or an image url).
// The stand-in ShareAction shares no picture, so nothing is loaded.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int drawableRes) {
    }

    public UMImage(Context context, String url) {
    }
}
