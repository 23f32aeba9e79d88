/*
 * Turns a media item's image into a styled, segmented or face-cropped MediaObject by sending it to
 * a remote image service. applyStyle first calls refreshAccessToken, which fetches a token from
 * TOKEN_URL with the stored client id and secret when the cached one is empty or past
 * tokenExpireTime, and then hands off to processAiEffect. processAiEffect compresses the image,
 * Base64-encodes it and posts it through the SDK's menu intercept to an endpoint chosen by the
 * filter name. It then either decodes a returned image into a temp PNG or, for face analysis,
 * passes the person list to cropToPerson. The token state is static and shared by every caller,
 * and setCredentials must run first for the token request to carry credentials.
 */
package app.ai.image;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.WorkerThread;

import com.rd.AppSdkUtil;
import com.rd.IRdIntercept;
import com.alvaza.base.http.NameValuePair;
import com.alvaza.base.net.HttpClient;
import com.alvaza.models.MediaObject;

import app.editor.file.FileEncodeUtil;
import app.ui.kit.DisplayHelper;

import e.y.editor.BitmapUtils2;
import app.util3.FileUtils2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度AI
 */
public class BaiduAiHelper {
    public static String TAG = "AIUtil";
    /**
     * Cached token and its absolute expiry in epoch milliseconds; the expiry starts at 0, so the
     * first refreshAccessToken call always fetches.
     */
    public static String accessToken;
    public static long tokenExpireTime;

    /**
     * Set by setCredentials and sent as client_id and client_secret in the token request.
     */
    public static String clientId;
    public static String clientSecret;

    /**
     * 获取token接口地址
     */
    public static final String TOKEN_URL = "https://aip.baidubce.com/oauth/2.0/token";
    /**
     * 动漫美颜接口请求地址
     */
    public static final String SELFIE_ANIME_URL = "https://aip.baidubce.com/rest/2.0/image-process/v1/selfie_anime";
    /**
     * 风格转换接口地址
     */
    public static final String STYLE_TRANS_URL = "https://aip.baidubce.com/rest/2.0/image-process/v1/style_trans";
    /**
     * 人像分割接口地址
     */
    public static final String BODY_SEG_URL = "https://aip.baidubce.com/rest/2.0/image-classify/v1/body_seg";
    /**
     * 人体分析接口地址
     */
    public static final String BODY_ANALYSIS_URL = "https://aip.baidubce.com/rest/2.0/image-classify/v1/body_analysis";
    /**
     * 设置appKey appSecret
     *
     * @param clientId
     * @param clientSecret
     */
    public static void setCredentials(String clientId, String clientSecret) {
        BaiduAiHelper.clientId = clientId;
        BaiduAiHelper.clientSecret = clientSecret;
    }

