package unnamed;

/**
 * The data of a scatter chart, EntryDataProvider data sets; all behaviour comes from DataPool.
 */
public class ScatterData extends DataPool<EntryDataProvider> {
}
