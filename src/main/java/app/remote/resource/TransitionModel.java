/*
 * Supplies an editor's transition catalogue and downloads remote transition files. fetchList runs
 * LoadTask on the thread pool, which first builds three built-in groups from packaged assets. With
 * no cache keys it then appends an asset-scanned group; with both keys it appends groups read from
 * cached JSON, whose items convertBeans matches against stored records. The finished list is
 * handed back by posting to the Handler made in the constructor, so the listener runs on the
 * thread that created the model. startDownload tracks each running download by list position in a
 * shared map that its callbacks and onCancel empty, and returns the local path, unzipped when the
 * url mentions zip.
 */
package app.remote.resource;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownListener;
import com.alvaza.base.http.MD5;
import com.alvaza.base.lib.utils.FileUtils;
import com.alvaza.base.lib.utils.LogUtil;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.alvaza.models.TransitionType;
import com.dordavia.R;
import com.dordavia.api.SdkEntry;
import com.google.gson.Gson;
import com.dordavia.model.bean.AppData;
import com.dordavia.model.bean.DataBean;
import com.dordavia.model.bean.TypeBean;
import com.dordavia.model.bean.TypeData;

import app.editor.manager.TrackerManager;
import e.y.editor.CacheStore;
import app.util3.FileUtils2;
import e.y.editor.TransitionFactory;
import e.y.editor.timeline.EffectInfo2;
import e.y.editor.timeline.ResourceGroup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TransitionModel implements DownloadHelper {
    /**
     * Category tags stored on each built-in group's TypeBean. The same strings are folder names
     * inside the packaged transition assets. For motion and effect they are also the remote type
     * names that fillRemoteTypes drops.
     */
    public static final String CATEGORY_BASE = "基础";
    public static final String CATEGORY_MOTION = "运镜";
    public static final String CATEGORY_EFFECT = "特效";
    public static final int TYPE_HASH_SEED = 1307599540;
    /**
     * Running downloads keyed by list position. The map is created on the first startDownload. An
     * entry is removed when its download finishes, fails or is cancelled, and onCancel empties the
     * whole map. A position already present is refused until its entry is gone.
     */
    private HashMap<Long, DownLoadUtils> downloads = null;
    private String logTag = "TransitionModel";
    private Context context;
    /**
     * Posts every onLoaded callback back to the constructing thread's Looper, not the pool thread
     * that built the list.
     */
    private Handler handler;

    /**
     * Must be constructed on a thread that has a Looper, because the no-argument Handler created
     * here binds to that thread's Looper. The context is kept for localized strings and the asset
     * manager.
     */
    public TransitionModel(Context context) {
        this.context = context;
        handler = new Handler();
    }

    /**
     * Reported by isBusy. LoadTask clears it at the start of every load and sets it only just
     * before the remote path. After a remote load it therefore stays true until the next load
     * starts.
     */
    private boolean busy = false;

    /**
     * Motion group, labelled with the mirror string but tagged CATEGORY_MOTION. Its id is the
     * decimal hashCode of the localized label, so it changes with the locale. A label of "abc"
     * would give 97*961 + 98*31 + 99 = 96354, so the id would be "96354".
     */
    private ResourceGroup buildMirrorType() {
        TypeBean bean = new TypeBean();
        String type = context.getString(R.string.transition_type_mirror);
        bean.setName(type);
        bean.setId(Integer.toString(type.hashCode()));
        bean.setType(CATEGORY_MOTION);
        ResourceGroup<EffectInfo2> resourceGroup = new ResourceGroup<>(bean);
        resourceGroup.setList(motionTransitions());
        return resourceGroup;
    }

    /**
     * Flat list of every built-in transition in base, motion, effect order. Each call builds fresh
     * objects and calls getString again. The asset-scanned and remote items are never part of it.
     */
    private List<EffectInfo2> getAllTransitions() {
        List<EffectInfo2> ways = new ArrayList<>();
        ways.clear();
        ways.addAll(baseTransitions());
        ways.addAll(motionTransitions());
        ways.addAll(effectTransitions());
        return ways;
    }

    @Override
    public void onCancel() {
        // Flags every running task as cancelled, then empties the map at once. Positions can
        // therefore be started again immediately, without waiting for each task's Canceled
        // callback. Does nothing when no download was ever started or all have ended.
        if (null != downloads && downloads.size() > 0) {
            Set<Map.Entry<Long, DownLoadUtils>> entrys = downloads.entrySet();
            if (entrys != null) {
                for (Map.Entry<Long, DownLoadUtils> entry : entrys) {
                    DownLoadUtils value = entry.getValue();
                    value.setCancel();
                }
            }
            downloads.clear();
        }
    }


    /**
     * Base group, using the same hashCode id scheme as buildMirrorType, tagged CATEGORY_BASE and
     * listing baseTransitions.
     */
    private ResourceGroup buildBaseType() {
        TypeBean bean = new TypeBean();
        String type = context.getString(R.string.transition_type_base);
        bean.setName(type);
        bean.setId(Integer.toString(type.hashCode()));
        bean.setType(CATEGORY_BASE);
        ResourceGroup<EffectInfo2> resourceGroup = new ResourceGroup<>(bean);
        resourceGroup.setList(baseTransitions());
        return resourceGroup;
    }

    /**
     * Builds the base items in a fixed order, which becomes the order of the base group's list.
     * The first seven use the constructor that takes a TransitionType constant, a localized name
     * and an icon. All later entries use the five-argument "json" form.
     */
    private ArrayList<EffectInfo2> baseTransitions() {
        ArrayList<EffectInfo2> ways = new ArrayList<>();
        ways.add(new EffectInfo2(TransitionType.TRANSITION_OVERLAP
                , context.getString(R.string.show_style_item_recovery), "file:///android_asset/transition/" + CATEGORY_BASE + "/Icon/叠化.jpg"));
        ways.add(new EffectInfo2(TransitionType.TRANSITION_BLINK_BLACK
                , context.getString(R.string.show_style_item_flash_black), "file:///android_asset/transition/" + CATEGORY_BASE + "/Icon/闪黑.jpg"));
        ways.add(new EffectInfo2(TransitionType.TRANSITION_BLINK_WHITE
                , context.getString(R.string.show_style_item_flash_white), "file:///android_asset/transition/" + CATEGORY_BASE + "/Icon/闪白.jpg"));
        ways.add(new EffectInfo2(TransitionType.TRANSITION_TO_UP
                , context.getString(R.string.show_style_item_to_up), "file:///android_asset/transition/" + CATEGORY_BASE + "/Icon/上移.jpg"));
        ways.add(new EffectInfo2(TransitionType.TRANSITION_TO_DOWN
                , context.getString(R.string.show_style_item_to_down), "file:///android_asset/transition/" + CATEGORY_BASE + "/Icon/下移.jpg"));
        ways.add(new EffectInfo2(TransitionType.TRANSITION_TO_LEFT
                , context.getString(R.string.show_style_item_to_left), "file:///android_asset/transition/" + CATEGORY_BASE + "/Icon/左移.jpg"));
        ways.add(new EffectInfo2(TransitionType.TRANSITION_TO_RIGHT
                , context.getString(R.string.show_style_item_to_right), "file:///android_asset/transition/" + CATEGORY_BASE + "/Icon/右移.jpg"));

        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_BASE + "/Icon/向上擦除.jpg"
                , context.getString(R.string.transition_base_wipeup), "asset:///transition/" + CATEGORY_BASE + "/Json/向上擦除/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_BASE + "/Icon/向下擦除.jpg"
                , context.getString(R.string.transition_base_wipedown), "asset:///transition/" + CATEGORY_BASE + "/Json/向下擦除/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_BASE + "/Icon/向左擦除.jpg"
                , context.getString(R.string.transition_base_wipeleft), "asset:///transition/" + CATEGORY_BASE + "/Json/向左擦除/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_BASE + "/Icon/向右擦除.jpg"
                , context.getString(R.string.transition_base_wiperight), "asset:///transition/" + CATEGORY_BASE + "/Json/向右擦除/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_BASE + "/Icon/径向擦除.jpg"
                , context.getString(R.string.transition_base_wiperadial), "asset:///transition/" + CATEGORY_BASE + "/Json/径向擦除/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_BASE + "/Icon/圆形.jpg"
                , context.getString(R.string.transition_base_circle), "asset:///transition/" + CATEGORY_BASE + "/Json/圆形/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_BASE + "/Icon/圆形裁切.jpg"
                , context.getString(R.string.transition_base_circle_crop), "asset:///transition/" + CATEGORY_BASE + "/Json/圆形裁切/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_BASE + "/Icon/圆形打开.jpg"
                , context.getString(R.string.transition_base_circle_open), "asset:///transition/" + CATEGORY_BASE + "/Json/圆形打开/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_BASE + "/Icon/心形.jpg"
                , context.getString(R.string.transition_base_heart), "asset:///transition/" + CATEGORY_BASE + "/Json/心形/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_BASE + "/Icon/星形.jpg"
                , context.getString(R.string.transition_base_polar_function), "asset:///transition/" + CATEGORY_BASE + "/Json/星形/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_BASE + "/Icon/齿轮.jpg"
                , context.getString(R.string.transition_base_pinwheel), "asset:///transition/" + CATEGORY_BASE + "/Json/齿轮/", 0));
        // These two keep icon and content in one folder: icon.jpg sits beside a file/ subfolder,
        // which is the content path. The entries above instead use Icon/<name>.jpg with a separate
        // Json/<name>/ folder.
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_BASE + "/Json/横向拉幕/icon.jpg"
                , context.getString(R.string.transition_base_hscreen), "asset:///transition/" + CATEGORY_BASE + "/Json/横向拉幕/file/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_BASE + "/Json/竖向拉幕/icon.jpg"
                , context.getString(R.string.transition_base_vscreen), "asset:///transition/" + CATEGORY_BASE + "/Json/竖向拉幕/file/", 0));
        return ways;
    }

    /**
     * Effect items, all in the "json" form under CATEGORY_EFFECT with the Icon/<name>.jpg and
     * Json/<name>/ layout. Their order here is their order both in the effect group and in the
     * flat list from getTransitions.
     */
    private ArrayList<EffectInfo2> effectTransitions() {
        ArrayList<EffectInfo2> ways = new ArrayList<>();
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/简单缩放.jpg"
                , context.getString(R.string.transition_effects_simplezoom), "asset:///transition/" + CATEGORY_EFFECT + "/Json/简单缩放/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/交叉缩放.jpg"
                , context.getString(R.string.transition_effects_crosszoom), "asset:///transition/" + CATEGORY_EFFECT + "/Json/交叉缩放/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/色相.jpg"
                , context.getString(R.string.transition_effects_colorphase), "asset:///transition/" + CATEGORY_EFFECT + "/Json/色相/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/燃烧.jpg"
                , context.getString(R.string.transition_effects_burn), "asset:///transition/" + CATEGORY_EFFECT + "/Json/燃烧/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/浮光掠影.jpg"
                , context.getString(R.string.transition_effects_glitchdisplace), "asset:///transition/" + CATEGORY_EFFECT + "/Json/浮光掠影/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/线性模糊.jpg"
                , context.getString(R.string.transition_effects_linearblur), "asset:///transition/" + CATEGORY_EFFECT + "/Json/线性模糊/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/翻页.jpg"
                , context.getString(R.string.transition_effects_pagecurl), "asset:///transition/" + CATEGORY_EFFECT + "/Json/翻页/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/故障记忆.jpg"
                , context.getString(R.string.transition_effects_glitch), "asset:///transition/" + CATEGORY_EFFECT + "/Json/故障记忆/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/立体视角.jpg"
                , context.getString(R.string.transition_effects_stereoviewer), "asset:///transition/" + CATEGORY_EFFECT + "/Json/立体视角/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/梦幻.jpg"
                , context.getString(R.string.transition_effects_dreamy), "asset:///transition/" + CATEGORY_EFFECT + "/Json/梦幻/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/网格翻转.jpg"
                , context.getString(R.string.transition_effects_gridflip), "asset:///transition/" + CATEGORY_EFFECT + "/Json/网格翻转/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/马赛克.jpg"
                , context.getString(R.string.transition_effects_mosaic), "asset:///transition/" + CATEGORY_EFFECT + "/Json/马赛克/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/缩放圆.jpg"
                , context.getString(R.string.transition_effects_zoomincircles), "asset:///transition/" + CATEGORY_EFFECT + "/Json/缩放圆/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/梦幻之屋.jpg"
                , context.getString(R.string.transition_effects_dreamyzoom), "asset:///transition/" + CATEGORY_EFFECT + "/Json/梦幻之屋/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/褪色度.jpg"
                , context.getString(R.string.transition_effects_fadegray), "asset:///transition/" + CATEGORY_EFFECT + "/Json/褪色度/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/方向擦除.jpg"
                , context.getString(R.string.transition_effects_directwipe), "asset:///transition/" + CATEGORY_EFFECT + "/Json/方向擦除/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/随机方格.jpg"
                , context.getString(R.string.transition_effects_randomsquares), "asset:///transition/" + CATEGORY_EFFECT + "/Json/随机方格/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/旋转缩放.jpg"
                , context.getString(R.string.transition_effects_rotatescale), "asset:///transition/" + CATEGORY_EFFECT + "/Json/旋转缩放/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/方块字.jpg"
                , context.getString(R.string.transition_effects_squareswire), "asset:///transition/" + CATEGORY_EFFECT + "/Json/方块字/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/交换.jpg"
                , context.getString(R.string.transition_effects_swap), "asset:///transition/" + CATEGORY_EFFECT + "/Json/交换/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/交叉变形.jpg"
                , context.getString(R.string.transition_effects_crosswarp), "asset:///transition/" + CATEGORY_EFFECT + "/Json/交叉变形/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/风.jpg"
                , context.getString(R.string.transition_effects_wind), "asset:///transition/" + CATEGORY_EFFECT + "/Json/风/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/亮度融化.jpg"
                , context.getString(R.string.transition_effects_luminancemelt), "asset:///transition/" + CATEGORY_EFFECT + "/Json/亮度融化/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/立方体.jpg"
                , context.getString(R.string.transition_effects_cube), "asset:///transition/" + CATEGORY_EFFECT + "/Json/立方体/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/移位.jpg"
                , context.getString(R.string.transition_effects_displa), "asset:///transition/" + CATEGORY_EFFECT + "/Json/移位/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/窗口切片.jpg"
                , context.getString(R.string.transition_effects_windowslice), "asset:///transition/" + CATEGORY_EFFECT + "/Json/窗口切片/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/末日重现.jpg"
                , context.getString(R.string.transition_effects_doomscreen), "asset:///transition/" + CATEGORY_EFFECT + "/Json/末日重现/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/蝶形垂直.jpg"
                , context.getString(R.string.transition_effects_bowtiev), "asset:///transition/" + CATEGORY_EFFECT + "/Json/蝶形垂直/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/蝶形水平.jpg"
                , context.getString(R.string.transition_effects_bowtieh), "asset:///transition/" + CATEGORY_EFFECT + "/Json/蝶形水平/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/方向扭曲.jpg"
                , context.getString(R.string.transition_effects_directwarp), "asset:///transition/" + CATEGORY_EFFECT + "/Json/方向扭曲/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/变形.jpg"
                , context.getString(R.string.transition_effects_morph), "asset:///transition/" + CATEGORY_EFFECT + "/Json/变形/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/色差.jpg"
                , context.getString(R.string.transition_effects_colourdistance), "asset:///transition/" + CATEGORY_EFFECT + "/Json/色差/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/柏林.jpg"
                , context.getString(R.string.transition_effects_perlin), "asset:///transition/" + CATEGORY_EFFECT + "/Json/柏林/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/鹰眼.jpg"
                , context.getString(R.string.transition_effects_flyeye), "asset:///transition/" + CATEGORY_EFFECT + "/Json/鹰眼/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/像素化.jpg"
                , context.getString(R.string.transition_effects_pixelize), "asset:///transition/" + CATEGORY_EFFECT + "/Json/像素化/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_EFFECT + "/Icon/涂鸦.jpg"
                , context.getString(R.string.transition_effects_scrawler), "asset:///transition/" + CATEGORY_EFFECT + "/Json/涂鸦/", 0));
        return ways;
    }

    /**
     * Effect group, labelled with the general effect string. Its id comes from that string's
     * hashCode, as in buildMirrorType.
     */
    private ResourceGroup buildEffectType() {
        TypeBean bean = new TypeBean();
        String type = context.getString(R.string.effect);
        bean.setName(type);
        bean.setId(Integer.toString(type.hashCode()));
        bean.setType(CATEGORY_EFFECT);
        ResourceGroup<EffectInfo2> resourceGroup = new ResourceGroup<>(bean);
        resourceGroup.setList(effectTransitions());
        return resourceGroup;
    }

    /**
     * Motion items, shared by the motion group and getAllTransitions. The first four and the last
     * four use the Json/<name>/icon.jpg layout with a file/ subfolder as content. The entries
     * between them use Icon/<name>.jpg with a Json/<name>/ folder.
     */
    private ArrayList<EffectInfo2> motionTransitions() {
        ArrayList<EffectInfo2> ways = new ArrayList<>();
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_MOTION + "/Json/拉远/icon.jpg"
                , context.getString(R.string.transition_zoomfar), "asset:///transition/" + CATEGORY_MOTION + "/Json/拉远/file/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_MOTION + "/Json/推近/icon.jpg"
                , context.getString(R.string.transition_zoomnear), "asset:///transition/" + CATEGORY_MOTION + "/Json/推近/file/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_MOTION + "/Json/逆时针旋转/icon.jpg"
                , context.getString(R.string.transition_anticlock_rotate), "asset:///transition/" + CATEGORY_MOTION + "/Json/逆时针旋转/file/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_MOTION + "/Json/顺时针旋转/icon.jpg"
                , context.getString(R.string.transition_clock_rotate), "asset:///transition/" + CATEGORY_MOTION + "/Json/顺时针旋转/file/", 0));

        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_MOTION + "/Icon/向左穿越.jpg"
                , context.getString(R.string.transition_move_left), "asset:///transition/" + CATEGORY_MOTION + "/Json/向左穿越/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_MOTION + "/Icon/向右穿越.jpg"
                , context.getString(R.string.transition_move_right), "asset:///transition/" + CATEGORY_MOTION + "/Json/向右穿越/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_MOTION + "/Icon/向上穿越.jpg"
                , context.getString(R.string.transition_move_up), "asset:///transition/" + CATEGORY_MOTION + "/Json/向上穿越/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_MOTION + "/Icon/向下穿越.jpg"
                , context.getString(R.string.transition_move_down), "asset:///transition/" + CATEGORY_MOTION + "/Json/向下穿越/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_MOTION + "/Icon/径向穿越.jpg"
                , context.getString(R.string.transition_radial), "asset:///transition/" + CATEGORY_MOTION + "/Json/径向穿越/", 0));

        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_MOTION + "/Icon/向左滚动.jpg"
                , context.getString(R.string.transition_scroll_left), "asset:///transition/" + CATEGORY_MOTION + "/Json/向左滚动/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_MOTION + "/Icon/向右滚动.jpg"
                , context.getString(R.string.transition_scroll_right), "asset:///transition/" + CATEGORY_MOTION + "/Json/向右滚动/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_MOTION + "/Icon/向上滚动.jpg"
                , context.getString(R.string.transition_scroll_up), "asset:///transition/" + CATEGORY_MOTION + "/Json/向上滚动/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_MOTION + "/Icon/向下滚动.jpg"
                , context.getString(R.string.transition_scroll_down), "asset:///transition/" + CATEGORY_MOTION + "/Json/向下滚动/", 0));

        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_MOTION + "/Icon/万花筒.jpg"
                , context.getString(R.string.transition_anyway), "asset:///transition/" + CATEGORY_MOTION + "/Json/万花筒/", 0));


        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_MOTION + "/Json/向左上/icon.jpg"
                , context.getString(R.string.transition_go_topleft), "asset:///transition/" + CATEGORY_MOTION + "/Json/向左上/file/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_MOTION + "/Json/向左下/icon.jpg"
                , context.getString(R.string.transition_go_bottomleft), "asset:///transition/" + CATEGORY_MOTION + "/Json/向左下/file/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_MOTION + "/Json/向右上/icon.jpg"
                , context.getString(R.string.transition_go_topright), "asset:///transition/" + CATEGORY_MOTION + "/Json/向右上/file/", 0));
        ways.add(new EffectInfo2("json", "file:///android_asset/transition/" + CATEGORY_MOTION + "/Json/向右下/icon.jpg"
                , context.getString(R.string.transition_go_bottomright), "asset:///transition/" + CATEGORY_MOTION + "/Json/向右下/file/", 0));
        return ways;
    }

    /**
     * Pool job behind fetchList. It holds the model so it can call the model's private builders
     * from the pool thread. It keeps the group list in a field so the posted Runnable hands that
     * same list to the listener.
     */
    private static class LoadTask extends ThreadPoolUtils.ThreadPoolRunnable {
        private final TransitionModel owner;
        private final String cacheKey;
        private final String key;
        private final ResultListCallback listener;
        private List<ResourceGroup<EffectInfo2>> typeList;

        LoadTask(TransitionModel model, String cacheKey, String key, ResultListCallback listener) {
            this.owner = model;
            this.cacheKey = cacheKey;
            this.key = key;
            this.listener = listener;
        }

        @Override
        public void onBackground() {
            typeList = new ArrayList<>();
            owner.busy = false;
            // The three built-in groups always come first, at indexes 0 to 2. fillRemoteTypes
            // relies on the list size at entry to line the remote groups up with their data.
            typeList.add(owner.buildBaseType());
            typeList.add(owner.buildMirrorType());
            typeList.add(owner.buildEffectType());
            // An empty or null value for either key means no remote data is used. The
            // asset-scanned group is appended instead, skipped on lite builds, and the result is
            // posted without reading any cache.
            if (TextUtils.isEmpty(cacheKey) || TextUtils.isEmpty(key)) {
                owner.addAssetTypes(typeList);
                owner.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onLoaded(typeList);
                    }
                });

                return;
            }
            // From here fillRemoteTypes posts the result itself on both of its branches, so this
            // method returns without posting.
            owner.busy = true;
            owner.fillRemoteTypes(typeList, cacheKey, key, listener);
        }
    }

    /**
     * Linear search returning the first item whose getUrl equals srcPath. TextUtils.equals is
     * used, so a null srcPath matches an item with a null url. Returns null for a null list or
     * when nothing matches.
     */
    private EffectInfo2 findTransition(List<EffectInfo2> all, String srcPath) {
        if (all != null) {
            int size = all.size();
            EffectInfo2 tmp;
            String path;
            for (int i = 0; i < size; i++) {
                tmp = all.get(i);
                path = tmp.getUrl();
                if (TextUtils.equals(srcPath, path)) {
                    return tmp;
                }
            }
        }
        return null;
    }

    /**
     * Turns cached server beans into items, matching each against stored records by file url, one
     * output item per bean in bean order. An unknown url gives a new unsaved item with an empty
     * local path. A known url whose update time differs has its old local files deleted and is
     * replaced by a saved item with an empty path. Same time: the local path is kept if the file
     * exists, else the record is saved again with an empty path.
     */
    private List<EffectInfo2> convertBeans(List<DataBean> beans, List<EffectInfo2> all) {
        List<EffectInfo2> ways = new ArrayList<>();

        String name;
        String filter;
        String great;
        EffectInfo2 filterWay;
        DataBean bean;
        boolean needDownload;
        for (int i = 0, size = beans.size(); i < size; i++) {
            bean = beans.get(i);
            name = bean.getName();
            filter = bean.getFile();
            great = bean.getCover();
            long updateTime = bean.getUpdatetime();

            // Loaded lazily on the first bean. Every branch that saves a record sets all back to
            // null, so the next bean sees a fresh read.
            if (all == null) {
                all = TrackerManager.getInstance().getAll();
            }

            filterWay = findTransition(all, filter);

            // a cached item whose update time changed is deleted and downloaded again
            needDownload = false;
            // Example: stored time 100 and bean time 120 delete the old local files and save a
            // fresh record. Equal times skip this and fall through to the reuse branch below.
            if (null != filterWay && updateTime != filterWay.getUpdateTime()) {
                needDownload = true;
                com.alvaza.base.lib.utils.FileUtils.deleteAll(filterWay.getLocalPath());
            }

            if (needDownload) {
                filterWay = new EffectInfo2(filter, great, name, "", updateTime);
                ways.add(filterWay);
                TrackerManager.getInstance().save(filterWay);
                // stored records changed, reload them for the next item
                all = null;
                continue;
            }

            // Never stored before: the item is offered with an empty local path and is not saved
            // at this point.
            if (null == filterWay) {
                filterWay = new EffectInfo2(filter, great, name, "", updateTime);
                ways.add(filterWay);
                continue;
            }

            // Updates the found record's time and cover in place. The item put into the result is
            // always a new object built below from the bean's values.
            filterWay.setUpdateTime(updateTime);
            filterWay.setCover(great);

            // 已下载,直接使用
            String local = filterWay.getLocalPath();
            if (com.alvaza.base.lib.utils.FileUtils.isExist(local)) {
                filterWay = new EffectInfo2(filter, great, name, local, updateTime);
                // Only items with an existing local file get a spec, which TransitionFactory looks
                // up by the item's url.
                filterWay.setSpec(TransitionFactory.getInstance().getSpec(filter));
                ways.add(filterWay);
            } else {
                // The record exists but its file is gone. It is saved again with an empty local
                // path, so the stored record no longer points at the missing file. all is then
                // cleared so the next bean rereads the records.
                filterWay = new EffectInfo2(filter, great, name, "", updateTime);
                TrackerManager.getInstance().save(filterWay);
                ways.add(filterWay);
                all = null;
            }

        }

        return ways;
    }

    @Override
    public void fetchList(String cacheKey, String key, @NonNull ResultListCallback listener) {
        // Returns at once. The group list reaches the listener later, through the Handler, when
        // LoadTask finishes.
        ThreadPoolUtils.execute(new LoadTask(this, cacheKey, key, listener));
    }

    @Override
    public boolean isBusy() {
        return busy;
    }

    private String getLocalPath(EffectInfo2 filterWay) {
        // Files whose url contains "glsl" in any case are stored as .glsl; all others, zip
        // packages included, get .jpg. The name is the MD5 of getUrl, so one url always maps to
        // one path. Example: a file ending in "wave.GLSL" lands at "<transition path>/<md5 of
        // url>.glsl".
        final String extend = filterWay.getUrl().toLowerCase().contains(GLSL_KEY.toLowerCase()) ? ".glsl" : ".jpg";
        return FileUtils2.getTransitionPath() + "/" + MD5.getMD5(filterWay.getUrl()) + extend;
    }

    private final static String GLSL_KEY = "glsl";

    /**
     * Starts one download per position and reports back with the position as the id. Failure and
     * cancel both call onProgress with R.string.download_failed as the second argument. Success
     * sets the item's local path, then calls onItemReady. A repeated position whose download is
     * still running only logs, and the listener hears nothing for that call.
     */
    @Override
    public void startDownload(Context context, int position, EffectInfo2 transitionWay, @NonNull final ProgressListener listener) {
        if (null == downloads) {
            downloads = new HashMap<>();
        }

        if (!downloads.containsKey((long) position)) {
            DownLoadUtils downloadTask = new DownLoadUtils(context, (long) position, transitionWay.getUrl(), getLocalPath(transitionWay));
            downloadTask.setConfig(0, 50, 100);
            LogUtil.i(logTag, "downTransition: " + position);
            downloadTask.DownFile(new IDownListener() {
                @Override
                public void Canceled(long id) {
                    Log.e(logTag, "Canceled: " + id);
                    if (null != downloads) {
                        downloads.remove(id);
                    }
                    // The long id is the position cast back to int, so the caller receives the
                    // same position it passed in.
                    listener.onProgress(((int) id), R.string.download_failed);
                }

                @Override
                public void onProgress(long id, int progress) {

                }

                @Override
                public void Finished(long id, String path) {
                    LogUtil.i(logTag, "Finished: " + path);
                    // The entry is removed before any unzipping, so the position can be downloaded
                    // again even if the unzip below fails.
                    downloads.remove(id);
                    // Unzipping is decided by the url containing "zip", not by the saved
                    // extension. The archive is extracted into a temp folder named after the hash
                    // of its path.
                    if (transitionWay.getUrl().toLowerCase().contains(ZIP_KEY.toLowerCase())) {
                        try {
                            // The value returned by unzip replaces path, so the item ends up
                            // pointing at the unzip result rather than the archive. The temp
                            // folder is named after path.hashCode, so the same download path
                            // always extracts into the same folder.
                            path = FileUtils.unzip(path, new File(FileUtils2.getTempPath(), String.valueOf(path.hashCode())).getAbsolutePath());
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onProgress(((int) id), R.string.download_failed);
                            return;
                        }
                    }
                    // Changes the caller's own EffectInfo2 object, which is then also handed back
                    // through onItemReady.
                    transitionWay.setLocalPath(path);
                    listener.onItemReady(((int) id), transitionWay);

                }

                @Override
                public void onFailed(long id, int errorCode) {
                    Log.e(logTag, "onFailed: " + id + errorCode);
                    if (null != downloads) {
                        downloads.remove(id);
                    }
                    listener.onProgress(((int) id), R.string.download_failed);
                }
            });
            // Registered right after DownFile is started. The position stays blocked until a
            // callback or onCancel removes it.
            downloads.put((long) position, downloadTask);
        } else {
            Log.e(logTag, "download " + transitionWay.getUrl() + "  is mMapDown");
        }

    }

    /**
     * Matched case-insensitively anywhere in the url. Any url containing these letters is
     * unzipped, not only one ending in .zip.
     */
    private final static String ZIP_KEY = "zip";

    /**
     * Both arguments are ignored. Returns the same flat built-in list as getAllTransitions,
     * without the asset-scanned or remote groups.
     */
    public List<EffectInfo2> getTransitions(@Deprecated String groupId, @Deprecated boolean needNone) {
        return getAllTransitions();
    }


    private void loadTypeData(String cacheKey, TypeBean data, List<EffectInfo2> all, ResourceGroup group) {
        if (data != null) {
            // Reads the item JSON stored under cacheKey, the "transition" module and the type's
            // id, and replaces the group's list with the converted items. A null type, or a parse
            // result of null, leaves the group's list unchanged.
            AppData appData = new Gson().fromJson(CacheStore.readModuleCache(cacheKey, "transition", data.getId()), AppData.class);

            if (appData != null) {
                group.setList(convertBeans(appData.getData(), all));
            }
        }
    }

    /**
     * Reads the cached type list under cacheKey and appends one group per remote type. The items
     * inside each type are read with key, passed on as loadTypeData's cacheKey. Remote types named
     * CATEGORY_MOTION or CATEGORY_EFFECT are dropped, since built-in groups already carry those
     * tags. An empty cache posts the three built-in groups alone.
     */
    private void fillRemoteTypes(List<ResourceGroup<EffectInfo2>> typeList, String cacheKey, String key, final ResultListCallback listener) {
        String data = CacheStore.readCache(cacheKey, "transition");
        if (!TextUtils.isEmpty(data)) {

            TypeData typeData = new Gson().fromJson(data, TypeData.class);
            int size = typeList.size();
            int dataSize = typeData.getData().size();
            // A removal keeps i in place and shrinks dataSize instead of advancing. After the loop
            // the data list holds exactly the kept types, in the same order as the groups appended
            // from index size. Example: size 3 and remote types [A, CATEGORY_MOTION, B] leave data
            // [A, B], with groups A and B at indexes 3 and 4.
            for (int i = 0; i < dataSize; ) {
                if (CATEGORY_MOTION.equals(typeData.getData().get(i).getName())
                        || CATEGORY_EFFECT.equals(typeData.getData().get(i).getName())) {
                    typeData.getData().remove(i);
                    dataSize--;
                } else {
                    typeList.add(new ResourceGroup<EffectInfo2>(typeData.getData().get(i)));
                    i++;
                }
            }
            // One read of stored records serves every type. convertBeans reassigns only its own
            // parameter when it reloads, so each type starts from this first read.
            List<EffectInfo2> all = TrackerManager.getInstance().getAll();
            for (int i = 0; i < dataSize; i++) {
                // Keeps data index i paired with group index size + i and stops if a group is
                // missing.
                if (size + i >= typeList.size()) break;
                loadTypeData(key, typeData.getData().get(i), all, typeList.get(size + i));
            }
            // The callback is posted after loadTypeData has filled the remote groups.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onLoaded(typeList);
                }
            });
        } else {
            // No cached type list, so the listener gets only the three built-in groups.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onLoaded(typeList);
                }
            });
        }
    }

    /**
     * On non-lite builds, builds a group starting with a "none" item at index 0. Then one item is
     * added per asset directly under transition/ whose name ends in upper-case .JPG, named by its
     * running index. Example: assets a.JPG, b.jpg, c.JPG give none, a as "1" and c as "2", with
     * b.jpg skipped. Lite builds add nothing.
     */
    private void addAssetTypes(List<ResourceGroup<EffectInfo2>> typeList) {
        if (!SdkEntry.isLite(context)) {
            List<EffectInfo2> defaultWays = new ArrayList<>();
            int index = 0;
            // none 默认
            defaultWays.add(new EffectInfo2(index, context.getString(R.string.none), "file:///android_asset/transition/transition_null_normal.png"));
            index++;

            //加载图片
            try {
                String[] list = context.getAssets().list("transition/");
                if (list != null && list.length > 0) {
                    for (String item : list) {
                        if (item.endsWith(".JPG")) {
                            defaultWays.add(new EffectInfo2("", "file:///android_asset/transition/" + item, "" + index, "asset:///transition/" + item, 0));
                            index++;
                        }
                    }
                }
            } catch (IOException e) {
                // If listing the assets fails, the group is still added, holding only the none
                // item.
                e.printStackTrace();
            }
            // Id, name and type all come from the same localized string. The id is that string's
            // decimal hashCode, like the built-in groups' ids.
            TypeBean typeBean = new TypeBean();
            String name = context.getString(R.string.transition_type_chachu);
            typeBean.setId(Integer.toString(name.hashCode()));
            typeBean.setName(name);
            typeBean.setType(name);
            ResourceGroup<EffectInfo2> resourceGroup = new ResourceGroup<>(typeBean);
            resourceGroup.setList(defaultWays);
            typeList.add(resourceGroup);
        }
    }


}
