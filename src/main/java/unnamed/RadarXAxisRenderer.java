package unnamed;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.RadarChart;

public class RadarXAxisRenderer extends tw {
    public RadarChart chart;

    public RadarXAxisRenderer(bw viewPortHandler, XAxis xAxis, RadarChart chart) {
        super(viewPortHandler, xAxis, null);
        this.chart = chart;
    }

    @Override
    public void i(Canvas c) {
        // Draws one label per data index around the web, just outside the outer radius.
        if (h.isEnabled() && h.isLabelsEnabled()) {
            float labelOffset = h.getLabelRotationAngle();
            PooledPoint labelPoint = PooledPoint.obtain(0.5F, 0.25F);
            e.setTypeface(h.getTypeface());
            e.setTextSize(h.getTextSize());
            e.setColor(h.getTextColor());
            float sliceAngle = chart.getSliceAngle();
            float factor = chart.getFactor();
            PooledPoint center = chart.getCenterOffsets();
            PooledPoint pOut = PooledPoint.obtain(0.0F, 0.0F);

            for(int i = 0; i < chart.getData().getMaxEntryCountSet().getEntryCount(); ++i) {
                String label = h.getFormatter().format((float)i, h);
                // For example, with a 72° slice and a 270° rotation, index 1 lands at 342°.
                float angle = ((float)i * sliceAngle + chart.getRotationAngle()) % 360.0F;
                // Adding half of labelRotatedWidth pushes the label past the outer radius.
                float r = chart.getYRange() * factor + h.labelRotatedWidth / 2.0F;
                CanvasMath.offsetPoint(center, r, angle, pOut);
                f(c, label, pOut.x, pOut.y - h.labelRotatedHeight / 2.0F, labelPoint, labelOffset);
            }

            // All three pooled points go back to the pool after the loop.
            PooledPoint.recycle(center);
            PooledPoint.recycle(pOut);
            PooledPoint.recycle(labelPoint);
        }
    }

    @Override
    public void n(Canvas c) {
    }
}
