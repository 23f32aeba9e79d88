/*
 * Offers three ways to reach support from a popup: an in-app service chat opened through the
 * Unicorn SDK, an email to the address shown in the layout, and a call to the number shown. Each
 * click is throttled, closes the popup first and then runs the chosen action.
 */
package app.export.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.solnero.videoedit.R;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ui.binding.PopContactServerBinding;
import app.ui.kit.ClickThrottle;
import app.ui.kit.ResourceHelper;
import app.ui.popup.BindingPopup;
import app.util3.ChatLauncher;

public class ContactServerDialog extends BindingPopup<PopContactServerBinding> implements View.OnClickListener {

    public ContactServerDialog(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_contact_server, null));
        // Registers this popup as the click handler for the layout's buttons, so their clicks
        // arrive in onClick.
        mDataBinding.setClick(this);
    }

    private void openOnlineService(Context context) {
        // The three strings are fixed placeholder values for the consult source. The ids below
        // select the service group, FAQ set and robot, and robotFirst is set.
        ConsultSource source = new ConsultSource("sourceUrl", "sourceTitle", "custom information string");

        //客服组
        source.groupId = 264295913;

        //关联的参考文档集id
        source.faqGroupId = 1230010;
        //机器人客服id
        source.robotId = 170049;
        source.robotFirst = true;

        Unicorn.openServiceActivity(context,ResourceHelper.getString(R.string.online_server), source);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A throttled click is still reported to the analytics helper before returning, so every
        // tap is tracked but only allowed taps act.
        if(!ClickThrottle.isClickAllowed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        dismiss();

        switch (v.getId()) {
            case R.id.online_server:
                openOnlineService(mContext);
                break;

            case R.id.btn_tel:
                // The btn_tel button sends an email to whatever text tvServiceEmail shows; the
                // address comes from the view, not from code.
                ChatLauncher.sendEmail(mContext,mDataBinding.tvServiceEmail.getText().toString());
                break;

            case R.id.btn_qq:
                // The btn_qq button dials the number shown in tvServicePhone.
                ChatLauncher.dialPhone(mContext,mDataBinding.tvServicePhone.getText().toString());
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
