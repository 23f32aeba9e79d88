/*
 * Fallback page that fills its container with a single TextView showing a fixed message, centred
 * and in opaque black at 16sp.
 */
package app.ui.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class EmptyPageFragment extends SimpleStateFragment {
    @Override
    public View createContentView2(ViewGroup container) {
        TextView textView = new TextView(container.getContext());
        // -1 is MATCH_PARENT for both width and height.
        textView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        textView.setText("未找到该页面");
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xff000000);
        textView.setTextSize(16F);
        return textView;
    }
}
