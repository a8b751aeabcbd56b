/*
 * Holds an item's owner builder, text, summary and expanded flag, which starts false.
 */
package unnamed;

public abstract class BaseTextItem {
    NotificationBuilder owner;
    public CharSequence text;
    CharSequence summary;
    boolean expanded = false;
}
