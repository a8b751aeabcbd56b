package com.tortemex.news2.receiver;

import android.content.Intent;

class EmptyIntent extends android.content.Intent {
    /**
     * Create an intent with a given action.  All other fields (data, type,
     * class) are null.  Note that the action <em>must</em> be in a
     * namespace because Intents are used globally in the system -- for
     * example the system VIEW action is android.intent.action.VIEW; an
     * application's custom action would be something like
     * com.google.app.myapp.CUSTOM_ACTION.
     *
     * @param action The Intent action, such as ACTION_VIEW.
     */
    public EmptyIntent(String action) {
        super(action);
    }

    // 只按 action 比较
    @Override
    public boolean filterEquals(Intent other) {
        // Only the action is compared; data, type, component, categories and extras are ignored.
        return other.getAction().equals(getAction());
    }
}
