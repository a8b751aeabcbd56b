/*
 * Computes a 20-byte digest with the SHA-1 block structure over the UTF-8 bytes of concatenated
 * strings, then renders it through a custom digit table. hashHex is the only non-private entry
 * point and runs digest then toHex. computeState, pad and processBlock repeat stages of digest's
 * pipeline (state setup, padding, per-block compression) as separate helpers, and the work array w
 * must be cleared between blocks.
 */
package com.tortemex.signature.v1;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 *
 * note:SHA1摘要
 *
 */
public final class Sha1Digest {

	/**
	 * Indexed by a 4-bit value in toHex; the character at each index is what gets emitted, so
	 * reordering entries changes every signature.
	 */
	private static final byte[] HEX_DIGITS = { '2', 'f', 'd', '3', '4', '0',
			'e', '8', 'c', '9', '1', 'a', '7', 'b', '6', '5', };

	// initial hash state; acts as the signing key
	private static final int[] INITIAL_STATE = { 0x00000000, 0x00000000,
			0x00000000, 0x00000000, 0x00000000, };

	/**
	 * Bitwise select: each result bit comes from y where x is 1, and from z where x is 0. It is
	 * used in steps 0–19.
	 */
	private static int choose(int x, int y, int z) {
		return (x & y) | (~x & z);
	}

	/**
	 * Each result bit is 1 when at least two of the three inputs have it set; used in steps 40–59.
	 */
	private static int majority(int x, int y, int z) {
		return (x & y) | (x & z) | (y & z);
    }

	/**
	 * Bitwise XOR of all three words; used in steps 20–39 and 60–79.
	 */
	private static int parity(int x, int y, int z) {
		return x ^ y ^ z;
	}

	/**
	 * Runs the same padding and block compression as digest but returns the five-word state itself
	 * instead of serialising it to bytes.
	 */
	private static int[] computeState(byte[] data) {
		int[] st = new int[5];
		System.arraycopy(INITIAL_STATE, 0, st, 0, INITIAL_STATE.length);
		int[] w = new int[80];
		int p;
		int total;
		int len = data.length;
		if (len % 64 < 56) {
			p = 55 - len % 64;
			total = len - len % 64 + 64;
		} else if (len % 64 == 56) {
			p = 64 - 1;
			total = len + 8 + 64;
		} else {
			p = 63 - len % 64 + 56;
			total = len + 64 - len % 64 + 64;
		}
		byte[] padded = new byte[total];
		System.arraycopy(data, 0, padded, 0, len);
		int pos = len;
		padded[pos++] = (byte) 0x80;
		for (int i = 0; i < p; ++i)
			padded[pos++] = (byte) 0x00;
		long length1 = ((long) len) << 3;
		byte b8 = (byte) (length1 & 0xFF);
		byte b7 = (byte) ((length1 >> 8) & 0xFF);
		padded[pos++] = (byte) (length1 >> 56);
		padded[pos++] = (byte) ((length1 >> 48) & 0xFF);
		padded[pos++] = (byte) ((length1 >> 40) & 0xFF);
		padded[pos++] = (byte) ((length1 >> 32) & 0xFF);
		padded[pos++] = (byte) ((length1 >> 24) & 0xFF);
		padded[pos++] = (byte) ((length1 >> 16) & 0xFF);
		padded[pos++] = b7;
		padded[pos++] = b8;
		int word;
		for (int q = padded.length / 64, i = 0; i < q; ++i) {
			for (int k = 0; k < 16; ++k) {
				int off = (i << 6) + (k << 2);
				word = (padded[off] & 0xFF) << 24;
				word |= (padded[(off + 1)] & 0xFF) << 16;
				word |= (padded[(off + 2)] & 0xFF) << 8;
				word |= padded[(off + 3)] & 0xFF;
				w[k] = word;
			}
			for (int k = 16; k <= 79; ++k)
				w[k] = rotateLeft(w[(k - 3)] ^ w[(k - 8)] ^ w[(k - 14)]
						^ w[(k - 16)], 1);
			int[] st3 = new int[5];
			for (int k = 0; k < st3.length; ++k)
				st3[k] = st[k];
			for (int k = 0; k <= 19; ++k) {
				int t = rotateLeft(st3[0], 5) + choose(st3[1], st3[2], st3[3])
						+ st3[4] + w[k] + 1518500249;
				st3[4] = st3[3];
				st3[3] = st3[2];
				st3[2] = rotateLeft(st3[1], 30);
				st3[1] = st3[0];
				st3[0] = t;
			}
			for (int k = 20; k <= 39; ++k) {
				int t = rotateLeft(st3[0], 5) + parity(st3[1], st3[2], st3[3])
						+ st3[4] + w[k] + 1859775393;
				st3[4] = st3[3];
				st3[3] = st3[2];
				st3[2] = rotateLeft(st3[1], 30);
				st3[1] = st3[0];
				st3[0] = t;
			}
			for (int k = 40; k <= 59; ++k) {
				int t = rotateLeft(st3[0], 5) + majority(st3[1], st3[2], st3[3])
						+ st3[4] + w[k] - 1894007588;
				st3[4] = st3[3];
				st3[3] = st3[2];
				st3[2] = rotateLeft(st3[1], 30);
				st3[1] = st3[0];
				st3[0] = t;
			}
			for (int k = 60; k <= 79; ++k) {
				int t = rotateLeft(st3[0], 5) + parity(st3[1], st3[2], st3[3])
						+ st3[4] + w[k] - 899497514;
				st3[4] = st3[3];
				st3[3] = st3[2];
				st3[2] = rotateLeft(st3[1], 30);
				st3[1] = st3[0];
				st3[0] = t;
			}
			for (int k = 0; k < st3.length; ++k)
				st[k] += st3[k];
			for (int k = 0; k < w.length; ++k)
				w[k] = 0;
		}
		return st;
	}

