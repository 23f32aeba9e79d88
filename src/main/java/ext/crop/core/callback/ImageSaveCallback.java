/*
 * Success hands back the File a save wrote to; failures use onError.
 */
package ext.crop.core.callback;

import java.io.File;

public interface ImageSaveCallback extends Callback {
    void onSuccess(File file);
}
