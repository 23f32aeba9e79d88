/*
 * Lists seven fixed bit-rate values as rows and keeps the index of the highlighted row. When
 * selectIndex moves the selection, only the old and new rows are redrawn.
 */
package app.export.popup;

import com.solnero.videoedit.R;

import app.ui.binding.BitViewModelBinding;
import widget.adapter.BindingAdapter;

import java.util.ArrayList;
import java.util.List;

public class BitRateAdapter extends BindingAdapter<Integer, BitViewModelBinding> {

    /**
     * This is an index into the list, not the value itself. It is -1 when the constructor's value
     * is not one of the seven; for example, 12 gives -1 and no row is highlighted.
     */
    public int selectedIndex;

    public BitRateAdapter(int selectedBit) {
        List<Integer> list = new ArrayList<>();
        list.add(4);
        list.add(7);
        list.add(10);
        list.add(15);
        list.add(20);
        list.add(25);
        list.add(30);

        // indexOf matches by Integer equality, so 10 maps to index 2.
        selectedIndex = list.indexOf(selectedBit);
        setItems(list);
    }

    public void selectIndex(int index) {
        if (index < 0 || index >= getItemCount()) {
            return;
        }

        if (selectedIndex == index) {
            return;
        }

        int oldIndex = selectedIndex;
        selectedIndex = index;

        // Both rows are refreshed so the old highlight is cleared and the new one is drawn. A
        // repeated or out-of-range index returns early and changes nothing.
        notifyItemChanged(index);
        notifyItemChanged(oldIndex);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_bit;
    }

    @Override
    public void bindItem(BitViewModelBinding binding, Integer value, int index, int viewType) {
        binding.setCount(value);
        // Only the last row, the value 30, is bound as enabled; every other row is bound as
        // disabled.
        binding.setEnabled(index==(getItemCount()-1));
        binding.titleView.setSelected(selectedIndex == index);
    }
}
