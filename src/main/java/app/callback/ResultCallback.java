/*
 * Callback with two outcomes: a non-null success result array or a non-null failure array.
 */
package app.callback;

import androidx.annotation.NonNull;

public interface ResultCallback {
    void onSuccess(@NonNull String[] result);

    void onFailure(@NonNull String[] fail);
}
