/*
 * Account-deletion screen that loads an HTML page from the API server into a WebView with
 * JavaScript on, and exposes itself to that page under the name "android". The WebViewClient
 * switches the fragment's loading, error and empty states as the page starts, fails and finishes.
 * The loadFailed flag carries a failure from onReceivedError to onPageFinished. When the page
 * calls fdUserAccountLoginOut, the work is posted to the handler, which opens the customer-service
 * chat and leaves the fragment. Back presses step through the WebView's history before leaving the
 * screen.
 */
package app.settings.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnero.videoedit.R;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.net.ApiClient;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.LoginOutFragmentBinding;
import app.ui.kit.NetworkUtils;
import app.ui.kit.ResourceHelper;

/**
 * 注销账号页面
 */
@Route(path = "/fragment/logoutZhuxiao")
public class LogoutAccountFragment extends BaseBindingFragment<LoginOutFragmentBinding> {

    /**
     * Made with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment. JavaScript-interface calls arrive on a WebView background thread, so UI work
     * is posted through this handler.
     */
    public Handler handler = new Handler();
    /**
     * Set by onReceivedError and cleared by onPageStarted. onPageFinished reads it to choose
     * between the empty state and the error state, because onPageFinished also fires after a
     * failed load.
     */
    public boolean loadFailed;

    @Override
    public String getPageName() {
        return getString(R.string.v280_page_delete_account);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_loginout;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        WebSettings s = binding.webView.getSettings();

        s.setSupportZoom(false);
        s.setJavaScriptEnabled(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setBuiltInZoomControls(false);
        // 使用localStorage则必须打开
        s.setDatabaseEnabled(true);
        s.setDomStorageEnabled(true);
        // With no HTTP cache, each visit fetches the page from the server again.
        s.setCacheMode(WebSettings.LOAD_NO_CACHE);
        s.setAppCacheEnabled(true);
        s.setAllowFileAccess(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Example: the device is online but onReceivedError fired with some code, so
                // loadFailed is true and the error state is shown again with the fixed code 1001
                // instead of the empty state. Being offline gives the same result.
                if (NetworkUtils.isNetworkAvailable() && !loadFailed) {
                    showEmpty();
                } else {
                    showErrorState(1001, "");
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Reset at each start so that a failure in an earlier load does not mark this one
                // as failed.
                loadFailed = false;
                showError();
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showErrorState(errorCode, description);
                loadFailed = true;
            }

            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler,
                                           SslError sslError) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                builder.setPositiveButton("continue", (dialog, which) -> {
                    sslErrorHandler.cancel();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });
                builder.setNegativeButton("cancel", (dialog, which) -> {
                    sslErrorHandler.cancel();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means the app has handled the navigation itself, so the link
                // stays in this WebView rather than going to another app.
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }
        });
        // Only public methods annotated @JavascriptInterface, here fdUserAccountLoginOut, can be
        // called by page scripts through this name.
        binding.webView.addJavascriptInterface(this, "android");
        // The page comes from the app's server, as the other pages do (ApiClient).
        String url = ApiClient.API_URL + "/files/account_login_out.html";
        binding.webView.loadUrl(url);
        // Mirrors the load above for tracking.
        SensorsDataAutoTrackHelper.loadUrl2(binding.webView, url);
    }

    @JavascriptInterface
    public void fdUserAccountLoginOut() {
        handler.post(() -> {
            openCustomerService(hostActivity);
            // The chat screen is started before this fragment leaves, so the user lands in the
            // chat.
            goBack();
        });
    }

    /**
     * Opens the customer-service chat screen titled with the online_server string, using a consult
     * source with fixed group ids and robotFirst set.
     */
    private void openCustomerService(Context context) {
        ConsultSource source = new ConsultSource("sourceUrl", "sourceTitle", "custom information string");
        source.groupId = 1049844;   //坐席分组
        source.faqGroupId = 1230010;//机器人组
        source.robotFirst = true;
        //启动聊天界面
        Unicorn.openServiceActivity(context, ResourceHelper.getString(R.string.online_server), source);
    }

    @Override
    public boolean onBackPressed() {
        // While the WebView has history, back moves one page within it and the press is consumed.
        // Only at the first page does the base fragment handle back.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return super.onBackPressed();
    }

}
