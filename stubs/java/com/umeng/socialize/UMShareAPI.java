// Stand-in for UMeng's UMShareAPI: a sharing and sign-in service is not rebuilt. This one never
// starts a platform's screen, so no activity result is ever its own and its handlers do nothing.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** No QQ sign-in is ever started here, so there is no QQ error to pass to listener. */
    public void HandleQQError(Activity activity, int requestCode, UMAuthListener listener) {
    }

    /** No platform screen is ever started here, so no result belongs to this service. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
