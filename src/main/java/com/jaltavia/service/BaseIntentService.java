/*
 * Base intent service that sets up its helpers in onCreate and offers a dispatch method that
 * forwards messages to the dispatch helper's dispatcher.
 */
package com.jaltavia.service;

import android.app.IntentService;
import android.app.Service;

import unnamed.DispatchHelper;
import unnamed.ServiceHelper;

public abstract class BaseIntentService extends IntentService {
    protected Service service;
    private ServiceHelper serviceHelper;
    private DispatchHelper dispatchHelper;

    public BaseIntentService(String name) {
        super(name);
    }

    /**
     * Relies on dispatchHelper, which is assigned only in onCreate, so it must not be called
     * before onCreate has run.
     */
    public final void dispatch(Object message) {
        dispatchHelper.dispatcher.dispatch(message);
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        serviceHelper = new ServiceHelper(this);
        // Exposes this instance to subclasses through the protected service field.
        service = this;
        dispatchHelper = new DispatchHelper(this);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
