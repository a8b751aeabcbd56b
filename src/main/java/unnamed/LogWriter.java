/*
 * A Writer that sends text to the Android debug log under a fixed tag, one Log.d entry per line.
 * Newlines end a line and are dropped, empty lines are never logged, and flush or close emit any
 * unfinished line.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

public final class LogWriter extends Writer {
	private final String tag;
	private StringBuilder buffer = new StringBuilder(128);

	public LogWriter(String tag) {
		this.tag = tag;
	}

	@Override
	public final void close() {
		flushBuffer();
	}

	private void flushBuffer() {
		if (buffer.length() > 0) {
			Log.d(tag, buffer.toString());
			buffer.delete(0, buffer.length());
		}
	}

	@Override
	public final void flush() {
		flushBuffer();
	}

	@Override
	public final void write(char[] cbuf, int off, int len) {
		for (int i = 0; i < len; i++) {
			char c = cbuf[off + i];
			if (c == '\n') {
				flushBuffer();
			} else {
				buffer.append(c);
			}
		}
	}
}
