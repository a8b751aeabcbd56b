package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Puts a loaded bean into a screen: each TextView whose tag is the name of one of the bean's
 * properties (e.g. android:tag="title" for getTitle() or a field "title") shows that value.
 */
public final class ViewBinder {

    private ViewBinder() {
    }

    public static void bind(View view, Object data) {
        if (view == null || data == null) {
            return;
        }
        if (view instanceof TextView && view.getTag() instanceof String) {
            Object value = valueOf(data, (String) view.getTag());
            if (value != null) {
                ((TextView) view).setText(String.valueOf(value));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bind(group.getChildAt(i), data);
            }
        }
    }

    private static Object valueOf(Object data, String name) {
        if (name.length() == 0) {
            return null;
        }
        String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String prefix : new String[]{"get", "is"}) {
            try {
                Method getter = data.getClass().getMethod(prefix + suffix);
                return getter.invoke(data);
            } catch (Exception ignored) {
                // no such getter: try the next form
            }
        }
        for (Class<?> type = data.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(data);
            } catch (Exception ignored) {
                // not declared here: look in the superclass
            }
        }
        return null;
    }
}
