/*
 * Success hands back only the Uri of the cropped output.
 */
package ext.crop.core.callback;

import android.net.Uri;

public interface CropUriCallback extends Callback {
    void onSuccess(Uri outputUri);
}
