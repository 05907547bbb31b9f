/*
 * Encodes bytes as Base32 text using a caller-supplied alphabet of at least 32 characters. encode
 * reads the input in 5-byte blocks and splits each block's 40 bits into eight 5-bit alphabet
 * indexes. It writes as many characters as the real bytes need and can fill the rest of the
 * 8-character group with '='. getPaddingCount decides how many of the eight are padding.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public class Base32Encoder {
    public String alphabet;

    public boolean padding;

    public boolean lowerCase;

    public Base32Encoder(String alphabet, boolean padding, boolean lowerCase) {
        this.alphabet = alphabet;
        this.padding = padding;
        this.lowerCase = lowerCase;
    }

    /**
     * Maps the number of real bytes in a block to its count of '=' characters. For example, 1 byte
     * holds 8 bits and needs 2 characters, so 6 are padding, while 5 bytes fill all 8. Other
     * counts give -1, which encode never passes, since each block has 1 to 5 real bytes.
     */
    public static int getPaddingCount(int numValidBytes) {
        switch (numValidBytes) {
            case 1:
                return 6;
            case 2:
                return 4;
            case 3:
                return 3;
            case 4:
                return 1;
            case 5:
                return 0;
        }

        return -1;
    }

    public String encode(byte[] bytes) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Rounds up to whole blocks: 6 bytes give (6+4)/5 = 2 blocks. An empty array gives 0
        // blocks and an empty string.
        int blocks = (bytes.length + 4) / 5;

        for (int i = 0; i < blocks; i++) {
            short[] input = new short[5];
            int validByteCount = 5;

            for (int j = 0; j < 5; j++) {
                int pos = i * 5 + j;
                if (pos < bytes.length) {
                    input[j] = (short) (0xFF & bytes[pos]);
                } else {
                    // Missing bytes in the last block are zero, so the shifts below see defined
                    // bits.
                    input[j] = 0;
                    validByteCount--;
                }
            }

            int paddingCount = getPaddingCount(validByteCount);
            int[] output = new int[8];
            // Each output takes the next 5 bits across byte boundaries. For example, output[1] is
            // the low 3 bits of byte 0 followed by the top 2 bits of byte 1, and so on up to
            // output[7], which is the low 5 bits of byte 4.
            output[0] = (byte) (0x1F & input[0] >> 3);
            output[1] = (byte) ((0x07 & input[0]) << 2 | 0x03 & input[1] >> 6);
            output[2] = (byte) (0x1F & input[1] >> 1);
            output[3] = (byte) ((0x01 & input[1]) << 4 | 0x0F & input[2] >> 4);
            output[4] = (byte) ((0x0F & input[2]) << 1 | 0x01 & input[3] >> 7);
            output[5] = (byte) (0x1F & input[3] >> 2);
            output[6] = (byte) ((0x03 & input[3]) << 3 | 0x07 & input[4] >> 5);
            output[7] = (byte) (0x1F & input[4]);

            for (int j = 0; j < 8 - paddingCount; j++) {
                char c = this.alphabet.charAt(output[j]);
                // lowerCase only changes letters in the alphabet; digits and other characters are
                // written as they are.
                stream.write(this.lowerCase ? Character.toLowerCase(c) : c);
            }

            if (this.padding) {
                for (int j = 8 - paddingCount; j < 8; j++) {
                    stream.write('=');
                }

            }
        }

        return new String(stream.toByteArray());
    }
}
