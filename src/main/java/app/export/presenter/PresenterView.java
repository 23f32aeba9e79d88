/*
 * Defines what the presenter needs from the UI. The view supplies the Activity used for dialogs
 * and the player. It receives export results with elapsed milliseconds, the playing state, toasts,
 * progress text resources and requests to finish.
 */
package app.export.presenter;

import android.app.Activity;

import com.solnero.lansongfunc.ls.func.ExportResult;
import com.lansosdk.videoeditor.NewLSOEditPlayer;

public interface PresenterView {

    Activity getActivity();

    void onExportResult(String result, ExportResult status, long time);

    void onFinish();

    void setExportProgress(int resId);

    void showToast(String msg);

    void setPlaying(boolean playing);

    NewLSOEditPlayer getPlayer();

}
