package unnamed;

/**
 * Pool of EntryDataProvider; all behaviour comes from DataPool.
 */
public class ResultPool extends DataPool<EntryDataProvider> {
}
