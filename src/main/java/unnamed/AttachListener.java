package unnamed;

import androidx.annotation.NonNull;

/**
 * Paired callbacks; both always receive a non-null AdEventData.
 */
public interface AttachListener {

    void onAttached(@NonNull AdEventData data);

    void onDetached(@NonNull AdEventData data);
}
