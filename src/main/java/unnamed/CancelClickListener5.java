/*
 * Handles the download dialog's cancel button by building a result with status -4 and a message,
 * and only logging it.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelClickListener5 implements DialogInterface.OnClickListener {
    final FetionApiImpl owner;
    
    CancelClickListener5(FetionApiImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	HttpResult2 result = new HttpResult2();
        
        result.statusCode = -4;
		result.body = "fetion not suppot SDK";
        LogUtil2.debug("FetionApiImpl", String.valueOf(result.statusCode)+":"+result.body);
    }
}
