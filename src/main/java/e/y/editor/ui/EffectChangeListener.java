/*
 * Receives effect-list events: cleared, updated with the new EffectInfo list, or cancelled.
 */
package e.y.editor.ui;

import com.alvaza.models.EffectInfo;

import java.util.ArrayList;

public interface EffectChangeListener {
    void onClear();

    void onEffectsUpdated(ArrayList<EffectInfo> effects);

    void onCancel();
}
