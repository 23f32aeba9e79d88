package e.y.editor.timeline;

import android.content.Context;
import android.text.TextUtils;

import com.alvaza.models.TransitionType;

import java.io.File;

/**
 * A transition: one of the engine's (a TransitionType), the "none" entry (a resource id), one
 * from the assets, or one from the server with its local copy once downloaded. spec is the
 * engine id a downloaded transition is registered under.
 */
public class EffectInfo2 extends EffectSpec {
    private static final String ASSET = "asset:///";
    private TransitionType transitionType;
    private int resourceId;
    private int spec;

    public EffectInfo2(String url, String cover, String name, String localPath, long updateTime) {
        super(url, cover, name, localPath, updateTime);
    }

    public EffectInfo2(TransitionType transitionType, String name, String cover) {
        super(null, cover, name, null, 0);
        this.transitionType = transitionType;
    }

    public EffectInfo2(int resourceId, String name, String cover) {
        super(null, cover, name, null, 0);
        this.resourceId = resourceId;
    }

    public TransitionType getTransitionType() {
        return transitionType;
    }

    public boolean isBuiltIn() {
        return url == null;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getSpec() {
        return spec;
    }

    public void setSpec(int spec) {
        this.spec = spec;
    }

    /**
     * Whether the local copy (a file, or a folder of the assets) is there.
     */
    public boolean isDownloaded(Context context) {
        if (TextUtils.isEmpty(localPath)) {
            return false;
        }
        if (localPath.startsWith(ASSET)) {
            try {
                String[] files = context.getAssets().list(localPath.substring(ASSET.length()).replaceAll("/+$", ""));
                return files != null && files.length > 0;
            } catch (Exception e) {
                return false;
            }
        }
        return new File(localPath).exists();
    }
}
