/*
 * Returns a new list on every call, holding a PrimaryPlugin followed by a SecondaryPlugin, so
 * callers may change it freely.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PluginProvider implements PluginRegistry.PluginSource {

    @Override
    public List<Plugin> getPlugins() {

        List<Plugin> plugins = new ArrayList<Plugin>();

        plugins.add(new PrimaryPlugin());
        plugins.add(new SecondaryPlugin());

        return plugins;
    }
}
