package unnamed;

/**
 * A chart that provides its data to renderers.
 */
public interface ChartInterface {
}
