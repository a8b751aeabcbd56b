/*
 * Builds a platform Notification from the fields gathered in a NotificationBuilder. Every basic
 * field is copied into a NotificationBuilderCompat, then each action is added to its builder. At
 * most one expanded style is applied, chosen by the type of b.style, before build is called. Style
 * objects of any other type are ignored.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;

final class NotificationBuilderImpl3 implements NotificationBuilderImpl {

    @Override
	public final Notification build(NotificationBuilder b) {
        // All later actions and styles attach to the builder held by c, so it has to exist first.
        NotificationBuilderCompat c = new NotificationBuilderCompat(b.context, b.notification,
                b.contentTitle, b.contentText, b.contentInfo, b.contentView, b.number,
                b.contentIntent, b.deleteIntent, b.largeIcon, b.progress, b.progressMax,
                b.indeterminate, b.ongoing, b.defaults, b.subText);
        // Actions are added in list order, each passed with its id, title and intent.
        for (NotificationAction header : b.actions) {
            int id = header.id;
            CharSequence title = header.title;
            PendingIntent intent = header.intent;
            c.builder.addAction(id, title, intent);
        }
        if (b.style != null) {
            // For TitleHolder, text becomes the big content title and title becomes the big text.
            // summary is applied only when expanded is true.
            if (b.style instanceof TitleHolder) {
            	TitleHolder style = (TitleHolder) b.style;
                CharSequence title = style.text;
                boolean showSummaryAndIcon = style.expanded;
                CharSequence summaryText = style.summary;
                CharSequence contentText = style.title;
                
                // Constructing the style with c.builder attaches it to that builder, so the style
                // takes effect even though the reference is only kept for the summary.
                Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle(c.builder).setBigContentTitle(title).bigText(contentText);
                
                if (showSummaryAndIcon) {
                    bigTextStyle.setSummaryText(summaryText);
                }
            } else if (b.style instanceof InboxStyle) {
            	InboxStyle inboxStyle = (InboxStyle) b.style;
                c.showInboxStyle(inboxStyle.text, inboxStyle.expanded, inboxStyle.summary,
                        inboxStyle.items);
            } else if (b.style instanceof BitmapPair) {
            	BitmapPair bigPictureStyle = (BitmapPair) b.style;
                CharSequence title = bigPictureStyle.text;
                boolean showSummaryAndIcon = bigPictureStyle.expanded;
                CharSequence summaryText = bigPictureStyle.summary;
                Bitmap pictureBitmap = bigPictureStyle.bitmap;
                Bitmap iconBitmap = bigPictureStyle.thumbnail;
                boolean showIcon = bigPictureStyle.loaded;
                Notification.BigPictureStyle bigPictureStyle2 = new Notification.BigPictureStyle(c.builder)
                        .setBigContentTitle(title).bigPicture(pictureBitmap);
                // The thumbnail replaces the large icon in the expanded view only when loaded is
                // true, and the summary appears only when expanded is true.
                if (showIcon) { bigPictureStyle2.bigLargeIcon(iconBitmap); }
                if (showSummaryAndIcon) { bigPictureStyle2.setSummaryText(summaryText); }
            }
        }
        return c.builder.build();
    }
}
