package unnamed;

/**
 * Touch gestures a GestureListener is told of.
 */
public class TouchGestureHandler {

    /** A two-finger rotation in progress. */
    public static class RotationGesture {
    }
}
