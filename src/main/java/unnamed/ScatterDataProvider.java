/*
 * Scatter chart contract that also hands out its ScatterData.
 */
package unnamed;

public interface ScatterDataProvider extends ScatterChartBase {

  ScatterData getScatterData();
}
