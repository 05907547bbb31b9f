package unnamed;

/**
 * A data set of a bar chart.
 */
public interface IBarDataSet {
}
