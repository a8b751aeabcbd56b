/*
 * Timer task that queries the upload endpoint again for a file's upload message. It builds the
 * sid, timestamp, enkey and fileId parameters from its UploadRetryCallback and reports to a
 * RetryUploadCallback.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

final class RetryUploadTask extends TimerTask {

    final UploadRetryCallback owner;

    RetryUploadTask(UploadRetryCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        UploadRetryCallback owner = this.owner;
        Map params = new HashMap();
        String t = "" + System.currentTimeMillis();
        // Drops the last three digits, turning milliseconds into seconds; for example, "123456789"
        // becomes "123456".
        t = t.substring(0, t.length() - 3);
        // enkey is the sid with a fixed suffix appended, hashed twice.
        String enkey = HashUtil.hash(HashUtil.hash((owner.sid + "ENKEY_SALT").getBytes()).getBytes());
        params.put("sid", owner.sid);
        params.put("t", t);
        params.put("enkey", enkey);
        params.put("fileId", owner.fileId);

        new UploadTask<>(params, null, ResponseParsers.uploadMessageParser(), new RetryUploadCallback(owner, params)).execute(new String[0]);
    }
}
