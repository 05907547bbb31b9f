package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;

public final class RsaPrimitives {
  /**
   * Internal secure random number generator.
   */
  public static final SecureRandom secureRandom = new SecureRandom();
  /**
   * Returns smallest number of bytes required to hold a modulus.
   */
  public static int modulusByteLength(BigInteger modulus) {
    // Bit length rounded up to whole bytes: 2047 or 2048 bits give 256, 2049 gives 257.
    return (modulus.bitLength() + 7) >> 3;
  }
  /**
   * Create {@link BigInteger} initializing it to given positive
   * {@code bytes} value while ensuring it doesn't exceed given
   * {@code modulus}.
   */
  public static BigInteger toPositiveInteger(byte[] bytes, BigInteger modulus)
      throws BadPaddingException {
    // Signum 1 makes a leading high bit count as magnitude, not as a sign.
    BigInteger interim = new BigInteger(1, bytes);
    // The message representative must be smaller than the modulus.
    if (interim.compareTo(modulus) >= 0) {
      throw new BadPaddingException("Message is larger than modulus");
    }
    return interim;
  }
  /**
   * Converts integer to a byte array with correct padding size based on an
   * {@code outputByteLength}. Returns {@code null} if {@code bigInt} is too
   * large to be represented in {@code outputByteLength} bytes.
   */
  public static byte[] toFixedLength(BigInteger bigInt, int outputByteLength) {
    // toByteArray prepends a zero byte when the top bit is set, so a 256-byte value can come back
    // as 257 bytes. Shorter values are left-padded with zeros below.
    byte[] ret = bigInt.toByteArray();
    int retOriginalLength = ret.length;
    if (retOriginalLength == outputByteLength) {
      return ret;
    } else if ((retOriginalLength == outputByteLength + 1) && (ret[0] == 0)) {
      // drop an extra zero byte to fit in modulus size
      byte[] modded = new byte[outputByteLength];
      System.arraycopy(ret, 1, modded, 0, outputByteLength);
      return modded;
    } else if (retOriginalLength < outputByteLength) {
      byte[] fixed = new byte[outputByteLength];
      System.arraycopy(ret, 0, fixed, outputByteLength - retOriginalLength,
          retOriginalLength);
      return fixed;
    } else {
      // bigInt was too long to encode in outputByteLength bytes
      return null;
    }
  }
  /**
   * A utility function which does the following:
   * {@code array[offset...(offset+length)] -> newarray[0...length]}.
   *
   * @param input    the input array.
   * @param offset   start of range to copy.
   * @param length   length of range to copy.
   * @return         {@code input[offset...(offset+length)])}.
   */
  public static byte[] copyRange(byte[] input, int offset, int length) {
    // The whole-array case returns the same instance, so writes to the result also change the
    // input.
    if ((offset == 0) && (length == input.length)) {
      return input;
    } else {
      byte[] out = new byte[length];
      System.arraycopy(input, offset, out, 0, length);
      return out;
    }
  }
  /**
   * Perform the RSA modular exponentiation with the given key.
   *
   * @param  data  Buffer of data to process.
   * @param  key   key used to process.
   *
   * @return the result, padded to the modulus length.
   */
  public static byte[] rsaProcess(byte[] data, RsaKey key)
      throws BadPaddingException {
    return rsaModPow(data, key.getModulus(), key.getExponent());
  }
  /**
   * Perform the RSA modular exponentiation using the raw modulus and exponent.
   */
  public static byte[] rsaModPow(byte[] msg, BigInteger mod, BigInteger exp)
      throws BadPaddingException {
    // Throws BadPaddingException when the message is not below the modulus.
    BigInteger msgNum = toPositiveInteger(msg, mod);
    BigInteger flaggedResult = msgNum.modPow(exp, mod);
    // A modPow result is always below mod, so it fits modulusByteLength bytes and the null branch
    // is never reached from here.
    return toFixedLength(flaggedResult, modulusByteLength(mod));
  }
}
