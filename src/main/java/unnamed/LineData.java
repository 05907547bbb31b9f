package unnamed;

/**
 * The data of a line chart.
 */
public class LineData {
}
