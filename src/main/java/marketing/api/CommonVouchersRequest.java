/*
 * Issues common vouchers for several campaigns in one call. The Builder turns the campaign codes
 * into a JSON array, and build adds the context. fetch posts a body that holds only that array and
 * parses a successful reply's data as an array of vouchers. Unlike the single-voucher request, no
 * user or device fields are sent.
 */
package marketing.api;

import android.content.Context;

import com.jallalin.marketing.core2.ModelParser;
import com.jallalin.marketing.network2.BaseRequest;
import com.jallalin.marketing.network2.HttpClient2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonVouchersRequest extends BaseRequest {

    /**
     * Each element is an object {"campaignCode": n}; the field is null when the setter was never
     * called.
     */
    public JSONArray campaignCodes;

    public CommonVouchersRequest(Builder builder) {
        this.prefix = Builder.getUrl(builder);
        this.context = Builder.getContext(builder);
        this.campaignCodes = Builder.getCampaignCodes(builder);
    }

    @Override
    public JSONObject fetch() {
        JSONObject responseJson = HttpClient2.sendPost(this, buildParams());
        try {
            if (responseJson.has("code")) {
                int code = responseJson.getInt("code");
                if (code == 0 && responseJson.has("data")) {
                    response.setCode(1);
                    // Here data is parsed again as a JSONArray, not an object.
                    response.setData(ModelParser.parseCommonVouchers(new JSONArray(responseJson.getString("data"))));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseJson;
    }

    @Override
    public String buildParams() {
        url = HttpClient2.getBaseUrl() + prefix;
        JSONObject jsonObject = new JSONObject();
        try {
            // With a null array, org.json removes the key, so the body is just {}.
            jsonObject.put("campaign_code", campaignCodes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static class Builder {
        public Context context;
        public JSONArray campaignCodes;
        public String url = "/api/issue_common_vouchers";

        public Builder() {
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static JSONArray getCampaignCodes(Builder builder) {
            return builder.campaignCodes;
        }

        /**
         * Each call replaces the whole array. For setCampaignCodes(3, 7) the array is
         * [{"campaignCode":3},{"campaignCode":7}]; with no arguments it is empty.
         */
        public Builder setCampaignCodes(int... campaignCodes) {
            this.campaignCodes = new JSONArray();
            for (int i : campaignCodes) {
                JSONObject obj = new JSONObject();
                try {
                    // The key inside each element is campaignCode, while the outer body key is
                    // campaign_code.
                    obj.put("campaignCode", i);
                    this.campaignCodes.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return this;
        }

        public CommonVouchersRequest build(Context context) {
            this.context = context;
            if (url == null) throw new IllegalStateException("url == null");
            return new CommonVouchersRequest(this);
        }

    }
}
