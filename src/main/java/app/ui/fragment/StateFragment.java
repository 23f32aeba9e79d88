/*
 * Inflates a StateView into the base stub, sets its error view from getDefaultTitle, and inflates
 * getLayoutId into it as the content. Content is added at full size and then announced through
 * onContentCreated. Resume, pause, destroy and tab selection are passed to the StateView, so they
 * need setupStub to have run first.
 */
package app.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.solnero.lansongfunc.common.views.stateview.StateView;
import com.lansosdk.videoeditor.R;

import app.tab.callback.TabViewProvider;

/**
 * 普通fragment
 */
public abstract class StateFragment extends BaseFragment {
    
    public StateView stateView;
    
    @Override
    public void setupStub(ViewStub view_stup) {
        view_stup.setLayoutResource(R.layout.better_layout_fragment_base);
        stateView = (StateView) view_stup.inflate();
        stateView.setSetErrorView(getDefaultTitle());
        View contentView = createContentView(stateView);
        // With null content, or content that already has a parent, nothing is added and
        // onContentCreated is never called.
        if (contentView == null) {
            return;
        }
        final ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            return;
        }
        // -1, -1 adds the content with MATCH_PARENT width and height.
        stateView.addView(contentView, -1, -1);
        onContentCreated(contentView);
    }
    
    public abstract void onContentCreated(View contentView);
    
    @Override
    public void onResume2() {
        stateView.onResume2();
    }
    
    @Override
    public void onPause2() {
        stateView.onPause();
    }
    
    @Override
    public void onDestroy2() {
        stateView.onDestroy2();
    }
    
    
    public TabViewProvider getDefaultTitle() {
        // Returns null by default, so the StateView gets no error view provider.
        return null;
    }
    
    public abstract int getLayoutId();
    
    public View createContentView(ViewGroup container) {
        // attachToRoot is false, so the inflated view has no parent and passes the check in
        // setupStub.
        return LayoutInflater.from(activity).inflate(getLayoutId(), container, false);
    }
    
    
    @Override
    public void onTabSelected(int position, String tabId) {
        stateView.onTabSelected(position, tabId);
    }
    
}
