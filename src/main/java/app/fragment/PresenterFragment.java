/*
 * Adds a presenter to the layout fragment. After the base class inflates and binds the view,
 * createPresenter builds a presenter, which is attached to this fragment and detached again when
 * the view is destroyed. Because the presenter is created after onViewBound runs, binding code
 * cannot use the new presenter yet.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.ui.mvp.base.Presenter;

public abstract class PresenterFragment<T extends Presenter> extends LayoutFragment {
    public T presenter;

    public PresenterFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.presenter = this.createPresenter();
        // createPresenter may return null, in which case neither attach nor detach happens.
        if (this.presenter != null) {
            this.presenter.attachView(this);
        }

        return this.rootView;
    }

    public abstract T createPresenter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.presenter != null) {
            this.presenter.detachView();
        }
    }
}
