/*
 * Wraps a Bitmap that is already in memory as a Glide Resource, with no decoding or scaling.
 * decode hands the source to BitmapResource, which returns it unchanged, reports its byte size and
 * leaves it alive on recycle.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

/**
 * An {@link ResourceDecoder} that converts {@link Bitmap Bitmap}s to
 * {@link Resource Resource<Bitmap>}s.
 */
public final class BitmapResourceDecoder implements ResourceDecoder<Bitmap, Bitmap> {
  @Override
  public boolean handles(@NonNull Bitmap source, @NonNull Options options) {
    // Every bitmap source is accepted, whatever the options.
    return true;
  }

  @Override
  public Resource<Bitmap> decode(@NonNull Bitmap source, int width, int height,
      @NonNull Options options) {
    // Width, height and options are ignored, so the bitmap keeps its own dimensions.
    return new BitmapResource(source);
  }

  public static final class BitmapResource implements Resource<Bitmap> {
    public final Bitmap bitmap;

    public BitmapResource(@NonNull Bitmap bitmap) {
      this.bitmap = bitmap;
    }

    @NonNull
    @Override
    public Class<Bitmap> getResourceClass() {
      return Bitmap.class;
    }

    @NonNull
    @Override
    public Bitmap get() {
      return bitmap;
    }

    @Override
    public int getSize() {
      // The reported size comes from the bitmap's own byte count, not from the requested width and
      // height.
      return Util.getBitmapByteSize(bitmap);
    }

    /**
     * Recycling leaves the bitmap untouched, so it stays usable after Glide releases the resource.
     */
    @Override
    public void recycle() {
      // Do nothing.
    }
  }
}
