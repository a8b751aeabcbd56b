/*
 * Android service that hands out a CommandHandler as its binder. The handler is made in onCreate
 * and made again in onBind if it is missing. Unbinding stops the service, and destroying it stops
 * the handler and ends the whole process.
 */
package com.tortemex.news2.commend;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.CommandHandler;

/**
 * 命令服务
 */
public class CommandService extends Service {

    private CommandHandler commandHandler;

    @Override
    public IBinder onBind(Intent intent) {
        if (null == commandHandler) {
            commandHandler = new CommandHandler(this);
        }
        return commandHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        commandHandler = new CommandHandler(this);
    }

    @Override
    public void onDestroy() {
        if (commandHandler != null) {
            commandHandler.stop();
            commandHandler = null;
        }
        super.onDestroy();
        // Ends the process that hosts the service, so anything else running in it stops too.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public boolean onUnbind(Intent intent) {
        super.onUnbind(intent);
        // Stops the service when clients unbind; returning false means onRebind is not called for
        // later binds.
        this.stopSelf();
        return false;
    }

}
