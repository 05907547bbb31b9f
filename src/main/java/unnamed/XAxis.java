/*
 * Holds the x axis settings a renderer reads: label position, rotation angle and whether to avoid
 * clipping the first and last labels, plus plain and rotated label width and height fields that
 * start at 1.
 */
package unnamed;

public class XAxis extends ChartComponent {
  public int labelWidth = 1;
  public int labelHeight = 1;
  public int labelRotatedWidth = 1;
  public int labelRotatedHeight = 1;
  public Position position;
  public float labelRotationAngle;
  public boolean avoidFirstLastClipping;

  public XAxis() {
    labelRotationAngle = 0f;
    avoidFirstLastClipping = false;
    // Labels default to the top of the chart.
    position = Position.TOP;
    // The default offset is 4 dp converted to pixels, and the labels start unrotated, with
    // no clipping avoided.
    offset = CanvasMath.dpToPx(4f);
  }

  public float getLabelRotationAngle() {
    return labelRotationAngle;
  }

  public Position getPosition() {
    return position;
  }

  public boolean isAvoidFirstLastClippingEnabled() {
    return avoidFirstLastClipping;
  }

  public enum Position {
    TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
  }
}
