package net.quavaro.hosting.utils.sign;

import android.content.Context;
import android.widget.Toast;

import java.util.Map;

import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

import org.kymjs.kjframe.http.HttpParams;

/**
 * Adds the signing fields to the parameters of a kjframe post, the same fields BaseRequest adds
 * to its own requests.
 */
public class PostUtil {

    /**
     * Puts timeStamp, nonceStr, user_id, sign and app=android into params. An empty nonce is
     * replaced by a random one. With no signed-in user only a toast is shown and params stay as
     * they are. context may be null; the toast goes through the application context.
     */
    public static void postDefultStr(HttpParams params, String timeStamp, String nonce, Context context) {
        if (nonce.equals("")) {
            nonce = RandomUtils.random32();
        }
        UserEntity user = Find_User_Company_Utils.FindUser();
        if (user == null) {
            Ctoast.show("获取用户信息失败，请重新登录", Toast.LENGTH_SHORT);
            return;
        }
        Map<String, Object> map = MapUtil.putStrToMap(timeStamp, nonce);
        params.put("timeStamp", "" + map.get("timeStamp"));
        params.put("nonceStr", "" + map.get("nonceStr"));
        params.put("user_id", user.getUserid());
        params.put("sign", Signature.getSign(map));
        params.put("app", "android");
    }
}
