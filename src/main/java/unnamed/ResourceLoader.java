package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.UnitModelLoader;

/**
 * Loads {@link android.content.res.AssetFileDescriptor}s, {@link java.io.InputStream}s,
 * {@link android.os.ParcelFileDescriptor}s and {@link android.net.Uri}s for
 * resource ids using the data provided by an underlying {@link ModelLoader} for
 * {@link Uri}s.
 *
 * @param <Data> The type of data that will be loaded for the resource id.
 */
public class ResourceLoader<Data> implements ModelLoader<Integer, Data> {
  public final Resources resources;
  /**
   * Does the real loading once the id has become a Uri.
   */
  public final ModelLoader<Uri, Data> uriLoader;

  /**
   * Both arguments are stored as given and shared by every load.
   */
  public ResourceLoader(Resources resources, ModelLoader<Uri, Data> uriLoader) {
    this.resources = resources;
    this.uriLoader = uriLoader;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull Integer model, int width, int height,
      @NonNull Options options) {
    // A null Uri skips the Uri loader and returns null load data.
    Uri uri = getUri(model);
    return uri == null ? null : uriLoader.buildLoadData(uri, width, height, options);
  }

  @Nullable
  public final Uri getUri(Integer model) {
    try {
      return Uri.parse("android.resource://" + resources.getResourcePackageName(model)
          + '/' + resources.getResourceTypeName(model)
          + '/' + resources.getResourceEntryName(model));
    } catch (Resources.NotFoundException e) {
      if (Log.isLoggable("ResourceLoader", Log.WARN)) {
        new StringBuilder().append("Received invalid resource id: ").append(model);
      }
      // Unknown ids end up here, so a NotFoundException never reaches buildLoadData.
      return null;
    }
  }

  /**
   * All resource identifiers are considered handleable.
   */
  @Override
  public boolean handles(@NonNull Integer integer) {
    // Because every id is accepted here, a bad id shows up only later, as null load data from
    // buildLoadData.
    return true;
  }

  /**
   * Factory that loads {@link android.content.res.AssetFileDescriptor}s from resource ids.
   */
  public final static class AssetFileDescriptorFactory
      implements ModelLoaderFactory<Integer, AssetFileDescriptor> {

    public final Resources resources;

    public AssetFileDescriptorFactory(Resources resources) {
      this.resources = resources;
    }

    @Override
    public ModelLoader<Integer, AssetFileDescriptor> build(ModelLoaderRegistry multiFactory) {
      // The registry looks the loader up by Uri and output type; this loader only puts the
      // id-to-Uri step in front of it.
      return new ResourceLoader<>(resources,
          multiFactory.build(Uri.class, AssetFileDescriptor.class));
    }
  }

  public static class ParcelFileDescriptorFactory
      implements ModelLoaderFactory<Integer, ParcelFileDescriptor> {
    public final Resources resources;

    public ParcelFileDescriptorFactory(Resources resources) {
      this.resources = resources;
    }

    @NonNull
    @Override
    public ModelLoader<Integer, ParcelFileDescriptor> build(@NonNull
    ModelLoaderRegistry multiFactory) {
      return new ResourceLoader<>(resources,
          multiFactory.build(Uri.class, ParcelFileDescriptor.class));
    }

  }

  public static class StreamFactory implements ModelLoaderFactory<Integer, InputStream> {
    public final Resources resources;

    public StreamFactory(Resources resources) {
      this.resources = resources;
    }

    @NonNull
    @Override
    public ModelLoader<Integer, InputStream> build(
        @NonNull ModelLoaderRegistry multiFactory) {
      return new ResourceLoader<>(resources, multiFactory.build(Uri.class, InputStream.class));
    }
  }

  public static class UriResourceFactory implements ModelLoaderFactory<Integer, Uri> {
    public final Resources resources;

    public UriResourceFactory(Resources resources) {
      this.resources = resources;
    }

    @NonNull
    @Override
    public ModelLoader<Integer, Uri> build(@NonNull ModelLoaderRegistry multiFactory) {
      // A Uri needs no further loading, so this uses the UnitModelLoader instance instead of
      // the registry.
      return new ResourceLoader<>(resources, UnitModelLoader.getInstance());
    }
  }
}
