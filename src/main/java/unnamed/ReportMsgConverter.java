/*
 * Converts a ReportMsg to and from a binary frame on the shared Protocol: a marker byte (1 when
 * encoding), a total length, then title, a JSON list of items, url, extra and content, each
 * written as a byte count followed by UTF-8 text. Items travel inside an object whose "e" array
 * holds entries keyed "a" (label), "b" (value) and "c" (enabled), mapped to and from ReportItem.
 * Decode reads the fields in the same order that encode writes them.
 */
package unnamed;

import android.util.Log;

import com.tortemex.ipush.protocol.exception.ProtocolException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReportMsgConverter extends MessageConverter {

	public ReportMsgConverter(Protocol protocol) {
		super(protocol);
	}

	@Override
	public final Message2 decode(byte[] data) throws ProtocolException {
		InputTransport in = (InputTransport) this.protocol.getInputTransport();
		in.reset(data, data.length);

		ReportMsg msg = new ReportMsg();

		// The marker is stored through setType; the total length after it is read to move past it
		// and is not checked.
		byte version = this.protocol.readByte();
		msg.setType(version);
		int len = this.protocol.readInt();

		int titleLen = readLength(data.length);
		String title = this.protocol.readString(titleLen);
		msg.title = title;

		int jsonLen = readLength(data.length);
		String extensionJson = this.protocol.readString(jsonLen);

		List<ReportItem> items = new ArrayList<ReportItem>();
		// On malformed JSON the error is only logged, and msg keeps whatever items were parsed
		// before the failure, possibly none. The later fields are still read, because the JSON
		// bytes were already consumed.
		try {
			JSONObject jsonObject = new JSONObject(extensionJson);
			JSONArray jsonArray = jsonObject.getJSONArray("e");
			for (int i = 0; i < jsonArray.length(); i++) {
				ReportItem item = new ReportItem();
				item.label = ((JSONObject) jsonArray.get(i)).getString("a");
				item.value = ((JSONObject) jsonArray.get(i)).getString("b");
				item.enabled = ((JSONObject) jsonArray.get(i)).getBoolean("c");
				items.add(item);
			}
		} catch (JSONException e) {
			Log.e("ReportMsgConverter", e.getMessage());
			e.printStackTrace();
		}

		msg.items = items;

		// After the JSON, the order is url, extra, content, matching encode.
		int urlLen = readLength(data.length);
		String url = this.protocol.readString(urlLen);
		msg.url = url;

		int extraLen = readLength(data.length);
		String extra = this.protocol.readString(extraLen);
		msg.extra = extra;

		int conLen = readLength(data.length);
		String content = this.protocol.readString(conLen);
		msg.setContent(content);

		return msg;
	}

	private int readLength(int limit) throws ProtocolException {
		int n = this.protocol.readInt();
		if (n < 0 || n > limit) {
			throw new ProtocolException("Invalid string length: " + n);
		}
		return n;
	}

	@Override
	public final byte[] encode(Message2 m) throws ProtocolException {
		ReportMsg msg = (ReportMsg) m;

		int tilen = 0;
		int conlen = 0;
		int urllen = 0;
		int extralen = 0;
		int jsonlen = 0;
		int len = 0;

		// This converter writes marker 1, where the notification converter writes 0.
		this.protocol.writeByte((byte) 1);

		List<ReportItem> items = msg.items;
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObj = new JSONObject();
		try {
			// A null label or value is written as an empty string, so decode's getString finds
			// both keys in each entry.
			for (int i = 0; i < items.size(); i++) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("a", items.get(i).label == null ? "" : items.get(i).label);
				jsonObject.put("b", items.get(i).value == null ? "" : items.get(i).value);
				jsonObject.put("c", items.get(i).enabled);
				jsonArray.put(jsonObject);
			}

			jsonObj.put("e", jsonArray);
		} catch (JSONException e) {
			Log.e("ReportMsgConverter", e.getMessage());
		}
		try {
			// The count is measured on the same toString output that is written below.
			jsonlen = jsonObj.toString().getBytes("UTF-8").length;

			String title = msg.title == null ? "" : msg.title;
			tilen = title.getBytes("UTF-8").length;

			String content = msg.getContent() == null ? "" : msg.getContent();
			conlen = content.getBytes("UTF-8").length;

			String url = msg.url == null ? "" : msg.url;
			urllen = url.getBytes("UTF-8").length;

			String extra = msg.extra == null ? "" : msg.extra;
			extralen = extra.getBytes("UTF-8").length;

			// The total is five 4-byte prefixes plus the five payloads; the marker and this int
			// are not counted. Example: title "T", no items (JSON {"e":[]}, 8 bytes) and the other
			// strings empty give 4+1+4+8+4+0+4+0+4+0 = 29.
			len = 4 + tilen + 4 + jsonlen + 4 + conlen + 4 + urllen + 4 + extralen;
			this.protocol.writeInt(len);
			this.protocol.writeInt(tilen);
			this.protocol.writeString(title);
			this.protocol.writeInt(jsonlen);
			this.protocol.writeString(jsonObj.toString());
			this.protocol.writeInt(urllen);
			this.protocol.writeString(url);
			this.protocol.writeInt(extralen);
			this.protocol.writeString(extra);
			this.protocol.writeInt(conlen);
			this.protocol.writeString(content);
		} catch (UnsupportedEncodingException e) {
			Log.e("ReportMsgConverter", e.getMessage());
			throw new ProtocolException("JVM does not support UTF-8.Seems like a joke");
		}

		// Returns the output transport's buffer once every field has been written.
		byte[] data = this.protocol.getOutputTransport().getBuffer();
		return data;
	}
}
