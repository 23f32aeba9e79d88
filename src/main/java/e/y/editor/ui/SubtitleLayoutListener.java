/*
 * Keyboard-aware layout listener for subtitle editing, which detects the soft keyboard from the
 * gap between root height and the visible display frame. While the keyboard is up it shows
 * hintView, hides groupView and lifts targetView. On the first pass with the keyboard up and
 * hintView below the limit, it saves the checked button of styleGroup and checks subtitle_input.
 * When the keyboard goes away, or restoreLayout is called, it shows groupView, hides hintView,
 * moves targetView to baseY and re-checks the saved button, turning subtitle_input into
 * subtitle_style.
 */
package e.y.editor.ui;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.RadioGroup;


import com.dordavia.R;

public class SubtitleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final String TAG = "SubGlobalLayoutListener";
    public View parentView;// 父 parent 帮助计算可视view的diff高度
    public View targetView;
    public Rect visibleRect = new Rect();;// 顾名思义，大小位置
    public Rect displayFrame = new Rect();
    public boolean keyboardShown = false;
    public View groupView;
    public RadioGroup styleGroup;
    public View hintView;
    public int baseY = 0;
    public boolean autoCheck = true;// 点击 字幕输入
    /**
     * checkedId stays 0 until the keyboard first appears, so an early restore looks up id 0 in the
     * group.
     */
    public int checkedId, parentHeight, maxHeight;

    /**
     * hintView is kept as given. styleGroup is used without null checks on keyboard events,
     * so it must not be null.
     */
    public SubtitleLayoutListener(@NonNull View parentView, @NonNull View targetView, @NonNull View hintView, View groupView, RadioGroup group) {
        this.parentView = parentView;
        this.targetView = targetView;
        parentView.getGlobalVisibleRect(visibleRect);

        this.hintView = hintView;
        keyboardShown = false;
        parentHeight = parentView.getResources().getDimensionPixelSize(R.dimen.input_edit_parent_height);
        // parentHeight and maxHeight read the same dimension, so by default the lift leaves twice
        // that height above the keyboard. setParentHeight changes only parentHeight.
        maxHeight = parentView.getResources().getDimensionPixelSize(R.dimen.input_edit_parent_height);
        baseY = visibleRect.bottom - targetView.getHeight();
        this.groupView = groupView;
        this.styleGroup = group;
    }

    private void restoreCheckedStyle() {
        // Skips when the saved id is -1, RadioGroup's value for no checked button, or when
        // autoCheck is off. A lookup that finds no RadioButton leaves the group unchanged.
        if (checkedId != -1 && autoCheck) {
            // 输入项不作为恢复目标，改为样式项
            if (checkedId == R.id.subtitle_input) {
                checkedId = R.id.subtitle_style;

            }
            try {

                View view = styleGroup.findViewById(checkedId);
                if (view instanceof RadioButton) {
                    ((RadioButton) view).setChecked(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    /**
     * Unlike the layout callback, this restores whether or not keyboardShown is set, and only when
     * baseY is positive.
     */
    public void restoreLayout() {
        if (baseY > 0) {
            if (groupView != null) {
                groupView.setVisibility(View.VISIBLE);
            }
            hintView.setVisibility(View.GONE);
            if (targetView != null) {
                restoreCheckedStyle();
                // 控件复位
                targetView.setY(baseY);
                keyboardShown = false;
            }
        }
    }

    public void setAutoCheck(boolean autoCheck) {
        this.autoCheck = autoCheck;
    }

    @Override
    public void onGlobalLayout() {
        // 计算出可视diff的高度
        parentView.getWindowVisibleDisplayFrame(displayFrame);
        final int visuallyDiff = parentView.getRootView().getHeight() - displayFrame.height();

        // 出现软键盘——显示控件，调整平移
        if (visuallyDiff > 200) {
            // 可视diff的高度大于200证明意见软键盘出现
            hintView.setVisibility(View.VISIBLE);
            int[] locations = new int[2];
            hintView.getLocationInWindow(locations);
            // Example: root 2000, keyboard gap 800, and parentHeight and maxHeight of 150 each
            // give maxLimit 900.
            int maxLimit = parentView.getRootView().getHeight() - visuallyDiff - parentHeight - maxHeight;
            if (groupView != null) {
                groupView.setVisibility(View.GONE);
            }

            if (targetView != null && locations[1] > maxLimit) {
                if (!keyboardShown) {
                    // Entering keyboard mode turns autoCheck back on, so setAutoCheck(false) lasts
                    // only until the keyboard next appears.
                    autoCheck = true;
                    // The id must be saved before subtitle_input is checked; otherwise
                    // restoreCheckedStyle could not bring back the earlier choice.
                    checkedId = styleGroup.getCheckedRadioButtonId();
                    RadioButton btn = styleGroup.findViewById(R.id.subtitle_input);
                    btn.setChecked(true);
                    keyboardShown = true;

                    // 控件上移
                    targetView.setY(maxLimit);
                }
            }

        } else {// 隐藏布局
            if (groupView != null) {
                groupView.setVisibility(View.VISIBLE);
            }
            hintView.setVisibility(View.GONE);
            // keyboardShown limits the restore to once per keyboard hide, not every later layout
            // pass.
            if (targetView != null && keyboardShown) {
                restoreCheckedStyle();
                // 控件复位
                targetView.setY(baseY);
                keyboardShown = false;
            }

        }

    }

    public void setParentHeight(int height) {
        parentHeight = height;
    }
}
