/*
 * Extends ChartInterface with access to a LineData object.
 */
package unnamed;

public interface LineDataProvider extends ChartInterface {

    LineData getLineData();
}
