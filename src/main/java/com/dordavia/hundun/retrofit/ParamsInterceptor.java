/*
 * Rewrites each outgoing request into a signed JSON POST. It copies the form fields and adds
 * device id, product info and OS from PublicRequestParams. It then builds a key-sorted key=value
 * string with a fixed salt and stores that string's MD5 hex as "datasign". The whole map,
 * signature included, is sent as the JSON body, with an Accept-Language header read from app
 * resources.
 */
package com.dordavia.hundun.retrofit;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dordavia.R;

import app.ui.kit.DisplayHelper;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @描述 接口调用签名
 */
public class ParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        //获取输入信息
        FormBody oldBody = (FormBody) request.body();
        // The cast on the line above assumes a form body: any other body type throws
        // ClassCastException, while a null body leaves only the public parameters in the map.
        Map<String, Object> map = new HashMap<>();
        // Duplicate form names keep only their last value.
        if (null != oldBody && oldBody.size() != 0) {
            for (int i = 0; i < oldBody.size(); i++) {
                String key = oldBody.name(i);
                String value = oldBody.value(i);
                map.put(key, value);
            }
        }
        //获取公共参数
        map.put("deviceid", PublicRequestParams.getInstance().getDeviceId());
        // The public parameters overwrite any form fields with the same names.
        map.put("productinfo", PublicRequestParams.getInstance().getProductInfo());
        map.put("deviceos", PublicRequestParams.getInstance().getDeviceOs());
        //拼接参数并加盐
        String md5String = appendArgumentMapToMd5String(map);
        //进行md5加密
        String md5Param = md5(md5String);
        // datasign is added after signing, so the signature does not cover itself.
        map.put("datasign", md5Param);
        //构建JSON
        Gson gson = new Gson();
        String jsonObject = gson.toJson(map);
        Log.i("okhttp", "ParamsInterceptor " + jsonObject);
        // Read from a string resource, so the header follows the resource set Android selects for
        // the current locale.
        String lang = DisplayHelper.getContext().getResources().
                getString(R.string.current_language);
        // The original body is replaced, so the server receives only JSON; the URL and the
        // existing headers are kept.
        request = request.
                newBuilder().
                header("Accept-Language", lang).
                post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject)).
                build();
        return chain.proceed(request);
    }

    /**
     * 按键名排序拼接参数，并加盐
     */
    public static String appendArgumentMapToMd5String(Map<String, Object> map) {
        ArrayList<String> nameList = new ArrayList<>(map.keySet());
        // String.compareTo gives case-sensitive ordinal order, so uppercase keys sort before
        // lowercase ones.
        Collections.sort(nameList, new Comparator<String>() {
            @Override
            public int compare(String s, String t1) {
                return s.compareTo(t1);
            }
        });
        StringBuilder md5String = new StringBuilder();
        for (String key : nameList) {
            if (map.get(key) == null) {
                continue;
            }
            // Each pair gets a leading "&" and the first one is stripped on return, so {type=x,
            // os=android} gives "os=android&type=x" followed directly by the salt. Keys with null
            // values are skipped.
            md5String.append("&" + key + "=" + map.get(key));
        }
        //加盐动作：加密串
        String result = md5String.append("YOUR_SIGN_SALT").toString();
        //去除多余字符
        return result.startsWith("&") ? result.replaceFirst("&", "") : result;
    }

    /**
     * 对字符串进行MD5加密
     */
    public static String md5(String str) {
        // Empty input returns an empty string rather than a digest.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, which on Android is UTF-8.
            byte[] bytes = md5.digest(str.getBytes());
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff maps the signed byte to 0–255, and a single hex digit is zero-padded.
                // For example 0x0a becomes "0a", giving 32 characters for the 16-byte digest.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result.append(temp);
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
