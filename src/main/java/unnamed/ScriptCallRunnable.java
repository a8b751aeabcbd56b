/*
 * Carries one string from the script bridge; when run, it passes that string to the activity's
 * runScriptCall.
 */
package unnamed;

import com.tortemex.news2.activity.DetailActivity;

public final class ScriptCallRunnable implements Runnable {

    final DetailActivity.JsInterface jsInterface;

    final String value;

    public ScriptCallRunnable(final DetailActivity.JsInterface jsInterface, final String value) {
        this.jsInterface = jsInterface;
        this.value = value;
    }

    @Override
    public final void run() {
        jsInterface.activity.runScriptCall(value);
    }
}
