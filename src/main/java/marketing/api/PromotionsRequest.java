/*
 * Looks up marketing campaigns for a user. The Builder holds the user and an optional utm source.
 * buildParams assembles app, SDK, utm, user and device fields once and caches the text in the
 * inherited extra field, so repeated fetch calls resend the same body. A reply with code 0 and
 * data is parsed as an array of campaigns into the inherited response with code 1, and the raw
 * reply is returned in all cases.
 */
package marketing.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jallalin.marketing.model.SolneroUser;

import com.jallalin.marketing.core2.AppInfo;
import com.jallalin.marketing.core2.ModelParser;
import com.jallalin.marketing.core2.RequestParams;
import com.jallalin.marketing.network2.BaseRequest;
import com.jallalin.marketing.network2.HttpClient2;
import com.jallalin.marketing.prefs.MarketingPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromotionsRequest extends BaseRequest {

    public SolneroUser user;
    /**
     * Takes priority over the value stored in MarketingPrefs; an empty string counts as unset.
     */
    public String utmSource;

    public PromotionsRequest(Builder builder) {
        this.prefix = Builder.getUrl(builder);
        this.context = Builder.getContext(builder);
        this.user = Builder.getUser(builder);
        this.utmSource = Builder.getUtmSource(builder);
    }

    @Override
    public JSONObject fetch() {
        JSONObject responseJson = HttpClient2.sendPost(this, buildParams());
        try {
            if (responseJson.has("code")) {
                int code = responseJson.getInt("code");
                if (code == 0 && responseJson.has("data")) {
                    response.setCode(1);
                    Log.e("check_data", "response_data:" + responseJson.getString("data"));
                    // data is parsed again as a JSON array of campaigns.
                    response.setData(ModelParser.parseCampaigns(new JSONArray(responseJson.getString("data"))));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseJson;
    }

    @Override
    public String buildParams() {
        // The body is built only while extra is empty. Later calls return the cached text, so
        // changes to user or utmSource after the first build are not sent, and url keeps the value
        // from that first build.
        if (TextUtils.isEmpty(extra)) {
            url = HttpClient2.getBaseUrl() + prefix;
            JSONObject jsonObject = new JSONObject();
            try {
                // App identity fields come from AppInfo using the context, alongside a fixed
                // platform name and SDK version.
                jsonObject.put("hd_app_platform", "Android");
                jsonObject.put("hd_app_id", AppInfo.getAppId(context));
                jsonObject.put("hd_app_version", AppInfo.getAppVersion(context));
                jsonObject.put("hd_sdk_version", "1");

                // utm_source
                String utmSource = this.utmSource;
                if (TextUtils.isEmpty(utmSource)) {
                    utmSource = MarketingPrefs.getInstance(context).getUtmSource();
                }
                if (!TextUtils.isEmpty(utmSource)) {
                    jsonObject.put("utm_source", utmSource);
                }

                RequestParams.putUserInfo(jsonObject, user);
                RequestParams.putDeviceInfo(jsonObject, context);
                // Cached only after every put succeeds; on a JSONException extra stays as it was,
                // so the next call tries again.
                extra = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return extra;
    }

    public static class Builder {
        public Context context;
        public SolneroUser user;
        public String utmSource;
        public String url = "/api/promotions";

        public Builder() {
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static SolneroUser getUser(Builder builder) {
            return builder.user;
        }

        public static String getUtmSource(Builder builder) {
            return builder.utmSource;
        }

        public Builder setUser(SolneroUser user) {
            this.user = user;
            return this;
        }

        /**
         * Optional; null or empty falls back to the stored preference.
         */
        public Builder setUtmSource(String utmSource) {
            this.utmSource = utmSource;
            return this;
        }

        public PromotionsRequest build(Context context) {
            this.context = context;
            if (url == null) throw new IllegalStateException("url == null");
            return new PromotionsRequest(this);
        }

    }
}
