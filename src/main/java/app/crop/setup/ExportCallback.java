/*
 * Handed to onFuncExport to report readiness and the chosen LSOExportType.
 */
package app.crop.setup;

import com.lansosdk.box.LSOExportType;

public interface ExportCallback {

    void onPrepared();

    void onExportTypeChosen(LSOExportType exportType);

}
