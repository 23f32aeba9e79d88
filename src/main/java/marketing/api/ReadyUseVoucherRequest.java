/*
 * Reserves a voucher against an order before the voucher is actually used. The Builder gathers the
 * user, order and voucher. buildParams sends a fixed VIP level, the order's amount and suit id,
 * and the voucher's code and id, followed by user and device fields. A reply with code 0 and data
 * is parsed into a ReadyUseVoucher, stored in the inherited response with code 1, and the raw
 * reply is returned either way. The body is rebuilt on each call and is not cached.
 */
package marketing.api;

import android.content.Context;
import android.util.Log;

import com.jallalin.marketing.model.SolneroOrder;
import com.jallalin.marketing.model.SolneroUser;
import com.jallalin.marketing.model.Voucher;

import com.jallalin.marketing.core2.ModelParser;
import com.jallalin.marketing.core2.RequestParams;
import com.jallalin.marketing.network2.BaseRequest;
import com.jallalin.marketing.network2.HttpClient2;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadyUseVoucherRequest extends BaseRequest {

    public SolneroUser user;
    public SolneroOrder order;
    /**
     * Its code is sent as campaign_code and its id as voucher_id.
     */
    public Voucher voucher;

    public ReadyUseVoucherRequest(Builder builder) {
        this.prefix = Builder.getUrl(builder);
        this.context = Builder.getContext(builder);
        this.user = Builder.getUser(builder);
        this.order = Builder.getOrder(builder);
        this.voucher = Builder.getVoucher(builder);
    }

    @Override
    public JSONObject fetch() {
        JSONObject responseJson = HttpClient2.sendPost(this, buildParams());
        try {
            if (responseJson.has("code")) {
                int code = responseJson.getInt("code");
                // A missing data key leaves response untouched even when code is 0.
                if (code == 0 && responseJson.has("data")) {
                    response.setCode(1);
                    Log.e("check_data", "response_data:" + responseJson.getString("data"));
                    // data is parsed again as a single object.
                    response.setData(ModelParser.parseReadyUseVoucher(new JSONObject(responseJson.getString("data"))));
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
            // Always 1 here; the user's own VIP level is not read.
            jsonObject.put("hd_vip_level", 1);

            // Without an order, original_amount and hd_suit_id are left out entirely and get no
            // defaults.
            if (order != null) {
                jsonObject.put("original_amount", order.getOriginalAmount());
                jsonObject.put("hd_suit_id", order.getSuitId());
            }

            // Without a voucher, the body lacks campaign_code and voucher_id.
            if (voucher != null) {
                jsonObject.put("campaign_code", voucher.getCode());
                jsonObject.put("voucher_id", voucher.getId());
            }

            // User and device fields go in after the order and voucher keys.
            RequestParams.putUserInfo(jsonObject, user);
            RequestParams.putDeviceInfo(jsonObject, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static class Builder {
        public Context context;
        public SolneroUser user;
        public SolneroOrder order;
        public Voucher voucher;
        public String url = "/api/ready_use_voucher";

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

        public static Voucher getVoucher(Builder builder) {
            return builder.voucher;
        }


        /**
         * Order, user and voucher are all optional in the Builder, and build checks none of them.
         */
        public Builder setOrder(SolneroOrder order) {
            this.order = order;
            return this;
        }

        public Builder setUser(SolneroUser user) {
            this.user = user;
            return this;
        }

        public Builder setVoucher(Voucher voucher) {
            this.voucher = voucher;
            return this;
        }

        /**
         * Only url is checked; context is set here from the argument.
         */
        public ReadyUseVoucherRequest build(Context context) {
            this.context = context;
            if (url == null) throw new IllegalStateException("url == null");
            return new ReadyUseVoucherRequest(this);
        }

    }
}
