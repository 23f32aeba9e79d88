package app.ai.image;

import android.text.TextUtils;

import com.alvaza.Music;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.AEFragmentInfo;
import com.alvaza.models.BlendEffectObject;
import com.alvaza.models.MediaObject;
import com.alvaza.recorder.api.RecorderCore;
import com.alvaza.utils.AEFragmentUtils;
import com.alvaza.utils.Log;
import com.dordavia.ae.model.AETemplateInfo;
import com.dordavia.ae.model.BackgroundMedia;

import java.util.Arrays;
import java.util.List;

/**
 * AE 模板管理工具
 */
public class TemplateManager {


    /**
     * loadTemplate accepts a null callback and then reports nothing.
     */
    public interface TemplateCallback {
        /** 模板加载成功 */
        void onTemplateLoaded(AETemplateInfo template);

        /** 模板加载失败 @param message */
        void onTemplateLoadFailed(String message);
    }

    /**
     * AE模板日志
     */
    public static final String TAG = "RecorderAETemplateUtils";


    public static void applyTemplate(AETemplateInfo template) {

        setupRecorder(template);
    }

    /**
     * 模板应用到录制器
     */
    public static void setupRecorder(AETemplateInfo template) {

        // Resources are always cleared first, and the flag is true only when a non-null template
        // follows. A null template or a null getAEFragmentInfo() stops after clearing.
        RecorderCore.clearAllResource(template != null);

        if (template == null || template.getAEFragmentInfo() == null) {
            return;
        }

        RecorderCore.addAEFragment(template.getAEFragmentInfo());

        // getBackgroundMedias() and getBlendEffects() must not return null. Each item gets the
        // same software-decoder setting from isForceSWDecoder() before it is added.
        List<BackgroundMedia> backgrounds = template.getBackgroundMedias();
        for (BackgroundMedia media : backgrounds) {
            MediaObject mediaObject = media.getMediaObject();
            mediaObject.setForceSWDecoder(template.isForceSWDecoder());
            RecorderCore.addBackgroundMediaObject(mediaObject);
        }

        List<BlendEffectObject> blendEffects = template.getBlendEffects();
        for (BlendEffectObject effect : blendEffects) {
            effect.setForceSWDecoder(template.isForceSWDecoder());

            RecorderCore.addBlendEffect(effect);

        }

        Music music = template.getMusic();
        if (music != null) {
            music.setEnableRepeat(true);
            RecorderCore.addMusic(music);
        }

    }

    /**
     * 加载模板
     */
    public static void loadTemplate(AETemplateInfo template, TemplateCallback callback) {
        // A non-null template with an empty getDataPath() still goes through setupRecorder, which
        // applies it if getAEFragmentInfo() is already set.
        if (template == null || TextUtils.isEmpty(template.getDataPath())) {
            // 重置
            setupRecorder(template);
        } else {
            // In both branches the camera media are assigned with setCameraMedia() before the
            // template is applied.
            if (template.getAEFragmentInfo() == null) {
                // 模板使用相机媒体
                template.setCameraMedia(Arrays.asList(RecorderCore.getCameraMedia()));
                try {
                    AEFragmentUtils.load(
                            template.getDataPath(),
                            new AEFragmentUtils.AEFragmentListener() {
                                @Override
                                public void onLoadComplete(AEFragmentInfo info) {

                                    // The order is: set the loaded info with
                                    // setAEFragmentInfo(false, info), apply it to the recorder,
                                    // then notify the callback.
                                    template.setAEFragmentInfo(false, info);

                                    applyTemplate(template);

                                    if (callback != null) {
                                        callback.onTemplateLoaded(template);
                                    }

                                }

                                @Override
                                public void onLoadFailed(int errorCode, String error) {
                                    Log.e(TAG, "Load ae template failed." + "code:" + errorCode + ",info:" + error);

                                    if (callback != null) {
                                        callback.onTemplateLoadFailed(error);
                                    }
                                }
                            }
                    );
                } catch (InvalidArgumentException e) {

                    // A rejected argument is reported through the same failure callback as a load
                    // error.
                    if (callback != null) {
                        callback.onTemplateLoadFailed(e.getMessage());
                    }
                }

            } else {
                // 模板已被加载
                template.setCameraMedia(Arrays.asList(RecorderCore.getCameraMedia()));
                // Reuses the existing getAEFragmentInfo() value in the same setAEFragmentInfo(false, ...)
                // call as the fresh-load path.
                template.setAEFragmentInfo(false, template.getAEFragmentInfo());
                setupRecorder(template);
                if (callback != null) {
                    callback.onTemplateLoaded(template);
                }
            }

        }
    }

    /**
     * 清理录制器资源
     */
    public static void clearRecorderResources() {
        // Same effect as setupRecorder(null): clears with false and adds nothing.
        RecorderCore.clearAllResource(false);
    }


}
