/*
 * No-op ad service: initAd does nothing, and showAd shows nothing and runs the completion callback
 * immediately on the caller's thread.
 */
package app.channel;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class AdServiceImpl extends AdServiceBase {
    @Override
    public void initAd(Context context) {

    }

    @Override
    public void showAd(Activity activity, ViewGroup container, Runnable completed) {
        completed.run();
    }
}
