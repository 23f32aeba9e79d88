package app.callback;

import c.b.g0;

/**
 * Reports an outcome as a string array, one call on success or one on failure.
 */
public interface ResultCallback {
    void onSuccess(@g0 String[] result);

    void onFailure(@g0 String[] fail);
}
