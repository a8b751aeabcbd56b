/*
 * Converts bytes to standard Base64 text and back. encode packs each three bytes into four
 * alphabet characters, pads a short final group with '=', and puts a space after every 60 output
 * characters. decodeToStream skips whitespace before each four-character group, so the spaced
 * output of encode decodes unchanged.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Base64Codec {
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Maps one Base64 character to its 6-bit value; '=' counts as 0 so padding adds no bits, and
     * any character outside the alphabet throws.
     */
    private static int decodeChar(char c) {
        int k = 0;
        if (c >= 'A' && c <= 'Z')
            k = c - 'A';
        else if (c >= 'a' && c <= 'z')
            k = c - 'a' + 26;
        else if (c >= '0' && c <= '9')
            k = c - '0' + 26 + 26;
        else
            switch (c) {
                case '+':
                    k = 62;
                    break;
                case '/':
                    k = 63;
                    break;
                case '=':
                    k = 0;
                    break;
                default:
                    throw new RuntimeException("unexpected code: "+c);
            }
        return k;
    }

    public static String encode(byte[] data) {
        int hold;
        final int len = data.length;
        final StringBuffer sb = new StringBuffer(3*len/2);

        // 3个字节一组处理
        int i = 0;
        int ndx = 0;
        final int limit = len - 3;
        int c = 0;
        // Only whole three-byte groups are handled here, leaving 0, 1 or 2 bytes for the tail;
        // empty input skips both and returns an empty string.
        while (i <= limit) {
            // Example: bytes 'M','a','n' give hold 0x4D616E, whose four 6-bit slices 19, 22, 5 and
            // 46 encode as "TWFu".
            hold = ((data[i] & 0xff) << 16)
                    | ((data[i+1] & 0xff) << 8)
                    | ((data[i+2] & 0xff));
            sb.append(ALPHABET[(hold >> 18) & 0x3f]);
            sb.append(ALPHABET[(hold >> 12) & 0x3f]);
            sb.append(ALPHABET[(hold >> 6) & 0x3f]);
            sb.append(ALPHABET[(hold >> 0) & 0x3f]);
            i += 3;
            // c counts groups since the last space, so a space follows every 15 groups (60
            // characters), even after the final group when the input length is a multiple of 45.
            if (c++ >= 14) {
                c = 0;
                sb.append(" ");
            }
        }
        // Two leftover bytes give three characters plus "=" ("Ma" gives "TWE="); one leftover byte
        // gives two characters plus "==" ("M" gives "TQ==").
        if (i == len+0-2) {
            // 处理后余2个字节
            hold = ((data[i] & 0xff) << 16)
                    | ((data[i+1] & 0xff) << 8);
            sb.append(ALPHABET[(hold >> 18) & 0x3f]);
            sb.append(ALPHABET[(hold >> 12) & 0x3f]);
            sb.append(ALPHABET[(hold >> 6) & 0x3f]);
            sb.append("=");
        } else if (i == len+0-1) {
            // 处理后余1个字节
            hold = ((data[i] & 0xff) << 16);
            sb.append(ALPHABET[(hold >> 18) & 0x3f]);
            sb.append(ALPHABET[(hold >> 12) & 0x3f]);
            sb.append("==");
        }
        return sb.toString();
    }

    private static void decodeToStream(String str, OutputStream estrem)
            throws IOException {
        int i = 0;
        final int len = str.length();
        while (true) {
            while (i < len && str.charAt(i)<= ' ') i++; // 跳过空字符、控制字符
            if (i == len) break;
            // Each group must be four characters with no whitespace inside it; a text whose last
            // group runs short throws StringIndexOutOfBoundsException from charAt.
            int tri = (decodeChar(str.charAt(i)) << 18)
                    + (decodeChar(str.charAt(i+1)) << 12)
                    + (decodeChar(str.charAt(i+2)) <<  6)
                    + (decodeChar(str.charAt(i+3)));
            estrem.write((tri >> 16) & 0xff);
            // '=' in the third place means the group held one byte, in the fourth place two bytes;
            // either ends decoding, so anything after the first padded group is ignored.
            if (str.charAt(i+2) == '=') break;
            estrem.write((tri >> 8) & 0xff);
            if (str.charAt(i+3) == '=') break;
            estrem.write((tri >> 0) & 0xff);
            i += 4;
        }
    }

    public static byte[] decode(String s) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            decodeToStream(s, bos);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        byte[] decodedBytes = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException ex) {
            System.err.println("Error while decoding BASE64: "+ex.toString());
        }
        return decodedBytes;
    }
}
