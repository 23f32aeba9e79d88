package editor.sdk;

import android.content.Context;

/**
 * Set up before the music lists load: keeps the application context for them.
 */
public class SdkConfig {
    private static final SdkConfig instance = new SdkConfig();
    private Context context;

    public static SdkConfig getInstance() {
        return instance;
    }

    public void init(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
        }
    }
}
