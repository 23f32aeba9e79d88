/*
 * Handles push-notification callbacks. When a notification is opened, it records an analytics
 * event from the notification's title and content, then reads the JSON extras and starts
 * HomeActivity. The action and index_id are attached as extras only for the course and videoae
 * actions. On registration, it first gives the registration id to the tracker and then triggers
 * the push-info upload.
 */
package com.solnero.videoedit.jpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.solnero.videoedit.page.HomeActivity;

import app.util3.SensorsTracker;
import com.solnero.videoedit.utils.RdHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XjReciver extends JPushMessageReceiver {
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        // Tracking runs before the try block, so the event is sent even when the extras turn out
        // not to be valid JSON.
        SensorsTracker.trackNotification(buildPushParams(notificationMessage));
        try {
            // The notification extras must be JSON. On a JSONException the error is logged
            // and plain home opens.
            JSONObject jsonObject = new JSONObject(notificationMessage.notificationExtras);
            // Missing keys become empty strings, so an absent, empty or unrecognised action
            // reaches the default branch and opens plain home.
            String action = jsonObject.optString("action", "");
            String indexId = jsonObject.optString("index_id", "");
            switch (action) {
                case "course":
                case "videoae":
                    openHomeWithExtras(context,action,indexId);
                    break;
                case "coupon":
                default:
                    //跳转首页
                    openHome(context);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("XjReciver", String.valueOf(e.getMessage()));
            openHome(context);
        }
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        SensorsTracker.setPushId(registrationId);
        RdHttpUtils.uploadPushInfo();
    }


    private void openHome(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // NEW_TASK is required to start an activity from a non-activity context such as this
        // callback's; CLEAR_TOP reuses a HomeActivity already in the task and drops the activities
        // above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    private Map<String, Object> buildPushParams(NotificationMessage notificationMessage) {
        Map<String, Object> param = new HashMap<>();
        param.put("msg_title", notificationMessage.notificationTitle); //通知栏标题
        param.put("msg_content", notificationMessage.notificationContent); //通知栏内容
        param.put("plan_id", "plan_id"); //推送活动ID
        param.put("plan_type", "plan_type"); //推送活动类型
        return param;
    }

    private void openHomeWithExtras(Context context, String type, String indexId) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // extra_push marks the launch as coming from a notification; the type is "course" or
        // "videoae", and the id is the index_id, which may be an empty string.
        intent.putExtra("extra_push", true);
        intent.putExtra("extra_to_ae_type", type);
        intent.putExtra("extra_to_ae_id", indexId);
        context.startActivity(intent);
    }
}
