package net.quavaro.hosting.common;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import net.quavaro.hosting.R;

/**
 * Base of the app's screens: gives each one a loading dialog.
 */
public class ActivityBase extends FragmentActivity {

    /**
     * Created in onCreate, so subclasses can use it right after super.onCreate.
     */
    public Dialog loadingShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingShow = new Loading(this, R.style.MyDialog);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its screen goes would leak the screen's window.
        if (loadingShow != null && loadingShow.isShowing()) {
            loadingShow.dismiss();
        }
        super.onDestroy();
    }
}