	/**
	 * Concatenates the values with no separator, so ("ab","c") and ("a","bc") hash identically.
	 * Only the bytes between the buffer's position and limit are copied, which excludes any spare
	 * capacity left by Charset.encode.
	 */
	protected static String hashHex(String ... values) {
		StringBuilder sb = new StringBuilder();
		for (String v : values)
			sb.append(v);
		ByteBuffer b = Charset.forName("UTF-8").encode(sb.toString());
		byte[] d = new byte[b.limit() - b.position()];
		b.get(d);

		return toHex(digest(d));
	}

	/**
	 * Pads to a multiple of 64 bytes: data, one 0x80 byte, p zeros, then the bit length as 8
	 * big-endian bytes. For len 3, p=52 and total=64 (3+1+52+8). For len 56, p=63 and total=128.
	 * For len 60, p=59 and total=128.
	 */
	private static byte[] pad(byte[] data) {
		int p;
		int total;
		int len = data.length;
		if (len % 64 < 56) {
			p = 55 - len % 64;
			total = len - len % 64 + 64;
		} else if (len % 64 == 56) {
			p = 64 - 1;
			total = len + 8 + 64;
		} else {
			p = 63 - len % 64 + 56;
			total = len + 64 - len % 64 + 64;
		}
		byte[] padded = new byte[total];
		System.arraycopy(data, 0, padded, 0, len);
		int pos = len;
		padded[pos++] = (byte) 0x80;
		for (int i = 0; i < p; ++i)
			padded[pos++] = (byte) 0x00;
		// The bit count is computed in a long so inputs past 256 MiB do not overflow. It fills the
		// last 8 bytes most significant first, e.g. len 3 gives 24 in the final byte.
		long length = ((long) len) << 3;
		byte b8 = (byte) (length & 0xFF);
		byte b7 = (byte) ((length >> 8) & 0xFF);
		padded[pos++] = (byte) (length >> 56);
		padded[pos++] = (byte) ((length >> 48) & 0xFF);
		padded[pos++] = (byte) ((length >> 40) & 0xFF);
		padded[pos++] = (byte) ((length >> 32) & 0xFF);
		padded[pos++] = (byte) ((length >> 24) & 0xFF);
		padded[pos++] = (byte) ((length >> 16) & 0xFF);
		padded[pos++] = b7;
		padded[pos++] = b8;
		return padded;
	}

	/**
	 * Intended for n in 1..31 (the code uses 1, 5 and 30). Java masks shift counts to 5 bits, so
	 * n=0 returns x unchanged.
	 */
	private static int rotateLeft(int x, int n) {
		return (x << n) | (x >>> (32 - n));
	}

