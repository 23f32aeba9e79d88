/*
 * Loads one page of cloud music and hands it to a CloudListListener along with the current and
 * last page numbers. A keyword search under the "cloud_music" tag goes to the menu intercept from
 * AppSdkUtil. Every other request reads a JSON page through CacheStore on the thread pool, parses
 * it in onBackground and delivers it in onEnd. Both paths build WebMusicInfo entries whose local
 * path is a hashed file name, check whether that file exists, and call notifyFailed when no items
 * come back.
 */
package app.remote.resource;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rd.AppSdkUtil;
import com.rd.IRdIntercept;
import com.sydalor.MusicListResponse;
import com.alvaza.base.http.MD5;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.dordavia.model.WebMusicInfo;

import lib.music.callback.RequestCallback;
import e.y.editor.CacheStore;
import app.util3.FileUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudFragmentModel extends BaseModel {
    public Context context;
    public String modelName = "CloudFragmentModel";

    public CloudFragmentModel(Context context, @NonNull ListCallback listCallback) {
        super(listCallback);
        this.context = context;
    }

    /**
     * Page results go only to a callback that implements this interface; for any other callback a
     * non-empty page reaches no one and no failure is reported.
     */
    public interface CloudListListener<E> extends ListCallback {
        void onPageLoaded(List<E> list, int currentPage, int lastPage);
    }

    /**
     * parentTag must not be null, since equals is called on it; a null or empty keyword always
     * takes the cached JSON path.
     */
    public void loadMusicList(String originTag, String parentTag, String keyWord, int page) {
        if (parentTag.equals("cloud_music") && !TextUtils.isEmpty(keyWord)) {
            loadMenuMusic(page, 30, keyWord);
            return;
        }
        ThreadPoolUtils.execute(new ThreadPoolUtils.ThreadPoolRunnable() {
            int lastPage;
            List<WebMusicInfo> musicList = new ArrayList();
            int currentPage;

            public void onBackground() {
                String data = CacheStore.getWebMusicList(originTag, parentTag, keyWord, page);
                // An empty response leaves musicList empty, so onEnd reports failure.
                if (!TextUtils.isEmpty(data)) {
                    parseResponse(data);
                }
            }

            private void parseResponse(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only a response whose "code" is 0 is parsed; a JSONException partway through
                    // keeps the items already added.
                    if (jsonObject.getInt("code") == 0) {
                        jsonObject = jsonObject.getJSONObject("data");
                        this.currentPage = jsonObject.getInt("current_page");
                        this.lastPage = jsonObject.getInt("last_page");
                        JSONArray array = jsonObject.getJSONArray("data");
                        if (array != null) {
                            parseItems(array);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            public void onEnd() {
                super.onEnd();
                if (musicList != null && musicList.size() > 0) {
                    if ((callback instanceof CloudListListener) && !cancelled) {
                        ((CloudListListener) callback).onPageLoaded(musicList, currentPage, lastPage);
                    }
                    return;
                }
                notifyFailed();
            }

            private List<WebMusicInfo> parseItems(JSONArray array) throws JSONException {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    WebMusicInfo info = new WebMusicInfo();
                    info.setMusicUrl(json.optString("file"));
                    info.setMusicName(json.optString("name"));
                    info.setId(json.optLong("id"));
                    // The "duration" value is multiplied by 1000, so 12 becomes 12000.
                    info.setDuration(json.optInt("duration") * 1000);
                    // The local path is the music directory plus the MD5 of the download URL plus
                    // ".mp3", so the same URL always maps to the same file and checkExists can
                    // find an earlier download.
                    info.setLocalPath(new StringBuffer(100).append(FileUtils2.getMusicDir()).append("/").append(MD5.getMD5(info.getMusicUrl())).append(".mp3").toString());
                    info.checkExists();
                    musicList.add(info);
                }
                return musicList;
            }
        });
    }

    private void loadMenuMusic(int page, int size, String keyWord) {
        IRdIntercept intercept = AppSdkUtil.getInstance().getMenuIntercept();
        // With no intercept registered, or once the model is cancelled, nothing is requested and
        // no callback fires.
        if (intercept != null && !cancelled) {
            intercept.getMusicList(page, size, keyWord, new RequestCallback<MusicListResponse>() {
                public void onSuccess(MusicListResponse response) {
                    int lastPage;
                    // Page numbers come from offset, size and total: offset 60 with size 30 gives
                    // currentPage 60/30+1 = 3, and total 95 gives 3 full pages with a remainder of
                    // 5, so lastPage is 4; a total of 90 would give lastPage 3.
                    int currentPage = (response.getData().getOffset() / response.getData().getSize()) + 1;
                    int generalPage = response.getData().getTotal() % response.getData().getSize();
                    int totalPage = response.getData().getTotal() / response.getData().getSize();
                    if (generalPage != 0) {
                        lastPage = totalPage + 1;
                    } else {
                        lastPage = totalPage;
                    }
                    List<WebMusicInfo> musicList = new ArrayList();
                    List<MusicListResponse.DataBean.ItemsBean> itemsBeanList = response.getData().getItems();
                    for (int i = 0; i < itemsBeanList.size(); i++) {
                        MusicListResponse.DataBean.ItemsBean itemsBean = itemsBeanList.get(i);
                        if (!(itemsBean == null || itemsBean.getDataInfo() == null)) {
                            WebMusicInfo musicInfo = new WebMusicInfo();
                            // Menu items carry no download URL, so the file name is built from the
                            // name and the item id instead.
                            musicInfo.setMusicUrl("");
                            musicInfo.setMusicName(itemsBean.getDataInfo().getName());
                            musicInfo.setTxId(itemsBean.getItemID());
                            musicInfo.setDuration(itemsBean.getDataInfo().getAuditionEnd() - itemsBean.getDataInfo().getAuditionBegin());
                            // Hashing the name plus the item id keeps the local file name stable
                            // for the same menu item.
                            musicInfo.setLocalPath(new StringBuffer(100).append(FileUtils2.getMenuMusicDir()).append("/").append(MD5.getMD5(musicInfo.getMusicName() + musicInfo.getTxId())).append(".mp3").toString());
                            musicInfo.checkExists();
                            musicList.add(musicInfo);
                        }
                    }
                    if (musicList.size() > 0) {
                        if ((callback instanceof CloudListListener) && !cancelled) {
                            ((CloudListListener) callback).onPageLoaded(musicList, currentPage, lastPage);
                        }
                        return;
                    }
                    notifyFailed();
                }

                // A failed request is reported the same way as an empty page.
                public void onRequestFailed() {
                    notifyFailed();
                }
            });
        }
    }
}
