/*
 * Holds the one ad slot id that the screens hand to their banners, both as a constant and through
 * getDefault().
 */
package unnamed;

/**
 * The ad slot id the screens pass to their banners.
 */
public class AdConfig {

    public static final String SLOT_ID = "<AD_SLOT_ID_1>";

    public static String getDefault() {
        return SLOT_ID;
    }
}