	/**
	 * Reads four bytes starting at s as a big-endian int. Each byte is masked with 0xFF to stop
	 * sign extension from setting high bits.
	 */
	private static int readInt(byte[] d, int s) {
		int b0 = (d[(s + 3)] & 0xFF);
		int b1 = (d[(s + 2)] & 0xFF) << 8;
		int b2 = (d[(s + 1)] & 0xFF) << 16;
		int b3 = (d[s] & 0xFF) << 24;
		return b0 | b1 | b2 | b3;
	}


	/**
	 * Writes i big-endian at d[s..s+3]. The byte casts keep only the low 8 bits, so mixing >> and
	 * >>> gives the same bytes.
	 */
	private static void writeInt(int i, byte[] d, int s) {
		int b0 = i >> 24;
		int  b1  = i >>> 16;
		int b2 = i >>> 8;
		int b3 = i;
		d[s] = (byte) b0;
		d[(s + 1)] = (byte) b1;
		d[(s + 2)] = (byte) b2;
		d[(s + 3)] = (byte) b3;
	}

	// one compression round over a 64-byte block: expands w, updates st, clears w
	private static void processBlock(int[] st, int[] w) {
		// Caller must have loaded w[0..15] with the block's words. Each later word is the XOR of
		// four earlier words rotated left by 1.
		for (int k = 16; k <= 79; ++k)
			w[k] = rotateLeft(w[(k - 3)] ^ w[(k - 8)] ^ w[(k - 14)]
					^ w[(k - 16)], 1);
		// Compression works on a copy so the block's result can be added to st at the end.
		int[] st3 = new int[5];
		for (int k = 0; k < st3.length; ++k)
			st3[k] = st[k];
		for (int k = 0; k <= 19; ++k) {
			int t = rotateLeft(st3[0], 5) + choose(st3[1], st3[2], st3[3])
					+ st3[4] + w[k] + 1518500249;
			st3[4] = st3[3];
			st3[3] = st3[2];
			st3[2] = rotateLeft(st3[1], 30);
			st3[1] = st3[0];
			st3[0] = t;
		}
		for (int k = 20; k <= 39; ++k) {
			int t = rotateLeft(st3[0], 5) + parity(st3[1], st3[2], st3[3])
					+ st3[4] + w[k] + 1859775393;
			st3[4] = st3[3];
			st3[3] = st3[2];
			st3[2] = rotateLeft(st3[1], 30);
			st3[1] = st3[0];
			st3[0] = t;
		}
		for (int k = 40; k <= 59; ++k) {
			int t = rotateLeft(st3[0], 5) + majority(st3[1], st3[2], st3[3])
					+ st3[4] + w[k] - 1894007588;
			st3[4] = st3[3];
			st3[3] = st3[2];
			st3[2] = rotateLeft(st3[1], 30);
			st3[1] = st3[0];
			st3[0] = t;
		}
		for (int k = 60; k <= 79; ++k) {
			int t = rotateLeft(st3[0], 5) + parity(st3[1], st3[2], st3[3])
					+ st3[4] + w[k] - 899497514;
			st3[4] = st3[3];
			st3[3] = st3[2];
			st3[2] = rotateLeft(st3[1], 30);
			st3[1] = st3[0];
			st3[0] = t;
		}
		for (int k = 0; k < st3.length; ++k)
			st[k] += st3[k];
		for (int k = 0; k < w.length; ++k)
			w[k] = 0;
	}

