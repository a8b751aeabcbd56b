/*
 * Sends the tags as one report string, such as ",a,b," for {"a","b"}, over the service connection
 * on its own thread. Null or empty tags send nothing, and any failure is only logged.
 */
package unnamed;

import android.util.Log;

final class AddTagsThread2 extends Thread {

	final String[] tags;

	final PushServiceBinder outer;

	AddTagsThread2(PushServiceBinder binder, String[] tags) {
		outer = binder;
		this.tags = tags;
	}

	@Override
	public final void run() {
		try {
			Log.d("PushService", "add tags : " + this.tags);
			if ((this.tags == null) || (this.tags.length <= 0))
				return;
			String str = ",";
			String[] tagArray = this.tags;
			int i = tagArray.length;
			for (int j = 0;; j++) {
				int k = i;
				if (j >= k)
					break;
				String tag = tagArray[j];
				str = str + tag + ",";
			}
			if (outer.service.connection != null)
				outer.service.connection.sendReport(str);
		} catch (Throwable t) {
			Log.w("PushService", "ErrMsg : " + t.getMessage());
		}
	}
}
