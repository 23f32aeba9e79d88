package app.util3;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * The application context, set by App at start.
 */
public class AppContext {
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static void init(Context context) {
        AppContext.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
