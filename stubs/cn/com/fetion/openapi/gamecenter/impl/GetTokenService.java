// Stand-in for the Fetion open SDK's token service: takes account and password from the intent and runs the token task.
package cn.com.fetion.openapi.gamecenter.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.TokenTask;

public class GetTokenService extends Service {
    public String account;
    public String password;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            account = intent.getStringExtra("account");
            password = intent.getStringExtra("password");
        }
        new Thread(new TokenTask(this)).start();
        return START_NOT_STICKY;
    }
}
