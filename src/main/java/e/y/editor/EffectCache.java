package e.y.editor;

import android.content.Context;
import android.text.TextUtils;

import com.alvaza.AlvaZa;
import com.alvaza.VirtualVideoView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import e.y.editor.timeline.EffectItem2;

/**
 * The special effects registered with the engine in this session: catalogue id to the engine's
 * filter id, the items by filter id, and the downloaded file of each url.
 */
public class EffectCache {
    private static final EffectCache instance = new EffectCache();
    private final Map<String, Integer> filterIds = new HashMap<>();
    private final Map<Integer, EffectItem2> items = new HashMap<>();
    private final Map<String, String> files = new HashMap<>();

    public static EffectCache getInstance() {
        return instance;
    }

    /** The engine's filter id of the catalogue id, 0 when it is not registered. */
    public int idOf(String id) {
        Integer filterId = filterIds.get(id);
        return filterId == null ? 0 : filterId;
    }

    public EffectItem2 itemById(int filterId) {
        return items.get(filterId);
    }

    public void put(String id, int filterId) {
        filterIds.put(id, filterId);
    }

    public void saveAll(List<EffectItem2> list) {
        for (EffectItem2 item : list) {
            if (item.getFilterId() != 0) {
                items.put(item.getFilterId(), item);
            }
        }
    }

    /** Registers the item when its files are on the device; false when they are not. */
    public boolean download(Context context, EffectItem2 item, VirtualVideoView view, Object callback) {
        if (TextUtils.isEmpty(item.getLocalPath()) || !new File(item.getLocalPath()).exists()) {
            return false;
        }
        saveEffect(context, item, view, null);
        return item.getFilterId() != 0;
    }

    /** Registers the item's unzipped folder with the engine and keeps it under its filter id. */
    public void saveEffect(Context context, EffectItem2 item, VirtualVideoView view, String snapshotPath) {
        try {
            item.setFilterId(AlvaZa.registerMV(item.getLocalPath()).getId());
            put(item.getId(), item.getFilterId());
            items.put(item.getFilterId(), item);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void record(String url, String fileName) {
        files.put(url, fileName);
    }

    public void record(List<EffectItem2> list) {
        for (EffectItem2 item : list) {
            if (!TextUtils.isEmpty(item.getLocalPath())) {
                files.put(item.getUrl(), item.getLocalPath());
            }
        }
    }
}
