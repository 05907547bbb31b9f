/*
 * Keeps the viewport, the axis and one anti-aliased label paint; drawLabel is the only method that
 * draws, handing each label to CanvasMath.drawRotatedText with that paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the labels of a chart's x axis: xAxis is the axis, axisLabelPaint the label paint,
 * drawLabel draws one label, renderAxisLabels draws the labels and renderLimitLines the limit
 * lines (none here).
 */
public class XAxisRenderer {
    public final ViewPortHandler viewPortHandler;
    public final XAxis xAxis;
    public final Paint axisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Object transformer) {
        this.viewPortHandler = viewPortHandler;
        this.xAxis = xAxis;
        // Centre alignment makes the x passed to drawLabel the middle of the label text rather
        // than its left edge.
        axisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void drawLabel(Canvas c, String label, float x, float y, PooledPoint anchor, float angleDegrees) {
        CanvasMath.drawRotatedText(c, label, x, y, axisLabelPaint, anchor, angleDegrees);
    }

    public void renderAxisLabels(Canvas c) {
    }

    public void renderLimitLines(Canvas c) {
    }
}
