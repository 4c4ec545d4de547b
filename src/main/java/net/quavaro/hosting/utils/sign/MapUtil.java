package net.quavaro.hosting.utils.sign;

import java.util.HashMap;
import java.util.Map;

public class MapUtil {

    /**
     * The fields a signed request is signed over: "timeStamp" and "nonceStr".
     */
    public static Map<String, Object> putStrToMap(String timeStamp, String nonceStr) {
        Map<String, Object> map = new HashMap<>();
        map.put("timeStamp", timeStamp);
        map.put("nonceStr", nonceStr);
        return map;
    }
}
