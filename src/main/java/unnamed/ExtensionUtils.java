/*
 * Returns the first extension of a list, or null when the list is null or empty.
 */
package unnamed;

import com.tortemex.news2.channel.entity.Extension;

import java.util.ArrayList;

public final class ExtensionUtils {
    public static Extension getFirstExtension(ArrayList<Extension> list) {
        if ((list == null) || (list.size() == 0)) {
            return null;
        }
        return list.get(0);
    }
}
