package unnamed;

/**
 * The area of the view a chart is drawn in.
 */
public class ViewPortHandler {
}
