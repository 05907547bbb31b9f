/*
 * Keeps a growable set of flags that starts with 40 true positions. It can merge another BitSet
 * into any range with and, or, xor or andNot, and it exports the flags as bytes. The constructor
 * parameter buffer in compositeInto hides the field, which the method always reaches as
 * this.buffer. For example, on a new writer, compositeInto(b, 0, 4, 0) with only position 1 set in
 * b leaves positions 0 to 3 as false, true, false, false.
 */
package unnamed;

import java.util.BitSet;

public class BitSetWriter {
  /**
   * These are static and mutable, so changing them affects only writers created afterwards.
   */
  public static int initialSize = 40;
  public static int growStep = 5;
  public BitSet buffer;

  public BitSetWriter() {
    // A new writer starts with positions 0 to initialSize - 1 set to true.
    buffer = new BitSet(initialSize);
    buffer.set(0, initialSize, true);
  }

  public void compositeInto(BitSet buffer, int fromIndex, int length,
      int operation) {
    // Covers positions fromIndex to fromIndex + length - 1. Any operation other than 0, 2 or 3
    // falls to the default and uses or.
    BitSet res = this.buffer.get(fromIndex, fromIndex + length);
    switch (operation) {
      case 0:
        res.and(buffer);
        break;
      default:
      case 1:
        res.or(buffer);
        break;
      case 2:
        res.xor(buffer);
        break;
      case 3:
        res.andNot(buffer);
        break;
    }
    // The combined result is written back one position at a time into the same range.
    for (int i = 0; i < length; i++) {
      this.buffer.set(fromIndex + i, res.get(i));
    }
  }

  /**
   * toByteArray packs 8 positions per byte with the lowest position in bit 0, so a new writer
   * gives 5 bytes, each with all bits set.
   */
  public byte[] toBytes() {
    return buffer.toByteArray();
  }

}
