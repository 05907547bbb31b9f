/*
 * open asks the ThumbnailQuery for a path, checks the file, and opens it through the content
 * resolver, leaving that stream for the caller to close. getOrientation opens the uri itself, lets
 * the header parsers read its orientation with buffers from the shared array pool, and closes its
 * stream before returning.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Opens the thumbnail file a ThumbnailQuery finds for a media store uri, and reads the exif
 * orientation of the uri's image.
 */
public class ThumbnailStreamOpener {
    public final List<ImageHeaderParser> parsers;
    public final ThumbnailQuery query;
    public final ArrayPool arrayPool;
    public final ContentResolver contentResolver;

    public ThumbnailStreamOpener(List<ImageHeaderParser> parsers, ThumbnailQuery query, ArrayPool arrayPool, ContentResolver contentResolver) {
        this.parsers = parsers;
        this.query = query;
        this.arrayPool = arrayPool;
        this.contentResolver = contentResolver;
    }

    /** Returns null when there is no thumbnail file, or it is empty. */
    public InputStream open(Uri uri) throws FileNotFoundException {
        String path = null;
        Cursor cursor = query.queryThumbnail(uri);
        if (cursor != null) {
            try {
                // Only the first row is read; an empty cursor leaves path null.
                if (cursor.moveToFirst()) path = cursor.getString(0);
            } finally {
                // Closed in finally, so the cursor is released even when reading the column
                // throws.
                cursor.close();
            }
        }
        if (path == null || path.isEmpty()) return null;
        File file = new File(path);
        // A missing or zero-byte file also gives null, not an empty stream.
        if (!file.exists() || file.length() <= 0) return null;
        return contentResolver.openInputStream(Uri.fromFile(file));
    }

    /** Returns -1 when the orientation can't be read. */
    public int getOrientation(Uri uri) {
        InputStream is = null;
        try {
            is = contentResolver.openInputStream(uri);
            // The return value is computed before finally closes the stream, so the parsers read
            // it while it is open.
            return ImageHeaderParserUtils.getOrientation(parsers, is, arrayPool);
        } catch (IOException e) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        } finally {
            if (is != null) {
                try {
                    // A failure to close is ignored, so it can't replace the orientation already
                    // found.
                    is.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
