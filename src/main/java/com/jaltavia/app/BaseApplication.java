/*
 * Keeps application-wide state for the activity base class: a stack of weak references to live
 * activities, the activity currently in the foreground, and a debuggable check. Activities push
 * themselves on create and pop on destroy. The stack size decides when onFirstActivityStart and
 * onLastActivityStop fire. onCreate must run before isDebuggable, because the check reads its
 * context through cacheHelper.
 */
package com.jaltavia.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.lang.ref.WeakReference;
import java.util.Stack;

import unnamed.CacheHelper;
import unnamed.ReleaseInitializer;

/**
 * 收集了一些框架需要用到的基本内容
 */
public class BaseApplication extends Application {

    /**
     * Weak references, so the stack never keeps a finished activity alive; only its size is read
     * here.
     */
    private Stack<WeakReference<Activity>> activityStack = new Stack<WeakReference<Activity>>();

    /**
     * 入栈
     */
    public final void pushActivity(Activity activity) {
        activityStack.push(new WeakReference<Activity>(activity));
    }

    /**
     * 弹栈
     *
     * @return true if stack not empty
     */
    public final boolean popActivity() {
        // Removes the top entry, whichever activity called. Callers rely only on the resulting
        // size, and the return is true while any entry remains.
        activityStack.pop();// 弹出当前销毁的activity
        return !activityStack.isEmpty();
    }

    private WeakReference<Activity> currentActivity;

    /**
     * 当前正在显示的Activity
     */
    public final Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public final void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
    }

    /**
     * 栈中Activity总数
     */
    public final int getActivityCount() {
        return activityStack.size();
    }

    private CacheHelper cacheHelper;


    @Override
    public void onCreate() {
        super.onCreate();
        cacheHelper = new CacheHelper(this);
        // Release-only setup runs when the debuggable flag is unset. It needs cacheHelper, which
        // is assigned just above.
        if (!isDebuggable()) {
            ReleaseInitializer.init();
        }
    }

    public void onFirstActivityStart() {
    }

    public void onLastActivityStop() {
    }

    /**
     * 是否为debug模式
     */
    public final boolean isDebuggable() {
        // If the referenced context has been collected, the app is treated as not debuggable.
        Context context = cacheHelper.contextRef.get();
        if (context != null) {
            return ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public String toString() {
        return super.toString();
    }

}
