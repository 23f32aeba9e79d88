package app.util3;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.kit.ImageUtils;

/**
 * Binding adapters the layout bindings call from executeBindings.
 */
public class BindingAdapters {

    public static void loadImage(ImageView view, String url) {
        ImageUtils.loadImage(view, url);
    }

    public static void setImageRes(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    /**
     * Shows the view or leaves its space empty.
     */
    public static void setVisibilityFlag(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the view or removes it from the layout.
     */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Paints the text with a horizontal gradient from startColor to endColor.
     */
    public static void setGradientColor(TextView view, String startColor, String endColor) {
        float width = view.getPaint().measureText(view.getText().toString());
        view.getPaint().setShader(new LinearGradient(0, 0, width, 0, Color.parseColor(startColor),
                Color.parseColor(endColor), Shader.TileMode.CLAMP));
        view.invalidate();
    }
}
