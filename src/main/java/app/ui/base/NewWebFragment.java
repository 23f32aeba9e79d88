/*
 * Hosts a routed in-app browser page. parseArguments reads the title and URL from the fragment
 * arguments. initView2 then configures the bound WebView, attaches the chrome and view clients,
 * and loads the URL. The view client drives the shared loadError flag and the progress bar, and
 * when a page finishes it chooses between showing the content and the error state; subclasses hook
 * successful loads through onPageReady. The fragment is exposed to page scripts so the page can
 * call toGif, and activity results are handed to a separate result handler together with the host
 * activity.
 */
package app.ui.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import androidx.annotation.NonNull;

import com.solnero.videoedit.R;
import com.solnero.videoedit.platform.rdsdk.ActivityResultHandler;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.ui.binding.WebPageBinding;
import app.util3.JumpRouter;
import app.ui.kit.NetworkUtils;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/fragment/newweb")
public class NewWebFragment extends BaseBindingFragment<WebPageBinding> {

    public String title;

    public String url;

    /**
     * Set by onReceivedError and cleared at each onPageStarted, so it reflects only errors
     * reported for the load in progress; onPageFinished reads it to decide between content and
     * error state.
     */
    public boolean loadError;

    /**
     * Receives every activity result through onActivityResult; this fragment does not inspect
     * request codes itself.
     */
    public ActivityResultHandler resultHandler = new ActivityResultHandler();

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_new_common_web;
    }

    @Override
    public void parseArguments(@NonNull Bundle bundle) {
        super.parseArguments(bundle);
        // Missing keys leave title or url null; getPageName then returns null, and initView2 skips
        // loading when url is null or empty.
        title = bundle.getString("web_title");
        url = bundle.getString("web_url");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        resultHandler.onActivityResult(requestCode, resultCode, data, hostActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded so the WebView pauses and resumes along with the fragment's lifecycle.
        binding.webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.webView.onPause();
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        WebSettings settings = binding.webView.getSettings();
        //支持缩放，默认为true。是下面那个的前提。
        settings.setSupportZoom(false);
        //启用javascript
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否使用内置的缩放机制，若为false，则该 WebView 不可缩放
        settings.setBuiltInZoomControls(false);
        //是否开启 HTML5的数据库存储 API 功能
        settings.setDatabaseEnabled(true);
        //是否开启 HTML5 的 DOM 存储 API 功能
        settings.setDomStorageEnabled(true);
        //默认清除缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //启用 AppCache
        settings.setAppCacheEnabled(true);
        //启用 HTML5 的文件 API 功能
        settings.setAllowFileAccess(true);
        //使用预览宽度
        settings.setUseWideViewPort(true);
        //默认加载完 WebView
        settings.setLoadWithOverviewMode(true);
        //自适应
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Progress arrives as 0 to 100 and feeds the bar directly; the bar is made visible on page
        // start and hidden only after a successful finish.
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                binding.progressBar.setProgress(newProgress);
            }
        });
        // Registers this fragment under the name "android", so page script can call
        // window.android.toGif(); only methods annotated with JavascriptInterface are reachable
        // from the page.
        binding.webView.addJavascriptInterface(this, "android");
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Success needs both an available network and no error since the last page start;
                // otherwise the error state is shown with code 1001 and an empty description, and
                // the progress bar stays visible.
                if (NetworkUtils.isNetworkAvailable() && !loadError) {
                    showEmpty();
                    binding.progressBar.setVisibility(View.GONE);
                    // Reached only on the success path, after the content view is shown and the
                    // bar hidden.
                    onPageReady();
                } else {
                    showErrorState(1001, "");
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadError = false;
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // The error state is shown first, then loadError is set, so a later onPageFinished
                // for the same load takes the error branch instead of showing content.
                showErrorState(errorCode, description);
                loadError = true;
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
                builder.setMessage(R.string.itn_notification_error_ssl_cert_invalid);
                builder.setPositiveButton("continue", (dialog, which) -> {
                    handler.cancel();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });

                builder.setNegativeButton("cancel", (dialog, which) -> {
                    handler.cancel();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });
                builder.create().show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every URL passed to this overload is loaded in the same WebView and reported to
                // the analytics helper; returning true stops WebView from handling it a second
                // time.
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }
        });
        // Without a URL argument nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            binding.webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(binding.webView, url);
        }
    }

    @Override
    public String getPageName() {
        return title;
    }

    @JavascriptInterface
    public void toGif() {
        // Called by page script on a WebView background thread rather than the main thread; it
        // passes feature id 33 and the host activity to the router.
        JumpRouter.openFeatureChecked(33, hostActivity);
    }

    /**
     * Empty hook for subclasses, run only after a page finishes loading successfully.
     */
    public void onPageReady() {
    }
}
