package ext.crop.core.callback;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;

/**
 * The cropped bitmap, with the source it was loaded from or the frame it was cut with.
 */
public interface BitmapCropCallback extends Callback {
    void onSuccess(Bitmap cropped, Uri sourceUri);

    void onSuccess(Bitmap cropped, RectF cropRect);
}
