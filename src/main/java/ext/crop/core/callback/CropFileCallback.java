/*
 * Success reports the cropped bitmap, its source Uri and a file path.
 */
package ext.crop.core.callback;

import android.graphics.Bitmap;
import android.net.Uri;

public interface CropFileCallback extends Callback {
    void onSuccess(Bitmap cropped, Uri sourceUri, String filePath);
}
