/*
 * Bar chart data carrying a bar width, 0.85 unless changed through the public field.
 */
package unnamed;

public class BarConfig extends BarLineScatterCandleBubbleData<IBarDataSet> {
    public float barWidth = 0.85f;

    public float getBarWidth() {
        return barWidth;
    }
}
