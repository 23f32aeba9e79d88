/*
 * Receives WeChat SDK results. onCreate builds an IWXAPI and hands it the launching intent, which
 * calls onResp. onResp sorts responses by error code and posts login data or a LoginResult on
 * RxBus. It shows a toast where needed and finishes the activity in every case.
 */
package com.solnero.videoedit.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.solnero.videoedit.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.rxbus.RxBus;
import app.login.LoginResult;
import app.ui.kit.ToastUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The false argument turns off the SDK's signature check.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("TAG", "onResp() called with: baseResp = [" + baseResp.errCode + "]");
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK://成功
                // A successful SendAuth response is posted whole, so subscribers can read the
                // authorization result. Any other success is treated as a completed share and only
                // shows a toast.
                if(baseResp instanceof SendAuth.Resp) {
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    RxBus.getDefault().post(resp);
                } else {
                    ToastUtils.showWarningToast(R.string.share_complete);//分享成功回调
                }
                break;
            // Cancel posts the error code as a LoginResult with no message shown.
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                RxBus.getDefault().post(new LoginResult(baseResp.errCode));
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                ToastUtils.showWarningText(getString(R.string.tip_wx_auth_fail));
                RxBus.getDefault().post(new LoginResult(baseResp.errCode));
                break;
            // Every other code posts its LoginResult and shows a login-failure message.
            default:
                RxBus.getDefault().post(new LoginResult(baseResp.errCode));
                ToastUtils.showWarningText(getString(R.string.tip_wx_login_fail));
                break;
        }
        // Runs after every branch, so the activity never stays open after a response.
        finish();
    }
}
