package unnamed;

/**
 * A plugin a PluginRegistry.PluginSource lists.
 */
public interface Plugin {
}
