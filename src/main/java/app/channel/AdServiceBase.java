package app.channel;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Base for the ad service looked up at AD_PATH. init(Context) forwards to initAd.
 */
public abstract class AdServiceBase
        implements IProvider {
    public static final String AD_PATH = "/app/ad";

    public abstract void initAd(Context context);

    /**
     * run is the continuation after the ad. AdServiceImpl calls it at once.
     */
    public abstract void showAd(Activity activity, ViewGroup container, Runnable run);

    @Override
    public void init(Context context) {
        initAd(context);
    }
}