	/**
	 * Pads the input, compresses each 64-byte block into the running five-word state, then writes
	 * the five words big-endian into 20 bytes.
	 */
	private static byte[] digest(byte[] data) {
		int[] st = new int[5];
		System.arraycopy(INITIAL_STATE, 0, st, 0, INITIAL_STATE.length);
		int[] w = new int[80];
		int p;
		int total;
		int len = data.length;
		if (len % 64 < 56) {
			p = 55 - len % 64;
			total = len - len % 64 + 64;
		} else if (len % 64 == 56) {
			p = 64 - 1;
			total = len + 8 + 64;
		} else {
			p = 63 - len % 64 + 56;
			total = len + 64 - len % 64 + 64;
		}
		byte[] padded = new byte[total];
		System.arraycopy(data, 0, padded, 0, len);
		int pos = len;
		padded[pos++] = (byte) 0x80;
		for (int i = 0; i < p; ++i)
			padded[pos++] = (byte) 0x00;
		long length1 = ((long) len) << 3;
		byte b8 = (byte) (length1 & 0xFF);
		byte b7 = (byte) ((length1 >> 8) & 0xFF);
		padded[pos++] = (byte) (length1 >> 56);
		padded[pos++] = (byte) ((length1 >> 48) & 0xFF);
		padded[pos++] = (byte) ((length1 >> 40) & 0xFF);
		padded[pos++] = (byte) ((length1 >> 32) & 0xFF);
		padded[pos++] = (byte) ((length1 >> 24) & 0xFF);
		padded[pos++] = (byte) ((length1 >> 16) & 0xFF);
		padded[pos++] = b7;
		padded[pos++] = b8;
		int word;
		// Block count is padded.length/64, always at least 1, so empty input still produces one
		// block.
		for (int q = padded.length / 64, i = 0; i < q; ++i) {
			for (int k = 0; k < 16; ++k) {
				// Word k of block i starts at byte i*64 + k*4 and is read big-endian, the same way
				// readInt reads.
				int off = (i << 6) + (k << 2);
				word = (padded[off] & 0xFF) << 24;
				word |= (padded[(off + 1)] & 0xFF) << 16;
				word |= (padded[(off + 2)] & 0xFF) << 8;
				word |= padded[(off + 3)] & 0xFF;
				w[k] = word;
			}
			for (int k = 16; k <= 79; ++k)
				w[k] = rotateLeft(w[(k - 3)] ^ w[(k - 8)] ^ w[(k - 14)]
						^ w[(k - 16)], 1);
			int[] st3 = new int[5];
			for (int k = 0; k < st3.length; ++k)
				st3[k] = st[k];
			// Four 20-step stages use choose, parity, majority and parity with the standard SHA-1
			// additive constants. Each step shifts the working words down one slot and puts the
			// new value t at index 0.
			for (int k = 0; k <= 19; ++k) {
				int t = rotateLeft(st3[0], 5) + choose(st3[1], st3[2], st3[3])
						+ st3[4] + w[k] + 1518500249;
				st3[4] = st3[3];
				st3[3] = st3[2];
				st3[2] = rotateLeft(st3[1], 30);
				st3[1] = st3[0];
				st3[0] = t;
			}
			for (int k = 20; k <= 39; ++k) {
				int t = rotateLeft(st3[0], 5) + parity(st3[1], st3[2], st3[3])
						+ st3[4] + w[k] + 1859775393;
				st3[4] = st3[3];
				st3[3] = st3[2];
				st3[2] = rotateLeft(st3[1], 30);
				st3[1] = st3[0];
				st3[0] = t;
			}
			for (int k = 40; k <= 59; ++k) {
				int t = rotateLeft(st3[0], 5) + majority(st3[1], st3[2], st3[3])
						+ st3[4] + w[k] - 1894007588;
				st3[4] = st3[3];
				st3[3] = st3[2];
				st3[2] = rotateLeft(st3[1], 30);
				st3[1] = st3[0];
				st3[0] = t;
			}
			for (int k = 60; k <= 79; ++k) {
				int t = rotateLeft(st3[0], 5) + parity(st3[1], st3[2], st3[3])
						+ st3[4] + w[k] - 899497514;
				st3[4] = st3[3];
				st3[3] = st3[2];
				st3[2] = rotateLeft(st3[1], 30);
				st3[1] = st3[0];
				st3[0] = t;
			}
			// Adding the working copy into st, wrapping modulo 2^32, chains this block into the
			// next.
			for (int k = 0; k < st3.length; ++k)
				st[k] += st3[k];
			// Clearing w is required because the next block reuses the same array.
			for (int k = 0; k < w.length; ++k)
				w[k] = 0;
		}
		// Five 32-bit words give 20 bytes; word i lands at offset i*4.
		byte[] digestedData = new byte[20];
		for (int i = 0; i < st.length; ++i)
			writeInt(st[i], digestedData, (i << 2));
		return digestedData;
	}

	/**
	 * Each selected byte emits its high nibble then its low nibble, each looked up in HEX_DIGITS.
	 */
	private static String toHex(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (int s = 0; s < data.length; s += 2) {
			sb.append((char) HEX_DIGITS[((data[s] >>> 4) & 0x0F)]);
			sb.append((char) HEX_DIGITS[(data[s] & 0x0F)]);
		}
		return sb.toString();
	}
}
