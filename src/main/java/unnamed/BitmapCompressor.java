/*
 * Glide transcoder that turns a decoded Bitmap resource into encoded image bytes. It uses JPEG at
 * quality 100 by default, or the format and quality given.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Bitmap 压缩器
 */
public class BitmapCompressor implements ResourceTranscoder<Bitmap, byte[]> {

    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapCompressor() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapCompressor(@NonNull Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap bitmap = toTranscode.get();
        // Compression has to run before the recycle below, because recycling hands the bitmap back
        // and it can't be read afterwards.
        bitmap.compress(format, quality, stream);
        toTranscode.recycle();
        // The bytes are wrapped in a new resource; the input resource is not touched after this
        // point.
        return new BytesResource(stream.toByteArray());
    }
}
