/*
 * Base fragment that builds one fixed view tree per instance (a title container, a state container
 * and the subclass content inside it) from layout ids and hooks that subclasses supply, and by
 * default keeps that tree when the view is created again. onAttach demands an EvaActivity host and
 * creates the optional lifecycle listener, onCreate parses arguments, and onCreateView builds or
 * reattaches rootView before telling the listener. Visibility reported by onViewCreated, onResume,
 * onPause and setUserVisibleHint all passes through setUserVisibleInternal, so onVisibilityChanged
 * fires only when the value changes. State, navigation and activity-start calls are handed to the
 * StateView and the host activity.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.telrolin.frame.R;
import com.telrolin.frame.base.EvaActivity;
import com.telrolin.frame.widget.stateview.StateView;

import app.ui.kit.Logger;
import app.ui.text.view.StateHost;
import app.ui.kit.widget.state.ViewFactory;

import java.util.List;

/**
 * 自定义提供的fragment的基类
 */

public abstract class BaseFragment extends Fragment implements StateHost {

    /**
     * getClass() runs on the concrete subclass, so each subclass logs under its own simple name.
     */
    public Logger logger = Logger.forTag(getClass().getSimpleName());
    /**
     * Built once in onCreateView and, while shouldReuseView returns true, handed back on later
     * view creations instead of being rebuilt.
     */
    public View rootView;
    /**
     * Stays null unless createLifecycleListener is overridden; every lifecycle forwarding below
     * checks for null first.
     */
    public BasePageFragment listener;
    /**
     * Assigned only in onAttach, so goBack, startActivity and navigateTo need the fragment to be
     * attached.
     */
    public EvaActivity hostActivity;
    public LayoutInflater layoutInflater;
    public View titleContainer;
    public View statusBarView;
    /**
     * Last visibility passed to onVisibilityChanged; it starts false, so the first report of true
     * triggers a callback and a first report of false does not.
     */
    public boolean userVisible;
    /**
     * Set in onViewCreated and not cleared anywhere in this class; setUserVisibleHint dispatches
     * visibility only once it is true.
     */
    public boolean viewCreated;

    /**
     * Null until createContentView runs, and stays null if the base layout has no container view,
     * which is why each state method checks it.
     */
    public StateView stateView;
    public FragmentManager childFragmentManager;
    public View placeholderView;

    /**
     * 解析参数
     */
    public void parseArguments(@NonNull Bundle arguments) {

    }


    /**
     * 初始化布局参数
     */
    public abstract void initView2(Bundle cache);

    /**
     * 加载标题栏
     * 不需要标题栏的话，默认是0即可。
     * 通常继承至{@link TitleBarFragment},就可以忽略这个参数
     */
    public int getTitleLayoutId() {
        return 0;   //不需要标题栏
    }

    /**
     * 根据实际情况,继承获取内容(content)的布局id。View的结构如下:
     * -titleContainer (标题栏占位布局)
     * -stateView(状态布局)
     * -content(用户)
     */
    public abstract int getContentLayoutId();

    /**
     * 返回实际要显示的内容View, 它将作为内容的顶级View
     * 仅在getContentLayoutId返回0时使用
     */
    public View createEmptyContentView() {
        return null;
    }

    /**
     * 视图创建后调用
     */
    public void initData() {

    }

    /**
     * 标题栏打通完成反馈给开发者的回调函数
     */
    public void onContentInflated(View titleHandle) {

    }

    public boolean onBackPressed() {
        return false;
    }

    public void goBack() {
        hostActivity.onBackPressed();
    }

    @Override
    public void startActivity(Intent intent) {
        hostActivity.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The request is started from the host activity, so its result comes back to that
        // activity's onActivityResult and reaches this fragment only if forwarded from there.
        hostActivity.startActivityForResult(intent, requestCode);
    }

    public void navigateTo(BaseFragment fragment) {
        hostActivity.showFragment(fragment);
    }

