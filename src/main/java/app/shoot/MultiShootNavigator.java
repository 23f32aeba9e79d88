/*
 * Process-wide singleton that holds one IExportCallBack and passes export requests to it. It also
 * ends a shooting Activity, returning the saved video path as the result. An export started before
 * setExportCallBack is dropped without notice.
 */
package app.shoot;

import android.app.Activity;
import android.content.Intent;

import com.dordavia.callback.IExportCallBack;
import com.rd.IExport;

/**
 * 多段拍摄保存与导出入口；导出交给登记的 IExportCallBack
 */
public class MultiShootNavigator {

    /**
     * Created eagerly when the class loads.
     */
    private static final MultiShootNavigator INSTANCE = new MultiShootNavigator();
    private IExportCallBack exportCallBack;

    public static MultiShootNavigator getInstance() {
        return INSTANCE;
    }

    public IExportCallBack getExportCallBack() {
        return exportCallBack;
    }

    public void setExportCallBack(IExportCallBack exportCallBack) {
        this.exportCallBack = exportCallBack;
    }

    public void startExport(IExport export) {
        if (exportCallBack != null) {
            exportCallBack.onExport(export);
        }
    }

    public void onVideoSaved(Activity activity, String path) {
        // The caller reads the path back from the "intent_key_video_path" extra of the RESULT_OK
        // intent.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("intent_key_video_path", path));
        activity.finish();
    }
}
