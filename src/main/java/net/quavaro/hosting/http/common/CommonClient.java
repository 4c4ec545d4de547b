package net.quavaro.hosting.http.common;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;

/**
 * Requests shared by several screens.
 */
public class CommonClient {

    /**
     * Asks the server (CHANGEINFO_GETPERMISSON) whether the record may be changed now. When it
     * may ({"code":"0000","result":"true"}), target is opened as ActUtil.add_activity(activity,
     * target, bundle, way, needback, requestCode) would, and activity finishes when finish is
     * set; otherwise the server's msg is shown.
     */
    public static void getChangeInfoPermission(Bean_GetChangePermission info, final Activity activity, final Class<?> target, final Bundle bundle,
                                               final int way, final boolean needback, final int requestCode, final boolean finish) {
        new BaseRequest<JsonObject>().send(new TypeToken<JsonObject>() {
        }, Config.CHANGEINFO_GETPERMISSON, "", new BaseRequest.ResultCallback<JsonObject>() {
            @Override
            public void onResult(JsonObject result) {
                if (Config.CODE_SUCCESS.equals(text(result, "code")) && "true".equals(text(result, "result"))) {
                    ActUtil.add_activity(activity, target, bundle, way, needback, requestCode);
                    if (finish) {
                        activity.finish();
                    }
                } else {
                    Ctoast.show(text(result, "msg"), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(String msg) {
                Ctoast.showNetWrong();
            }
        }, new String[]{info.userid, info.id, info.saletype, info.type, info.roleUrl, info.ischeck, info.checkstatus},
                "userid", "id", "saletype", "type", "roleUrl", "ischeck", "checkstatus");
    }

    private static String text(JsonObject obj, String key) {
        return obj.has(key) && !obj.get(key).isJsonNull() ? obj.get(key).getAsString() : "";
    }
}
