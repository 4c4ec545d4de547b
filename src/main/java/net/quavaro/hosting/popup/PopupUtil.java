package net.quavaro.hosting.popup;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupUtil {

    public static void showPopup(Context context, PopupWindow popup, View anchor) {
        showPopup(context, popup, anchor, 0, 0);
    }

    /**
     * Shows popup below anchor. From Android 7.0 a popup of MATCH_PARENT height would cover the
     * whole screen there, so it is given the height left below the anchor instead.
     */
    public static void showPopup(Context context, PopupWindow popup, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24 && popup.getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            popup.setHeight(screenHeight - location[1] - anchor.getHeight() - yoff);
        }
        popup.showAsDropDown(anchor, xoff, yoff);
    }
}
