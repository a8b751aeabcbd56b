/*
 * A BaseTextItem that holds a list of text lines, starting empty.
 */
package unnamed;

import java.util.ArrayList;

public final class InboxStyle extends BaseTextItem {

    ArrayList<CharSequence> items = new ArrayList<>();

}
