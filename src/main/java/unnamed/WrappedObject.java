package unnamed;

/**
 * The object a WrappedHolder wraps.
 */
public class WrappedObject {
}
