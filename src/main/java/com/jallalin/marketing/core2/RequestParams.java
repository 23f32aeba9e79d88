/*
 * Adds device and user identifiers to a JSON object the caller supplies. Both methods only put
 * keys, so the caller creates the object, calls them in either order and sends it; an existing key
 * with the same name is overwritten.
 */
package com.jallalin.marketing.core2;

import android.content.Context;
import android.text.TextUtils;

import com.jallalin.marketing.model.SolneroUser;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParams {

    /**
     * imei is added only when non-empty, android_id is always the literal "android", and oaid is
     * put unconditionally. Android's JSONObject.put removes the key when given null, so a null
     * oaid leaves no oaid entry.
     */
    public static void putDeviceInfo(JSONObject json, Context context) throws JSONException {
        String imei = AppInfo.getImei(context);
        if (!TextUtils.isEmpty(imei)) {
            json.put("imei", imei);
        }
        String androidId = "android";
        json.put("android_id", androidId);

        String oaid = AppInfo.getOaid(context);
        json.put("oaid", oaid);
    }

    /**
     * A null user adds nothing. Otherwise hd_user_type is always written, while each string field
     * is skipped when null or empty.
     */
    public static void putUserInfo(JSONObject json, SolneroUser hdUser) throws JSONException {
        if (hdUser != null) {
            if (!TextUtils.isEmpty(hdUser.getId())) {
                json.put("hd_user_id", hdUser.getId());
            }
            json.put("hd_user_type", hdUser.getType());

            if (!TextUtils.isEmpty(hdUser.getName())) {
                json.put("hd_user_name", hdUser.getName());
            }

            if (!TextUtils.isEmpty(hdUser.getNickname())) {
                json.put("hd_user_nickname", hdUser.getNickname());
            }

            if (!TextUtils.isEmpty(hdUser.getPortrait())) {
                json.put("hd_user_portrait", hdUser.getPortrait());
            }

            if (!TextUtils.isEmpty(hdUser.getMobilephone())) {
                json.put("hd_user_mobilephone", hdUser.getMobilephone());
            }

            if (!TextUtils.isEmpty(hdUser.getEmail())) {
                json.put("hd_user_email", hdUser.getEmail());
            }

            if (!TextUtils.isEmpty(hdUser.getDeviceId())) {
                json.put("hd_user_did", hdUser.getDeviceId());
            }
        }
    }
}
