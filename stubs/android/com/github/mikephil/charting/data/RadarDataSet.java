// Stand-in for MPAndroidChart's radar data set (not served on Maven): the entries of one web.
// Only the members the app's chart pieces call.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class RadarDataSet {
    public final List<Entry> entries = new ArrayList<>();

    public int getEntryCount() {
        return entries.size();
    }
}
