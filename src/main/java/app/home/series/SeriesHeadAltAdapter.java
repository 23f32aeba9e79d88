/*
 * Holds a single empty-string item from its constructor, so it shows one vm_series_head header
 * row, which bindItem leaves as inflated.
 */
package app.home.series;

import com.solnero.videoedit.R;

import app.ui.binding.SeriesHeadBinding2;
import widget.adapter.BindingAdapter;

public class SeriesHeadAltAdapter extends BindingAdapter<String, SeriesHeadBinding2> {


    public SeriesHeadAltAdapter() {
        addItem("");
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.vm_series_head;
    }

    @Override
    public void bindItem(SeriesHeadBinding2 binding, String item, int position, int viewType) {

    }

}
