/*
 * Gives a Glide target fixed dimensions set at construction. getSize reports them to the callback
 * at once and throws if Glide's dimension check rejects them; subclasses handle the loaded
 * resource.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

@Deprecated
public abstract class SizedTarget<Z> extends BaseTarget<Z> {
    public final int width;
    public final int height;

    /**
     * Used when the dimensions are meant to come from elsewhere.
     */
    public SizedTarget() {
        // Both dimensions are Integer.MIN_VALUE, so getSize throws unless
        // Util.isValidDimensions accepts that value.
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public SizedTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void getSize(@NonNull SizeReadyCallback cb) {
        // The callback is called synchronously, at most once per getSize call.
        if (Util.isValidDimensions(this.width, this.height)) {
            cb.onSizeReady(this.width, this.height);
        } else {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + this.width + " and height: " + this.height + ", either provide dimensions in the constructor or call override()");
        }
    }

    /**
     * Nothing needs removing, since getSize never stores a callback.
     */
    @Override
    public void removeCallback(@NonNull SizeReadyCallback cb) {
    }
}
