/*
 * Turns cached server responses into resource lists for an editor: category sorts, filters,
 * stickers, effects, labeled items, AE templates and MV items. Each public load method reads one
 * cache entry on a pool thread and hands the text to a static run wrapper, which calls the
 * matching private parser on that same worker thread. Parsers expect a JSON object with an integer
 * "code" and a "data" array, build items, and post the list to the inherited callback through the
 * inherited handler. Filters, stickers and MVs are also merged with locally stored items, so
 * download state and local paths carry over. Every post first checks that a callback exists and
 * that the loader is not cancelled.
 */
package app.remote.resource;

import android.text.TextUtils;

import com.alvaza.AlvaZa;
import com.alvaza.base.lib.utils.FileUtils;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.alvaza.models.MVInfo;
import com.dordavia.ae.model.AETemplateInfo;
import com.dordavia.model.ISortApi;
import com.dordavia.utils.CommonStyleUtils;

import app.editor.dao.EffectDao;
import app.editor.dao.StickerDao;
import app.editor.manager.EffectManager;
import app.editor.manager.MvManager;
import app.editor.manager.StickerManager;
import e.y.editor.timeline.EffectItem;
import e.y.editor.timeline.EffectItem2;
import e.y.editor.timeline.LabeledItem;
import e.y.editor.timeline.MvItem;
import e.y.editor.CacheStore;
import e.y.editor.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the cache locations for one loader instance; the callback, handler and cancelled flag it
 * reads come from Cancellable. Every success post casts the callback to ResourceListCallback, so
 * the callback given to the constructor must implement that interface for lists to be delivered.
 */
public class RemoteResourceLoader extends Cancellable {

    /**
     * Folder passed to CacheStore.readCache together with cacheName; only loadSorts reads it.
     */
    public String folder;
    /**
     * Base directory for the module caches read by the other load methods, each keyed by a module
     * name and a category id.
     */
    public String cacheDir;
    /**
     * Name of the sort cache entry inside folder.
     */
    public String cacheName;
    public final String modelTag = "SortModel";

    /**
     * Passes the callback up to Cancellable and stores the locations; no reading starts until one
     * of the load methods is called.
     */
    public RemoteResourceLoader(ListCallback callback, String folder, String cacheDir, String cacheName) {
        super(callback);
        this.folder = folder;
        this.cacheDir = cacheDir;
        this.cacheName = cacheName;
    }

    /**
     * Reads the sort cache on a pool thread and parses it there; a null or empty read posts
     * onFailed instead, skipped when there is no callback or the loader was cancelled.
     */
    public void loadSorts() {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String content = CacheStore.readCache(folder, cacheName);
                if (!TextUtils.isEmpty(content)) {
                    // Parsing happens synchronously on this worker thread; only the delivery of
                    // the result goes through the handler.
                    runSortParse(RemoteResourceLoader.this, content);
                } else if (callback != null && !cancelled) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailed();
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds one ISortApi per element of "data" and posts the whole list through
     * onSortModelsLoaded. Fields read with getString are required, so a single element missing
     * "appkey", "icon" or any other such key aborts the whole parse through the JSONException
     * branch and nothing partial is posted.
     */
    private void parseSortJson(String json) {
        final ArrayList<ISortApi> items = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(json);
            int code = obj.getInt("code");

            if (code == 0) {
                JSONArray array = obj.getJSONArray("data");
                if (array != null) {
                    int len = array.length();
                    if (len > 0) {
                        for (int i = 0; i < len; i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            ISortApi item = new ISortApi();
                            item.setId(jsonObject.getString("id"));

                            // "name" and "name_en" are optional: absent keys become empty strings,
                            // and present values are trimmed, so " Music " is stored as "Music".
                            String name = jsonObject.optString("name", "");
                            item.setName(!TextUtils.isEmpty(name) ? name.trim() : "");
                            String name_en = jsonObject.optString("name_en", "");
                            item.setNameEn(!TextUtils.isEmpty(name_en) ? name_en.trim() : "");
                            item.setAppkey(jsonObject.getString("appkey"));
                            item.setType(jsonObject.getString("type"));
                            item.setIcon(jsonObject.getString("icon"));
                            item.setIconChecked(jsonObject.getString("icon_checked"));
                            item.setIconUnchecked(jsonObject.getString("icon_unchecked"));
                            item.setUpdatetime(jsonObject.getString("updatetime"));

                            items.add(item);
                        }
                    }
                }
            }
            // A non-zero code still posts an empty list here, not onFailed. A JSONException, which
            // also covers a missing "code" key or a missing required field, posts onFailed.
            if (callback != null && !cancelled) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((ResourceListCallback) callback).onSortModelsLoaded(items);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            postFailed();
        }
    }

