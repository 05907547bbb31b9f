/*
 * A single shared instance. Its tri-state enabled field overrides the caller's default only once
 * it is set; null means the caller's value is used.
 */
package unnamed;

/**
 * Switches for optional SDK features; a feature nobody has switched gets the caller's default.
 */
public class FeatureToggle {
    public static final FeatureToggle INSTANCE = new FeatureToggle();
    public Boolean enabled;

    public static FeatureToggle getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(boolean defaultValue) {
        return enabled != null ? enabled : defaultValue;
    }
}
