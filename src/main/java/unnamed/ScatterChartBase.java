package unnamed;

/**
 * A scatter-like chart that provides its data to renderers.
 */
public interface ScatterChartBase {
}
