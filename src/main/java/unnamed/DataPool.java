package unnamed;

/**
 * Chart data: the data sets a chart draws.
 */
public class DataPool<T> {
}
