/*
 * Holds the editor timeline's sizes and per-track colors as static fields, with pixel sizes and
 * colors filled in from a Context. The constructor writes these statics, so until getInstance or
 * any direct constructor call has run, they hold their raw defaults (60, 40, 80) and the colors
 * are 0. getInstance builds the shared instance only on the first call. The thumbnail scale lives
 * in a static that setScale also copies into BaseFragment.thumbScale. Compared with UiConfig,
 * thumbnails here are 40dp square instead of 50dp.
 */
package e.y.editor;

import editor.fragment.BaseFragment;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.alvaza.base.lib.utils.CoreUtils;
import com.dordavia.R;

/**
 * Description: 编辑界面尺寸及各种参数配置
 */
public class CompactUiConfig {

    //---------------------缩略图尺寸-----------------------
    public static int thumbWidth = 60;
    public static int thumbHeight = 60;

    //---------------------滑动条尺寸-----------------------
    public static int handleWidth = 40; //顶部进度把手宽
    public static int handleHeight = 40; //顶部进度把手高

    //---------------------轨道尺寸-----------------------
    public static int trackHeight = 80;

    //---------------------各轨道不同颜色-----------------------
    public static int effectColor;//特效
    public static int maskColor;//蒙版
    public static int doodleColor;//涂鸦
    public static int stickerColor;// 贴纸
    public static int textColor;//字幕
    public static int pipColor;//画中画
    public static int musicColor; //配乐轨道
    public static int filterColor; //滤镜
    public static int adjustColor; //调整轨道

    //---------------------时间线适配-----------------------
    public static final float EDGE_PADDING = 10f;
    public static final float MIN_RATIO = 0.1f;         //片段最小可编辑区间
    public static final int DEFAULT_DURATION = 3000;     //默认数据(贴纸,水印,字幕等)时长

    //---------------------缩略图适配-----------------------
    public static float scale = 1;
    /**
     * setScale does not clamp to maxScale or minScale, so callers must keep the scale between 0.3
     * and 3 themselves.
     */
    public static float maxScale = 3;
    public static float minScale = 0.3f;
    /**
     * Written once under the class lock. It is volatile so that a thread seeing it non-null also
     * sees the constructor's writes.
     */
    public static volatile CompactUiConfig instance;

    /**
     * Double-checked locking: later calls return the first instance and ignore their context, so
     * the statics are not recomputed for another context.
     */
    public static CompactUiConfig getInstance(Context context) {
        if (null == instance) {
            synchronized (CompactUiConfig.class) {
                if (null == instance) {
                    instance = new CompactUiConfig(context);
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so calling it directly rewrites every shared static, even when an
     * instance already exists.
     */
    public CompactUiConfig(Context context) {
        //缩略图尺寸
        thumbWidth = CoreUtils.dip2px(context, 40f);
        thumbHeight = CoreUtils.dip2px(context, 40f);

        //把手尺寸配置
        handleWidth = CoreUtils.dip2px(context, 40f);
        handleHeight = CoreUtils.dip2px(context, 40f);

        //轨道高度配置
        trackHeight = CoreUtils.dip2px(context, 70f);

        //各轨道不同颜色
        effectColor = ContextCompat.getColor(context, R.color.data_effect);
        maskColor = ContextCompat.getColor(context, R.color.data_mask);
        doodleColor = ContextCompat.getColor(context, R.color.data_doodle);
        stickerColor = ContextCompat.getColor(context, R.color.data_sticker);
        textColor = ContextCompat.getColor(context, R.color.data_text);
        pipColor = ContextCompat.getColor(context, R.color.data_pip);
        musicColor = ContextCompat.getColor(context, R.color.data_music);
        filterColor = ContextCompat.getColor(context, R.color.data_filter);
        adjustColor = ContextCompat.getColor(context, R.color.data_adjust);
    }

    /*缩略图*/
    public static void setScale(float mScale) {
        scale = mScale;
        BaseFragment.thumbScale = mScale;
    }

    public static float getScale() {
        return scale;
    }
}
