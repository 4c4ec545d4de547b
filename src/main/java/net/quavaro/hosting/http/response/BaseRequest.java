/*
 * Sends form-encoded or multipart POST requests to paths under App.siteUrl, and parses each JSON
 * reply into the caller's type T with Gson. send, sendParam and sendFile all follow the same
 * steps. They first stamp reqNo with the current time and sign it together with a mobileplatform
 * nonce. When a user is found, they add timeStamp, nonceStr, user_id, sign and app fields ahead of
 * the caller's own fields. They then post asynchronously and report back through ResultCallback.
 * downLoadFiles skips the signing step and passes the raw reply string through unchanged.
 */
package net.quavaro.hosting.http.response;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quavaro.hosting.App;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.OkHttpClientManager;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.MapUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;
import net.quavaro.hosting.utils.sign.Signature;

public class BaseRequest<T> {
    /**
     * Holds the millisecond timestamp of the latest send call. Each send overwrites it before
     * signing, so calls on one instance share this field.
     */
    private String reqNo;
    public static final String CODE_SUCCESS = "0000";
    public static final String CODE_FAIL = "9999";
    public static final int ERROR_CODE = 501;
    public static final String REQUEST_VERSION = "v1_0";

    public static final String E_DATA_ERROR= "数据错误";

    /**
     * onResult only ever receives a non-null parsed object. onError receives a message that comes
     * from an exception or is E_DATA_ERROR.
     */
    public interface ResultCallback<T> {
        void onResult(T result);

        void onError(String msg);
    }

    /**
     * Builds a HashMap of fields and posts it as a form. value[i] pairs with paramName[i], so
     * value must be at least as long as paramName.
     */
    public void send(final TypeToken<T> type, String url, String mobileplatform, final ResultCallback<T> callback, String[] value, String... paramName) {
        reqNo = getReqTimeStamp();
        Map<String, String> param = new HashMap<>();
        // mobileplatform must not be null. When it is empty, a random 32-character string is used
        // as the nonce instead.
        if (mobileplatform.equals("")) {
            mobileplatform = RandomUtils.random32();
        }
        UserEntity user = Find_User_Company_Utils.FindUser();
        // With no user, only a toast is shown and the five signing fields are left out. The
        // request is still sent with the caller's fields alone.
        if (user == null) {
            Ctoast.show("获取用户信息失败，请重新登录", Toast.LENGTH_SHORT);
        } else {
            // The timeStamp and nonceStr sent to the server are read back from the same map that
            // was signed, so they match the signature.
            Map<String, Object> map = MapUtil.putStrToMap(reqNo, mobileplatform);
            String sign = Signature.getSign(map);
            param.put("timeStamp", "" + map.get("timeStamp"));
            param.put("nonceStr", "" + map.get("nonceStr"));
            param.put("user_id", user.getUserid());
            param.put("sign", sign);
            param.put("app", "android");
        }
        // This loop runs after the signing fields are added, so a caller name such as "sign" or
        // "user_id" replaces that field. A repeated name keeps its last value.
        for (int i = 0; i < paramName.length; i++) {
            param.put(paramName[i], value[i]);
        }
        Log.i("rm", getClass() + "->地址:" + App.siteUrl + url);
        Log.i("rm", getClass() + "->参数:" + param.toString());
        // The reply handling is the same in all three send methods: a null parse result becomes
        // E_DATA_ERROR, and a parse exception becomes its message.
        OkHttpClientManager.ResultCallback<String> back = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Log.i("rm", "======onResponse====" + response);
                Gson gson = new Gson();
                try {
                    // Gson returns null for an empty body, which lands in the E_DATA_ERROR branch
                    // rather than the catch block.
                    T data = gson.fromJson(response, type.getType());
                    if (data == null) {
                        Log.i("rm", "=====isFail====");
                        callback.onError(E_DATA_ERROR);
                    } else {
                        Log.i("rm", "======isSuccess====");
                        callback.onResult(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("rm", "======Exception=e===");
                    callback.onError(e.getMessage());
                }
            }
        };
        OkHttpClientManager.getInstance().postAsyn(App.siteUrl + url, back, param);
    }

