package unnamed;

/**
 * A chart data set.
 */
public interface ChartDataSet {
}
