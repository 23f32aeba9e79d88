/*
 * Lists the vouchers a user can apply to an order. buildParams sends a VIP level, a suit id, the
 * order amount, and user and device fields. It caches the text in the inherited extra field, so
 * repeated fetch calls resend the first body. A reply with code 0 and data is parsed as an array
 * of vouchers into the inherited response with code 1, and the raw reply is returned in all cases.
 */
package marketing.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jallalin.marketing.model.SolneroOrder;
import com.jallalin.marketing.model.SolneroUser;

import com.jallalin.marketing.core2.ModelParser;
import com.jallalin.marketing.core2.RequestParams;
import com.jallalin.marketing.network2.BaseRequest;
import com.jallalin.marketing.network2.HttpClient2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VouchersRequest extends BaseRequest {

    /**
     * Must be non-null before buildParams runs, since getVipLevel is called on it directly.
     */
    public SolneroUser user;
    public SolneroOrder order;

    public VouchersRequest(Builder builder) {
        this.prefix = Builder.getUrl(builder);
        this.context = Builder.getContext(builder);
        this.user = Builder.getUser(builder);
        this.order = Builder.getOrder(builder);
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
                    response.setData(ModelParser.parseVouchers(new JSONArray(responseJson.getString("data"))));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseJson;
    }

    @Override
    public String buildParams() {
        // Runs only while extra is empty; after that the cached body is returned and url keeps its
        // first value.
        if (TextUtils.isEmpty(extra)) {
            url = HttpClient2.getBaseUrl() + prefix;
            JSONObject jsonObject = new JSONObject();
            try {
                // The user's VIP level is sent when present; a null or empty level falls back to
                // 1, sent as a number rather than text.
                if (!TextUtils.isEmpty(user.getVipLevel())) {
                    jsonObject.put("hd_vip_level", user.getVipLevel());
                } else {
                    jsonObject.put("hd_vip_level", 1);
                }
                // Traced: no order gives "366", an order whose suit id is empty also gives "366",
                // and an order with suit id "12" gives "12".
                jsonObject.put("hd_suit_id", order != null && !TextUtils.isEmpty(order.getSuitId()) ? order.getSuitId() : "366");
                // original_amount is left out when there is no order.
                if (order != null) jsonObject.put("original_amount", order.getOriginalAmount());

                RequestParams.putUserInfo(jsonObject, user);
                RequestParams.putDeviceInfo(jsonObject, context);
                // Cached only after all puts succeed, so a JSONException leaves extra unset and
                // the next call rebuilds.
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
        public SolneroOrder order;
        public String url = "/api/vouchers";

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

        public static SolneroOrder getOrder(Builder builder) {
            return builder.order;
        }


        /**
         * Optional; the suit id default covers a missing order.
         */
        public Builder setOrder(SolneroOrder order) {
            this.order = order;
            return this;
        }

        public Builder setUser(SolneroUser user) {
            this.user = user;
            return this;
        }

        public VouchersRequest build(Context context) {
            this.context = context;
            if (url == null) throw new IllegalStateException("url == null");
            return new VouchersRequest(this);
        }

    }
}
