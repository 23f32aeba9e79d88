/*
 * Bottom dialog that lets the user pick WeChat or Alipay and confirm. It shows the callback's
 * title as the amount and keeps the current choice in payType. The pay button hands that type to
 * the callback and then dismisses the dialog.
 */
package app.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.solnero.videoedit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ui.binding.PopPayWayBinding;
import app.ui.popup.AnimatedDialog;

public class PayWayPopup extends AnimatedDialog<PopPayWayBinding> implements View.OnClickListener {
    public int payType;
    public PayWayCallback callback;

    public PayWayPopup(Context context, PayWayCallback callback) {
        super(context, LayoutInflater.from(context).inflate(R.layout.pop_pay_way, null), true);
        this.callback = callback;
        binding.setClick(this);
        binding.tvAmount.setText(callback.getTitle());
        // WeChat is preselected, so confirming without touching the options pays with
        // PAY_TYPE_WECHAT.
        selectWay(true);
    }

    /**
     * Keeps the two option views' selected states mutually exclusive and in step with payType.
     */
    private void selectWay(boolean isWx) {
        binding.clPayWechat.setSelected(isWx);
        binding.clPayAlipay.setSelected(!isWx);
        payType = isWx ? PayUtils.PAY_TYPE_WECHAT : PayUtils.PAY_TYPE_ALIPAY;
    }

    /**
     * Shows the dialog again and re-reads the title, so a changed amount appears when the popup is
     * reused.
     */
    public void refresh() {
        super.showAtBottom();
        if (callback != null) {
            binding.tvAmount.setText(callback.getTitle());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pop_close:
                dismissDialog();
                break;
            case R.id.btn_pay:
                callback.pay(payType);
                dismissDialog();
                break;
            case R.id.btn_pay_wx:
                selectWay(true);
                break;
            case R.id.btn_pay_zfb:
                selectWay(false);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


}
