/*
 * Turns server JSON into AETemplateInfo objects in three shapes: parseTemplateList reads a
 * response envelope whose data is an array, parseTemplateData one whose data is a single object,
 * and parseTemplate a bare template object. The two envelope parsers accept only code 0 or 10000
 * and return an empty list otherwise. All three catch JSONException and print it, so callers get
 * an empty, partial or unpopulated result instead of an exception. Width and height default to 1
 * and become the aspect ratio passed with them to setRatio.
 */
package app.home2;

import com.dordavia.ae.model.AETemplateInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateParser {

    /**
     * Returns the templates parsed before the first failure, in array order. Because the try wraps
     * the whole loop, one malformed entry also drops every entry after it.
     */
    public static List<AETemplateInfo> parseTemplateList(String jsonString){
        List<AETemplateInfo> templateInfoList = new ArrayList<>();

        try {
            // 解析JSON
            JSONObject jsonObject = new JSONObject(jsonString);

            // 检查响应状态码
            int code = jsonObject.optInt("code", -1);
            // Either code counts as success; any other code skips parsing and the list stays
            // empty.
            if (code == 0 || code == 10000) { // 0和10000都表示成功
                // 获取数据数组
                JSONArray dataArray = jsonObject.optJSONArray("data");
                if (dataArray != null) {
                    // 遍历模板数据
                    for (int i = 0; i < dataArray.length(); i++) {
                        // getJSONObject throws when an element is not an object, which ends the
                        // loop just as a missing required field does.
                        JSONObject templateObj = dataArray.getJSONObject(i);

                        if (templateObj != null) {
                            // 提取数据
                            String file = templateObj.getString("file");
                            String name = templateObj.getString("name");
                            String cover = templateObj.getString("cover");
                            String updatetime = templateObj.getString("updatetime");
                            int width = templateObj.optInt("width", 1);
                            int height = templateObj.optInt("height", 1);
                            String video = templateObj.optString("video");
                            int pictureNeed = templateObj.optInt("picture_need");
                            int textNeed = templateObj.optInt("text_need");
                            int videoNeed = templateObj.optInt("video_need");
                            // Counters and flags stay strings and default to "0" when absent.
                            String views = templateObj.optString("views", "0");
                            String isVip = templateObj.optString("is_vip", "0");
                            String id = templateObj.optString("id");
                            String shares = templateObj.optString("shares", "0");
                            String serverGuid = templateObj.optString("server_guid", "");
                            String favourites = templateObj.optString("favourites", "0");
                            String is_favourite = templateObj.optString("is_favourite", "0");
                            String popup_id = templateObj.optString("popup_id", "0");
                            String tpl_type = templateObj.optString("tpl_type", "0");
                            String categoryname = templateObj.optString("categoryname", "");
                            String category = templateObj.optString("category", "");
                            // server_effects and image_sizes arrive as JSON text inside a string
                            // field and are parsed a second time; text that is not a JSON array
                            // throws and stops the loop.
                            JSONArray serverEffects = new JSONArray(templateObj.optString("server_effects", ""));
                            JSONArray imageSizes = new JSONArray(templateObj.optString("image_sizes", ""));

                            // 构建模板对象
                            AETemplateInfo templateInfo = new AETemplateInfo();
                            templateInfo.setVip(isVip);
                            templateInfo.setCategory(category);
                            templateInfo.setCategoryName(categoryname);
                            templateInfo.setId(id);
                            templateInfo.setPopupId(popup_id);
                            templateInfo.setZipUrl(file);
                            templateInfo.setCoverUrl(cover);
                            templateInfo.setName(name);
                            templateInfo.setUpdateTime(updatetime);
                            // Float division: width 1080 and height 1920 give 0.5625. A height of
                            // 0 yields Infinity or NaN rather than an exception.
                            templateInfo.setRatio(width / (float) height, width, height);
                            templateInfo.setVideoUrl(video);
                            // Picture, text and video counts default to 0 when absent.
                            templateInfo.setMediaNum(pictureNeed, textNeed, videoNeed);
                            templateInfo.setViews(views);
                            templateInfo.setShares(shares);
                            templateInfo.setFavourites(favourites);
                            templateInfo.setConfig(serverGuid);
                            templateInfo.setFavorite(is_favourite);
                            templateInfo.setTplType(tpl_type);
                            templateInfo.setLayerArray(serverEffects);
                            templateInfo.setKeyframeArray(imageSizes);

                            templateInfoList.add(templateInfo);
                        }
                    }
                }
            }

        } catch (JSONException e) {
            // The exception is printed and swallowed; the list keeps whatever was added before it.
            e.printStackTrace();
        }

        return templateInfoList;
    }

    /**
     * Returns a list holding at most one template; a rejected code or any parse failure yields an
     * empty list.
     */
    public static List<AETemplateInfo> parseTemplateData(String jsonString) {
        List<AETemplateInfo> dataList = new ArrayList<>();
        try {
            // 解析JSON字符串
            JSONObject jsonObject = new JSONObject(jsonString);
            // 检查响应状态码
            int code = jsonObject.optInt("code", -1);
            if (code != 0 && code != 10000) { // 0和10000都表示成功
                return dataList;
            }
            // data is read as text and parsed again, which works because optString turns a nested
            // object into its JSON text.
            String data = jsonObject.optString("data");
            JSONObject templateObj = new JSONObject(data);
            // 提取数据
            String file = templateObj.optString("file");
            String name = templateObj.optString("name");
            String cover = templateObj.optString("cover");
            String updatetime = templateObj.optString("updatetime");
            int width = templateObj.optInt("width", 1);
            int height = templateObj.optInt("height", 1);
            String video = templateObj.optString("video");
            int pictureNeed = templateObj.optInt("picture_need");
            int textNeed = templateObj.optInt("text_need");
            int videoNeed = templateObj.optInt("video_need");
            String views = templateObj.optString("views", "0");
            String isVip = templateObj.optString("is_vip", "0");
            String id = templateObj.optString("id");
            String shares = templateObj.optString("shares", "0");
            String serverGuid = templateObj.optString("server_guid", "");
            String favourites = templateObj.optString("favourites", "0");
            String is_favourite = templateObj.optString("is_favourite", "0");
            String popup_id = templateObj.optString("popup_id", "0");
            String tpl_type = templateObj.optString("tpl_type", "0");
            String categoryname = templateObj.optString("categoryname", "");
            String category = templateObj.optString("category", "");
            // Same double parse as in parseTemplateList; a failure here discards the whole
            // template because the add below is never reached.
            JSONArray serverEffects = new JSONArray(templateObj.optString("server_effects", ""));
            JSONArray imageSizes = new JSONArray(templateObj.optString("image_sizes", ""));

            // 构建模板对象
            AETemplateInfo templateInfo = new AETemplateInfo();
            templateInfo.setVip(isVip);
            templateInfo.setId(id);
            templateInfo.setCategory(category);
            templateInfo.setCategoryName(categoryname);
            templateInfo.setPopupId(popup_id);
            templateInfo.setZipUrl(file);
            templateInfo.setCoverUrl(cover);
            templateInfo.setName(name);
            templateInfo.setUpdateTime(updatetime);
            templateInfo.setRatio(width / (float) height, width, height);
            templateInfo.setVideoUrl(video);
            templateInfo.setMediaNum(pictureNeed, textNeed, videoNeed);
            templateInfo.setViews(views);
            templateInfo.setShares(shares);
            templateInfo.setFavourites(favourites);
            templateInfo.setConfig(serverGuid);
            templateInfo.setFavorite(is_favourite);
            templateInfo.setTplType(tpl_type);
            templateInfo.setLayerArray(serverEffects);
            templateInfo.setKeyframeArray(imageSizes);

            dataList.add(templateInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /**
     * Parses a bare template object and fills only the core fields: id, VIP flag, zip, cover,
     * name, update time, ratio, video URL and media counts.
     */
    public static AETemplateInfo parseTemplate(String jsonString){
        AETemplateInfo templateInfo = new AETemplateInfo();
        try {
            // 解析JSON
            JSONObject templateObj = new JSONObject(jsonString);
            // 提取数据
            String file = templateObj.getString("file");
            String name = templateObj.getString("name");
            String cover = templateObj.getString("cover");
            String updatetime = templateObj.getString("updatetime");
            int width = templateObj.optInt("width",1);
            int height = templateObj.optInt("height",1);
            String video = templateObj.optString("video");
            int pictureNeed = templateObj.optInt("picture_need");
            int textNeed = templateObj.optInt("text_need");
            int videoNeed = templateObj.optInt("video_need");
            String isVip = templateObj.optString("is_vip","0");
            String id = templateObj.optString("id");

            // The setters run only after every read succeeds, so on a JSONException the returned
            // object is new and unpopulated, never null.
            templateInfo.setVip(isVip);
            templateInfo.setId(id);
            templateInfo.setZipUrl(file);
            templateInfo.setCoverUrl(cover);
            templateInfo.setName(name);
            templateInfo.setUpdateTime(updatetime);
            // Same defaults as above: missing width and height give a ratio of 1.
            templateInfo.setRatio(width/(float)height,width,height);
            templateInfo.setVideoUrl(video);
            templateInfo.setMediaNum(pictureNeed,textNeed,videoNeed);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return templateInfo;
    }

}
