/*
 * Builds Intents that open BetterBaseActivity with MediaPickerFragment named under
 * KEY_FRAGMENT_NAME and the picker MediaOptions under options. startWithOptions and its fragment
 * variant pass the caller's options and use options.getType() as the request code. The function
 * launchers all go through buildIntent, which adds a single-item picker, the FuncDes and an extra
 * Bundle, and then start it with request code 1. Each overload without a Bundle passes null, which
 * buildIntent replaces with an empty Bundle.
 */
package app.media.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.media.picker.MediaPickerFragment;
import com.solnero.lansongfunc.common.base.BetterBaseActivity;
import com.solnero.lansongfunc.ls.func.FuncDes;
import com.solnero.lansongfunc.media.MediaOptions;

public class EditorLauncher {

    /**
     * Using options.getType() as the request code lets the caller's onActivityResult match the
     * result to the picker type.
     */
    public static void startWithOptions(Activity activity, MediaOptions options) {
        Intent intent = new Intent(activity, BetterBaseActivity.class);
        intent.putExtra("options", options);
        intent.putExtra("KEY_FRAGMENT_NAME", MediaPickerFragment.class.getName());
        activity.startActivityForResult(intent, options.getType());
    }

    public static void startWithOptionsFromFragment(Fragment fragment, MediaOptions options) {
        Intent intent = new Intent(fragment.getContext(), BetterBaseActivity.class);
        intent.putExtra("options", options);
        intent.putExtra("KEY_FRAGMENT_NAME", MediaPickerFragment.class.getName());
        fragment.startActivityForResult(intent, options.getType());
    }

    public static Intent buildIntent(Activity activity, FuncDes func, Bundle extra) {
        // Every function launch opens the picker with options of type 100, limited to exactly one
        // item.
        MediaOptions options = MediaOptions.forType(100).setMinCount(1).setMaxCount(1);
        Intent intent = new Intent(activity, BetterBaseActivity.class);
        intent.putExtra("options", options);
        intent.putExtra("KEY_FRAGMENT_NAME", MediaPickerFragment.class.getName());

        // A null extra becomes a new Bundle. A Bundle from the caller is changed in place: it
        // gains sdk_where set to the launching activity's fully qualified class name.
        if(extra == null){
            extra = new Bundle();
        }
        extra.putString("sdk_where", activity.getClass().getName());
        intent.putExtra("extra", extra);
        intent.putExtra("funcDes", func);
        return intent;
    }

    public static void startCrop(Activity activity) {
        startCrop(activity, null);
    }

    public static void startCrop(Activity activity, Bundle extra) {
        activity.startActivityForResult(buildIntent(activity, FuncDes.CROP, extra), 1);
    }

    public static void startExtractAudio(Activity activity) {
        startExtractAudio(activity, null);
    }

    public static void startExtractAudio(Activity activity, Bundle extra) {
        activity.startActivityForResult(buildIntent(activity, FuncDes.EXTRA_AUDIO, extra), 1);
    }

    public static void startFunc(Activity activity, FuncDes func) {
        startFunc(activity, func, null);
    }

    public static void startFunc(Activity activity, FuncDes func, Bundle extra) {
        // Every launch through buildIntent shares request code 1, so the request code alone cannot
        // tell which function produced a result.
        activity.startActivityForResult(buildIntent(activity, func, extra), 1);
    }

    public static void startIntercept(Activity activity) {
        startIntercept(activity, null);
    }

    public static void startIntercept(Activity activity, Bundle extra) {
        activity.startActivityForResult(buildIntent(activity, FuncDes.INTERCEPT, extra), 1);
    }

    public static void startCompress(Activity activity) {
        startCompress(activity, null);
    }

    public static void startCompress(Activity activity, Bundle extra) {
        activity.startActivityForResult(buildIntent(activity, FuncDes.COMPRESS, extra), 1);
    }

    public static void startCanvas(Activity activity) {
        startCanvas(activity, (Bundle)null);
    }

    public static void startCanvas(Activity activity, Bundle extra) {
        activity.startActivityForResult(buildIntent(activity, FuncDes.CANVAS, extra), 1);
    }
}
