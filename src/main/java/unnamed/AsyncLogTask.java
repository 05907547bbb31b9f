/*
 * Appends one flushed log record as a single UTF-8 line to "app_log.txt" in the app's private
 * files directory. It is a Runnable, so it can run on any thread.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Appends flushed log records, one line each, to the app's file "app_log.txt".
 */
public class AsyncLogTask implements Runnable {
    public final Context context;
    public final String json;

    public AsyncLogTask(Context context, String json) {
        this.context = context;
        this.json = json;
    }

    @Override
    public void run() {
        // The true flag opens the file in append mode, so earlier records are kept; the file is
        // created if it does not exist.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "app_log.txt"), true)) {
            // A record that itself contains newlines spans several lines of the file.
            out.write((json + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
        }
    }
}
