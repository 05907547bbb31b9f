/*
 * Holds a fixed ad placement table keyed by the positions "1" and "2", each with one "tt" entry at
 * priority 1. The static initializer fills it before any use. getPlacements reads only that shared
 * static map, so the instance from getInstance carries no state of its own.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AdPlacements {

    public static AdPlacements instance;

    public static ConcurrentHashMap<String, List<AdPlacement>> placements = new ConcurrentHashMap<>();

    static {
        List<AdPlacement> list = new ArrayList<>();
        AdPlacement placement1 = new AdPlacement();
        placement1.platform = "tt";
        placement1.adId = "<AD_SLOT_ID_1>";
        placement1.priority = 1;
        list.add(placement1);

        List<AdPlacement> list2 = new ArrayList<>();
        AdPlacement placement2 = new AdPlacement();
        placement2.platform = "tt";
        placement2.adId = "<AD_SLOT_ID_2>";
        placement2.priority = 1;
        list2.add(placement2);

        placements.put("1", list);
        placements.put("2", list2);
    }

    public static AdPlacements getInstance() {
        if (instance == null) {
            instance = new AdPlacements();
        }
        return instance;
    }

    /**
     * Returns null for any position other than "1" or "2". A null position throws
     * NullPointerException, because ConcurrentHashMap rejects null keys.
     */
    public List<AdPlacement> getPlacements(String position) {
        return placements.get(position);
    }
}
