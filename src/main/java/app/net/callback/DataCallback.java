/*
 * Specializes BaseCallback for responses wrapped in Data<T>; its onEnd adds nothing to the
 * superclass.
 */
package app.net.callback;

import com.solnero.videoedit.common.data.Data;

public class DataCallback<T> extends BaseCallback<T, Data<T>> {

  @Override public void onEnd(int code, String message) {
    super.onEnd(code, message);
  }
}
