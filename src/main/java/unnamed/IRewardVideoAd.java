/*
 * Read-only description of a reward-video ad slot: switch, level, label and place id.
 */
package unnamed;

public interface IRewardVideoAd {
    /**
     * @param defaultValue 默认值
     */
    boolean isEnabledFor(boolean defaultValue);

    int getLevel();

    String getLabel();

    String getPlaceId();
}
