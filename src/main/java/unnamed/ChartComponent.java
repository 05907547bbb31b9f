/*
 * Holds the display settings of a labelled chart part: whether it and its labels are drawn, the
 * typeface, size and colour of the text, the formatter that turns values into labels, and the
 * offset from the chart's edge. Fields are public and changed directly. The getters are what
 * renderers read.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * A part of a chart with labels (an axis): whether it and its labels show, their text style, how
 * a value is written, and the offset from the chart's edge.
 */
public abstract class ChartComponent {

    /** Writes a value as the label text. */
    public interface ValueFormatter {
        String format(float value, ChartComponent component);
    }

    public boolean enabled = true;
    public boolean labelsEnabled = true;
    public Typeface typeface;
    public float textSize = 10f;
    public int textColor = Color.BLACK;
    public float offset;
    public ValueFormatter formatter = new ValueFormatter() {
        @Override
        public String format(float value, ChartComponent component) {
            // The cast drops the fraction toward zero, so 3.7 becomes "3" and -2.9 becomes "-2".
            return String.valueOf((int) value);
        }
    };

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLabelsEnabled() {
        return labelsEnabled;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public ValueFormatter getFormatter() {
        return formatter;
    }
}
