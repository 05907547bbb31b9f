package unnamed;

/**
 * The ad slot id the screens pass to their banners. Every getter names the same slot.
 */
public class AdConfig {

    public static final String SLOT_ID = "<AD_SLOT_ID_1>";

    public static String getDefault() {
        return SLOT_ID;
    }

    public static String getConfig() { return getDefault(); }

    public static String getAdSlot() { return getDefault(); }

    public static String getAdId() { return getDefault(); }

    public static String getRewardSlot() { return getDefault(); }
}
