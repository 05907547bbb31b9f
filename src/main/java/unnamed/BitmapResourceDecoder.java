package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * An {@link ResourceDecoder} that converts {@link Bitmap Bitmap}s to
 * {@link ImageRequest ImageRequest<Bitmap>}s.
 */
public final class BitmapResourceDecoder implements ResourceDecoder<Bitmap, Bitmap> {
  @Override
  public boolean handles(@NonNull Bitmap source, @NonNull LoadOptions options) {
    // Accepts every bitmap; decode never rejects its input.
    return true;
  }

  @Override
  public ImageRequest<Bitmap> decode(@NonNull Bitmap source, int width, int height,
      @NonNull LoadOptions options) {
    // Width, height and options are ignored, and the source bitmap is wrapped unchanged.
    return new BitmapResource(source);
  }

  public static final class BitmapResource implements ImageRequest<Bitmap> {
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
      return CollectionUtils.getBitmapByteSize(bitmap);
    }

    /**
     * The bitmap is neither recycled nor released here, so its owner must free it.
     */
    @Override
    public void recycle() {
      // Do nothing.
    }
  }
}
