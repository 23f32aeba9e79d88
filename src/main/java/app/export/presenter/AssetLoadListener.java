/*
 * Receives asset-loading callbacks from the player's prepareConcatAssets and mirrors them into the
 * presenter. Progress updates the loading dialog's message. Completion always dismisses that
 * dialog; on success with a valid layout it starts the preview and gives the first layer to the
 * presenter.
 */
package app.export.presenter;

import android.util.Log;

import com.lansosdk.box.LSOLayer;
import com.lansosdk.box.OnAddAssetProgressListener;
import com.lansosdk.videoeditor.R;

import app.media.util.ResourceStrings;

import java.util.List;

public class AssetLoadListener implements OnAddAssetProgressListener {
    public final ExportPresenter presenter;

    public AssetLoadListener(ExportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAddAssetProgress(int percent, int numberIndex, int totalNumber) {
        Log.d(ExportPresenter.TAG, "onAddAssetProgress() called with: percent = [" + percent + "], numberIndex = ["
                + numberIndex + "], totalNumber = [" + totalNumber + "]");
        // Math.max keeps a report of 0 showing as "1", matching the initial message set in
        // startPreparing.
        presenter.loadingDialog
                .setMessage(ResourceStrings.formatString(R.string.sdk_loading_progress, new Object[]{String.valueOf(Math.max(1, percent))}));
    }

    @Override
    public void onAddAssetCompleted(List<LSOLayer> layers, boolean success) {
        Log.d(ExportPresenter.TAG, "onAddAssetCompleted() called with: layers = [" + layers + "], success = [" + success + "]");
        // The dialog closes even on failure. A failed load then does nothing further.
        presenter.loadingDialog.dismiss();
        if (success && presenter.player.isLayoutValid()) {
            presenter.player.startPreview(true);
            // A successful load is assumed to return at least one layer.
            presenter.layer = layers.get(0);
            presenter.onLayerChanged(presenter.layer);
            Log.d(ExportPresenter.TAG, "onAddAssetCompleted() called with: layers = [" + presenter.player.getCompWidth() + "], success = [" + presenter.player.getCompHeight()+ "]");

        }
    }
}
