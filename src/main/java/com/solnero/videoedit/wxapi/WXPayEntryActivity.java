/*
 * Receives WeChat payment results: onCreate and onNewIntent pass their intent to an IWXAPI, which
 * calls onResp. Only pay responses are turned into events. Each becomes a PayEvent on RxBus with
 * channel "wx" and the extData sent with the order. Success is true only for ERR_OK. The activity
 * finishes after every response, pay or not.
 */
package com.solnero.videoedit.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.solnero.videoedit.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.rxbus.RxBus;
import app.pay.PayEvent;
import app.ui.kit.ToastUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;
    public static final String TAG = "WXPayEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when an existing instance receives a new result.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // app发送消息给微信，处理返回消息的回调
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Responses that are not a PayResp carry an empty extData.
            String extData = resp instanceof PayResp ? ((PayResp) resp).extData : "";
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK://支付成功
                    RxBus.getDefault().post(new PayEvent(extData).withChannel("wx").withSuccess(true));
                    break;
                // Cancel and all other failures show the same message and post the same failed
                // event; only the order of toast and post differs.
                case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消支付
                    ToastUtils.showWarningToast(R.string.v120_pay_cancel);
                    RxBus.getDefault().post(new PayEvent(extData).withChannel("wx").withSuccess(false));
                    break;
                default://支付失败
                    RxBus.getDefault().post(new PayEvent(extData).withChannel("wx").withSuccess(false));
                    ToastUtils.showWarningToast(R.string.v120_pay_cancel);
                    break;
            }
        }
        finish();
    }

    @Override
    public void onReq(BaseReq req) {

    }
}
