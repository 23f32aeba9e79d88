/*
 * Maps numeric server error codes to user-facing text. resIdMap resolves a code to a string
 * resource, and messageMap holds fixed literal messages. The two-argument getErrorMessage first
 * matches code 10061 against substrings of the server message, then falls back to the resource
 * lookup. Both maps are filled once in the static initializer and are public, mutable, shared
 * state.
 */
package com.solnero.videoedit.utils;

import com.solnero.videoedit.R;

import app.ui.kit.ResourceHelper;

import java.util.HashMap;
import java.util.Map;

public class ErrorCodeUtils {
    /**
     * Several codes share one resource: 18018, 19001 and 18006 all resolve to the image-code tip,
     * and 18019, 19311 and 19313 all resolve to the message-code tip.
     */
    public static final Map<Integer, Integer> resIdMap = new HashMap<>();
    public static final Map<Integer, String> messageMap = new HashMap<>();


    static {
        resIdMap.put(18017, R.string.tip_error_accout);
        resIdMap.put(18018, R.string.tip_error_image_code);
        resIdMap.put(18019, R.string.tip_error_message_code);
        resIdMap.put(19004, R.string.tip_error_message_image_code);
        resIdMap.put(19001, R.string.tip_error_image_code);
        resIdMap.put(19311, R.string.tip_error_message_code);
        resIdMap.put(19313, R.string.tip_error_message_code);
        resIdMap.put(18006, R.string.tip_error_image_code);
        resIdMap.put(10061, R.string.tip_op_more);
        resIdMap.put(28001, R.string.tip_safe_error);
        resIdMap.put(28002, R.string.tip_safe_error2);

        messageMap.put(19009, "获取会员资料失败");
        messageMap.put(10061, "请求服务器失败");
    }









    /**
     * Returns an empty string, not null, for any code absent from resIdMap.
     */
    public static String getErrorMessage(int code) {
        String msg = "";
        if (resIdMap.containsKey(code)) {
            msg = ResourceHelper.getString(resIdMap.get(code));
        }
        return msg;
    }
    /**
     * Consults only messageMap and never resIdMap, so 10061 returns its literal entry while 18017
     * returns def.
     */
    public static String getMessageOrDefault(int code, String def) {
        if (messageMap.containsKey(code)) {
            return messageMap.get(code);
        }
        return def;
    }

    public static String getErrorMessage(int code, String message) {
        String msg = "";
        // For 10061 the substring checks run in order and the first hit wins. An unmatched message
        // is passed through unchanged, and a null message yields an empty string. Every other code
        // ignores message and uses the resource lookup, so 10061 never reaches its resIdMap entry
        // here.
        switch (code) {
            case 10061:
                if (message == null) {
                    msg = "";
                } else if (message.contains("the account bound by the phone has exceeded the maximum count")) {
                    msg = "该手机号超过最大绑定数量范围";
                } else if ((message.contains("already registered"))) {
                    msg = "此帐号已注册";
                } else if ((message.contains("account password error"))) {
                    msg = "帐号不存在";
                } else if ((message.contains("verify code failure"))) {
                    msg = "触发风控，一般发送的频率太高引起的错误";
                } else if ((message.contains("trigger wind control"))) {
                    msg = "发送的次数太多，触发风控：请稍后再试";
                }else{
                    msg = message;
                }
                break;
            default:
                msg = getErrorMessage(code);
                break;
        }
        return msg;
    }

    public enum CodeType {
        LOGIN, virtualacregister,virtualacbind,safsmsverify;

        CodeType() {

        }

    }
}
