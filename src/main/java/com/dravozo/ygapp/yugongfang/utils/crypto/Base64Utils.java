/*
 * Encodes bytes to standard Base64 text (A-Z, a-z, 0-9, '+', '/', with '=' padding and no line
 * breaks) and decodes such text back to bytes. The static block fills ENCODE_TABLE with the 64
 * symbols by value and DECODE_TABLE with the reverse mapping, marking every other ASCII code -1;
 * class loading runs it before either method. encode works in 3-byte groups and pads the final
 * group. decode first compacts whitespace out of a copy of the input, then works in 4-character
 * groups and returns null for input it cannot decode.
 */
package com.dravozo.ygapp.yugongfang.utils.crypto;

public final class Base64Utils {

    /**
     * Indexed by ASCII code 0..127; -1 marks characters outside the alphabet, including '='.
     */
    private static byte[] DECODE_TABLE = new byte[128];

    private static char[] ENCODE_TABLE = new char[64];

    private static char PAD_CHAR = '=';

    static {
        for (int i = 0; i < 128; i++) {
            DECODE_TABLE[i] = (byte) -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (int i = 0, j = 26; i + j <= 51; i++) {
            ENCODE_TABLE[i + j] = (char) ('a' + i);
        }

        for (int i = 0, j = 52; i + j <= 61; i++) {
            ENCODE_TABLE[i + j] = (char) ('0' + i);
        }

        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }


    private static boolean isPadChar(char c) {
        return c == PAD_CHAR;
    }

    private static boolean isBase64Char(char c) {
        // Chars of 127 and above are rejected before DECODE_TABLE, which has 128 entries, is
        // indexed.
        return c < '\177' && DECODE_TABLE[c] != -1;
    }

    public static String encode(byte[] s) {
        if (s == null) {
            return null;
        }

        int numberBits = s.length * 8;
        if (numberBits == 0) {
            return "";
        }

        //关键的部分
        int pos = 0; // position pointer to binary

        // numberBits is a multiple of 8, so remainder can only be 0, 8 or 16, meaning 0, 1 or 2
        // leftover bytes; any leftover adds one padded 4-char group, e.g. 5 bytes give 1 triplet,
        // remainder 16 and 8 chars.
        int remainder = numberBits % 24;
        int numberTriplets = numberBits / 24;
        char chars[];
        if (remainder != 0) {
            chars = new char[(numberTriplets + 1) * 4];
        } else {
            chars = new char[numberTriplets * 4];
        }

        int posInChars = 0;
        for (int i = 0; i < numberTriplets; i++) {
            // get the next 3 bytes (24 bits)
            byte b1 = s[pos++];
            byte b2 = s[pos++];
            byte b3 = s[pos++];

            byte l = (byte) (b2 & 0x0f);
            byte k = (byte) (b1 & 0x03);

            // Java bytes are signed and >> copies the sign bit, so for negative bytes the XOR
            // clears the bits shifted in: (byte)0xFF is -1, -1 >> 2 is -1, and -1 ^ 0xc0 cast to
            // byte is 0x3F = 63, the top six bits of 0xFF; val2 and val3 use 0xf0 and 0xfc the
            // same way.
            byte val1 = ((b1 & 0x80) == 0) ? (byte) (b1 >> 2)
                    : (byte) ((b1) >> 2 ^ 0xc0);
            byte val2 = ((b2 & 0x80) == 0) ? (byte) (b2 >> 4)
                    : (byte) ((b2) >> 4 ^ 0xf0);
            byte val3 = ((b3 & 0x80) == 0) ? (byte) (b3 >> 6)
                    : (byte) ((b3) >> 6 ^ 0xfc);

            chars[posInChars++] = ENCODE_TABLE[val1];
            // Each output char takes 6 bits: k supplies the low 2 bits of b1 as the high bits of
            // the second char, l the low 4 bits of b2 as the high bits of the third, and b3 & 0x3f
            // the last six bits.
            chars[posInChars++] = ENCODE_TABLE[val2 | (k << 4)];
            chars[posInChars++] = ENCODE_TABLE[(l << 2) | val3];
            chars[posInChars++] = ENCODE_TABLE[b3 & 0x3f];
        }

        // check if we need padding
        if (remainder == 8) {
            byte b1 = s[pos++];
            byte k = (byte) (b1 & 0x03);

            byte val1 = ((b1 & 0x80) == 0) ? (byte) (b1 >> 2)
                    : (byte) ((b1) >> 2 ^ 0xc0);
            chars[posInChars++] = ENCODE_TABLE[val1];
            chars[posInChars++] = ENCODE_TABLE[k << 4];
            chars[posInChars++] = PAD_CHAR;
            chars[posInChars++] = PAD_CHAR;

        } else if (remainder == 16) {
            // fetch 2 bytes
            byte b1 = s[pos++];
            byte b2 = s[pos++];

            byte l = (byte) (b2 & 0x0f);
            byte k = (byte) (b1 & 0x03);

            byte val1 = ((b1 & 0x80) == 0) ? (byte) (b1 >> 2)
                    : (byte) ((b1) >> 2 ^ 0xc0);
            byte val2 = ((b2 & 0x80) == 0) ? (byte) (b2 >> 4)
                    : (byte) ((b2) >> 4 ^ 0xf0);

            chars[posInChars++] = ENCODE_TABLE[val1];
            chars[posInChars++] = ENCODE_TABLE[val2 | (k << 4)];
            // Two leftover bytes give 16 bits carried by three chars, the third with its low 2
            // bits zero, and one '=' completes the group.
            chars[posInChars++] = ENCODE_TABLE[l << 2];
            chars[posInChars++] = PAD_CHAR;

        }
        return new String(chars);
    }

    public static byte[] decode(String inputString) {
        int i;
        int k;

        if (inputString == null) {
            return null;
        }
        char[] chars = inputString.toCharArray();
        // we need to check the number of chars
        int len = stripWhitespace(chars);

        // The length is counted after whitespace removal, e.g. "QQ\n==" counts 4 and decodes; any
        // count not a multiple of 4 returns null.
        if (len % 4 != 0) {
            return null;
        }

        int numberQuadruple = len / 4;

        // empty string
        if (numberQuadruple == 0) {
            return new byte[0];
        }

        // Sized for full groups; when the last group has padding, a shorter copy is returned
        // instead.
        byte decodedData[] = new byte[numberQuadruple * 3];
        char d1, d2, d3, d4;

        int posInDecoded = 0;
        int posInChars = 0;
        // Decode all but the last quadruple.
        for (i = 0; i < numberQuadruple - 1; i++) {

            d1 = chars[posInChars++];
            d2 = chars[posInChars++];
            d3 = chars[posInChars++];
            d4 = chars[posInChars++];

            // Padding or any foreign character in a group before the last returns null.
            if (!isBase64Char(d1) || !isBase64Char(d2) || !isBase64Char(d3)
                    || !isBase64Char(d4)) {
                return null;
            }

            byte b1 = DECODE_TABLE[d1];
            byte b2 = DECODE_TABLE[d2];
            byte b3 = DECODE_TABLE[d3];
            byte b4 = DECODE_TABLE[d4];

            // the actual decoding
            decodedData[posInDecoded++] = (byte) ((b1 << 2) | (b2 >> 4));
            // Table values are 0..63, so the shifts need no sign masking; the byte casts keep the
            // low 8 bits of each combined value, joining 6+2, 4+4 and 2+6 bits.
            decodedData[posInDecoded++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            decodedData[posInDecoded++] = (byte) ((b3 << 6) | b4);

        }

        /*
         * Decode the last quadruple, which may end in padding.
         */

        d1 = chars[posInChars++];
        d2 = chars[posInChars++];

        if (!isBase64Char(d1) || !isBase64Char(d2)) {
            return null;
        }

        byte b1 = DECODE_TABLE[d1];
        byte b2 = DECODE_TABLE[d2];

        d3 = chars[posInChars++];
        d4 = chars[posInChars++];

        // The last group has three accepted forms: no padding gives 3 bytes, "xx==" gives 1 and
        // "xxx=" gives 2; any other mix, such as "QQ=Q", returns null.
        if (isBase64Char(d3) && isBase64Char(d4)) {
            // _aaaaaabb _bbbbcccc _ccdddddd
            byte b3 = DECODE_TABLE[d3];
            byte b4 = DECODE_TABLE[d4];

            decodedData[posInDecoded++] = (byte) ((b1 << 2) | (b2 >> 4));
            decodedData[posInDecoded++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            decodedData[posInDecoded++] = (byte) (b4 | (b3 << 6));
            return decodedData;
        } else if (isPadChar(d3) && isPadChar(d4)) {
            // The low 4 bits of the second char must be zero for a single byte; e.g. "QQ==" gives
            // (16 << 2) | (16 >> 4) = 65.
            if ((b2 & 0xf) != 0) {
                return null;
            } else {
                // The copy keeps all bytes from earlier groups plus one slot, which posInDecoded
                // (3 per earlier group) now indexes.
                byte[] tmp = new byte[decodedData.length - 2];
                for (k = 0; k < decodedData.length - 2; k++) {
                    tmp[k] = decodedData[k];
                }
                tmp[posInDecoded++] = (byte) ((b1 << 2) | (b2 >> 4));
                return tmp;
            }
        } else if (!isPadChar(d3) && isPadChar(d4)) {
            byte b3 = DECODE_TABLE[d3];
            // For two bytes the low 2 bits of the third char must be zero, since only its high 4
            // bits belong to the second byte.
            if ((b3 & 3) != 0) {
                return null;
            } else {
                byte[] tmp = new byte[decodedData.length - 1];
                for (k = 0; k < decodedData.length - 1; k++) {
                    tmp[k] = decodedData[k];
                }
                tmp[posInDecoded++] = (byte) ((b1 << 2) | (b2 >> 4));
                tmp[posInDecoded++] = (byte) (((b3 >> 2) & 0xf) | ((b2 & 0xf) << 4));
                return tmp;
            }
        } else {
            return null;
        }
    }

    private static boolean isWhitespace(char ch) {
        return ((ch == ' ') || (ch == '\r') || (ch == '\n') || (ch == '\t'));
    }

    // Moves the non-whitespace chars to the front of the array and returns their count.
    private static int stripWhitespace(char[] data) {
        if (data == null)
            return 0;

        int newSize = 0;
        int len = data.length;
        for (int i = 0; i < len; i++) {
            if (!isWhitespace(data[i])) {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }
}
