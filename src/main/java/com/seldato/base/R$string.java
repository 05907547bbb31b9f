/*
 * Holds integer identifiers for two string resources as compile-time constants.
 */
package com.seldato.base;

public final class R$string {
    public static final int app_name = 2131755078;
    public static final int key = 2131755100;
}
