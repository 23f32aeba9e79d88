/*
 * ItemTouchHelper preset with a ListTouchCallback that wraps the given TouchCallback.
 */
package e.y.editor.ui.touch;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * 一体：拖拽 + 长按 + 滑动RecyclerView工具类
 */
public class ListTouchHelper extends ItemTouchHelper {

    public ListTouchHelper(TouchCallback callback) {
        super(new ListTouchCallback(callback));
    }

}
