package unnamed;

public class BorderStyle extends ChartComponent {
  public int sizeX = 1;
  public int sizeY = 1;
  public int countX = 1;
  public int countY = 1;
  public Position position;
  public float strokeWidth;
  public boolean shown;

  public BorderStyle() {
    strokeWidth = 0f;
    shown = false;
    position = Position.TOP;
    // The default offset is 4 dp converted to pixels, and the border starts hidden with zero
    // stroke.
    offset = CanvasMath.dpToPx(4f);
  }

  public float getStrokeWidth() {
    return strokeWidth;
  }

  public Position getPosition() {
    return position;
  }

  public boolean isShown() {
    return shown;
  }

  public enum Position {
    TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
  }
}
