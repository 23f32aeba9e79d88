// Stand-in for the video engine SDK (com.alvaza.models.BlendEffectObject): a blend effect of a template.
package com.alvaza.models;

public class BlendEffectObject {
    private boolean forceSWDecoder;

    public void setForceSWDecoder(boolean force) {
        forceSWDecoder = force;
    }
}
