// Stand-in for the old support-library class that SmartRefreshLayout 2.0.5 (built before AndroidX)
// links against: it hands on to the AndroidX class of the same name.
package android.support.v4.widget;

import android.content.Context;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }
}
