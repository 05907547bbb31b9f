// Stand-in for MPAndroidChart's BarEntry (not served on Maven): one value of a bar chart.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
}
