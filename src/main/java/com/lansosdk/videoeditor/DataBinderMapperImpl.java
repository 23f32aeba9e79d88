/*
 * Maps Android layout resource ids to generated binding classes for seventeen layouts.
 * getDataBinder first turns a resource id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before building the matching binding. LayoutIdMap runs the reverse
 * direction, from tag string to resource id, and BrIdNames turns variable ids back into names. All
 * three tables are filled in static initializers when their class loads.
 */
package com.lansosdk.videoeditor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lansosdk.videoeditor.databinding.BetterFragmentModuleBindingImpl;
import com.lansosdk.videoeditor.databinding.PopGuideDashBindingImpl;
import com.lansosdk.videoeditor.databinding.SdkFragmentAdjustCanvasBindingImpl;
import com.lansosdk.videoeditor.databinding.SdkFragmentCompressBindingImpl;
import com.lansosdk.videoeditor.databinding.SdkFragmentCropBindingImpl;
import com.lansosdk.videoeditor.databinding.SdkFragmentInterceptBindingImpl;
import com.lansosdk.videoeditor.databinding.SdkFragmentSelelctMediaBindingImpl;
import com.lansosdk.videoeditor.databinding.SdkFragmentVideoBindingImpl;
import com.lansosdk.videoeditor.databinding.SdkPopAlbumBindingImpl;
import com.lansosdk.videoeditor.databinding.SdkPopNoCompressBindingImpl;
import com.lansosdk.videoeditor.databinding.SdkVmAlbumBindingImpl;
import com.lansosdk.videoeditor.databinding.SdkVmMediaBindingImpl;
import com.lansosdk.videoeditor.databinding.SdkVmStyleBindingImpl;
import com.lansosdk.videoeditor.databinding.SimpleAdapterVhEmptyBindingImpl;
import com.lansosdk.videoeditor.databinding.SimpleAdapterVhFailBindingImpl;
import com.lansosdk.videoeditor.databinding.SimpleAdapterVhLoadingBindingImpl;
import com.lansosdk.videoeditor.databinding.SpaceVmBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding a layout means keeping several things in step: a LAYOUT_ constant, its
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in getDataBinder, and a LayoutIdMap entry with
 * the same tag string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 17 and serve only as switch labels. None may be 0, because 0 is what a
   * lookup miss returns.
   */
  public static final int LAYOUT_BETTERFRAGMENTMODULE = 1;

  public static final int LAYOUT_POPGUIDEDASH = 2;

  public static final int LAYOUT_SDKFRAGMENTADJUSTCANVAS = 3;

  public static final int LAYOUT_SDKFRAGMENTCOMPRESS = 4;

  public static final int LAYOUT_SDKFRAGMENTCROP = 5;

  public static final int LAYOUT_SDKFRAGMENTINTERCEPT = 6;

  public static final int LAYOUT_SDKFRAGMENTSELELCTMEDIA = 7;

  public static final int LAYOUT_SDKFRAGMENTVIDEO = 8;

  public static final int LAYOUT_SDKPOPALBUM = 9;

  public static final int LAYOUT_SDKPOPNOCOMPRESS = 10;

  public static final int LAYOUT_SDKVMALBUM = 11;

  public static final int LAYOUT_SDKVMMEDIA = 12;

  public static final int LAYOUT_SDKVMSTYLE = 13;

  public static final int LAYOUT_SIMPLEADAPTERVHEMPTY = 14;

  public static final int LAYOUT_SIMPLEADAPTERVHFAIL = 15;

  public static final int LAYOUT_SIMPLEADAPTERVHLOADING = 16;

  public static final int LAYOUT_SPACEVM = 17;

  /**
   * Keys are R.layout ids and values are the LAYOUT_ constants above; the capacity of 17 matches
   * the number of puts below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.better_fragment_module, LAYOUT_BETTERFRAGMENTMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_guide_dash, LAYOUT_POPGUIDEDASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_fragment_adjust_canvas, LAYOUT_SDKFRAGMENTADJUSTCANVAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_fragment_compress, LAYOUT_SDKFRAGMENTCOMPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_fragment_crop, LAYOUT_SDKFRAGMENTCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_fragment_intercept, LAYOUT_SDKFRAGMENTINTERCEPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_fragment_selelct_media, LAYOUT_SDKFRAGMENTSELELCTMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_fragment_video, LAYOUT_SDKFRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_pop_album, LAYOUT_SDKPOPALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_pop_no_compress, LAYOUT_SDKPOPNOCOMPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_vm_album, LAYOUT_SDKVMALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_vm_media, LAYOUT_SDKVMMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdk_vm_style, LAYOUT_SDKVMSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_adapter_vh_empty, LAYOUT_SIMPLEADAPTERVHEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_adapter_vh_fail, LAYOUT_SIMPLEADAPTERVHFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_adapter_vh_loading, LAYOUT_SIMPLEADAPTERVHLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.space_vm, LAYOUT_SPACEVM);
  }

  /**
   * Returns a new one-element list on each call, holding the baseAdapters library's mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single root view into its binding, returning null when layoutId does not belong to
   * this table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so a resource id not listed here yields 0
    // and skips straight to return null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose view has no tag is treated as an error and throws RuntimeException
      // rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own exact tag. For example, R.layout.sdk_pop_album maps to 9
      // and then requires "layout/sdk_pop_album_0". Any other tag, such as another layout's,
      // throws IllegalArgumentException naming the expected layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_BETTERFRAGMENTMODULE: {
          // The string constant is the receiver of equals, so a tag that is not a String simply
          // fails the match instead of causing a ClassCastException.
          if ("layout/better_fragment_module_0".equals(tag)) {
            return new BetterFragmentModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for better_fragment_module is invalid. Received: " + tag);
        }
        case  LAYOUT_POPGUIDEDASH: {
          if ("layout/pop_guide_dash_0".equals(tag)) {
            return new PopGuideDashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_guide_dash is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKFRAGMENTADJUSTCANVAS: {
          if ("layout/sdk_fragment_adjust_canvas_0".equals(tag)) {
            return new SdkFragmentAdjustCanvasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sdk_fragment_adjust_canvas is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKFRAGMENTCOMPRESS: {
          if ("layout/sdk_fragment_compress_0".equals(tag)) {
            return new SdkFragmentCompressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sdk_fragment_compress is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKFRAGMENTCROP: {
          if ("layout/sdk_fragment_crop_0".equals(tag)) {
            return new SdkFragmentCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sdk_fragment_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKFRAGMENTINTERCEPT: {
          if ("layout/sdk_fragment_intercept_0".equals(tag)) {
            return new SdkFragmentInterceptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sdk_fragment_intercept is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKFRAGMENTSELELCTMEDIA: {
          if ("layout/sdk_fragment_selelct_media_0".equals(tag)) {
            return new SdkFragmentSelelctMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sdk_fragment_selelct_media is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKFRAGMENTVIDEO: {
          if ("layout/sdk_fragment_video_0".equals(tag)) {
            return new SdkFragmentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sdk_fragment_video is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKPOPALBUM: {
          if ("layout/sdk_pop_album_0".equals(tag)) {
            return new SdkPopAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sdk_pop_album is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKPOPNOCOMPRESS: {
          if ("layout/sdk_pop_no_compress_0".equals(tag)) {
            return new SdkPopNoCompressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sdk_pop_no_compress is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKVMALBUM: {
          if ("layout/sdk_vm_album_0".equals(tag)) {
            return new SdkVmAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sdk_vm_album is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKVMMEDIA: {
          if ("layout/sdk_vm_media_0".equals(tag)) {
            return new SdkVmMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sdk_vm_media is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKVMSTYLE: {
          if ("layout/sdk_vm_style_0".equals(tag)) {
            return new SdkVmStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sdk_vm_style is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLEADAPTERVHEMPTY: {
          if ("layout/simple_adapter_vh_empty_0".equals(tag)) {
            return new SimpleAdapterVhEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_adapter_vh_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLEADAPTERVHFAIL: {
          if ("layout/simple_adapter_vh_fail_0".equals(tag)) {
            return new SimpleAdapterVhFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_adapter_vh_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLEADAPTERVHLOADING: {
          if ("layout/simple_adapter_vh_loading_0".equals(tag)) {
            return new SimpleAdapterVhLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_adapter_vh_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_SPACEVM: {
          if ("layout/space_vm_0".equals(tag)) {
            return new SpaceVmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for space_vm is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, because every case above either returns a binding
    // or throws.
    return null;
  }

  /**
   * Multi-root variant: a null or empty array gives null. Otherwise it only checks that the first
   * view of a known layout has a tag, and it builds no binding, so the result is null whenever
   * nothing is thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same 0-on-miss translation as the single-view method. Only views[0] is consulted, and the
    // other views are never read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from tag to R.layout id, returning 0 both for a null tag and for an unknown
   * one. For example, "layout/space_vm_0" gives R.layout.space_vm, while "layout/space_vm_1" gives
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // A missing key yields a null Integer, which would throw NullPointerException if unboxed
    // directly, so it is mapped to 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for an id that was never put, so any id other than 0, 1 or 2
   * gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdNames.idNames.get(localId);
  }

  /**
   * Holds exactly three id-to-name pairs, and its initial capacity of 3 matches them.
   */
  public static class BrIdNames {
    public static final SparseArray<String> idNames = new SparseArray<String>(3);
    static {
      idNames.put(0, "_all");
      idNames.put(1, "click");
      idNames.put(2, "modeClick");
    }
  }

  /**
   * Tag-to-resource table read by getLayoutId. Its keys are the same strings getDataBinder
   * compares tags against, so both must change together.
   */
  public static class LayoutIdMap {
    /**
     * The initial capacity of 17 equals the number of entries put in the static block.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(17);
    static {
      layoutIds.put("layout/better_fragment_module_0", R.layout.better_fragment_module);
      layoutIds.put("layout/pop_guide_dash_0", R.layout.pop_guide_dash);
      layoutIds.put("layout/sdk_fragment_adjust_canvas_0", R.layout.sdk_fragment_adjust_canvas);
      layoutIds.put("layout/sdk_fragment_compress_0", R.layout.sdk_fragment_compress);
      layoutIds.put("layout/sdk_fragment_crop_0", R.layout.sdk_fragment_crop);
      layoutIds.put("layout/sdk_fragment_intercept_0", R.layout.sdk_fragment_intercept);
      layoutIds.put("layout/sdk_fragment_selelct_media_0", R.layout.sdk_fragment_selelct_media);
      layoutIds.put("layout/sdk_fragment_video_0", R.layout.sdk_fragment_video);
      layoutIds.put("layout/sdk_pop_album_0", R.layout.sdk_pop_album);
      layoutIds.put("layout/sdk_pop_no_compress_0", R.layout.sdk_pop_no_compress);
      layoutIds.put("layout/sdk_vm_album_0", R.layout.sdk_vm_album);
      layoutIds.put("layout/sdk_vm_media_0", R.layout.sdk_vm_media);
      layoutIds.put("layout/sdk_vm_style_0", R.layout.sdk_vm_style);
      layoutIds.put("layout/simple_adapter_vh_empty_0", R.layout.simple_adapter_vh_empty);
      layoutIds.put("layout/simple_adapter_vh_fail_0", R.layout.simple_adapter_vh_fail);
      layoutIds.put("layout/simple_adapter_vh_loading_0", R.layout.simple_adapter_vh_loading);
      layoutIds.put("layout/space_vm_0", R.layout.space_vm);
    }
  }
}
