package app.editor;

import com.alvaza.models.Transition;
import com.alvaza.models.VideoConfig;

import java.util.ArrayList;

/**
 * The editor host of the transition panel: the output config the transitions are made for, and
 * the picked transitions and duration.
 */
public interface TransitionCallback {
    VideoConfig getTransitionConfig();

    void onTransitionChanged(ArrayList<Transition> transitions, boolean applyToAll);

    void onDurationChanged(float seconds, boolean applyToAll);

    void onSure();

    void onBack();
}
