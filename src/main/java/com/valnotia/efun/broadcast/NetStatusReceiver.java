/*
 * Handles a connectivity broadcast by checking whether any network reports the CONNECTED state,
 * then announces the result on the default EventBus. On Lollipop and later it asks getAllNetworks
 * for each Network's info; older releases read the deprecated getAllNetworkInfo array. With no
 * connection it shows a toast and posts code 22. Otherwise it posts codes 1311, 934, 11 and 106 in
 * that order, and subscribers decide what each code means.
 */
package com.valnotia.efun.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Build;

import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络状态检测接收器
 */
public class NetStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Starts false, so a null or empty network list counts as no connection.
        boolean hasInternet = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] allNets = connectivityManager.getAllNetworks();
            if (allNets != null && allNets.length > 0) {
                // The loop does not stop at the first match; any single CONNECTED network sets the
                // flag.
                for (Network network : allNets) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if (networkInfo != null) {
                        try {
                            // If reading the state throws, the exception is printed and that
                            // network just doesn't count as connected.
                            if (networkInfo.getState().equals(State.CONNECTED)) {
                                hasInternet = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            if (connectivityManager != null) {
                @SuppressWarnings("deprecation")
                NetworkInfo[] allNets = connectivityManager.getAllNetworkInfo();
                if (allNets != null && allNets.length > 0) {
                    for (NetworkInfo nets : allNets) {
                        if (nets != null) {
                            if (nets.getState() == State.CONNECTED) {
                                hasInternet = true;
                            }
                        }
                    }
                }
            }
        }
        if (!hasInternet) {
            CommonUtils.showToast(context, R.string.str_net_status_null);
            MessageEvent event = new MessageEvent();
            event.code = 22;
            EventBus.getDefault().post(event);
        } else {
            //网络已连接，逐个发送刷新事件
            MessageEvent event = new MessageEvent();
            event.code = 1311;
            EventBus.getDefault().post(event);
            // Each post gets a fresh MessageEvent, so a subscriber that runs later or keeps the
            // object never sees a code meant for another post.
            event = new MessageEvent();
            event.code = 934;
            EventBus.getDefault().post(event);
            event = new MessageEvent();
            event.code = 11;
            EventBus.getDefault().post(event);
            event = new MessageEvent();
            event.code = 106;
            EventBus.getDefault().post(event);
        }

    }
}
