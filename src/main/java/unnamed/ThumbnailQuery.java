/*
 * Callers close the returned cursor; ThumbnailStreamOpener also accepts a null one.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * Looks up the thumbnail rows of a media store entry; the first column holds the thumbnail's file
 * path.
 */
public interface ThumbnailQuery {
    Cursor queryThumbnail(Uri uri);
}
