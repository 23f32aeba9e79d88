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
    public void onAddAssetProgress(int i, int i1, int i2) {
        Log.d(ExportPresenter.TAG, "onAddAssetProgress() called with: percent = [" + i + "], numberIndex = ["
                + i1 + "], totalNumber = [" + i2 + "]");
        // Floored at 1, so the count never drops below the "1" shown by startPreparing.
        presenter.loadingDialog
                .setMessage(ResourceStrings.formatString(R.string.sdk_loading_progress, new Object[]{String.valueOf(Math.max(1, i))}));
    }

    @Override
    public void onAddAssetCompleted(List<LSOLayer> list, boolean b) {
        Log.d(ExportPresenter.TAG, "onAddAssetCompleted() called with: layers = [" + list + "], success = [" + b + "]");
        // Dismissed whether or not loading succeeded.
        presenter.loadingDialog.dismiss();
        // Without success and a valid layout, nothing starts, layer stays unset and no error is
        // reported.
        if (b && presenter.player.isLayoutValid()) {
            presenter.player.startPreview(true);
            // Takes the first layer only, so a successful load must return a non-empty list.
            presenter.layer = list.get(0);
            presenter.onLayerChanged(presenter.layer);
            Log.d(ExportPresenter.TAG, "onAddAssetCompleted() called with: layers = [" + presenter.player.getCompWidth() + "], success = [" + presenter.player.getCompHeight()+ "]");

        }
    }
}
