package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConversionCache {
    public static final Map<String, String> cache =
            new ConcurrentHashMap<>();

    public static final SystemPropertyReader converter =
            new SystemPropertyReader();

    public static String convert(String command) {
        String result = cache.get(command);

        if (result != null) {
            return result;
        }

        result = converter.getProperty(command);

        if (result != null) {
            cache.put(command, result); // Cache it
        }

        return result;
    }
}
