/*
 * Shows a login prompt with a single button. The button sends the user to the bound-account login
 * screen, records the click and closes the prompt. Each call to show() also records a view event.
 */
package app.export.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.solnero.videoedit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.permission.model.AppRouter;
import app.ui.binding.DialogHwBindLoginBinding;
import app.ui.popup.AnimatedDialog;
import app.util3.SensorsTracker;

public class BindLoginDialog extends AnimatedDialog<DialogHwBindLoginBinding> {


    public BindLoginDialog(Context context) {
        // The false flag is the touch-cancel option, so tapping outside the dialog does not close
        // it.
        super(context, LayoutInflater.from(context).inflate(R.layout.dialog_hw_bind_login, null), false);

        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AppRouter.openBindHwLogin(context);
                SensorsTracker.trackButtonClick("点击", "首页", "去登录");
                dismissDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Tracking runs after super.show(), so one view event is logged for each call to show().
        SensorsTracker.trackView("首页_登录弹窗", "登录弹窗", "首页", BindLoginDialog.class.getName());
    }

}
