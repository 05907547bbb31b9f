/*
 * Glide image header parser for API 27 and up that reads only the EXIF orientation through the
 * platform ExifInterface and never identifies an image type.
 */
package unnamed;

import android.media.ExifInterface;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

@RequiresApi(Build.VERSION_CODES.O_MR1)
public final class OrientationHeaderParser implements ImageHeaderParser {

    @Override
    @NonNull
    public ImageHeaderParser.ImageType getType(@NonNull InputStream is) {
        return ImageType.UNKNOWN;
    }

    @Override
    @NonNull
    public ImageHeaderParser.ImageType getType(@NonNull ByteBuffer byteBuffer) {
        return ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(@NonNull InputStream is, @NonNull ArrayPool byteArrayPool) throws IOException {
        // The array pool is not used; ExifInterface reads the stream itself.
        final ExifInterface exifInterface = new ExifInterface(is);
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        // A missing tag yields ORIENTATION_NORMAL; only the explicit undefined value is mapped to
        // UNKNOWN_ORIENTATION.
        return orientation != ExifInterface.ORIENTATION_UNDEFINED ? orientation : UNKNOWN_ORIENTATION;
    }

    @Override
    public int getOrientation(@NonNull ByteBuffer byteBuffer, @NonNull ArrayPool byteArrayPool) throws IOException {
        // The buffer is turned into a stream and handled by the stream overload.
        return getOrientation(ByteBufferUtil.toStream(byteBuffer), byteArrayPool);
    }
}
