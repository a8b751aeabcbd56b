package com.tortemex.signature.v1;

/**
 * The base-32 alphabet of RFC 4648: a 5-bit value (0..31) to its character.
 */
final class Base32 {

    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".toCharArray();

    private Base32() {
    }

    /** The character of the low five bits of the value. */
    static char encode(byte value) {
        return ALPHABET[value & 0x1F];
    }
}
