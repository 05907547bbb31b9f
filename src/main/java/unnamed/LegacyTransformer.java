package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface LegacyTransformer {

    /**
     * Deprecated; apply returns nothing, so it can act only through target.
     */
    void apply(@NonNull Context context, @NonNull GlideBuilder target);
}
