/*
 * Glide data fetcher that opens a local thumbnail stream for a MediaStore image or video Uri.
 * forImage and forVideo pick a thumbnail query and hand it to create. create builds a
 * ThumbnailStreamOpener from Glide's registered image header parsers, its array pool and the
 * content resolver. loadData opens the stream through that opener and wraps it in an
 * ExifOrientationStream when an orientation is known. It keeps the stream in a field and passes it
 * on, and cleanup later closes that same stream.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.ExifOrientationStream;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * A DataFetcher that opens an InputStream for the thumbnail associated with the data element.
 */
public class ContentUriStreamFetcher implements DataFetcher<InputStream> {
    public final ThumbnailStreamOpener opener;
    public final Uri uri;

    /**
     * Set only by loadData and read by cleanup; stays null if opening never succeeded.
     */
    public InputStream stream;

    @VisibleForTesting
    public ContentUriStreamFetcher(Uri uri, ThumbnailStreamOpener opener) {
        this.uri = uri;
        this.opener = opener;
    }

    public static ContentUriStreamFetcher forImage(Context context, Uri uri) {
        return create(context, uri, new ImageThumbnailQuery(context.getContentResolver()));
    }

    public static ContentUriStreamFetcher forVideo(Context context, Uri uri) {
        return create(context, uri, new VideoThumbnailQuery(context.getContentResolver()));
    }

    public static ContentUriStreamFetcher create(Context context, Uri uri, ThumbnailQuery query) {
        ArrayPool arrayPool = Glide.get(context).getArrayPool();
        ThumbnailStreamOpener opener = new ThumbnailStreamOpener(
                Glide.get(context).getRegistry().getImageHeaderParsers(),
                query,
                arrayPool,
                context.getContentResolver());
        return new ContentUriStreamFetcher(uri, opener);
    }

    @Override
    public void loadData(@NonNull Priority priority,
                         @NonNull DataCallback<? super InputStream> callback) {
        try {
            stream = openStream();
        } catch (FileNotFoundException e) {
            callback.onFailure(e);
            return;
        }

        // When the opener returns null, openStream also returns null and the callback receives
        // null as a success.
        callback.onSuccess(stream);
    }

    public final InputStream openStream() throws FileNotFoundException {
        InputStream result = opener.open(uri);
        // -1 stands for no orientation; the orientation is only queried when a stream was opened.
        int orientation = -1;
        if (result != null) {
            orientation = opener.getOrientation(uri);
        }
        return orientation != -1 ? new ExifOrientationStream(result, orientation) : result;
    }

    @Override
    public void cleanup() {
        // Close errors are swallowed so cleanup never throws.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // Ignored.
            }
        }
    }

    @Override
    public void cancel() {
        // Do nothing.
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }


    public static class ImageThumbnailQuery implements ThumbnailQuery {
        public static final String[] projection = new String[]{MediaStore.Images.ImageColumns.DATA};
        public final ContentResolver resolver;

        public ImageThumbnailQuery(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public Cursor queryThumbnail(Uri uri) {
            String filename = uri.getLastPathSegment();
            // The Uri's last path segment is bound as image_id, so a Uri ending in /42 asks for
            // the kind = 1 thumbnail rows of image 42 and returns only their DATA column.
            return resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, "kind = 1 AND image_id = ?", new String[]{filename}, null /*sort order*/);
        }
    }

    public static class VideoThumbnailQuery implements ThumbnailQuery {
        public static final String[] projection = new String[]{MediaStore.Video.VideoColumns.DATA};
        public final ContentResolver resolver;

        public VideoThumbnailQuery(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public Cursor queryThumbnail(Uri uri) {
            String filename = uri.getLastPathSegment();
            // Same lookup keyed on video_id for video thumbnails.
            return resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection, "kind = 1 AND video_id = ?", new String[]{filename}, null /*sort order*/);
        }
    }
}
