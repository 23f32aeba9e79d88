/*
 * Builds groups of special-effect items from cached JSON on the thread pool. onBackground reads
 * the type list for a URL, then reads each type's detail cache by tag and type id and turns its
 * entries into EffectItem2 objects. Only groups that end up with items are kept. onEnd reports
 * success through the inherited notifySuccess when any group survived, and notifyFailed otherwise.
 */
package app.remote.resource;

import android.content.Context;
import android.text.TextUtils;

import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.google.gson.Gson;
import com.dordavia.model.bean.AppData;
import com.dordavia.model.bean.DataBean;
import com.dordavia.model.bean.TypeBean;
import com.dordavia.model.bean.TypeData;

import e.y.editor.CacheStore;
import e.y.editor.timeline.EffectItem2;
import e.y.editor.timeline.EffectSpec;
import e.y.editor.timeline.ResourceGroup;

import java.util.ArrayList;
import java.util.List;

public class EffectModel<E extends EffectSpec> extends BaseModel {
    public EffectModel(Context context, ListCallback listCallback) {
        super(listCallback);
    }

    /**
     * url selects the cached type list and tag selects the per-type detail caches; both are read
     * under "specialeffects".
     */
    public void loadEffects(final String url, final String tag) {
        ThreadPoolUtils.execute(new ThreadPoolUtils.ThreadPoolRunnable() {
            List<ResourceGroup> groups = new ArrayList<>();

            @Override
            public void onBackground() {
                String list = CacheStore.readCache(url, "specialeffects");
                if (!TextUtils.isEmpty(list)) {
                    TypeData typeData = new Gson().fromJson(list, TypeData.class);
                    for (int i = 0, size = typeData.getData().size(); i < size; i++) {
                        parseGroup(typeData.getData().get(i));
                    }
                }
            }

            private void parseGroup(TypeBean typeBean) {
                // Null types, and types whose detail cache yields null, are skipped, so one
                // missing detail cache does not fail the whole load.
                if (null != typeBean) {
                    AppData detail = new Gson().fromJson(CacheStore.readModuleCache(tag, "specialeffects", typeBean.getId()), AppData.class);
                    if (null != detail) {
                        ResourceGroup group = new ResourceGroup(typeBean);
                        group.setList(buildItems(detail.getData(), typeBean));
                        // Groups that end up with no items are dropped.
                        if (group.getList() != null && group.getList().size() > 0) {
                            groups.add(group);
                        }
                    }
                }

            }

            @Override
            public void onEnd() {
                super.onEnd();
                // If the type list parsed but no group survived, the load is still reported as a
                // failure.
                if (groups.size() > 0) {
                    notifySuccess(groups);
                } else {
                    notifyFailed();
                }


            }
        });

    }

    /**
     * Maps each DataBean to an EffectItem2 that carries the name, file URL, cover, update time and
     * the type's name.
     */
    private List<EffectItem2> buildItems(List<DataBean> dataList, TypeBean type) {
        List<EffectItem2> effects = new ArrayList();
        int total = dataList.size();
        // Items of the type whose id is the string "71" get intensity 1.0; all others keep the
        // EffectItem2 default.
        boolean eqFullFilter = Integer.toString(71).equals(type.getId());
        for (int j = 0; j < total; j++) {
            DataBean data = dataList.get(j);
            String name = data.getName();
            String url = data.getFile();
            String icon = data.getCover();
            EffectItem2 effect = new EffectItem2(name, url, icon, data.getUpdatetime(), type.getName());
            if (eqFullFilter) {
                effect.setIntensity(1.0f);
            }

            effects.add(effect);
        }
        return effects;
    }

    /**
     * Returns the first item whose name equals the given one, or null for a null list or when
     * nothing matches.
     */
    public EffectItem2 findItem(List<EffectItem2> itemList, String name) {
        if (itemList != null) {
            int size = itemList.size();
            for (int i = 0; i < size; i++) {
                EffectItem2 item = itemList.get(i);
                if (item.getName().equals(name)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null id matches a group whose type id is
     * null.
     */
    public ResourceGroup findGroupById(List<ResourceGroup<E>> groupList, String id) {
        int total = groupList.size();
        for (int i = 0; i < total; i++) {
            ResourceGroup group = groupList.get(i);
            if (TextUtils.equals(id, group.getType().getId())) {
                return group;
            }
        }
        return null;
    }
}
