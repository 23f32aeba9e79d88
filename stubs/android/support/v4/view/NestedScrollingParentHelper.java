// Stand-in for the old support-library class that SmartRefreshLayout 2.0.5 (built before AndroidX)
// links against: it hands on to the AndroidX class of the same name.
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
