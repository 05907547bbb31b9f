/*
 * Declares a frame-by-frame image decoder over a ByteBuffer. It offers size and frame-count
 * queries, a frame cursor moved by advance and resetFrame, and getNextFrame, which yields a Bitmap
 * or null. BitmapProvider lets the decoder borrow bitmaps and int or byte arrays and hand them
 * back.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public interface FrameDecoder {

    interface BitmapProvider {
        @NonNull
        Bitmap obtainBitmap(int width, int height, @NonNull
                            Bitmap.Config config);

        void releaseBitmap(@NonNull Bitmap bitmap);

        @NonNull
        int[] obtainIntArray(int size);

        void releaseIntArray(@NonNull int[] bytes);

        @NonNull
        byte[] obtainByteArray(int size);

        void releaseByteArray(@NonNull byte[] bytes);
    }

    int getWidth();
    int getFrameCount();
    int getCurrentFrameIndex();

    void advance();
    void resetFrame();

    int getByteSize();

    @Nullable
    Bitmap getNextFrame();

    void setBitmapConfig(@NonNull Bitmap.Config bitmapConfig);

    @NonNull
    ByteBuffer getData();

    void clear();
}
