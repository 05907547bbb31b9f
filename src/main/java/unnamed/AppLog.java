/*
 * Holds one process-wide LogcatLogger behind static methods. init creates it once, and later calls
 * keep the existing one. The logging methods forward to it and do nothing while it is null.
 * shutdown flushes the logger under a key, hands the resulting JSON to a background thread through
 * runAsync, then clears the field, so logging stops until init runs again.
 */
package unnamed;

import android.content.Context;

public class AppLog {

    public static LogcatLogger logger;

    public static void init(Context context) {
        if (logger != null)
            return;
        logger = new LogcatLogger(context);
    }

    /**
     * 写入日志
     */
    public static synchronized void shutdown(Context context, String key) {
        // Each method copies the field to a local first, so a shutdown that clears it between the
        // null check and the call can't cause a null dereference.
        LogcatLogger current = logger;
        if (current == null)
            return;
        String json = current.flush(key);
        runAsync(context, json);
        logger = null;
    }

    
    /**
     * 调试日志
     */
    public static void logDebug(String method, String url, String data) {
        LogcatLogger current = logger;
        if (current == null)
            return;
        current.debug(method, url, data);
    }

    /**
     * 写入错误日志
     */
    public static void logError(String method, String url, Throwable error) {
        LogcatLogger current = logger;
        if (current == null)
            return;
        current.error(method, url, error);
    }

    /**
     * 保存错误日志
     */
    public static void logWithExtra(String method, String url, Throwable error, String data) {
        LogcatLogger current = logger;
        if (current == null)
            return;
        current.errorWithData(method, url, error, data);
    }

    public static void logException(String method, Throwable error) {
        LogcatLogger current = logger;
        if (current == null)
            return;
        if (error != null) {
            // The exception's simple class name, for example IOException, goes in the url slot of
            // error.
            String type = error.getClass().getSimpleName();
            current.error(method, type, error);
        }
    }

    /**
     * 执行异步日志
     */
    public static void runAsync(Context context, final String json) {
        // Each call starts a new thread running AsyncLogTask, so shutdown returns without waiting
        // for the write.
        new Thread(new AsyncLogTask(context, json)).start();
    }
}
