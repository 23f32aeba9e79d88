/*
 * Swaps in the application context when needed, then initializes six static helpers in a fixed
 * order.
 */
package app.ui.kit;

import android.app.Application;
import android.content.Context;

public class AppInitializer
{
    public static void init(Context context)
    {
        // 将 context 转为 Application
        if (!(context instanceof Application))
        {
            // DisplayHelper and ResourceHelper keep the context they receive in static fields,
            // hence the swap.
            context = context.getApplicationContext();
        }
        DisplayHelper.init(context);
        ResourceHelper.setContext(context);
        NetworkUtils.init(context);
        WindowUtils.initScreenSize(context);

        CacheStore.init(context);
        ToastUtils.init(context);
    }

}
