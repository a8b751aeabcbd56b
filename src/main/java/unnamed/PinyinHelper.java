/*
 * Converts Chinese text to pinyin using raw-resource tables of single-character readings and
 * phrase readings. convertWithSeparator matches the longest phrase of up to four characters at
 * each position and falls back to one character's reading. splitByToneType renders each reading
 * with tone marks, tone digits or no tone. convert then replaces each run of Chinese characters
 * with the initial letter of each syllable.
 */
package unnamed;

import com.tortemex.news2.R;

import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

public final class PinyinHelper {

	private static final Properties pinyinMap = ResourceUtil.loadProperties(R.raw.twis_pinyin);

	private static final Properties phraseMap = ResourceUtil.loadProperties(R.raw.twis_phrase_pinyin);

	public static String convert(String words) {
		StringBuilder sb = new StringBuilder();
		char[] result = new char[words.length()];
		int len = words.length();
		for (int j = 0; j < len; j++) {
			char c = words.charAt(j);
			// '〇' lies outside the range isChinese accepts, so it is tested separately.
			if (ChineseCharUtil.isChinese(c) || c == '〇') {
				sb.append(c);
				for (int i = j + 1; i < len; i++) {
					if (ChineseCharUtil.isChinese(words.charAt(i)) || words.charAt(i) == '〇') {
						sb.append(words.charAt(i));
					} else {
						break;
					}
				}
				String phrase = sb.toString();
				String tmp = convertWithSeparator(phrase, "#", ToneType.WITHOUT_TONE);
				String[] tmpArr = tmp.split("#");
				for (String str : tmpArr) {
					// Each syllable's first letter fills one slot from j on: if the tables read 中国
					// as zhong and guo, "中国abc" becomes "zgabc". The j-- below undoes the loop's
					// extra step.
					result[j] = str.charAt(0);
					j++;
				}
				j--;
				sb.delete(0, phrase.length());
				sb.trimToSize();
			} else {
				result[j] = c;
			}
		}
		return String.valueOf(result);
	}

	private static String convertWithSeparator(String words, String sep, ToneType toneType) {
		words = ChineseCharUtil.convertChars(words);
		StringBuilder sb = new StringBuilder();
		int len = words.length();
		int offset = 0;
		while (offset < len) {
			char c = words.charAt(offset);
			if (ChineseCharUtil.isChinese(c) || c == '〇') {
				// Candidates end at most three characters past offset; lengths of two or more are
				// tried, longest first, and a match moves offset to its last character.
				int length = offset + 4 < len ? offset + 3 : len - 1;
				boolean gotPhrase = false;
				for (int i = length; i > offset; i--) {
					String phrase = words.substring(offset, i + 1);
					if (phraseMap.containsKey(phrase)) {
						String[] arr = phraseMap.getProperty(phrase).split(",");
						for (int s = 0, l = arr.length; s < l; s++) {
							sb.append(splitByToneType(arr[s], toneType)[0]);
							if (s < l - 1) {
								sb.append(sep);
							}
						}
						offset = i;
						gotPhrase = true;
						break;
					}
				}
				if (!gotPhrase) {
					String[] arr = convertChar(words.charAt(offset), toneType);
					if (arr != null) {
						sb.append(arr[0]);
					} else {
						sb.append(words.charAt(offset));
					}
				}
				if (offset < len - 1) {
					sb.append(sep);
				}
			} else {
				sb.append(c);
				if (offset + 1 < len) {
					if (ChineseCharUtil.isChinese(words.charAt(offset + 1))) {
						sb.append(sep);
					}
				}
			}
			offset++;
		}
		return sb.toString();
	}

	private static String[] convertChar(char c, ToneType toneType) {
		String py = pinyinMap.getProperty(String.valueOf(c));
		// The literal text "null" counts as missing; the caller then keeps the character itself.
		if (py != null && !py.equals("null")) {
			return splitByToneType(py, toneType);
		} else {
			return null;
		}
	}

	private static String[] splitByToneType(String py, ToneType toneType) {
		if (toneType == ToneType.WITH_TONE_MARK) {
			return py.split(",");
		} else if (toneType == ToneType.WITH_TONE_NUMBER) {
			String[] pyArr = py.split(",");
			for (int i = pyArr.length - 1; i >= 0; i--) {
				String s = pyArr[i].replaceAll("ü", "v");
				boolean hasTone = false;
				for (int strPtr = s.length() - 1; strPtr >= 0; strPtr--) {
					char vowel = s.charAt(strPtr);
					if (vowel >= 'a' && vowel <= 'z') {
						continue;
					}
					// Scanning from the end, the first character outside a–z is taken as the toned
					// vowel: "hǎo" finds ǎ at index 2, giving tone 3 and base 'a', so it becomes
					// "hao3".
					int tone = "āáǎàēéěèīíǐìōóǒòūúǔùǖǘǚǜ".indexOf(vowel) % 4 + 1;
					int idx = "āáǎàēéěèīíǐìōóǒòūúǔùǖǘǚǜ".indexOf(vowel);
					char vowelWithoutTone = "aeiouv".charAt((idx - idx % 4) / 4);
					pyArr[i] = s.replaceAll(String.valueOf(vowel), String.valueOf(vowelWithoutTone)) + tone;
					hasTone = true;
					break;
				}
				if (!hasTone) {
					// No toned vowel means tone 5: "de" becomes "de5".
					pyArr[i] = s + "5";
				}
			}
			return pyArr;
		} else if (toneType == ToneType.WITHOUT_TONE) {
			return removeToneMarks(py);
		} else {
			return null;
		}
	}

	private static String[] removeToneMarks(String py) {
		for (int i = "āáǎàēéěèīíǐìōóǒòūúǔùǖǘǚǜ".length() - 1; i >= 0; i--) {
			char vowelWithTone = "āáǎàēéěèīíǐìōóǒòūúǔùǖǘǚǜ".charAt(i);
			char vowelWithoutTone = "aeiouv".charAt((i - i % 4) / 4);
			py = py.replaceAll(String.valueOf(vowelWithTone), String.valueOf(vowelWithoutTone));
		}
		py = py.replaceAll("ü", "v");
		String[] arr = py.split(",");
		// The LinkedHashSet drops readings made identical by removing tones and keeps first-seen
		// order, so "hǎo,hào" yields only "hao".
		Set<String> set = new LinkedHashSet<String>();
		for (String p : arr) {
			set.add(p);
		}
		return set.toArray(new String[set.size()]);
	}

}
