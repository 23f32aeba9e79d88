// Stand-in for Sensors Analytics' auto-track hooks (com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper),
// the calls its Gradle plugin leaves in the code: clicks and page views are tracked through SensorsDataAPI;
// loadUrl2 loads the page.
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
        click(view, null);
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        click(null, dialog.getClass().getName() + ":" + which);
    }

    public static void trackRadioGroup(RadioGroup group, int checkedId) {
        click(group, String.valueOf(checkedId));
    }

    public static void trackListView(AdapterView<?> parent, View view, int position) {
        click(parent, String.valueOf(position));
    }

    public static void trackTabLayoutSelected(Object listener, Object tab) {
        click(null, String.valueOf(tab));
    }

    public static void loadUrl2(View webView, String url) {
        if (webView instanceof WebView) ((WebView) webView).loadUrl(url);
    }

    public static void trackFragmentResume(Object fragment) {
        try {
            SensorsDataAPI.sharedInstance().track("$AppViewScreen",
                    new JSONObject().put("$screen_name", fragment.getClass().getName()));
        } catch (JSONException ignored) {
        }
    }

    /**
     * These fragment hooks do nothing here, unlike the SDK, which tracks fragment page views
     * through them; only trackFragmentResume records $AppViewScreen.
     */
    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle bundle) {
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    /**
     * Adds only element type, id and content; the SDK also adds page properties such as
     * $screen_name.
     */
    private static void click(View view, String content) {
        try {
            JSONObject properties = new JSONObject();
            if (view != null) {
                properties.put("$element_type", view.getClass().getSimpleName());
                if (view.getId() != View.NO_ID) properties.put("$element_id", view.getId());
            }
            if (content != null) properties.put("$element_content", content);
            SensorsDataAPI.sharedInstance().track("$AppClick", properties);
        } catch (JSONException ignored) {
        }
    }
}