    /**
     * accessToken过期或为空时重新获取
     */
    public static void refreshAccessToken() {
        // Refetches when the clock has passed the expiry or no token is cached.
        if (System.currentTimeMillis() > tokenExpireTime || TextUtils.isEmpty(accessToken)) {

            NameValuePair[] params = new NameValuePair[]{
                    new NameValuePair("grant_type", "client_credentials"),
                    new NameValuePair("client_id", clientId),
                    new NameValuePair("client_secret", clientSecret),
            };
            String value = HttpClient.get(TOKEN_URL, params);
            // An empty response leaves the old token and expiry as they are, so a later call tries
            // again.
            if (!TextUtils.isEmpty(value)) {
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    // expires_in is in seconds, so 3600 gives an expiry of now + 3,600,000 ms. A
                    // response without access_token stores an empty token and an expiry of now, so
                    // the next call refetches; malformed JSON keeps the previous state.
                    accessToken = jsonObject.optString("access_token");
                    tokenExpireTime = System.currentTimeMillis() + jsonObject.optInt("expires_in") * 1000L;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean hasCredentials() {
        // True only when both values are non-empty.
        return !TextUtils.isEmpty(clientId) &&
                !TextUtils.isEmpty(clientSecret);
    }

    /**
     * Returns null when no token could be obtained, otherwise whatever processAiEffect returns;
     * both steps make blocking network calls.
     */
    @WorkerThread
    public static MediaObject applyStyle(MediaObject mmdSource, float ratio, String styleStr) {
        refreshAccessToken();
        if (!TextUtils.isEmpty(accessToken)) {
            return processAiEffect(mmdSource, ratio, styleStr);
        }
        return null;
    }

    /**
     * 根据人脸信息裁剪为人脸矩形
     *
     * @param inputMmd   输入媒体
     * @param ratio      裁剪比例
     * @param personInfo 人体检测结果
     */
    public static MediaObject cropToPerson(MediaObject inputMmd, float ratio, JSONArray personInfo) {
        // Only the first entry is examined, because the loop bound is min(person_num, 1).
        int person_num = personInfo.length();
        // Stays empty (all zeros) unless a person passes both checks; an empty rect later means no
        // face crop is applied.
        Rect faceRect = new Rect();
        //需要多人 修改length
        for (int i = 0, length = Math.min(person_num, 1); i < length; i++) {
            JSONObject person = null;
            try {
                person = personInfo.getJSONObject(i);

                JSONObject location = person.optJSONObject("location");
                // The person box must score above 0.03 to be considered.
                boolean validLocation = location != null && location.optDouble("score") > 0.03D;

                JSONObject bodyParts = person.optJSONObject("body_parts");
                if (bodyParts == null || !validLocation) {
                    continue;
                }

                // Counts how many of top_head, neck, right_ear and left_ear score above 0.2; at
                // least three are required.
                int filter = 0;
                if (isBodyPartDetected(null, bodyParts.optJSONObject("top_head"), null)) {
                    filter++;
                }
                if (isBodyPartDetected(null, bodyParts.optJSONObject("neck"), null)) {
                    filter++;
                }
                if (isBodyPartDetected(null, bodyParts.optJSONObject("right_ear"), null)) {
                    filter++;
                }
                if (isBodyPartDetected(null, bodyParts.optJSONObject("left_ear"), null)) {
                    filter++;
                }

                //过滤掉
                if (filter < 3) {
                    continue;
                }

                // Left edge from right_ear x, top from top_head y, right edge from left_ear x,
                // bottom from neck y.
                faceRect.set(bodyParts.optJSONObject("right_ear").optInt("x"),
                        bodyParts.optJSONObject("top_head").optInt("y"),
                        bodyParts.optJSONObject("left_ear").optInt("x"),
                        bodyParts.optJSONObject("neck").optInt("y"));


                // Width over height as a float, the same width/height form as ratio.
                float faceRectRatio = faceRect.width() / (faceRect.height() + 0F);

                // Grows the rect to ratio without shrinking it: a 200x100 box with ratio 1 gives w
                // = 200 and an inset of (100 - 200)/2 = -50 on top and bottom, making it 200x200.
                // The else branch does the same horizontally, so a 100x200 box gives h = 200 and a
                // horizontal inset of -50.
                if (faceRectRatio > ratio) {
                    float w = faceRect.width() / ratio;
                    faceRect.inset(0, (int) ((faceRect.height() - w) / 2f));
                } else if (faceRectRatio < ratio) {
                    float h = faceRect.height() * ratio;
                    faceRect.inset((int) ((faceRect.width() - h) / 2f), 0);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            // The output shares the input's path and angle; only the clip can differ.
            MediaObject output = new MediaObject(inputMmd.getMediaPath());
            if (!faceRect.isEmpty()) {
                // A found face rect becomes the clip on both the new object and inputMmd, so the
                // caller's source is modified too.
                output.setClipRectF(new RectF(faceRect));
                inputMmd.setClipRectF(new RectF(faceRect));
            } else {
                // With no valid person, the input's existing clip is carried over unchanged.
                output.setClipRectF(inputMmd.getClipRectF());
            }
            output.setAngle(inputMmd.getAngle());
            return output;
        } catch (Exception e) {
            // Any failure here yields null instead of the input.
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns a new MediaObject on success, or cropToPerson's result for Face with at least one
     * person. It returns mmdSource itself for an unknown filter, an empty response, a Face result
     * with no people, a response without image data, or any exception.
     */
    public static MediaObject processAiEffect(MediaObject mmdSource, float ratio, String filter) {
        try {

            String input = mmdSource.getMediaPath();
            // Requests go through the SDK's menu intercept, not the URL constants above.
            IRdIntercept intercept = AppSdkUtil.getInstance().getMenuIntercept();
            // Luban compresses the image and skips files under the ignoreBy threshold of 500 KB;
            // the predicate rejects only empty paths, and the first output file is used.
            String originInput = top.zibin.luban.Luban.with(DisplayHelper.getContext()).load(input).ignoreBy(500).filter(new top.zibin.luban.CompressionPredicate() {
                @Override
                public boolean apply(String s) {
                    return !TextUtils.isEmpty(s);
                }
            }).get().get(0).getAbsolutePath();
            String encodedString = FileEncodeUtil.encode(FileDirUtil.readBytes(originInput));
            Map<String, String> map = new HashMap<>();
            map.put("image", encodedString);
            String result = null;
            // Each filter name maps to an endpoint and option: Comic uses the anime endpoint,
            // Segment asks for the foreground, and Face sends only the image. Matching is
            // case-sensitive, and an unmatched name leaves result null.
            if ("Comic".equals(filter)) {
                map.put("type", "anime");
                result = intercept.postV4("/api/v4/material/image-anime", map);
            } else if ("Sketch".equals(filter)) {
                map.put("option", "pencil");
                result = intercept.postV4("/api/v4/material/image-style", map);
            } else if ("Cartoon".equals(filter)) {
                map.put("option", "cartoon");
                result = intercept.postV4("/api/v4/material/image-style", map);
            } else if ("Color_pencil".equals(filter)) {
                map.put("option", "color_pencil");
                result = intercept.postV4("/api/v4/material/image-style", map);
            } else if ("Warm".equals(filter)) {
                map.put("option", "warm");
                result = intercept.postV4("/api/v4/material/image-style", map);
            } else if ("Wave".equals(filter)) {
                map.put("option", "wave");
                result = intercept.postV4("/api/v4/material/image-style", map);
            } else if ("Lavender".equals(filter)) {
                map.put("option", "lavender");
                result = intercept.postV4("/api/v4/material/image-style", map);
            } else if ("Mononoke".equals(filter)) {
                map.put("option", "mononoke");
                result = intercept.postV4("/api/v4/material/image-style", map);
            } else if ("Scream".equals(filter)) {
                map.put("option", "scream");
                result = intercept.postV4("/api/v4/material/image-style", map);
            } else if ("Gothic".equals(filter)) {
                map.put("option", "gothic");
                result = intercept.postV4("/api/v4/material/image-style", map);
            } else if ("Segment".equals(filter)) {
                //人像分割
                map.put("type", "foreground");
                result = intercept.postV4("/api/v4/material/image-segment", map);
            } else if ("Face".equals(filter)) {
                //人脸分析
                result = intercept.postV4("/api/v4/material/image-analysis", map);
            }

            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                String image;
                // Face responses carry a person list instead of image data.
                if ("Face".equals(filter)) {
                    int personNum = jsonObject.optInt("person_num");
                    if (personNum > 0) {
                        return cropToPerson(mmdSource, ratio, jsonObject.optJSONArray("person_info"));
                    }
                } else {
                    if ("Segment".equals(filter)) {
                        // Segmentation returns its picture under foreground; the style endpoints
                        // return it under image.
                        image = jsonObject.optString("foreground");
                    } else {
                        image = jsonObject.optString("image");
                    }

                    if (!TextUtils.isEmpty(image)) {
                        byte[] data = Base64.decode(image, Base64.DEFAULT);
                        // The name combines the compressed path's hash and the filter, so the same
                        // input and filter write to the same temp file each time.
                        String path = FileUtils2.createTempPath("temp_" + originInput.hashCode() + "_" + filter, "png");
                        BitmapUtils2.saveBytes(data, path);
                        MediaObject media = new MediaObject(path);
                        // The result keeps the source's clip and rotation.
                        media.setClipRectF(mmdSource.getClipRectF());
                        media.setAngle(mmdSource.getAngle());
                        return media;
                    } else {
                        Log.e(TAG, "onProcess: " + result);
                    }

                }
            } else {
                Log.e(TAG, "onProcess: result is null ");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mmdSource;
    }

    /**
     * 部位的置信度是否大于0.2
     *
     * @param canvas
     * @param part
     * @param pt
     * @return
     */
    public static boolean isBodyPartDetected(Canvas canvas, JSONObject part, Paint pt) {
        // Only part's score is read. A missing score gives NaN from optDouble, which fails the
        // comparison, so that part counts as not detected.
        return part.optDouble("score") > 0.2D;
    }
}
