/*
 * Asks the user to confirm a deletion. The delete button runs a confirm callback and the cancel
 * button runs an optional cancel callback, and any click then closes the popup. The shorter
 * constructors chain to the four-argument one, supplying the default prompt text and a null cancel
 * callback.
 */
package app.export.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.solnero.videoedit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ui.binding.PopDeleteWorkBinding;
import app.ui.popup.BindingPopup;

public class DeleteConfirmDialog extends BindingPopup<PopDeleteWorkBinding> implements View.OnClickListener {

    /**
     * Either action may be null; onClick checks each one before running it.
     */
    public Runnable confirmAction;
    public Runnable cancelAction;

    public DeleteConfirmDialog(Context context, Runnable action) {
        this(context, R.string.itn_tip_sure_delete, action);
    }

    public DeleteConfirmDialog(Context context, int messageResId, Runnable action) {
        this(context, messageResId, action, null);
    }

    public DeleteConfirmDialog(Context context, int messageResId, Runnable action, Runnable cnlaction) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_delete_work, null));

        mDataBinding.setClick(this);
        confirmAction = action;
        cancelAction = cnlaction;

        // messageResId must be a string resource id, because setText(int) looks it up as a
        // resource.
        mDataBinding.messageText.setText(messageResId);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                if(cancelAction != null) {
                    cancelAction.run();
                }
                break;

            case R.id.btn_delete:
                if(confirmAction != null) {
                    confirmAction.run();
                }
                break;
        }

        // The popup is dismissed after the callback, so the callback runs while the popup is still
        // open. Clicks on other ids only close it.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
