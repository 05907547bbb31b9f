package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

@Deprecated
public interface LegacyTransformer {

    /**
     * Deprecated; apply returns nothing, so it can act only through target.
     */
    void apply(@NonNull Context context, @NonNull ResourceTarget target);
}
