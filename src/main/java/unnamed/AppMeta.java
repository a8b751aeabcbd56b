package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The resources of the app's download notification, given on the application class: its layout
 * with progress bar, title and progress text, its icons and the text shown while downloading.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AppMeta {

    int layoutId();

    int smallIconId();

    int largeIconId();

    int notificationIconId();

    int downloadIconId();

    int progressBarId();

    int titleTextId();

    int progressTextId();

    String downloadingText();
}
