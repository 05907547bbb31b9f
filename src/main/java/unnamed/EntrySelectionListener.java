/*
 * Chart selection callbacks: an Entry with its highlight, or nothing selected.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

public interface EntrySelectionListener {
    void onValueSelected(Entry e, ChartHighlight h);
    void onNothingSelected();
}
