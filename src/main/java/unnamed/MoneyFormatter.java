/*
 * A new DecimalFormat per call; null prints "0", and fractions round half-even.
 */
package unnamed;

import java.text.DecimalFormat;

/**
 * Coin amounts with thousands separators, e.g. 12345 -> "12,345".
 */
public class MoneyFormatter {

    public static String format(Number coins) {
        return new DecimalFormat(",###").format(coins == null ? 0 : coins);
    }
}
