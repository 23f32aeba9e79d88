/*
 * Fetches the templates for one id from the material server as a Flowable. The work runs only when
 * subscribed: it builds a form, signs it, posts it, and parses the reply with TemplateParser.
 */
package app.util3;

import com.dordavia.ae.model.AETemplateInfo;
import com.solnero.videoedit.utils.RdHttpUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.home2.TemplateParser;
import app.net.ApiClient;
import io.reactivex.Flowable;
import sign.SignUtils;

/**
 * 按模板 id 取模板（one-data 接口，参数排序后签名）
 */
public class TemplateRepository {

    public static Flowable<List<AETemplateInfo>> fetchTemplates(String id) {
        return Flowable.fromCallable(() -> {
            // TreeMap keeps the keys sorted, so the signed string always lists them as appver, id,
            // os, type.
            Map<String, String> map = new TreeMap<>();
            map.put("os", "android");
            map.put("appver", "4.7.0.1");
            map.put("type", "videoae");
            map.put("id", id);
            StringBuilder builder = new StringBuilder();
            for (String key : map.keySet()) {
                builder.append(key).append("=").append(map.get(key)).append("&");
            }
            // Drops the trailing '&'. The map always has four entries here, so the builder is
            // never empty.
            builder.deleteCharAt(builder.length() - 1);
            // The signature covers the sorted query plus a fixed salt string. It is added to the
            // map only after the string is built, so datasign is not part of what it signs.
            map.put("datasign", SignUtils.sign(builder.append("YOUR_SIGN_SALT").toString()));
            return TemplateParser.parseTemplateData(
                    RdHttpUtils.postFormPlain(ApiClient.materialUrl + "/api/v4/material/one-data", map));
        });
    }
}
