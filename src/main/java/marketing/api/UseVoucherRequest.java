/*
 * Reports that a voucher has been used on an order. buildParams sends the used voucher id, the
 * order id, and user and device fields. fetch posts the body and, when the reply code is 0, sets
 * the inherited response code to 1. No data is parsed from the reply, so success shows only in the
 * code, and the raw reply is returned either way.
 */
package marketing.api;

import android.content.Context;

import com.jallalin.marketing.model.SolneroOrder;
import com.jallalin.marketing.model.SolneroUser;
import com.jallalin.marketing.model.Voucher;

import com.jallalin.marketing.core2.RequestParams;
import com.jallalin.marketing.network2.BaseRequest;
import com.jallalin.marketing.network2.HttpClient2;

import org.json.JSONException;
import org.json.JSONObject;

public class UseVoucherRequest extends BaseRequest {

    public SolneroUser user;
    public SolneroOrder order;
    /**
     * Only its id is sent, as used_voucher_id.
     */
    public Voucher voucher;

    public UseVoucherRequest(Builder builder) {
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
                // Unlike the other requests, success does not require a data key.
                if (code == 0) {
                    response.setCode(1);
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
            // Each key is skipped when its source object is null, so the body may carry neither
            // id.
            if (voucher != null) jsonObject.put("used_voucher_id", voucher.getId());
            // The order id is sent here, not the amount or suit id that reserving sends.
            if (order != null) jsonObject.put("hd_order_id", order.getOrderId());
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
        public String url = "/api/use_voucher";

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
         * url is a public field; the check fails only if a caller set it to null.
         */
        public UseVoucherRequest build(Context context) {
            this.context = context;
            if (url == null) throw new IllegalStateException("url == null");
            return new UseVoucherRequest(this);
        }

    }
}
