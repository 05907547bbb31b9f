// Stand-in for MPAndroidChart's Entry (not served on Maven): one value of a chart data set.
// Only what the app's chart pieces use.
package com.github.mikephil.charting.data;

public class Entry {
}
