package com.jallalin.marketing.network2;

import android.content.Context;
import android.text.TextUtils;

import com.jallalin.marketing.core2.AppInfo;
import com.jallalin.marketing.core2.TaskExecutor;
import com.jallalin.marketing.network.HdResponse;
import com.jallalin.marketing.network.HdResponseCallBack;
import com.jallalin.marketing.prefs.MarketingPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance carries one request. run() builds params, signs them, fetches, and reports through
 * the callback. The response field lives with the instance, so a rerun after a clock error fills
 * the same field with a fresh response.
 */
public abstract class BaseRequest<T> implements Runnable {
    protected String url;

    private long timestamp;

    private String signedParams;

    protected Context context;

    protected String prefix;
    protected String extra;

    protected HdResponse<T> response = new HdResponse<T>();

    private HdResponseCallBack<T> callback;

    protected String getPrefix() {
        return prefix;
    }

    protected String getUrl() {
        return url;
    }

    protected long getTimestamp() {
        return timestamp;
    }

    protected String getSignedParams() {
        return signedParams;
    }

    protected Context getContext() {
        return context;
    }

    /**
     * The timestamp is device seconds plus the stored server offset, e.g. 1000 + 30 = 1030. The
     * signed text is prefix&extra&salt&timestamp, and an empty extra gives prefix&&salt&timestamp.
     */
    private void buildSignature(String extra) {
        this.timestamp = System.currentTimeMillis() / 1000 + MarketingPrefs.getInstance(context).getTimeInterval();
        StringBuilder sb = new StringBuilder(prefix).append("&");
        if (!TextUtils.isEmpty(extra)) {
            sb.append(extra.toString());
        }
        sb.append("&").append("YOUR_SIGN_SALT").append("&").append(timestamp);
        this.signedParams = AppInfo.sign(sb.toString());
    }

    public abstract JSONObject fetch();

    public void send(HdResponseCallBack<T> callback) {
        this.callback = callback;
        TaskExecutor.getInstance().execute(this);
    }

    @Override
    public void run() {
        // Params are built first because the signature covers them, and both are set before fetch
        // runs.
        String extra = buildParams();
        buildSignature(extra);
        JSONObject result = fetch();
        // A result without "code", such as a non-200 reply from HttpClient2, hands the callback
        // the response as it stands.
        if (result.has("code")) {
            try {
                int code = result.getInt("code");
                // Server code 0 becomes response code 1. Any other code becomes 4, with the server
                // code and any message found under data.
                if (code == 0) {
                    response.setCode(1);
                } else {
                    response.setCode(4);
                    response.setServerCode(code);
                    if (result.has("data")) {
                        JSONObject dataStr = new JSONObject(result.getString("data"));
                        if (dataStr.has("message")) {
                            response.setMessage(dataStr.getString("message"));
                        }
                    }
                }
                // On -3, the stored offset becomes server time minus device seconds, e.g. 1030 -
                // 1000 = 30. The request is then rerun so it is re-signed with the corrected time.
                // The callback is skipped, and a -3 reply without current_time gives no callback
                // at all.
                if (code == -3) { //TIME_INTERVAL_ERROR
                    if (result.has("data")) {
                        JSONObject obj = new JSONObject(result.getString("data"));
                        if (obj.has("current_time")) {
                            long interval = obj.getLong("current_time") - System.currentTimeMillis() / 1000;
                            MarketingPrefs.getInstance(context).setTimeInterval(interval);
                            response = new HdResponse<T>();
                            TaskExecutor.getInstance().execute(this);
                        }
                    }
                } else if (this.callback != null) {
                    this.callback.onResponse(response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (this.callback != null) {
                    this.callback.onResponse(response);
                }
            }
        } else if (this.callback != null) {
            this.callback.onResponse(response);
        }
    }

    public abstract String buildParams();

}
