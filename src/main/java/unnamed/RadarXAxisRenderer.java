/*
 * Draws the x-axis labels of a radar chart around its outer edge and draws no limit lines. Each
 * entry index in the chart's largest data set gets a label on its spoke angle, just outside the
 * web. The points used for placement come from the pool and are recycled after the loop.
 */
package unnamed;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.RadarChart;

public class RadarXAxisRenderer extends XAxisRenderer {
    public RadarChart chart;

    public RadarXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, RadarChart chart) {
        super(viewPortHandler, xAxis, null);
        this.chart = chart;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (xAxis.isEnabled() && xAxis.isLabelsEnabled()) {
            float labelOffset = xAxis.getLabelRotationAngle();
            // Anchor point for drawLabel: horizontally centred, a quarter of the way down the
            // text.
            PooledPoint labelPoint = PooledPoint.obtain(0.5F, 0.25F);
            axisLabelPaint.setTypeface(xAxis.getTypeface());
            axisLabelPaint.setTextSize(xAxis.getTextSize());
            axisLabelPaint.setColor(xAxis.getTextColor());
            float sliceAngle = chart.getSliceAngle();
            float factor = chart.getFactor();
            PooledPoint center = chart.getCenterOffsets();
            PooledPoint pOut = PooledPoint.obtain(0.0F, 0.0F);

            for(int i = 0; i < chart.getData().getMaxEntryCountSet().getEntryCount(); ++i) {
                String label = xAxis.getFormatter().format(i, xAxis);
                // Example: with a slice angle of 60 and a rotation of 270, index 2 lands at (120 +
                // 270) % 360 = 30 degrees.
                float angle = (i * sliceAngle + chart.getRotationAngle()) % 360.0F;
                // Adding half of labelRotatedWidth pushes the label past the outer radius.
                float r = chart.getYRange() * factor + xAxis.labelRotatedWidth / 2.0F;
                CanvasMath.offsetPoint(center, r, angle, pOut);
                // Shifting up by half the rotated label height centres the label vertically on the
                // computed point.
                drawLabel(c, label, pOut.x, pOut.y - xAxis.labelRotatedHeight / 2.0F, labelPoint, labelOffset);
            }

            // The points are returned only inside the enabled branch, which matches where they
            // were obtained.
            PooledPoint.recycle(center);
            PooledPoint.recycle(pOut);
            PooledPoint.recycle(labelPoint);
        }
    }

    /**
     * Overridden empty, so no limit lines are drawn on the radar chart.
     */
    @Override
    public void renderLimitLines(Canvas c) {
    }
}
