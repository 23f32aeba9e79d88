/*
 * Binds each Tutorial to the vm_tutorial layout by handing the whole object to the binding; every
 * view type uses that one layout.
 */
package app.home.adapter;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Tutorial;

import app.ui.binding.TutorialBinding;
import widget.adapter.BindingAdapter;

public class TutorialListAdapter extends BindingAdapter<Tutorial, TutorialBinding> {
    @Override
    public void bindItem(TutorialBinding binding, Tutorial item, int position, int viewType) {
        binding.setTutorial(item);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_tutorial;
    }
}
