package unnamed;

/**
 * Chart data: the data sets a chart draws.
 */
public class BarLineScatterCandleBubbleData<T> {
}
