/*
 * Shows a loading dialog with an animated icon and a line of text. Each show loads
 * anim_upload_progress with a linear interpolator onto the icon. The dismiss listener clears that
 * animation and resets the text to sdk_loading, so the next show starts fresh.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lansosdk.videoeditor.R;

public class LoadingDialog extends Dialog {
    public ImageView iconView;
    public TextView  textView;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.my_dialog);
        View view = View.inflate(getContext(), R.layout.dialog_loading, null);
        iconView = view.findViewById(R.id.iv_bg);
        textView = view.findViewById(R.id.tv_text);
        setContentView(view);
        // Dialog keeps only one dismiss listener, so a caller that sets its own would replace this
        // reset.
        setOnDismissListener(dialog -> {
            iconView.clearAnimation();
            textView.setText(R.string.sdk_loading);
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // Guards against restarting the animation while the dialog is already on screen.
        if (isShowing())
            return;
        super.show();
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_upload_progress);
        animation.setInterpolator(new LinearInterpolator());
        iconView.setAnimation(animation);
    }

    /**
     * Text changes only while the dialog is showing. Calls made before show are dropped.
     */
    public void setMessage(String text) {
        if (isShowing()) {
            textView.setText(text);
        }
    }
}
