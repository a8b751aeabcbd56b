/*
 * Item adding a public title, of any CharSequence, to the base fields.
 */
package unnamed;

public final class TitleHolder extends BaseTextItem {
    public CharSequence title;
}