    /**
     * Posts the signed fields plus every entry of value as multipart params, with optional file
     * parts. The param map is only logged here, and it stays empty.
     */
    public void sendParam(final TypeToken<T> type, String url, String mobileplatform, final ResultCallback<T> callback, File[] files, String[] filekeys, Map<String, String> value ) {
        reqNo = getReqTimeStamp();
        Map<String, String> param = new HashMap<>();
        // There are five fixed slots for the signing fields, then one slot per map entry. For
        // example, three entries give an array of 8, using indexes 5 to 7.
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[5 + value.size()];
        if (mobileplatform.equals("")) {
            mobileplatform = RandomUtils.random32();
        }
        UserEntity user = Find_User_Company_Utils.FindUser();
        if (user == null) {
            Ctoast.show("获取用户信息失败，请重新登录", Toast.LENGTH_SHORT);
        } else {
            Map<String, Object> map = MapUtil.putStrToMap(reqNo, mobileplatform);
            String sign = Signature.getSign(map);
            params[0] = new OkHttpClientManager.Param("timeStamp", "" + map.get("timeStamp"));
            params[1] = new OkHttpClientManager.Param("nonceStr", "" + map.get("nonceStr"));
            params[2] = new OkHttpClientManager.Param("user_id", user.getUserid());
            params[3] = new OkHttpClientManager.Param("sign", sign);
            params[4] = new OkHttpClientManager.Param("app", "android");
        }
        // Entries are copied in the map's own iteration order, so their order in the request
        // follows the kind of Map passed in.
        List<OkHttpClientManager.Param> muil = new ArrayList<>();
        for (Map.Entry<String, String> entry : value.entrySet()) {
            OkHttpClientManager.Param paramSingle = new OkHttpClientManager.Param(entry.getKey(), entry.getValue());
            muil.add(paramSingle);
        }
        for (int i = 0; i < muil.size(); i++) {
            if (params[i + 5] == null) {
                params[i + 5] = muil.get(i);
            }
        }
        Log.i("rm", getClass() + "->地址:" + App.siteUrl + url);
        Log.i("rm", getClass() + "->参数:" + param.toString());
        OkHttpClientManager.ResultCallback<String> back = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Log.i("rm", "======onResponse====" + response);
                Gson gson = new Gson();
                try {
                    T data = gson.fromJson(response, type.getType());
                    if (data == null) {
                        Log.i("rm", "=====isFail====");
                        callback.onError(E_DATA_ERROR);
                    } else {
                        Log.i("rm", "======isSuccess====");
                        callback.onResult(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("rm", "======Exception=e===");
                    callback.onError(e.getMessage());
                }
            }
        };
        try {
            // If either files or filekeys is null, both are replaced by empty arrays, so the
            // request goes out with no file parts.
            if (files == null || filekeys == null) {
                OkHttpClientManager.getInstance().postAsyn(App.siteUrl + url, back, (files = new File[0]), (filekeys = new String[0]), params);
            } else {
                OkHttpClientManager.getInstance().postAsyn(App.siteUrl + url, back, files, filekeys, params);
            }
        } catch (IOException e) {
            // A synchronous IOException from postAsyn is reported through callback.onError on the
            // calling thread, not on the asynchronous path.
            Clog.log(App.siteUrl + url + "访问错误");
            e.printStackTrace();
            callback.onError(e.getMessage());
        }
    }

    /**
     * The reply time is used as reqNo and is passed to MapUtil.putStrToMap for signing.
     */
    private String getReqTimeStamp() {
        return "" + System.currentTimeMillis();
    }


    /**
     * This works like sendParam, but the extra fields come from the parallel value and paramName
     * arrays instead of a map.
     */
    public void sendFile(final TypeToken<T> type, String url, String mobileplatform, final ResultCallback<T> callback, File[] files, String[] filekeys, String[] value, String... paramName) {
        reqNo = getReqTimeStamp();
        Map<String, String> param = new HashMap<>();
        // Two names, for example, give an array of 7: slots 0 to 4 hold the signing fields, and 5
        // and 6 hold the caller's fields.
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[5 + paramName.length];
        if (mobileplatform.equals("")) {
            mobileplatform = RandomUtils.random32();
        }
        UserEntity user = Find_User_Company_Utils.FindUser();
        if (user == null) {
            Ctoast.show("获取用户信息失败，请重新登录", Toast.LENGTH_SHORT);
        } else {
            Map<String, Object> map = MapUtil.putStrToMap(reqNo, mobileplatform);
            String sign = Signature.getSign(map);
            params[0] = new OkHttpClientManager.Param("timeStamp", "" + map.get("timeStamp"));
            params[1] = new OkHttpClientManager.Param("nonceStr", "" + map.get("nonceStr"));
            params[2] = new OkHttpClientManager.Param("user_id", user.getUserid());
            params[3] = new OkHttpClientManager.Param("sign", sign);
            params[4] = new OkHttpClientManager.Param("app", "android");
        }
        for (int i = 0; i < paramName.length; i++) {
            OkHttpClientManager.Param paramSingle = new OkHttpClientManager.Param(paramName[i], value[i]);
            params[i + 5] = paramSingle;
        }
        // The key-value pairs are logged one by one, skipping null slots, which appear when no
        // user was found.
        Log.i(getClass() + "->地址:", App.siteUrl + url);
        for (OkHttpClientManager.Param param1 : params) {
            if (param1 != null) {
                Log.i(getClass() + "->参数:", param1.getKey() + "---" + param1.getValue());
            }
        }
        OkHttpClientManager.ResultCallback<String> back = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Log.i("rm", "======onResponse====" + response);
                Gson gson = new Gson();
                try {
                    T data = gson.fromJson(response, type.getType());
                    if (data == null) {
                        Log.i("rm", "=====isFail====");
                        callback.onError(E_DATA_ERROR);
                    } else {
                        Log.i("rm", "======isSuccess====");
                        callback.onResult(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("rm", "======Exception=e===");
                    callback.onError(e.getMessage());
                }
            }
        };
        try {
            if (files == null || filekeys == null) {
                OkHttpClientManager.getInstance().postAsyn(App.siteUrl + url, back, (files = new File[0]), (filekeys = new String[0]), params);
            } else {
                OkHttpClientManager.getInstance().postAsyn(App.siteUrl + url, back, files, filekeys, params);
            }
        } catch (IOException e) {
            Clog.log(App.siteUrl + url + "访问错误");
            e.printStackTrace();
            callback.onError(e.getMessage());
        }
    }

    /**
     * Downloads url into fileDir under fileName. Whatever string OkHttpClientManager reports is
     * handed to onResult without parsing, and no signing fields are added.
     */
    public void downLoadFiles(String fileDir, String fileName, String url, final ResultCallback<String> callback) {
        OkHttpClientManager.ResultCallback<String> back = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                callback.onError(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Log.i("rm", "======onResponse====" + response);
                Gson gson = new Gson();
                try {
                    callback.onResult(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("rm", "======Exception=e===");
                    callback.onError(e.getMessage());
                }

            }
        };
        OkHttpClientManager.getInstance().downloadAsyn(url, fileDir, fileName, back);
    }
}
