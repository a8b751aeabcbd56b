/*
 * Hashes the string's default-charset bytes with MD5 and appends each byte as hexadecimal text; if
 * MD5 is unavailable, the input itself is returned.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {
	public static String md5(String str) {
		MessageDigest algorithm = null;
		try {
			algorithm = MessageDigest.getInstance("MD5");
			algorithm.update(str.getBytes());
			byte[] digestByte = algorithm.digest();

			StringBuffer buf = new StringBuffer();
			for (byte aDigestByte : digestByte) {
				int i = aDigestByte & 0xFF;
				buf.append(Integer.toHexString(i));
			}
			return buf.toString();
		} catch (NoSuchAlgorithmException e) {
			// falls back to the input string
		}

		return str;
	}
}
