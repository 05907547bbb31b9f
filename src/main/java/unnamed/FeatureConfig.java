package unnamed;

public interface FeatureConfig {
    /**
     * @param defaultValue 默认值
     */
    boolean isEnabledFor(boolean defaultValue);

    int getLevel();

    String getLabel();

    String getPlaceId();
}
