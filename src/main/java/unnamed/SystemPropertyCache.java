/*
 * Looks keys up in a shared concurrent map first and asks the SystemPropertyReader only on a miss.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SystemPropertyCache {
    public static final Map<String, String> cache =
            new ConcurrentHashMap<>();

    public static final SystemPropertyReader reader =
            new SystemPropertyReader();

    public static String getProperty(String key) {
        String result = cache.get(key);

        if (result != null) {
            return result;
        }

        result = reader.getProperty(key);

        // Null answers are not stored, so a missing key goes to the reader again on every call.
        if (result != null) {
            cache.put(key, result); // Cache it
        }

        return result;
    }
}
