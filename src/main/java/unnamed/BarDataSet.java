/*
 * Declares the bar-specific queries of a bar entry data set: stacking, value count, shadow and
 * border styling, and stack labels.
 */
package unnamed;

import com.github.mikephil.charting.data.BarEntry;

/**
 * Interface for bar
 */
public interface BarDataSet extends BaseDataSet<BarEntry> {

    int getStackCount();
    int getMaxStackIndex();
    int getValueCount();
    boolean isDrawBarShadow();
    float getBarBorderWidth();
    int getBarShadowColor();
    String[] getStackLabels();
}
