/*
 * Requests location and time information. The body carries only device fields taken from the
 * context. A reply with code 0 and data is parsed into the inherited response, which is given code
 * 1, and the raw reply is returned either way.
 */
package marketing.api;

import android.content.Context;

import com.jallalin.marketing.core2.ModelParser;
import com.jallalin.marketing.core2.RequestParams;
import com.jallalin.marketing.network2.BaseRequest;
import com.jallalin.marketing.network2.HttpClient2;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationAndTimeRequest extends BaseRequest {

    /**
     * No user or other inputs are needed; only the endpoint path and the context are copied.
     */
    public LocationAndTimeRequest(Builder builder) {
        this.prefix = Builder.getUrl(builder);
        this.context = Builder.getContext(builder);
    }

    @Override
    public JSONObject fetch() {
        JSONObject responseJson = HttpClient2.sendPost(this, buildParams());
        try {
            if (responseJson.has("code")) {
                int code = responseJson.getInt("code");
                if (code == 0 && responseJson.has("data")) {
                    response.setCode(1);
                    response.setData(ModelParser.parseLocation(new JSONObject(responseJson.getString("data"))));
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
            // Device fields are the only body content, and the context from build is passed
            // straight through.
            RequestParams.putDeviceInfo(jsonObject, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static class Builder {
        public Context context;
        public String url = "/api/location_and_time";

        public Builder() {
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        /**
         * The context passed here is the only one the request gets, since the Builder has no
         * separate setter for it.
         */
        public LocationAndTimeRequest build(Context context) {
            this.context = context;
            if (url == null) throw new IllegalStateException("url == null");
            return new LocationAndTimeRequest(this);
        }

    }
}
