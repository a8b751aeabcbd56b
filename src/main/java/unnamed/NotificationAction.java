/*
 * Holds the pending intent, id and title for a notification action in public fields, with no
 * logic.
 */
package unnamed;

import android.app.PendingIntent;

public final class NotificationAction
{
  public PendingIntent intent;
  public int id;
  public CharSequence title;
}
