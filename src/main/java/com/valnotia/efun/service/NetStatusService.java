package com.valnotia.efun.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.valnotia.efun.broadcast.NetStatusReceiver;

/**
 * Started by MainActivity. While it runs, NetStatusReceiver hears every connectivity change and
 * posts the matching EventBus codes. Registration delivers the current state once right away.
 */
public class NetStatusService extends Service {

    private NetStatusReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new NetStatusReceiver();
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