    /**
     * Searches only inside rootView, so it returns null before the view is built; the returned
     * type is whatever the caller assigns it to, unchecked.
     */
    public <T extends View> T findViewById(int viewId) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(viewId);
    }

    public ViewFactory createStateViewFactory() {
        return null;
    }

    @Override
    public void showError() {
        // No-op until the view is built, or if the layout has no container. Callers use
        // showError() for "loading", showEmpty() for "content", showContent() for "empty".
        if (stateView != null) {
            stateView.showLoading();
        }
    }

    @Override
    public void showEmpty() {
        if (stateView != null) {
            stateView.reset();
        }
    }

    @Override
    public void showContent() {
        if (stateView != null) {
            stateView.showEmpty();
        }
    }

    @Override
    public void showErrorState(int code, String msg) {
        if (stateView != null) {
            stateView.showError(code, msg);
        }
    }

    public void onUserVisibleHint(boolean isVisibleToUser) {

    }


    /**
     * 是否需要缓存View
     *
     * @return true 缓存View，即rootView只在首次创建时构建一次。 默认
     * false 不缓存
     */
    public boolean shouldReuseView() {
        return true;
    }

    /**
     * Fragment 的生命周期监听器
     *
     * @return BasePageFragment
     */
    public BasePageFragment createLifecycleListener() {
        return null;
    }

    /**
     * Reached only through setUserVisibleInternal, so repeated reports of the same value produce
     * one call here and one listener callback.
     */
    public void onVisibilityChanged(boolean isVisibleToUser) {
        logger.logMessage("isVisibleToUser:" + isVisibleToUser);
        if (listener != null) {
            if (isVisibleToUser) {
                listener.onFragmentVisible();
            } else {
                listener.onFragmentInvisible();
            }
        }
    }

    /**
     * 可见状态变化时才回调onVisibilityChanged
     */
    private void setUserVisibleInternal(boolean isVisibleToUser) {
        // Example: onViewCreated reports true, then onResume reports true again; only the first
        // changes userVisible from false and calls onVisibilityChanged.
        if (userVisible != isVisibleToUser) {
            userVisible = isVisibleToUser;
            onVisibilityChanged(isVisibleToUser);
        }
    }

    /**
     * Called from onCreateView on both the build and the reuse path, so the listener hears of
     * every view creation, before the framework calls onViewCreated.
     */
    public void dispatchViewCreated(Bundle savedInstanceState) {
        logger.logCaller();
        if (listener != null) {
            listener.onFragmentViewCreated(savedInstanceState);
        }
    }

    /**
     * Inflates the base layout without attaching it, then fills its title container and its state
     * container; the fragment manager attaches the returned view to container later.
     */
    private View createContentView(LayoutInflater inflater, ViewGroup container) {
        //base加载
        View v = inflater.inflate(R.layout.bestshare_fragment_base, container, false);
        FrameLayout titleLayout = (FrameLayout) v.findViewById(R.id.titleContainer);
        titleContainer = titleLayout;
        statusBarView = v.findViewById(R.id.view_status);

        // getTitleLayoutId is called twice here; inflate with a root attaches the title into
        // titleLayout and returns that root, so onContentInflated receives the title container,
        // not the title layout's own top view.
        if (getTitleLayoutId() != 0) {
            View titleView = inflater.inflate(getTitleLayoutId(), titleLayout);
            onContentInflated(titleView);
        }

        // The state container receives the factory from createStateViewFactory before any content
        // is added to it.
        stateView = (StateView) v.findViewById(R.id.container);
        if (stateView != null) {
            logger.logMessage("Alert! mStateView = null");
            stateView.setSetErrorView(createStateViewFactory());
        }
        int layoutId = getContentLayoutId();
        if (layoutId != 0) {
            // Inflated with stateView as parent so its layout params resolve, but attached
            // afterwards with MATCH_PARENT in both directions.
            placeholderView = inflater.inflate(layoutId, stateView, false);
            stateView.addView(placeholderView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // With no content layout id the subclass may build the content view in code; a null
            // result leaves the state container without content.
            placeholderView = createEmptyContentView();
            if (placeholderView != null) {
                stateView.addView(placeholderView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logger.logCaller();
    }

    /**
     * 将结果分发给可见的子Fragment。
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.logCaller();
        // childFragmentManager is set in onCreate; until then results are dropped, and super is
        // not called either way.
        if (childFragmentManager != null) {
            List<Fragment> fragments = childFragmentManager.getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (Fragment childFragment : fragments) {
                    // Only children that are added, currently visible and whose user visible hint
                    // is true get the result; a child that is added but hidden is skipped.
                    if (childFragment != null && childFragment.isAdded()
                            && childFragment.isVisible()
                            && childFragment.getUserVisibleHint()) {
                        childFragment.onActivityResult(requestCode, resultCode, data);
                    }
                }

            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        logger.logCaller();
        // Any other host type fails at once; the listener is created here, before onCreate, so it
        // also receives onFragmentCreate.
        if (context instanceof EvaActivity) {
            hostActivity = (EvaActivity) context;
            layoutInflater = LayoutInflater.from(context);
            listener = createLifecycleListener();
            if (listener != null) {
                listener.onFragmentAttach(context);
            }
        } else {
            throw new RuntimeException("请与EvaActivity配合使用");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        childFragmentManager = getChildFragmentManager();
        Bundle arguments = getArguments();
        // Arguments are parsed before onCreateView, so initView2 and initData can rely on the
        // parsed values; with no arguments parseArguments is not called.
        if (arguments != null) {
            parseArguments(arguments);
        }
        logger.logCaller();
        if (listener != null) {
            listener.onFragmentCreate(savedInstanceState);
        }
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On first creation, or when reuse is off, build the tree, then run initView2 with the
        // saved state and then initData; otherwise the cached tree is reused and neither hook runs
        // again.
        if (rootView == null || !shouldReuseView()) {
            rootView = createContentView(inflater, container);
            initView2(savedInstanceState);
            initData();
        } else {
            // A view can have only one parent, so the cached tree is removed from its previous
            // container before the framework adds it to the new one.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        dispatchViewCreated(savedInstanceState);
        return rootView;
    }

    public void onRestoreData(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.logCaller();
        if (listener != null) {
            listener.onFragmentDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logger.logCaller();
        if (listener != null) {
            listener.onFragmentDestroyView();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        logger.logCaller();
        if (listener != null) {
            listener.onFragmentDetach();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        logger.logCaller();
        // Hide and show go only to logging and analytics here; userVisible and onVisibilityChanged
        // are not touched.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }


    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        logger.logCaller();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        logger.logCaller();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause always reports invisible; onResume reports the hint again, so leaving and
        // returning to the screen yields a false then true pair.
        setUserVisibleInternal(false);
        logger.logCaller();
        if (listener != null) {
            listener.onFragmentPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        logger.logCaller();
    }


    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        logger.logCaller();
        // Uses the stored hint rather than true, so a resumed fragment whose hint is false stays
        // invisible.
        setUserVisibleInternal(getUserVisibleHint());
        if (listener != null) {
            listener.onFragmentResume();
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        logger.logCaller();
    }

    @Override
    public void onStart() {
        super.onStart();
        logger.logCaller();
        if (listener != null) {
            listener.onFragmentStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        logger.logCaller();
        if (listener != null) {
            listener.onFragmentStop();
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logger.logCaller();
        // Dispatches the hint before viewCreated is set, so the first visibility callback happens
        // here rather than in setUserVisibleHint.
        setUserVisibleInternal(getUserVisibleHint());
        viewCreated = true;
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        logger.logMessage("isVisibleToUser:" + isVisibleToUser);
        // Before the view exists the hint is only stored and tracked; onViewCreated and onResume
        // read it back later through getUserVisibleHint.
        if (rootView == null) {
            SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
            return;
        }
        if (viewCreated) {
            setUserVisibleInternal(isVisibleToUser);
        }
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
