/*
 * Lifecycle listener whose hooks are all empty except onFragmentViewCreated, which calls initData;
 * a subclass overrides only the hooks it needs.
 */
package app.callback;

import android.content.Context;
import android.os.Bundle;

/**
 * Lifecycle listener of a BaseFragment (see BaseFragment.createLifecycleListener); override what
 * is needed.
 */
public class BasePageFragment {
    public void onFragmentAttach(Context context) {
    }

    public void onFragmentCreate(Bundle savedInstanceState) {
    }

    /**
     * A subclass that overrides this must call super, or initData will not run.
     */
    public void onFragmentViewCreated(Bundle savedInstanceState) {
        initData();
    }

    public void onFragmentStart() {
    }

    public void onFragmentResume() {
    }

    public void onFragmentVisible() {
    }

    public void onFragmentInvisible() {
    }

    public void onFragmentPause() {
    }

    public void onFragmentStop() {
    }

    public void onFragmentDestroyView() {
    }

    public void onFragmentDestroy() {
    }

    public void onFragmentDetach() {
    }

    public void initData() {
    }
}
