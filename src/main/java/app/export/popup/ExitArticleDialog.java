/*
 * Asks the user either to stay or to leave, with touch-cancel turned off. The first button only
 * closes the dialog; the second closes it and then runs the caller's exit action. Both buttons
 * record a task event.
 */
package app.export.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.solnero.videoedit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ui.binding.PopExitArticleBinding;
import app.ui.popup.AnimatedDialog;
import app.util3.SensorsTracker;

public class ExitArticleDialog extends AnimatedDialog<PopExitArticleBinding> {

    public ExitArticleDialog(Context context,Runnable exitAction) {
        super(context, LayoutInflater.from(context).inflate(R.layout.pop_exit_article, null), false);

        // The first text keeps the user where they are: it only dismisses the dialog and records
        // the choice.
        binding.firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismissDialog();
                SensorsTracker.trackTask("教程下载弹窗-继续下载点击");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        binding.secondText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsTracker.trackTask("教程下载弹窗-仍要退出点击");
                dismissDialog();
                // exitAction runs without a null check, so callers must pass one. It runs after
                // the dialog is dismissed.
                exitAction.run();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

}
