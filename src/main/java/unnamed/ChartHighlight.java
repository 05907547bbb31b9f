package unnamed;

/**
 * A highlighted value of a chart.
 */
public class ChartHighlight {
}
