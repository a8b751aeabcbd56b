/*
 * Produces signatures for UrlSigner. It salts the input with a random hex int, hashes input+salt
 * with Sha1Digest, joins salt and hash with '_', and returns that text Base32-encoded. Because the
 * salt changes on each call, the same query signs differently every time. The key is only stored
 * and returned.
 */
package com.tortemex.signature.v1;

import com.tortemex.signature.Signer;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Random;

/**
 *
 * note:签名处理
 *
 */
public final class Sha1Signer implements Signer {

	String key;

	public Sha1Signer() {
		super();
	}

	public Sha1Signer(String key) {
		super();
		this.key = key;
	}

	private static String randomHex() {
		return Integer.toHexString(new Random().nextInt());
	}

	protected static String encodeBase32(String str) {
		String codes = null;
		ByteBuffer bb = Charset.forName("UTF-8").encode(str);
		byte[] b = new byte[bb.limit() - bb.position()];
		bb.get(b);
		int len = b.length;
		// Output length is ceil(len*8/5). For 3 bytes, 24 bits give 4 full groups plus 1 partial,
		// so 5 characters.
		int baseLen = (len << 3) / 5;
		int redLen = len % 5 == 0 ? 0 : 1;
		char[] baseX = new char[baseLen + redLen];
		int bi = 0;
		byte currB;
		for (int i = 0, it = 0; i < baseX.length; i++) {
			// bi is the bit offset within b[it]. When bi>3, the 5-bit group crosses into the next
			// byte. With bi=5, the low 3 bits of b[it] are shifted left by 2 and ORed with the top
			// 2 bits of b[it+1]. On the last byte there is no next byte, so the missing low bits
			// stay zero.
			if (bi > 3) {
				currB = (byte) ((b[it] & (255 >> bi)) << (bi = (bi + 5) % 8));
				if (it < b.length - 1)
					currB |= (b[it + 1] & 0xFF) >> (8 - bi);
				baseX[i] = Base32.encode(currB);
				++it;
			} else {
				baseX[i] = Base32.encode((byte) ((b[it] >> (8 - (bi + 5))) & 0x1F));
				bi = (bi + 5) % 8;
				if (bi == 0)
					++it;
			}
		}
		codes = new String(baseX);
		return codes;
	}

	@Override
	public final String getKey() {

		return key;
	}

	@Override
	public final String computeSignature(String args) {
		// Integer.toHexString renders negatives as two's complement, so the salt is 1 to 8 hex
		// characters with no leading zeros.
		String salt = Integer.toHexString(new Random().nextInt());
		String hashHex = Sha1Digest.hashHex(args, salt);
		StringBuilder buf = new StringBuilder();
		buf.append(salt).append("_").append(hashHex);
		return encodeBase32(buf.toString());
	}

}
