/*
 * A single mutable ARGB window colour with alpha 0x80 over black.
 */
package unnamed;

/**
 * The window behind a BaseDialog's content: dark and half see-through.
 */
public class DialogDecor {
    public int backgroundColor = 0x80000000;
}
