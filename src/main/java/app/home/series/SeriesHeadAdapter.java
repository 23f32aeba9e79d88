/*
 * Holds a single empty-string item from its constructor, giving one vm_series_head2 header row
 * that bindItem leaves as inflated. isFullSpan answers true for every position.
 */
package app.home.series;

import com.solnero.videoedit.R;

import app.ui.binding.SeriesHeadBinding;
import widget.adapter.BindingAdapter;

public class SeriesHeadAdapter extends BindingAdapter<String, SeriesHeadBinding> {
    public SeriesHeadAdapter() {
        addItem("");
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.vm_series_head2;
    }

    @Override
    public void bindItem(SeriesHeadBinding binding, String item, int position, int viewType) {
    }

    public boolean isFullSpan(int position) {
        return true;
    }
}
