/*
 * Two share entry points that take the same arguments. oem is sent as the card's source, and both
 * return a boolean.
 */
package unnamed;

import android.content.Context;

public interface FetionApi {
    public boolean shareToFriends(Context context, String name, String oem, String description,String thumb,String url);
	
    public boolean shareToBeside(Context context, String name, String oem, String description,String thumb,String url);	
}
