// Stand-in for MPAndroidChart's RadarData (not served on Maven): the data sets a radar chart draws.
// Only the members the app's chart pieces call.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class RadarData {
    public final List<RadarDataSet> dataSets = new ArrayList<>();

    /** The data set with the most entries (an empty one when there is none). */
    public RadarDataSet getMaxEntryCountSet() {
        // MPAndroidChart gives null here when there are no data sets.
        RadarDataSet max = new RadarDataSet();
        for (RadarDataSet set : dataSets) {
            if (set.getEntryCount() > max.getEntryCount()) max = set;
        }
        return max;
    }
}
