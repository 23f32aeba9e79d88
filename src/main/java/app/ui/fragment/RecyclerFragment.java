/*
 * Inflates a layout into the base stub, sets the layout manager of the RecyclerView with id
 * recyclerView in it, and then calls onRecyclerReady with the list and the inflated layout.
 */
package app.ui.fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.LayoutRes;

import com.lansosdk.videoeditor.R;

public abstract class RecyclerFragment extends BaseFragment {
    public RecyclerView recyclerView;
    
    @LayoutRes
    public int getLayoutId() {
        // Any replacement layout must also contain a view with id recyclerView, or
        // setLayoutManager below fails on null.
        return R.layout.better_fragment_module;
    }
    
    @Override
    public void setupStub(ViewStub view_stup) {
        
        view_stup.setLayoutResource(getLayoutId());
        View inflate = view_stup.inflate();
        recyclerView = inflate.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(getDefaultTitle());
        onRecyclerReady(recyclerView, inflate);
    }
    
    public RecyclerView.LayoutManager getDefaultTitle() {
        // Uses the activity set in onAttach as context; override this to return another layout
        // manager, such as a grid.
        return new LinearLayoutManager(activity);
    }
    
    public abstract void onRecyclerReady(RecyclerView rv, View container);
    
    
}
