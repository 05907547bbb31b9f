/*
 * Abstract base whose subclasses share one mutable WrappedObject reference, set at construction.
 */
package unnamed;

public abstract class WrappedHolder {
    public WrappedObject wrapped;

    public WrappedHolder(WrappedObject wrapped) {
        this.wrapped = wrapped;
    }
}
