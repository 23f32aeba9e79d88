/*
 * Holds beauty levels read from an IxnetoConfig, or from a default one when null, and shows one of
 * three pages by the radio group's checked child index. Getters return 0 while the panel is
 * disabled, so callers read the effective values. setEnabled and setLevel notify the listener
 * after a change, while release only turns the panel off.
 */
package app.ixneto;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.dordavia.manager.IxnetoConfig;

/**
 * 美颜面板: the beauty levels (blur, whitening, eyes, cheeks) and the beauty / shape / sticker
 * pages switched by the radio group. It is ready only with the beauty licence.
 */
public class BeautyPanel {
    public interface PanelListener {
        void onParamsChanged();
    }

    private final boolean authorized;
    private final PanelListener panelListener;
    private final View[] pages;
    private boolean enabled = true;
    private float blurLevel;
    private float colorLevel;
    private float eyeEnlarging;
    private float cheekThinning;

    public BeautyPanel(RadioGroup faceSwitch, View v1, View setting, boolean authorized, IxnetoConfig config,
                       BundleListener bundleListener, LinearLayout beautyLayout, LinearLayout shapeLayout,
                       LinearLayout cosLayout, CameraFlipListener flipListener, PanelListener panelListener) {
        this.authorized = authorized;
        this.panelListener = panelListener;
        this.pages = new View[]{beautyLayout, shapeLayout, cosLayout};
        IxnetoConfig c = config != null ? config : new IxnetoConfig();
        blurLevel = c.blurLevel;
        colorLevel = c.colorLevel;
        eyeEnlarging = c.eyeEnlarging;
        cheekThinning = c.cheekThinning;
        if (faceSwitch != null) {
            faceSwitch.setOnCheckedChangeListener((group, checkedId) -> {
                // The checked child's index picks the page: 0 shows beautyLayout, 1 shapeLayout
                // and 2 cosLayout. An index with no page hides them all, and null pages are
                // skipped.
                int index = group.indexOfChild(group.findViewById(checkedId));
                for (int i = 0; i < pages.length; i++) {
                    if (pages[i] != null) {
                        pages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }
    }

    public boolean isReady() {
        return authorized;
    }

    public boolean isPanelReady() {
        // isReady needs only the licence; this method also needs the panel to be on.
        return authorized && enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        panelListener.onParamsChanged();
    }

    /** level 0..100 sets blur and whitening together. */
    public void setLevel(int level) {
        // For example, 40 gives 0.4 for both levels. Values outside 0..100 are not clamped.
        blurLevel = level / 100f;
        colorLevel = level / 100f;
        panelListener.onParamsChanged();
    }

    /**
     * While disabled, each getter reads 0, but the stored levels are kept and return once the
     * panel is enabled again.
     */
    public float getBlurLevel() { return enabled ? blurLevel : 0; }
    public float getColorLevel() { return enabled ? colorLevel : 0; }
    public float getEyeEnlarging() { return enabled ? eyeEnlarging : 0; }
    public float getCheekThinning() { return enabled ? cheekThinning : 0; }

    public void release() {
        // Unlike setEnabled, this doesn't notify the listener.
        enabled = false;
    }
}
