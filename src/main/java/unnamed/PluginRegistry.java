/*
 * Only declares PluginSource, a supplier of a plugin list.
 */
package unnamed;

import java.util.List;

/**
 * Where plugins come from.
 */
public class PluginRegistry {

    public interface PluginSource {
        List<Plugin> getPlugins();
    }
}
