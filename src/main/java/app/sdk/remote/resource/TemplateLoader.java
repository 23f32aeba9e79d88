/*
 * Fetches the template list for one sort on a new background thread, parses it with
 * TemplateParser, and posts the outcome back to the main thread through a Handler on the main
 * looper. Each loadTemplates call resets the shared volatile cancelled flag, and the main thread
 * checks it just before invoking the callback, so cancel() suppresses any result still in flight.
 * buildDownloadUrl stands apart and maps a url to a zip path in the download directory.
 */
package app.sdk.remote.resource;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alvaza.base.http.MD5;
import com.dordavia.ae.model.AETemplateInfo;
import com.solnero.videoedit.utils.RdHttpUtils;

import app.home2.TemplateParser;
import app.util3.FileUtils2;

import java.io.File;
import java.util.List;

/**
 * Loads the templates of one sort from the template url off the main thread, and names the local
 * zip of a template url.
 */
public class TemplateLoader {
    /**
     * Receiver of load results; this loader only calls onTemplatesLoaded and onFailed.
     */
    public interface TemplateCallback<T> {
        void onTemplatesLoaded(String sort, List<T> list);

        void onFailed();

        @Deprecated
        void onLoaded(List<T> list);
    }

    private final Context context;
    private final TemplateCallback<AETemplateInfo> callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written by cancel() or loadTemplates and read inside the runnable posted to the main thread.
     */
    private volatile boolean cancelled;

    public TemplateLoader(Context context, TemplateCallback<AETemplateInfo> callback) {
        this.context = context;
        this.callback = callback;
    }

    public void loadTemplates(final String url, final String sortId) {
        cancelled = false;
        new Thread(() -> {
            List<AETemplateInfo> list = null;
            try {
                String query = "type=mvae2&os=android&category=" + sortId;
                // The query goes after "?" or, when the url already has a query, after "&":
                // "…/list" becomes "…/list?type=mvae2&os=android&category=7", and "…/list?a=1"
                // becomes "…/list?a=1&type=mvae2&os=android&category=7". Any exception from the
                // request or the parse leaves list null.
                list = TemplateParser.parseTemplateList(RdHttpUtils.getRequest(url + (url.contains("?") ? "&" : "?") + query));
            } catch (Exception e) {
                e.printStackTrace();
            }
            final List<AETemplateInfo> result = list;
            handler.post(() -> {
                if (cancelled) {
                    return;
                }
                // Both a null list (failed request or parse) and an empty list end in onFailed.
                if (result != null && !result.isEmpty()) {
                    callback.onTemplatesLoaded(sortId, result);
                } else {
                    callback.onFailed();
                }
            });
        }).start();
    }

    /** The local zip path a template url downloads to. */
    public String buildDownloadUrl(String url) {
        // The zip is named after the MD5 of the url, so the same url always maps to the same file.
        return new File(FileUtils2.getDownloadDir(), MD5.getMD5(url) + ".zip").getAbsolutePath();
    }

    public void cancel() {
        cancelled = true;
    }
}
