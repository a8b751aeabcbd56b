/*
 * Plain holder that pairs a numeric code with its text message.
 */
package unnamed;

/**
 * 错误信息
 *
 */
public final class CodeMessage {

	public int code;
	public String text;
}
