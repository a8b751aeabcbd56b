/*
 * Maps text character by character through a table loaded once from a raw resource, and tests for
 * basic CJK ideographs.
 */
package unnamed;

import com.tortemex.news2.R;

import java.util.Properties;

public final class ChineseCharUtil {

	private static final Properties charMap = ResourceUtil.loadProperties(R.raw.twis_chs_char);

	public static String convertChars(String chars) {
		StringBuilder sb = new StringBuilder();
		int len = chars.length();
		for (int i = 0; i < len; i++) {
			char c = chars.charAt(i);
			if (charMap.containsKey(String.valueOf(c))) {
				// Only the mapped value's first character is kept, so output length equals input
				// length.
				sb.append((charMap.getProperty(String.valueOf(c)).charAt(0)));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public static boolean isChinese(char c) {
		return String.valueOf(c).matches("[\\u4E00-\\u9FA5]");
	}

}
