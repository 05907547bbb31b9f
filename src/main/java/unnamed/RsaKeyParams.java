/*
 * Five decimal strings with no behavior; as compile-time String constants they are inlined into
 * every class that reads them, so a change needs those classes recompiled.
 */
package unnamed;

/**
 * The numbers RsaKeyCache raises (base^exponent mod modulus), written in decimal. The first
 * commit holds no values for them; these placeholders give a zero result.
 */
public class RsaKeyParams {
    public static final String modulus = "1";
    public static final String firstBase = "0";
    public static final String firstExponent = "1";
    public static final String secondBase = "0";
    public static final String secondExponent = "1";
}
