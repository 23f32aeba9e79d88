/*
 * Offers to resume or discard the short-video draft held by VEAPI. Continue reopens the editor
 * with the edit request code and then notifies the listener; discard clears the draft and then
 * notifies it. Every click closes the dialog first, and the back key cancels the dialog without
 * calling the listener.
 */
package app.export.popup;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.solnero.videoedit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dordavia.api.VEAPI;
import com.rd.dordavia.IRdRequestCode;

import app.ui.binding.PopDraftHintBinding;
import app.ui.popup.AnimatedDialog;

/**
 * 草稿提示弹窗。
 * <p>提供「恢复继续剪辑」与「彻底放弃」两个操作。</p>
 * <p>使用方式：</p>
 * <pre>{@code
 *   DraftHintDialog dlg = new DraftHintDialog(activity, new DraftHintDialog.DraftHintListener() {
 *        @Override public void onContinue() { ... }
 *        @Override public void onDiscard() { ... }
 *   });
 *   dlg.show();
 * }</pre>
 */
public class DraftHintDialog extends AnimatedDialog<PopDraftHintBinding> implements View.OnClickListener {

    public  interface  DraftHintListener
    {
        /**
         * 放弃草稿
         */
        void onDiscard();

        /**
         * 继续剪辑
         */
        void onContinue();
    }

    /**
     * The context is kept for the continue call, which starts the editor from it.
     */
    public Context   context6;
    public DraftHintListener listener;

    public DraftHintDialog(Context context) {
        // Without a listener both buttons still act on the draft; only the callbacks are skipped.
        this(context, null);
    }

    public DraftHintDialog(Context context, DraftHintListener listener) {
        super(context, LayoutInflater.from(context).inflate(R.layout.pop_draft_hint, null), true);

        context6 = context;
        this.listener = listener;
        // bindEvents runs after super() because it uses both binding and dialog.
        bindEvents();
    }

    private void bindEvents() {

        binding.setClick(this);

        // 处理物理返回键
        dialog.setOnKeyListener((dialog, keyCode, event) -> {
            // The key press returns false and the release cancels the dialog, so one back tap
            // cancels it once and no listener method runs.
            if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                dialog.cancel();
                return true;
            } else
                return false;
        });
    }


    @Override
    public void show() {
        super.show();

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The dialog is dismissed before either action runs, so it stays closed even if the action
        // fails.
        dismissDialog();
        int id = v.getId();

        if (id == R.id.btn_continue) {
            VEAPI.getInstance().continueShortVideoEdit(context6, IRdRequestCode.EDIT_REQUEST_CODE);

            if(listener != null) {
                listener.onContinue();
            }

        } else if (id == R.id.btn_abandon) {

            // If clearing the draft throws, the error is logged and onDiscard is not called.
            try {
                VEAPI.getInstance().clearEditingShortVideo();

                if (listener != null) {
                    listener.onDiscard();
                }
            } catch (Exception e) {
                Log.e("DraftHintPop","onClick clearEditingShortVideo ERROR");
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public Dialog createDialog(Context context) {
        // Uses the editor SDK's my_dialog style instead of the default dialog style.
        return new Dialog(context, com.dordavia.R.style.my_dialog);
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
    }

}
