package unnamed;

/**
 * A chart data set holding entries of type E.
 */
public interface DataSetBase<E> {
}
