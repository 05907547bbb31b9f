/*
 * Lazily computes two byte arrays, each as a base raised to an exponent modulo a shared modulus,
 * with all three values parsed from decimal strings in RsaKeyParams. Each result is cached in a
 * static field, so later calls return the same array.
 */
package unnamed;

import java.math.BigInteger;

public class RsaKeyCache {
    public static byte[] first;
    public static byte[] second;

    public static byte[] getFirst() {
        if (first != null){
            return first;
        }
        BigInteger base = new BigInteger(RsaKeyParams.firstBase);
        BigInteger exponent = new BigInteger(RsaKeyParams.firstExponent);
        BigInteger modulus = new BigInteger(RsaKeyParams.modulus);
        // toByteArray gives the two's-complement form, so the array may carry an extra leading
        // zero byte.
        first = base.modPow(exponent, modulus).toByteArray();

        return first;
    }

    public static byte[] getSecond() {
        if (second != null){
            return second;
        }
        BigInteger base = new BigInteger(RsaKeyParams.secondBase);
        BigInteger exponent = new BigInteger(RsaKeyParams.secondExponent);
        BigInteger modulus = new BigInteger(RsaKeyParams.modulus);
        second = base.modPow(exponent, modulus).toByteArray();

        return second;
    }
}
