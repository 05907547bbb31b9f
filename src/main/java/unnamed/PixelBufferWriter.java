package unnamed;

import java.util.BitSet;

public class PixelBufferWriter {
  public static int initialSize = 40;
  public static int growStep = 5;
  public BitSet buffer;

  public PixelBufferWriter() {
    // A new writer starts with positions 0 to initialSize - 1 set to true.
    buffer = new BitSet(initialSize);
    buffer.set(0, initialSize, true);
  }

  public void compositeInto(BitSet buffer, int offsetX, int offsetY,
      int compositorId) {
    // offsetY serves as a length, covering positions offsetX to offsetX + offsetY - 1. Any
    // compositorId other than 0, 2 or 3 falls to the default and uses or.
    BitSet res = this.buffer.get(offsetX, offsetX + offsetY);
    switch (compositorId) {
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
    for (int i = 0; i < offsetY; i++) {
      this.buffer.set(offsetX + i, res.get(i));
    }
  }

  public byte[] toBytes() {
    return buffer.toByteArray();
  }

}
