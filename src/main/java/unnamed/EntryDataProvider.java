/*
 * Chart data source of Entry items exposing a value and its ChartDataSet.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

public interface EntryDataProvider extends DataSetBase<Entry> {
  float getValue();
  ChartDataSet getChartDataSet();
}
