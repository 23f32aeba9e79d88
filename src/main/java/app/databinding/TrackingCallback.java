/*
 * Callback contract for analytics events, the user id and user attributes.
 */
package app.databinding;

import android.os.Bundle;

import java.util.Map;

public interface TrackingCallback {
    void onEvent(String eventName, Bundle params);

    void onUserId(String id);

    void onAttributes(Map<String,Object> attributes);
}
