/*
 * Base binding for a layout with one RecyclerView, kept in a public final field that is set once
 * in the constructor. Every static bind and inflate overload ends in the data binding library,
 * with the fragment_ae_producing layout id and the default component filled in where none is
 * given. The result is cast to this type, so the binding registered for that layout has to extend
 * this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnero.videoedit.R;

public abstract class FragmentFennoTixBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount is passed straight to the base class, and the RecyclerView comes from the
   * subclass's mapped views.
   */
  public FragmentFennoTixBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static FragmentFennoTixBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFennoTixBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be inflated from fragment_ae_producing. The layout id picks the
    // binding class, and the cast here narrows the result.
    return (FragmentFennoTixBinding) ViewDataBinding.bind(component, view,
        R.layout.fragment_ae_producing);
  }

  @NonNull
  public static FragmentFennoTixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFennoTixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If a parent is given and attachToRoot is false, the parent only supplies layout params. If
    // attachToRoot is true, the inflated root is also added to that parent.
    return (FragmentFennoTixBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_ae_producing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFennoTixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFennoTixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and has no
    // layout params from a parent.
    return (FragmentFennoTixBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_ae_producing, null, false, component);
  }
}
