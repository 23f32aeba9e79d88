/*
 * Maps this module's data-binding layouts to their generated binding classes. A layout resource id
 * is first translated through LAYOUT_IDS into a small local constant. getDataBinder then checks
 * the root view's tag against the expected tag string before it constructs the binding.
 * getLayoutId runs the reverse lookup from tag to resource id, and convertBrIdToString turns a
 * bindable-variable id back into its name. All lookup tables are filled in static initializers
 * when the class loads, so they are ready before any call.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.solnero.videoedit.rdapp.R;

import app.databinding.layout.CommonPopBindingImpl;
import app.databinding.layout.FloatingFragmentBindingImpl;
import app.databinding.layout.GuideVideoPopupBindingImpl;
import app.databinding.layout.PopGifGuideBindingImpl;
import app.databinding.layout.PopPictureGuideBindingImpl;
import app.databinding.layout.TabPagerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means
   * "not one of this module's layouts".
   */
  public static final int LAYOUT_FRAGMENT_FLOATING = 1;

  public static final int LAYOUT_POPGIFGUIDE = 2;

  public static final int LAYOUT_POPPICTUREGUIDE = 3;

  public static final int LAYOUT_POPRDGUIDE180 = 4;

  public static final int LAYOUT_POPVIDEOGUIDE = 5;

  public static final int LAYOUT_RDPOPCOMMON = 6;

  /**
   * Resource id to local constant; the capacity of 6 matches the six puts below.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(6);

  static {
    LAYOUT_IDS.put(R.layout.fragment_floating, LAYOUT_FRAGMENT_FLOATING);
    LAYOUT_IDS.put(R.layout.pop_gif_guide, LAYOUT_POPGIFGUIDE);
    LAYOUT_IDS.put(R.layout.pop_picture_guide, LAYOUT_POPPICTUREGUIDE);
    LAYOUT_IDS.put(R.layout.pop_rd_guide180, LAYOUT_POPRDGUIDE180);
    LAYOUT_IDS.put(R.layout.pop_video_guide, LAYOUT_POPVIDEOGUIDE);
    LAYOUT_IDS.put(R.layout.rd_pop_common, LAYOUT_RDPOPCOMMON);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new com.lansosdk.videoeditor.DataBinderMapperImpl());
    result.add(new com.lansosdk.videoeditor.DataBinderMapperImpl());
    result.add(new com.lansosdk.videoeditor.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids yield 0 here, which skips the whole block and returns null, so the lookup
    // falls through to other mappers.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The expected tags have the form "layout/<name>_0". A null tag means the view was not
      // inflated from a data-binding layout, and this is treated as an error rather than a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENT_FLOATING: {
          // Exact string match; a tag from a different layout or variant throws instead of
          // returning null.
          if("layout/fragment_floating_0".equals(tag)) {
            return new FloatingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_floating is invalid. Received: " + tag);
        }
        case  LAYOUT_POPGIFGUIDE: {
          if("layout/pop_gif_guide_0".equals(tag)) {
            return new PopGifGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_gif_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_POPPICTUREGUIDE: {
          if("layout/pop_picture_guide_0".equals(tag)) {
            return new PopPictureGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_picture_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_POPRDGUIDE180: {
          if("layout/pop_rd_guide180_0".equals(tag)) {
            return new TabPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_rd_guide180 is invalid. Received: " + tag);
        }
        case  LAYOUT_POPVIDEOGUIDE: {
          if("layout/pop_video_guide_0".equals(tag)) {
            return new GuideVideoPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_video_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_RDPOPCOMMON: {
          if("layout/rd_pop_common_0".equals(tag)) {
            return new CommonPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rd_pop_common is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup; otherwise only the first view's tag is
    // checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout passes the tag check and still returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the answer for both null and unknown tags, matching the "absent" value of LAYOUT_IDS.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.LAYOUT_IDS_BY_TAG.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside the four entries in BR_NAMES.
    String tmpVal = BrIdNames.BR_NAMES.get(localId);
    return tmpVal;
  }

  public static class LayoutIdMap {
    /**
     * Tag to resource id. When a layout is added, this map, LAYOUT_IDS and the tag strings in
     * getDataBinder must all change together.
     */
    public static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<String, Integer>(6);

    static {
      LAYOUT_IDS_BY_TAG.put("layout/fragment_floating_0", R.layout.fragment_floating);
      LAYOUT_IDS_BY_TAG.put("layout/pop_gif_guide_0", R.layout.pop_gif_guide);
      LAYOUT_IDS_BY_TAG.put("layout/pop_picture_guide_0", R.layout.pop_picture_guide);
      LAYOUT_IDS_BY_TAG.put("layout/pop_rd_guide180_0", R.layout.pop_rd_guide180);
      LAYOUT_IDS_BY_TAG.put("layout/pop_video_guide_0", R.layout.pop_video_guide);
      LAYOUT_IDS_BY_TAG.put("layout/rd_pop_common_0", R.layout.rd_pop_common);
    }
  }

  public static class BrIdNames {
    /**
     * Id 0, "_all", is the data-binding id meaning "every property"; ids 1 to 3 must agree with
     * the BR constants used by the bindings.
     */
    public static final SparseArray<String> BR_NAMES = new SparseArray<String>(4);
    static {
      BR_NAMES.put(0, "_all");
      BR_NAMES.put(1, "click");
      BR_NAMES.put(2, "modeClick");
      BR_NAMES.put(3, "space");
    }
  }
}
