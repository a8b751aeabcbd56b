/*
 * Handles the download dialog's confirm button. It opens a download web page through a VIEW intent
 * on the context handed to showDownloadDialog, then logs a result with status -4, just as the
 * cancel button does.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class DownloadClickListener2 implements DialogInterface.OnClickListener {
    final FetionApiImpl owner;

	private final Context context;
	
	DownloadClickListener2(FetionApiImpl owner,Context context) {
        this.owner = owner;
		this.context = context;
    }
	
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	Intent intent = new Intent( "android.intent.action.VIEW", Uri.parse("http://f.10086.cn/d/download.jsp") );
        context.startActivity( intent );
    	HttpResult2 result = new HttpResult2();
        
        result.statusCode = -4;
		result.body = "fetion not suppot SDK";
        LogUtil2.debug("FetionApiImpl", String.valueOf(result.statusCode)+":"+result.body);
    }
}
