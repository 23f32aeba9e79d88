/*
 * Hosts the bottom tab bar and wires the tool buttons of the activity's own layout, turning each
 * tab change or button press into one call on the listener set through setMenuListener. Tab
 * changes are ignored while clearSelection runs, and every button press is dropped while no
 * listener is set. The view must be created before clearSelection is called, and the activity
 * layout must already contain every button id looked up here.
 */
package lib.editor.picture.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dordavia.R;
import com.dordavia.demo.editpicture.view.SubtitleView;

/**
 * 图片编辑底部菜单: the crop, doodle and adjust tabs, and the buttons of each tab's menu (which live
 * in the activity's layout); every choice goes to the MenuListener.
 */
public class MenuFragment extends Fragment {
    public interface MenuListener {
        void onCropSelected();

        void onDoodleMode();

        void onAdjustSelected();

        void onCropPreview();

        void onRotate();

        void onFlipVertical();

        void onFlipHorizontal();

        void onCropRatioSelected();

        void onCropReset();

        void onToggleMenuBackground();

        void onTextSelected();

        void onStickerSelected();

        void onDoodleSelected();

        void onFilter();

        void onToningSelected();

        void onColorGamutSelected();

        void onTiltSelected();

        void onShadowSelected();

        void onCancel();
    }

    private MenuListener listener;
    private RadioGroup radioGroup;
    /**
     * True only inside clearSelection, so the check-change callback it triggers is not passed on
     * as a tab choice.
     */
    private boolean clearing;

    public static MenuFragment newInstance() {
        return new MenuFragment();
    }

    public void setMenuListener(MenuListener listener) {
        this.listener = listener;
    }

    /** R.id.rb_menu_crop, rb_menu_doodle, rb_menu_adjust, or -1 when no tab is on. */
    public int getCheckedId() {
        // Works before onCreateView too, returning -1 while the radio group is not yet built.
        return radioGroup == null ? -1 : radioGroup.getCheckedRadioButtonId();
    }

    public void clearSelection() {
        // Set before and reset after clearCheck, which calls the check-change listener
        // synchronously with -1.
        clearing = true;
        radioGroup.clearCheck();
        clearing = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_picture_menu, container, false);
        radioGroup = root.findViewById(R.id.rg_menu);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (clearing || listener == null) {
                return;
            }
            // Only the three tab ids map to calls; any other id, including -1, is ignored.
            if (checkedId == R.id.rb_menu_crop) {
                listener.onCropSelected();
            } else if (checkedId == R.id.rb_menu_doodle) {
                listener.onDoodleMode();
            } else if (checkedId == R.id.rb_menu_adjust) {
                listener.onAdjustSelected();
            }
        });
        // The tool buttons are found in the activity's view tree, not this fragment's root, so the
        // activity must have its layout set before this runs.
        View menus = requireActivity().findViewById(R.id.root);
        // Each lambda reads the listener when the button is pressed, so a listener set after the
        // view is created still receives the clicks.
        click(menus, R.id.btn_rotate, () -> listener.onRotate());
        click(menus, R.id.btn_flip_vertical, () -> listener.onFlipVertical());
        click(menus, R.id.btn_flip_horizontal, () -> listener.onFlipHorizontal());
        click(menus, R.id.btn_crop_ratio, () -> listener.onCropRatioSelected());
        click(menus, R.id.btn_crop_reset, () -> listener.onCropReset());
        click(menus, R.id.btn_background, () -> listener.onToggleMenuBackground());
        // The text button puts the text layer back in text mode, as the sticker and doodle menus
        // set theirs, so that the input opens.
        click(menus, R.id.btn_text, () -> {
            ((SubtitleView) menus.findViewById(R.id.sv_subtitle)).setType(2);
            listener.onTextSelected();
        });
        click(menus, R.id.btn_sticker, () -> listener.onStickerSelected());
        click(menus, R.id.btn_doodle, () -> listener.onDoodleSelected());
        click(menus, R.id.btn_filter, () -> listener.onFilter());
        click(menus, R.id.btn_toning, () -> listener.onToningSelected());
        click(menus, R.id.btn_color_gamut, () -> listener.onColorGamutSelected());
        click(menus, R.id.btn_tilt, () -> listener.onTiltSelected());
        click(menus, R.id.btn_shadow_menu, () -> listener.onShadowSelected());
        return root;
    }

    private void click(View root, int id, Runnable action) {
        // findViewById must find the id in the given tree; a missing id makes setOnClickListener
        // throw a NullPointerException.
        root.findViewById(id).setOnClickListener(v -> {
            if (listener != null) {
                action.run();
            }
        });
    }
}
