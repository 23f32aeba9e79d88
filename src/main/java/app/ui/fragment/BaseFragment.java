/*
 * Base fragment that builds its root view from a fixed layout with a title container and a
 * ViewStub. The title area holds either a top bar built from getTitleConfig or the view from
 * createContentView, and the stub is then handed to the subclass through setupStub. The root view
 * is cached and reused when the view is recreated unless isRootViewReusable returns false. Clicks
 * are debounced before onViewClick, and clicks and lifecycle events are reported to Sensors
 * analytics. Activity starts go through the host activity captured in onAttach, and activity
 * results are passed on to child fragments.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnero.lansongfunc.common.views.title.CstTopBar;
import com.lansosdk.videoeditor.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.tab.callback.TabCallback;
import app.tab.item.TabItem;
import app.tab.item.TabStateListener;
import app.util2.ClickUtils;

import java.util.List;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, TabStateListener, TabCallback {
    public static final String TAG = BaseFragment.class.getSimpleName();
    public AppCompatActivity activity;
    public View rootView;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not an AppCompatActivity. finishActivity,
        // goBack, getDimenPixelOffset and the startActivity overrides all read this field, so they
        // need the fragment to be attached first.
        activity = (AppCompatActivity) context;
    }

    public void initArguments(@NonNull Bundle args) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // initArguments runs only when arguments were set, so it never gets a null Bundle.
        if (args != null) {
            initArguments(args);
        }
    }

    /**
     * Used only when getTitleConfig returns null; a returned view is placed in the title
     * container, and null leaves that container empty.
     */
    public View createContentView(LayoutInflater inflater, FrameLayout titleContainer) {
        return null;
    }


    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        // A click that comes too fast is still reported to analytics but skips onViewClick.
        if (!ClickUtils.isNotFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        onViewClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void onViewClick(View v) {

    }

    public void finishActivity() {
        activity.finish();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuse avoids inflating again, but the cached view must leave its old parent first,
        // because Android throws when a view that already has a parent is added to another.
        if (rootView == null || !isRootViewReusable()) {
            rootView = createRootView(inflater, container);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }


    private View createRootView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.better_fragment_base, container, false);
        FrameLayout stub_title = rootView.findViewById(R.id.titleContainer);
        attachContent(inflater, stub_title);
        ViewStub view_stup = rootView.findViewById(R.id.view_stup);
        // setupStub runs after the title area is filled, each time a new root view is created.
        setupStub(view_stup);
        return rootView;
    }

    private void attachContent(LayoutInflater inflater, FrameLayout titleContainer) {
        TabItem titleConfig = getTitleConfig();
        if (titleConfig != null) {
            // The fragment is passed as the tab callback so the top bar can reach its TabCallback
            // methods; the bar's height comes from the better_title_height dimension.
            titleConfig.withCallback(this);
            CstTopBar titleBar = new CstTopBar(getContext());
            titleContainer.addView(titleBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getDimenPixelOffset(R.dimen.better_title_height)));
            titleBar.setTitlConfig(titleConfig);
        } else {
            View contentView = createContentView(inflater, titleContainer);
            if (contentView == null) {
                return;
            }
            // A view with no parent is added at full width and wrap-content height.
            if (contentView.getParent() == null) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                titleContainer.addView(contentView, layoutParams);
            } else {
                // A view that already has a parent is moved only if the title container is still
                // empty; otherwise it stays where it is.
                if (titleContainer.getChildCount() == 0) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    ViewGroup o = (ViewGroup) contentView.getParent();
                    o.removeView(contentView);
                    titleContainer.addView(contentView, layoutParams);
                } else {
                    return;
                }
            }
        }
    }


    public boolean onBackPressed() {
        // Returns false by default, meaning the back press is not handled here.
        return false;
    }

    /*返回按钮*/
    public void goBack() {
        activity.onBackPressed();
    }

    public int getDimenPixelOffset(int resId) {
        return activity.getResources().getDimensionPixelOffset(resId);
    }

    public String getPageName() {
        // Returns the fully qualified class name.
        return this.getClass().getName();
    }

    public boolean isResultOk(int resultCode, Intent intent) {
        // A cancelled result, or a result with no intent, counts as not OK.
        return resultCode == Activity.RESULT_OK
                && intent != null;
    }

    public abstract void setupStub(ViewStub view_stup);

    public boolean isRootViewReusable() {
        return true;
    }

    public TabItem getTitleConfig() {
        return null;
    }

    @Override
    public void onTabSelected(int position, String tabId) {

    }


    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }


    @Override
    public void onSelect() {

    }

    @Override
    public void onUnselect() {

    }

    @Override
    public void onResume2() {

    }

    public void onPause2() {

    }


    @Override
    public void onDestroy2() {

    }

    public <T extends View> T findViewById(int id) {
        // Returns null before the root view has been created.
        return rootView == null ? null : rootView.findViewById(id);
    }


    // Forward the result to every visible, resumed child fragment
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        // Returns when there are no child fragments; hidden or non-resumed children are skipped
        // below.
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment.isVisible() && fragment.isResumed()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The request goes through the host activity, so the result is delivered to the activity's
        // onActivityResult.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        activity.startActivity(intent, options);
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Each lifecycle override here calls super first and then reports the event to analytics.
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);

    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);

    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