    /**
     * Builds EffectItem2 entries from "data", tagging each with categoryName, and posts them with
     * cateType as the category key. A code of 0 with an empty "data" array posts nothing at all,
     * neither a list nor onFailed.
     */
    private void parseEffectJson(String json, final String cateType, final String categoryName) {
        // Only when cateType is exactly the string "71" do the items get an intensity of 1.0; any
        // other type leaves EffectItem2 with whatever its constructor set.
        boolean adjust = Integer.toString(71).equals(cateType);
        try {
            JSONObject object = new JSONObject(json);
            int code = object.getInt("code");

            if (code == 0) {
                JSONArray array = object.getJSONArray("data");
                if (array != null) {
                    int len = array.length();
                    if (len > 0) {
                        final ArrayList<EffectItem2> items = new ArrayList<>();
                        for (int i = 0; i < len; i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            String itemName = jsonObject.getString("name");
                            String file_json = jsonObject.getString("file");
                            String cover_png = jsonObject.getString("cover");
                            // getLong makes "updatetime" required here, while the filter and
                            // sticker parsers fall back to 0 through optLong.
                            long updateTime = jsonObject.getLong("updatetime");
                            EffectItem2 effectItem = new EffectItem2(itemName, file_json, cover_png, updateTime, categoryName);

                            if (adjust) {
                                effectItem.setIntensity(1.0F);
                            }
                            items.add(effectItem);
                        }
                        if (callback != null && !cancelled) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ((ResourceListCallback) callback).onItemsLoaded(items, cateType);
                                }
                            });
                        }
                    }
                }
            } else {
                // This onFailed is posted and respects cancellation, like the success path.
                postFailed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            postFailed();
        }
    }

    /**
     * Shared failure path for the parsers and several loaders: onFailed is posted to the handler,
     * and the post is dropped when there is no callback or the loader has been cancelled.
     */
    private void postFailed() {
        if (callback != null && !cancelled) {
            handler.post(() -> callback.onFailed());
        }
    }

    /**
     * Reads the filter module cache for categoryId on a pool thread; an empty read posts onFailed
     * under the same callback and cancellation checks.
     */
    public void loadFilters(final String categoryId) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Reads the "sub_title" cache entry and parses it as filter (style) items.
                String content = CacheStore.readModuleCache(cacheDir, "sub_title", categoryId);
                if (!TextUtils.isEmpty(content)) {
                    runFilterParse(RemoteResourceLoader.this, content, categoryId);
                } else if (callback != null && !cancelled) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailed();
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the "filter2" module cache for categoryId and turns it into labeled items named from
     * prefix; an empty read goes to postFailed.
     */
    public void loadLabeledItems(final String categoryId, final String prefix) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String content = CacheStore.readModuleCache(cacheDir, "filter2", categoryId);
                if (!TextUtils.isEmpty(content)) {
                    runLetterParse(RemoteResourceLoader.this, content, categoryId, prefix);
                } else postFailed();
            }
        });
    }

    public void loadStickers(final String categoryId) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Reads the "stickers" cache entry and parses it as sticker items. Failure is
                // posted and respects cancellation.
                String content = CacheStore.readModuleCache(cacheDir, "stickers", categoryId);
                if (!TextUtils.isEmpty(content)) {
                    runStickerParse(RemoteResourceLoader.this, content, categoryId);
                } else if (callback != null && !cancelled) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailed();
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds filter EffectItems from "data", reconciles each with the locally known filter list,
     * stores each one through EffectDao and saves the batch to EffectManager before posting it.
     * Reconciliation decides the download state: a server item reported as updated is marked not
     * downloaded, while an unchanged one inherits the local flag and path.
     */
    private void parseFilterJson(String json, final String categoryId) {
        try {
            JSONObject object = new JSONObject(json);
            int code = object.getInt("code");

            if (code == 0) {
                JSONArray array = object.getJSONArray("data");
                if (array != null) {
                    int len = array.length();

                    if (len > 0) {
                        // Snapshot of the locally known filters, used only for matching; it is
                        // cleared once every element has been processed.
                        ArrayList<EffectItem> filters = EffectManager.getInstance().getList(true);
                        final ArrayList<EffectItem> items = new ArrayList<>();

                        for (int i = 0; i < len; i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            EffectItem item = new EffectItem(true, false);
                            item.name = jsonObject.getString("name");
                            item.file = jsonObject.getString("file");
                            item.cover = jsonObject.getString("cover");
                            // Filters derive styleId from the name hash and hashAlt from the file
                            // hash, whereas the sticker parser hashes file and cover.
                            item.styleId = item.name.hashCode();
                            item.updateTime = jsonObject.optLong("updatetime");
                            item.styleType = CommonStyleUtils.STYPE.special;
                            item.hashAlt = item.file.hashCode();
                            item.category = categoryId;

                            // Matching is by file URL and type; with no match the item keeps the
                            // download state its constructor gave it.
                            EffectItem existItem = findMatchingItem(filters, item);
                            if (existItem != null) {
                                if (EffectManager.getInstance().isUpdated(item, existItem)) {
                                    item.isDownloaded = false;
                                } else {
                                    //就是本地有资源的情况下
                                    if (item.isDownloaded = existItem.isDownloaded) {
                                        item.localPath = existItem.localPath;
                                        CommonStyleUtils.readStyleConfig(new File(item.localPath), item);
                                    }
                                }
                            }
                            items.add(item);
                            // Each item is written to the DAO as soon as it is built, so a
                            // JSONException on a later element leaves the earlier ones stored even
                            // though onFailed is posted.
                            EffectDao.getInstance().insert(item);
                        }
                        // Only this batch is saved to EffectManager, whereas the sticker parser
                        // saves everything StickerDao holds.
                        EffectManager.getInstance().saveList(items);

                        if (filters != null) filters.clear();

                        if (callback != null && !cancelled) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ((ResourceListCallback) callback).onItemsLoaded(items, categoryId);
                                }
                            });
                        }
                    }
                }
            } else postFailed();
        } catch (JSONException e) {
            e.printStackTrace();
            postFailed();
        }
    }

    /**
     * Follows the same flow as the filter parser, but for stickers: items are matched against
     * StickerManager's list, written through StickerDao, and the manager is then refreshed from
     * everything StickerDao holds rather than from this batch alone.
     */
    private void parseStickerJson(String json, final String categoryId) {
        try {
            JSONObject object = new JSONObject(json);
            int code = object.getInt("code");

            if (code == 0) {
                JSONArray array = object.getJSONArray("data");
                if (array != null) {
                    int len = array.length();
                    if (len > 0) {
                        //先获取本地的，对比本地的，是否资源在服务器上未更新了！
                        ArrayList<EffectItem> sticker2s = StickerManager.getInstance().getList(true);
                        final ArrayList<EffectItem> items = new ArrayList<>();
                        for (int i = 0; i < len; i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            EffectItem item = new EffectItem(true, true);
                            item.name = jsonObject.getString("name");
                            item.file = jsonObject.getString("file");
                            item.cover = jsonObject.getString("cover");
                            // styleId comes from the file hash and hashAlt from the cover hash, so
                            // two stickers sharing a file URL share a styleId.
                            item.styleId = item.file.hashCode();
                            item.hashAlt = item.cover.hashCode();
                            item.updateTime = jsonObject.optLong("updatetime");
                            item.category = categoryId;

                            EffectItem existItem = findMatchingItem(sticker2s, item);
                            if (existItem != null) {
                                //先判断 服务器资源是不是已经更新了
                                if (StickerManager.getInstance().isUpdated(item, existItem)) {
                                    item.isDownloaded = false;
                                } else {
                                    //就是本地有资源的情况下
                                    item.isDownloaded = true;
                                    // The new item ends up with the local item's downloaded flag;
                                    // only a true flag copies the local path and reads the style
                                    // config from it.
                                    if (item.isDownloaded = existItem.isDownloaded) {
                                        item.localPath = existItem.localPath;
                                        CommonStyleUtils.readStyleConfig(new File(item.localPath), item);
                                    }
                                }
                            }
                            items.add(item);
                            StickerDao.getInstance().insert(item);
                        }

                        if (sticker2s != null) sticker2s.clear();
                        // Reloads all stored stickers across categories, so the manager's list
                        // includes items from earlier calls as well as this batch.
                        ArrayList<EffectItem> effectItems = StickerDao.getInstance().getAll();
                        StickerManager.getInstance().saveList(effectItems);

                        if (callback != null && !cancelled) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ((ResourceListCallback) callback).onItemsLoaded(items, categoryId);
                                }
                            });
                        }
                    }
                }
            } else postFailed();
        } catch (JSONException e) {
            e.printStackTrace();
            postFailed();
        }
    }

    /**
     * Builds LabeledItems whose label is the prefix plus a 1-based position, and posts them for
     * categoryId.
     */
    private void parseLetterItems(String json, final String categoryId, String itemPrefix) {
        try {
            JSONObject object = new JSONObject(json);
            int code = object.getInt("code");

            if (code == 0) {
                JSONArray array = object.getJSONArray("data");
                if (array != null) {
                    int len = array.length();
                    if (len > 0) {
                        final ArrayList<LabeledItem> items = new ArrayList<>();
                        // Prefixes longer than three characters shrink to their first character:
                        // "Letter" gives labels "L1", "L2", while "abc" stays whole and gives
                        // "abc1", "abc2".
                        if (!TextUtils.isEmpty(itemPrefix) && itemPrefix.length() > 3)
                            itemPrefix = itemPrefix.substring(0, 1);
                        for (int i = 0; i < len; i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            String file = jsonObject.getString("file");
                            String cover = jsonObject.getString("cover");
                            long updatetime = jsonObject.getLong("updatetime");
                            // The fourth constructor argument is always an empty string; "file",
                            // "cover" and "updatetime" are required keys.
                            items.add(new LabeledItem(file, cover, itemPrefix + (i + 1), "", updatetime));
                        }
                        if (callback != null && !cancelled) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ((ResourceListCallback) callback).onItemsLoaded(items, categoryId);
                                }
                            });
                        }
                    }
                }
            } else postFailed();
        } catch (JSONException e) {
            e.printStackTrace();
            postFailed();
        }
    }

    /**
     * Linear search that returns the first item whose file string equals the target's and whose
     * getType matches; a null list or no match returns null.
     */
    private EffectItem findMatchingItem(ArrayList<EffectItem> currentItems, EffectItem targetItem) {
        if (currentItems != null) {
            for (int i = 0, size = currentItems.size(); i < size; i++) {
                EffectItem item = currentItems.get(i);
                if (item.file.equals(targetItem.file) && item.getType() == targetItem.getType()) {
                    return item;
                }
            }
        }
        return null;
    }

    public void readEffectCache(final String categoryId, final String type) {
        ThreadPoolUtils.executeEx(new Runnable() {
            @Override
            public void run() {
                CacheStore.readModuleCache(cacheDir, "specialeffects", categoryId);
            }
        });
    }

    /**
     * type serves as the cache key under "specialeffects" and also as the cateType passed to the
     * parser and to onItemsLoaded, so it also drives the intensity rule there.
     */
    public void loadEffects(final String type, final String categoryName) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String content = CacheStore.readModuleCache(cacheDir, "specialeffects", type);
                if (!TextUtils.isEmpty(content)) {
                    runEffectParse(RemoteResourceLoader.this, content, type, categoryName);
                } else postFailed();
            }
        });
    }

    /**
     * Reads the "recorderAE" module cache for categoryId and parses it into AE template infos; an
     * empty read goes to postFailed.
     */
    public void loadAeTemplates(final String categoryId) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String content = CacheStore.readModuleCache(cacheDir, "recorderAE", categoryId);
                if (!TextUtils.isEmpty(content)) {
                    runAeTemplateParse(RemoteResourceLoader.this, content, categoryId);
                } else postFailed();
            }
        });
    }

    /**
     * Turns "data" into AETemplateInfo objects carrying zip URL, cover, name and update time.
     * Unlike the filter and effect parsers, "data" is optional: a missing array posts nothing,
     * while an empty one posts an empty list.
     */
    private void parseAeTemplateJson(String json, final String categoryId) {
        try {
            JSONObject obj = new JSONObject(json);
            int code = obj.getInt("code");
            if (code == 0) {
                JSONArray array = obj.optJSONArray("data");
                if (array != null) {
                    int len = array.length();
                    final ArrayList<AETemplateInfo> templates = new ArrayList<>();
                    JSONObject item;
                    // The loop stops early once the loader is cancelled; the post below also
                    // checks cancellation, so a partial list is never delivered.
                    for (int i = 0; i < len && !cancelled; i++) {
                        item = array.getJSONObject(i);
                        if (item != null) {
                            String file = item.getString("file");
                            String name = item.getString("name");
                            String cover = item.getString("cover");
                            // A missing "updatetime" becomes 0 and is stored as the string "0",
                            // because the template keeps it as text.
                            long updateTime = item.optLong("updatetime", 0);

                            AETemplateInfo aeInfo = new AETemplateInfo();
                            aeInfo.setZipUrl(file);
                            aeInfo.setCoverUrl(cover);
                            aeInfo.setName(name);
                            aeInfo.setUpdateTime(String.valueOf(updateTime));

                            templates.add(aeInfo);
                        }
                    }
                    if (callback != null && !cancelled) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ((ResourceListCallback) callback).onItemsLoaded(templates, categoryId);
                            }
                        });
                    }
                }
            } else {
                postFailed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            postFailed();
        }
    }

    /**
     * Reads the "mvae2" module cache for categoryId and parses it into MV items; empty content
     * posts onFailed.
     */
    public void loadMvs(final String categoryId) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String content = CacheStore.readModuleCache(cacheDir, "mvae2", categoryId);
                if (!TextUtils.isEmpty(content)) {
                    runMvParse(RemoteResourceLoader.this, content, categoryId);
                } else {
                    postFailed();
                }
            }
        });
    }

    /**
     * Turns "data" into MvItems, reusing entries that MvManager already knows by file URL. A known
     * item whose update time differs from the server's has its local files deleted and is reset. A
     * known, unchanged item is re-registered from its local path to recover its id and durations.
     * An unknown file becomes a new item with id -1 and no local path.
     */
    private void parseMvJson(String json, final String categoryId) {
        try {
            JSONObject obj = new JSONObject(json);
            int code = obj.getInt("code");
            if (code == 0) {
                JSONArray array = obj.optJSONArray("data");
                if (array != null) {
                    int len = array.length();
                    final ArrayList<MvItem> mvItems = new ArrayList<>();
                    JSONObject item;
                    MvItem mvItem;
                    for (int i = 0; i < len && !cancelled; i++) {
                        item = array.getJSONObject(i);
                        if (item != null) {
                            String file = item.getString("file");
                            String name = item.getString("name");
                            String cover = item.getString("cover");
                            long updateTime = item.optLong("updatetime", 0);
                            boolean upgrade = false;

                            mvItem = MvManager.getInstance().findByFile(file);
                            // Any difference counts as an update, including an older server time:
                            // a local time of 200 against a server time of 100 still deletes the
                            // local copy.
                            if (mvItem != null && updateTime != mvItem.getUpdateTime()) {
                                FileUtils.deleteAll(mvItem.getLocalPath());
                                upgrade = true;
                            }

                            // upgrade is true only when mvItem was found, so the reset below never
                            // runs on null.
                            if (upgrade) {
                                //服务器端有更新
                                mvItem.setId(-1);
                                mvItem.setCover(cover);
                                mvItem.setHeadDuration(0);
                                mvItem.setLastDuration(0);
                                mvItem.setLocalPath("");
                                mvItem.setName(name);
                                mvItem.setUpdateTime(updateTime);

                                mvItems.add(mvItem);
                                MvManager.getInstance().update(mvItem);
                            } else if (mvItem != null) {
                                //服务器端没有更新
                                mvItem.setUpdateTime(updateTime);
                                String path = mvItem.getLocalPath();
                                if (!TextUtils.isEmpty(path)) {
                                    try {
                                        // Registering the local MV supplies the id and the head
                                        // and last durations, which are converted through
                                        // TimeUtils.toMillis before storing.
                                        MVInfo mvInfo = AlvaZa.registerMV(path);
                                        if (mvInfo != null) {
                                            mvItem.setHeadDuration(TimeUtils.toMillis(mvInfo.getHeadDuration()));
                                            mvItem.setLastDuration(TimeUtils.toMillis(mvInfo.getLastDuration()));
                                            mvItem.setId(mvInfo.getId());
                                            mvItem.setCover(cover);

                                            mvItems.add(mvItem);
                                        } else {
                                            // When registration returns null or throws
                                            // IOException, a fresh MvItem with id -1 keeps the
                                            // local path but carries no registered id or
                                            // durations.
                                            mvItems.add(new MvItem(-1, file, cover, name, path, updateTime));
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        mvItems.add(new MvItem(-1, file, cover, name, path, updateTime));
                                    }
                                } else {
                                    mvItems.add(new MvItem(-1, file, cover, name, path, updateTime));
                                }
                            } else {
                                mvItems.add(new MvItem(-1, file, cover, name, "", updateTime));
                            }
                        }
                    }
                    if (callback != null && !cancelled) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ((ResourceListCallback) callback).onItemsLoaded(mvItems, categoryId);
                            }
                        });
                    }
                }
            } else {
                postFailed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            postFailed();
        }
    }

    /**
     * Static entry points used by the worker runnables; each runs the matching private parser on
     * the given loader, on the caller's thread.
     */
    public static void runSortParse(RemoteResourceLoader tool, String content) {
        tool.parseSortJson(content);
    }

    public static void runFilterParse(RemoteResourceLoader tool, String content, String categoryId) {
        tool.parseFilterJson(content, categoryId);
    }

    public static void runStickerParse(RemoteResourceLoader tool, String content, String categoryId) {
        tool.parseStickerJson(content, categoryId);
    }

    public static void runEffectParse(RemoteResourceLoader tool, String content, String cateType, String categoryName) {
        tool.parseEffectJson(content, cateType, categoryName);
    }

    public static void runLetterParse(RemoteResourceLoader tool, String content, String categoryId, String itemPrefix) {
        tool.parseLetterItems(content, categoryId, itemPrefix);
    }

    public static void runAeTemplateParse(RemoteResourceLoader tool, String content, String categoryId) {
        tool.parseAeTemplateJson(content, categoryId);
    }

    public static void runMvParse(RemoteResourceLoader tool, String content, String categoryId) {
        tool.parseMvJson(content, categoryId);
    }

    /**
     * Receives the parsed resource lists on the main thread.
     */
    public interface ResourceListCallback extends ListCallback {
        /**
         * Delivered through the handler with the sort categories parsed from the sort cache; a
         * non-zero code yields an empty list here.
         */
        void onSortModelsLoaded(ArrayList<ISortApi> items);

        /**
         * Receives any of the item lists, and the element type depends on the loader called:
         * EffectItem for filters and stickers, EffectItem2 for effects, then LabeledItem,
         * AETemplateInfo or MvItem; categoryId is the key given to that loader.
         */
        void onItemsLoaded(List items, String categoryId);
    }

}
