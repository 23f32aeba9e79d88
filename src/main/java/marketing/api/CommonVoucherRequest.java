/*
 * Issues a single common voucher. The Builder collects a campaign code, a user and an Android
 * context, and build copies them into a request. fetch calls buildParams as the argument of
 * sendPost, so url is set before the post to the base URL plus the endpoint path. When the reply's
 * code is 0 and it carries data, fetch sets the inherited response to code 1 and stores the parsed
 * voucher. The raw reply JSON is returned in every case.
 */
package marketing.api;

import android.content.Context;

import com.jallalin.marketing.model.SolneroUser;

import com.jallalin.marketing.core2.ModelParser;
import com.jallalin.marketing.core2.RequestParams;
import com.jallalin.marketing.network2.BaseRequest;
import com.jallalin.marketing.network2.HttpClient2;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonVoucherRequest extends BaseRequest {

    /**
     * Defaults to 0 when the Builder's setter is never called.
     */
    public int campaignCode;
    public SolneroUser user;

    public CommonVoucherRequest(Builder builder) {
        this.prefix = Builder.getUrl(builder);
        this.context = Builder.getContext(builder);
        this.campaignCode = Builder.getCampaignCode(builder);
        this.user = Builder.getUser(builder);
    }

    @Override
    public JSONObject fetch() {
        JSONObject responseJson = HttpClient2.sendPost(this, buildParams());
        try {
            if (responseJson.has("code")) {
                int code = responseJson.getInt("code");
                // Any other code, or a missing data key, leaves response untouched; a
                // JSONException from parsing is printed and swallowed.
                if (code == 0 && responseJson.has("data")) {
                    response.setCode(1);
                    // getString returns the data value as text, which is then parsed again as an
                    // object.
                    response.setData(ModelParser.parseCommonVoucher(new JSONObject(responseJson.getString("data"))));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseJson;
    }

    @Override
    public String buildParams() {
        // Rebuilt on each call, so the URL follows the current base URL.
        url = HttpClient2.getBaseUrl() + prefix;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("campaign_code", campaignCode);
            // The VIP level and suit id are fixed values here and are not taken from the user or
            // an order.
            jsonObject.put("hd_vip_level", 1);
            jsonObject.put("hd_suit_id", "366");

            // User and device fields are added after the request's own keys.
            RequestParams.putUserInfo(jsonObject, user);
            RequestParams.putDeviceInfo(jsonObject, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static class Builder {
        public Context context;
        public int campaignCode;
        public SolneroUser user;
        public String url = "/api/issue_common_voucher";

        public Builder() {
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static int getCampaignCode(Builder builder) {
            return builder.campaignCode;
        }

        public static SolneroUser getUser(Builder builder) {
            return builder.user;
        }

        public Builder setCampaignCode(int campaignCode) {
            this.campaignCode = campaignCode;
            return this;
        }

        public Builder setUser(SolneroUser user) {
            this.user = user;
            return this;
        }

        /**
         * The context is supplied only here, since the Builder has no setter for it. url is a
         * public field, so the check catches a caller that set it to null.
         */
        public CommonVoucherRequest build(Context context) {
            this.context = context;
            if (url == null) throw new IllegalStateException("url == null");
            return new CommonVoucherRequest(this);
        }

    }
}
