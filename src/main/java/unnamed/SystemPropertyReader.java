/*
 * Reads an Android system property with a direct SystemProperties.get call. If that fails, it uses
 * reflection on a SystemProperties instance that is created lazily and cached. Each failure is
 * logged, and if both fail the result is an empty string.
 */
package unnamed;

import android.os.SystemProperties;

import java.lang.reflect.Method;

public class SystemPropertyReader {
    public static volatile Object systemPropertyService = null;

    public final Object getService() {
        // Double-checked locking: the volatile field publishes the instance to all threads, and a
        // failed creation leaves it null so the next call tries again.
        if (systemPropertyService == null) {
            synchronized (SystemPropertyReader.class) {
                if (systemPropertyService == null) {
                    try {
                        systemPropertyService = Class.forName("android.os.SystemProperties").newInstance();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }
        return systemPropertyService;
    }

    public String getProperty(String key) {
        try {
            return SystemProperties.get(key);
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
        // Fall back to reflection when the hidden API cannot be called directly
        try {
            Object service = getService();
            Method getMethod = service.getClass().getMethod("get", String.class);
            return (String) getMethod.invoke(service, key);
        } catch (Throwable t) {
            ErrorLogger.log(t);
            return "";
        }
    }
}
