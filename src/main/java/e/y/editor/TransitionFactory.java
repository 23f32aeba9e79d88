package e.y.editor;

import android.content.Context;

import com.alvaza.models.Transition;
import com.alvaza.models.TransitionType;
import com.alvaza.models.VideoConfig;
import com.dordavia.model.TransitionTagInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import e.y.editor.timeline.EffectInfo2;

/**
 * Makes the engine's transitions from the panel's items. A downloaded transition gets a number
 * (its spec) per url; the engine plays it (and any item without a built-in type) as an overlap.
 */
public class TransitionFactory {
    private static final TransitionFactory instance = new TransitionFactory();
    private final Map<String, Integer> specs = new HashMap<>();
    private final Random random = new Random();

    public static TransitionFactory getInstance() {
        return instance;
    }

    /** The built-in transitions need nothing loaded. */
    public void init(Context context) {
    }

    public synchronized int getSpec(String url) {
        Integer spec = specs.get(url);
        if (spec == null) {
            spec = specs.size() + 1;
            specs.put(url, spec);
        }
        return spec;
    }

    /** One of the built-in transitions other than "none". */
    public Transition createRandomTransition(Context context, VideoConfig config) {
        TransitionType[] types = TransitionType.values();
        TransitionType type = types[1 + random.nextInt(types.length - 1)];
        return create(type, type.name(), -1, -1);
    }

    /** The item's transition, tagged with the group (sortIndex) and item it was picked from. */
    public Transition createTransition(Context context, EffectInfo2 info, int sortIndex, int itemIndex, VideoConfig config) {
        TransitionType type = info.getTransitionType();
        return create(type != null ? type : TransitionType.TRANSITION_OVERLAP, info.getName(), sortIndex, itemIndex);
    }

    private Transition create(TransitionType type, String title, int sortIndex, int itemIndex) {
        Transition transition = new Transition(type);
        transition.setTitle(title);
        TransitionTagInfo tag = new TransitionTagInfo();
        tag.setTitle(title);
        tag.setSortIndex(sortIndex);
        tag.setItemIndex(itemIndex);
        transition.setTag(tag);
        return transition;
    }
}
