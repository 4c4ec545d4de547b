package net.quavaro.hosting.common;

import android.app.Dialog;
import android.content.Context;

import net.quavaro.hosting.R;

/**
 * A small dialog with a spinner and "加载中...". The back key closes it; a tap outside does not.
 */
public class Loading extends Dialog {

    public Loading(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.loading_dialog);
        setCanceledOnTouchOutside(false);
    }
}
