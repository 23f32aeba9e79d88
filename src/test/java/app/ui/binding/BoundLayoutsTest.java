/*
 * Reads four generated mapper tables by reflection, each a map from layout tag to layout id, and
 * inflates every layout in them through DataBindingUtil. Each binding must bind back from its
 * root, have every public final View field set, and have nothing pending once the main looper
 * idles. Failures are collected rather than thrown, so one run reports every broken layout. Two
 * smaller tests check one layout's spacer fields and the errors for unknown or mismatched tags.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Every layout the mappers register inflates through DataBindingUtil into its binding. */
@RunWith(RobolectricTestRunner.class)
public class BoundLayoutsTest {
    /**
     * Each pair is a class name, using the $ binary form that Class.forName needs for nested
     * classes, and a public static Map field inside it.
     */
    private static final String[][] TAG_TABLES = {
            {"app.video.config.AppDataBinderMapper$InnerLayoutIdLookup", "sKeys"},
            {"app.databinding.AppDataBinderMapper$LayoutIdMap", "LAYOUT_IDS_BY_TAG"},
            {"com.lansosdk.videoeditor.DataBinderMapperImpl$LayoutIdMap", "layoutIds"},
            {"app.module.binding.ModuleDataBinderMapper", "LAYOUT_IDS_BY_TAG"},
    };

    /**
     * Layouts are inflated under AppTheme so that the themed attributes in them resolve.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.solnero.videoedit.R.style.AppTheme);

    @Test
    public void everyBoundLayoutInflatesWithItsViews() throws Exception {
        // App.onCreate sets up the editor environment that the SDK tab views read.
        app.media.util.EditorEnv.init(context, com.solnero.videoedit.R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String[] table : TAG_TABLES) {
            Map<String, Integer> tags;
            try {
                // getField finds public fields only. A missing class is recorded and skipped, but
                // a missing field escapes the catch and ends the test.
                @SuppressWarnings("unchecked")
                Map<String, Integer> t = (Map<String, Integer>) Class.forName(table[0]).getField(table[1]).get(null);
                tags = t;
            } catch (ClassNotFoundException e) {
                failures.add(table[0] + " is not in the build");
                continue;
            }
            for (Map.Entry<String, Integer> entry : tags.entrySet()) {
                count++;
                try {
                    ViewDataBinding binding = DataBindingUtil.inflate(inflater, entry.getValue(), null, false);
                    View root = binding.getRoot();
                    // Binding an already bound root must return the same object, which shows the
                    // root's tag leads back to this binding.
                    if (DataBindingUtil.bind(root) != binding) {
                        failures.add(entry.getKey() + ": root does not lead back to its binding");
                    }
                    // Walks from the concrete class up to ViewDataBinding, so fields in a
                    // generated base class and in its subclass are both checked.
                    for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                        for (Field f : c.getDeclaredFields()) {
                            int m = f.getModifiers();
                            if (Modifier.isPublic(m) && Modifier.isFinal(m) && !Modifier.isStatic(m)
                                    && View.class.isAssignableFrom(f.getType()) && f.get(binding) == null) {
                                failures.add(entry.getKey() + ": " + c.getSimpleName() + "." + f.getName() + " not set");
                            }
                        }
                    }
                    ShadowLooper.idleMainLooper();
                    assertFalse(binding.hasPendingBindings());
                } catch (Throwable t) {
                    failures.add(entry.getKey() + ": " + t);
                }
            }
        }
        // The joined failure list is the assertion message, so the report shows every failing
        // layout.
        assertEquals(String.join("\n", failures), 0, failures.size());
        // 136 + 17 + 3 is 156 entries; this count catches a table that gains or loses layouts even
        // when each one inflates.
        assertEquals(136 + 17 + 3, count);
    }

    @Test
    public void guideSpacersLandInTheirOwnFields() {
        app.databinding.layout.PopRdGuide180Binding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                com.solnero.videoedit.rdapp.R.layout.pop_rd_guide180, null, false);
        assertEquals(com.solnero.videoedit.rdapp.R.id.top, binding.topSpace.getId());
        assertEquals(com.solnero.videoedit.rdapp.R.id.bottom, binding.bottomSpace.getId());
    }

    @Test
    public void unknownOrWrongTagsAreRefused() throws Exception {
        View view = new View(context);
        view.setTag("layout/no_such_layout_0");
        assertThrows(IllegalArgumentException.class, () -> DataBindingUtil.bind(view));

        DataBinderMapper mapper = (DataBinderMapper) Class.forName("app.video.config.AppDataBinderMapper")
                .getDeclaredConstructor().newInstance();
        view.setTag("layout/vm_title_0");
        IllegalArgumentException wrong = assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, view, com.solnero.videoedit.R.layout.pop_delete_work));
        assertEquals("The tag for pop_delete_work is invalid. Received: layout/vm_title_0", wrong.getMessage());
        view.setTag(null);
        // The untagged view makes the mapper throw for pop_delete_work, yet for rd_pop_common it
        // returns null.
        assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, view, com.solnero.videoedit.R.layout.pop_delete_work));
        assertNull(mapper.getDataBinder(null, view, com.solnero.videoedit.R.layout.rd_pop_common));
    }
}
