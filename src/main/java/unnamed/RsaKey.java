/*
 * A read-only pair; the implementer decides whether the exponent is the public or the private one.
 */
package unnamed;

import java.math.BigInteger;

/**
 * An RSA key: its modulus and its (public or private) exponent.
 */
public interface RsaKey {
    BigInteger getModulus();

    BigInteger getExponent();
}
