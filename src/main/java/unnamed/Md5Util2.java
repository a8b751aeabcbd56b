/*
 * Computes MD5 digests of strings as lowercase or uppercase hex, either in full or as a
 * 16-character middle slice.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util2 {
	public static String md5Half(String plainText) {
		// The full hex is 32 characters; characters 8 to 23 are kept, so the result is the middle
		// 16.
		return md5Hex(plainText).substring(8, 24);
	}

	public static String md5HexUpper(String pwd) {
		byte[] pwdtobyte = null;
		// Encoded with the platform default charset, so non-ASCII input may hash differently from
		// md5HexUtf8.
		pwdtobyte = pwd.getBytes();
		byte[] bytes = new byte[32];
		StringBuffer buf = null;
		String tem = null;
		try {
			MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
			md5.reset();
			md5.update(pwdtobyte);
			bytes = md5.digest();
			buf = new StringBuffer();

			for (int i = 0; i < bytes.length; i++) {
				// A byte under 0x10 gives one hex digit, so a zero is prepended to keep two digits
				// per byte; 0x0a becomes 0a.
				if (Integer.toHexString(0xFF & bytes[i]).length() == 1) {
					buf.append("0");
				}
				buf.append(Integer.toHexString(0xFF & bytes[i]));
			}
			tem = bytes.toString();
			tem = buf + "";
		} catch (NoSuchAlgorithmException e1) {
		}
		// The uppercase hex is also printed to standard output before it is returned.
		System.out.println(buf.toString().toUpperCase());
		return buf.toString().toUpperCase();
	}

	public static String md5Hex(String hashkey) {
		String hashtext = "";

		// Any exception leaves the result as the empty string.
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(hashkey.getBytes());
			byte[] digest = md.digest();
			StringBuffer hexString = new StringBuffer("");

			for (int i = 0; i < digest.length; i++) {
				int num = digest[i];
				// Java bytes are signed; adding 256 maps -1 to 255, which is printed as ff.
				if (num < 0) {
					num += 256;
				}

				if (num < 16) {
					hexString.append("0");
				}

				hexString.append(Integer.toHexString(0xFF & num));
			}

			hashtext = hexString.toString();
		} catch (Exception e) {
		}

		return hashtext;
	}

	public static String md5HexUtf8(String plainText) {
		byte[] bytes;
		try {
			// Hashes the UTF-8 bytes, and turns a missing algorithm or charset into a
			// RuntimeException instead of returning a value.
			bytes = MessageDigest.getInstance("MD5").digest(plainText.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}

		StringBuilder hexString = new StringBuilder(bytes.length * 2);

		for (int index = 0; index < bytes.length; index++) {
			int byte_value = bytes[index] & 0xFF;
			if (byte_value < 16) {
				hexString.append("0");
			}
			hexString.append(Integer.toHexString(byte_value));
		}

		return hexString.toString();
	}
}
