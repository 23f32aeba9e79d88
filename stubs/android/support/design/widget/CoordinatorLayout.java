// Stand-in for the old support-library class that SmartRefreshLayout 2.0.5 (built before AndroidX)
// links against: it hands on to the AndroidX class of the same name.
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
