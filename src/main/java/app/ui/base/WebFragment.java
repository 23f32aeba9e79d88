/*
 * Shows a routed web page with a title bar and file upload support. parseArguments reads the title
 * and URL, and initView2 sizes the WebView to the space below the top bar, configures it, installs
 * the clients and loads the URL. When the page asks for a file, the chrome client stores the
 * page's callback and launches a system content picker with request code 1. onActivityResult
 * answers that callback with the chosen URI or null, then clears both callback fields. The
 * loadFailed flag records which callback form is waiting, a single URI or an array.
 */
package app.ui.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dordavia.R;

import app.util4.ActivityKeyboardWorkaround;
import app.ui.kit.WindowUtils;
import app.ui.text.titlebar.TitleBarBuilder;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/fragment/web", extras = 100)
public class WebFragment extends BaseFragment {
    public WebView webView;

    public String title;

    public String url;

    /**
     * Pending single-URI callback from the openFileChooser overloads; answered and cleared in
     * onActivityResult.
     */
    public ValueCallback<Uri> filePathCallback;

    /**
     * Pending array callback from onShowFileChooser; answered and cleared the same way.
     */
    public ValueCallback<Uri[]> filePathCallbacks;

    /**
     * True when the pending chooser came through an openFileChooser overload and false when it
     * came through onShowFileChooser; onActivityResult uses it only to pick which callback to
     * answer.
     */
    public boolean loadFailed;

    /**
     * 初始化布局id
     *
     * @return 布局id
     */
    @Override
    public int getContentLayoutId() {
        return com.solnero.videoedit.R.layout.fragment_common_web;
    }

    @Override
    public void parseArguments(@NonNull Bundle bundle) {
        super.parseArguments(bundle);
        title = bundle.getString("web_title");
        // Missing arguments leave title or url null.
        url = bundle.getString("web_url");
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        webView = (WebView) findViewById(com.solnero.videoedit.R.id.web);
        View webParent = findViewById(com.solnero.videoedit.R.id.web_parent);
        // Posted to run 100 ms later. It forces the WebView height to screen height minus top bar
        // minus status bar, for example 1920 - 144 - 72 = 1704 px.
        webView.postDelayed(() -> {
            int mTopBarHeight = getResources().getDimensionPixelOffset(com.solnero.videoedit.R.dimen.top_bar_height);
            //(计算内容区域高度,内容区域高度=应用可用屏幕高度-topBar高度-状态栏高度)
            int height = WindowUtils.screenHeight - mTopBarHeight - WindowUtils.statusBarHeight;
            ViewGroup.LayoutParams linearParams = webView.getLayoutParams();
            Log.d("devlog", "initView() called with: savedInstanceState = [" + webParent.getMeasuredHeight() + "] scrren:" + WindowUtils.screenHeight + "   height" + height + "  mWebView:" + webView.getMeasuredHeight());
            linearParams.height = height; // 高度
            webView.setLayoutParams(linearParams);
        }, 100);
        ActivityKeyboardWorkaround.assistActivity(hostActivity);
        WebSettings settings = webView.getSettings();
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
        // Cached resources are used whenever present, even if expired, and the network is used
        // only otherwise, so a revisited page can show stale content.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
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
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showEmpty();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showError();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // The error state carries WebView's own error code and description.
                showErrorState(errorCode, description);
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
                builder.setMessage(com.solnero.videoedit.R.string.notification_error_ssl_cert_invalid);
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
                // analytics; returning true stops WebView from handling it again.
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }
        });

        //声明WebChromeClient,启动文件上传
        webView.setWebChromeClient(new WebChromeClient() {

            // Not marked as overrides; all three overloads behave the same, ignore the accept type
            // and capture hints, and select the single-URI reply path.
            public void openFileChooser(ValueCallback<Uri> filePathCallback) {
                loadFailed = true;
                WebFragment.this.filePathCallback = filePathCallback;
                WebFragment.this.openFileChooser();
            }

            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
                loadFailed = true;
                WebFragment.this.filePathCallback = filePathCallback;
                WebFragment.this.openFileChooser();
            }

            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                loadFailed = true;
                WebFragment.this.filePathCallback = filePathCallback;
                WebFragment.this.openFileChooser();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallbacks, FileChooserParams fileChooserParams) {
                // Returning true commits this fragment to answering filePathCallbacks, which
                // onActivityResult does even when the picker is cancelled, with null. The accept
                // types in fileChooserParams are not applied; the picker always allows any type.
                loadFailed = false;
                WebFragment.this.filePathCallbacks = filePathCallbacks;
                WebFragment.this.openFileChooser();
                return true;
            }
        });
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
    }

    @Override
    public TitleBarBuilder createTitleConfig() {
        // Title bar shows the launcher icon and the title argument, which may be null.
        return TitleBarBuilder.newBuilder()
                .icon(R.mipmap.ic_launcher)
                .title(title)
                .build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // WebView pause and resume follow the fragment's lifecycle.
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    private void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is allowed; CATEGORY_OPENABLE limits the choices to URIs that can be
        // opened as streams.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 1 is the value onActivityResult matches.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A URI is delivered only for request 1 with data present. A cancelled picker, missing
        // data or any other request code answers the waiting callback with null.
        if (intent != null && intent.getData() != null && requestCode == 1) {
            Uri result = intent.getData();
            if (result == null) {
                return;
            }
            Uri[] filePathCallbackUris = {result};
            // For example, a file picked after onShowFileChooser leaves loadFailed false, so
            // filePathCallbacks receives a one-element array.
            if (loadFailed) {
                if (filePathCallback != null)
                    filePathCallback.onReceiveValue(result);
            } else {
                if (this.filePathCallbacks != null)
                    filePathCallbacks.onReceiveValue(filePathCallbackUris);
            }
        } else {
            if (loadFailed) {
                if (filePathCallback != null)
                    filePathCallback.onReceiveValue(null);
            } else {
                if (this.filePathCallbacks != null)
                    filePathCallbacks.onReceiveValue(null);
            }
        }
        // Both fields are cleared on every result, so a callback is answered at most once, and a
        // later result for another request finds nothing to answer.
        filePathCallback = null;
        filePathCallbacks = null;
    }
}
