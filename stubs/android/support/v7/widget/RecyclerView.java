// Stand-in for the old support-library class that SmartRefreshLayout 2.0.5 (built before AndroidX)
// links against: it hands on to the AndroidX class of the same name.
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
