/*
 * StateFragment variant whose content view is built in code by createContentView2 instead of
 * inflated. getLayoutId is fixed at 0 because the inflation path is never used, and
 * onContentCreated does nothing by default.
 */
package app.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

/**
 * 普通fragment
 */
public abstract class SimpleStateFragment extends StateFragment {
    
    @Override
    public final View createContentView(ViewGroup container) {
        return createContentView2(container);
    }
    
    @Override
    public void onContentCreated(View contentView) {
    
    }
    
    @Override
    public final int getLayoutId() {
        return 0;
    }
    
    public abstract View createContentView2(ViewGroup viewTabView);
}
