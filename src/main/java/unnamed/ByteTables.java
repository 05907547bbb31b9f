/*
 * Supplies eight fixed-length byte arrays through static getters: six of 32 bytes and two of 16.
 */
package unnamed;

/**
 * Fixed byte tables (32- and 16-byte key material); the values here are placeholders.
 */
public final class ByteTables {
    /**
     * Each getter allocates a new array on every call, so a caller that changes its array does not
     * affect later callers.
     */
    public static byte[] getTableA() {
        return new byte[32];
    }

    public static byte[] getTableB() {
        return new byte[16];
    }

    public static byte[] getTableC() {
        return new byte[16];
    }

    public static byte[] getTableD() {
        return new byte[32];
    }

    public static byte[] getTableE() {
        return new byte[32];
    }

    public static byte[] getTableF() {
        return new byte[32];
    }

    public static byte[] getTableG() {
        return new byte[32];
    }

    public static byte[] getTableH() {
        return new byte[32];
    }
}
