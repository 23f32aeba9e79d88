/*
 * Maps this module's three data-binding layouts to their generated binding classes. getDataBinder
 * turns a resource layout id into a local index, then checks the root view's tag before building
 * the binding. getLayoutId maps a tag back to the resource id. Layouts missing from the tables
 * yield null or 0.
 */
package app.module.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrolin.frame.R;

import app.databinding2.ActionViewBindingImpl;
import app.databinding2.EmptyBindingImpl;
import app.databinding2.SpaceViewModelBindingImpl;

import java.util.HashMap;

/**
 * Mapper of the frame module: the action view, empty view and space layouts of app.databinding2.
 */
public class ModuleDataBinderMapper extends DataBinderMapper {
  public static final int LAYOUT_APP_ACTION_VIEW = 1;

  public static final int LAYOUT_APP_EMPTY = 2;

  public static final int LAYOUT_SPCAE_VIEWMODEL = 3;

  /**
   * Maps a resource layout id to a local index from 1 to 3. SparseIntArray.get returns 0 for
   * absent ids, and getDataBinder treats 0 as a layout it does not handle.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  /**
   * Maps a root-view tag to its resource layout id, the reverse lookup used by getLayoutId.
   */
  public static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<String, Integer>(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_action_view, LAYOUT_APP_ACTION_VIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_empty, LAYOUT_APP_EMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spcae_viewmodel, LAYOUT_SPCAE_VIEWMODEL);
    LAYOUT_IDS_BY_TAG.put("layout/app_action_view_0", R.layout.app_action_view);
    LAYOUT_IDS_BY_TAG.put("layout/app_empty_0", R.layout.app_empty);
    LAYOUT_IDS_BY_TAG.put("layout/spcae_viewmodel_0", R.layout.spcae_viewmodel);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout belongs to another mapper, so the call falls through to return null.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout, a root with no tag or with another layout's tag throws instead of
      // returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_APP_ACTION_VIEW: {
          if ("layout/app_action_view_0".equals(tag)) {
            return new ActionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_action_view is invalid. Received: " + tag);
        }
        case LAYOUT_APP_EMPTY: {
          if ("layout/app_empty_0".equals(tag)) {
            return new EmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_empty is invalid. Received: " + tag);
        }
        case LAYOUT_SPCAE_VIEWMODEL: {
          if ("layout/spcae_viewmodel_0".equals(tag)) {
            return new SpaceViewModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spcae_viewmodel is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This mapper builds nothing from several root views and returns null for any id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    Integer tmpVal = tag == null ? null : LAYOUT_IDS_BY_TAG.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, named "_all", and BR.value have names; any other id gives null.
    return localId == 0 ? "_all" : localId == app.BR.value ? "value" : null;
  }
}
