/*
 * Tests whether any bit of a mask is set in an integer flags value.
 */
package unnamed;

public class BitFlags {
    public static boolean hasFlag(final int flags, final int bit) {
        return (flags & bit) != 0;
    }

}
