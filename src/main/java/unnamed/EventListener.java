/*
 * Receives a named event with JSON parameters that may be null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface EventListener {
    void onEventV3(@NonNull String eventName, @Nullable JSONObject params);
}
