package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the labels of a chart's x axis: h is the axis, e the label paint, f draws one label,
 * i draws the labels and n the limit lines (none here).
 */
public class tw {
    public final bw viewPortHandler;
    public final XAxis h;
    public final Paint e = new Paint(Paint.ANTI_ALIAS_FLAG);

    public tw(bw viewPortHandler, XAxis xAxis, Object transformer) {
        this.viewPortHandler = viewPortHandler;
        this.h = xAxis;
        e.setTextAlign(Paint.Align.CENTER);
    }

    public void f(Canvas c, String label, float x, float y, PooledPoint anchor, float angleDegrees) {
        CanvasMath.drawRotatedText(c, label, x, y, e, anchor, angleDegrees);
    }

    public void i(Canvas c) {
    }

    public void n(Canvas c) {
    }
}
