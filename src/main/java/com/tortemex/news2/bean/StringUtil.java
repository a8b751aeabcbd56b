/*
 * Provides static string helpers: radix conversion of decimal number strings, joining an
 * iterator's numbers as base-36 text, uppercase pinyin, ASCII letter and digit tests, and
 * truncation by weighted width. buildURLBySeparator relies on baseString for every element it
 * joins.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Stack;

import unnamed.PinyinConverter;

/**
 * 通用字符串处理
 */
public class StringUtil {
	/**
	 * Digit table; position i is the digit for value i, so it covers radixes up to 36.
	 */
	private static final String BASE_MAX = "0123456789abcdefghijklmnopqrstuvwxyz";

	/**
	 * 适用于int long等数字转换成其他进制的字符串
	 * 
	 * @param number
	 * @param base
	 * @return
	 */
	public static String baseString(String number, int base) {
		// Null or empty input, or a base above 36, comes back unchanged. Otherwise Long.valueOf
		// throws NumberFormatException on text that is not a decimal long.
		if (TextUtils.isEmpty(number) || base > 36) {
			return number;
		}
		long n = Long.valueOf(number);
		boolean negative = n < 0;
		StringBuilder result = new StringBuilder();
		Stack<Character> tempStack = new Stack<Character>();
		// Digits come out least significant first, and the stack reverses them. Math.abs is needed
		// because Java's % keeps the sign of a negative n. Example: "71" in base 36: 71%36=35
		// gives 'z' with n=1, then 1 gives '1' with n=0, which pops as "1z". The do-while makes
		// "0" yield "0".
		do {
			tempStack.push(BASE_MAX.charAt((int) Math.abs(n % base)));
			n = n / base;
		} while (n != 0);
		if (negative) {
			// Pushed last so it pops first and leads the result.
			tempStack.push('-');
		}
		while (tempStack.isEmpty() == false) {
			result.append(tempStack.pop());
		}
		return result.toString();
	}

	/**
	 * 
	 * iterator指针遍历，返回单纯的查询url拼接方式 注意无首尾separator
	 * 
	 * @param urlIterator
	 *            url迭代器
	 * @param separator
	 *            拼接符
	 * @return
	 */
	public static String buildURLBySeparator(Iterator<String> urlIterator,
			String separator) {
		String result = "";
		// A null iterator or an empty separator returns "". Separators go only between elements,
		// e.g. "71" and "10" joined with "," give "1z,a".
		if (urlIterator != null && !TextUtils.isEmpty(separator)) {
			StringBuilder temp = new StringBuilder();
			while (urlIterator.hasNext()) {
				// 36进制
				temp.append(baseString(urlIterator.next(), 36));
				if (urlIterator.hasNext()) {
					temp.append(separator);
				}
			}
			result = temp.toString();
		}
		return result;
	}

	/**
	 * 转换成汉字拼音大写首字母
	 * 
	 * @param chinese
	 * @return
	 */
	public static String converterToFirstSpell(String chinese) {
		String pinyinName = PinyinConverter.convert(chinese);
		return pinyinName.toUpperCase();
	}

	/**
	 * 英文大小写字母
	 * 
	 * @param ch
	 * @return boolean
	 */
	public static boolean isAsciiAlpha(char ch) {
		// True only for A–Z and a–z; characters between the two ranges, such as '[' or '_', are
		// excluded.
		return !(ch < 'A' || (ch > 'Z' && ch < 'a') || ch > 'z');
	}

	/**
	 * 0-9
	 * 
	 * @param ch
	 * @return boolean
	 */
	public static boolean isAsciiNumeric(char ch) {
		return !(ch < '0' || ch > '9');
	}

	/**
	 * 字符串截取
	 * 
	 * @param str
	 *            要截取的字符串
	 * @param n
	 *            截取长度，一个汉字计一，其他字符计半
	 * @return
	 */
	public static String getStr(String str, int n) {
		if (TextUtils.isEmpty(str)) {
			// Null is treated as "", which then returns "" through the length check below.
			str = "";
		}
		int length = str.length();
		// Every character weighs at least half, so a string with fewer than n characters can never
		// exceed weight n and needs no cut.
		if (length < n) {
			return str;
		}
		float iLength = 0;
		int index = length;
		for (int i = 0; i < length; i++) {
			// The check runs before the current character is weighed, so the cut falls after the
			// weight first reaches n. Example: n=2 on "ab中文" sums 0.5, 1.0, 2.0, then stops at i=3
			// and returns "ab中".
			if (iLength >= n) {
				// 达到了截取长度
				index = i;
				break;
			}
			char c = str.charAt(i);
			// Only this character range counts as one; every other character, including
			// punctuation outside it, counts as half.
			if (c >= 0x4E00 && c <= 0x9FBB) {
				// 汉字计一
				iLength++;
			} else {
				// 其他字符计半
				iLength = (float) (iLength + 0.5);
			}
		}
		str = str.substring(0, index);
		return str;
	}

}
