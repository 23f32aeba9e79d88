package e.y.editor.timeline;

import android.content.Context;

import com.alvaza.models.EffectType;

/**
 * The time effect (slow, repeat, reverse ...) of the video and the range (s) it covers.
 */
public class EffectState {
    private EffectType effectType = EffectType.NONE;
    private float start;
    private float end;

    public EffectState(Context context) {
    }

    public EffectType getEffectType() {
        return effectType;
    }

    public void setEffectType(EffectType effectType) {
        this.effectType = effectType;
    }

    public float getStart() {
        return start;
    }

    public void setStart(float start) {
        this.start = start;
    }

    public float getEnd() {
        return end;
    }

    public void setEnd(float end) {
        this.end = end;
    }

    /**
     * How long the time effect lasts.
     */
    public float getStepSeconds() {
        return end - start;
    }
}
