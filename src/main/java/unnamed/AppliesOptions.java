/*
 * Deprecated hook that lets a module adjust Glide's GlideBuilder before Glide is built.
 * Implementers act only by calling setters on the builder passed in.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface AppliesOptions {

    /**
     * Deprecated; applyOptions returns nothing, so it can act only through builder.
     */
    void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);
}
